/*
 * Logs a user in on an AsyncTask: it posts the credentials to the login URL, parses the JSON reply
 * and, on HTTP 200, stores the session cookie and user fields. Those values go both into static
 * YoukuTVBaseApplication fields and into preferences. The background step reduces the outcome to
 * one Integer: a string resource id for success, timeout, network error or unknown, or the plain
 * codes 0 and 401. doPost, run on the main thread, maps that Integer to the callback's onSuccess
 * or onFailed. logout clears the same fields and preference keys and the local databases, and
 * register does nothing.
 */
package com.youku.service.login;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpRequestManager;
import com.youku.lib.R;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.database.MyConcernsDatabase;
import com.youku.lib.database.MyFavoritesDatabase;
import com.youku.lib.database.MyUploadsDatabase;
import com.youku.lib.database.PlayHistoryDatabase;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.vo.LoginResult;
import com.youku.logger.utils.Logger;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class LoginManagerImpl extends LoginManager{
	protected static final String TAG = LoginManagerImpl.class.getSimpleName();
	private final int FAILED = -1;
	private final int SUCCESS = 1;
	private int state_code;
	@Override
	public void login(final String username, final String password, final String third, final String cookie, final boolean isUseNewQRCode, final ILogin.ICallBack call) {
		new AsyncTask<Void, Void, Integer>(){
			@Override
			protected Integer doInBackground(Void... params) {
				// Starting from the unknown-error id means any HTTP status other than 200, 504,
				// 400 or 401 reports an unknown error.
				Integer result = R.string.user_login_error_unknown;
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					String url = URLContainer.getLoginUrl(username, password, third, cookie,isUseNewQRCode);
					url = HttpRequestManager.processUri(url);
					Log.d(TAG, "login request start");
					HttpPost httpPost = new HttpPost(url);
					httpPost.setHeader("User-Agent", YoukuTVBaseApplication.User_Agent);
					// Both connect and read wait at most 10 seconds; a timeout throws and is
					// reported as a network error by the catch below.
					httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(10000));
					httpClient.getParams().setParameter("http.socket.timeout", Integer.valueOf(10000));
					if(!TextUtils.isEmpty(cookie))
						httpPost.setHeader("Cookie", cookie);
					// The password is sent as a UTF-8 form-encoded body field named "password".
					httpPost.setEntity(new UrlEncodedFormEntity(Collections.singletonList(new BasicNameValuePair("password", password)), "UTF-8"));
					
					HttpResponse httpResponse = httpClient.execute(httpPost);
					
					InputStream is = httpResponse.getEntity().getContent();
					String jsonString;
					// The stream is closed in finally even if conversion throws.
					try {
						jsonString = YoukuUtil.convertStreamToString(is);
					} finally {
						is.close();
					}
					
					Logger.d(TAG, "login json: " + jsonString);
					LoginResult loginResult = JSON.parseObject(jsonString, LoginResult.class);
					
					String status = loginResult.status;
					int code = loginResult.code;
					Logger.e("code", "code="+code);
					// Rejection needs both a status other than "success" and a code other than 1,
					// so either one alone lets the reply through. This check runs before the HTTP
					// status, and its 0 maps to Login_failed in doPost. A null status throws and
					// ends as network_error.
					if(!status.equals("success") && code != 1){
						result = 0;
						return result;
					}
					
					int responseCode = httpResponse.getStatusLine().getStatusCode();
					if (responseCode == HttpStatus.SC_OK) {
						
						// Reads cookies from this client's store, which holds those set by the
						// login response, before the connection manager is shut down.
						saveCookie(httpClient);
						
						YoukuTVBaseApplication.userName = loginResult.results.username;
						String uid = loginResult.results.userid;
						
						YoukuTVBaseApplication.isLogined = true;
						YoukuTVBaseApplication.UID = uid;
						YoukuTVBaseApplication.IS_VIP = loginResult.results.is_vip;
						YoukuTVBaseApplication.AVATAR_URL = loginResult.results.avatar_url;
						Logger.e("cookie", "username="+YoukuTVBaseApplication.userName);
						Logger.e("cookie", "userid="+uid);
						YoukuTVBaseApplication.putPreferenceString("userName", YoukuTVBaseApplication.userName);
						YoukuTVBaseApplication.putPreferenceBoolean("isLogined", true);
						YoukuTVBaseApplication.putPreferenceString("uid", uid);
						YoukuTVBaseApplication.getPlaylogToken();
						YoukuTVBaseApplication.putPreferenceBoolean("is_vip", YoukuTVBaseApplication.IS_VIP);
						YoukuTVBaseApplication.putPreferenceString("avatar_url", YoukuTVBaseApplication.AVATAR_URL);

						result = R.string.user_login_success;
					}else if(responseCode == HttpStatus.SC_GATEWAY_TIMEOUT){//gateway timeout 504
						result = R.string.user_login_timeout;
					}else if(responseCode == HttpStatus.SC_BAD_REQUEST){
						result =  0;
					}else if(responseCode == HttpStatus.SC_UNAUTHORIZED){//认证失败401
						result =  401;
					}
				} catch (Exception e) {
					Logger.e("LoginNRegisterActivity.login()", e);
					// Any exception, including a parse failure or a missing results object, is
					// reported as network_error.
					result = R.string.network_error;
				} finally {
					// Runs on every path, including the early return, so each call's client is
					// always shut down.
					httpClient.getConnectionManager().shutdown();
				}
				return result;
			}
			
			@Override
			protected void onPostExecute(Integer result) {
				// onPostExecute runs on the main thread, so callbacks are delivered there.
				doPost(call,result);
				super.onPostExecute(result);
			}
			
		}.execute();
	}
	
	private void doPost(ILogin.ICallBack call,Integer result){
		// Resource ids are compared first, then the plain codes. Timeout and network error show
		// the same network_error text but keep distinct error codes, and a null callback silently
		// drops the result.
		if(result == R.string.user_login_success){
			if(call != null)
			call.onSuccess();
		}else if(result == R.string.user_login_timeout){
			if(call != null)
			call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.network_error)));
		}else if(result == R.string.network_error){
			if(call != null)
			call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.network_error)));
		}else {
			switch (result) {
			case 0:
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.Login_failed)));
				break;
			case 401://认证失败
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.errorcode_401)));
				break;
			case 403:
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.errorcode_403)));
				break;
			case 404:
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.errorcode_404)));
				break;
			case 405:
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.errorcode_405)));
				break;
			case 407:
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.errorcode_407)));
				break;
			default :
				if(call != null)
				call.onFailed(new LoginException().setErrorCode(result).setErrorInfo(YoukuTVBaseApplication.getStr(R.string.user_login_error_unknown)));
				break;
			}
		}
	}
	
	protected void notifyListenerIfNecessary(boolean error) {
	}
	@Override
	public void logout() {
		// Clears the in-memory fields first, then the same preference keys that login and
		// saveCookie write.
		YoukuTVBaseApplication.isLogined = false;
		YoukuTVBaseApplication.COOKIE = "";
		YoukuTVBaseApplication.userName = "";
		YoukuTVBaseApplication.UID = "";
		YoukuTVBaseApplication.IS_VIP = false;
		YoukuTVBaseApplication.AVATAR_URL = "";
		
		YoukuTVBaseApplication.putPreferenceBoolean("isLogined", false);
		YoukuTVBaseApplication.putPreferenceString("uid", "");
		YoukuTVBaseApplication.putPreferenceString("userName", "");
		YoukuTVBaseApplication.putPreferenceString("cookie", "");
		YoukuTVBaseApplication.putPreferenceBoolean("is_vip", false);
		YoukuTVBaseApplication.putPreferenceString("avatar_url", "");
		YoukuTVBaseApplication.getPlaylogToken();
		
		// All database work runs synchronously on the caller's thread: deleteAllFromCloud for
		// concerns, favorites and history, and clear for uploads.
		MyConcernsDatabase concernsDatabase =  new MyConcernsDatabase(YoukuTVBaseApplication.mContext);
		concernsDatabase.deleteAllFromCloud();
		MyFavoritesDatabase favoritesDatabase = new MyFavoritesDatabase(YoukuTVBaseApplication.mContext);
		favoritesDatabase.deleteAllFromCloud();
		PlayHistoryDatabase historyDatabase  = new PlayHistoryDatabase(YoukuTVBaseApplication.mContext);
		historyDatabase.deleteAllFromCloud();
		MyUploadsDatabase uploadsDatabase  = new MyUploadsDatabase(YoukuTVBaseApplication.mContext);
		uploadsDatabase.clear();
		
		Logger.d(TAG, "logout completed!!!");
	}
	@Override
	public void register(String username, String password,
			String email, String sessionid, String code, ILogin.ICallBack call) {
	}
	
	
	/**
	 * Builds "name=value;" for each cookie whose name and value are both non-empty; cookies a=1
	 * and b=2 give "a=1;b=2;". The result goes to the static COOKIE and the "cookie" preference,
	 * which logout resets.
	 */
	private void saveCookie(DefaultHttpClient httpClient) {
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			String cookieName = cookie.getName();
			String cookieValue = cookie.getValue();
			if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
				sb.append(cookieName + "=");
				sb.append(cookieValue + ";");
			}
		}
		YoukuTVBaseApplication.COOKIE = sb.toString();
		Logger.e("cookie", "cookie saved");
		YoukuTVBaseApplication.putPreferenceString("cookie", YoukuTVBaseApplication.COOKIE);
	}

}
