/*
 * Runs a channel video player screen. Player callbacks arrive through the listeners built in
 * createListener and are reposted as messages to baseHandler, whose handleMessage drives the ui
 * state, Track reporting and the sizing of the two surface containers. Playback starts from
 * getVideoUrl, which fetches the play address for PlayData's vid and format, parses it into
 * PlayData segments and calls play on success, or shows a retry dialog on failure. ui, mHandler
 * and the surface containers must be set from outside before these paths run, since most handlers
 * use them without checks. onDestroy releases the player and drops baseHandler, after which queued
 * and late callbacks are ignored.
 */
package com.youku.channel;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Logger;
import com.baseproject.utils.Util;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.DialogManager;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.player.data.ItemSeg;
import com.youku.player.data.PlayData;
import com.youku.player.data.VideoUrl;
import com.youku.player.media.Track;
import com.youku.player.media.VideoView;
import com.youku.player.media.VideoViewSizeManager;
import com.youku.player.utils.MessageID_TV;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.BaseActivity;

import java.util.ArrayList;

public class BaseMediaPlayerActivity extends BaseActivity implements MessageID_TV {
    public static final int VIDEOURL_REQUEST = 30;

    /**
     * Baseline for hasUpdatePosition; it starts at 0, and while it holds -1 the next position is
     * stored instead of compared.
     */
    private int preProgress;
    /**
     * 播放器的容器
     */
    public RelativeLayout layerPlayer;
    private RelativeLayout surfaceContainer1;
    private RelativeLayout surfaceContainer2;
    /**
     * 影响着播放器的显示模式
     */
    private int mPercent = 100;
    /**
     * 正在播放时的容器
     */
    private RelativeLayout playingVideoViewContainer = null;
    protected final String TAG = "BaseMediaPlayerActivity";
    private final String TIMEOUT = "timeout";
    /**
     * Outside handler set through setMHandler; it receives 0 when the timeout dialog is cancelled
     * and ON_COMPLETION when playback ends, and it is used without a null check.
     */
    private Handler mHandler;
    /**
     * Built when the activity is constructed on the main thread, so listener callbacks posted here
     * run handleMessage on that thread; any exception thrown while handling a message is
     * swallowed.
     */
    private Handler baseHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    case ON_CURRENT_POSITION_UPDATE:
                        // The position is stored even before the first frame, but the default
                        // layer is only hidden after onCurrentPositionUpdate has flagged the first
                        // frame.
                        PlayData.setProgress(msg.arg1);
                        if (firstFrameShowed) {
                            ui.gonePlayerDefaultLayer();
                        }
                        break;
                    case ON_LOADING: //播放器正在loading，显示loading画面
                        onLoading();
                        break;
                    case ON_LOADED: //播放器loading完成，消失loading画面
                        onLoaded();
                        break;
                    case ON_TIME_OUT:
                        onTimeOut();
                        break;
                    case ON_ERROR: //播放出错
                        onError();
                        break;
                    case ON_SWITCH_LARGE:
                        // The container of the large surface is remembered so that later
                        // ON_RESIZE_CURRENT messages resize the same one; it is null when the
                        // holder belongs to neither container.
                        SurfaceHolder largeHolder = (SurfaceHolder) msg.obj;
                        playingVideoViewContainer = getVideoViewContainer(largeHolder);
                        VideoViewSizeManager.resizeVideoView(layerPlayer.getWidth(), layerPlayer.getHeight(), getVideoViewContainer(largeHolder), msg.arg1, msg.arg2, mPercent);
                        break;
                    case ON_SWITCH_SMALL:
                        SurfaceHolder smallHolder = (SurfaceHolder) msg.obj;
                        VideoViewSizeManager.smallVideoView(layerPlayer.getWidth(), layerPlayer.getHeight(), getVideoViewContainer(smallHolder));
                        break;
                    case ON_RESIZE_CURRENT:
                        // Resizes the container kept by the last ON_SWITCH_LARGE; before any such
                        // message arrives it is still null.
                        VideoViewSizeManager.resizeVideoView(
                                layerPlayer.getWidth(),
                                layerPlayer.getHeight(),
                                playingVideoViewContainer, msg.arg1,
                                msg.arg2, mPercent);
                        break;
                    case ON_COMPLETION: //播放完成
                        playCompleted();
                        break;
                    case PLAYER_PLAY:
                        play();
                        break;
                    case PLAYER_PAUSE:
                        pause();
                        break;
                }
            } catch (Exception e) {
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the handler is dropped; nulling baseHandler makes every
        // listener's null check skip callbacks that arrive afterwards.
        releaseMediaPlayer();
        if (baseHandler != null) {
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }
        Logger.d(TAG, "onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        // The instance comes from getInstance, and fresh listener objects are created and set on
        // every resume.
        mediaPlayer = com.youku.player.media.MediaPlayer.getInstance();
        initMediaPlayer();

        Logger.d(TAG, "constructor");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d(TAG, "===onKeyDown====" + keyCode);
        // Enter and centre toggle play and pause only after a first frame was seen; every key
        // returns true and super.onKeyDown is never called, so all keys are consumed here.
        if (mediaPlayer != null && firstFrameShowed) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    Logger.d(TAG, "mediaPlayer.isPlaying()==" + mediaPlayer.isPlaying());
                    if (mediaPlayer.isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                    break;
            }
        }
        return true;
    }

    public void initMediaPlayer() {
        // createListener must run first, because setListener passes the listener fields, which are
        // null until then.
        createListener();
        setListener();
    }

    private void setListener() {
        mediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mediaPlayer.setOnLoadingListener(mOnLoadingListener);
        mediaPlayer.setOnErrorListener(mOnErrorListener);
        mediaPlayer.setOnTimeOutListener(mOnTimeOutListener);
        mediaPlayer.setOnSwitchListener(mOnSwitchListener);
        mediaPlayer.setOnCurrentPositionUpdateListener(mOnCurrentPositionUpdateListener);
    }

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private com.youku.player.media.MediaPlayer.OnTimeOutListener mOnTimeOutListener;
    private com.youku.player.media.MediaPlayer.OnLoadingListener mOnLoadingListener;
    private com.youku.player.media.MediaPlayer.OnSwitchListener mOnSwitchListener;
    private com.youku.player.media.MediaPlayer.OnCurrentPositionUpdateListener mOnCurrentPositionUpdateListener;

    private void createListener() {
        // Preparation needs no action here; the player is started by play after a successful
        // address fetch.
        mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        };
        mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (baseHandler != null) {
                    baseHandler.sendEmptyMessage(ON_COMPLETION);
                }
            }
        };
        mOnErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (baseHandler != null) {
                    baseHandler.sendEmptyMessage(ON_ERROR);
                }
                return false;
            }
        };
        mOnTimeOutListener = new com.youku.player.media.MediaPlayer.OnTimeOutListener() {
            @Override
            public void onTimeOut() {
                Logger.d(TAG, "mOnTimeOutListener -------onTimeOut-------baseHandler " + baseHandler);
                if (baseHandler != null) {
                    baseHandler.sendEmptyMessage(ON_TIME_OUT);
                }
            }
        };
        mOnLoadingListener = new com.youku.player.media.MediaPlayer.OnLoadingListener() {
            @Override
            public void onLoading() {
                if (baseHandler != null) {
                    baseHandler.sendEmptyMessage(ON_LOADING);
                }
            }

            @Override
            public void onLoaded() {
                if (baseHandler != null) {
                    baseHandler.sendEmptyMessage(ON_LOADED);
                }
            }
        };
        mOnSwitchListener = new com.youku.player.media.MediaPlayer.OnSwitchListener() {

            @Override
            public void onSwitch(SurfaceHolder large, SurfaceHolder small, int videoWidth, int videoHeight) {
                if (baseHandler != null) {
                    Logger.d(TAG, "onSwitch large==" + large + "  small==" + small + "  videoWidth==" + videoWidth + "  videoHeight==" + videoHeight);
                    Message msgLarge = Message.obtain();
                    msgLarge.what = ON_SWITCH_LARGE;
                    msgLarge.obj = large;
                    msgLarge.arg1 = videoWidth;
                    msgLarge.arg2 = videoHeight;
                    baseHandler.sendMessage(msgLarge);

                    Message msgSmall = Message.obtain();
                    msgSmall.what = ON_SWITCH_SMALL;
                    msgSmall.obj = small;
                    baseHandler.sendMessage(msgSmall);
                }
            }

            @Override
            public void onLarge(SurfaceHolder hodler, int videoWidth, int videoHeight) {
                if (baseHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = ON_SWITCH_LARGE;
                    msg.obj = hodler;
                    msg.arg1 = videoWidth;
                    msg.arg2 = videoHeight;
                    baseHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSmall(SurfaceHolder holder) {
                if (baseHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = ON_SWITCH_SMALL;
                    msg.obj = holder;
                    baseHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResizeCurrent(int videoWidth, int videoHeight) {
                if (baseHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = ON_RESIZE_CURRENT;
                    msg.arg1 = videoWidth;
                    msg.arg2 = videoHeight;
                    baseHandler.sendMessage(msg);
                }
            }
        };
        mOnCurrentPositionUpdateListener = new com.youku.player.media.MediaPlayer.OnCurrentPositionUpdateListener() {

            @Override
            public void onCurrentPositionUpdate(int currentPosition) {
                if (baseHandler != null) {
                    // Runs on the thread that calls this listener, before the message is posted:
                    // the first position that differs from preProgress marks the first frame, ends
                    // the loading timing in Track and records the duration once per fetched
                    // address.
                    if (!firstFrameShowed && hasUpdatePosition(currentPosition)) {
                        firstFrameShowed = true;
                        Track.setTrackPlayLoading(true);
                        Track.onLoadingToPlayEnd();
                        if (mediaPlayer != null) {
                            Track.setVideoDuration(mediaPlayer.getDuration());
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = ON_CURRENT_POSITION_UPDATE;
                    msg.arg1 = currentPosition;
                    baseHandler.sendMessage(msg);

                }
            }

            @Override
            public void onDurationUpdateListener(int duration) {
            }
        };
    }

    /**
     * Gates key handling and the hiding of the default layer; getVideoUrl clears it for each newly
     * fetched address, and the position listener sets it again.
     */
    public boolean firstFrameShowed;

    /**
     * Reports a change only against the stored baseline, which the else branch never moves: with
     * preProgress 0, position 0 gives false and 1500 gives true; with -1, the position is stored
     * and false is returned.
     */
    private boolean hasUpdatePosition(int currentPosition) {
        boolean hasUpdated = false;
        if (preProgress == -1) {
            preProgress = currentPosition;
        } else if (currentPosition != preProgress) {
            hasUpdated = true;
        }
        return hasUpdated;
    }

    /**
     * Matches the surface holder by identity against the video view in each container, checking
     * the first container first; returns null when neither matches, a container is unset, or a
     * lookup throws.
     */
    private RelativeLayout getVideoViewContainer(SurfaceHolder holder) {
        try {
            if (surfaceContainer1 != null) {
                VideoView view1 = (VideoView) surfaceContainer1.findViewById(R.id.videoview);
                if (view1 != null && view1.getHolder() == holder) {
                    return surfaceContainer1;
                }
            }
            if (surfaceContainer2 != null) {
                VideoView view2 = (VideoView) surfaceContainer2.findViewById(R.id.videoview);
                if (view2 != null && view2.getHolder() == holder) {
                    return surfaceContainer2;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getVideoViewContainer", e);
        }
        return null;
    }

    public void setMHandler(Handler mHandler) {
        this.mHandler = mHandler;

    }

    /**
     * 初始化播放器的视图
     */
    public void setSurfaceContainer(UI ui) {
        // The array from ui.getSurfaceContainer must hold at least two containers; the first two
        // are taken in order.
        surfaceContainer1 = ui.getSurfaceContainer()[0];
        surfaceContainer2 = ui.getSurfaceContainer()[1];
    }

    /**
     * Used without null checks in onLoaded, onLoading, onTimeOut, onError and play, so it must be
     * set before the player sends callbacks.
     */
    public UI_channel ui;
    protected com.youku.player.media.MediaPlayer mediaPlayer;

    /**
     * Returns false only for code 0, and shows no dialog then. A listed code shows the dialog for
     * that code, whose positive button sets ui state 0. Any other code shows dialog 401, whose
     * positive button refetches the address and whose negative button sets state 0. For example,
     * code -104 shows the dialog for -104 and code 7 shows dialog 401, and both return true.
     */
    public boolean codeIsError(int code) {
        switch (code) {
            case 0:
                return false;
            case -100:
            case -101:
            case -102:
            case -104:
            case -105:
            case -106:
            case -107:
            case -112:
            case -202:
                DialogManager.showDialog(this, code, new BaseDialog.ButtonCallback() {

                    @Override
                    public void callback(int btnStringId) {
                        switch (btnStringId) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (ui != null) {
                                    ui.setState(0);
                                }
                                break;
                        }
                    }
                });
                return true;

            default:

                break;
        }
        DialogManager.showDialog(this, 401, new BaseDialog.ButtonCallback() {

            @Override
            public void callback(int btnStringId) {
                switch (btnStringId) {
                    case DialogInterface.BUTTON_POSITIVE:
                        getVideoUrl();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        if (ui != null) {
                            ui.setState(0);
                        }
                        break;
                }
            }
        });
        return true;
    }


    public void interrupt(String type) {
        Logger.d(TAG, "interrupt type:" + type);
        // Without a network the no-network dialog is shown whatever the type; with a network, only
        // TIMEOUT shows dialog 300 and other types do nothing. type must not be null.
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
        } else if (type.equals(TIMEOUT)) {
            DialogManager.showDialog(this, 300, new BaseDialog.ButtonCallback() {

                @Override
                public void callback(int btnStringId) {
                    switch (btnStringId) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Retry sets state 1 before fetching again; cancel sets state 0 and
                            // sends 0 to mHandler.
                            ui.setState(1);
                            getVideoUrl();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            ui.setState(0);
                            mHandler.sendEmptyMessage(0);
                            break;
                    }
                }
            });
        }
    }

    public void onLoaded() {
        // Only states 1 and 2 move to 3, so a paused state 4 stays as it is; the loading end is
        // reported to Track either way.
        if (ui.getState() == 1 || ui.getState() == 2) {
            ui.setState(3);
            Logger.d(TAG, "onLoaded");
        }
        Track.onPlayLoadingEnd();
    }

    public void onLoading() {
        ui.setState(2);
        Logger.d(TAG, "onLoading");
        // The loading start is tagged with the last position stored by ON_CURRENT_POSITION_UPDATE.
        Track.onPlayLoadingStart(PlayData.getProgress());
    }

    public void onTimeOut() {
        Logger.d(TAG, "加载超时");
        // Releasing also cancels a pending address request before the retry dialog appears.
        releaseMediaPlayer();
        ui.setState(0);
        interrupt(TIMEOUT);
    }

    public void onError() {
        Logger.d(TAG, "播放出错");
        // As on a timeout, the player is released first; the dialog's retry fetches the URL again.
        releaseMediaPlayer();
        ui.setState(0);
        // The message constant ON_ERROR is passed as the code, so the dialog chosen depends on
        // that constant's value.
        codeIsError(ON_ERROR);
    }

    public void pause() {
        try {
            // A null player makes this a no-op; exceptions from the player are logged, not thrown,
            // and leave the state unchanged.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                ui.setState(4);
                Track.pause();
            }
        } catch (Exception e) {
            Logger.e(TAG, "pause() e" + e);
        }
    }

    public void play() {
        Logger.d(TAG, "play() mediaPlayer==" + mediaPlayer);
        // Gets the instance again and registers listeners when no player is held.
        if (mediaPlayer == null) {
            mediaPlayer = com.youku.player.media.MediaPlayer.getInstance();
            initMediaPlayer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
            Logger.d(TAG, "mediaPlayer.start()");
            // State 3 is set unless the current state is 1; Track.play is reported even when no
            // player was obtained.
            if (ui.getState() != 1) {

                ui.setState(3);
            }
        }

        Track.play();
    }

    public void playCompleted() {
        Logger.d(TAG, "playCompleted");
        // mHandler hears of completion before onVVEnd(true) reports the end.
        mHandler.sendEmptyMessage(ON_COMPLETION);
        onVVEnd(true);
    }

    public void resetMediaPlayer() {

    }

    public void releaseMediaPlayer() {
        if (videoUrlRequest != null) { // a late play URL of the item left behind must not start it
            videoUrlRequest.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer.resetData();
        }
    }

    protected final static int PLAYER_PLAY = 200;
    /**
     * Reset to 3 after a success, after the third failure and when the network is gone, so each
     * fresh run of failures gets three attempts.
     */
    private int retrytimesVideoUrl = 3;//获取视频地址失败重试次数
    /**
     * Set when onVVBegin is sent and cleared by onVVEnd, so one end is reported per begin.
     */
    private boolean isSendVVBegin;//VV需要记录开始的时候是否发送了
    /**
     * Only the latest request is kept; each getVideoUrl replaces it, and releaseMediaPlayer
     * cancels it.
     */
    private IHttpRequest videoUrlRequest;

    public void getVideoUrl() {
        // Stops without sending a request when offline, leaving the ui state as it is.
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
            return;
        }
        // The address is built from the vid and format held in PlayData; the request is stored
        // before it is sent so that a release can cancel it.
        String url = URLContainer.getChannelPlayUrl(PlayData.getVid(), PlayData.getFormat());
        Logger.d(TAG, "getVideoUrl==" + url);
        final IHttpRequest httpRequest = new HttpRequestManager();
        videoUrlRequest = httpRequest;
        HttpIntent httpIntent = new HttpIntent(url);
        // With a stored cookie, the request uses the four-argument GET intent and sends the
        // cookie; without one, the plain intent is used.
        if (!TextUtils.isEmpty(YoukuTVBaseApplication.COOKIE)) {
            httpIntent = new HttpIntent(url, "GET", true, true);
            httpRequest.setCookie(YoukuTVBaseApplication.COOKIE);
        }
        httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

            @Override
            public void onSuccess(HttpRequestManager mHttpRequestManager) {
                // A cookie returned by the server replaces the global one and is saved; if saving
                // fails, the error is printed but the cookie is still used.
                String cookie = mHttpRequestManager.getUpdateCookie();
                if (!TextUtils.isEmpty(cookie)) {
                    try {
                        YoukuTVBaseApplication.savePreference("cookie", cookie);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    YoukuTVBaseApplication.COOKIE = cookie;
                }
                retrytimesVideoUrl = 3;
                // Both parsing and PlayData.urlIsOk must pass. On success, tracking starts,
                // firstFrameShowed is cleared so the first frame is detected again, and play
                // starts the player.
                if (parsePlayUrl(mHttpRequestManager.getDataString()) && PlayData.urlIsOk()) {// 获取视频真实地址成功
                    Track.init();
                    Track.onVVBegin(Youku.mContext, PlayData.getVid(), URLContainer.GUID, "net", "200");
                    isSendVVBegin = true;
                    firstFrameShowed = false;
                    play();
                } else {
                    DialogManager.showDialog(BaseMediaPlayerActivity.this, 401, new BaseDialog.ButtonCallback() {

                        @Override
                        public void callback(int btnStringId) {
                            switch (btnStringId) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    getVideoUrl();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    ui.setState(0);
                                    break;
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailed(String failReason) {
                // The counter is shared by successive calls. Starting from 3, the first and second
                // failures retry at once with 2 and then 1 left; the third reaches 0, resets the
                // counter to 3 and shows dialog 101.
                retrytimesVideoUrl--;
                Logger.d(TAG, "onFailed retryTimes=" + retrytimesVideoUrl);
                if (retrytimesVideoUrl > 0) {
                    if (!Util.hasInternet()) {
                        showNoNetworkCancelDialog();
                        retrytimesVideoUrl = 3;
                        return;
                    }
                    getVideoUrl();
                } else {//重试了3次均未成功
                    retrytimesVideoUrl = 3;
                    DialogManager.showDialog(BaseMediaPlayerActivity.this, 101, new BaseDialog.ButtonCallback() {

                        @Override
                        public void callback(int btnStringId) {
                            switch (btnStringId) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    getVideoUrl();

                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    ui.setState(0);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    private boolean parsePlayUrl(String dataStr) {
        // The response is parsed into PlayData.videoUrl and its code is copied into PlayData
        // before the check; codeIsError shows its own dialog whenever it returns true.
        PlayData.videoUrl = JSON.parseObject(dataStr, VideoUrl.class);
        Logger.d(TAG, "parsePlayUrl code=" + PlayData.videoUrl.code);
        PlayData.setCode(PlayData.videoUrl.code);
        Logger.d(TAG, "onSuccess code:" + PlayData.getCode());
        if (codeIsError(PlayData.getCode())) {
            return false;
        }
        try {
            // Segments are built for the default format; any exception from that step makes
            // parsing report failure.
            initCurPlayUrl(TVAdapter.defaultVideoFormat);
        } catch (Exception e) {
            Logger.e(TAG, "initCurPlayUrl e=" + e);
            return false;
        }
        // These logs read the first segment held in PlayData.
        Logger.d(TAG, "PlayData.url==" + PlayData.getvSeg().get(0).get_Url());
        Logger.d(TAG, "PlayData.seconds==" + PlayData.getvSeg().get(0).get_Seconds());
        return true;
    }

    /**
     * 设置要播放的视频的格式和对应的地址
     */
    private void initCurPlayUrl(VideoFormat format) {
        Logger.d(TAG, "format:" + format.getName());
        // The format and URL list come from PlayData for the requested format; only the returned
        // list is turned into segments.
        PlayData.FormatAndUrl lastVideoFormat = PlayData.getFinalFormatAndUrl(format);
        Logger.d(TAG, "initCurPlayUrl lastVideoFormat:" + lastVideoFormat);
        Logger.d("lastVideoFormat:" + lastVideoFormat.videoFormat.getName());
        arraylist2ItemSeg(lastVideoFormat.videoUrl);
    }

    private boolean arraylist2ItemSeg(ArrayList<VideoUrl.VideoUrlResults.VideoUrlBean> segsArray) {
        // Each entry becomes an ItemSeg of id, null, seconds and the final URL, appended to
        // PlayData in list order; the result, true when the list is nonempty, is not used by
        // initCurPlayUrl.
        int clipCount = segsArray.size();
        for (int i = 0; i < segsArray.size(); i++) {
            String id = segsArray.get(i).id + "";
            String url = YoukuUtil.getFinalUrl(segsArray.get(i).url);
            String seconds = segsArray.get(i).seconds + "";
            ItemSeg seg = new ItemSeg(id, null, seconds, url);
            PlayData.addSeg(seg);
        }
        return clipCount > 0;
    }


    protected void onVVEnd(boolean isCompleted) {
        Logger.d(TAG, "onVVEnd isSendVVBegin=" + isSendVVBegin);
        // Reports an end only when a begin was sent, so repeated calls after one begin report a
        // single end.
        if (isSendVVBegin) {
            Track.setplayCompleted(isCompleted);
            Track.onPlayEnd(BaseMediaPlayerActivity.this);
            isSendVVBegin = false;
        }
    }

    @Override
    public void onClickDialogRetry() {
    }

    @Override
    public void onClickDialogCancel() {
        finish();
    }

}
