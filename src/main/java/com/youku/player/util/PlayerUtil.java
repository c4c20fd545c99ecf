package com.youku.player.util;

import com.youku.player.plugin.MediaPlayerDelegate;

public class PlayerUtil {

	/** Seconds without progress before the player reports a timeout. */
	private static int playTimeOut = 30;

	public static void setPlayTimeOut(int seconds) {
		playTimeOut = seconds;
	}

	public static int getPlayTimeOut() {
		return playTimeOut;
	}

	/** The user id of the signed-in user, "" without one. */
	public static String getUserID() {
		String uid = null;
		if (MediaPlayerDelegate.mIUserInfo != null) {
			uid = MediaPlayerDelegate.mIUserInfo.getUserID();
		}
		return uid == null ? "" : uid;
	}
}
