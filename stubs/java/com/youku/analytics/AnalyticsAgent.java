// Stand-in for the playback-analytics SDK (com.youku.analytics, not served by any registry). The
// player reports request, start, pause, resume, heartbeat, end and ad events; here they are logged.
package com.youku.analytics;

import android.content.Context;
import android.util.Log;

import com.youku.analytics.data.PlayActionData;

import java.util.ArrayList;

public class AnalyticsAgent {

	private static final String TAG = "AnalyticsAgent";

	public static void playRequest(Context context, String vid, String playType, String userId) {
		Log.d(TAG, "playRequest vid=" + vid + " type=" + playType + " user=" + userId);
	}

	public static void playStart(Context context, PlayActionData.Builder builder, String userId) {
		Log.d(TAG, "playStart " + builder + " user=" + userId);
	}

	public static void playPause(Context context, String vid, String userId) {
		Log.d(TAG, "playPause vid=" + vid + " user=" + userId);
	}

	public static void playContinue(Context context, String vid, String playCode, String userId) {
		Log.d(TAG, "playContinue vid=" + vid + " code=" + playCode + " user=" + userId);
	}

	public static void playHeart(Context context, PlayActionData.Builder builder, String userId) {
		Log.d(TAG, "playHeart " + builder + " user=" + userId);
	}

	public static void playEnd(Context context, PlayActionData.Builder builder, String userId) {
		Log.d(TAG, "playEnd " + builder + " user=" + userId);
	}

	public static void adPlayStart(Context context, String vid, boolean isPreAD, ArrayList<String> adData, String userId) {
		Log.d(TAG, "adPlayStart vid=" + vid + " pre=" + isPreAD + " urls=" + adData + " user=" + userId);
	}

	public static void adPlayEnd(Context context, String vid, boolean isPreAD, ArrayList<String> adData, String userId) {
		Log.d(TAG, "adPlayEnd vid=" + vid + " pre=" + isPreAD + " urls=" + adData + " user=" + userId);
	}
}
