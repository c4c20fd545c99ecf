/*
 * Requests a pause-time ad for the current PlayData video, marking whether the activity came from
 * a serial. On success the response's updated cookie is saved. The AdInfo is stored in
 * VideoAdData.pauseAD and the IShowPauseAD listener is notified when it has at least one VAL
 * entry; otherwise pauseAD is set to null. Each request sends the global COOKIE, or an empty
 * string if it is empty, followed by the saved ad cookie. After clear, a late response still
 * updates pauseAD but notifies no one.
 */
package com.youku.player.utils;

import android.text.TextUtils;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.AdInfo;
import com.youku.player.data.PlayData;
import com.youku.player.data.VideoAdData;

public class RequestAdInfo {
    private static final String TAG = "RequestAdInfo";
    private YoukuTVPlayerActivity mActivity;
    private IShowPauseAD mIShowPauseAD;
    
    public RequestAdInfo(YoukuTVPlayerActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 点播暂停广告请求
     **/
    public void requestPauseAD() {
        // Falls back to 0 once clear has dropped the activity.
        int is_serial = (mActivity != null && mActivity.isFromSerial()) ? 1 : 0;
        String url = URLContainer.getAdUrl(PlayData.getVid(), is_serial, 1, 10, 1);
        Logger.d(TAG, "requestPauseAd url=" + url);
        request(url, new IHttpRequest.IHttpRequestCallBack<AdInfo>() {

            @Override
            public void onSuccess(HttpRequestManager<AdInfo> request) {
                String data = request.getDataString();
                Logger.d(TAG, "requestPauseAd data=" + data);
                // Saved before parsing, so the next request sends the cookie even if this response
                // holds no ad.
                String cookie = request.getUpdateCookie();
                YoukuTVBaseApplication.saveADCookie(cookie);
                AdInfo info = request.getDataObject();
                parsePauseAD(info);
            }

            @Override
            public void onFailed(String s) {
                Logger.d(TAG, "requestPauseAd onFailed " + s);
            }
        });
    }
    

    /**
     * 解析广告信息并保存
    **/
    private void parsePauseAD(AdInfo adInfo) {
        Logger.d(TAG, "parsePauseAD adInfo=" + adInfo);
        // Keeps the previous ad only when the response has entries; an empty or missing VAL list
        // clears it, so a stale ad is never shown.
        if (adInfo != null && adInfo.VAL != null && adInfo.VAL.size() > 0) {
                Logger.d(TAG, "requestPauseAd RST=" + adInfo.VAL.get(0).RST + " " + adInfo.VAL.get(0).RS);
                VideoAdData.pauseAD = adInfo;
                if (mIShowPauseAD != null) {
                    mIShowPauseAD.showPauseAD();
                }
        } else {
            VideoAdData.pauseAD = null;
        }
    }

    private void request(String url, IHttpRequest.IHttpRequestCallBack<AdInfo> callBack) {
        HttpIntent intent = new HttpIntent(url, "GET", true, true);
        IHttpRequest<AdInfo> request = new HttpRequestManager<AdInfo>();
        // The cookie header is a plain concatenation, with COOKIE first and the ad cookie appended
        // after it.
        request.setCookie((TextUtils.isEmpty(YoukuTVBaseApplication.COOKIE) ? "" : YoukuTVBaseApplication.COOKIE)
                + YoukuTVBaseApplication.getADCookie());
        request.setUseEtagCache(false);
        request.request(intent, callBack, AdInfo.class);
    }

    public void setmIShowPauseAD(IShowPauseAD mIShowPauseAD) {
        this.mIShowPauseAD = mIShowPauseAD;
    }

    /** 请求广告信息之后的回调函数 **/
    public interface IShowPauseAD {
        public void showPauseAD();
    }

    /**
     * Drops both references so pending callbacks neither reach the listener nor use the activity.
     */
    public void clear() {
        this.mIShowPauseAD = null;
        this.mActivity = null;
    }
}
