package com.youku.tv.settings.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Settings;
import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;

/**
 * Loads the area list (weather and region settings) and keeps it in the preference "areas". Only
 * a load that worked marks the list loaded and stamps its time, so a failed one is tried again at
 * the next start.
 */
public class AreasService extends Service {
    private static final String TAG = "AreasService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Logger.d(TAG, "onStartCommand " + (intent == null ? null : intent.getExtras()));
        HttpRequestManager<String> task = new HttpRequestManager<String>();
        task.request(new HttpIntent(URLContainer.getAreasUrl()), new IHttpRequest.IHttpRequestCallBack<String>() {
            @Override
            public void onSuccess(HttpRequestManager<String> response) {
                YoukuTVBaseApplication.putPreferenceString("areas", response.getDataString());
                YoukuTVBaseApplication.putPreferenceBoolean(Settings.HAS_LOAD_NATIVE_AREAS, true);
                YoukuTVBaseApplication.putPreferenceLong(Settings.AREA_REQUESTED_TIME, System.currentTimeMillis() / 3600000);
                stopSelf(startId);
            }

            @Override
            public void onFailed(String errorMessage) {
                Logger.d(TAG, "onFailed " + errorMessage);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }
}
