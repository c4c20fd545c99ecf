package com.youku.player.apiservice;

/**
 * The signed-in user as the player reports it with its statistics.
 */
public interface IUserInfo {
	boolean isLogin();

	String getUserID();

	String getUserAgent();

	String getCookie();
}
