/*
 * Shows a QR code image fetched over HTTP and opens a WebSocket to the server at the same time; a
 * text message received on that socket is handed to the login service as the credential. The image
 * request and the socket are started one after the other in onCreate, and neither waits for the
 * other. The socket is kept in a field so that onDestroy can disconnect it.
 */
package com.youku.tv.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Logger;
import com.youku.lib.http.URLContainer;
import com.youku.service.login.ILogin;
import com.youku.service.login.LoginException;
import com.youku.service.login.LoginManager;
import com.youku.tv.R;
import com.youku.lib.autobahn.WebSocketConnection;
import com.youku.lib.autobahn.WebSocketConnectionHandler;
import com.youku.lib.autobahn.WebSocketException;
import com.youku.vo.QRCode;

public class QRCodeLoginActivity extends BaseActivity {

	ImageView ivCodeImage;
	String TAG = "websocket";
	/**
	 * Set before connect is attempted, so onDestroy disconnects it even if connect threw.
	 */
	private WebSocketConnection mWsc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_qrcode);
		ivCodeImage = (ImageView)findViewById(R.id.ivCodeImage);
		// Both tasks are started back to back; the socket does not wait for the image to arrive.
		excuteGetQECodeImageTask();
		excuteWebcoketTask();
	}

	@Override
	protected void onDestroy() {
		// Clearing the field after disconnect stops a second onDestroy pass from disconnecting
		// twice.
		if (mWsc != null) {
			mWsc.disconnect();
			mWsc = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClickDialogRetry() {

	}

	@Override
	public void onClickDialogCancel() {

	}
	

	//二维码获取base64的图片
	private void excuteGetQECodeImageTask() {
		HttpRequestManager httpTask = new HttpRequestManager();
		httpTask.setUseEtagCache(false);
		HttpIntent httpIntent = new HttpIntent(URLContainer.getQRCode());
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

			// Parses the body into QRCode, Base64-decodes img_base64 and turns the bytes into a
			// Bitmap; a missing or empty field leaves the view unchanged, and any parse or decode
			// exception is only printed.
			public void onSuccess(HttpRequestManager request) {
				try {
					QRCode qrCode = JSON.parseObject(request.getDataString(), QRCode.class);
					if(qrCode != null && !TextUtils.isEmpty(qrCode.img_base64)) {
						byte[] imageBytes = Base64.decode(qrCode.img_base64, Base64.DEFAULT);
						Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
						ivCodeImage.setImageBitmap(bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A failed request is ignored, so the image view keeps whatever the layout gave it.
			public void onFailed(String error) {

			}
		});
		
	}
	
	
	
	//建立一个websocket连接服务器
	private void excuteWebcoketTask() {
		System.out.println("开始连接websocket///");
		// Held in a final local so the anonymous handler below can send through it in onOpen.
		final WebSocketConnection wsc = new WebSocketConnection();
		mWsc = wsc;
		try {
			wsc.connect(URLContainer.getWSConnect(), new WebSocketConnectionHandler() {

				@Override
				public void onBinaryMessage(byte[] payload) {
					Logger.e(TAG, "onBinaryMessage size=" + payload.length);					
				}

				@Override
				public void onClose(int code, String reason) {
					Logger.e(TAG, "onClose reason=" + reason);					
				}

				@Override
				public void onOpen() {
					// As soon as the socket opens, a fixed text literal is sent to the server.
					Logger.e(TAG, "onOpen");					
					//需要向服务器发送二维码的唯一值
					wsc.sendTextMessage("9c553730ef5b6c8c542bfd31b5e25b69");
				}

				@Override
				public void onRawTextMessage(byte[] payload) {
					Logger.e(TAG, "onRawTextMessage size=" + payload.length);					
				}

				@Override
				public void onTextMessage(String payload) {
					Logger.e(TAG, "onTextMessage" + payload);
					// The raw payload is toasted before it is used, including an empty one.
					Toast.makeText(QRCodeLoginActivity.this, payload, Toast.LENGTH_SHORT).show();
					//用返回的值去用户中心登录
					if(!TextUtils.isEmpty(payload)) {
						try {
							if (!TextUtils.isEmpty(payload)) {
								ILogin iLogin = LoginManager.getInstance();
								// The payload is passed as the third argument with the other
								// arguments null or false; success shows a toast, and failure,
								// like any exception thrown here, is ignored.
								iLogin.login(null,null,payload, null, false, new ILogin.ICallBack() {

									@Override
									public void onSuccess() {
										Toast.makeText(QRCodeLoginActivity.this, "登录成功啦！", Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onFailed(LoginException exception) {

									}
								});
							}
						} catch (Exception e) {
						}
						
					}

				}
			});
		} catch (WebSocketException e) {
			// A failed connect is only printed; no retry is made.
			e.printStackTrace();
		}
	}


}
