/*
 * Holds the player settings as static fields shared across the process, each with plain accessors
 * and no checks or storage of its own. Values last until the process ends and start from the
 * defaults below.
 */
package com.youku.player;

/**
 * The player settings in force, read from the preferences by YoukuTVPlayerActivity.readHomeSetting.
 */
public class Profile_TVPlayer {

	/** 1 continuous, 2 close at the end, 3 always the next one. */
	private static int playMode = 1;
	/**
	 * Strings start empty rather than null, so callers can compare them without a null check.
	 */
	private static String playerType = "";
	/** -1 full screen, 100 original. */
	private static int aspectRatio = 100;
	private static boolean skipHeadAndTail;
	private static String language = "";
	private static String dlnaName = "";
	private static String dpadKeyUpDownFunction = "";

	public static int getPlayMode() {
		return playMode;
	}

	public static void setPlayMode(int mode) {
		playMode = mode;
	}

	public static String getPlayerType() {
		return playerType;
	}

	public static void setPlayerType(String type) {
		playerType = type;
	}

	public static int getAspectRatio() {
		return aspectRatio;
	}

	public static void setAspectRatio(int ratio) {
		aspectRatio = ratio;
	}

	public static boolean isSkipHeadAndTail() {
		return skipHeadAndTail;
	}

	public static void setSkipHeadAndTail(boolean skip) {
		skipHeadAndTail = skip;
	}

	public static String getLanguage() {
		return language;
	}

	public static void setLanguage(String lang) {
		language = lang;
	}

	public static void setDlnaName(String name) {
		dlnaName = name;
	}

	public static String getDpadKeyUpDownFunction() {
		return dpadKeyUpDownFunction;
	}

	public static void setDpadKeyUpDownFunction(String function) {
		dpadKeyUpDownFunction = function;
	}
}
