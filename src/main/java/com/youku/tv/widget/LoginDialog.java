/*
 * A login dialog for a TV app that offers password login and two QR-code routes, and reports every
 * outcome through the same ILogin.ICallBack methods on this class. show() starts a refresh cycle:
 * it schedules a message 900 seconds ahead, fetches two QR images over HTTP and opens two
 * websockets that wait for the server to push login data. When the handler's message fires, the
 * whole cycle runs again and schedules the next one. Whether a login comes from the password form
 * or a websocket, it goes through LoginManager with this dialog as callback. onStop clears the
 * form, drops pending handler messages and closes both sockets, which ends the cycle.
 */
package com.youku.tv.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.autobahn.WebSocketConnection;
import com.youku.lib.autobahn.WebSocketConnectionHandler;
import com.youku.lib.autobahn.WebSocketException;
import com.youku.lib.http.URLContainer;
import com.youku.lib.vo.LoginTokenResult;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.player.utils.CommUtil;
import com.youku.service.login.ILogin;
import com.youku.service.login.LoginException;
import com.youku.service.login.LoginManager;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.vo.QRCode;

import java.util.HashSet;
import java.util.Set;

@TargetApi(11)
public class LoginDialog extends Dialog implements View.OnClickListener,
		View.OnFocusChangeListener, ILogin.ICallBack {

	protected static final String TAG = LoginDialog.class.getSimpleName();
	private Button btnLogin;
	private EditText etUserName;
	private EditText etPwd;
	private View loading;
	private TextView tvLoginError;
	private LoginStateListener listener;
	private ImageView ivQRCode;
	private LoginButtonClickListener buttonClickListener;
	/**
	 * Created in onCreate or in initTimeLenth, whichever runs first; its delayed message drives QR
	 * refresh.
	 */
	private RefreshQRHandler handler;
	private static final int MSG_WHAT_QRCODE_TIME = 1;
	// QR code lifetime in seconds
	private static final int TIMEOUT_QRCODE = 900;
	private View layoutQRcodeOld;
	private ImageView ivQRCode_old;
	/**
	 * Regenerated on each websocket refresh; login(LoginTokenResult) accepts only pushed results
	 * whose sessionid matches the current value.
	 */
	private String sessionID;
	private Context context;
	private MergeDataCallback mergeDataCallback;


	public LoginDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoginDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_dialog_qrcode);
		getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		if (handler == null) {
			handler = new RefreshQRHandler(this);
		}
		initUI();

	}

	@Override
	public void show() {
		// This runs before super.show(), and on the first show onCreate (and so initUI) runs
		// inside super.show(). The views may still be null here, which is why the code below and
		// the async callbacks check them for null.
		excuteGetQRCode();
		super.show();
		
		if (btnLogin != null) {
			btnLogin.setBackgroundResource(R.drawable.login_button_selector);
			btnLogin.requestFocus();
		}

		if (ivQRCode != null) {
			// The new-style QR view stays hidden until loadQRCodeImage receives a bitmap.
			ivQRCode.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * All four network tasks run on each show and on each timer refresh. Each websocket task
	 * reuses its connection object, reconnecting it if it is open.
	 */
	private void excuteGetQRCode() {
		initTimeLenth();
		excuteGetQECodeImageTask();
		excuteWebcoketTask();
		excuteGetOldQECodeImageTask();
		excuteOldQECodeWebcoketTask();
	}

	private void initTimeLenth() {
		if (handler != null) {
			// 900 * 1000L = 900,000 ms, computed in long arithmetic, so refresh happens every 15
			// minutes. The handler calls excuteGetQRCode, which calls this again, so the cycle
			// repeats until onStop removes the queued message.
			handler.sendEmptyMessageDelayed(MSG_WHAT_QRCODE_TIME, TIMEOUT_QRCODE * 1000L);
		} else {
			// Covers the first show(), which reaches here before onCreate has built the handler.
			handler = new RefreshQRHandler(this);
			handler.sendEmptyMessageDelayed(MSG_WHAT_QRCODE_TIME, TIMEOUT_QRCODE * 1000L);
		}
	}

	public void setLoginStateListener(LoginStateListener listener) {
		this.listener = listener;
	}

	public void setLoginButtonClickListener(LoginButtonClickListener listener) {
		this.buttonClickListener = listener;
	}

	public void setMergeDialogCallback(MergeDataCallback mergeDataCallback) {
		this.mergeDataCallback = mergeDataCallback;
	}

	private void initUI() {
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(this);
		loading = findViewById(R.id.login_loading);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPwd = (EditText) findViewById(R.id.etPwd);
		// Enter or DPAD_CENTER on the user name field opens the soft keyboard. Returning false
		// lets the key go on to normal handling.
		etUserName.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP
						&& (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
					v.requestFocus();
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(v, 0);
				}
				return false;
			}
		});
		etUserName.setOnFocusChangeListener(this);
		etPwd.setOnFocusChangeListener(this);
		tvLoginError = (TextView) findViewById(R.id.tv_login_error);
		tvLoginError.setVisibility(View.INVISIBLE);
		ivQRCode = (ImageView) findViewById(R.id.ivQRCode);
		ivQRCode_old = (ImageView) findViewById(R.id.ivQRCode_old);
		layoutQRcodeOld = findViewById(R.id.layoutQRcode_old);
	}

	/**
	 * Reads the stored name set (empty if none) and copies it into an array in the set's iteration
	 * order for a one-line dropdown adapter.
	 */
	private void updateSuggestX() {
		SharedPreferences prefs = getContext().getSharedPreferences(
				"suggestusername", Context.MODE_PRIVATE);
		// 下次登录直接从这里读
		Set<String> stringSet = new HashSet<String>();
		stringSet = prefs.getStringSet("name", stringSet);
		String[] strings = new String[stringSet.size()];
		int i = 0;
		for (Object obs : stringSet.toArray()) {
			strings[i] = obs.toString();
			i++;
		}
		new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_dropdown_item_1line, strings);

	}

	@SuppressLint("NewApi")
	private void saveSuggest() {
		// Stores the current user name under the "name" key; commit() writes synchronously.
		SharedPreferences prefs = getContext().getSharedPreferences(
				"suggestusername", Context.MODE_PRIVATE);

		// 重新添加一个suggest
		Set<String> stringSet = new HashSet<String>();
		prefs.getStringSet("name", stringSet);
		String name = etUserName.getText().toString();
		stringSet.add(name);
		SharedPreferences.Editor editor = prefs.edit().putStringSet("name",
				stringSet);
		editor.commit();

	}

	/**
	 * Switches the button to its logging-in look and shows the spinner; completeLogin reverts
	 * both.
	 */
	private void doingLogin() {
		if (btnLogin != null) {
			btnLogin.setBackgroundResource(R.drawable.login_button_logging);
		}
		loading.setVisibility(View.VISIBLE);
	}

	private void completeLogin() {
		if (btnLogin != null) {
			btnLogin.setBackgroundResource(R.drawable.login_button_selector);
		}
		loading.setVisibility(View.INVISIBLE);
	}

	/**
	 * Checks the user name first, so only one message shows: with both fields empty, the user sees
	 * the empty-name error. Returns true when either field is empty.
	 */
	private boolean isTextNull() {
		boolean isNull = false;
		if (TextUtils.isEmpty(etUserName.getText().toString())) {
			tvLoginError.setVisibility(View.VISIBLE);
			tvLoginError.setText(R.string.error_empty_username);
			isNull = true;
		} else if (TextUtils.isEmpty(etPwd.getText().toString())) {
			tvLoginError.setVisibility(View.VISIBLE);
			tvLoginError.setText(R.string.error_empty_pwd);
			isNull = true;
		}

		return isNull;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The cancel listener is told on the back key's down event, and Dialog's default handling
		// then runs as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (buttonClickListener != null) {
				buttonClickListener.onCancelButtonClick();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess() {
		// dismiss() also leads to onStop, so fields are cleared, the timer is cancelled and both
		// sockets close before the merge step below.
		dismiss();
		completeLogin();

		// 弹数据融合对话框
		try {
			String userName = YoukuTVBaseApplication.userName;
		// The merge dialog appears only when local data exists; otherwise mergeDataCallback is
		// told no dialog was shown. Either way, the catch keeps an exception here from skipping
		// listener.onSuccess.
		if(Youku.isExistLocalData("")){
			MergeDataDialog mergeDataDialog = new MergeDataDialog(context,
					true,R.layout.dialog_select, userName);
				mergeDataDialog.setCallback(new MergeDataDialog.CallBack() {
					
					public void onOk() {
						
						if(null != mergeDataCallback) {
							mergeDataCallback.mergeDataSuccess();
						}
					}

					public void onCancel() {
						
						if(null != mergeDataCallback) {
							mergeDataCallback.mergeDataCancel();
						}
					}
					
					public void onBegin() {
					}

				});
			mergeDataDialog.show();
		} else {
			if(null != mergeDataCallback) {
				mergeDataCallback.noMergeDialogShow();
			}
		}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Runs as soon as the merge dialog is shown, not after the user answers it.
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	public void onFailed(LoginException exception) {
		// Every failure shows its message, but only a network error code is passed on to the state
		// listener.
		completeLogin();
		tvLoginError.setVisibility(View.VISIBLE);
		tvLoginError.setText(exception.getErrorInfo());
		if (exception.getErrorCode() == R.string.network_error) {
			if (listener != null) {
				listener.onFailed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Any click first hides the previous error; isTextNull may show a new one.
		tvLoginError.setVisibility(View.INVISIBLE);
		switch (v.getId()) {
			case R.id.btnLogin:
				if (!isTextNull()) {
					if (buttonClickListener != null) {
						// The click listener hears of the attempt before the request starts, and
						// only when both fields are filled.
						buttonClickListener.onLoginButtonClick();
					}
					excuteLogin();
	
				}
				break;
			default:
				break;
		}

	}

	private void excuteLogin() {
		doingLogin();
		ILogin login = LoginManager.getInstance();
		// Both fields are trimmed here, although isTextNull checked them untrimmed. The result
		// arrives through onSuccess or onFailed on this dialog.
		login.login(etUserName.getText().toString().trim(), etPwd.getText()
				.toString().trim(), null, null, true, this);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus moving into or out of either text field hides the error line.
		if (v instanceof EditText) {
			tvLoginError.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onStop() {
		etUserName.setText("");
		etPwd.setText("");
		tvLoginError.setVisibility(View.INVISIBLE);
		loading.setVisibility(View.INVISIBLE);
		if (handler != null) {
			// A null token removes every pending message, which stops the QR refresh cycle.
			handler.removeCallbacksAndMessages(null);
		}
		super.onStop();
		if (wsCon != null) {
			if (wsCon.isConnected()) {
				wsCon.disconnect();
			}
			// Nulling the field makes a late onOpen callback skip sending, because the handler
			// checks wsCon first.
			wsCon = null;
		}

		if (wsc != null) {
			if (wsc.isConnected()) {
				wsc.disconnect();
			}
			wsc = null;
		}

	}

	public interface LoginStateListener {
		void onSuccess();

		void onFailed();
	}

	public interface LoginButtonClickListener {
		void onLoginButtonClick();

		void onCancelButtonClick();
	}

	/**
	 * 刷新二维码
	 *
	 */
	private static class RefreshQRHandler extends YoukuHandler<LoginDialog> {

		public RefreshQRHandler(LoginDialog reference) {
			super(reference);
		}

		@Override
		public void handleYKMessage(LoginDialog dialog, Message msg) {
			Logger.d(TAG, "refresh QR image...");
			switch (msg.what) {
			case MSG_WHAT_QRCODE_TIME:
				dialog.excuteGetQRCode();
				break;
			}

		}

	}

	/**
	 * Fetches the new-style QR code as JSON and loads its image URL. An empty URL only logs, and a
	 * failed request does nothing, so the view keeps whatever state it had.
	 */
	private void excuteGetQECodeImageTask() {
		HttpRequestManager<QRCode> httpTask = new HttpRequestManager<QRCode>();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getLoginQRCodeUrl());
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<QRCode>() {

			@Override
			public void onSuccess(HttpRequestManager<QRCode> httpTask) {
				try{
					QRCode qrCode = httpTask.getDataObject();
					// A missing object or empty qrcode_url leaves ivQRCode as it was: hidden after
					// show(), or showing the previous image after a timer refresh.
					if (qrCode != null && !TextUtils.isEmpty(qrCode.qrcode_url)) {
						loadQRCodeImage(qrCode.qrcode_url);
					} else {
						Logger.e(TAG, "qrCode.qrcode_url is empty!!!");
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String failReason) {
			}

		}, QRCode.class);

	}

	/**
	 * Fetches the older QR code as a Base64 image, crops it and reveals its layout only once the
	 * bitmap is ready.
	 */
	private void excuteGetOldQECodeImageTask() {
		HttpRequestManager<QRCode> httpTask = new HttpRequestManager<QRCode>();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getQRCode());
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<QRCode>() {

			@Override
			public void onSuccess(HttpRequestManager<QRCode> httpTask) {
				try {
					QRCode qrCode = httpTask.getDataObject();
					if (qrCode != null && !TextUtils.isEmpty(qrCode.img_base64)) {
						byte[] decode = Base64.decode(qrCode.img_base64, Base64.DEFAULT);
						Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
						// Trims 40 px from each edge: a 300x300 image becomes 220x220 starting at
						// (40,40). An image 80 px or less on a side gives createBitmap a
						// non-positive size, so it throws. The catch swallows that and the old
						// layout stays hidden.
						int margin = 40;
						int dMargin = 80;
						bmp = Bitmap.createBitmap(bmp, margin, margin, bmp.getWidth() - dMargin, bmp.getHeight() - dMargin, null, true);
						ivQRCode_old.setImageBitmap(bmp);
						layoutQRcodeOld.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String failReason) {
			}

		}, QRCode.class);
	}


	private void loadQRCodeImage(String url) {
		Logger.d(TAG, "loadQRCodeImage url=" + url);
		// Uses the shared image loader; an error response only logs, so the view stays as it was.
		Profile.getImageLoader().get(url, new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d(TAG, "loadQRCodeImage onErrorResponse " + error);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer imageContainer,
								   boolean isImmediate) {
				Logger.d(TAG, "loadQRCodeImage onResponse isImmediate="
						+ isImmediate + " imageContainer=" + imageContainer);
				// Any response that carries a bitmap is shown, immediate or not. An immediate
				// callback without an image leaves the view hidden.
				if (imageContainer != null
						&& imageContainer.getBitmap() != null) {
					if (ivQRCode != null) {
						// The white background sits behind the bitmap wherever the image is
						// transparent.
						ivQRCode.setBackgroundColor(Color.WHITE);
						ivQRCode.setImageBitmap(imageContainer.getBitmap());
						ivQRCode.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Connection for the token route; kept across refreshes and cleared in onStop.
	 */
	private WebSocketConnection wsCon = null;

	//websocket 登录成功返回数据
	private void excuteWebcoketTask() {
		System.out.println("开始连接websocket" + "///");
		try {
			if (wsCon == null) {
				wsCon = new WebSocketConnection();
			}
			if (wsCon.isConnected()) {
				wsCon.disconnect();
			}
			// A new session ID per refresh means a token pushed for an earlier code fails the
			// check in login(LoginTokenResult) and is dropped.
			sessionID = CommUtil.createSessionID4PayOrLogin();
			String url = URLContainer.getLoginTokenUrl();
			Logger.d(TAG, "excuteWebcoketTask url=" + url);
			wsCon.connect(url, new WebSocketConnectionHandler() {

				@Override
				public void onOpen() {

					Logger.e(TAG, "onOpen");
					// The subscription message is built from the session ID captured above, and is
					// sent only when the connection opens.
					String params = CommUtil.getWSParams4PayOrLogin(sessionID);
					Logger.d(TAG, "excuteWebcoketTask params=" + params);
					if (wsCon != null) {
						wsCon.sendTextMessage(params);
					} else {
						Logger.e(TAG, "onOpen wsCon is null!!");
					}
				}

				@Override
				public void onClose(int code, String reason) {
					Logger.e(TAG, "onClose reason=" + reason);
				}

				@Override
				public void onTextMessage(String payload) {
					Logger.e(TAG, "onTextMessage size=" + (payload == null ? 0 : payload.length()));
					// The pushed JSON is mapped onto LoginTokenResult; login(LoginTokenResult)
					// logs and stops on a null result, a session mismatch or an empty token.
					LoginTokenResult result = JSON.parseObject(payload,
							LoginTokenResult.class);
					login(result);
				}

				@Override
				public void onRawTextMessage(byte[] payload) {
					Logger.e(TAG, "onRawTextMessage size=" + payload.length);
				}

				@Override
				public void onBinaryMessage(byte[] payload) {
					Logger.e(TAG, "onBinaryMessage size=" + payload.length);
				}
			});
		} catch (WebSocketException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Connection for the older QR route, managed the same way as wsCon.
	 */
	private WebSocketConnection wsc = null;

	/*
	* 二维码图片 websocket 返回数据
	 */
	private void excuteOldQECodeWebcoketTask() {
		System.out.println("开始连接websocket" + "-----");
		try {
			if (wsc == null) {
				wsc = new WebSocketConnection();
			}
			if (wsc.isConnected()) {
				wsc.disconnect();
			}
			wsc.connect(URLContainer.getWSConnect(),
					new WebSocketConnectionHandler() {

						@Override
						public void onOpen() {

							Logger.e(TAG, "onOpen");
							if (wsc != null) {
								// On open it sends URLContainer.GUID and then waits for the server
								// to push login data.
								wsc.sendTextMessage(URLContainer.GUID);
							}
						}

						@Override
						public void onClose(int code, String reason) {
							Logger.e(TAG, "onClose reason=" + reason);
						}

						@Override
						public void onTextMessage(String payload) {
							Logger.e(TAG, "onTextMessage size=" + (payload == null ? 0 : payload.length()));
							Logger.e(TAG, ">>onTextMessage size:" + (payload == null ? 0 : payload.length()));
							if (!TextUtils.isEmpty(payload)) {
								try {
									if (!TextUtils.isEmpty(payload)) {

										ILogin login = LoginManager
												.getInstance();
										// The non-empty payload text goes to LoginManager as the
										// third argument, with false where the password and token
										// routes pass true. Its result returns through this
										// dialog's onSuccess or onFailed.
										login.login(null, null, payload, null,
												false, LoginDialog.this);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}

						@Override
						public void onRawTextMessage(byte[] payload) {
							Logger.e(TAG, "onRawTextMessage size="
									+ payload.length);
						}

						@Override
						public void onBinaryMessage(byte[] payload) {
							Logger.e(TAG, "onBinaryMessage size=" + payload.length);
						}
					});
		} catch (WebSocketException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Accepts a pushed result only if its sessionid equals the current sessionID and its token is
	 * non-empty. It then logs in with the token as the third argument, and every other case just
	 * logs.
	 */
	private void login(LoginTokenResult result) {
		if (result == null) {
			Logger.d(TAG, "login result is null!!");
		} else {
			if (!TextUtils.isEmpty(result.sessionid)
					&& (result.sessionid.equals(sessionID))) {
				if (!TextUtils.isEmpty(result.token)) {
					ILogin login = LoginManager.getInstance();
					login.login(null, null, result.token, null, true, this);
				} else {
					Logger.e(TAG, "wsc4LoginResult token is empty!!");
				}
			} else {
				Logger.e(TAG, "wsc4LoginResult sessionID is exceptional!!");
			}
		}
	}

	/**
	 * The owner learns which way the post-login merge step went: confirmed, cancelled, or skipped
	 * because no local data existed.
	 */
	public interface  MergeDataCallback {

		void mergeDataSuccess();

		void mergeDataCancel();

		void noMergeDialogShow();
	}

}
