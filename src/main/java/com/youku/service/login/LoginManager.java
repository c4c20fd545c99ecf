package com.youku.service.login;

/**
 * The app's one ILogin.
 */
public abstract class LoginManager implements ILogin {

	private static LoginManager instance;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManagerImpl();
		}
		return instance;
	}

	@Override
	public void login(String username, String password, String third, String cookie, ICallBack call) {
		login(username, password, third, cookie, false, call);
	}
}
