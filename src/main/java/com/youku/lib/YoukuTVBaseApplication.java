/*
 * Sets up process-wide static state in onCreate: the context, the debug and device flags, the
 * version and user agent, and the login state restored from the default SharedPreferences. The
 * static helpers reach that preference file through mContext, so they work only after onCreate has
 * run. getPlaylogToken and the stat senders build requests from the static login state and
 * URLContainer, while umengStat, umengStatBegin and umengStatEnd only write log lines.
 */
package com.youku.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.baseproject.image.ImageWorker;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.Settings;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.YoukuUtil;
import com.youku.logger.utils.Logger;
import com.youku.statistics.StatisticsTask;

import java.util.HashMap;
import java.util.List;

/**
 * The app's base Application: the login state, the network state, the preferences (one file, the
 * default SharedPreferences) and the statistics entry points the whole app reaches statically.
 */
public class YoukuTVBaseApplication extends Application {
    private static final String TAG = "YoukuTVBaseApplication";

    /** 1080P needs a login when this is above 0. */
    private static final int HD3_LIMIT = 1;
    private static final int PLAY_TIME_OUT_SECONDS = 60;

    public static Context mContext;
    public static final NetworkState mCurrNetwork = new NetworkState();

    public static boolean isLogined = false;
    public static String UID = "";
    public static String userName = "";
    public static String AVATAR_URL = "";
    public static String COOKIE = "";
    public static boolean IS_VIP = false;
    /** Token of the play-log push, "" when logged out. */
    public static String PLAYLOG_TOKEN = "";

    public static String User_Agent = "";
    public static String APP_NAME = "";
    public static String versionName = "";
    public static boolean isAdapter = true;
    public static boolean isDebug = false;
    public static boolean isMobileOrPad = false;
    /** Description of the video being played. */
    public static String desc;

    /** Cleared by Youku when its switch-quality config request ends. */
    protected Object pdc;

    private static String adCookie = "";
    private static ImageWorker imageWorker;

    public static class NetworkState {
        public boolean networkDisconnected;
        public boolean networkAvailable;
        public boolean wifiConnected;
        public boolean ethernetConnected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because every preference helper, and static users such as Util.hasInternet,
        // read mContext.
        mContext = this;
        TVAdapter.init(this);
        isDebug = TVAdapter.sDebuggable;
        isAdapter = !TVAdapter.isPid(this, R.string.pid_not_adapter_tv);
        try {
            // If the package info is missing, only the trace is printed and versionName stays "",
            // which then goes into User_Agent as an empty field.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        APP_NAME = getString(R.string.app_name);
        // This string is kept here only; HttpRequestManager and ImageLoader send
        // Profile.User_Agent instead.
        User_Agent = "Youku;" + versionName + ";Android;" + Build.VERSION.RELEASE + ";" + Build.MODEL;
        UiModeManager uiMode = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Any UI mode other than television, such as normal or car, counts as mobile or pad.
        isMobileOrPad = uiMode.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION;

        // 恢复登录状态
        isLogined = getPreferenceBoolean("isLogined", false);
        // Missing string keys read as "" and missing booleans as false, so a first start is logged
        // out with empty ids. is_vip and avatar_url hold the values updateUserData last saved.
        UID = getPreferenceString("uid");
        userName = getPreferenceString("userName");
        COOKIE = getPreferenceString("cookie");
        IS_VIP = getPreferenceBoolean("is_vip", false);
        AVATAR_URL = getPreferenceString("avatar_url");
        Logger.d(TAG, "onCreate isLogined=" + isLogined + " userName=" + userName);
    }

    /**
     * Looked up on every call from mContext, so it can only be used once onCreate has set
     * mContext.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public static boolean preferenceContains(String key) {
        return preferences().contains(key);
    }

    public static String getPreferenceString(String key) {
        return getPreferenceString(key, "");
    }

    public static String getPreferenceString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putPreferenceString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following get sees the new value even before it is on disk. The same holds for every put
        // method here.
        preferences().edit().putString(key, value).apply();
    }

    public static void savePreference(String key, String value) {
        putPreferenceString(key, value);
    }

    public static boolean getPreferenceBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putPreferenceBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getPreferenceInt(String key) {
        return getPreferenceInt(key, 0);
    }

    public static int getPreferenceInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putPreferenceInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static long getPreferenceLong(String key) {
        return preferences().getLong(key, 0);
    }

    public static void putPreferenceLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static String getStr(int resId) {
        return mContext.getString(resId);
    }

    /**
     * True when this process is the one named processName.
     */
    public static boolean isSameProcess(Context context, String processName) {
        // Looks for this process's pid among the running processes and compares its name. A null
        // list, or a pid that is not found, gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return processName.equals(info.processName);
                }
            }
        }
        return false;
    }

    /** 开机启动：设置里打开时为 true，默认关闭 */
    public static boolean isSettingBootupOn() {
        // Compares the saved text with the on-value string resource. With no saved value the key
        // reads as "", which differs, so boot start is off by default.
        return getStr(R.string.lib_option_value_on).equals(getPreferenceString(Settings.POWER_BOOT));
    }

    /**
     * 多屏互动开关，默认开启。The settings module saves the option's title under MULTI_SCREEN, the
     * home defaults save its value, so both read as off.
     */
    public static boolean getDefaultMultiScreenSwitch() {
        // With no saved value this is "", which matches neither off form, so the switch reads as
        // on.
        String value = getPreferenceString(Settings.MULTI_SCREEN);
        return !value.equals(Settings.SettingOption.MULTI_SCREEN_OFF.getTitle())
                && !value.equals(Settings.SettingOption.MULTI_SCREEN_OFF.getValue());
    }

    public static int getHd3Limit() {
        // Always 1, which by the constant's rule means 1080P needs a login.
        return HD3_LIMIT;
    }

    public static int getPlayTimeOutSeconds() {
        return PLAY_TIME_OUT_SECONDS;
    }

    public static boolean isUseYoukuStat() {
        return true;
    }

    public static boolean isUseCdnStat() {
        return true;
    }

    public static String getUserIdNumber() {
        // Logged out, this gives "" without reading UID.
        return isLogined ? YoukuUtil.getUIDNumber(UID) : "";
    }

    public static void saveADCookie(String cookie) {
        // Kept only in memory, so it is lost when the process ends.
        adCookie = cookie;
    }

    public static String getADCookie() {
        return adCookie;
    }

    public static ImageWorker getImageWorker(Context context) {
        // Created on the first call and shared after that.
        if (imageWorker == null) {
            imageWorker = new ImageWorker();
        }
        return imageWorker;
    }

    /**
     * Fetches the play-log token of the logged-in user; logged out it is cleared.
     */
    public static void getPlaylogToken() {
        // Cleared before the request, so a token from an earlier login is never used while the
        // request runs or after it fails. When logged out it stays "".
        PLAYLOG_TOKEN = "";
        if (!isLogined) {
            return;
        }
        // The intent sets is_set_cookie, so the saved COOKIE goes out as the Cookie header unless
        // it is empty. The callbacks run on the main thread, and a failed attempt is tried once
        // more before onFailed.
        HttpRequestManager<String> task = new HttpRequestManager<String>();
        task.setCookie(COOKIE);
        task.request(new HttpIntent(URLContainer.getPlaylogTokenUrl(), true), new IHttpRequest.IHttpRequestCallBack<String>() {
            @Override
            public void onSuccess(HttpRequestManager<String> response) {
                try {
                    // An answer that is not a JSON object is caught and logged, leaving the token
                    // "". A JSON object without a token field gives null.
                    PLAYLOG_TOKEN = JSON.parseObject(response.getDataString()).getString("token");
                } catch (Exception e) {
                    Logger.e(TAG, "getPlaylogToken", e);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                Logger.d(TAG, "getPlaylogToken onFailed " + errorMessage);
            }
        });
    }

    // 统计：只写日志
    public static void umengStat(Context context, String eventId, HashMap<String, String> map) {
        // Only logs the event; nothing is sent.
        Logger.d(TAG, "umengStat " + eventId + " " + map);
    }

    public static void umengStat(Context context, String eventId, String label) {
        Logger.d(TAG, "umengStat " + eventId + " " + label);
    }

    public static void umengStatBegin(Context context, String eventId, HashMap<String, String> map, String flag) {
        Logger.d(TAG, "umengStatBegin " + eventId + " " + map + " " + flag);
    }

    public static void umengStatEnd(Context context, String eventId, String flag) {
        Logger.d(TAG, "umengStatEnd " + eventId + " " + flag);
    }

    public static void excutePlayStat(String sid, String vid, String quality, String speed, String played,
            String seekCount, String loadingCount, String timeoutCount, String errorCount, String endPlay,
            String server, String notYoukuCdnServer, String deviceType) {
        // The names and values alternate as sendStat expects, and each of the thirteen values
        // becomes one query parameter.
        sendStat(URLContainer.getStatPlay(), "sid", sid, "vid", vid, "quality", quality, "speed", speed, "played", played,
                "seekCount", seekCount, "loadingCount", loadingCount, "timeoutCount", timeoutCount, "errorCount", errorCount,
                "endPlay", endPlay, "server", server, "notYoukuCdnServer", notYoukuCdnServer, "deviceType", deviceType);
    }

    public static void excuteCdnStat(Exception exception, int respCode, String cdnIp, String vid, String sid, int ts,
            String format, int segNo, int segCount, int downloadedSegCount, int averageSpeed, int currentSpeed,
            int contentLength, int downloadedLength, String cdnUrl, String server, String notYoukuCdnServer) {
        // sendStat turns non-string values into text with String.valueOf, so exception is sent as
        // its toString and a null exception as "".
        sendStat(URLContainer.getStatCdn(), "exception", exception, "respCode", respCode, "cdnIp", cdnIp, "vid", vid, "sid", sid,
                "ts", ts, "format", format, "segNo", segNo, "segCount", segCount, "downloadedSegCount", downloadedSegCount,
                "averageSpeed", averageSpeed, "currentSpeed", currentSpeed, "contentLength", contentLength,
                "downloadedLength", downloadedLength, "cdnUrl", cdnUrl, "server", server, "notYoukuCdnServer", notYoukuCdnServer);
    }

    public static void excuteInvalidateM3u8Stat(String url, int targetDuration) {
        sendStat(URLContainer.getStatInvalidateM3u8(), "url", url, "targetDuration", targetDuration);
    }

    /** Sends a beacon like the VV ones: the names and values, in turn, are the query of the stat URL. */
    private static void sendStat(String url, Object... params) {
        // Any query already in the stat URL is kept, and the new parameters are appended after it.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Params are read in pairs, so their count must be even and each even index must hold a
        // String name. For example, ("url", "a b", "targetDuration", 6) on a URL without a query
        // gives ?url=a%20b&targetDuration=6, and a null value is sent as empty.
        for (int i = 0; i < params.length; i += 2) {
            builder.appendQueryParameter((String) params[i], params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        new StatisticsTask(builder.build().toString(), mContext).execute();
    }
}
