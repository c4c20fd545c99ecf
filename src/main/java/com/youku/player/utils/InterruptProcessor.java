/*
 * Resumes, restarts or ends playback after an interruption, depending on the style string passed
 * to processInterrupt. A pause resumes at once; retry and timeout styles bump a retry counter held
 * statically in PlayData, log a statistics event, and post a delayed message to this object's
 * handler. The inner handler turns those messages into toPlay calls, which send
 * BACK_TO_PLAY_FROM_INTERRUPT to the activity's play handler. From the third retry onward, or when
 * there is no network, TO_END is sent instead. clear drops pending messages and the activity
 * reference.
 */
package com.youku.player.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baseproject.utils.Util;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.PlayData;

import java.util.HashMap;

public class InterruptProcessor {
    private static final String TAG = "InterruptProcessor";
    /** 开始播放 */
    public static final int TOPLAY = 9;
    /** 重新加载然后开始播放（从头开始）  */
    public static final int TO_RESTART_PLAY = 99;

    /**
     * Style that resumes straight away, skipping both the network check and the retry counter.
     */
    public static final String PAUSE = "pause";
    /** 重试 */
    public static final String RETRY = "retry";
    /** 超时处理，与retry相同，统计中type为ontimeout */
    public static final String TIMEOUT = "timeout";
    /** 中断后的处理类型 */
    public static final String STYLE = "style";
    public static String IS_SEND_VVBEGIN = "is_send_vvBegin";

    /**
     * Public and set to null by clear; the retry branches test it before posting so they do
     * nothing after clear.
     */
    public Handler handler;

    private YoukuTVPlayerActivity mActivity;
    /** 重试延迟时间 */
    private final int RETRY_DELAY_MILLIS = 200;

    /**
     * Routes the messages posted by processInterrupt back to the owning processor: TOPLAY resumes
     * from the saved point, TO_RESTART_PLAY resumes from the start. Other codes are ignored.
     */
    static class InterruptProcessorHandler extends YoukuHandler<InterruptProcessor> {

        public InterruptProcessorHandler(InterruptProcessor interruptProcessor) {
            super(interruptProcessor);
        }

        @Override
        public void handleYKMessage(InterruptProcessor object, Message msg) {
            Logger.d(TAG, "msg.what===" + msg.what);
            switch (msg.what) {
            case TOPLAY:/* 请求开始播放 */
                object.toPlay();
                break;
            case TO_RESTART_PLAY:/* 请求重试播放 */
                object.toPlay(true);
                break;
            default:
                break;
            }
        }
    }

    public InterruptProcessor(YoukuTVPlayerActivity activity, Handler gotoNext) {
        this.mActivity = activity;
        handler = new InterruptProcessorHandler(this);
    }

    /**
     * style must be non-null, since equals is called on it directly. With a network connection,
     * any style other than pause, retry or timeout leads to no action.
     */
    public void processInterrupt(String style) {
        Logger.d(TAG, "processInterrupt::style===" + style);
        /** 暂停处理 */
        if (style.equals(PAUSE)) { 
            YoukuUtil.sendMessage(handler, TOPLAY);
        } else {
            // Without a network connection every non-pause style ends playback and shows a toast,
            // and the retry counter is left untouched.
            if (!Util.hasInternet()) {
                Toast.makeText(mActivity,
                        YoukuTVBaseApplication.getStr(R.string.dialog_msg_no_network),
                        Toast.LENGTH_LONG).show();
                mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.TO_END);
            } else {
                if (style.equals(RETRY) || style.equals(TIMEOUT)) {
                    // Only the statistics "type" differs between retry ("onerror") and timeout
                    // ("ontimeout"); both follow the same retry path.
                    String state = "unknow";
                    if (style.equals(RETRY)) {
                        state = "onerror";
                    } else if (style.equals(TIMEOUT)) {
                        state = "ontimeout";
                    }
                    HashMap<String, String> dataMap = new HashMap<String, String>();
                    // The counter is incremented before it is checked. The first failure therefore
                    // sees 1, the second 2, and the third 3.
                    PlayData.addRetryTimes();// 错误重试次数
                    Logger.d(TAG, "processInterrupt::style===" + RETRY + " retryTimes: " + PlayData.getRetryTimes());
                    
                    // 重试2次不成功就退出播放页面
                    if (PlayData.getRetryTimes() >= 3) {
                        dataMap.put("type", state);
                        dataMap.put("state", "第3次退出播放");
                        dataMap.put("设备型号", android.os.Build.MODEL);
                        dataMap.put("Android版本", android.os.Build.VERSION.RELEASE);
                        dataMap.put("info", "3 ["+android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE+"]");
                        YoukuTVBaseApplication.umengStat(mActivity, "PLAY_RETRY_INFO3", dataMap);
                        mActivity.playCode = "-996";/*设置错误码*/
                        mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.TO_END);
                        
                    } else if (PlayData.getRetryTimes() == 2) {
                        dataMap.clear();    
                        dataMap.put("type", state);
                        dataMap.put("state", "第" + PlayData.getRetryTimes() + "次重试");
                        dataMap.put("设备型号", android.os.Build.MODEL);
                        dataMap.put("Android版本", android.os.Build.VERSION.RELEASE);
                        dataMap.put("info", "1 ["+android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE+"]");
                        YoukuTVBaseApplication.umengStat(mActivity, "PLAY_RETRY_INFO3", dataMap);
                        // 开始播放
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(TO_RESTART_PLAY, RETRY_DELAY_MILLIS);
                        }
                    } else {
                        dataMap.clear();    
                        dataMap.put("type", state);
                        dataMap.put("state", "第" + PlayData.getRetryTimes() + "次重试");
                        dataMap.put("设备型号", android.os.Build.MODEL);
                        dataMap.put("Android版本", android.os.Build.VERSION.RELEASE);
                        dataMap.put("info", "1 ["+android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE+"]");
                        YoukuTVBaseApplication.umengStat(mActivity, "PLAY_RETRY_INFO3", dataMap);
                        // 开始播放
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(TOPLAY, RETRY_DELAY_MILLIS);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception while resetting the history or sending the message finishes the activity. It
     * runs only when the activity is still set.
     */
    private void toPlay(boolean isReTryPlay) {
        try {
            // 从头播放，重置历史播放位置
            if (isReTryPlay && PlayData.getPlayHistory() != null) { 
                // Clears the saved position so the activity starts playback from 0 instead of
                // resuming.
                PlayData.getPlayHistory().setPoint(0);
            }

            // 发送开始播放的消息
            mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.BACK_TO_PLAY_FROM_INTERRUPT);

        } catch (Exception e) {
            Logger.e(TAG, "Interrupt.toPlay()");
            e.printStackTrace();
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }
    private void toPlay() {
        toPlay(false);
    }

    /**
     * Removes every pending TOPLAY and TO_RESTART_PLAY message, so a retry scheduled within the
     * last 200 ms never fires.
     */
    public void clear() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        mActivity = null;
    }
}
