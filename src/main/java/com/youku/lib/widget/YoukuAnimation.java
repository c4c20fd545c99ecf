package com.youku.lib.widget;

import android.app.Activity;
import android.content.Context;

import com.youku.lib.R;

/**
 * Screen transitions.
 */
public class YoukuAnimation {

	/**
	 * Plays the opening transition right after a new screen was started from context. Does
	 * nothing when context is not an Activity.
	 */
	public static void activityOpen(Context context) {
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}
	}
}
