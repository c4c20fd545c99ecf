package com.youku.lib.util;

import android.content.Context;

import com.youku.lib.data.Settings.SettingOption;

/**
 * Player intent keys and the mapping between quality setting values and video levels
 * (0 sd, 1 hd, 2 hd2, 3 1080P).
 */
public class Utils_TVPlayer {

	public static final String KEY_PLAYHISTORY = "playhistory";
	public static final String KEY_CONFIGURATION = "configuration";

	public static Context mContext;

	private static final SettingOption[] LEVELS = { SettingOption.FORMAT_SD, SettingOption.FORMAT_HD,
			SettingOption.FORMAT_HD2, SettingOption.FORMAT_1080P };

	/**
	 * -1 for a value that names no level (auto, empty or unknown).
	 */
	public static int qualityToLevel(String quality) {
		for (int i = 0; i < LEVELS.length; i++) {
			if (LEVELS[i].getValue().equals(quality)) {
				return i;
			}
		}
		return -1;
	}

	public static String levelToQuality(int level) {
		return level >= 0 && level < LEVELS.length ? LEVELS[level].getValue() : "";
	}

	public static String levelToQualityCh(int level) {
		return level >= 0 && level < LEVELS.length ? LEVELS[level].getTitle() : "";
	}
}
