/*
 * Keeps the play history in a device database and, for a logged-in user, syncs it with the cloud.
 * Adding always writes to the device. Reading and clearing first go through a cookie-carrying
 * request when isLogined is set, and the listener then gets what the device holds. Logged out,
 * both answer at once on the calling thread. The static request helper is also used by the
 * favorite and concern services.
 */
package com.youku.lib.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.database.PlayHistoryDatabase;
import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;

import java.util.List;

/**
 * The play history. It is kept on the device; a logged-in user's history also lives in the cloud,
 * which the list and the clearing go through.
 */
public class PlayHistoryService {
    private static final String TAG = "PlayHistoryService";

    private final PlayHistoryDatabase database;

    public interface PlayHistoryListener {
        void onSuccess(PlayHistory[] list);

        void onFail();
    }

    public PlayHistoryService(Context context) {
        database = new PlayHistoryDatabase(context);
    }

    public PlayHistory getHistoryByvideoid(String videoid) {
        return database.getByVideoid(videoid);
    }

    public void addToPlayHistory(PlayHistory history) {
        // The current login state goes to the database together with the entry.
        database.save(history, YoukuTVBaseApplication.isLogined);
    }

    /** Logged in, the cloud history is fetched and kept on the device first. */
    public void getAllPlayHistory(final PlayHistoryListener listener) {
        if (!YoukuTVBaseApplication.isLogined) {
            listener.onSuccess(getAll());
            return;
        }
        request(URLContainer.getPlayHistoryUrl(), new IHttpRequest.IHttpRequestCallBack<String>() {
            @Override
            public void onSuccess(HttpRequestManager<String> response) {
                List<PlayHistory> cloud;
                try {
                    // Any parse problem ends in onFail with nothing stored. Examples are a body
                    // that is not JSON, or a missing "results" array, which is null so toJavaList
                    // throws.
                    cloud = JSON.parseObject(response.getDataString()).getJSONArray("results").toJavaList(PlayHistory.class);
                } catch (Exception e) {
                    Logger.e(TAG, "getAllPlayHistory", e);
                    listener.onFail();
                    return;
                }
                // 从最旧的开始存，最新的排在最前
                for (int i = cloud.size() - 1; i >= 0; i--) {
                    database.save(cloud.get(i), true);
                }
                // The listener gets the device list read back after the saves, not the parsed
                // cloud list.
                listener.onSuccess(getAll());
            }

            @Override
            public void onFailed(String errorMessage) {
                Logger.d(TAG, "getAllPlayHistory onFailed " + errorMessage);
                listener.onFail();
            }
        });
    }

    /** Logged in, the cloud history is cleared first; the device's goes only if that worked. */
    public void clearPlayHistory(final PlayHistoryListener listener) {
        if (!YoukuTVBaseApplication.isLogined) {
            database.clear();
            // An empty array, never null, tells the listener the history is gone.
            listener.onSuccess(new PlayHistory[0]);
            return;
        }
        request(URLContainer.getClearPlayHistoryUrl(), new IHttpRequest.IHttpRequestCallBack<String>() {
            @Override
            public void onSuccess(HttpRequestManager<String> response) {
                database.clear();
                listener.onSuccess(new PlayHistory[0]);
            }

            @Override
            public void onFailed(String errorMessage) {
                Logger.d(TAG, "clearPlayHistory onFailed " + errorMessage);
                listener.onFail();
            }
        });
    }

    private PlayHistory[] getAll() {
        List<PlayHistory> list = database.getAll();
        // Sizing the array to the list lets toArray fill it in place.
        return list.toArray(new PlayHistory[list.size()]);
    }

    private static void request(String url, IHttpRequest.IHttpRequestCallBack<String> callBack) {
        // Passes no result class, since these callbacks read the body with getDataString.
        request(url, callBack, null);
    }

    /** A request of the logged-in user: it carries the login cookie. */
    static <T> void request(String url, IHttpRequest.IHttpRequestCallBack<T> callBack, Class<T> clazz) {
        // Each call gets a new manager, so requests share no state, and the cookie is set before
        // request() sends anything.
        HttpRequestManager<T> task = new HttpRequestManager<T>();
        task.setCookie(YoukuTVBaseApplication.COOKIE);
        task.request(new HttpIntent(url, true), callBack, clazz);
    }
}
