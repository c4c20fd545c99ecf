package com.youku.multiscreen;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.logger.utils.Logger;
import com.youku.player.R;

/**
 * Texts of the multi-screen receiver that come from the app's resources, read once when the
 * application starts.
 */
public class TVRes {

	private static final String TAG = "TVRes";

	/** The name the TV shows to phones until one is chosen in the settings. */
	public static String dmrServiceName = "YoukuTV";

	public static void initRes() {
		try {
			dmrServiceName = YoukuTVBaseApplication.mContext.getString(R.string.dmr_service_name);
		} catch (Exception e) {
			Logger.e(TAG, "initRes " + e);
		}
	}
}
