/*
 * Sets up the application at process start: HTTP digest and cipher rules, logging, server
 * endpoints, recommendation cache, app-market component, network flags, area data, quality-switch
 * config and the plugin host. It also offers static helpers the screens share. Every goPlayer
 * overload ends in the seven-argument version, which builds the player Intent, installs
 * play-history, favorite and video-list callbacks on the player activity, adds view-source
 * statistics, and launches through the shared startActivity. Shared static state includes the
 * screen size from initScreenWidth, the cached Recommend182 and preference-backed settings. Market
 * init and the remote quality config run only in the process named after the package.
 */
package com.youku.tv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LogPrinter;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.network.TransFormUtil;
import com.baseproject.utils.Util;
import com.morgoo.droidplugin.PluginHelper;
import com.youku.YKAnTracker.tool.CommonUnitil;
import com.youku.broadcast.CooperationBroadcastReceiver;
import com.youku.common.netstate.NetStateManager;
import com.youku.common.netstate.NetType;
import com.youku.tv.AppConfig;
import com.youku.lib.InitData;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.Favorite;
import com.youku.lib.data.Initial;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.data.Settings;
import com.youku.lib.database.MyConcernsDatabase;
import com.youku.lib.database.MyFavoritesDatabase;
import com.youku.lib.database.PlayHistoryDatabase;
import com.youku.lib.http.URLContainer;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.service.UserFavoriteService;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.vo.SwitchQuality;
import com.youku.lib.widget.YoukuAnimation;
import com.youku.logger.utils.Logger;
import com.youku.multiscreen.TVRes;
import com.youku.player.ConfigSwitchQuality;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.ItemVideo;
import com.youku.player.utils.ICollectVideo;
import com.youku.player.utils.IPlayRecord;
import com.youku.player.utils.IVideoList;
import com.youku.player.utils.Util4SwitchQuality;
import com.youku.statistics.StatUtils;
import com.youku.statistics.StatisticsTask;
import com.youku.tv.app.allappscomponent.core.AppsComponentService;
import com.youku.tv.app.allappscomponent.core.IAppExcutorObserver;
import com.youku.tv.app.allappscomponent.data.App;
import com.youku.tv.app.allappscomponent.utils.UrlContainerForMarket;
import com.youku.tv.manager.AppUpdateManager;
import com.youku.tv.settings.UIMessageDispatchCenter;
import com.youku.tv.settings.service.AreasService;
import com.youku.tv.settings.util.Utils;
import com.youku.tv.ui.activity.BaseActivity;
import com.youku.tv.ui.activity.HomeSettingActivity;
import com.youku.vo.Recommend182;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Youku extends YoukuTVBaseApplication {
    private static final String TAG = "Youku";

    /**
     * Product code that the from field holds by default.
     */
    public static final int TV = 5; // 优酷TV版

    /**
     * Format codes are kept as strings because getFormat compares them with equals and contains
     * against a caller's string, and getCurrentFormat lists them comma-separated.
     */
    public static final String FORMAT_MP4 = "1";// mp4格式
    public static final String FORMAT_3GP = "2";// 3gp格式
    public static final String FORMAT_3GPHD = "4";// 3gphd格式
    public static final String FORMAT_FLV = "5";// flv格式
    public static final String FORMAT_FLVHD = "7";// HD2格式
    public static final String FORMAT_M3U8 = "6";    // M3U8格式
    /**
     * Milliseconds, used in updateConfigSwitchQuality as both the connect and the read timeout.
     */
    public static final int CONN_TIMEOUT = 5000;// 连接超时时间

    public static String cookieSid = null;

    public static int from = TV;// default TV

    /**
     * Written only by initScreenWidth, so both stay 0 until some activity calls it, and
     * getAdpterInt returns its input unchanged before then.
     */
    private static int ScreenWidth;
    private static int ScreenHeight;

    // 推荐
    public static Recommend182 mRecommend;
    /**
     * Empty until initRecommendPath runs from onCreate; saveRecommend writes to whatever path is
     * set at call time.
     */
    private static String mRecommendSavePath = "";

    public static Initial mInitial;
    public static String TAB_IMAGE_DIRECTORY = "app_download";
    public static int REQUEST_CODE_SETTING = 101;

    /**
     * Class name that goPlayer passes to setClassName, so the player is resolved by name within
     * this package's context.
     */
    public static String className = "com.youku.player.activity.YoukuTVPlayerActivity";

    public static String isInitOK = null;
    /**
     * Preference key holding how many times the boot-up dialog has been shown; read by
     * canShowBootupDialog and incremented by saveBootupDialogShowCounts.
     */
    public static String KEY_SHOW_COUNTS_BOOTUP_DIALOG = "show_counts_bootup_dialog";
    public static int MAX_SHOW_COUNTS_BOOTUP_DIALOG = 2;
    /**
     * Delay in milliseconds, 3 seconds.
     */
    public static int DELAY_SHOW_BOOTUP_DIALOG = 3 * 1000;
    public static ArrayList<Settings.SettingOption> homeSettingOptions;

    /**
     * Reads the pixel size of the activity's default display into the static fields; call it
     * before getScreenWidth, getScreenHeight or getAdpterInt are relied on.
     */
    public static void initScreenWidth(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
    }

    public static int getScreenWidth() {
        return ScreenWidth;
    }

    public static int getScreenHeight() {
        return ScreenHeight;
    }

    // 1280宽的屏幕按1080p尺寸的2/3换算
    public static int getAdpterInt(int int1080) {
        // Example: with a width of 1280, 90 becomes 60 and 100 becomes 66, since 66.67 is
        // truncated by the int cast; any other width returns the value as given.
        return ScreenWidth == 1280 ? (int) (int1080 * 2f / 3f) : int1080;

    }

    /**
     * A TVBaseActivity launches through startActivityWithPageRef so its page reference goes with
     * the Intent; other contexts use plain startActivity. A non-Activity context makes the cast
     * throw ClassCastException, and the catch then retries with a plain startActivity. If that
     * retry also fails, the method returns without the opening animation.
     */
    public static void startActivity(Context context, Intent intent) {
        try {
            if ((Activity) context instanceof TVBaseActivity) {
                TVBaseActivity ac = (TVBaseActivity) context;
                ac.startActivityWithPageRef(intent);
            } else
                context.startActivity(intent);
        } catch (Exception iae) {
            iae.printStackTrace();
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // The opening animation runs after a successful start, except when From.from holds the
            // cooperation marker; a failing animation is only printed.
            if (From.from != "youku_corperation")
                YoukuAnimation.activityOpen(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回当前播放格式
     */
    public static String getCurrentFormat() {
        // Fixed list of format codes in order: M3U8 (6), MP4 (1), FLV (5) and FLVHD (7).
        return "6,1,5,7";
    }

    @Override
    public void onCreate() {
        Logger.e(TAG, "!!==!! Youku onCreate");
        // Loads AsyncTask's class on the thread running onCreate, the main thread, so its static
        // setup happens there; any Exception or Error is only printed.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        // Must come first: shouldLog and useOfficialInterface, read further down, depend on this
        // config.
        AppConfig.init(Youku.this);
        TransFormUtil.DEBUG = false;
        HttpRequestManager.setDebug(0);
        // Turns request digests on, then excludes URLs matching the regular expressions below from
        // them.
        HttpRequestManager.needDigest(true);

        HttpRequestManager.addIgnoreDigestReg(".*xl_play_log.*");
        HttpRequestManager.addIgnoreDigestReg(".*sokuX.*");

        // URL patterns added to HttpRequestManager's cipher list; all of them are registered
        // before super.onCreate runs.
        HttpRequestManager.addCipherReg("common/v3/hasadv");
        HttpRequestManager.addCipherReg(".*/tv/flame/info.*");
        HttpRequestManager.addCipherReg(".*strategies/check*");

        super.onCreate();

        if (AppConfig.shouldLog()) {
            Logger.setDebugMode(true);
        } else {
            Logger.setDebugMode(false);
        }

        // Both URLContainer and UrlContainerForMarket choose their server set from the same
        // useOfficialInterface flag.
        URLContainer.initServer(AppConfig.useOfficialInterface());
        TVRes.initRes();
        // Resets the stored cookie refresh time to an empty string on every process start.
        clearRefreshCookieTime();
        initRecommend();

        // GUID and GDID are set before the market server init and statistics parameters that
        // follow.
        UrlContainerForMarket.GUID = CommonUnitil.getGUID(mContext);
        UrlContainerForMarket.GDID = CommonUnitil.getGDID(mContext);
        UrlContainerForMarket.initServer(AppConfig.useOfficialInterface());
        try {
            // The version name of this package feeds the market statistics parameters; a missing
            // package is only printed.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            UrlContainerForMarket.getStatisticsParameter(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //应用市场初始化
        try {
            // Runs only in the process whose name equals the package name; Exception and Error are
            // both caught, so a market init failure does not stop the rest of onCreate.
            if (isSameProcess(this, this.getApplicationInfo().packageName)) {
                Logger.d(TAG, "!!==!! initConfig--### current process name is " + this.getApplicationInfo().packageName);
                //只在主进程中初始化商店相关内容
                AppsComponentService.getInstance().setStatisFromValue("tv");
                // This app and the market package are added to the market component's filter list
                // before init.
                AppsComponentService.getInstance().addFilterApps(getPackageName());
                AppsComponentService.getInstance().addFilterApps("com.youku.tv.app.market");
                AppsComponentService.getInstance().init(mContext);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        UIMessageDispatchCenter.getInstance().setContext(mContext);

        // Takes a snapshot of connectivity into the shared mCurrNetwork flags.
        checkNetworkState();
        checkUpdateArea();
        // Tip counters are reset on every start, while the remote quality config is fetched only
        // in the main process.
        Util4SwitchQuality.resetTipTimes();
        if (isSameProcess(this, getApplicationInfo().packageName)) {
            updateConfigSwitchQuality();
        }
        // The plugin helper gets onCreate last, after all of the app's own setup;
        // attachBaseContext hands it the base context earlier.
        PluginHelper.getInstance().applicationOnCreate(getBaseContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The plugin helper sees the base context before super.attachBaseContext stores it.
        PluginHelper.getInstance().applicationAttachBaseContext(base);
        super.attachBaseContext(base);
    }

    /**
     * Sets all four mCurrNetwork flags each time. Any connected network that is not WIFI is
     * recorded as ethernet, and when disconnected all flags are cleared except
     * networkDisconnected.
     */
    private void checkNetworkState() {
        NetStateManager netStateManager = new NetStateManager(getApplicationContext());
        boolean isNetworkConnected = netStateManager.isNetworkConnected();
        if (isNetworkConnected) {
            YoukuTVBaseApplication.mCurrNetwork.networkDisconnected = false;
            YoukuTVBaseApplication.mCurrNetwork.networkAvailable = true;
            NetType type = netStateManager.getAPNType();
            Logger.d(TAG, "checkAndDispatchNetworkState, type = " + type);
            if (type == NetType.WIFI) {
                YoukuTVBaseApplication.mCurrNetwork.wifiConnected = true;
                YoukuTVBaseApplication.mCurrNetwork.ethernetConnected = false;
            } else {
                YoukuTVBaseApplication.mCurrNetwork.wifiConnected = false;
                YoukuTVBaseApplication.mCurrNetwork.ethernetConnected = true;
            }
        } else {
            Logger.d(TAG, "checkAndDispatchNetworkState, networkDisconnected");
            YoukuTVBaseApplication.mCurrNetwork.networkDisconnected = true;
            YoukuTVBaseApplication.mCurrNetwork.networkAvailable = false;
            YoukuTVBaseApplication.mCurrNetwork.wifiConnected = false;
            YoukuTVBaseApplication.mCurrNetwork.ethernetConnected = false;
        }
    }

    /**
     * If native areas were never loaded, AreasService starts with the extra set to false.
     * Otherwise it starts, with the extra true, only when checkIsNeedToUpdateArea reports more
     * than a week since the last request.
     */
    private void checkUpdateArea() {
        Logger.d(TAG, "checkUpdateArea");
        final boolean hasLoadNativeAreas = getPreferenceBoolean(Settings.HAS_LOAD_NATIVE_AREAS, false);
        // 没有加载过本地区域时，去请求区域数据
        if (!hasLoadNativeAreas) {
            Intent i = new Intent(getApplicationContext(), AreasService.class);
            i.putExtra(Settings.HAS_LOAD_NATIVE_AREAS, hasLoadNativeAreas);
            startService(i);
        } else {
            boolean isNeedToUpdateArea = checkIsNeedToUpdateArea();
            if (isNeedToUpdateArea) {
                Intent i = new Intent(getApplicationContext(), AreasService.class);
                i.putExtra(Settings.HAS_LOAD_NATIVE_AREAS, isNeedToUpdateArea);
                startService(i);
            }
        }
    }

    private boolean checkIsNeedToUpdateArea() {
        // Both times are whole hours since the epoch. A missing preference defaults to the current
        // hour, giving a difference of 0 and false. Example: stored 100 and now 269 gives 169 >
        // 168, so true; now 268 gives 168, so false.
        long lastRequestTime = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong(Settings.AREA_REQUESTED_TIME, System.currentTimeMillis() / 3600000);
        long now = System.currentTimeMillis() / 3600000;
        return (now - lastRequestTime) > 24 * 7;
    }

    /**
     * Replaces the process-wide handler while keeping the old one. It writes the crash time and
     * stack trace to a file in the app's files directory, opens that file with a text viewer, then
     * always passes the crash to the previous handler. Errors while writing are only printed.
     */
    private void attachExceptionHandler() {
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            @SuppressLint("WorldReadableFiles")
            public void uncaughtException(Thread thread, Throwable ex) {
                String filename = "00_" + getPackageName() + "_crash.log.txt";
                try {
                    // Removes an old log, then creates the file through openFileOutput before the
                    // PrintStream reopens it by path.
                    getFileStreamPath(filename).delete();
                    openFileOutput(filename, MODE_WORLD_READABLE);
                    File f = getFileStreamPath(filename);
                    f.createNewFile();
                    PrintStream ps = new PrintStream(f);
                    ps.append("crash at: " + new Date().toString());
                    ps.append("\n");
                    ps.flush();
                    ex.printStackTrace(ps);
                    // for debug
                    ex.printStackTrace();
                    ps.flush();
                    ps.close();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(f), "text/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        });
    }

    void npe() {
        String s = null;
        if (s.length() > 0) {
        }
    }

    /**
     * Counts lines the main Looper prints; the Looper logs one line when a message starts
     * dispatching and one when it finishes, so odd counts are starts and even counts are ends.
     */
    private int sLoopTick; // 主线程Message派发计数
    protected long sLastLoopTime;

    private void logLooperMessage() {

        sLoopTick = 0;
        // On odd ticks the start time is stored; on even ticks the Looper's text is replaced by
        // the elapsed time. Example: a start at 1000 ms and an end at 1016 ms prints "ELAPSE: 16".
        Looper.getMainLooper().setMessageLogging(new LogPrinter(Log.DEBUG, "Youku") {

            @Override
            public void println(String x) {
                sLoopTick++;
                long elaspsedTime = SystemClock.elapsedRealtime();
                // 每两条日志打印一次消息处理耗时
                if (sLoopTick % 2 == 0) {
                    long diff = elaspsedTime - sLastLoopTime;
                    x = "ELAPSE: " + diff;
                } else {
                    sLastLoopTime = elaspsedTime;
                }

                super.println(x);
            }

        });
    }

    private void clearRefreshCookieTime() {
        putPreferenceString("refresh_cookie_time", "");
    }

    /**
     * 获取视频格式
     */
    public static String getFormat(String videotype) {
        // Null or empty input, as judged by YoukuUtil.isNull, gives "". Exact matches for 3GPHD,
        // MP4, 3GP and FLV are returned as given. Any other string containing "6" becomes "6",
        // e.g. "6,1" or "16", and everything else, such as "7", is returned unchanged.
        String format = "";
        if (!YoukuUtil.isNull(videotype)) {
            if (videotype.equals(Youku.FORMAT_3GPHD)) { // 3gphd格式,高清
                format = videotype;
                Logger.d(TAG, "3gphd");
            } else if (videotype.equals(Youku.FORMAT_MP4)) { // mp4格式,超清
                format = videotype;
                Logger.d(TAG, "mp4");
            } else if (FORMAT_3GP.equals(videotype)) { // 3gp格式,标清
                format = videotype;
                Logger.d(TAG, "3gp");
            } else if (FORMAT_FLV.equals(videotype)) {
                format = videotype;
                Logger.d(TAG, "flv");
            } else if (videotype.contains(FORMAT_M3U8)) {
                Logger.d(TAG, "m3u8");
                format = FORMAT_M3U8;
            } else {
                format = videotype;
            }
        }
        return format;
    }

    /**
     * Unlike the other short overloads, this one passes null cats, which becomes "cat_is_null" in
     * the Intent. The others default to "no_cats", level -1, no video list and not live.
     */
    public static void goPlayer(Context context, PlayHistory ph, int level) {
        goPlayer(context, ph, null, null, level, null, false);
    }

    public static void goPlayer(Context context, PlayHistory ph) {
        goPlayer(context, ph, "no_cats");
    }

    public static void goPlayer(Context context, PlayHistory ph, boolean isLive) {
        goPlayer(context, ph, "no_cats", isLive);
    }

    public static void goPlayer(Context context, PlayHistory ph, ArrayList<ItemVideo> videoList) {
        goPlayer(context, ph, "no_cats", null, -1, videoList, false);
    }

    public static void goPlayer(Context context, PlayHistory ph, String cats, boolean isLive) {
        goPlayer(context, ph, cats, null, -1, null, isLive);
    }

    public static void goPlayer(Context context, PlayHistory ph, String cats) {
        goPlayer(context, ph, cats, null, -1, null, false);
    }

    public static void goPlayer(Context context, PlayHistory ph, String cats, int level) {
        goPlayer(context, ph, cats, null, level, null, false);
    }

    public static void goPlayer(Context context, PlayHistory ph, String cats, String from) {
        goPlayer(context, ph, cats, from, -1, null, false);
    }

    public static void goPlayer(Context context, PlayHistory ph, String cats, String from, int level, ArrayList<ItemVideo> videoList) {
        goPlayer(context, ph, cats, from, level, videoList, false);
    }

    /**
     * ph must be non-null because it is dereferenced for logging. The three player callbacks are
     * set statically on the player activity on each call, so the most recent launch's callbacks
     * and video list replace any earlier ones. In the cooperation mode the Intent gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void goPlayer(Context context, PlayHistory ph, String cats, String from, int level, ArrayList<ItemVideo> videoList, boolean isLive) {
        Intent i = new Intent();
        i.setClassName(context, className);
        Logger.d("YouKu.goPlayer", ph.getVideoid() + "===" + ph.getTitle() + "===");

        i.putExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY, ph);
        if (From.from == "youku_corperation") {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Null cats becomes "cat_is_null".
        i.putExtra("cat", cats != null ? cats : "cat_is_null");
        i.putExtra("islive", isLive);
        i.putExtra("level", level);

        // Each callback builds a new service on the application context mContext, so they do not
        // hold the launching activity.
        YoukuTVPlayerActivity.setImplPlayRecord(new IPlayRecord() {

            @Override
            public PlayHistory checkRecord(String videoId) {
                Logger.d(TAG, "vid==" + videoId);
                PlayHistoryService history = new PlayHistoryService(mContext);
                return history.getHistoryByvideoid(videoId);
            }

            @Override
            public void addRecord(PlayHistory history) {
                PlayHistoryService service = new PlayHistoryService(mContext);
                service.addToPlayHistory(history);

                // Adding a history entry always writes it locally; the cooperation broadcast goes
                // out only when isSendBroadcast agrees.
                if (isSendBroadcast(mContext, history)) {
                    CooperationBroadcastReceiver.sendBroadcastToCorperation(mContext, history);
                }
            }

        });

        YoukuTVPlayerActivity.setImplCollectVideo(new ICollectVideo() {

            @Override
            public void removeCollection(String videoId) {
                UserFavoriteService ufs = new UserFavoriteService(mContext);
                ufs.remove(videoId);
            }

            @Override
            public boolean checkCollection(String videoId) {
                UserFavoriteService ufs = new UserFavoriteService(mContext);
                return ufs.exist(videoId);
            }

            @Override
            public void addCollection(Favorite favorite) {
                UserFavoriteService ufs = new UserFavoriteService(mContext);
                ufs.addToMyFavorite(favorite);
            }

        });

        // The anonymous class captures this call's videoList, which may be null.
        YoukuTVPlayerActivity.setImplVideoList(new IVideoList() {

            @Override
            public ArrayList<ItemVideo> getVideoList() {
                return videoList;
            }

        });

        // Statistics run before the launch so the KEY_VV_FROM extra is already in the Intent.
        perparePlayStatics(context, i);

        startActivity(context, i);
    }

    /**
     * The caller builds the Intent. Only the favorites callback is installed; setImplPlayRecord
     * and setImplVideoList are not called here.
     */
    public static void goSerialPlayer(Context context, Intent intent) {
        YoukuTVPlayerActivity.setImplCollectVideo(new ICollectVideo() {

            @Override
            public void removeCollection(String videoId) {
                UserFavoriteService ufs = new UserFavoriteService(mContext);
                ufs.remove(videoId);
            }

            @Override
            public boolean checkCollection(String videoId) {
                UserFavoriteService ufs = new UserFavoriteService(mContext);
                return ufs.exist(videoId);
            }

            @Override
            public void addCollection(Favorite favorite) {
                UserFavoriteService ufs = new UserFavoriteService(mContext);
                ufs.addToMyFavorite(favorite);
            }

        });

        perparePlayStatics(context, intent);

        startActivity(context, intent);
    }

    /**
     * Acts only for a TVBaseActivity with a non-empty page-reference list. The last view source is
     * added as an extra only when non-empty, but sendVVStat is sent whenever the list is
     * non-empty.
     */
    private static void perparePlayStatics(Context context, Intent intent) {
        if (context instanceof TVBaseActivity) {
            TVBaseActivity ac = (TVBaseActivity) context;
            ArrayList<TVBaseActivity.PageRef> refList = ac.getPageRef();
            if (refList != null && refList.size() > 0) {
                String vvFrom = StatUtils.getLastVVRef(refList);
                if (!TextUtils.isEmpty(vvFrom)) {
                    Logger.i(TAG, "lastVVRef:" + vvFrom);
                    intent.putExtra(YoukuTVPlayerActivity.KEY_VV_FROM, vvFrom);
                }
                StatUtils.sendVVStat(context, refList);
            }
        }
    }

    /**
     * True only when the cooperation mode or the pid check passes and the history has a non-empty
     * show id that differs from its video id. Example: show "a" with video "b" passes, while show
     * "a" with video "a" does not.
     */
    private static boolean isSendBroadcast(Context context, PlayHistory history) {
        boolean isPid = From.from == "youku_corperation" || TVAdapter.isPid(context, R.string.pid_haixin);

        boolean isShowVideo;
        if (!TextUtils.isEmpty(history.getShowid()) && !history.getShowid().equals(history.getVideoid())) {
            isShowVideo = true;
        } else {
            isShowVideo = false;
        }

        return isPid && isShowVideo;
    }

    /**
     * Builds the start statistics URL from the VVBeginUrl extra and sends it with an asynchronous
     * StatisticsTask; playerEnd does the same with VVEndUrl.
     */
    public static void playerBegin(Intent intent) {
        String url = URLContainer.getStatVVBegin(intent.getStringExtra("VVBeginUrl"));
        StatisticsTask st = new StatisticsTask(url, mContext);
        st.execute();
    }

    public static void playerEnd(Intent intent) {
        String url = URLContainer.getStatVVEnd(intent.getStringExtra("VVEndUrl"));
        StatisticsTask st = new StatisticsTask(url, mContext);
        st.execute();
    }

    /**
     * 清空List
     *
     * @param l
     */
    public static void clearList(List l) {
        // Null lists are ignored.
        if (l != null) {
            l.clear();
        }
    }

    /**
     * Null, blank, or "null" in any case after trimming returns "NullString"; other values come
     * back untrimmed, so " a " stays " a ".
     */
    public static String getValidateString(String value) {
        //净化字符串
        if (value == null || value.trim().equals("")
                || value.trim().equalsIgnoreCase("null")) {
            value = "NullString";
        }
        return value;
    }

    /**
     * After the player-type and multiscreen defaults are set, defaultSettingKey and
     * defaultSettingValue are walked as parallel arrays by index. A key is written only when it is
     * missing or empty, so existing user choices are kept.
     */
    public static void initHomeSettingPreferencesFile() {
        HomeSettingActivity.setDefaultPlayerType();
        HomeSettingActivity.setDefaultMultiScreenSwitch();
        for (int i = 0; i < HomeSettingActivity.defaultSettingKey.length; i++) {
            String curKey = HomeSettingActivity.defaultSettingKey[i];
            if (!preferenceContains(curKey) || TextUtils.isEmpty(getPreferenceString(curKey))) {
                putPreferenceString(curKey, HomeSettingActivity.defaultSettingValue[i].getValue());
                Logger.d(TAG, "initHomeSettingPreferencesFile key:" + curKey + " value:" + HomeSettingActivity.defaultSettingValue[i].getValue());
            }
        }
    }

    /**
     * The save path must be set before any save. readRecommend returns null here, so mRecommend
     * starts as a new Recommend182.
     */
    private void initRecommend() {
        initRecommendPath();
        Recommend182 r = readRecommend();
        if (r != null) {
            mRecommend = r;
        } else {
            mRecommend = new Recommend182();
        }
    }

    private void initRecommendPath() {
        mRecommendSavePath = getCacheDir() + "/Recommend";
    }

    /**
     * With no internet, only the no-network dialog is shown. Otherwise the HISTORY_VV page
     * reference is set on the activity before goPlayer, so the launch and its statistics carry
     * that tag; a failing stat call is only printed.
     */
    public static void playHistoryvideo(BaseActivity activity, PlayHistory columnData) {
        if (Util.hasInternet()) {

            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("类型", "历史");
                umengStat(activity, "USER_CENTER_OPT", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TVBaseActivity.PageRef ref = new TVBaseActivity.PageRef();
            ref.tag = "HISTORY_VV";
            activity.setCurPageRef(ref);
            goPlayer(activity, columnData);
        } else {
            activity.showNoNetworkCancelDialog();
        }
    }

    /**
     * Lazy fallback for when mRecommend is null; it never returns null.
     */
    public static Recommend182 getRecommend() {
        if (mRecommend == null) {
            Recommend182 r = readRecommend();
            if (r != null) {
                mRecommend = r;
            } else {
                mRecommend = new Recommend182();
            }
        }
        return mRecommend;
    }

    /**
     * Null is rejected with false and the cache is left alone. Otherwise the object is saved to
     * mRecommendSavePath and cached, and the method returns true whatever saveObj returned.
     */
    public static boolean setRecommend(Recommend182 recommend) {
        boolean flag;
        if (recommend == null) {
            flag = false;
        } else {
            saveRecommend(recommend);
            mRecommend = recommend;
            flag = true;
        }
        return flag;
    }

    private static boolean saveRecommend(Recommend182 recommend) {
        return Utils.saveObj(mRecommendSavePath, recommend);
    }

    private static Recommend182 readRecommend() {
        return null;
    }

    /**
     * @param account 在[收藏，关注，历史]里均匹配是否存在
     */
    public static boolean isExistLocalData(String account) {
        // All three lookups run before the OR so that each result can be logged; true if the
        // account appears in any of them.
        MyFavoritesDatabase myFavoritesDatabase = new MyFavoritesDatabase(mContext);
        MyConcernsDatabase myConcernsDatabase = new MyConcernsDatabase(mContext);
        PlayHistoryDatabase playHistoryDatabase = new PlayHistoryDatabase(mContext);

        boolean isExistUserFavoriteVideo = myFavoritesDatabase.existAccount(account);
        boolean isExistUserFavoriteShow = myConcernsDatabase.existAccount(account);
        boolean isExistUserHistory = playHistoryDatabase.existAccount(account);

        Logger.d(TAG, "isExistUserFavoriteVideo=" + isExistUserFavoriteVideo + " , isExistUserFavoriteShow="
                + isExistUserFavoriteShow + " , isExistUserHistory=" + isExistUserHistory);

        return isExistUserFavoriteVideo || isExistUserFavoriteShow || isExistUserHistory;
    }

    /**
     * 应用商店apk包名
     */
    private static final String YOUKU_TV_MARKET = "com.youku.tv.app.market";

    /**
     * 跳转到应用商店；未安装时先下载，安装完成后再跳转
     */
    public static void callMarket(final Context ctx, final String toPage, final String params) {
        // If the market is installed, the call goes straight to it. Otherwise, with a non-empty
        // store URL, ctx must be an Activity for the cast. A download dialog is shown, and an
        // observer repeats the market call once the market package is added. With an empty URL
        // nothing happens.
        App marketApp = AppsComponentService.getInstance().findApp(YOUKU_TV_MARKET);
        if (marketApp != null) {
            AppsComponentService.getInstance().callMarket(ctx, toPage, params);
        } else {
            String downLoadUrl = InitData.getInstance(null).mRecommendApp.store_url;
            if (!TextUtils.isEmpty(downLoadUrl)) {
                Activity act = ((Activity) ctx);
                final AppUpdateManager appUpdate = new AppUpdateManager(act);
                appUpdate.setDownloadUrl(downLoadUrl);
                appUpdate.setFinishActivity(false);
                appUpdate.setShowToastOnIncomplete(false);// 设置下载失败toast不弹出
                appUpdate.setUpdateStateListener(new AppUpdateManager.UpdateStateListener() {
                    @Override
                    public void updateStateChanged(int state) {
                        // The progress dialog is dismissed on both finish and failure; other
                        // states leave it up.
                        switch (state) {
                            case AppUpdateManager.STATE_FINISHED:
                            case AppUpdateManager.STATE_FAILED:
                                appUpdate.dismissProgressDialog();
                                break;
                        }
                    }
                });
                appUpdate.downloadDialog("下载优酷市场...", true, "正在下载应用市场", "下载失败，请稍后重试，10秒后将自动返回优酷 。");
                AppsComponentService.getInstance().registerObserver(new IAppExcutorObserver() {

                    @Override
                    public void notifyAppChanged(List<App> allApps, String pkgName, String action) {
                        // Guards against a null or empty action before equals is called on it.
                        if (TextUtils.isEmpty(action)) {
                            return;
                        }
                        if (action.equals(Intent.ACTION_PACKAGE_ADDED) && pkgName.equals(
                                YOUKU_TV_MARKET)) {
                            AppsComponentService.getInstance().callMarket(ctx, toPage, params);
                        }
                    }
                });
            }
        }
    }

    /**
     * 动态更新播放配置的策略设置
     */
    private void updateConfigSwitchQuality() {
        try {
            // The timestamp query and the disabled ETag cache make each start fetch a fresh copy,
            // with 5-second connect and read timeouts. A non-null result is applied through
            // setConfigSwitchQuality. Failures and parse exceptions are logged and set pdc to
            // null, and setup exceptions are only logged.
            HttpRequestManager<SwitchQuality> task = new HttpRequestManager<SwitchQuality>();
            HttpIntent intent = new HttpIntent("http://dl.tv-config.example/android/tv/switch_quality.json?t=" + System.currentTimeMillis());
            intent.putExtra("connect_timeout", CONN_TIMEOUT);//网络连接超时5秒
            intent.putExtra("read_timeout", CONN_TIMEOUT);//网络读取超时5秒
            task.setUseEtagCache(false);
            task.request(intent, new IHttpRequest.IHttpRequestCallBack<SwitchQuality>() {
                @Override
                public void onSuccess(HttpRequestManager<SwitchQuality> response) {
                    try {
                        SwitchQuality sq = response.getDataObject();
                        if (sq != null) {
                            setConfigSwitchQuality(sq);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "!!!==!!! updateConfigSwitchQuality onSuccess Exception:" + e);
                        e.printStackTrace();
                        pdc = null;
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    Logger.e(TAG, "!!!==!!! updateConfigSwitchQuality onFailed " + errorMessage);
                    pdc = null;
                }
            }, SwitchQuality.class);
        } catch (Exception e) {
            Logger.e(TAG, "!!!==!!! updateConfigSwitchQuality Exception:" + e);
            e.printStackTrace();
        }

    }

    /**
     * Copies the numeric thresholds as they are; integer flags become booleans where only 1 means
     * true, so a tipUpOnly of 2 gives false.
     */
    private void setConfigSwitchQuality(SwitchQuality sq) {
        ConfigSwitchQuality.threPlayTimes = sq.threPlayTimes;
        ConfigSwitchQuality.threPlayDuration4SaveSpeed = sq.threPlayDuration4SaveSpeed;
        ConfigSwitchQuality.threPlayDuration4UpQuality = sq.threPlayDuration4UpQuality;

        ConfigSwitchQuality.threLoadingTime = sq.threLoadingTime;
        ConfigSwitchQuality.threCountTips = sq.threCountTips;
        ConfigSwitchQuality.threCountTipsPerPlay = sq.threCountTipsPerPlay;

        ConfigSwitchQuality.minNetspeedHD2 = sq.minNetspeedHD2;
        ConfigSwitchQuality.minNetspeedMP4 = sq.minNetspeedMP4;

        ConfigSwitchQuality.tipSwitchQuality = sq.tipSwitchQuality == 1;
        ConfigSwitchQuality.tipUpOnly = sq.tipUpOnly == 1;
        ConfigSwitchQuality.tipDownOnly = sq.tipDownOnly == 1;
        ConfigSwitchQuality.tipUpAndDown = sq.tipUpAndDown == 1;

        ConfigSwitchQuality.displayTime = sq.displayTime;

        ConfigSwitchQuality.switchSingleOnly = sq.switchSingleOnly == 1;

        Logger.e(TAG, "!!!==!!! ConfigSwitchQuality=" + ConfigSwitchQuality.displayTime);
        Logger.e(TAG, "!!!==!!! ConfigSwitchQuality switchSingleOnly=" + ConfigSwitchQuality.switchSingleOnly);
    }

    /**
     * Allowed only when this app is not the current home app, the boot-up setting is off, and
     * fewer than 2 shows are recorded. Counts 0 and 1 pass; 2 stops it.
     */
    public static boolean canShowBootupDialog() {
        boolean isSettingBootupOn = isSettingBootupOn();
        int showCounts = getPreferenceInt(KEY_SHOW_COUNTS_BOOTUP_DIALOG);
        boolean isApp = !Utils.isCurrentAppHome(mContext);
        Logger.d(TAG, "canShowBootUpDialog isSettingBootupOn=" + isSettingBootupOn
                        + " showCounts=" + showCounts + " isApp=" + isApp
        );
        return isApp && !isSettingBootupOn && showCounts < MAX_SHOW_COUNTS_BOOTUP_DIALOG;
    }

    /**
     * Adds one to the stored count; calling it after each display is what makes
     * canShowBootupDialog stop at MAX_SHOW_COUNTS_BOOTUP_DIALOG.
     */
    public static void saveBootupDialogShowCounts() {
        int showCounts = getPreferenceInt(KEY_SHOW_COUNTS_BOOTUP_DIALOG);
        showCounts = showCounts + 1;
        putPreferenceInt(KEY_SHOW_COUNTS_BOOTUP_DIALOG, showCounts);
    }
}
