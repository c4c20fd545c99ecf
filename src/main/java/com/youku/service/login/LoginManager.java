/*
 * Creates one LoginManagerImpl on the first getInstance call; synchronized, so concurrent first
 * calls share it.
 */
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
}
