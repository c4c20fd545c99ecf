package com.youku.service.login;

/**
 * Signing in and out. A login gives either a user name and password, a QR/websocket token
 * (third) or a saved cookie.
 */
public interface ILogin {

	interface ICallBack {
		void onSuccess();

		void onFailed(LoginException exception);
	}

	void login(String username, String password, String third, String cookie, boolean isUseNewQRCode, ICallBack call);

	void logout();

	void register(String username, String password, String email, String sessionid, String code, ICallBack call);
}
