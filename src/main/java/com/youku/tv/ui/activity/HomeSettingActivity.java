package com.youku.tv.ui.activity;

import android.app.Activity;

import com.youku.lib.data.Settings;
import com.youku.lib.data.Settings.SettingOption;

/**
 * The home settings. Their pages belong to the settings module; this class holds the defaults,
 * which the application writes into the preferences for every setting not chosen yet.
 */
public class HomeSettingActivity extends Activity {

	public static String[] defaultSettingKey = { Settings.QUALITY, Settings.SKIP_HEAD_AND_TAIL,
			Settings.ASPECT_RATIO, Settings.DLNA_NAME, Settings.DPAD_KEY_UP_DOWN, Settings.PLAYER_TYPE,
			Settings.MULTI_SCREEN };

	/** Same order as defaultSettingKey; the last two are set by setDefaultPlayerType/MultiScreenSwitch. */
	public static SettingOption[] defaultSettingValue = { SettingOption.FORMAT_AUTO,
			SettingOption.SKIP_HEAD_AND_TAIL_ON, SettingOption.ASPECT_RATIO_ORIGINAL,
			SettingOption.DLNA_NAME_LARGESCREEN, SettingOption.DPAD_KEY_UP_DOWN_SHOW_INFO_BAR, null, null };

	/** The player plays through the local m3u8 proxy unless the user picks another type. */
	public static void setDefaultPlayerType() {
		defaultSettingValue[5] = SettingOption.PLAYER_TYPE_COMPATIBLE;
	}

	/** Phones can cast to the TV unless the user turns it off. */
	public static void setDefaultMultiScreenSwitch() {
		defaultSettingValue[6] = SettingOption.MULTI_SCREEN_ON;
	}
}
