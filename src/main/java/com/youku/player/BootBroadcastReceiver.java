/*
 * Handles a broadcast by starting the multiscreen service when the default switch allows it. Ten
 * seconds later it starts the welcome activity, but only if the current app is not the home app
 * and the boot-up setting is on.
 */
package com.youku.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.logger.utils.Logger;
import com.youku.tv.settings.util.Utils;

public class BootBroadcastReceiver extends BroadcastReceiver {
	public static final String TAG = "BootBroadcastReceiver";
	private final String START_ACTIVITY_NAME = "com.youku.tv.WelcomeActivity";
	// 延时启动应用
	private final int DELAY_START_APP = 1000 * 10;
	@Override
	public void onReceive(Context context, Intent intent) {

		boolean multiScreenSwitch = YoukuTVBaseApplication.getDefaultMultiScreenSwitch();
		Logger.e(TAG, "======开机自动服务自动启动.....11111 isAdapter:"+YoukuTVBaseApplication.isAdapter+"   b:"+multiScreenSwitch);
        
		if(YoukuTVBaseApplication.getDefaultMultiScreenSwitch()){
			Logger.e(TAG, "======开机自动服务自动启动.....22222");
			Intent serviceIntent = new Intent(context, MultisreenService.class);
			context.startService(serviceIntent);
		}
		
		
		final Context appContext = context;
		// The Handler uses the looper of the thread calling onReceive, so the runnable runs on
		// that thread after onReceive has returned.
		Handler handler = new Handler();
		// 延时启动
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (canStartApp(appContext)) {
					startApp(appContext);
				}
			}
		}, DELAY_START_APP);
	}

	private boolean canStartApp(Context context) {
		// Checked when the delayed task runs, not when the broadcast arrives, so the state ten
		// seconds later is what counts.
		boolean notHome = !Utils.isCurrentAppHome(context);
		Logger.d(TAG, "canStartApp isApp=" + notHome);
		if (notHome && YoukuTVBaseApplication.isSettingBootupOn()) {
			return true;
		}
		return false;
	}

	private void startApp(Context context) {
		Intent intent = new Intent();
		// NEW_TASK is required because the context here is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClassName(context, START_ACTIVITY_NAME);
		context.startActivity(intent);
	}
}
