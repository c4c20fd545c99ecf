// Stand-in for the MMA mobile ad-tracking SDK (cn.com.mma.mobile.tracking.api, not served by any
// registry). The player hands it the exposure urls of ads marked SDK=1; here they are only logged.
package cn.com.mma.mobile.tracking.api;

import android.content.Context;
import android.util.Log;

public class Countly {

	private static final String TAG = "Countly";

	private static final Countly sInstance = new Countly();

	private boolean logState;

	public static Countly sharedInstance() {
		return sInstance;
	}

	public void init(Context context, String configUrl) {
		Log.d(TAG, "init config=" + configUrl);
	}

	public void setLogState(boolean logState) {
		this.logState = logState;
	}

	public void onExpose(String url) {
		if (logState) {
			Log.d(TAG, "onExpose " + url);
		}
	}
}
