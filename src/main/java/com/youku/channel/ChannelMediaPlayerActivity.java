/*
 * Plays a feed of channels on a TV screen, one video after another. getChannels loads the channel
 * list into the static ChannelData, and getVideoList then pages each channel's videos through one
 * PagingRequestManager per channel into ChannelData.videoList. Two Galleries sit on top of the
 * player: channelGallery for channels and listGallery for thumbnails. Left/right key-downs move
 * curIndexOfChannel or curIndexOfList and stop playback at once, while key-ups schedule a runnable
 * that loads or plays only after 3 s without another release. A "light" layer hides the controls
 * after 30 s without key input. Handler messages, network callbacks, key handlers and both
 * adapters all read and write the same index and size fields, so getChannels must fill
 * ChannelData.channels before any getCid or getIndexOfChannel call can work.
 */
package com.youku.channel;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Logger;
import com.baseproject.utils.Util;
import com.youku.lib.data.Settings;
import com.youku.lib.http.PagingRequestManager;
import com.youku.lib.http.URLContainer;
import com.youku.lib.image.BitmapManager;
import com.youku.lib.util.DialogManager;
import com.youku.lib.util.RetryTime;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.m3u8.M3u8ProxyWebServer;
import com.youku.m3u8.ProxyConfig;
import com.youku.m3u8.ServerRunner;
import com.youku.m3u8.YoukuHTTPD;
import com.youku.player.data.PlayData;
import com.youku.player.media.AudioManager_TV;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优酷频道播放页面
 */

public class ChannelMediaPlayerActivity extends BaseMediaPlayerActivity {

    /**
     * Passed as the fourth argument of URLContainer.getChannelItemListUrl when a channel's paged
     * list request is built in getVideoList.
     */
    public static final String OB_CHANNEL_ITEMLIST = "1";
    /**
     * Passed as the third argument of URLContainer.getChannelItemListUrl, next to the "<page>"
     * placeholder.
     */
    public static final int PZ_CHANNEL_ITEMLIST = 100;
    /**
     * Limit given to both RetryTime counters; channelFailed and videoListFailed retry only while
     * the counter is still above zero after decrease().
     */
    public static final int RETRYTIMES = 3;
    /**
     * Failure budget for getChannels, reset on success, when the no-network dialog is shown, and
     * when the give-up dialog is shown.
     */
    private RetryTime retrytimeOfChannels;
    /**
     * Failure budget for the current channel's list requests; failures of other channels' requests
     * never touch it.
     */
    private RetryTime retrytimeOfVideoList;
    /**
     * Set from the parsed channel results in channelSuccess; ChannelAdapter reports it as its
     * count, and keyDownOnChannelRight clamps against it.
     */
    private int sizeOfChannels;// 频道个数
    /**
     * Number of cached items of the current channel, refreshed in toPlay and videoListAvailable.
     * Stays 0 until the first list arrives, which several guards treat as "nothing to navigate".
     */
    private int sizeOfVideoList;// 列表个数

    private TextView title;
    private RelativeLayout layoutBg;// 背景
    private FrameLayout layerMain;// 主控制层
    private RelativeLayout layerLoading;
    private RelativeLayout layerLight;
    private Gallery listGallery;// 列表
    // 左控制层
    private RelativeLayout layoutLeft;
    private Gallery channelGallery;// 频道列表
    // 右控制层
    private RelativeLayout layoutRight;
    private TextView txvVideoTitle;// 视频标题

    private AudioManager_TV mAudioManager_TV;

    protected final String TAG = "ChannelMediaPlayerActivity";

    /**
     * Milliseconds of no key input before lightTurnOff shows the light layer and so hides the
     * controls.
     */
    private final int maxUIShowTime = 30 * 1000;
    /**
     * Set on every dispatched key; lightTurnOff treats a non-zero value as "input since the last
     * check" and clears it when it reschedules.
     */
    private long lastInteractTime = 0;
    /**
     * Quiet period after a left/right release before delayForChannel or delayForList acts, so
     * several fast presses produce a single load or play.
     */
    private final int maxIdleTime = 3 * 1000;// 允许的最大空闲时间
    /**
     * Release time of the last left/right key on the channel row, or 0 once delayForChannel has
     * consumed it; lastSwitchTime_list does the same for the list row.
     */
    private long lastSwitchTime_channel = 0;
    private long lastSwitchTime_list = 0;

    /**
     * Direction of the last left/right release per row, and -1 before any release; the delayed
     * runnables switch on it.
     */
    private int lastKeyCode_channel = -1;
    private int lastKeyCode_list = -1;
    /**
     * Gallery that had focus when recordFocusView last ran; restoreFocusView sends focus back to
     * the channel row only when this is channelGallery.
     */
    private View lastFocusView = null;
    /**
     * Index into ChannelData.channels.results and ChannelData.videoList, and also into managers.
     */
    private int curIndexOfChannel = 0;
    /**
     * Position of the playing item inside the current channel's cached list. It can sit one past
     * the end while the next page is awaited.
     */
    private int curIndexOfList = 0;
    private final int defaultPgNumOfList = 1;
    /**
     * Page counter reset to 1 on channel change or replay and bumped when the end of the cached
     * list is passed.
     */
    private int curPgNumOfList = defaultPgNumOfList;
    /**
     * One pager per channel index, created with sizeOfChannels null slots on the first list
     * request; a slot stays null until that channel's list is requested.
     */
    private ArrayList<PagingRequestManager> managers;

    /**
     * Rebuilt in each onResume and handed to the base class with setMHandler; it receives
     * ON_COMPLETION, 257 and RESTORE_FOCUS and runs all the delayed runnables.
     */
    private Handler mHandler = null;

    protected static final int RESTORE_FOCUS = 0x0000;

    private int volumeStep = 1;


    /**
     * Timestamp taken in onCreate and used as the id string that ties the stay-time begin call to
     * the end call in onDestroy.
     */
    private long stayFlag = 0;

    public ChannelMediaPlayerActivity() {
        // The counters are built at construction, so they exist before any network callback can
        // decrease or reset them.
        initRetryTimes();
    }

    public void initRetryTimes() {
        this.retrytimeOfChannels = new RetryTime(RETRYTIMES);
        this.retrytimeOfVideoList = new RetryTime(RETRYTIMES);
    }

    /**
     * Callers must run this before anything posts to mHandler; onResume calls it before arming
     * lightTurnOff and before getChannels.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // ON_COMPLETION moves to the next item. Past the last cached item it replays the
                // channel from its first item; otherwise it prefetches, updates title and
                // thumbnail and plays. Example: 100 cached, item 99 ends, index becomes 100, 100
                // >= 100, so playAgain runs. Message 257 brings the controls back and then records
                // the focused gallery.
                switch (msg.what) {
                    // 播放完成
                    case ON_COMPLETION:
                        releaseMediaPlayer();
                        curIndexOfList++;
                        if (sizeOfVideoList > 0
                                && curIndexOfList >= sizeOfVideoList) {// 结束
                            playAgain();
                        } else {
                            checkCurIndexOfList();
                            // 播放下一个
                            txvVideoTitle.setText(ChannelData.videoList.get(curIndexOfChannel).get(curIndexOfList).showname);
                            listGallery.setSelection(curIndexOfList);
                            ui.showPlayerDefaultLayer();
                            playNext();
                        }
                        break;
                    // 开灯
                    case 257:
                        turnOn();
                        recordFocusView();
                        break;
                    case RESTORE_FOCUS:
                        restoreFocusView();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Resets page and index to the start and refreshes the galleries, then plays the current
     * channel from its cached list. toPlay needs that channel's list already in
     * ChannelData.videoList.
     */
    public void playAgain() {
        Logger.d(TAG, "playAgain");
        curPgNumOfList = defaultPgNumOfList;
        curIndexOfList = 0;
        reInitUI();
        toPlay(getCid(curIndexOfChannel));
    }

    /**
     * 开启 proxy server
     */
    public void startProxyServer() {
        // Points the static YoukuHTTPD directories at this app's cache directory, with a "tmp"
        // subfolder created when absent. It then runs an M3u8ProxyWebServer on the loopback
        // address at ProxyConfig.localPort through ServerRunner.
        Log.e(TAG, "== startProxyServer....");

        YoukuHTTPD.tmpDir = this.getCacheDir().getAbsoluteFile() + "/tmp";
        // 检查临时文件夹是否存在，否则创建新的
        if (!(new File(YoukuHTTPD.tmpDir)).exists()) {
            new File(YoukuHTTPD.tmpDir).mkdirs();
        }

        File rootDir = this.getCacheDir().getAbsoluteFile();
        YoukuHTTPD.rootDir = rootDir.getAbsolutePath();
        server = new M3u8ProxyWebServer("127.0.0.1",
                ProxyConfig.localPort, rootDir, false);
        ServerRunner.executeInstance(server);
    }

    /**
     * Proxy server owned by this instance; it is null when proxy mode is off or after stopServer.
     */
    YoukuHTTPD server;

    /**
     * Any exception from stop() is printed and swallowed, so the reference is cleared either way
     * and a later start does not see a stale server.
     */
    private void stopServer() {
        if (server != null) {
            try {
                server.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            server = null;
        }

    }

    private boolean isUsePlayerProxy = false;

    /**
     * In compatible player mode the local proxy is restarted before super.onCreate runs.
     * stopServer first drops any server this instance still holds. The method then sets the
     * layout, background and title and begins the stay-time stat.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 兼容方案，尝试播放优酷代理m3u8列表，代理的m3u8列表工作在本机
        isUsePlayerProxy = Youku.getPreferenceString("setting_player_type")
                .equals(Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue());
        if (isUsePlayerProxy) {
            stopServer();
            startProxyServer();
        }

        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");

        setContentView(R.layout.channel_activity);

        layoutBg = (RelativeLayout) findViewById(R.id.mainframe);
        layoutBg.setBackgroundDrawable(BitmapManager.getBackgroundDrawable(R.drawable.bg));

        TextView title = (TextView) findViewById(R.id.left_title);
        title.setText(R.string.lib_menu_youku_channel);

        // Same value is passed to the stat end call in onDestroy, so both calls refer to one
        // session.
        stayFlag = System.currentTimeMillis();
        HashMap<String, String> kv = new HashMap<String, String>();
        kv.put("位置", "优酷频道页");
        Youku.umengStatBegin(this, "YOUKU_CHANNEL_STAY_TIME", kv, "" + stayFlag);

        // Gets the image worker for this activity up front; ImageAdapter uses the same call to
        // load thumbnails.
        Youku.getImageWorker(this);
    }

    /**
     * Left empty, so this screen adds no tiny-menu items.
     */
    @Override
    protected void onCreateTinyMenu(BaseActivity.TinyMenu tm) {
    }

    /**
     * Builds a new UI_channel and hands it to the base class as surface container, then binds
     * views and builds the handler. It arms the 30 s hide timer and finally starts fetching
     * channels. Exceptions from initView are only logged, and later code then runs against
     * whatever views were bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logger.d(TAG, "onResume");

        ui = new UI_channel(this);

        Logger.d(TAG, "onResume ui=" + ui);
        this.setSurfaceContainer(ui);

        try {
            initView();
        } catch (Exception e) {
            Logger.d(TAG, "onResume e=" + e);
        }

        initHandler();
        setMHandler(mHandler);

        // First auto-hide of the controls; lightTurnOff pushes itself back while keys keep
        // arriving.
        mHandler.postDelayed(lightTurnOff, maxUIShowTime);

        getChannels();

    }

    /**
     * Leaving the screen pauses playback and then finishes the activity. The finish sits in
     * finally, so it runs even when pause throws.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        try {
            if (mediaPlayer != null)
                mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStop() {
        Logger.d(TAG, "onStop()");
        super.onStop();
    }

    /**
     * The proxy is stopped first, then references are dropped, the stay-time stat is ended, the
     * static channel cache is cleared and the player is released.
     */
    @Override
    protected void onDestroy() {
        stopServer();
        super.onDestroy();
        clearObject();
        Logger.d(TAG, "onDestroy");
        Youku.umengStatEnd(this, "YOUKU_CHANNEL_STAY_TIME", "" + stayFlag);
        // ChannelData fields are static and outlive the activity; clearing them makes the next
        // visit fetch channels and lists again.
        ChannelData.clear();// 静态变量释放
        releaseMediaPlayer();// 释放掉mediaPlayer播放器
    }

    /**
     * Drops retry counters, pagers, view references, gallery adapters and listeners, and the
     * handler with its runnables, so nothing pending can run against this activity after destroy.
     */
    private void clearObject() {
        retrytimeOfChannels = null;
        retrytimeOfVideoList = null;

        if (managers != null) {
            managers.clear();
            managers = null;
        }

        clearView();

        clearGallery();

        clearHandler();

    }

    private void clearView() {
        lastFocusView = null;
        title = null;
        layoutBg = null;
        layoutLeft = null;
        layoutRight = null;
        txvVideoTitle = null;
        layerMain = null;
        layerLoading = null;
        layerLight = null;
    }

    private void clearGallery() {
        if (channelGallery != null) {
            channelGallery.setAdapter(null);
            channelGallery.setOnItemSelectedListener(null);
            channelGallery = null;
        }
        channelAdapter = null;

        if (listGallery != null) {
            listGallery.setAdapter(null);
            listGallery.setOnItemSelectedListener(null);
            listGallery = null;
        }
        listAdapter = null;
    }

    private void clearHandler() {
        if (mHandler != null) {
            // A null token removes every pending message and runnable, including the debounce and
            // hide timers.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        lightTurnOff = null;
        delayForChannel = null;
        delayForList = null;
    }

    /**
     * Every key refreshes lastInteractTime. While the light layer is showing, all keys are
     * consumed and only a release brings the controls back. Otherwise left/right key-downs move
     * the selection, and releases of back/escape leave without an animation. Left/right releases
     * schedule the delayed load or play. All keys except back/escape then go to
     * super.dispatchKeyEvent, which reaches onKeyDown and the galleries.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.d(TAG, "===dispatchKeyEvent====" + event.getKeyCode());
        lastInteractTime = System.currentTimeMillis();
        if (layerLight.getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Logger.d(TAG, "===dispatchKeyEvent====开灯");
                // 淡入
                turnOn();

                // Re-arms the hide timer for 30 s from now.
                mHandler.postDelayed(lightTurnOff, maxUIShowTime);
                // Zeroed so that this run of lightTurnOff calls turnOff at once unless another key
                // arrives first.
                lastInteractTime = 0;
            }
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        keyDown_DPAD_LEFT();
                        this.onVVEnd(false);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        keyDown_DPAD_RIGHT();
                        this.onVVEnd(false);
                        break;
                    default:
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    // BACK falls through to ESCAPE, so both end playback stats and finish.
                    case KeyEvent.KEYCODE_BACK:

                    case KeyEvent.KEYCODE_ESCAPE:
                        this.onVVEnd(false);
                        this.finish();
                        overridePendingTransition(R.anim.none, R.anim.none);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        keyCode_Left_Up(KeyEvent.KEYCODE_DPAD_LEFT);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        keyCode_Right_Up(KeyEvent.KEYCODE_DPAD_RIGHT);
                        break;
                    default:
                        break;
                }
            }
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        Logger.d(TAG, "===onKeyDown====" + keyCode);
        // Up/down only move focus between rows, and their helpers always return true, so these
        // keys are consumed here. Volume keys return false so the system handles volume.
        // Center/Enter reach super.onKeyDown in both branches.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (keyDown_DPAD_UP())
                    return true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (keyDown_DPAD_DOWN())
                    return true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:// 调低音量
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:// 调高音量
                return false;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (listGallery.hasFocus() || channelGallery.hasFocus())
                    return super.onKeyDown(keyCode, event);
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * From the channel row, focus moves up to the thumbnail row and the player gets the bg_frame
     * background. On the thumbnail row only the frame is reapplied.
     */
    private boolean keyDown_DPAD_UP() {

        if (channelGallery.hasFocus()) {
            Logger.d(TAG, "channelGallery.hasFocus()");
            listGallery.setFocusable(true);
            listGallery.requestFocus();
            layerPlayer.setBackgroundResource(R.drawable.bg_frame);
        } else if (listGallery.hasFocus()) {
            Logger.d(TAG, "listGallery.hasFocus()");
            layerPlayer.setBackgroundResource(R.drawable.bg_frame);
        }

        return true;
    }

    /**
     * From the thumbnail row, focus moves down to the channel row and the player frame becomes
     * transparent. On the channel row the current focus is only recorded.
     */
    private boolean keyDown_DPAD_DOWN() {
        if (listGallery.hasFocus()) {
            Logger.d(TAG, "listGallery.hasFocus()");
            channelGallery.setFocusable(true);
            channelGallery.requestFocus();
            layerPlayer.setBackgroundColor(Color.TRANSPARENT);
        } else if (channelGallery.hasFocus()) {
            Logger.d(TAG, "channelGallery.hasFocus()");
            recordFocusView();
        }

        return true;
    }

    /**
     * Routes to the handler of the focused row; nothing happens when neither gallery has focus.
     */
    private void keyDown_DPAD_LEFT() {

        if (channelGallery.hasFocus()) {
            Logger.d(TAG, "channelGallery.hasFocus()");
            keyDownOnChannelLeft();
        } else if (listGallery.hasFocus()) {
            Logger.d(TAG, "listGallery.hasFocus()");
            keyDownOnListLeft();
        }
    }

    private void keyDown_DPAD_RIGHT() {

        if (channelGallery.hasFocus()) {
            Logger.d(TAG, "channelGallery.hasFocus()");
            keyDownOnChannelRight();
        } else if (listGallery.hasFocus()) {
            Logger.d(TAG, "listGallery.hasFocus() sizeOfVideoList==" + sizeOfVideoList);
            keyDownOnListRight();
        }
    }

    private void keyDownOnChannelLeft() {
        // 选上一个频道,并显示默认占位图，获取列表，获取第一个视频播放(不处理音量)
        curIndexOfChannel--;
        // At the first channel the index is clamped back to 0 and nothing else changes. Otherwise
        // playback stops and list position and page reset, the placeholder title and layer show,
        // and the thumbnails reset. The list is fetched and played later by delayForChannel.
        if (curIndexOfChannel < 0) {// 最顶
            curIndexOfChannel = 0;
        } else {
            releaseMediaPlayer();

            curIndexOfList = 0;
            curPgNumOfList = defaultPgNumOfList;
            txvVideoTitle.setText(getString(R.string.channel_default_video_title));
            ui.showPlayerDefaultLayer();
            reInitUI();
        }
    }

    private void keyDownOnChannelRight() {
        // 选下一个频道,并显示默认占位图，获取列表，获取第一个视频播放(不处理音量)
        curIndexOfChannel++;
        // Clamps at sizeOfChannels - 1 in the same way. Example with 5 channels at index 4: the
        // index becomes 5, 5 >= 5, and it is set back to 4 without stopping playback.
        if (curIndexOfChannel >= sizeOfChannels) {// 最底
            curIndexOfChannel = sizeOfChannels - 1;
        } else {
            releaseMediaPlayer();

            curIndexOfList = 0;
            curPgNumOfList = defaultPgNumOfList;
            txvVideoTitle.setText(this.getString(R.string.channel_default_video_title));
            ui.showPlayerDefaultLayer();
            reInitUI();
        }
    }

    private void keyDownOnListLeft() {
        // 停播当前，显示视频标题，播放上一个(不处理音量)
        curIndexOfList--;
        // At the first item the index stays 0. Otherwise playback stops and the previous item's
        // title shows, or the default title if it is not cached. Playing it is left to
        // delayForList after the key release.
        if (curIndexOfList < 0) {// 顶
            curIndexOfList = 0;
        } else {
            releaseMediaPlayer();
            try {
                txvVideoTitle.setText(ChannelData.videoList.get(curIndexOfChannel).get(curIndexOfList).showname);
            } catch (Exception e) {
                txvVideoTitle.setText(this.getString(R.string.channel_default_video_title));
                Logger.d(TAG, "KEYCODE_DPAD_LEFT e=" + e);
            }
            ui.showPlayerDefaultLayer();
        }
    }

    private void keyDownOnListRight() {
        // With no cached items, only the selection is reset so showArrows hides both arrows.
        if (sizeOfVideoList == 0) {
            listGallery.setSelection(0);// 控制箭头显示隐藏
        } else {
            // 停播当前，显示视频标题，播放下一个
            curIndexOfList++;
            // Example with 100 cached at index 99: the index becomes 100, checkCurIndexOfList
            // counts a page and requests it, and then the clamp below sets the index back to 99
            // while the current video keeps playing.
            checkCurIndexOfList();

            if (sizeOfVideoList > 0 && curIndexOfList >= sizeOfVideoList) {
                curIndexOfList = sizeOfVideoList - 1;
            } else {
                releaseMediaPlayer();
                Logger.d(TAG, "ChannelData.videoList:" + ChannelData.videoList);
                try {
                    txvVideoTitle.setText(ChannelData.videoList.get(curIndexOfChannel).get(curIndexOfList).showname);
                } catch (Exception e) {
                    txvVideoTitle.setText(this.getString(R.string.channel_default_video_title));
                    Logger.d(TAG, "KEYCODE_DPAD_RIGHT e=" + e);
                }
                ui.showPlayerDefaultLayer();
            }
        }
    }

    /** 检查第curIndexOfList个视频位置是否有其他视频，没有则获取下一页 **/
    private void checkCurIndexOfList() {
        // Two thresholds apply. An index within the last five cached items (size - 5 <= i < size)
        // asks the current channel's pager for its next page. An index at or past the end also
        // bumps curPgNumOfList before asking. Example with 100 cached: indexes 95–99 prefetch, and
        // index 100 counts and requests a page. Nothing is requested while the list is empty or
        // before any pager exists.
        Logger.d(TAG, "checkCurIndexOfList curIndexOfList:" + curIndexOfList);
        Logger.d(TAG, "checkCurIndexOfList sizeOfVideoList:" + sizeOfVideoList);

        if (sizeOfVideoList == 0 || managers == null) {
            return;
        }
        if (curIndexOfList >= sizeOfVideoList - 5 && curIndexOfList < sizeOfVideoList
                && managers != null && curIndexOfChannel >= 0
                && curIndexOfChannel < managers.size()
                && managers.get(curIndexOfChannel) != null) {
            managers.get(curIndexOfChannel).getNextPage();
        }
        // A missing pager slot for the channel throws inside this try and is only printed.
        try {
            if (curIndexOfList >= sizeOfVideoList && managers != null
                    && managers.get(curIndexOfChannel) != null) {
                curPgNumOfList++;
                managers.get(curIndexOfChannel).getNextPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delayed action for the channel row. If a release happened since it was posted, it reposts
     * itself for the rest of 3 s measured from that release and clears the time. Otherwise it
     * loads the channel chosen by the last direction. Example: releases at t=0 and t=2000; the
     * first run at t=3000 computes diff = 3000 - 1000 = 2000. It removes the copy posted at t=2000
     * and reposts for t=5000, and that run loads the channel.
     */
    private Runnable delayForChannel = new Runnable() {
        @Override
        public void run() {
            try {
                System.out.println("delayForChannel lastSwitchTime_channel=="
                        + lastSwitchTime_channel);
                if (lastSwitchTime_channel != 0) {
                    long diff = maxIdleTime
                            - (System.currentTimeMillis() - lastSwitchTime_channel);
                    Logger.d(TAG, "delayForChannel 延迟" + diff);
                    mHandler.removeCallbacks(delayForChannel);
                    mHandler.postDelayed(this, diff);
                    lastSwitchTime_channel = 0;
                } else {
                    // 切换频道
                    switch (lastKeyCode_channel) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            getPreviousChannel();
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            getNextChannel();
                            break;
                    }
                }
            } catch (Exception e) {
                Logger.d(TAG, "delayForChannel e:" + e);
            }
        }
    };

    /**
     * Same self-rescheduling wait for the thumbnail row, ending in playPrevious or playNext for
     * the already moved curIndexOfList.
     */
    private Runnable delayForList = new Runnable() {
        @Override
        public void run() {
            try {
                System.out.println("delayForList lastSwitchTime_list==" + lastSwitchTime_list);
                if (lastSwitchTime_list != 0) {
                    long diff = maxIdleTime
                            - (System.currentTimeMillis() - lastSwitchTime_list);
                    Logger.d(TAG, "delayForList 延迟" + diff);
                    mHandler.removeCallbacks(delayForList);
                    mHandler.postDelayed(this, diff);
                    lastSwitchTime_list = 0;
                } else {
                    switch (lastKeyCode_list) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            playPrevious();
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            playNext();
                            break;
                    }
                }
            } catch (Exception e) {
                Logger.d(TAG, "delayForList e:" + e);
            }
        }
    };

    /**
     * Records time and direction for whichever row has focus and posts its delayed runnable;
     * keyCode_Right_Up does the same for the right key.
     */
    private void keyCode_Left_Up(int keyCode) {
        if (channelGallery.hasFocus()) {
            lastSwitchTime_channel = System.currentTimeMillis();
            lastKeyCode_channel = keyCode;

            mHandler.postDelayed(delayForChannel, maxIdleTime);

        } else if (listGallery.hasFocus()) {
            lastSwitchTime_list = System.currentTimeMillis();
            lastKeyCode_list = keyCode;

            mHandler.postDelayed(delayForList, maxIdleTime);

        }
    }

    private void keyCode_Right_Up(int keyCode) {
        if (channelGallery.hasFocus()) {
            lastSwitchTime_channel = System.currentTimeMillis();
            lastKeyCode_channel = keyCode;

            mHandler.postDelayed(delayForChannel, maxIdleTime);

        } else if (listGallery.hasFocus()) {
            lastSwitchTime_list = System.currentTimeMillis();
            lastKeyCode_list = keyCode;

            mHandler.postDelayed(delayForList, maxIdleTime);

        }
    }

    /**
     * Binds the views and shows the loading layer, which stays up until channelSuccess calls
     * initBaseUI. Selection changes on the thumbnail row update the arrows; the channel row's
     * listener does nothing.
     */
    public void initView() {

        title = (TextView) findViewById(R.id.left_title);
        title.setText(R.string.lib_menu_youku_channel);

        layerMain = (FrameLayout) findViewById(R.id.layerMain);
        layerLight = (RelativeLayout) findViewById(R.id.layerLight);

        layoutLeft = (RelativeLayout) findViewById(R.id.leftLayout);
        layoutRight = (RelativeLayout) findViewById(R.id.rightLayout);

        layerPlayer = (RelativeLayout) findViewById(R.id.layerPlayer);

        layerLoading = (RelativeLayout) findViewById(R.id.layerLoading);
        layerLoading.setVisibility(View.VISIBLE);

        txvVideoTitle = (TextView) findViewById(R.id.videoTitle);

        listGallery = (Gallery) findViewById(R.id.listGallery);
        listGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.d(TAG, "listGallery onItemSelected arg2:" + position + " arg3:" + id);
                showArrows(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        channelGallery = (Gallery) findViewById(R.id.channelGallery);
        channelGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Swaps the loading layer for the main and player layers and hides both arrows until
     * showArrows decides.
     */
    private void initBaseUI() {
        layerLoading.setVisibility(View.GONE);

        layerMain.setVisibility(View.VISIBLE);

        layerPlayer.setVisibility(View.VISIBLE);

        layoutLeft.setVisibility(View.GONE);
        layoutRight.setVisibility(View.GONE);
    }

    /**
     * Reports sizeOfChannels as its count, so the channel row is empty until channelSuccess sets
     * it.
     */
    private ChannelAdapter channelAdapter = new ChannelAdapter();

    /**
     * Focus starts on the channel row once channels have loaded.
     */
    private void initChannelUI() {
        channelGallery.setAdapter(channelAdapter);

        channelGallery.requestFocus();
    }

    private ImageAdapter listAdapter = new ImageAdapter();

    /**
     * The first call installs the adapter. Later calls refresh it and reselect curIndexOfList so
     * the row follows playback. The title falls back to the default string when the current item
     * is not cached yet.
     */
    private void initListUI() {
        Logger.d(TAG, "initListUI");

        // 首次创建
        if (listGallery.getAdapter() == null) {
            listGallery.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
            listGallery.setSelection(curIndexOfList);
        }

        showArrows(curIndexOfList);
        try {
            txvVideoTitle.setText(ChannelData.videoList.get(curIndexOfChannel).get(curIndexOfList).showname);
        } catch (Exception e) {
            txvVideoTitle.setText(this.getString(R.string.channel_default_video_title));
            Logger.d(TAG, "initListUI e=" + e);
        }
    }

    /**
     * The left arrow is hidden only at position 0. The right arrow shows when the position is
     * before the last cached item of a non-empty list. Example with 100 cached: position 0 shows
     * only the right arrow, and position 99 shows only the left.
     */
    private void showArrows(int listSelection) {
        // 左
        if (listSelection == 0) {// 第一页的第一个
            layoutLeft.setVisibility(View.GONE);
        } else {
            layoutLeft.setVisibility(View.VISIBLE);
        }

        // 右
        if (listSelection < sizeOfVideoList - 1 && sizeOfVideoList != 0) {// 非最后一个
            layoutRight.setVisibility(View.VISIBLE);
        } else {
            layoutRight.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the light layer, refreshes the title and thumbnail selection, and returns focus to the
     * gallery recorded before the controls were hidden.
     */
    public void turnOn() {
        if (layerLight != null
                && layerLight.getVisibility() == View.VISIBLE) {
            layerLight.setVisibility(View.GONE);
        }

        try {
            txvVideoTitle.setText(ChannelData.videoList.get(curIndexOfChannel).get(curIndexOfList).showname);
        } catch (Exception e) {
            txvVideoTitle.setText(this.getString(R.string.channel_default_video_title));
            Logger.d(TAG, "turnOn e=" + e);
        }

        listGallery.setSelection(curIndexOfList);
        restoreFocusView();
    }

    /**
     * Hide timer. If a key arrived since it was posted, it waits out the rest of 30 s from that
     * key and clears the time; otherwise it hides the controls. Example: posted at 0 with a key at
     * 20 s; the run at 30 s computes 30000 - 10000 = 20000 and runs again at 50 s.
     */
    private Runnable lightTurnOff = new Runnable() {

        @Override
        public void run() {
            try {

                if (lastInteractTime != 0) {
                    long diff = maxUIShowTime
                            - (System.currentTimeMillis() - lastInteractTime);
                    mHandler.removeCallbacks(lightTurnOff);
                    mHandler.postDelayed(this, diff);
                    lastInteractTime = 0;
                } else {
                    turnOff();
                }
            } catch (Exception e) {
                Logger.e(TAG, "lightsTurnOff", e);
            }
        }
    };

    /**
     * A visible light layer is the "controls hidden" state that dispatchKeyEvent checks. The
     * focused gallery is recorded so turnOn can restore it.
     */
    public void turnOff() {
        if (layerLight != null
                && layerLight.getVisibility() != View.VISIBLE) {
            layerLight.setVisibility(View.VISIBLE);
            Logger.d(TAG, "turnOff");
        }
        layerPlayer.setBackgroundColor(Color.TRANSPARENT);
        recordFocusView();
    }

    /**
     * Stores the focused row, or null when neither gallery has focus.
     */
    public void recordFocusView() {
        if (listGallery.hasFocus()) {
            lastFocusView = listGallery;
        } else if (channelGallery.hasFocus()) {
            lastFocusView = channelGallery;
        } else {
            lastFocusView = null;
        }

        Logger.d(TAG, "recordFocusView lastFocusView:" + lastFocusView);
    }

    /**
     * Any value other than channelGallery, null included, sends focus to the thumbnail row and
     * puts the frame back on the player.
     */
    public void restoreFocusView() {
        if (lastFocusView == channelGallery) {
            channelGallery.requestFocus();
        } else {
            listGallery.requestFocus();
            layerPlayer.setBackgroundResource(R.drawable.bg_frame);
        }
    }

    /** 获取频道 **/
    public void getChannels() {
        // Without a connection the no-network dialog shows and nothing is requested. Otherwise the
        // result goes to channelSuccess or channelFailed, and exceptions inside either are only
        // logged.
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
        } else {
            String url = URLContainer.getChannelNewsUrl();
            Logger.d(TAG, "getChannels url=" + url);
            HttpIntent httpIntent = new HttpIntent(url);
            IHttpRequest httpRequest_getChannels = new HttpRequestManager();
            httpRequest_getChannels.request(httpIntent,
                    new IHttpRequest.IHttpRequestCallBack() {
                        @Override
                        public void onSuccess(HttpRequestManager response) {
                            try {
                                channelSuccess(response.getDataString());
                            } catch (Exception e) {
                                Logger.e(TAG, "onAvailable e=" + e);
                            }
                        }

                        @Override
                        public void onFailed(String e) {
                            Logger.d(TAG, "getChannels onFailed=" + e);
                            try {
                                channelFailed();
                            } catch (Exception err) {
                                Logger.e(TAG, "onAvailable e=" + err);
                            }

                        }
                    });
        }
    }

    /**
     * Parses the response into the static ChannelData.channels. A null or empty result shows
     * dialog 401, whose positive button resets the budget and fetches again. Otherwise the method
     * records the count and shows the UI, creates the per-channel list cache if absent, and
     * requests the current channel's list.
     */
    private void channelSuccess(String response) {
        Logger.d(TAG, "channelSuccess dataString=" + response);
        retrytimeOfChannels.reset();
        ChannelData.channels = JSON.parseObject(response, Channel.class);
        if (ChannelData.channels == null
                || ChannelData.channels.results == null
                || ChannelData.channels.results.size() <= 0) {
            DialogManager.showDialog(this, 401, new BaseDialog.ButtonCallback() {
                @Override
                public void callback(int statusCode) {
                    switch (statusCode) {
                        case DialogInterface.BUTTON_POSITIVE:
                            retrytimeOfChannels.reset();
                            getChannels();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            sizeOfChannels = ChannelData.channels.results.size();
            Logger.d(TAG, "sizeOfChannels==" + sizeOfChannels);

            initBaseUI();
            initChannelUI();

            // One null slot per channel marks "list not loaded yet"; getVideoList and reachMaxPage
            // test for that null. An existing cache is kept as is.
            if (ChannelData.videoList == null) {
                ChannelData.videoList = new ArrayList<ArrayList<ChannelVideoList.ListItem>>();
                for (int i = 0; i < sizeOfChannels; i++) {
                    ChannelData.videoList.add(null);
                }
            }
            getVideoList(getCid(curIndexOfChannel));// 获取第一个频道第一页的数据
        }

    }

    /**
     * Each failure uses one unit of the budget. While units remain, the request is retried at once
     * if the network is up, or the no-network dialog shows and the budget resets. Once the budget
     * is spent it resets and dialog 101 offers a retry.
     */
    private void channelFailed() {
        retrytimeOfChannels.decrease();
        Logger.d(TAG, "----channelFailed----retrytimes：" + retrytimeOfChannels.values());
        if (retrytimeOfChannels.values() > 0) {
            if (!Util.hasInternet()) {
                showNoNetworkCancelDialog();
                retrytimeOfChannels.reset();
            } else {
                getChannels();
            }
        } else {
            // 尝试各种网络方式失败
            retrytimeOfChannels.reset();
            // 尝试完一轮联网方式仍然失败则弹出对话框
            DialogManager.showDialog(this, 101, new BaseDialog.ButtonCallback() {
                @Override
                public void callback(int statusCode) {
                    switch (statusCode) {
                        case DialogInterface.BUTTON_POSITIVE:
                            getChannels();
                            break;
                        default:
                            break;
                    }
                }
            });

        }

    }

    /**
     * Only an explicit true flag counts as in flight; a missing map or a missing key reads as not
     * requesting.
     */
    private boolean isRequesting(String cid) {
        return ChannelData.channels != null
                && ChannelData.channels.isRequesting != null
                && ChannelData.channels.isRequesting.containsKey(cid)
                && ChannelData.channels.isRequesting.get(cid);
    }

    /**
     * No-op when the flag map is absent, so isRequesting then stays false for this cid.
     */
    private void startRequest(String cid) {
        if (ChannelData.channels != null && ChannelData.channels.isRequesting != null) {
            ChannelData.channels.isRequesting.put(cid, true);
        }
    }

    private void finishRequest(String cid) {
        if (ChannelData.channels != null && ChannelData.channels.isRequesting != null) {
            ChannelData.channels.isRequesting.put(cid, false);
        }
    }

    /** 获取cid频道的列表，存入videoList **/
    private void getVideoList(final String cid) {
        // An empty cid or one not found in the channel list does nothing. A non-empty cached list
        // plays at once, and neighbours are prefetched, only when it is the current channel.
        // Otherwise, unless a request for this cid is in flight, the cid is flagged and a pager is
        // built. The pager's callbacks feed reachMaxPage, videoListFailed and videoListAvailable.
        // The URL passes the literal "<page>" instead of a page number.
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
        } else {
            Logger.d(TAG, "excuteTaskForVideoList cid:" + cid);
            final int index = getIndexOfChannel(cid);
            if (TextUtils.isEmpty(cid) || index == -1) {
                return;
            } else if (ChannelData.videoList != null
                    && ChannelData.videoList.size() > index
                    && ChannelData.videoList.get(index) != null
                    && ChannelData.videoList.get(index).size() > 0) {
                // 已获取列表数据
                Logger.d(TAG, "getVideoList 已有列表数据");
                if (isCurrentSelectedChannel(cid)) {
                    Logger.d(TAG, "getVideoList 已有列表数据 cid为当前选择的频道");
                    toPlay(cid); // 立即播放
                    getListForPrepare();// 准备其他频道
                }
            } else if (!isRequesting(cid)) {
                startRequest(cid);
                String url = URLContainer.getChannelItemListUrl(cid, "<page>", PZ_CHANNEL_ITEMLIST, OB_CHANNEL_ITEMLIST);
                Logger.d(TAG, "getVideoList url=" + url);
                HttpIntent httpIntent = new HttpIntent(url);
                PagingRequestManager manager = new PagingRequestManager(httpIntent,
                        new PagingRequestManager.ResultsCallBack() {
                            @Override
                            public void onReachMaxPage() {
                                try {
                                    reachMaxPage(cid);
                                } catch (Exception e) {
                                    Logger.e(TAG, "onReachMaxPage e=" + e);
                                }
                            }

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onFailed(String e) {
                                try {
                                    videoListFailed(cid);
                                } catch (Exception err) {
                                    Logger.e(TAG, "onFailed e=" + err);
                                }
                            }

                            @Override
                            public void onAvailable(String response, int currentPage) {
                                try {
                                    videoListAvailable(cid, response);
                                } catch (Exception e) {
                                    Logger.e(TAG, "onAvailable e=" + e);
                                }
                            }
                        });
                // Created with sizeOfChannels null slots so set(index) works; index is below
                // sizeOfChannels because getIndexOfChannel found it.
                if (managers == null) {
                    managers = new ArrayList<PagingRequestManager>();
                    Logger.d(TAG, "new managers");
                    for (int i = 0; i < sizeOfChannels; i++) {
                        managers.add(null);
                    }
                }
                managers.set(index, manager);

            }
        }
    }

    /**
     * Compares the channel index found for cid with curIndexOfChannel; an unknown cid gives -1 and
     * is never current.
     */
    private boolean isCurrentSelectedChannel(String cid) {
        return getIndexOfChannel(cid) == curIndexOfChannel;
    }

    /**
     * The in-flight flag and list budget are cleared first so a later getVideoList for this cid
     * can send a new request. A channel that is not current changes nothing more.
     */
    private void reachMaxPage(String cid) {
        finishRequest(cid);
        retrytimeOfVideoList.reset();
        if (isCurrentSelectedChannel(cid)) {
            // The pager reached its end. A channel whose first page came back empty moves on to
            // the next channel, if there is one, and loads its list. Past the last loaded item, this channel restarts
            // from its first item via playAgain. A page asked for ahead of time changes nothing.
            if (ChannelData.videoList.get(curIndexOfChannel) == null) {
                // 第一页
                if (curIndexOfChannel < sizeOfChannels - 1) {
                    // Example: channel 0 of 5 comes back empty, so the index becomes 1, the row
                    // selects it and channel 1's list is requested. At the last channel nothing
                    // moves.
                    curIndexOfChannel++;
                    channelGallery.setSelection(curIndexOfChannel);
                    curIndexOfList = 0;
                    getVideoList(getCid(curIndexOfChannel));
                }
            } else if (curIndexOfList >= sizeOfVideoList) {
                // 其他页,playAgain（停播+重新获取第一个频道（已缓存）+ self）
                playAgain();
            }
        }
    }

    /**
     * Only the current channel's failures use the list budget; other channels only get their flag
     * cleared. The flag is cleared before a retry because getVideoList skips cids still marked in
     * flight.
     */
    private void videoListFailed(final String cid) {
        if (isCurrentSelectedChannel(cid)) {
            Logger.d(TAG, "requestFailed retrytimes=" + retrytimeOfVideoList.values());

            retrytimeOfVideoList.decrease();

            if (retrytimeOfVideoList.values() > 0) {
                if (!Util.hasInternet()) {
                    showNoNetworkCancelDialog();
                    finishRequest(cid);
                    retrytimeOfVideoList.reset();
                } else {
                    finishRequest(cid);
                    getVideoList(cid);
                }
            } else {
                // 网络方式失败
                finishRequest(cid);
                retrytimeOfVideoList.reset();
                // Example with 100 cached: at index 97 the failure stays silent because the cached
                // items are still playable, while at index 10 dialog 101 is shown.
                if (curIndexOfList >= sizeOfVideoList - 5
                        && curIndexOfList < sizeOfVideoList) {// 当前index对应video缓存已存在，不影响接下来的播放
                    return;
                }
                // 尝试完一轮联网方式仍然失败则弹出对话框
                DialogManager.showDialog(this, 101, new BaseDialog.ButtonCallback() {
                    @Override
                    public void callback(int statusCode) {
                        switch (statusCode) {
                            case DialogInterface.BUTTON_POSITIVE:
                                getVideoList(cid);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else {
            finishRequest(cid);
        }

    }

    /**
     * Clears the flag and the budget, then appends the page. For the current channel it either
     * just refreshes the thumbnail row or starts playback through toPlay.
     */
    private void videoListAvailable(String cid, String response) {
        Logger.d(TAG, "videoListAvailable cid=" + cid);
        Logger.d(TAG, "videoListAvailable jsonString=" + response);

        finishRequest(cid);

        retrytimeOfVideoList.reset();

        // A page that arrives while the current item is already loaded only extends the list.
        boolean isCurItemLoaded = isCurrentSelectedChannel(cid)
                && ChannelData.videoList != null
                && ChannelData.videoList.get(curIndexOfChannel) != null
                && curIndexOfList < ChannelData.videoList.get(curIndexOfChannel).size();

        // Must run after isCurItemLoaded is computed, because appending grows the list that check
        // measures.
        saveVideoList(cid, response);// 缓存列表

        if (isCurrentSelectedChannel(cid)) {
            // Example: at index 97 of 100 a second page of 100 arrives; the size becomes 200 and
            // only the row refreshes. A first page finds a null slot, and an index of 100 waiting
            // past the end is not yet loaded; both go to toPlay.
            if (isCurItemLoaded) {
                sizeOfVideoList = ChannelData.videoList.get(curIndexOfChannel).size();
                initListUI();
            } else {
                toPlay(cid);
            }
        }

    }

    /**
     * Requires the channel's cached list to be present. It sets sizeOfVideoList from that list,
     * syncs the row and title, and plays curIndexOfList.
     */
    private void toPlay(String cid) {
        Logger.d(TAG, "toPlay cid=" + cid);

        sizeOfVideoList = ChannelData.videoList.get(getIndexOfChannel(cid)).size();
        Logger.d(TAG, "toPlay sizeOfVideoList=" + sizeOfVideoList);

        initListUI();
        playVideo();
    }

    /**
     * Pages are appended to the channel's existing list in arrival order, and a null slot starts a
     * new list. An unknown cid or a cleared cache drops the page. The loop after the update only
     * logs every cached title, and its exceptions are logged.
     */
    private void saveVideoList(String cid, String jsonString) {
        int targetIndex = getIndexOfChannel(cid);
        if (targetIndex == -1 || ChannelData.videoList == null) {
            return;
        } else {
            Logger.d(TAG, "saveVideoList targetIndex=" + targetIndex);
        }
        ArrayList<ChannelVideoList.ListItem> existList = ChannelData.videoList.get(targetIndex);
        if (existList == null) {
            existList = new ArrayList<ChannelVideoList.ListItem>();
        }
        ArrayList<ChannelVideoList.ListItem> newList = JSON.parseObject(jsonString,
                ChannelVideoList.class).results;
        existList.addAll(newList);
        ChannelData.videoList.set(targetIndex, existList);

        try {
            for (int i = 0; i < ChannelData.videoList.size(); i++) {
                if (ChannelData.videoList.get(i) != null) {
                    for (int j = 0; j < ChannelData.videoList.get(i).size(); j++) {
                        Logger.d(TAG, "saveVideoList i=" + i
                                + " j=" + j
                                + " showname="
                                + ChannelData.videoList.get(i)
                                        .get(j).showname);
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "saveVideoList e=" + e);
        }
    }

    /**
     * Refreshes the thumbnails, whose count comes from sizeOfVideoList, jumps to the first one,
     * and restores the base layout.
     */
    public void reInitUI() {
        Logger.d(TAG, "reInitUI");
        listAdapter.notifyDataSetChanged();
        listGallery.setSelection(0);

        initBaseUI();
    }

    /**
     * Called by delayForChannel after the quiet period. curIndexOfChannel was already moved at
     * key-down, so this loads or plays that index; getNextChannel does the same. Both need more
     * than one channel.
     */
    public void getPreviousChannel() {
        Logger.d(TAG, "getPreviousList currentIndexOfChannel==" + curIndexOfChannel);
        if (sizeOfChannels > 1
                && curIndexOfChannel >= 0) {
            getVideoList(getCid(curIndexOfChannel));
        }
    }

    public void getNextChannel() {
        Logger.d(TAG, "getNextList currentIndexOfChannel==" + curIndexOfChannel);
        if (sizeOfChannels > 1
                && curIndexOfChannel < sizeOfChannels) {
            getVideoList(getCid(curIndexOfChannel));
        }

    }

    /**
     * Requests the lists of the channels beside the current one; getVideoList skips any already
     * cached or in flight. Example with 5 channels: index 0 loads 1, index 4 loads 3, and index 2
     * loads 1 and 3.
     */
    public void getListForPrepare() {
        Logger.d(TAG, "getListForPrepare currentIndexOfChannel==" + curIndexOfChannel);
        if (sizeOfChannels > 1) {
            if (curIndexOfChannel <= 0) {// 最顶
                getVideoList(getCid(curIndexOfChannel + 1));
            } else if (curIndexOfChannel >= sizeOfChannels - 1) {// 最底
                getVideoList(getCid(curIndexOfChannel - 1));
            } else {
                getVideoList(getCid(curIndexOfChannel - 1));
                getVideoList(getCid(curIndexOfChannel + 1));
            }
        }
    }

    /**
     * Returns an empty string when channels are absent, which getVideoList turns away with its
     * isEmpty check. A loaded list needs a valid index.
     */
    private String getCid(int indexOfChannel) {
        Logger.d(TAG, "getCidOfChannel indexOfChannel=" + indexOfChannel);
        return ChannelData.channels == null ? "" : ChannelData.channels.results.get(indexOfChannel).channel_id;
    }

    /**
     * Compares cid with each channel_id using ==, so it finds the entry whose id object getCid
     * returned. It returns -1 when nothing matches or no channels are loaded.
     */
    private int getIndexOfChannel(String cid) {
        int targetIndex = -1;
        if (ChannelData.channels == null || ChannelData.channels.results == null) {
            return targetIndex;
        }
        int size = ChannelData.channels.results.size();
        for (int i = 0; i < size; i++) {
            Channel.ChannelItem item = ChannelData.channels.results.get(i);
            if (cid == item.channel_id) {
                targetIndex = i;
                break;
            }
        }
        return targetIndex;
    }

    /**
     * Plays the item curIndexOfList already points to, and only when more than one item is cached.
     */
    public void playPrevious() {
        Logger.d(TAG, "playPrevious currentIndexOfList==" + curIndexOfList);
        if (sizeOfVideoList > 1) {
            playVideo();
        }
    }

    // 播放下一个视频
    public void playNext() {
        // Past the last cached item it asks the current channel's pager for another page instead
        // of playing, and videoListAvailable then plays through toPlay. Nothing happens with one
        // item or fewer cached.
        Logger.d(TAG, "playNext currentIndexOfList==" + curIndexOfList);
        Logger.d(TAG, "playNext sizeOfVideoList==" + sizeOfVideoList);
        if (sizeOfVideoList > 1) {
            if (curIndexOfList >= sizeOfVideoList) {
                curPgNumOfList++;
                managers.get(curIndexOfChannel).getNextPage();
            } else {
                playVideo();
            }
        }
    }

    /**
     * Cancelling a base dialog leaves the screen.
     */
    @Override
    public void onClickDialogCancel() {
        this.finish();
    }

    /**
     * Retry from a base dialog does nothing here; the retries in this class go through the
     * DialogManager callbacks.
     */
    @Override
    public void onClickDialogRetry() {
    }

    // 设置播放参数
    public void playVideo() {
        // Fills the shared PlayData for the current item, then calls getVideoUrl.
        setPlayData();
        Logger.d(TAG, "playVideo title:" + PlayData.getTitle());
        getVideoUrl();
    }

    /**
     * Clears the shared PlayData so nothing from the last item carries over. Progress 0 starts
     * each item from the beginning, and the item's tid is used as both vid and show id.
     */
    public void setPlayData() {
        ChannelVideoList.ListItem curVideo = ChannelData.videoList.get(curIndexOfChannel).get(curIndexOfList);

        PlayData.clear();

        PlayData.setProgress(0);
        PlayData.setVid(curVideo.tid);

        PlayData.setTitle(curVideo.showname);
        PlayData.setShowId(curVideo.tid);

    }

    /** 播放频道控制条数据显示 **/
    private class ChannelAdapter extends BaseAdapter {

        public ChannelAdapter() {
        }

        /**
         * One centred TextView per channel, reusing convertView. The name is set only when it is
         * present, the size comes from getAdpterInt(48), and selectors drive the background and
         * text colours of the selected channel.
         */
        @Override
        public int getCount() {
            return sizeOfChannels;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView mTextView = (TextView) convertView;
            if (mTextView == null) {
                mTextView = new TextView(ChannelMediaPlayerActivity.this);
            }
            if (ChannelData.channels != null
                    && ChannelData.channels.results != null
                    && position >= 0 && position < ChannelData.channels.results.size()
                    && ChannelData.channels.results.get(position) != null
                    && ChannelData.channels.results.get(position).name != null) {
                mTextView.setText(ChannelData.channels.results.get(position).name);
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Youku.getAdpterInt(48));
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setBackgroundResource(R.drawable.channel_gallery_selector);
            ColorStateList csl = getResources().getColorStateList(R.color.channel_text_color_selector);
            if (csl != null) {
                mTextView.setTextColor(csl);
            }
            return mTextView;
        }

    }

    /** 频道缩略图显示 **/
    private class ImageAdapter extends BaseAdapter {

        public ImageAdapter() {
        }

        /**
         * Reports sizeOfVideoList once the cache exists and 1 before it, so the row shows a single
         * loading tile until channels load.
         */
        @Override
        public int getCount() {
            return ChannelData.videoList != null ? sizeOfVideoList : 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each tile has a fixed size and a loading background. It reads the current channel's
         * cached item, so refreshing after a channel change shows that channel. The HD thumbnail
         * URL is used when the standard one is empty.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(ChannelMediaPlayerActivity.this);
            }
            imageView.setLayoutParams(new Gallery.LayoutParams((int) getResources().getDimension(
                    R.dimen.px355), (int) getResources().getDimension(R.dimen.px200)));
            imageView.setBackgroundResource(R.drawable.image_loading);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            if (ChannelData.videoList != null
                    && ChannelData.videoList.size() > curIndexOfChannel
                    && ChannelData.videoList.get(curIndexOfChannel) != null
                    && ChannelData.videoList.get(curIndexOfChannel).size() > position) {
                String imgUrl = ChannelData.videoList.get(curIndexOfChannel).get(position).show_thumburl;
                imgUrl = TextUtils.isEmpty(imgUrl) ? ChannelData.videoList.get(curIndexOfChannel).get(position).show_thumburl_hd
                        : imgUrl;

                Youku.getImageWorker(ChannelMediaPlayerActivity.this).loadImage(imgUrl, imageView);
            }

            return imageView;
        }

    }
}
