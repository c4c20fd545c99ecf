package com.youku.multiscreen.dlna;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {

	/** Keeps the screen on while the activity is shown. */
	public static void setScreenON(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
