/*
 * Holds one app-wide instance with the recommended store URL and the logged-in user's info, and
 * refreshes that info from the server. updateUserData sends the saved login cookie and parses the
 * answer into LoginResult on the main thread. It then copies the VIP flag and avatar URL into the
 * application's statics and preferences before telling the listener.
 */
package com.youku.lib;

import android.content.Context;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.http.URLContainer;
import com.youku.lib.vo.LoginResult;
import com.youku.logger.utils.Logger;

/**
 * Data the app holds once for all screens: the recommended market app and the user's info.
 */
public class InitData {
    private static final String TAG = "InitData";

    private static InitData instance;

    /** 推荐的应用市场 */
    public RecommendApp mRecommendApp = new RecommendApp();
    /** 用户信息，登录后由 updateUserData 取得 */
    public LoginResult mUserInfor;

    public static class RecommendApp {
        public String store_url;
    }

    public interface UpdateUserInfoListener {
        void onUpdateError();

        void onUpdate(int which_data);
    }

    /**
     * Created on the first call; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized InitData getInstance(Context context) {
        if (instance == null) {
            instance = new InitData();
        }
        return instance;
    }

    /**
     * Fetches the logged-in user's info, keeps it and updates the VIP flag and avatar.
     */
    public void updateUserData(final UpdateUserInfoListener listener) {
        // A new request object is made per call, so calls in flight do not share answer state.
        HttpRequestManager<LoginResult> task = new HttpRequestManager<LoginResult>();
        task.setCookie(YoukuTVBaseApplication.COOKIE);
        task.request(new HttpIntent(URLContainer.getUserInfoUrl(), true), new IHttpRequest.IHttpRequestCallBack<LoginResult>() {
            @Override
            public void onSuccess(HttpRequestManager<LoginResult> response) {
                try {
                    // A null answer, a missing results object or a JSON parse error thrown by
                    // getDataObject lands in the catch, so the listener gets onUpdateError instead
                    // of onUpdate. mUserInfor is assigned first and keeps whatever was parsed.
                    mUserInfor = response.getDataObject();
                    YoukuTVBaseApplication.IS_VIP = mUserInfor.results.is_vip;
                    YoukuTVBaseApplication.AVATAR_URL = mUserInfor.results.avatar_url;
                    YoukuTVBaseApplication.putPreferenceBoolean("is_vip", YoukuTVBaseApplication.IS_VIP);
                    YoukuTVBaseApplication.putPreferenceString("avatar_url", YoukuTVBaseApplication.AVATAR_URL);
                } catch (Exception e) {
                    Logger.e(TAG, "updateUserData", e);
                    listener.onUpdateError();
                    return;
                }
                listener.onUpdate(0);
            }

            @Override
            public void onFailed(String errorMessage) {
                Logger.d(TAG, "updateUserData onFailed " + errorMessage);
                listener.onUpdateError();
            }
        }, LoginResult.class);
    }
}
