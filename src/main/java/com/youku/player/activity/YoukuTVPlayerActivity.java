/*
 * Plays video on a TV screen. It starts a local m3u8 proxy server, asks RequestDataForPlayer for
 * play URLs, then plays an optional pre-roll ad and the main video through the MediaPlayerDelegate
 * and the plugin views. Three handlers that hold the activity by weak reference run work on the
 * main thread. PlayHandler reacts to player events such as completion, position updates, errors
 * and timeouts; BaseHandler drives URL requests and the start of playback; the multiscreen handler
 * applies remote play, pause and seek. Every way playback can end goes through
 * destroyData_EndState, where the endState value picks between closing, the next, previous or
 * related video, a retry, or a new request after payment. A bound multiscreen service sends
 * commands through localModel and reads player state through MediaplayerProxy, while most playback
 * state lives in the shared static holders PlayData, SerialData and ChannelVideos.
 */
package com.youku.player.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.com.mma.mobile.tracking.api.Countly;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Util;
import com.youku.YKAnTracker.tool.SessionUnitil;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.data.Settings;
import com.youku.lib.data.StaticsUtil;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.DialogManager;
import com.youku.lib.util.RetryTime;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.youkumultiscreen.PlayerCommandType;
import com.youku.logger.utils.Logger;
import com.youku.m3u8.M3u8ProxyWebServer;
import com.youku.m3u8.ProxyConfig;
import com.youku.m3u8.SegUrl;
import com.youku.m3u8.ServerRunner;
import com.youku.m3u8.YoukuHTTPD;
import com.youku.multiscreen.MediaListener;
import com.youku.multiscreen.MultiScreenMediaListenerImpl;
import com.youku.multiscreen.aidl.IMediaPlayerProxy;
import com.youku.multiscreen.aidl.IMultiScreenService;
import com.youku.multiscreen.dlna.ScreenUtils;
import com.youku.multiscreensdk.tvserver.aidl.IModel;
import com.youku.multiscreensdk.tvserver.aidl.IRemoteMultiScreenService;
import com.youku.player.ConfigForPlayer;
import com.youku.player.MultisreenService;
import com.youku.player.Profile_TVPlayer;
import com.youku.player.R;
import com.youku.player.Track;
import com.youku.player.Track4AD;
import com.youku.player.TrackYoukuStatis;
import com.youku.player.apiservice.IUserInfo;
import com.youku.player.apiservice.IVideoHistoryInfo;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.base.YoukuPlayerView;
import com.youku.player.data.ChannelVideos;
import com.youku.player.data.ItemVideo;
import com.youku.player.data.PayInfo;
import com.youku.player.data.PlayData;
import com.youku.player.data.SerialData;
import com.youku.player.data.VideoAdData;
import com.youku.player.data.VideoUrl;
import com.youku.player.goplay.Profile;
import com.youku.player.media.AudioManager_TV;
import com.youku.player.module.VideoHistoryInfo;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.ui.PluginAD;
import com.youku.player.ui.PluginDetailPlay;
import com.youku.player.ui.PluginPauseAD;
import com.youku.player.ui.PluginPreAD;
import com.youku.player.ui.PluginTVPlay;
import com.youku.player.ui.PluginTVPlaySerial;
import com.youku.player.ui.RelatedFragment;
import com.youku.player.ui.SerialChannelFragment;
import com.youku.player.util.PlayerUtil;
import com.youku.player.utils.CommUtil;
import com.youku.player.utils.ICollectVideo;
import com.youku.player.utils.IPlayRecord;
import com.youku.player.utils.IVideoList;
import com.youku.player.utils.InterruptProcessor;
import com.youku.player.utils.MessageID_TV;
import com.youku.player.utils.OnADPlayListener;
import com.youku.player.utils.RequestAdInfo;
import com.youku.player.utils.RequestDataForPlayer;
import com.youku.player.utils.RequestSerialData;
import com.youku.player.utils.Util4AD;
import com.youku.player.utils.Util4SwitchQuality;
import com.youku.tv.antipiracy.AntiPiracy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：播放界面<br />
 */
public class YoukuTVPlayerActivity extends YoukuBasePlayerActivity implements RelatedFragment.OnRelatedMovieClickedListner, MessageID_TV, SerialChannelFragment.OnChannelClickListener {

	private static final String TAG = "YoukuTVPlayerActivity";

	/**
	 * Intent extra keys. KEY_PLAYHISTORY carries the serialized PlayHistory that setPlayData turns
	 * into PlayData, KEY_CONFIGURATION carries the ConfigForPlayer that onCreate hands to
	 * pluginTVPlay, and KEY_VV_FROM is read by setVVFrom as the view source label.
	 */
	public static String KEY_PLAYHISTORY = Utils_TVPlayer.KEY_PLAYHISTORY;

	public static String KEY_CONFIGURATION = Utils_TVPlayer.KEY_CONFIGURATION;
	public static String KEY_VV_FROM = "vv_from";
	public static String KEY_VIDEO_LIST = "video_list";

	/**
	 * End-state codes stored in endState. destroyData_EndState switches on them to pick the next
	 * action, destroyData uses them to decide how much to tear down, and onResume and onStop treat
	 * ENDSTATE_PLAY_PAUSE (set by initParams) as "a video was in progress".
	 */
	private final static int ENDSTATE_CLOSE = 0;
	private final static int ENDSTATE_PLAY_NEXT = 1;
	private final static int ENDSTATE_RETRY = 2;
	private final static int ENDSTATE_PLAY_PAUSE = 3;
	private final static int ENDSTATE_PLAY_TIMEOUT = 4;
	private final static int ENDSTATE_PLAY_ERROR = 5;
	private final static int ENDSTATE_DLNA = 6;
	private final static int ENDSTATE_PLAY_BEFORE = 7;
	private final static int ENDSTATE_SWITCH_CHANNEL = 10;

	private final static int ENDSTATE_PAY_SUCCESS = 11;

	private final static int ENDSTATE_PLAY_RELATEDVIDEO = 1122;

	private final static int ENDSTAT_NOT_VALIDATE_M3U8 = 999;

	/**
	 * What codes for BaseHandler. GO_PLAY starts the ad or the video, REQUEST_PLAYURL runs
	 * requestPlayUrl again, SHOW_SPEED refreshes the speed label and PAY_SUCCESS routes to
	 * ENDSTATE_PAY_SUCCESS. The public ones can be posted from outside through getBaseHandler.
	 */
	public final static int GO_PLAY = 2013;
	public final static int REQUEST_PLAYURL = 2014;
	private final static int SHOW_SPEED = 2015;
	public final static int PAY_SUCCESS = 2016;

	/**
	 * One proxy instance shared by all instances of this activity. onCreate stops and restarts it,
	 * onResume starts it again only if it is null, and onDestroy stops it and sets it to null.
	 */
	private static YoukuHTTPD server;

	public YoukuPlayerView mYoukuPlayerView;

    private IMultiScreenService multiScreenService;
	private IRemoteMultiScreenService localRemoteMultiScreenService;

	/**
	 * playPreAD passes this to PlayerUtil.setPlayTimeOut while an ad plays, and playVideo puts
	 * back the application-wide timeout before the main video.
	 */
	private final static int AD_TIME_OUT = 30; // 广告播放的超时时间

    private Handler youkuMultiScreenHandler;
	private Handler baseHandler;
	private Handler playHandler;
	/**
	 * Current end state. initParams sets it to ENDSTATE_PLAY_PAUSE for a running video,
	 * onNewIntent sets it to ENDSTATE_CLOSE, and destroyData_EndState overwrites it before acting.
	 */
	private int endState;

	private PluginTVPlay pluginTVPlay;
	private PluginPreAD pluginPreAD;
	private PluginPauseAD pluginPauseAD;

	/**
	 * Separate retry budgets for multiscreen timeouts and play errors. Each is created lazily with
	 * DEFAULT_RETRYTIMES and reset once it runs out.
	 */
	private RetryTime retryTime_DMC_Timeout;
	private RetryTime retryTime_DMC_PlayError;
	/**
	 * Guards the view-begin event so vvBegin and sentonVVBegin send it at most once per video.
	 * Code that starts a new video clears it, while changeQualityOrLanguage sets it so a stream
	 * switch does not count as a new view.
	 */
	public boolean isSendvvBegin = false;
	public boolean isSendvvEnd = false;

	public boolean isLive(){ return isLive;}
	public boolean isVaildateM3u8(){ return isVaildateM3u8; }

	/**
	 * requestPlayUrl keeps a launch count in the "play_times" preference. While that count is
	 * below MAX_PLAY_TIMES_FOR_DELAY the URL request is delayed by requestDelaySeconds, and after
	 * that it runs at once.
	 */
	private int requestDelaySeconds = 2;
	private int playTimes = 0;
	private final int MAX_PLAY_TIMES_FOR_DELAY = 5;

	/**
	 * View source label and counter that the tracking callbacks report. vvFromNo goes up each time
	 * a view-begin is sent.
	 */
	private String vvFrom = "";
	private int vvFromNo = 0;
	private final String VV_FROM_DLNA = "DLNA_VV";
	private final String VV_FROM_AIRPLAY = "AIRPLAY_VV";

	/**
	 * Stores the measured network speed for later quality choices, but only when
	 * Util4SwitchQuality reports enough data to keep a record.
	 */
	private void saveNetSpeed4SwitchQuality(){
		if( Util4SwitchQuality.canSaveSpeedRecord() ){
			Util4SwitchQuality.saveSpeedRecord();
		}
	}

	/**
	 * Central exit point for a video. It stores the state, sends the view events, saves history
	 * and either finishes, retries or starts another video. Cases that return manage their own
	 * teardown; only ENDSTATE_PLAY_PAUSE and the default case fall through to the shared
	 * destroyData at the end.
	 */
	private void destroyData_EndState(int state) {
		Logger.d(TAG, "destroyDataThread state==" + state);
		endState = state;

		// The speed record is kept only when the user leaves or moves to another video (close,
		// next, previous, related), not when playback fails or is paused.
		if (endState == ENDSTATE_CLOSE || endState == ENDSTATE_PLAY_NEXT
				|| endState == ENDSTATE_PLAY_BEFORE
				|| endState == ENDSTATE_PLAY_RELATEDVIDEO) {
			saveNetSpeed4SwitchQuality();
		}

		switch (endState) {
		case ENDSTATE_CLOSE:
			// A begin event is sent before closing so a view that never got one still reports one;
			// the isSendvvBegin guard inside vvBegin stops a duplicate.
			vvBegin(playCode);
			// Multiscreen sessions send their end event now and tear down after 3 seconds. Setting
			// fromDmcVVend stops playFromDmc from sending a second end event if a new remote
			// request arrives within that window.
			if (isFromMultiscreenInteractive()) {
				fromDmcVVend = true;
				vvEnd();
				if (playHandler != null) {
					playHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							destroyData();
							finishPlay();
						}
					}, 3000);
				}
				return;
			}

			// Live streams have no resume point, so no history record is written for them.
			if(!isLive()){
				CommUtil.addRecord();
			}

			destroyData();
			finishPlay();
			return;
		// Moves to the next video. If getNextVideo returns null, only the complete flag and view
		// end take effect and the current player is not torn down.
		case ENDSTATE_PLAY_NEXT:
			setComplete(true);
			vvEnd();
			if (!isFromMultiscreenInteractive() && !isLive()) {
				CommUtil.addRecord();
			}

			ItemVideo iv;
			iv = getNextVideo();
			Logger.d(TAG, "PLAY_NEXT PlayData.getVid()==" + PlayData.getVid());
			Logger.d(TAG, "PLAY_NEXT iv.videoId==" + (iv != null ? iv.videoid : null));

			if (iv != null) {
				destroyData();
				PlayData.setProgress(0);
				checkRecord_PlayAnother(iv);
			}
			return;
		// Same flow as the next case but with the previous item in ChannelVideos; there is no
		// fallback when there is no previous item.
		case ENDSTATE_PLAY_BEFORE:
			setComplete(true);
			vvEnd();
			if (!isFromMultiscreenInteractive() && !isLive()) {
				CommUtil.addRecord();
			}

			ItemVideo beforeVideo = getBeforeVideo();
			Logger.d(TAG, "PLAY_NEXT PlayData.getVid()==" + PlayData.getVid());
			Logger.d(TAG, "PLAY_NEXT iv.videoId==" + (beforeVideo != null ? beforeVideo.videoid : null));

			if (beforeVideo != null) {
				destroyData();
				PlayData.setProgress(0);
				checkRecord_PlayAnother(beforeVideo);
			}
			return;
		// Only tears down. onChannelClick, the caller, then requests the new channel's list and
		// resets the UI itself.
		case ENDSTATE_SWITCH_CHANNEL:
			setComplete(true);
			vvEnd();
			destroyData();
			return;
		case ENDSTATE_RETRY:
			toInterrupt("retry");
			return;
		// Multiscreen timeouts replay the remote URI through the retry budget; local playback goes
		// through the interrupt flow instead.
		case ENDSTATE_PLAY_TIMEOUT:
			if (isFromMultiscreenInteractive()) {
				dmcTimeout();
				return;
			}
			toInterrupt("timeout");
			return;
		// The activity is leaving the foreground mid-video. History is saved and the break falls
		// through to destroyData, which with this state keeps PayInfo and the handlers for
		// onResume.
		case ENDSTATE_PLAY_PAUSE:
			Logger.d("playPause");
			if (!isFromMultiscreenInteractive() && !isLive()) {
				CommUtil.addRecord();
			}
			break;
		// After payment the same video is requested again from scratch: view tracking is reset so
		// the paid playback counts as a new view, the plugin UI is reset, and REQUEST_PLAYURL is
		// posted on a baseHandler that initBaseHandler makes sure exists.
		case ENDSTATE_PAY_SUCCESS:
			setComplete(true);
			vvEnd();
			CommUtil.addRecord();

			destroyData();

			isSendvvBegin = false;
			if (pluginTVPlay != null) {
				pluginTVPlay.setStateExit();
				pluginTVPlay.initViewState();
			}

			initBaseHandler();
			baseHandler.sendEmptyMessage(REQUEST_PLAYURL);
			return;
		// Multiscreen errors send the end event and use their own retry budget; local errors go
		// through the same interrupt flow as a retry.
		case ENDSTATE_PLAY_ERROR:
			if( isFromMultiscreenInteractive() ) {
				fromDmcVVend = true;
				vvEnd();
				dmcPlayError();
				return;
			}
			toInterrupt("retry");
			return;
		// Plays the item stored in selectedItemVideo by OnRelatedMovieClicked, starting from
		// progress 0.
		case ENDSTATE_PLAY_RELATEDVIDEO:
			setComplete(true);
			vvEnd();
			if (!isFromMultiscreenInteractive() && !isLive()) {
				CommUtil.addRecord();
			}

			destroyData();
			PlayData.setProgress(0);
			checkRecord_PlayAnother(selectedItemVideo);
			return;
		// Any other state, such as ENDSTATE_DLNA, ends the view, finishes the activity and then
		// reaches the shared destroyData below.
		default:
			Logger.d(TAG, "destroyData_EndState default");
			vvEnd();
			finishPlay();
			break;
		}
		destroyData();
	}

	/**
	 * For serial playback the next item comes from SerialData. Otherwise the item after the
	 * current vid in ChannelVideos is used, falling back to next_video from the play URL response.
	 * Any exception leaves the result null.
	 */
	private ItemVideo getNextVideo() {
		ItemVideo iv = null;
		if( isFromSerial() ){
			iv = getNextVideoSerial();
		} else {
			try {
				iv = ChannelVideos.getNext(PlayData.getVid());
				if (iv == null) {
					iv = PlayData.videoUrl.next_video;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iv;
	}

	/**
	 * Looks up only the item before the current vid in ChannelVideos; exceptions give null.
	 */
	private ItemVideo getBeforeVideo(){
		ItemVideo iv = null;
		try {
			iv = ChannelVideos.getBefore(PlayData.getVid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iv;
	}

	/**
	 * Builds a minimal ItemVideo holding only the id and title of SerialData.nextVideo, or returns
	 * null when there is none.
	 */
	private ItemVideo getNextVideoSerial(){
		ItemVideo iv = null;
		SerialData.SerialVideoList.VideoItem nextVideo = SerialData.nextVideo;
		if( nextVideo != null ){
			iv = new ItemVideo();
			iv.videoid = nextVideo.vid;
			iv.title = nextVideo.title;
		}
		return iv;
	}

	/**
	 * Seconds. createVideoHistoryInfo drops a saved resume point closer than this to the end, so a
	 * nearly finished video starts again from 0.
	 */
	public static final int MAX_DEVIATION_BETWEEN_POINT_AND_DURATION = 30;

	private void dmcTimeout() {
		if (retryTime_DMC_Timeout == null) {
			retryTime_DMC_Timeout = new RetryTime(DEFAULT_RETRYTIMES);
		}
		retryForDMC(retryTime_DMC_Timeout);
	}

	private void dmcPlayError() {
		if (retryTime_DMC_PlayError == null) {
			retryTime_DMC_PlayError = new RetryTime(DEFAULT_RETRYTIMES);
		}
		retryForDMC(retryTime_DMC_PlayError);
	}

	/**
	 * Replays the same remote URI while the budget allows. With DEFAULT_RETRYTIMES of 2, the first
	 * two failures call playFromDmc and the third resets the counter, ends the view and finishes
	 * the activity.
	 */
	private void retryForDMC(RetryTime retryTime){
		Logger.e(TAG, "--### --retryForDMC:" + uri);
		if (retryTime.values() > 0) {
			retryTime.decrease();
			playFromDmc();
		} else {
			retryTime.reset();
			vvEnd();
			finishPlay();
		}
	}

	/**
	 * Releases the player, shows the retry state and stores the current progress (ms turned into
	 * seconds) in the play history so a retry resumes there. InterruptProcessor is given
	 * playHandler; a BACK_TO_PLAY_FROM_INTERRUPT message on that handler leads to replay.
	 * Exceptions are only logged.
	 */
	private void toInterrupt(String style) {
		Logger.d(TAG, "toInterrupt::style==" + style);
		try {
			if( getMediaPlayerDelegate() != null ){
				getMediaPlayerDelegate().release();
			}

			if( pluginTVPlay != null ){
				pluginTVPlay.setStateRetry();
			}

			if ( PlayData.getPlayHistory() != null ) {
				PlayData.getPlayHistory().setPoint(PlayData.getProgress() / 1000);
			}
			interruptProcessor = new InterruptProcessor(YoukuTVPlayerActivity.this, playHandler);
			interruptProcessor.processInterrupt(style);
		} catch (Exception e) {
			Logger.e(TAG, "toInterrupt e=" + e);
		}
	}

	/**
	 * 当前剧集播放完后的下一步操作
	 */
	private int getCompletionEndState() {
		// The checks run in order: multiscreen always closes and serial always moves on. Play mode
		// 1, which onCreate sets, continues only when ChannelVideos is continuous and a next item
		// exists; mode 2 closes, mode 3 moves on, and any other mode closes.
		int state = ENDSTATE_CLOSE;
		if( isFromMultiscreenInteractive() ){
			state = ENDSTATE_CLOSE;
		} else if ( isFromSerial() ){
			state = ENDSTATE_PLAY_NEXT;
		} else if (Profile_TVPlayer.getPlayMode() == 1) {
			if (ChannelVideos.isContinuous()) {
				state = getEndStateByHasNextVideo();
			} else {
				state = ENDSTATE_CLOSE;
			}
		} else if (Profile_TVPlayer.getPlayMode() == 2) {
			state = ENDSTATE_CLOSE;
		} else if (Profile_TVPlayer.getPlayMode() == 3) {
			state = ENDSTATE_PLAY_NEXT;
		}

		return state;
	}

	/**
	 * Same lookup as getNextVideo's non-serial path, turned into an end state: ENDSTATE_PLAY_NEXT
	 * when any next item is found, otherwise ENDSTATE_CLOSE.
	 */
	private int getEndStateByHasNextVideo() {
		ItemVideo mvideo = ChannelVideos.getNext(PlayData.getVid());
		if (mvideo == null) {
			mvideo = PlayData.videoUrl.next_video;
		}
		return mvideo == null ? ENDSTATE_CLOSE : ENDSTATE_PLAY_NEXT;
	}

	/**
	 * Position that hasUpdatePosition compares against; -1 means no position has been recorded
	 * yet.
	 */
	private int preProgress;

	/**
	 * 判断进度位置是否发生改变.
	 */
	private boolean hasUpdatePosition(int currentPosition) {
		// Returns false and records the position while preProgress is -1; afterwards it returns
		// true for any position different from the recorded one. PlayHandler uses this to detect
		// the first frame.
		boolean ret = false;

		if (preProgress == -1) {
			preProgress = currentPosition;
		} else if (currentPosition != preProgress) {
			ret = true;
		}

		return ret;
	}

	@Override
	public void OnRelatedMovieClicked(ItemVideo iv) {
		Logger.d(TAG, "OnRelatedMovieClickedListner");
		// Clicks on items with an empty video id are ignored. The category sent with the statistic
		// falls back to "ugc" when the category or show id is missing.
		if (!TextUtils.isEmpty(iv.videoid)) {
			this.selectedItemVideo = iv;
			Logger.d(TAG, "OnRelatedMovieClickedListner::selectItemVideo"
					+ selectedItemVideo);

			try {
				String cats = PlayData.getCategory();
				if(TextUtils.isEmpty(cats) || TextUtils.isEmpty(PlayData.getShowId())){
					cats = "ugc";
				}

				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("类型", cats);
				YoukuTVBaseApplication.umengStat(this, "PLAY_FROM_RELATED", extra);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The related-click log is written only for single videos. iv.index points into
				// showRelated.results, and an index out of range is caught.
				if( isNotSeriesVideo() && ChannelVideos.showRelated != null ){
					CommUtil.onRelatedClickLog( ChannelVideos.showRelated.results.get(iv.index) );
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The playback UI is left and the pause ad closed before the end state starts the
			// related video.
			pluginTVPlay.setStateExit();
			dismissPauseAD();
			destroyData_EndState(ENDSTATE_PLAY_RELATEDVIDEO);
		}
	}

	private ItemVideo selectedItemVideo;
	public String playCode = "-998";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.e(TAG, "### -----YoukuTVPlayerActivityonNewIntent");
		// Marks the intent so onResume starts over instead of resuming the paused video. endState
		// is set to ENDSTATE_CLOSE for the same reason, so onResume's paused branch is skipped.
		intent.putExtra("isNewIntent", true);
		setIntent(intent);
		endState = ENDSTATE_CLOSE;
	}

	/**
	 * Static, so these values outlive a single activity instance. from decides whether playback is
	 * multiscreen ("dmc" or "airplay"), uri is the remote play request, and inPlayer is what
	 * isInPlayer reports.
	 */
	private static String from = "";
	private static String uri = "";
	private static String prevUri = "";
	private static boolean fromDmcVVend = false;
	private static boolean inPlayer = false;

	/**
	 * Reads the source, URI and start position from the intent, turning missing strings into "".
	 * fromDmcVVend is set when the incoming URI equals the stored one; because onResume calls
	 * clearParam first, the stored value is "" at that point, so the match happens when the intent
	 * has no uri.
	 */
	private void setParam(Intent intent){
		from = intent.getStringExtra("from") == null ? "" : intent.getStringExtra("from");
		if( (intent.getStringExtra("uri") == null ? "" : intent.getStringExtra("uri")).equals(uri) ){
			fromDmcVVend = true;
		}
		uri  = intent.getStringExtra("uri") == null ? "" : intent.getStringExtra("uri");
		startPosition  = intent.getFloatExtra("position", 0);
		Logger.e(TAG, "### -----YoukuTVPlayerActivity ----- setParam from:" + from + "  uri:" + uri + ", start_position = " + startPosition);
	}

	private void clearParam(){
		from = "";
		uri = "";
		startPosition = 0;
	}

	/**
	 * Start position read from the "position" extra; getStartPosition exposes it.
	 */
	private float startPosition = 0;

	@Override
	protected void onResume() {
		// isLive is read first because setPlayData, setVVFrom and getFinalPlayUrl depend on it.
		isLive = getIntent().getBooleanExtra("islive", false);
		if( server == null ){
			startProxyServer();
		}
		setComplete(false);
		// Messages from the previous foreground period are dropped so stale position, seek or
		// remote commands do not act on the new session.
		if (playHandler != null) {
			playHandler.removeCallbacksAndMessages(null);
		}
        if( youkuMultiScreenHandler != null ){
            youkuMultiScreenHandler.removeCallbacksAndMessages(null);
        }
		super.onResume();
		Logger.d(TAG, "### -----onResume---------TaskId:" + getTaskId() + "----hashCode:" + hashCode());
        // Both registrations do nothing until the service connection has delivered its binders;
        // onServiceConnected repeats them.
        registerMediaplayerProxy();
        registerModule();
		clearParam();
		Intent intent = getIntent();
		setParam(intent);
		// A new remote session resets view tracking and the chosen format so quality and view
		// counts start fresh.
		if( isFromMultiscreenInteractive() ){
			vvEnd();
			isSendvvBegin = false;
			PlayData.finalFormatAndUrl = null;
			PlayData.finalVideoQuality = "";
			vvFromNo = 0;
		}
		ScreenUtils.setScreenON(this);
		// Multiscreen playback skips the normal request flow and plays the URI from the intent
		// directly, after hiding any ad or pay dialog left from local playback.
		if( isFromMultiscreenInteractive() ){
			playCode = "-996";
			setPlayData(intent);
			endState = ENDSTATE_DLNA;
			YoukuUtil.initSessionID(PlayData.getVid(), URLContainer.GUID);
			setVVFromMultiScreen();
			playFromDmc();
			dismissADAndPay();
		} else {
			Logger.e(TAG, "### -----  is not FromDmc don't bindDmrService----");

		    Logger.d(TAG, "onResume endState=" + endState);

			boolean isNewIntent = intent.getBooleanExtra("isNewIntent", false);
			// Coming back to a video paused in onStop: a pre-roll ad resumes, a player that is
			// still playing is left alone, and otherwise the paused UI is shown with a toast.
			// isResumeFromBackground then makes the OK key go through
			// keyDownOK2ReplayFromBackground.
			if( endState == ENDSTATE_PLAY_PAUSE && !isNewIntent ){
				if( VideoAdData.isHasPreAD() && isAdPlaying ){
					Logger.d( TAG, "back for play ad." );
					onResumeAdPlaying();
					return;
				}

				if( getMediaPlayerDelegate() != null && getMediaPlayerDelegate().isPlaying() ){
					return;
				}

				pluginTVPlay.setStatePause();
				try {
					pluginTVPlay.showToast(getString(R.string.player_tip_resume_from_background));
					isResumeFromBackground = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}

			// An error recorded while in the background is handled now that the activity is
			// visible again.
			if( endState == ENDSTATE_PLAY_ERROR ){
				destroyData_EndState(endState);
				return;
			}
				
			// A new intent starts with fresh per-video state and treats the ad as already played,
			// so the new video is not held back by an ad state from the old one.
			if( isNewIntent ){
				initParams();
				dismissADAndPay();
				isAdPlayed = true;
				isAdPlaying = false;
			}
			setPlayData(intent);
			// Serial playback first requests channel data and shows the first channel name; other
			// playback requests the play URL, possibly after a delay.
			if( isFromSerial() ){
				requestSerialData();
				PlayData.setTitle( SerialData.getFirstCName() );
			} else {
				requestPlayUrl();
			}
		}

		Logger.d( TAG, "onResume===ui:"+pluginTVPlay +"------TaskId:" + getTaskId() + "----hashCode:" + hashCode() );
		pluginTVPlay.initViewState();

		// This runs after both branches, so endState always ends as ENDSTATE_PLAY_PAUSE here, the
		// marker that onStop and the next onResume rely on.
		initParams();
	}

	/**
	 * Closes the pause ad and pay dialog, and if a pre-roll is still playing switches the view
	 * back to the full-screen player plugin.
	 */
	private void dismissADAndPay(){
		dismissPauseAD();
		if( pluginTVPlay != null ){
			pluginTVPlay.setStateExit();
			pluginTVPlay.dismissPayDialog();
		}

		if( VideoAdData.isHasPreAD() && isAdPlaying ){
			Logger.d(TAG, "MultiscreenInteractive===isAdPlaying");
			switch2fullScreenPlugin();
		}
	}

	private void onResumeAdPlaying(){
		Logger.d( TAG, "onResumeAdPlaying getMediaPlayerDelegate()="+getMediaPlayerDelegate() );
		// Resumes the ad only when it still has more than 3000 left. For example, with duration
		// 15000 and stored position 5000 the ad restarts and isResumeAdPlaying is set because 5000
		// > 1000; with position 13000 the ad is treated as played and GO_PLAY starts the video.
		int duration = PlayData.getDuration();
		int progress = VideoAdData.getAdPositionOnPause();
		Logger.d( TAG, "continue to play ad. duration="+duration+" progress="+progress );
		if( duration > 0 && progress < duration && Math.abs(duration - progress)>3000 && getMediaPlayerDelegate() != null ){
			getMediaPlayerDelegate().start();
			isAdPlaying = false;
			if( progress > 1000 ){
				isResumeAdPlaying = true;
			}
			if( pluginPreAD != null ){
				pluginPreAD.setVisible(true);
			}
		} else {
			isAdPlaying = false;
			isAdPlayed = true;
			switch2fullScreenPlugin();
			if( baseHandler != null ){
				baseHandler.sendEmptyMessage(GO_PLAY);
			}
			Logger.e(TAG, "onResumeAdPlaying !!==!! play video");
		}
	}
	
	/**
	 * PlayHandler's what 3 clears pluginAdCurShow and shows the full-screen player plugin.
	 */
	private void switch2fullScreenPlugin(){
		if( playHandler != null ){
			playHandler.sendEmptyMessage(3);
		}
	}

	public boolean isFromDmc(){
		return from != null && from.equals( "dmc" );
	}

	public boolean isFromAirplay(){
		return from != null && from.equals( "airplay" );
	}

	/**
	 * True for either remote source, "dmc" or "airplay"; used throughout to skip history, pay
	 * dialogs and pause ads.
	 */
	public boolean isFromMultiscreenInteractive(){
		return from != null && (from.equals("dmc") || from.equals("airplay"));
	}

	/**
	 * Set when onResume shows the paused UI after a return from background. Until it is cleared,
	 * the OK key and dispatchKeyEvent treat playback as needing a restart.
	 */
	private boolean isResumeFromBackground;

	/**
	 * Listener passed to pluginTVPlay that reports play, pause and stop to the multiscreen service
	 * once onServiceConnected has given it the service.
	 */
	private final MediaListener multiScreenMediaListener = new MultiScreenMediaListenerImpl();

	@Override
	protected void onPause() {
		super.onPause();
		// A remote session ends its view on pause, since onResume starts a new one from the
		// intent.
		if( isFromMultiscreenInteractive() ){
			vvEnd();
		}
        // Unregistered so remote commands do not reach an activity that is not in the foreground;
        // onResume registers them again.
        unRegisterMediaplayerProxy();
		unRegisterModule();
		Logger.d(TAG, "### -----onPause endState = " + endState + "-----TaskId:" + getTaskId() + "----hashCode:"
				+ hashCode());
	}

	@Override
	protected void onStop() {
		// The complete flag and a pause run before super.onStop so the player stops reporting
		// progress while hidden.
		setComplete(true);
		pause();
		super.onStop();
		Logger.d(TAG, "onStop-----TaskId:" + getTaskId() + "----hashCode:" + hashCode());
		try {
			// Only a video in progress is torn down here, through the pause end state, which saves
			// history but keeps PayInfo and endState for onResume.
			switch (endState) {
			case ENDSTATE_PLAY_PAUSE:
				Logger.d(TAG, "--------STATE_CONTINUE---");
				destroyData_EndState(endState);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.e(TAG, "onPause", e);
		}
		if( pluginTVPlay != null ){
			pluginTVPlay.dismissExitDialog();
		}
		if( pluginAdCurShow != null ){
			pluginAdCurShow.dismissExitDialog();
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown order matters: statLoad reports the session's counters before stopServer and
		// the later resets. Every static callback that refers to this activity is then set to
		// null, and the service is unbound last.
		Logger.d(TAG, "### -----onDestroy  Youku.isInPlayer=" + inPlayer + "-----TaskId:" + getTaskId() + "----hashCode:"
				+ hashCode() + " endState: " + endState + " isSendvvBegin: " + isSendvvBegin + " vid: "
				+ PlayData.getVid() + " PlayData.getRetryTimes()=" + PlayData.getRetryTimes());
		Logger.i("VideoAirplay", "----onDestroy---" + hashCode());
		YoukuTVBaseApplication.desc = null;
		prevUri = "";
		statLoad();
		stopServer();
		super.onDestroy();
		inPlayer = false;
		isSendvvBegin = false;
		isSendvvEnd = false;
		if( pluginTVPlay != null ){
			pluginTVPlay.setMediaListener(null);
			pluginTVPlay.destroy();
			pluginTVPlay = null;
		}
		if( pluginPreAD != null ){
			pluginPreAD.destory();
		}
		PlayData.clear();
		try {
			releaseHandler();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		if( YoukuTVBaseApplication.isUseYoukuStat() ){
			TrackYoukuStatis.setStatisData(null);
		}
		AntiPiracy.setErrorListener(null);
		MediaPlayerDelegate.setIVideoHistoryInfo(null);
		MediaPlayerDelegate.setIUserInfo(null);
		Track.setIGetExtraParams(null);
		TrackYoukuStatis.setStatisData(null);
		SerialData.destroyData();
		if( multiScreenMediaListener != null ){
			Logger.e("AriplayTest", "###---onDestroy---, dmrMediaListener.onStop()");
			multiScreenMediaListener.onStop();
		}
		stopPassive = false;
		unBindLocalService();
	}

	/**
	 * Unbinding is attempted only if bindService reported success; any exception is ignored. Both
	 * binder references are cleared either way.
	 */
	private void unBindLocalService() {
		if( localBindCoreService ){
			try {
				unbindService(localCoreServiceConnection);
			} catch (Exception e) {
			}
			localBindCoreService = false;
		}
		localRemoteMultiScreenService = null;
		multiScreenService = null;
	}

	/*  begin ---------------------------------- 多屏互动 ---------------------------------- begin  */

	/**
	 * 此内部类已经实现了jar包IModel接口的扩展实现;<br>
	 * 每个APP可以根据自己的业务逻辑进行相应的实现;
	 */
	private final IModel localModel = new IModel.Stub() {
		@Override
		public void excuteCommand(Bundle bundle) throws RemoteException {
			if (bundle != null) {
				String command = bundle.getString("method");
				PlayerCommandType playerCommandType = PlayerCommandType.parseNameToCommandType(command);
				switch (playerCommandType) {
                    case ACT_PLAY_LOCAL:
                        remotePlay();
                        break;
                    case ACT_STOP_LOCAL:
                        remoteStop();
                        break;
                    case ACT_PAUSE_LOCAL:
                        remotePause();
                        break;
                    case ACT_RESUME_LOCAL:
                        remotePlay();
                        break;
                    // The seek direction only affects the UI state: a target after the current
                    // position shows forward, anything else shows back.
                    case ACT_SEEK_TO:
                        String time = bundle.getString("time");
                        int seconds = stringToTime(time);
                        if (seconds != -1) {
                            if (seconds > remoteGetCurrentPosition()) {
                                remoteSeek(seconds, 1);
                            } else {
                                remoteSeek(seconds, 0);
                            }
                        }
                        break;
                    // With no time given, forward moves 30 seconds; otherwise it moves by the
                    // parsed amount. For example, current position 100 with "00:01:00" seeks to
                    // 160.
                    case ACT_FORWARD_LOCAL:
                        time = bundle.getString("time");
						if(TextUtils.isEmpty(time)){
							remoteSeek(remoteGetCurrentPosition() + 30, 1);
						}else {
							seconds = stringToTime(time);
							if (seconds != -1) {
								remoteSeek(remoteGetCurrentPosition() + seconds, 1);
							}
                        }
                        break;
                    // Backward is clamped at 0. For example, current 100 with "00:02:00" gives 100
                    // - 120 < 0, so the seek goes to 0.
                    case ACT_BACKWARD_LOCAL:
                        time = bundle.getString("time");
						int currentPosition = remoteGetCurrentPosition();
						if(TextUtils.isEmpty(time)){
							remoteSeek((currentPosition - 30 < 0 ? 0 : currentPosition - 30), 0);
						}else{
							seconds = stringToTime(time);
							if (seconds != -1) {
								remoteSeek((currentPosition-seconds < 0 ? 0:currentPosition-seconds),0);
							}
						}
                        break;
                    // Next and previous are ignored while a pre-roll ad is playing, so remote
                    // skipping cannot cut the ad short.
                    case ACT_NEXT_LOCAL:
                        if( VideoAdData.isHasPreAD() && isAdPlaying ){
                            return;
                        }
                        destroyData_EndState(ENDSTATE_PLAY_NEXT);
                        break;
                    case ACT_PREVIOUS_LOCAL:
                        if( VideoAdData.isHasPreAD() && isAdPlaying ){
                            return;
                        }
                        destroyData_EndState(ENDSTATE_PLAY_BEFORE);
                        break;
                    default:
                        break;
				}
			}
		}

		@Override
		public boolean canExcuteCommand(Bundle bundle) throws RemoteException {
			if (bundle != null) {
				String method = bundle.getString("method");
				if (!TextUtils.isEmpty(method)) {
					PlayerCommandType[] types = PlayerCommandType.values();
					for (PlayerCommandType one : types) {
						if (method.equals(one.getName())) {
							return true;
						}
					}
				}
			}
			return false;
		}
	};

	/**
	 * Posts what 3 with the target in arg1 and the direction flag in arg2 (1 means forward). It is
	 * dropped while a pre-roll ad plays.
	 */
	private void remoteSeek(int seconds, int forward) {
        if( VideoAdData.isHasPreAD() && isAdPlaying ){
            return;
        }
        if( youkuMultiScreenHandler != null ){
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = seconds;
            msg.arg2 = forward;
            youkuMultiScreenHandler.sendMessage(msg);
        }
    }

	/**
	 * Applies a remote seek only after the real video has started and only when the target lies
	 * between 0 and the duration. Targets below 5 seconds become 2, so "00:00:03" seeks to 2000
	 * ms; a target past the end, such as 7200 s on a 3600000 ms video, is ignored.
	 */
	private void realRemoteSeek(int seconds, boolean isForward) {
		if (pluginTVPlay != null &&  pluginTVPlay.isRealVideoStart()
				&& getMediaPlayerDelegate() != null
				&& seconds>=0 && seconds * 1000 <= getMediaPlayerDelegate().getDuration()){
			if (seconds < 5) {
				seconds = 2;
			}
			if (isForward) {
				pluginTVPlay.setStateForward();
			} else {
				pluginTVPlay.setStateBack();
			}
			if (pluginTVPlay.getBottomBar() != null) {
				pluginTVPlay.getBottomBar().setPlayProgress(seconds * 1000);
			}
			pluginTVPlay.setSeekCount(pluginTVPlay.getSeekCount() + 1);
			getMediaPlayerDelegate().seekTo(seconds*1000);
		}
	}

	private void remotePlay() {
        if( youkuMultiScreenHandler != null ){
            youkuMultiScreenHandler.sendEmptyMessage(1);
        }
	}

    /**
     * Starts playback through the same path as the OK key, so background-resume handling, pause-ad
     * closing and the stats all apply.
     */
    private void realRemotePlay(){
        if (getMediaPlayerDelegate() != null && !getMediaPlayerDelegate().isPlaying()) {
            keyDownOK2Play();
        }
    }

	private void remotePause() {
        if( VideoAdData.isHasPreAD() && isAdPlaying ){
            return;
        }

        if( youkuMultiScreenHandler != null ){
            youkuMultiScreenHandler.sendEmptyMessage(2);
        }
	}

    private void realRemotePause(){
        if (getMediaPlayerDelegate() != null && getMediaPlayerDelegate().isPlaying()) {
            keyDownOK2Pause();
        }
    }

	private boolean stopPassive = false;
	/**
	 * A remote stop finishes the activity at once; stopPassive records that the stop came from the
	 * remote side.
	 */
	private void remoteStop() {
		Logger.e(TAG, "### ----- stop() FromDMC----- ");
		stopPassive = true;
		finishPlay();
	}

	/**
	 * Returns the plugin's position in seconds, or 1 when it is unknown or 0, so relative remote
	 * seeks never start from 0. For example, forward by 30 with no known position goes to 31.
	 */
	private int remoteGetCurrentPosition() {
		if (pluginTVPlay != null) {
			int ret = pluginTVPlay.getCurrentPositionSeconds();
			if (ret > 0) {
				return ret;
			}
		}
		return 1;
	}

	/**
	 * Posted to the UI thread because remote callbacks and delayed runnables may call it from
	 * elsewhere. The delegate's finishActivity is preferred; finish is called directly only when
	 * there is no delegate.
	 */
	private void finishPlay() {
		Logger.d(TAG, "---### ### -----YoukuTVPlayerActivity finishPlay() ----- ");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getMediaPlayerDelegate() != null) {
					getMediaPlayerDelegate().finishActivity();
				} else {
					try {
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Clears the real-start flag before resetting the player so position-driven code such as vvEnd
	 * and isCanPause treats playback as not started.
	 */
	private void resetPlayer() {
		Logger.e(TAG, "--### --resetPlayer()");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( pluginTVPlay != null ){
					pluginTVPlay.setRealVideoStart(false);
				}
				if (getMediaPlayerDelegate() != null){
					getMediaPlayerDelegate().reset();
				}
			}
		});
	}

	/**
	 * 把 "时:分:秒" 转换成秒数，格式不对时返回 -1
	 */
	private int stringToTime(String time){
		// Hours, minutes and seconds are summed into seconds: "01:02:03" gives 3723, "90" gives -1
		// because it has only one part, and a null or non-numeric string hits the catch and gives
		// -1.
		int result = -1;
		try {
			String[] reusltStrings = time.split(":");
			if(reusltStrings.length != 3){
				result = -1;
			}else {
				result = 0;
				result += Integer.valueOf(reusltStrings[0])*60*60;
				result += Integer.valueOf(reusltStrings[1])*60;
				result += Integer.valueOf(reusltStrings[2]);
			}
		}catch (Exception e){
		     result = -1;
			e.printStackTrace();
		}
		return result;
	}

    /*****
     * 注册播放模块监听
     */
    private void registerModule() {
		// The flag stops a double registration. If the service is not bound yet the call does
		// nothing and onServiceConnected registers later.
		Logger.d(TAG,"registerModule haveRegister : " +haveRegisterModule+ " ,localRemoteMultiScreenService : "+localRemoteMultiScreenService);
        try {
            if (!haveRegisterModule && localRemoteMultiScreenService !=null) {
                haveRegisterModule = true;
                localRemoteMultiScreenService.registerCallback(localModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*****
     * 取消注册播放模块监听
     */
    private void unRegisterModule() {
		// Clears the flag whenever the service exists so the next registerModule registers again.
		Logger.d(TAG,"unRegisterModule haveRegister : " +haveRegisterModule+ " ,localRemoteMultiScreenService : "+localRemoteMultiScreenService);
        try {
            if (localRemoteMultiScreenService != null) {
                haveRegisterModule = false;
                localRemoteMultiScreenService.unregisterCallback(localModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean haveRegisterMediaplayerProxy = false;
    private boolean haveRegisterModule = false;
	private boolean localBindCoreService = false;
	private final LocalMultiScreenCoreServiceConnection localCoreServiceConnection = new LocalMultiScreenCoreServiceConnection();

	/**
     * 注册中心控制服务
     */
    private class LocalMultiScreenCoreServiceConnection  implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
				localRemoteMultiScreenService = IRemoteMultiScreenService.Stub.asInterface(service);
				multiScreenService = localRemoteMultiScreenService.getPlayerService();
				((MultiScreenMediaListenerImpl)multiScreenMediaListener).setService(multiScreenService);
                registerMediaplayerProxy();
                registerModule();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                unRegisterMediaplayerProxy();
                unRegisterModule();
            }catch (Exception e){
                e.printStackTrace();
            }
            localRemoteMultiScreenService = null;
            multiScreenService = null;
        }
    }

    private void registerMediaplayerProxy() {
		Logger.d(TAG, "registerMediaplayerProxy haveRegister : " + haveRegisterMediaplayerProxy + " ,multiScreenService : " + multiScreenService);
        try {
            // Gives the service mediaPlayerProxy so it can read and change player state; the flag
            // stops a double registration.
            if (!haveRegisterMediaplayerProxy && multiScreenService != null) {
                haveRegisterMediaplayerProxy = true;
                multiScreenService.registerMediaPlayerProxy(mediaPlayerProxy);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unRegisterMediaplayerProxy() {
		Logger.d(TAG, "unRegisterMediaplayerProxy haveRegister : " + haveRegisterMediaplayerProxy + " ,multiScreenService : " + multiScreenService);
        try {
            if (multiScreenService != null) {
                haveRegisterMediaplayerProxy = false;
                multiScreenService.unRegisterMediaPlayerProxy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


	/*  end ---------------------------------- 多屏互动 ---------------------------------- end  */

	private void playFromDmc(){
		// Plays a remote request. A "youkutv" scheme URI names a video by vid and quality and goes
		// through the normal URL request; any other URI is played directly with the system player.
		// The initial vid and q values are used only when the URI does not supply them.
		uri  = uri != null ? uri: "youkutv://dmr/play?vid=XMjE4MDU1MDE2&q=hd2";
		Logger.e(TAG, "--### --playFromDmc:" + uri);
		String vid  = "XNTQ8NDIyNjE7";
		String q = "hd";
		URI uuri = null;
		try {
			uuri = new URI(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The end event is skipped when the previous view was already ended, which
		// destroyData_EndState and setParam mark with fromDmcVVend; the flag is then cleared for
		// the next request.
		if( !fromDmcVVend ){
			vvEnd();
		}

		fromDmcVVend = false;
		resetPlayer();
		resetParam();
		if (pluginTVPlay != null) {
			pluginTVPlay.initParam();
			pluginTVPlay.cancelExitDialog();
		}

		if (!prevUri.equals(uri)) {
			prevUri = uri;
		}

		// The history provider returns null and addToPlayHistory only logs, so remote sessions
		// neither resume from nor write play history.
		MediaPlayerDelegate.setIVideoHistoryInfo(new IVideoHistoryInfo() {
			@Override
			public VideoHistoryInfo getVideoHistoryInfo(String vid) {
				Logger.d(TAG, "--### --playFromDmc getVideoHistoryInfo vid="+vid);
				Logger.d(TAG, "--### --playFromDmc getVideoHistoryInfo from="+from);
				return null;
			}

			@Override
			public void addToPlayHistory(String videoId, int playSeconds, String title, String showId, int duration, int isStage, int stage) {
				Logger.d(TAG, "--### --playFromDmc addToPlayHistory ---");
			}
		});

		if (uuri != null && uuri.getScheme() != null && (uuri.getScheme().equals("youkutv"))){
			// Query pairs are split on "&" and "=". Only "vid" and "q" are taken, and a pair with
			// no value, such as "vid", is skipped. For example "vid=abc&q=sd" gives vid abc and
			// quality 2.
			String[] slist = uuri.getQuery() == null ? new String[0] : uuri.getQuery().split("&");
			int lenq = slist.length;
			for (int i =0; i < lenq; ++i) {
				String[] vs = slist[i].split("=");
				int lenv = vs.length > 1 ? vs.length : 0;
				for (int j = 0; j < lenv; ++j) {
					if (vs[0].equals("vid")) {
						vid = vs[1];
					} else if (vs[0].equals("q")) {
						q = vs[1];
					}
				}
			}
			// Quality starts at 3 and maps "sd" to 2, "hd" to 1 and "hd2" to 0; any other q keeps
			// 3.
			Profile.setVideoQuality(3);

			if (q.equals("sd")) {
				Profile.setVideoQuality(2);
			} else if (q.equals("hd")) {
				Profile.setVideoQuality(1);
			} else if (q.equals("hd2")) {
				Profile.setVideoQuality(0);
			}

			Profile.USE_SYSTEM_PLAYER = false;
			PlayData.setVid(vid);
			requestPlayUrl();

		} else {
			Profile.USE_SYSTEM_PLAYER = true;

			if (getMediaPlayerDelegate() != null) {
				String playUrl = uri;

				// Only URIs that contain "m3u8" and the host string checked here go through the
				// local proxy: the hardware player type gets a plain proxy URL, any other type
				// also gets the current segment list.
				if( (uri.indexOf("m3u8") != -1) && (uri.indexOf("youku.com") != -1) ) {
					boolean isPLAYER_TYPE_HARDWARE = false;
					if (!TextUtils.isEmpty(Profile_TVPlayer.getPlayerType())
							&& Profile_TVPlayer.getPlayerType().equals(
							Settings.SettingOption.PLAYER_TYPE_HARDWARE.getValue())) {
						isPLAYER_TYPE_HARDWARE = true;
					}

					if( isPLAYER_TYPE_HARDWARE ){
						playUrl = M3u8ProxyWebServer.getLocalURL(playUrl, true);
					} else {
						playUrl = M3u8ProxyWebServer.getLocalURL(playUrl, false, getUrl_SEGS());
					}
				}

				getMediaPlayerDelegate().playLocalVideo(
						PlayData.getVid(), playUrl, "");
			}

			Logger.e(TAG, "--### --playFromDmc --- vid:" + vid + "   q:" + q);
			Track.init();
		}
	}

	
	/**
	 * True when either the show id or the category is missing.
	 */
	public boolean isFromUGC(){
		String showid = PlayData.getShowId();
		String cats = PlayData.getCategory();
		return TextUtils.isEmpty( showid ) || TextUtils.isEmpty( cats );
	}
	
	public boolean isFromSerial(){
		// Serial playback is on when both channel request parameters, taken from the intent in
		// onCreate, are non-empty.
		return !TextUtils.isEmpty(SerialData.requestChannelsCid) && !TextUtils.isEmpty(SerialData.requestChannelsMtype);
	}
	
	public boolean noPauseAD(){
		// Pause ads are suppressed for remote sessions and for trial content.
		return isFromMultiscreenInteractive() || PayInfo.isTrial();
	}
	
	public boolean canShowPayDialog(){
		// The pay dialog is offered only for local, non-serial playback of trial content.
		return !isFromMultiscreenInteractive() && !isFromSerial() && PayInfo.isTrial();
	}
	
	/**
	 * Returns false for remote sessions. Otherwise it returns true unless the first final video
	 * URL has a watermark flag of 1; a missing list or an exception leaves the flag unset, so the
	 * result is true.
	 */
	public boolean needShowWatermark(){
		boolean ret = false;
		boolean hasWatermark = false;
		if( !isFromMultiscreenInteractive() ){
			try {
				if( PlayData.finalFormatAndUrl != null && PlayData.finalFormatAndUrl.videoUrl != null
						&& PlayData.finalFormatAndUrl.videoUrl.size() > 0 && PlayData.finalFormatAndUrl.videoUrl.get(0) != null
						&& PlayData.finalFormatAndUrl.videoUrl.get(0).watermark == 1 ){
					hasWatermark = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ret = !hasWatermark;
		}
		return ret;
	}

	/**
	 * 是否是单个影视
	 */
	public boolean isNotSeriesVideo(){ return isFromUGC() || ( isMovie() && !hasMoreEpisode() ); }

	/**
	 * 是否有后续剧集
	 */
	public boolean hasMoreEpisode(){
		return PlayData.videoUrl != null && PlayData.videoUrl.has_episode == 1;
	}

	/**
	 * The first non-empty category seen is cached, so later changes to PlayData's category do not
	 * change isMovie.
	 */
	private String originalVideoCats;
	public boolean isMovie(){
		if( TextUtils.isEmpty( originalVideoCats ) ){
			originalVideoCats = PlayData.getCategory();
		}
		return !TextUtils.isEmpty( originalVideoCats ) && originalVideoCats.equals( YoukuTVBaseApplication.getStr(R.string.lib_menu_movie) );
	}
	
	public void startProxyServer(){

		Logger.e(TAG, "== startProxyServer....");
		// Temp and root directories for the proxy are placed under the app cache directory, and
		// the temp directory is created if it is missing.
		YoukuHTTPD.tmpDir = getCacheDir().getAbsoluteFile() + "/tmp";
		if (!new File(YoukuHTTPD.tmpDir).exists()) {
			new File(YoukuHTTPD.tmpDir).mkdirs();
		}
		File wwwroot = getCacheDir().getAbsoluteFile();
		YoukuHTTPD.rootDir = wwwroot.getAbsolutePath();
		boolean quiet = YoukuTVBaseApplication.isDebug;
		// Listens only on the loopback address at ProxyConfig.localPort, so only local players can
		// fetch through it.
		server = new M3u8ProxyWebServer("127.0.0.1", ProxyConfig.localPort,
				wwwroot, quiet);

		if (!TextUtils.isEmpty(YoukuTVBaseApplication.COOKIE)) {
			server.setCookie(YoukuTVBaseApplication.COOKIE);
			Logger.e(TAG, "!!==!! cookie set");
		}

		server.setNetWorkListener(new YoukuHTTPD.NetWorkListener(){

			@Override
			public void netSpeedStatus(int averAgeSpeed, int currentSpeed,
					int seg_no, int seg_count, int downloaded_seg_count,int buffSeconds) {
				Logger.e(TAG, "!!==!! netSpeedStatus averageSpeed: "
						+ averAgeSpeed + "Kbps currentSpeed: " + currentSpeed
						+ "Kbps seg_no: " + seg_no + " seg_count: " + seg_count
						+ " downloaded_seg_count: " + downloaded_seg_count
						+ " MODEL: " + Build.MODEL + " BRAND: " + Build.BRAND);
				speed = currentSpeed;
				sumDownLoadCount = downloaded_seg_count;
				Util4SwitchQuality.setCurAverSpeed(averAgeSpeed);
				showBuffSeconds(buffSeconds);
				showNetSpeed();
				try {
                    if (pluginTVPlay != null
                            && pluginTVPlay.getCurrentPositionSeconds() == 0
                            && downloaded_seg_count > 0 && !firstFrameShowed) {
						firstFrameShowed = true;
						pluginTVPlay.setStateFirstLoaded();  //set loading false
						pluginTVPlay.setDownloadSegCount(downloaded_seg_count);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void netException(Exception exception_name, int resp_code,
					String cdn_ip, int seg_no, int seg_count,
					int downloaded_seg_count, int averAgeSpeed,
					int currentSpeed, int content_length, int downloaded_length,
					String cdn_url, String server, String notYoukuCdnResponseServer) {
                // Failures are counted and reported only when CDN statistics are on and the
                // compatible player type is used. SocketException returns before counting; other
                // types are sorted by class name into one counter each.
                if( exception_name != null && isUseCdnStat && Profile_TVPlayer.getPlayerType()
                        .equals(Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue()) ) {

					String vid = "unknown";
					String format = "unknow";
					try {
						vid = PlayData.getVid();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						format = PlayData.getVideoFormat().getName();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Logger.e(TAG,
							"!!==!! netException exception_name: "
									+ exception_name.getClass().getName() + " resp_code: "
									+ resp_code + " cdn_ip: " + cdn_ip
									+ " exception_message: "
									+ exception_name.getMessage()
									+ " exception_cause: "
									+ exception_name.getCause() + " seg_no: " + seg_no
									+ " seg_count: " + seg_count
									+ " downloaded_seg_count: "
									+ downloaded_seg_count
									+ " averAgeSpeed: " + averAgeSpeed
									+ "Kbps currentSpeed:" + currentSpeed
									+ "Kbps content_length: "
									+ content_length + " downloaded_length: "
									+ downloaded_length + " MODEL: " + Build.MODEL
									+ " BRAND: " + Build.BRAND + " cdn_url: "
									+ cdn_url + " cdn_server: " + server);

                    if( exception_name.getClass().getName().indexOf(SocketException.class.getName()) != -1 ){
                        return ;
                    }

					if (exception_name.getClass().getName().indexOf(
							SocketTimeoutException.class.getName()) != -1) {
						SocketTimeoutExceptionCount++;
					} else if (exception_name.getClass().getName().indexOf(
							ConnectException.class.getName()) != -1) {
						ConnectExceptionCount++;
					} else if (exception_name.getClass().getName().indexOf(
							FileNotFoundException.class.getName()) != -1) {
						FileNotFoundExceptionCount++;
					} else if (exception_name.getClass().getName().indexOf(
							IOException.class.getName()) != -1) {
						IOExceptionCount++;
					} else {
						OtherExceptionCount++;
					}
                    String sid = getSid();
					// Seconds since startTimeMillis, which resetParam sets at the start of each
					// play session.
					int ts = (int) ((System.currentTimeMillis()-startTimeMillis)/1000);
                    try {
						YoukuTVBaseApplication.excuteCdnStat(
                                exception_name,resp_code, cdn_ip, vid, sid, ts, format, seg_no, seg_count,  downloaded_seg_count,
								averAgeSpeed, currentSpeed, content_length, downloaded_length, cdn_url, server, notYoukuCdnResponseServer);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

			@Override
			public void notifyNotValidateM3u8(String vid, String type, String url, int targetDuration) {
			    playCode = "-996";
				isVaildateM3u8 = false;
                if( pluginTVPlay != null ){
                    pluginTVPlay.endPlayCause = "m3u8不合法";
                    pluginTVPlay.endPlayInfo = "m3u8不合法";
                    pluginTVPlay.endPlayStr= "m3u8_not_validate";
                }
                try {
                    Logger.e(TAG, "!!==!! notifyNotValidateM3u8 vid:"+vid + " type:"+type+" url:"+url+" targetDuration:"+targetDuration);
                    HashMap<String, String> extra = new HashMap<String, String>();
                    extra.put("vid", "" + vid);
                    extra.put("type", "" + type);
                    extra.put("targetDuration", "" + targetDuration);
                    YoukuTVBaseApplication.umengStat(YoukuTVPlayerActivity.this, "NOT_VALIDATE_M3U8", extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                	if( baseHandler != null ){
                		baseHandler.removeCallbacksAndMessages(null);
                	}
                	if( playHandler != null ){
                		playHandler.removeCallbacksAndMessages(null);
                	}
                    if (youkuMultiScreenHandler != null) {
                        youkuMultiScreenHandler.removeCallbacksAndMessages(null);
                    }
                    YoukuTVBaseApplication.excuteInvalidateM3u8Stat(url, targetDuration);
                	baseHandler.sendEmptyMessageDelayed( ENDSTAT_NOT_VALIDATE_M3U8 , 2000 );
				} catch (Exception e) {
					e.printStackTrace();
					YoukuTVPlayerActivity.this.finish();
				}
            }

			@Override
			public void updateTotalDuration(double duration){
                Logger.e(TAG, "!!==!! updateTotalDuration:"+duration);
                PlayData.setTotalseconds(duration);
                try {
                    if( VideoAdData.isHasPreAD() && !isAdPlayed ){
                        int adDuration = (int)duration;
                        VideoAdData.preAD.setTotalAL_Seconds(adDuration);
                        Logger.d(TAG, "updateTotalDuration adDuration="+adDuration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(TAG, "updateTotalDuration adDuration e="+e);
                }
            }

			@Override
            public void notifyM3U8Unusual(String comment) {
                try {
                    Logger.e(TAG, "!!==!! notifyM3U8Unusual:"+comment);
                    if ( !TextUtils.isEmpty(comment) ) {
                        HashMap<String, String> extra = new HashMap<String, String>();
                        extra.put("comment", "" + comment);
                        YoukuTVBaseApplication.umengStat(YoukuTVPlayerActivity.this, "M3U8_COMMENT", extra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

		ServerRunner.executeInstance(server);
	}

    /**
     * Uses the tracking session id or, if it is empty, a new session id whose first 5 characters
     * are replaced by "99999". For example "abcdefgh" gives "99999fgh", and any id of 5 characters
     * or fewer gives "99999".
     */
    private String getSid(){
        String ret = Track.sessionID;
        if( TextUtils.isEmpty( ret) ){
            ret = SessionUnitil.creatSession();
            if( ret.length() > 5 ){
                ret = "99999"+ret.substring(5);
            } else {
                ret = "99999";
            }
        }

        return ret;
    }

	/**
	 * Start of the current play session; set again by resetParam and onCreate.
	 */
	private long startTimeMillis = System.currentTimeMillis();

	/**
	 * Buckets an exception count for statistics: 0 to 5 keep their exact value (for example "3次"),
	 * 7 gives "6-10次", and anything above 50 gives "50次以上".
	 */
	private String getExceptionRange(int count){
		String range = "";
		if( count <= 5 ){
			range = count +"次";
		} else if( count > 5 && count <= 10 ){
			range = "6-10次";
		} else if( count >= 11 && count <= 15 ){
			range = "11-15次";
		} else if( count >= 16 && count <= 20 ){
			range = "16-20次";
		} else if( count >= 21 && count <= 30 ){
			range = "21-30次";
		} else if( count >= 31 && count <= 40 ){
			range = "31-40次";
		} else if( count >= 41 && count <= 50 ){
			range = "41-50次";
		} else {
			range = "50次以上";
		}
		return range;
	}

    /**
     * Per-session proxy failure counters filled by netException, bucketed in statLoad and cleared
     * by resetParam.
     */
    private int SocketTimeoutExceptionCount = 0;
    private int ConnectExceptionCount = 0;
    private int IOExceptionCount = 0;
    private int FileNotFoundExceptionCount = 0;
    private int OtherExceptionCount = 0;
	private int onErrorCount = 0, onTimeoutCount = 0;
	/**
	 * Cleared when the proxy reports an invalid playlist; isCanPause then refuses to pause.
	 */
	private boolean isVaildateM3u8 = true;
    boolean isUseCdnStat = false;

    private void resetAccessCdnExceptionCount(){
        SocketTimeoutExceptionCount = 0 ;
        ConnectExceptionCount = 0 ;
        IOExceptionCount = 0 ;
        FileNotFoundExceptionCount = 0 ;
        OtherExceptionCount = 0 ;
    }

    /**
     * Buckets a speed in Kbps: 300 gives "250-500K", 1500 gives "1-2M", and 0 or a negative value
     * gives "unknow".
     */
    private String getBandWidthRange( int speed ){
        String range = "unknow";
        if( speed > 0 && speed <= 250 ){
            range = "小于250K";
        } else if( speed > 250 && speed <= 500  ){
            range = "250-500K";
        }else if( speed > 500 && speed <= 1000  ){
            range = "512K-1M";
        }else if( speed > 1000 && speed <= 2000  ){
            range = "1-2M";
        }else if( speed > 2000 && speed <= 4000  ){
            range = "2-4M";
        }else if( speed > 4000 && speed <= 6000  ){
            range = "4-6M";
        }else if( speed > 6000 && speed <= 8000  ){
            range = "6-8M";
        }else if( speed > 8000 && speed <= 10000  ){
            range = "8-10M";
        }else if( speed > 10000 && speed <= 20000  ){
            range = "10-20M";
        }else if( speed > 20000  ){
                range = "20M以上";
            }
        return range;
    }

	public int getOnErrorCount() {
		return onErrorCount;
	}

	public void setOnErrorCount(int onErrorCount) {
		this.onErrorCount = onErrorCount;
	}

	public int getOnTimeoutCount() {
		return onTimeoutCount;
	}

	public void setOnTimeoutCount(int onTimeoutCount) {
		this.onTimeoutCount = onTimeoutCount;
	}

	private void resetOnErrorOnTimeoutCount(){
		onErrorCount = 0;
		onTimeoutCount = 0;
	}

	private void resetIsVaildateM3u8(){ isVaildateM3u8 = true; }

	/**
	 * Resets the per-session statistics. It runs in onCreate, before each remote play, and at the
	 * end of statLoad, so each report covers one video.
	 */
	private void resetParam() {
		resetAccessCdnExceptionCount();
		resetOnErrorOnTimeoutCount();
		resetIsVaildateM3u8();
		speed = 0;
		sumDownLoadCount = 0;
		startTimeMillis = System.currentTimeMillis();
	}

	/**
	 * Bucketing like getExceptionRange but coarser above 10: 15 gives "11-20次" and 31 gives
	 * "30次以上".
	 */
	private String getOnErrorOnTimeoutRange(int value) {
		String range;
		if (value <= 5) {
			range = value + "次";
		} else if (value >= 6 && value <= 10) {
			range = "6-10次";
		} else if (value >= 11 && value <= 20) {
			range = "11-20次";
		} else if (value >= 21 && value <= 30) {
			range = "21-30次";
		} else {
			range = "30次以上";
		}
		return range;
	}

	/**
	 * Stop failures are ignored; the field is set to null anyway so the next startProxyServer
	 * builds a new instance.
	 */
	private void stopServer(){
		if( server != null ){
			try {
				server.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			server = null;
		}
	}

	/**
	 * Latest current speed (Kbps) and downloaded segment count from the proxy; SHOW_SPEED and
	 * statLoad read speed.
	 */
	private int speed = 0;
	private int sumDownLoadCount = 0;
	
	public boolean isVideoPlaying(){
		// True unless a pre-roll exists and has not finished; remote sessions always count as
		// playing video.
		return !VideoAdData.isHasPreAD() || ( VideoAdData.isHasPreAD() && isAdPlayed ) || isFromMultiscreenInteractive();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		inPlayer = true;
		// The binding is asynchronous; the binders arrive later in onServiceConnected.
		if(!localBindCoreService) {
			try {
				Intent service = new Intent(this, MultisreenService.class);
				localBindCoreService = bindService(service, localCoreServiceConnection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
				localBindCoreService = false;
			}
		}
		// Any proxy left from an earlier instance is stopped so this session starts with a new
		// server and its cookie.
		stopServer();
		startProxyServer();
		resetParam();
		PlayerUtil.setPlayTimeOut(YoukuTVBaseApplication.getPlayTimeOutSeconds());
		isUseCdnStat = YoukuTVBaseApplication.isUseCdnStat();
		startTimeMillis = System.currentTimeMillis();
		playCode = "-998";
		if (playHandler != null) {
			playHandler.removeCallbacksAndMessages(null);
		}
		if ( youkuMultiScreenHandler != null ) {
			youkuMultiScreenHandler.removeCallbacksAndMessages(null);
        }
		stopPassive = false;
		Logger.d(TAG, "### -----onCreate isInPlayer=" + inPlayer + "----TaskId:" + getTaskId() + "----hashCode:" + hashCode());
		Logger.i("VideoAirplay", "----onCreate---" + hashCode());

		// Anti-piracy failures are sent as an analytics event with the message cut to 50
		// characters; the full message is only logged.
		AntiPiracy.setErrorListener(new AntiPiracy.ErrorListener() {
			@Override
			public void encyptError(Exception exc) {
				if (exc != null) {
					try {
						String exceptionName = exc.getClass().getName();
						String emsg = exc.getMessage();
						if (emsg != null && emsg.length() > 50) {
							emsg = emsg.substring(0, 50);
						}
						Logger.e(TAG, "!!==!! encyptError exception:" + exceptionName + " message:" + exc.getMessage() + " cause:" + exc.getCause());
						HashMap<String, String> extra = new HashMap<String, String>();
						extra.put("exception", exceptionName);
						extra.put("message", "" + emsg);
						YoukuTVBaseApplication.umengStat(YoukuTVPlayerActivity.this, "ANTIPIRACY_EXCEPTION", extra);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});

		// Settings are loaded into Profile_TVPlayer before super.onCreate and before the plugins
		// that read them are built.
		readHomeSetting();

		super.onCreate(savedInstanceState);
		Utils_TVPlayer.mContext = getApplicationContext();

		setContentView(R.layout.player_activity);
		// Mode 1 is the mode getCompletionEndState uses for continuing through ChannelVideos.
		Profile_TVPlayer.setPlayMode(1);

        PlayData.setSpecialLevel(getIntent().getIntExtra("level", -1));
		// Serial parameters must be read before isFromSerial is checked below, because they choose
		// the plugin subclass.
		SerialData.setRequestChannelsParams(getIntent());
		setVVFrom(getIntent());
		
		mYoukuPlayerView = (YoukuPlayerView) findViewById(R.id.full_holder);
		mYoukuPlayerView.initialize(this, 10003, TVAdapter.Wireless_pid, YoukuTVBaseApplication.versionName, YoukuTVBaseApplication.User_Agent, true);

		// Handlers are created before the plugins and listeners that post to them.
		initPlayHandler();
        inityoukuMultiScreenHandler();
		
		if( isFromSerial() ){
			pluginTVPlay = new PluginTVPlaySerial(this, getMediaPlayerDelegate());
		} else {
			pluginTVPlay = new PluginTVPlay(this, getMediaPlayerDelegate());
		}
		pluginTVPlay.setMediaListener(multiScreenMediaListener);
		pluginTVPlay.setConfiguration((ConfigForPlayer) getIntent().getSerializableExtra(KEY_CONFIGURATION));

		setmPluginSmallScreenPlay(new PluginDetailPlay(this, getMediaPlayerDelegate()));
		setmPluginFullScreenPlay(pluginTVPlay);
		pluginPreAD = new PluginPreAD(this, getMediaPlayerDelegate());
		pluginPauseAD = new PluginPauseAD(this, getMediaPlayerDelegate());

		setOnADPlayListener();

		setmPluginPreAD(pluginPreAD);
		setmPluginPauseAD(pluginPauseAD);

		addPlugins();
		goFullScreen();

		if (YoukuTVBaseApplication.isUseYoukuStat()){
            setIGetStatisData4YoukuStat();
		}
		CommUtil.setUpdatePlayHistory( false );
        setIGetExtraParams4TrackVV();
		setIUserInfo4Trackvv();

		Countly.sharedInstance().init(getApplicationContext(),
				URLContainer.getAdSdkconfigUrl());
		Countly.sharedInstance().setLogState(YoukuTVBaseApplication.isDebug);

		Util4SwitchQuality.init();
	}

	/**
	 * Ad progress callbacks feed the ad tracking. When ad and video share one stream
	 * (switch_Confluence), the end of the last ad index switches to the video state here, since no
	 * separate completion arrives between ad and video.
	 */
	private void setOnADPlayListener(){

		if( pluginPreAD != null ){
			pluginPreAD.setOnADPlayListener(new OnADPlayListener() {
				@Override
				public void onADPlayStart(int index) {
					Logger.d(TAG, "onADPlayStart " + index);
					Util4AD.disposePreADSUS(index);
					if( YoukuTVBaseApplication.isUseYoukuStat() ){
						TrackYoukuStatis.adPlayStart(false, Util4AD.getSUS_U(index));
					}
				}

				@Override
				public void onADPlayEnd(int index) {
					Logger.d(TAG, "onADPlayEnd " + index);
					Util4AD.disposePreADSUE(index);
					if( switch_Confluence && index == VideoAdData.getPreADSize()-1 ){
						isAdPlaying = false;
						isAdPlayed = true;
						switch2fullScreenPlugin();
					}

					if( YoukuTVBaseApplication.isUseYoukuStat() ){
						TrackYoukuStatis.adPlayEnd(true, Util4AD.getSUE_U(index));
					}
				}

				@Override
				public void onADPlayingCountDown(int count,
						int curRelativePos, int index) {
					Logger.d(TAG, "onADPlayingCountDown count=" + count+" curRelativePos=" + curRelativePos+" index=" + index);
					Util4AD.disposePreADSU(curRelativePos, index);
				}
			});
		}

	}

	/**
	 * Converts PlayData's segment list for the proxy; each segment URL is encrypted with its own
	 * fileid. Null entries are skipped, and the result is null when there are no segments.
	 */
	private ArrayList<SegUrl> getUrl_SEGS(){
		ArrayList<VideoUrl.VideoUrlResults.VideoUrlBean> urlSegs = PlayData.getUrl_SEGS();
		ArrayList<SegUrl> list = null;
		
		if( urlSegs != null && urlSegs.size() > 0 ){
			list = new ArrayList<SegUrl>();
			
			for( int i = 0; i < urlSegs.size(); i++ ){
				VideoUrl.VideoUrlResults.VideoUrlBean urlBean = urlSegs.get(i);
				if( urlBean != null ){
					SegUrl segUrl = new SegUrl();
					segUrl.id = urlBean.id;
					segUrl.size = urlBean.size;
					segUrl.seconds = urlBean.seconds;
					segUrl.fileid = urlBean.fileid;
					segUrl.url = genEncyptUrl_SEG(urlBean.url, urlBean.fileid);
					list.add(segUrl);
				}
			}
		}
		
		return list;
	}

	/**
	 * Completion is tracked by pluginTVPlay; with no plugin the video counts as not complete.
	 */
	public boolean isComplete(){
		return pluginTVPlay != null && pluginTVPlay.isComplete();
	}

	public void setComplete(boolean isComplete){
		if( pluginTVPlay != null ){
			pluginTVPlay.setComplete(isComplete);
		}
	}

	/**
	 * Switches quality or language without leaving the player. Progress is saved into the history
	 * point so the new stream resumes there, pending playHandler work is dropped, and
	 * isSendvvBegin is set so the switch does not send a new view-begin.
	 */
	private void changeQualityOrLanguage(int changeID){
		Logger.d(TAG, "changeQualityOrLanguage changeID="+changeID);
		if( pluginTVPlay != null ){
			pluginTVPlay.setComplete( true );
			pluginTVPlay.setStateLoading();
			pluginTVPlay.hideWatermark();
		}
		dismissPauseAD();
		try {
			if( requesDataForPlayer == null ){
				requesDataForPlayer = new RequestDataForPlayer(YoukuTVPlayerActivity.this);
			}
			if (requesDataForPlayer != null) {

				if ( PlayData.getPlayHistory() != null ) {
					PlayData.getPlayHistory().setPoint(PlayData.getProgress() / 1000);
				}
				resetPlayer();
				resetSettingDialog();
				if (playHandler != null) {
					playHandler.removeCallbacksAndMessages(null);
				}
				isSendvvBegin = true;
				// Loading trackers are reset so the reload for the new stream is not counted as a
				// stall.
				Track.setTrackPlayLoading(false);
				Track.setPlayLoadingPosition(0L);
				Track.setPlayLoadingStartTime(0L);
				setUpdatedBottomBarDuration( false );

				switch (changeID) {
				case CHANGE_LANGUAGE: // 切换语言
					requesDataForPlayer.changeLanguage();
					break;
				case CHANGE_QUALITY: // 切换清晰度
					requesDataForPlayer.changeQuality();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ad states: goPlay plays the pre-roll only while both isAdPlaying and isAdPlayed are false,
	 * ad completion sets isAdPlayed, and destroyData clears both when moving to another video or
	 * channel.
	 */
	public boolean isChangingLanguage = false;
	public boolean isChangingQuality = false;
	public boolean isAdPlaying = false;
	public boolean isAdPlayed = false;
	public boolean skipPreAD = false;

	/**
	 * Called after an interrupt. The pre-roll is skipped once its retries reach
	 * DEFAULT_RETRYTIMES; the video is requested again without ads once its retries reach that
	 * limit; below the limit the video resumes from the history point. With no delegate the
	 * activity closes.
	 */
	public void replay(){
		if( pluginTVPlay != null ){
			pluginTVPlay.setStateRetry();
		}
        if( getMediaPlayerDelegate() != null ){
            if( VideoAdData.isHasPreAD() && !isAdPlayed ){
                Logger.d(TAG, "replay() 播放广告 retryTimes="+PlayData.getRetryTimes());
                if( PlayData.getRetryTimes() >= DEFAULT_RETRYTIMES ){
					isAdPlaying = false;
					isAdPlayed = true;
					initParams();
					// In the shared-stream case skipPreAD makes getFinalPlayUrl return the plain
					// video URL, so the ad part is left out.
					if( switch_Confluence ){
						skipPreAD = true;
						String finalPlayUrl = getFinalPlayUrl();
						if (getMediaPlayerDelegate() != null && !TextUtils.isEmpty(finalPlayUrl)) {
							getMediaPlayerDelegate().playLocalVideo(PlayData.getVid(), finalPlayUrl, PlayData.getTitle());
						}
					} else {
						playVideo();
					}
                    switch2fullScreenPlugin();
                    return;
                }
            } else {
                Logger.d(TAG, "replay() 播放正片 retryTimes="+PlayData.getRetryTimes());
				if( PlayData.getRetryTimes() >= DEFAULT_RETRYTIMES ){
					if( requesDataForPlayer == null ){
						requesDataForPlayer = new RequestDataForPlayer(YoukuTVPlayerActivity.this);
					}
					requesDataForPlayer.setNoAdRequest();
					requesDataForPlayer.request();
					switch2fullScreenPlugin();
					return;
				}
            	// The history point is in seconds and the delegate progress in ms, so a point of
            	// 90 restarts at 90000.
            	int point = 0;
            	if( PlayData.getPlayHistory() != null ){
                	point = PlayData.getPlayHistory().getPoint();
            	}
            	Logger.d(TAG, "replay 正片进度 progress="+point+" 秒");
            	if( getMediaPlayerDelegate() != null && getMediaPlayerDelegate().videoInfo != null ){
                	getMediaPlayerDelegate().videoInfo.setProgress(point*1000);
                }
            }
            getMediaPlayerDelegate().start();
        } else {
            destroyData_EndState(ENDSTATE_CLOSE);
        }
	}

	private void pause(){
		try {
			if( isCanPause() ){
				getMediaPlayerDelegate().pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pausing requires a valid playlist, a started real video and a last position above 0, so it
	 * cannot happen during the loading phase.
	 */
	private boolean isCanPause(){
		return isVaildateM3u8 && pluginTVPlay != null && pluginTVPlay.isRealVideoStart()
				&& getMediaPlayerDelegate() != null && getMediaPlayerDelegate().lastPosition > 0;
	}

	private InterruptProcessor interruptProcessor;

	private RequestDataForPlayer requesDataForPlayer;

	/**
	 * Created lazily; destroyData cancels it and sets it to null, so the next call builds a new
	 * request object.
	 */
	public RequestDataForPlayer getRequestDataForPlayer(){
		if (requesDataForPlayer == null) {
			requesDataForPlayer = new RequestDataForPlayer(YoukuTVPlayerActivity.this);
		}
		return requesDataForPlayer;
	}

	private RequestSerialData requestSerialData;

	public void requestSerialData(){
		if( requestSerialData == null ){
			requestSerialData = new RequestSerialData(YoukuTVPlayerActivity.this);
		}
		requestSerialData.request();
	}

	public void requestSerialVideoList(String cid, String vid){
		if( requestSerialData == null ){
			requestSerialData = new RequestSerialData(YoukuTVPlayerActivity.this);
		}
		requestSerialData.requestList(cid, vid);
	}

	private RequestAdInfo requestAdInfo;

	/**
	 * The callback shows the pause ad and makes it pluginAdCurShow so key events go to it first.
	 * If its image fails to load, it is hidden again and no longer receives keys.
	 */
	public void getPauseAD() {
		if (requestAdInfo == null) {
			requestAdInfo = new RequestAdInfo(YoukuTVPlayerActivity.this);
		}
		requestAdInfo.setmIShowPauseAD(new RequestAdInfo.IShowPauseAD() {
			@Override
			public void showPauseAD() {
				if( pluginPauseAD != null ){
					pluginPauseAD.setVisible(true);
					pluginPauseAD.showPauseAD(new PluginPauseAD.PauseImageCallBack() {

						@Override
						public void loadImgFailed() {
							if( pluginPauseAD != null ){
								pluginPauseAD.setVisible(false);
							}
							pluginAdCurShow = null;
						}
					});
				}
				pluginAdCurShow = pluginPauseAD;
			}
		});
		requestAdInfo.requestPauseAD();
	}
	
	/**
	 * Clearing pluginAdCurShow gives key handling back to the player plugin.
	 */
	public void dismissPauseAD(){
		if (pluginPauseAD != null) {
			pluginPauseAD.dismissPauseAD();
			pluginPauseAD.setVisible(false);
		}
		pluginAdCurShow = null;
	}
	
	/**
	 * Shows the pause ad again only if it is still the current ad plugin, for example after
	 * hidePauseAD.
	 */
	public void showPauseAD(){
		if( pluginAdCurShow != null && pluginAdCurShow == pluginPauseAD ){
			pluginPauseAD.setVisible(true);
		}
	}
	
	public void hidePauseAD(){
		if( pluginPauseAD != null ){
			pluginPauseAD.setVisible(false);
		}
	}

	/**
	 * Does nothing while the activity is paused. In the shared-stream case playVideo always runs
	 * because the ad is part of the same stream; otherwise a pending pre-roll plays first and its
	 * completion posts GO_PLAY again for the video.
	 */
	private void goPlay(){
		Logger.d(TAG, "goPlay activityOnPaused:" + activityOnPaused);
		if( !activityOnPaused ){
			updateLogoTitleColor();
			if( VideoAdData.isHasPreAD() && !isAdPlaying && !isAdPlayed ){
				addPlugin(pluginPreAD);
				if( pluginPreAD != null ){
					pluginPreAD.setVisible(false);
				}
				if( pluginTVPlay != null ){
					pluginTVPlay.setVisible(true);
				}
			}

			if( switch_Confluence ){
				playVideo();
			} else {
				Logger.d(TAG, "GO_PLAY HasPreAD="+VideoAdData.isHasPreAD() +" isAdPlaying="+isAdPlaying +" isAdPlayed="+isAdPlayed);
				if( VideoAdData.isHasPreAD() && !isAdPlaying && !isAdPlayed ){
					playPreAD();
				} else {
					playVideo();
				}
			}
		}
	}

	private void playPreAD() {
		if (pluginTVPlay != null) {
			pluginTVPlay.initParam();
		}
		// Ads always use the system player. With the hardware player type the ad URL is proxied as
		// it is; otherwise the proxy also gets the video segments, the encrypted main playlist and
		// the history point.
		Profile.USE_SYSTEM_PLAYER = true;
		String preAdUrl = PlayData.getAD_M3U8();
        Logger.d(TAG, "playPreAD 接口返回：" + preAdUrl);
		String playerType = Profile_TVPlayer.getPlayerType();
        Logger.d(TAG, "getFinalPlayUrl playerType="+playerType);
		if (!TextUtils.isEmpty(playerType)
				&& playerType.equals(Settings.SettingOption.PLAYER_TYPE_HARDWARE
		.getValue())) {
			if( !TextUtils.isEmpty(preAdUrl) ){
				preAdUrl = M3u8ProxyWebServer.getLocalURL(preAdUrl, true);
			}
		}else{
			if( !TextUtils.isEmpty(preAdUrl) ){
				preAdUrl = M3u8ProxyWebServer.getLocalURL(preAdUrl, false,
						getUrl_SEGS(), genEncyptUrl(PlayData.getUrl_M3U8()),PlayData.getPlayHistory() != null ? PlayData.getPlayHistory().getPoint() : 0);
			}
		}
        Logger.d(TAG, "playPreAD 最终播放：" + preAdUrl);
		// Ads get the 30-second timeout, and history updates stay off so ad progress is not saved
		// as video progress.
		PlayerUtil.setPlayTimeOut(AD_TIME_OUT);
		CommUtil.setUpdatePlayHistory(false);
		if( getMediaPlayerDelegate() != null && !TextUtils.isEmpty(preAdUrl) ){
			getMediaPlayerDelegate().playLocalVideo(PlayData.getVid(), preAdUrl, "");
		}
		Track4AD.init();
		Track4AD.start();
	}

	private void updateLogoTitleColor(){
		try {
			TextView txtLogoTitle = (TextView) findViewById(R.id.txtLogoTitle);
			txtLogoTitle.setTextColor(getResources().getColor(R.color.white));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Per-video state. endState ENDSTATE_PLAY_PAUSE marks a video in progress, and lastPosition -1
	 * with countForHistory 0 restarts the history counting in uploadPlayHistory.
	 */
	private void initParams() {
		inPlayer = true;
		firstFrameShowed = false;
		isResumeFromBackground = false;
		endState = ENDSTATE_PLAY_PAUSE;
		isResumeAdPlaying = false;

		lastPosition = -1;
		countForHistory = 0;
	}

	/**
	 * Starts the main video. It refreshes the proxy cookie and asks for pay info for normal
	 * content. It then warns when level 3 was requested but a different level was chosen, unless
	 * the quality is being switched. Finally it builds the final URL; an empty URL or any
	 * exception, such as a null finalFormatAndUrl, closes the player.
	 */
	private void playVideo() {
		if( server != null ){
			server.setCookie(YoukuTVBaseApplication.COOKIE);
			Logger.e(TAG, "!!==!! cookie set");
		}
		
		try {
			if (pluginTVPlay != null) {
				if (getMediaPlayerDelegate() != null) {
					pluginTVPlay.initParam();
					pluginTVPlay.initRelatedFragment();

					if( !isFromMultiscreenInteractive() && !isFromSerial() ){
						requestPayShowInfo();
					}

					if (!isLive()) {
						int finalVideoLevel = PlayData.finalFormatAndUrl.videoFormat.videoLevel;
						if (PlayData.getSpecialLevel() == 3
								&& !isChangingQuality && finalVideoLevel != 3) {
							pluginTVPlay.toastFail2Play1080P();
						}
					}

					setInterface4MediaPlayerDelegate();
					PlayerUtil.setPlayTimeOut(YoukuTVBaseApplication.getPlayTimeOutSeconds());
					CommUtil.setUpdatePlayHistory( isFromSerial() ? false : true );
					String finalPlayUrl = getFinalPlayUrl();

					// Tracking is started again only for a new view; a quality or language switch
					// keeps the existing session.
					if( !isSendvvBegin ){
						Track.init();
					}

					if (getMediaPlayerDelegate() != null && !TextUtils.isEmpty(finalPlayUrl)) {
						getMediaPlayerDelegate().playLocalVideo(PlayData.getVid(), finalPlayUrl, PlayData.getTitle());
					} else {
						destroyData_EndState(ENDSTATE_CLOSE);
					}

					// Tells the delegate that the begin event was already sent so it does not send
					// another.
					if (isSendvvBegin) {
						getMediaPlayerDelegate().videoInfo.IsSendVV = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			destroyData_EndState(ENDSTATE_CLOSE);
		}
	}

	/**
	 * In the shared-stream case the combined ad URL is used unless the quality or language is
	 * switching, the ad is skipped, or there is no such URL. Live URLs are used as they are with a
	 * total of 1.0 seconds. Other URLs are encrypted and proxied, and only the non-hardware type
	 * gets the segment list. No URL gives "".
	 */
	private String getFinalPlayUrl(){
		StringBuffer url = new StringBuffer();

		Profile.USE_SYSTEM_PLAYER = true;
		String playUrl = "";
		if( switch_Confluence ){
			playUrl = PlayData.getAdUrl_M3U8();
			if( isChangingLanguage || isChangingQuality || skipPreAD || TextUtils.isEmpty(playUrl) ){
				playUrl = PlayData.getUrl_M3U8();
			}
		} else {
			playUrl = PlayData.getUrl_M3U8();
		}
		Logger.d(TAG, "PlayData.getvSeg().get(0).get_Url()=" + playUrl);
		String playerType = Profile_TVPlayer.getPlayerType();
        Logger.d(TAG, "getFinalPlayUrl playerType="+playerType);
		if (!TextUtils.isEmpty(playerType)
                && playerType.equals(Settings.SettingOption.PLAYER_TYPE_HARDWARE
                .getValue())) {
            if( !TextUtils.isEmpty(playUrl) ){
				if( isLive() ){
					PlayData.setTotalseconds(1.0);
				} else {
					playUrl = M3u8ProxyWebServer.getLocalURL(genEncyptUrl(playUrl), true);
				}
                url.append(playUrl);
            }
        }else{
            if( !TextUtils.isEmpty(playUrl) ){
				if( isLive() ){
					PlayData.setTotalseconds(1.0);
				} else {
					playUrl = M3u8ProxyWebServer.getLocalURL(genEncyptUrl(playUrl),
							getUrl_SEGS());
				}
                url.append(playUrl);
            }
        }
		
        Logger.d(TAG, "final url=" + url.toString());
		return url.toString();
	}

	/**
	 * The vid comes from videoid_play unless it is empty or absent from the URL, in which case it
	 * is read from the "vid=" parameter. If encryption gives nothing, throws, or returns the input
	 * unchanged, the original URL is returned and a failure event with device and session data is
	 * sent.
	 */
	private String genEncyptUrl(String playUrl) {
		if (playUrl == null) {
			return "";
		}
		String vid = null;
		StringBuilder result = new StringBuilder();
		try {
			if (PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null) {
				if ( !TextUtils.isEmpty(playUrl)) {
					vid  = PlayData.videoUrl.videoid_play;
					if( TextUtils.isEmpty( vid ) || playUrl.indexOf(vid) == -1 ){
						String temp = "vid=";
						vid = findParam(playUrl, temp, "&");
					}
					String sid = PlayData.videoUrl.sid_data.sid;
					result.append(AntiPiracy.genEncyptUrl(
							getResources().openRawResource(R.raw.aes),
							playUrl,
							sid,
							vid,
							PlayData.videoUrl.sid_data.token,
							PlayData.videoUrl.sid_data.oip,URLContainer.GDID));
				}
			}

		} catch (Exception e) {
            Logger.d(TAG, "genEncyptUrl exception: " + e);
			e.printStackTrace();
		}
		if( result.length() == 0 ){
			result.append(playUrl);
		}

		if( result.toString().equals( playUrl ) ){
			try {
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("Android版本", Build.VERSION.RELEASE);
                statParams.put("设备型号", Build.MODEL);
                statParams.put("品牌", Build.BRAND);
                statParams.put("vid", vid);
                statParams.put("playurl", playUrl);
                statParams.put("gdid", URLContainer.GDID);

                if( PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null ){
                    statParams.put("param", PlayData.videoUrl.sid_data.oip+" "+PlayData.videoUrl.sid_data.token+" "+PlayData.videoUrl.sid_data.sid);
                } else {
                    statParams.put("param", "null");
                }
                YoukuTVBaseApplication.umengStat(this, "ENCYPT_PLAYURL_FAIL", statParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        Logger.d(TAG, "genEncyptUrl: " + result.toString());
		return result.toString();
    }

	/**
	 * Same as genEncyptUrl but keyed by the segment's fileid instead of a vid, with the same
	 * fallback to the original URL and the same failure event.
	 */
	private String genEncyptUrl_SEG(String playUrl, String fileid) {
		if (playUrl == null) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		try {
			if (PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null) {
				if ( !TextUtils.isEmpty(playUrl)) {
					String sid = PlayData.videoUrl.sid_data.sid;
					result.append(AntiPiracy.genEncyptUrl(
							getResources().openRawResource(R.raw.aes),
							playUrl,
							sid,
							fileid,
							PlayData.videoUrl.sid_data.token,
							PlayData.videoUrl.sid_data.oip,
							URLContainer.GDID));
				}
			}

		} catch (Exception e) {
            Logger.d(TAG, "genEncyptUrl exception: " + e);
			e.printStackTrace();
		}

		if( result.length() == 0 ){
			result.append(playUrl);
		}
		
		if( result.toString().equals(playUrl) ){
			try {
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("Android版本", Build.VERSION.RELEASE);
                statParams.put("设备型号", Build.MODEL);
                statParams.put("品牌", Build.BRAND);
                statParams.put("vid", fileid);
				statParams.put("playurl", playUrl);
				statParams.put("gdid", URLContainer.GDID);

				if( PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null ){
					statParams.put("param", PlayData.videoUrl.sid_data.oip+" "+PlayData.videoUrl.sid_data.token+" "+PlayData.videoUrl.sid_data.sid);
				} else {
					statParams.put("param", "null");
				}
                YoukuTVBaseApplication.umengStat(this, "ENCYPT_PLAYURL_FAIL", statParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        Logger.d(TAG, "genEncyptUrl_SEG: " + result.toString());
		return result.toString();
    }

	/**
	 * Returns the text after temp up to end. For example "a?vid=abc&q=1" with "vid=" and "&" gives
	 * "abc", "a?vid=abc" gives "abc", and a URL without temp gives null.
	 */
	private static synchronized String findParam(String url, String temp, String end) {
		String ret = null;
        try {
            int idxRoot = url.indexOf(temp);
            if (idxRoot != -1) {
                String pt = url.substring(idxRoot + temp.length());
                int idxEndParam = pt.indexOf(end);
                if (idxEndParam != -1) {
                    ret = pt.substring(0, idxEndParam);
                } else {
                    ret = pt;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		return ret;
	}

	/**
	 * 返回播放器引擎的主线程消息处理器
	 */
	public Handler getPlayHandler(){
		return playHandler;
	}

	/**
	 * Lazy, because releaseHandler sets baseHandler to null; getBaseHandler and the pay-success
	 * path rely on this to get a working handler again.
	 */
	private void initBaseHandler(){
		if( baseHandler == null ){
			baseHandler = new BaseHandler(this);
		}
	}

	public Handler getBaseHandler(){
		initBaseHandler();
		return baseHandler;
	}

	@Override
	public void onInitializationSuccess(MediaPlayerDelegate player) {
		Logger.d(TAG, "onInitializationSuccess");
	}
	
	/**
	 * PlayData is always cleared first, so an intent without history leaves PlayData empty. A
	 * history point of 90 seconds becomes progress 90000 ms. The show id is copied only for live
	 * streams. Exceptions are only logged.
	 */
	public void setPlayData( Intent intent ){
		try {
			PlayHistory playHistory = (PlayHistory) intent.getSerializableExtra( KEY_PLAYHISTORY );
			Logger.d(TAG, "setPlayData playHistory="+playHistory);
			PlayData.clear();
	        if (playHistory != null) {
	        	PlayData.setPlayHistory( playHistory );
	            PlayData.setProgress( playHistory.getPoint() * 1000 );
	            PlayData.setVid( playHistory.getVideoid() );
	            if( isLive() ){
	            	PlayData.setShowId( playHistory.getShowid() );
	            }
	            PlayData.setTitle(playHistory.getTitle());
	            Logger.d(TAG, "setPlayData title=" + PlayData.getTitle());
	        }
		} catch (Exception e) {
			Logger.e(TAG, "setPlayData e=" + e);
		}
	}
	
	/**
	 * 读取设置项
	 */
	public void readHomeSetting(){		
		String temp;
		temp = YoukuTVBaseApplication.getPreferenceString(
				Settings.SKIP_HEAD_AND_TAIL,
				Settings.SettingOption.SKIP_HEAD_AND_TAIL_ON.getValue());
		Profile_TVPlayer.setSkipHeadAndTail(temp
				.equals(getString(R.string.lib_option_value_on)));
		
		temp = YoukuTVBaseApplication.getPreferenceString(Settings.PLAYER_TYPE, Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue());
		if( !TextUtils.isEmpty(temp) && temp.equals( Settings.SettingOption.PLAYER_TYPE_SOFTWARE.getValue() ) ){
			temp = Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue();
			YoukuTVBaseApplication.putPreferenceString(Settings.PLAYER_TYPE, temp);
		}
		Profile_TVPlayer.setPlayerType( temp );
		
		temp = YoukuTVBaseApplication.getPreferenceString(
				Settings.ASPECT_RATIO,
				Settings.SettingOption.ASPECT_RATIO_ORIGINAL.getValue());
		setCurAspectRatio(temp);
		
		Profile_TVPlayer.setDlnaName(YoukuTVBaseApplication.getPreferenceString(Settings.DLNA_NAME,
				Settings.SettingOption.DLNA_NAME_LIVINGROOM.getValue()));
		
		Profile_TVPlayer.setLanguage(YoukuTVBaseApplication.getPreferenceString(Settings.LANGUAGE));

		temp = YoukuTVBaseApplication.getPreferenceString(Settings.DPAD_KEY_UP_DOWN);
		if( TextUtils.isEmpty(temp) ){
			temp = Settings.SettingOption.DPAD_KEY_UP_DOWN_SHOW_INFO_BAR.getValue();
			YoukuTVBaseApplication.putPreferenceString(Settings.DPAD_KEY_UP_DOWN, temp);
		}
		Profile_TVPlayer.setDpadKeyUpDownFunction(temp);
	}
	
	/**
	 * An unknown quality string (-1) falls back to the adapter's default level; the type always
	 * comes from the default format.
	 */
	private void setDefaultVideoFormat(String quality) {
		int videoLevel = Utils_TVPlayer.qualityToLevel(quality);
		if (videoLevel == -1) {
			videoLevel = TVAdapter.defaultVideoFormat.videoLevel;
		}

		PlayData.setVideoFormat(new VideoFormat(
				TVAdapter.defaultVideoFormat.videoType, videoLevel));
	}
	
	/**
	 * 设置画面比例
	 */
	private void setCurAspectRatio(String curAspectRatio) {
		// Only the full-screen option maps to -1, and every other value, including empty, maps to
		// 100. The result is saved under "video_size".
		if (!TextUtils.isEmpty(curAspectRatio)
                && curAspectRatio.equals(Settings.SettingOption.ASPECT_RATIO_FULLSCREEN.getValue())) {
			Profile_TVPlayer.setAspectRatio(-1);
		} else {
			Profile_TVPlayer.setAspectRatio(100);
		}
        Logger.d(TAG, "setCurAspectRatio " + Profile_TVPlayer.getAspectRatio() );
        YoukuTVBaseApplication.putPreferenceInt("video_size", Profile_TVPlayer.getAspectRatio());
	}

	@Override
	public void onFullscreenListener() {}

	@Override
	public void onSmallscreenListener() {}

	private boolean firstFrameShowed;
	private PlayHistory playHistory;
	/**
	 * Set when a background return resumes an ad that had already played more than 1000.
	 */
	public boolean isResumeAdPlaying;

	public boolean isFirstFrameShowed() {
		return firstFrameShowed;
	}

	public void setFirstFrameShowed(boolean firstFrameShowed) {
		this.firstFrameShowed = firstFrameShowed;
	}

	private void initPlayHandler(){
		if( playHandler == null ){
			playHandler = new PlayHandler(this);
		}
	}

    private void inityoukuMultiScreenHandler() {
        if( youkuMultiScreenHandler == null ){
            youkuMultiScreenHandler = new YoukuMultiScreenHandler(this);
        }
    }
	
	/**
	 * Handles player events on the main thread. The weak reference means queued messages do not
	 * keep a destroyed activity alive, and every exception is caught so one bad message does not
	 * crash playback.
	 */
	private static class PlayHandler extends Handler {
		
		private WeakReference<YoukuTVPlayerActivity> activityWeakReference;
		
		PlayHandler(YoukuTVPlayerActivity activity){
			activityWeakReference = new WeakReference<YoukuTVPlayerActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			try {
				final YoukuTVPlayerActivity activity = activityWeakReference.get();
				if( activity != null ){
					switch (msg.what) {
					case 1: // 显示前贴广告插件
						Logger.d(TAG, "PLUGIN_SHOW_AD_PLAY");
						activity.pluginAdCurShow = activity.pluginPreAD;
						activity.updatePlugin(1);
						break;
					case 3: // 显示全屏播放插件
						Logger.d(TAG, "PLUGIN_SHOW_FULLSCREEN_PLAYER");
						activity.pluginAdCurShow = null;
						activity.updatePlugin(0);
						break;
					case PLAYER_PAUSE:
						activity.pause();
						break;
					case PLAYER_SEEK: // seek
						// Seek targets are kept away from both ends: below 5000 ms becomes 2000,
						// and within 5000 ms of the end becomes duration - 10000. For example,
						// with a 600000 ms video a target of 598000 becomes 590000.
						int position = msg.arg1;
						if( position < 5000 ){
							position = 2000;
						}
						try {
							if( position >= (PlayData.getDuration() - 5000) ){
								position = PlayData.getDuration() - 10000;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						PlayData.setProgress(position);
						if (activity.getMediaPlayerDelegate() != null) {
							activity.getMediaPlayerDelegate().seekTo(position);
						}
						activity.showBuffSeconds(0);
						break;
					case TO_END:
						activity.destroyData_EndState(ENDSTATE_CLOSE);
						break;
					case ON_COMPLETION: // 播完
						Logger.d(TAG, "ON_COMPLETION isAdPlaying=" + activity.isAdPlaying);
						// A separate pre-roll has finished, so the player is reset, the ad is
						// marked played, unsent ad reports are flushed, and GO_PLAY starts the
						// video after 100 ms.
						if (!switch_Confluence && activity.isAdPlaying) {
							activity.resetPlayer();
							activity.isAdPlaying = false;
							activity.isAdPlayed = true;
							Util4AD.disposePreADSU_UnSent();
							activity.switch2fullScreenPlugin();
							if (activity.baseHandler != null) {
								activity.baseHandler.sendEmptyMessageDelayed(GO_PLAY, 100);
							}
						} else {
							// The video has finished: the view ends, tracking starts fresh and
							// progress is set to the full duration. For trial content the pay
							// dialog is shown first and the end state is chosen only when it is
							// dismissed.
							if (activity.getMediaPlayerDelegate() != null) {
								activity.getMediaPlayerDelegate().onVVEnd();
								Track.clear();
								Track.init();
							}

							PlayData.setProgress(PlayData.getDuration());

							if (activity.canShowPayDialog() && activity.pluginTVPlay != null) {
								activity.resetPlayer();
								activity.pluginTVPlay.showPayDialog(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										activity.destroyData_EndState(activity.getCompletionEndState());
									}
								});
								return;
							}

							activity.destroyData_EndState(activity.getCompletionEndState());
						}
						break;
					case ON_CURRENT_POSITION_UPDATE: // 更新进度
						int currentPosition = msg.arg1;
						// The first changed position marks the first frame; from then on, while
						// real video is playing, retries are cleared and history, UI and delegate
						// progress follow the position.
						if (!activity.firstFrameShowed
								&& activity.hasUpdatePosition(currentPosition)) {
							activity.firstFrameShowed = true;
						}

						if (activity.firstFrameShowed && activity.isVideoPlaying() ) {
							Track.setTrackPlayLoading(true);
							PlayData.clearRetryTimes();
							if ( !activity.isFromMultiscreenInteractive() && !activity.isLive() ) {
								activity.uploadPlayHistory(currentPosition);
							}

							if (activity.pluginTVPlay != null) {

								activity.pluginTVPlay
										.updatePosition(currentPosition);
								if (activity.getMediaPlayerDelegate() != null && activity.getMediaPlayerDelegate().videoInfo != null ){
									activity.getMediaPlayerDelegate().videoInfo.setProgress( currentPosition );
								}
								// With skip head and tail on, a toast shows within 5 seconds of
								// the tail point. Completion is forced 3 or more seconds past it;
								// for example tail 1500 with position 1503000 ms gives 1503 - 1500
								// = 3, so the video ends.
								if(Profile_TVPlayer.isSkipHeadAndTail() && PlayData.getTailPoint() > 0 ) {
									Logger.d(TAG, "跳过片尾 currentPosition="+currentPosition/1000+" tailPoint="+PlayData.getTailPoint());

									if( Math.abs((currentPosition/1000) - PlayData.getTailPoint()) <= 5
											&& activity.pluginTVPlay != null ){
										activity.pluginTVPlay.toastSkipTail();
									}

									if (( currentPosition/1000 - PlayData.getTailPoint() ) >= 3 ) {
										Logger.d(TAG, "到达片尾");
										activity.pause();
										// Pending completions are removed first so only one
										// ON_COMPLETION is handled.
										activity.playHandler.removeMessages(ON_COMPLETION);
										activity.playHandler.sendEmptyMessage(ON_COMPLETION);
										Track.setplayCompleted(true);
										Logger.d(TAG, "片尾，结束播放");
										return;
									}
								}
							}
						}
						break;
					case ON_TIME_OUT: // 超时
						activity.destroyData_EndState(ENDSTATE_PLAY_TIMEOUT);
						break;
					case ON_ERROR: // 播放错误
						activity.destroyData_EndState(ENDSTATE_PLAY_ERROR);
						break;
					case ON_ERROR_EXITPLAY:
						activity.destroyData_EndState(ENDSTATE_CLOSE);
						break;
					case CHANGE_LANGUAGE: // 影片语言被改变
						Logger.d(TAG, "CHANGE_LANGUAGE");
						activity.isChangingLanguage = true;
						activity.changeQualityOrLanguage(CHANGE_LANGUAGE);
						break;
					case CHANGE_ASPECT_RATIO: // 画面比例被改变
						String curAspectRatio = msg.obj.toString();
						Logger.d(TAG, "CHANGE_ASPECT_RATIO curAspectRatio:" + curAspectRatio);
						activity.setCurAspectRatio(curAspectRatio);
						activity.resizeMediaPlayer(Profile_TVPlayer.getAspectRatio());
						break;
					case CHANGE_QUALITY: // 清晰度改变
						Logger.d(TAG, "CHANGE_QUALITY");
						activity.isChangingQuality = true;
						activity.changeQualityOrLanguage(CHANGE_QUALITY);
						break;
					case BACK_TO_PLAY_FROM_INTERRUPT:
						activity.replay();
						break;
					case SERIAL_NEXT_VIDEO: // 播放下一个
						if( activity.pluginTVPlay != null ){
							activity.pluginTVPlay.setStateExit();
						}
						activity.dismissPauseAD();
						CommUtil.sendSerialDLog("1");
						activity.destroyData_EndState(ENDSTATE_PLAY_NEXT);
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Applies remote play (1), pause (2) and seek (3) on the main thread after localModel posts
     * them; arg2 == 1 means forward.
     */
    private static class YoukuMultiScreenHandler extends Handler{
        private WeakReference<YoukuTVPlayerActivity> activityWeakReference;

        public YoukuMultiScreenHandler( YoukuTVPlayerActivity activity ){
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                YoukuTVPlayerActivity activity = activityWeakReference.get();
                if( activity != null ){
                    switch (msg.what) {
                        case 1:
                            activity.realRemotePlay();
                            break;
                        case 2:
                            activity.realRemotePause();
                            break;
                        case 3:
                            activity.realRemoteSeek(msg.arg1, msg.arg2 == 1);
                            break;
						default:
							break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	
	private void setUpdatedBottomBarDuration( boolean isUpdated ){
		if( pluginTVPlay != null ){
			pluginTVPlay.setUpdatedBottomBarDuration(isUpdated);
		}
	}

	// -*- 播放历史  -*-
	private int lastPosition = -1; // for history
	/**
	 * Counts position changes since the last history write; UPLOAD_HISTORY_TIME sets how many
	 * changes trigger a write.
	 */
	private int countForHistory = 0;
	private final int UPLOAD_HISTORY_TIME = 60;

	/**
	 * 更新播放历史
	 */
	public void uploadPlayHistory(int currentPosition) {
		// The first call records the position and builds the history object. After that, every
		// 60th changed position writes the point in seconds and the time to the record store,
		// pushes a play log and sends a heartbeat, then the count starts again.
		if (lastPosition == -1) {
			lastPosition = currentPosition;
			playHistory  = initPlayHistory();
		}
		if (currentPosition != lastPosition) {
			countForHistory++;
			lastPosition = currentPosition;
			if (countForHistory == UPLOAD_HISTORY_TIME) {
				playHistory.setPoint(currentPosition / 1000);
				playHistory.setPlaytime(YoukuUtil.getStringDateTime());
				if( CommUtil.implPlayRecord != null ){
					CommUtil.implPlayRecord.addRecord(playHistory);
				}
				CommUtil.pushPlaylog( PlayData.getVid(), currentPosition );

				if( YoukuTVBaseApplication.isUseYoukuStat() ){
					TrackYoukuStatis.playHeart();
				}
				countForHistory = 0;
			}
		}
	}

	private PlayHistory initPlayHistory() {
		Logger.d(TAG, "initPlayHistory");
		return CommUtil.createHistory();
	}

	/**
	 * Clears and drops all three handlers so no queued message runs after teardown. getBaseHandler
	 * can recreate the base one, but playHandler is only recreated in onCreate.
	 */
	private void releaseHandler(){
		if( playHandler != null ){
			playHandler.removeCallbacksAndMessages(null);
			playHandler = null;
			Logger.d(TAG, "destroyData:::playHandler==" + playHandler);
		}
		if( baseHandler != null ){
			baseHandler.removeCallbacksAndMessages(null);
			baseHandler = null;
			Logger.d(TAG, "destroyData:::baseHandler==" + baseHandler);
		}
		if( youkuMultiScreenHandler != null ){
			youkuMultiScreenHandler.removeCallbacksAndMessages(null);
			youkuMultiScreenHandler = null;
		}
	}

	/**
	 * How much is released depends on endState. Closing also clears retries, the channel list,
	 * objects and handlers. Failures and retries keep the request object and settings dialog so a
	 * retry can reuse them. Pausing keeps PayInfo. Moving to another video or channel clears the
	 * ad flags so the next video can play its own pre-roll.
	 */
	public void destroyData() {
		try {
			Logger.d(TAG, "destroyData endState=" + endState);
			if( endState == ENDSTATE_CLOSE ){
				PlayData.clearRetryTimes();
				ChannelVideos.destroyData();
				clearObject();
				releaseHandler();
			}
			resetPlayer();
			if( endState != ENDSTATE_PLAY_ERROR && endState != ENDSTATE_PLAY_TIMEOUT && endState != ENDSTATE_RETRY ){
				if( requesDataForPlayer != null ){
					requesDataForPlayer.cancelAndClear();
					requesDataForPlayer = null;
					Logger.d(TAG, "dataForPlayer=null");
				}
				resetSettingDialog();
				if( endState != ENDSTATE_PLAY_PAUSE ){
					PayInfo.clear();
				}
			}
			if( endState == ENDSTATE_PLAY_NEXT || endState == ENDSTATE_PLAY_RELATEDVIDEO || endState == ENDSTATE_SWITCH_CHANNEL ){
				isAdPlaying = false;
				isAdPlayed = false;
			}
			Logger.d(TAG, "destroyData");
		} catch (Exception e) {
			Logger.e(TAG, e);
		}
	}

	/**
	 * Drops references held for this session, including the static record, collection and list
	 * implementations on CommUtil, so that no activity-bound objects are kept.
	 */
	private void clearObject(){
		playHistory = null;
		selectedItemVideo = null;
		mAudioManager_TV = null;
		CommUtil.implPlayRecord = null;
		CommUtil.implCollectVideo = null;
		CommUtil.implVideoList = null;
		if( interruptProcessor != null ){
			interruptProcessor.clear();
			interruptProcessor = null;
		}
		if( requestAdInfo != null ){
			requestAdInfo.clear();
			requestAdInfo = null;
		}
		requestSerialData = null;
	}

	private void resetSettingDialog() {
		if (pluginTVPlay != null && pluginTVPlay.dialogSetting != null) {
			pluginTVPlay.dialogSetting.dismiss();
			pluginTVPlay.dialogSetting.clear();
			pluginTVPlay.dialogSetting = null;
		}
	}

	/**
	 * Ad plugin currently shown, which gets key events before the player plugin; null means none.
	 */
	private PluginAD pluginAdCurShow;

	public static boolean isInPlayer(){
		return inPlayer;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logger.d(TAG, "dispatchKeyEvent event.getKeyCode():" + event.getKeyCode());
		boolean ret = true;

		// Until the first frame appears, every key is consumed, except that releasing back or
		// escape closes the player; a background resume is exempt so OK can restart playback.
		if ( !firstFrameShowed && !isResumeFromBackground ){
			if ( event.getAction() == KeyEvent.ACTION_UP && ( event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE ) ){
				setComplete(true);
				destroyData_EndState( ENDSTATE_CLOSE );
			}
			return ret;
		}
		Logger.d(TAG, "dispatchKeyEvent from=" + from);
		if (isFromMultiscreenInteractive()) {
			if ( dispatchKeyEvent_DLNA(event) ) { return ret; }
		}

		// When the D-pad up/down setting is volume control, those keys change the system volume
		// before any plugin sees them.
		if( Profile_TVPlayer.getDpadKeyUpDownFunction()
				.equals( Settings.
						SettingOption.DPAD_KEY_UP_DOWN_CONTROL_VOLUME.getValue() ) ){
			if( dispatchKeyEvent_ControlVolume(event) ){
				return ret;
			}
		}

		if (pluginAdCurShow != null) {
			Logger.d(TAG, "dispatchKeyEvent " + logCurADPlugin());
			if (pluginAdCurShow.ownDispatchKeyEvent(event)) {
				return ret;
			} else {
				Logger.d(TAG, "dispatchKeyEvent isAdPlaying="+isAdPlaying);
				// While an ad is playing and the ad plugin leaves a key alone, the default
				// handling runs directly and the player plugin never sees it.
				if (isAdPlaying) {
					return super.dispatchKeyEvent(event);
				}
			}
		}

		if ( dispatchKeyEventByUpdateDuration( event ) ){
			return ret;
		}

		Logger.d(TAG, "dispatchKeyEvent pluginTVPlay=" + pluginTVPlay);
		if (pluginTVPlay != null) {
			if (pluginTVPlay.ownDispatchKeyEvent(event)) {
				return ret;
			}
		}
		Logger.d(TAG, "dispatchKeyEvent return super");
		ret = super.dispatchKeyEvent(event);

		return ret;
	}

	/**
	 * Until the bottom bar knows the duration, every key except back and escape is consumed. After
	 * a background resume, OK and enter are let through so keyDownOK2ReplayFromBackground can
	 * restart the video.
	 */
	private boolean dispatchKeyEventByUpdateDuration(KeyEvent event){
		boolean ret = false;
		boolean hasUpdatedDuration = pluginTVPlay != null && pluginTVPlay.hasUpdatedBottomBarDuration();
		Logger.d(TAG, "dispatchKeyEventByUpdateDuration hasUpdatedDuration="+hasUpdatedDuration +" keyCode="+event.getKeyCode() );
		if( !hasUpdatedDuration ){
			Logger.d(TAG, "dispatchKeyEventByUpdateDuration isResumeFromBackground="+isResumeFromBackground );
			if( isResumeFromBackground ){
				switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						return ret;
					default:
						break;
				}
			}

			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_ESCAPE:
				break;
			default:
				ret = true;
				break;
			}
		}

		return ret;
	}

	// -*- TV多屏 被动控制 dispatchKeyEvent -*-
	private boolean dispatchKeyEvent_DLNA( KeyEvent event ){
		boolean ret = true;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (pluginTVPlay != null) {
						pluginTVPlay.volumeUp();
					}
					return ret;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (pluginTVPlay != null) {
						pluginTVPlay.volumeDown();
					}
					return ret;
            }
		}

		ret = false;
		return ret;
	}

	private boolean dispatchKeyEvent_ControlVolume( KeyEvent event ){
			boolean ret = true;

			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_DPAD_UP:
						volumeUp();
						return ret;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						volumeDown();
						return ret;
				}
			}
			ret = false;
			return ret;
		}

    private AudioManager_TV mAudioManager_TV;
    /**
     * System volume step for each D-pad press; the audio manager is created lazily and dropped by
     * clearObject.
     */
    private int volumeStep = 1;

    private void volumeUp(){
        if( mAudioManager_TV == null ){ mAudioManager_TV = new AudioManager_TV(getApplication(), null); }
        mAudioManager_TV.upVolume( volumeStep );
    }

    private void volumeDown(){
        if( mAudioManager_TV == null ){ mAudioManager_TV = new AudioManager_TV(getApplication(), null); }
        mAudioManager_TV.downVolume( volumeStep );
    }

	private String logCurADPlugin(){
		return "pluginAdCurShow="+pluginAdCurShow+ " pluginPreAD="+pluginPreAD+" pluginPauseAD="+pluginPauseAD;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.d(TAG, "onKeyDown keyCode:" + keyCode + " event.getRepeatCount():" + event.getRepeatCount());
		boolean ret = true;

		// Held OK or enter keys are ignored after the first press so one long press does not
		// toggle play and pause repeatedly.
		if (event.getRepeatCount() > 0
				&& (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
			return ret;
		}

		if (pluginAdCurShow != null) {
			Logger.d(TAG, "onKeyDown " + logCurADPlugin());
			if (pluginAdCurShow.ownKeyDown(keyCode, event)) {
				return ret;
			}
		}

		if (pluginTVPlay != null) {
			if (pluginTVPlay.ownKeyDown(keyCode, event)) {
				return ret;
			}
			try {
				event.startTracking();
				switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						keyDown_OK();
						return ret;
					// Volume keys update the plugin's volume display but return false so the
					// system still changes the volume.
					case KeyEvent.KEYCODE_VOLUME_UP://声音增大
						if( pluginTVPlay != null ){ pluginTVPlay.onVolumnUp(); }
						return false;
					case KeyEvent.KEYCODE_VOLUME_DOWN://声音减小
						if( pluginTVPlay != null ){ pluginTVPlay.onVolumnDown(); }
						return false;
					case KeyEvent.KEYCODE_MENU:
						if (event.getRepeatCount() > 0)
							return ret;
						break;
					case KeyEvent.KEYCODE_FORWARD:
						return ret;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.d(TAG, "onKeyDown return super");
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/**
	 * Toggles playback based on the delegate's current state.
	 */
	private void keyDown_OK(){
		if( getMediaPlayerDelegate().isPlaying() ){
			keyDownOK2Pause();
		} else {
			keyDownOK2Play();
		}
	}

	/**
	 * Returns true when it took over the restart after a background return. A stale URL or a
	 * language change cancels any delayed request and requests now; a delegate holding a different
	 * vid goes through goPlay. Otherwise the progress is stored into history, a progress toast is
	 * shown, and false lets the caller start playback.
	 */
	private boolean keyDownOK2ReplayFromBackground(){
		boolean ret = true;
		if( isResumeFromBackground ) {
			pluginTVPlay.setStateLoading();
			Logger.d(TAG, "keyDownOK2ReplayFromBackground PlayData.urlIsOk():"+ PlayData.urlIsOk()+" isChangingLanguage:"+ isChangingLanguage);
			if( !PlayData.urlIsOk() || isChangingLanguage ){
				if( baseHandler != null ){
					baseHandler.removeCallbacks(runnableRequestPlayData);
				}
				getRequestDataForPlayer().request();
				return ret;
			}
			Logger.d(TAG, "keyDownOK2ReplayFromBackground getMediaPlayerDelegate().videoInfo:"+getMediaPlayerDelegate().videoInfo);
			if( getMediaPlayerDelegate().videoInfo != null ){
				Logger.d(TAG, "keyDownOK2ReplayFromBackground getMediaPlayerDelegate().videoInfo.getVid():"+getMediaPlayerDelegate().videoInfo.getVid()+" PlayData.getVid():"+PlayData.getVid());
			}
			if( getMediaPlayerDelegate().videoInfo == null || !getMediaPlayerDelegate().videoInfo.getVid().equals(PlayData.getVid())){
				goPlay();
				return ret;
			}
			if ( PlayData.getPlayHistory() != null ) {
				PlayData.getPlayHistory().setPoint( PlayData.getProgress() / 1000 );
			}
			pluginTVPlay.setShowToastProgress(true);
			pluginTVPlay.toastProgress();
			isResumeFromBackground = false;
		}
		ret = false;
		return ret;
	}

	private void keyDownOK2Play() {
		try {
			if( keyDownOK2ReplayFromBackground() ){
				Logger.d(TAG, "keyDownOK2Play keyDownOK2ReplayFromBackground return!");
				return;
			}
		} catch (Exception e) {
			Logger.d(TAG, "keyDownOK2ReplayFromBackground e:"+e);
		}

		// Starting playback also notifies the media listener, closes any pause ad (unless pause
		// ads are off for this content) and any pay dialog, and counts a continue event.
		pluginTVPlay.setStatePlay();
		getMediaPlayerDelegate().start();
		if( pluginTVPlay.getMediaListener() != null ){
			pluginTVPlay.getMediaListener().onPlay();
		}

		if( !noPauseAD() ){
			dismissPauseAD();
		}
		if( !isFromMultiscreenInteractive() && !isFromSerial() && pluginTVPlay != null ){
			pluginTVPlay.dismissPayDialog();
		}

		if( YoukuTVBaseApplication.isUseYoukuStat() ){
			TrackYoukuStatis.playContinue();
		}
	}

	/**
	 * Pausing only happens when isCanPause allows it. It then notifies the media listener,
	 * requests a pause ad when allowed, offers the pay dialog for trial content and counts a pause
	 * event.
	 */
	private void keyDownOK2Pause(){
		if( isCanPause() ){
			pluginTVPlay.setStatePause();

			pause();
			if( pluginTVPlay.getMediaListener() != null ){
				pluginTVPlay.getMediaListener().onPause();
			}

			if( !noPauseAD() ){
				getPauseAD();
			}

			if( canShowPayDialog() && pluginTVPlay != null ){
				pluginTVPlay.showPayDialog(null);
			}

			if( YoukuTVBaseApplication.isUseYoukuStat() ){
				TrackYoukuStatis.playPause();
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.d(TAG, "onKeyUp keyCode:" + keyCode);
		boolean ret = true;
		try {
			// When the plugin claims the key up, the default result is returned; otherwise,
			// including on exception, false is returned.
			if (pluginTVPlay.ownKeyUp(keyCode, event)) {
				Logger.d(TAG, "onKeyUp return super");
				ret = super.onKeyUp(keyCode, event);
				return ret;
			}
		} catch (Exception e) {
			Logger.e(TAG, "onKeyUp:::" + e);
		}

		return !ret;
	}

	private IMediaPlayerProxy mediaPlayerProxy = new MediaplayerProxy();

	/**
	 * Answers the multiscreen service's state queries and direct controls. Seek, play, duration
	 * and pause state only act once the real video has started; duration is rounded to seconds, so
	 * 125600 ms reports 126.
	 */
	private class MediaplayerProxy extends IMediaPlayerProxy.Stub {

		@Override
		public int getCurrentPostition() throws RemoteException {
			return remoteGetCurrentPosition();
		}

		@Override
		public void seek(int seconds) throws RemoteException {
			// This path seeks directly to seconds * 1000, without the range check and 2-second
			// floor that realRemoteSeek applies.
			if (pluginTVPlay != null && pluginTVPlay.isRealVideoStart() && getMediaPlayerDelegate() != null){

				if (pluginTVPlay != null) {
					pluginTVPlay.setSeekCount(pluginTVPlay.getSeekCount() + 1);
				}
				getMediaPlayerDelegate().seekTo(seconds * 1000);
			}
		}

		@Override
		public void play() throws RemoteException {
			if (pluginTVPlay != null && pluginTVPlay.isRealVideoStart() && getMediaPlayerDelegate() != null) {
				pluginTVPlay.setStatePlay();
				getMediaPlayerDelegate().start();
			}
		}

		@Override
		public void pause() throws RemoteException {
			pluginTVPlay.setStatePause(false);
			YoukuTVPlayerActivity.this.pause();
			if( multiScreenMediaListener != null ) {
				multiScreenMediaListener.onPause();
			}
		}

		@Override
		public void stop() throws RemoteException {
			Logger.e(TAG, "### ----- stop() FromDMC----- ");
			stopPassive = true;
			// The activity finishes 1200 ms after the stop so the service can receive the reply
			// first.
			playHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Logger.i("VideoAirplay", "finish playing...");
					YoukuTVPlayerActivity.this.finishPlay();
				}
			}, 1200);

		}

		@Override
		public int getDuration() throws RemoteException {
			if (pluginTVPlay != null && pluginTVPlay.isRealVideoStart() && getMediaPlayerDelegate() != null){

				return (int) Math.round(getMediaPlayerDelegate().getDuration() / 1000.0);
			}
			return 0;
		}

		@Override
		public int getVolume() throws RemoteException {
			return pluginTVPlay.getVolume();
		}

		@Override
		public boolean isPaused() throws RemoteException {
			return ( pluginTVPlay != null && pluginTVPlay.isRealVideoStart() && getMediaPlayerDelegate() != null
					&& !getMediaPlayerDelegate().isPlaying() );
		}

		@Override
		public void setVolume(int vol) throws RemoteException {
			pluginTVPlay.setVolume(vol);
		}

		@Override
		public boolean getMute() throws RemoteException {
			return pluginTVPlay.getVolume() == 0;
		}

		private int volumeBeforeMute = -1;

		/**
		 * Muting remembers the current volume unless the sound is already muted; unmuting restores
		 * it only if it was above 0. For example, volume 40 goes to 0 and back to 40.
		 */
		@Override
		public void setMute(boolean ismute) throws RemoteException {
			if (ismute) {
				if (!getMute()) {
					volumeBeforeMute = getVolume();
				}
				setVolume(0);
			} else if (getMute() && volumeBeforeMute > 0) {
				setVolume(volumeBeforeMute);
			}
		}

	}

	/**
	 * Gives view tracking the login state, user id and user agent; no cookie is supplied.
	 */
	private IUserInfo getIUserInfo(){
        IUserInfo iUserInfo = new IUserInfo() {

				@Override
				public boolean isLogin() {
					return YoukuTVBaseApplication.isLogined;
				}

			@Override
			public String getUserID() {
				Logger.d(TAG, "vv getUserID="+YoukuTVBaseApplication.UID);
					return YoukuTVBaseApplication.getUserIdNumber();
				}

				@Override
				public String getUserAgent() {
					return YoukuTVBaseApplication.User_Agent;
				}

				@Override
				public String getCookie() {
					return null;
				}
			};
        return iUserInfo;
	}

	private void setIUserInfo4Trackvv(){
		MediaPlayerDelegate.setIUserInfo(getIUserInfo());
	}
	
	/**
	 * Extra values for view tracking. Remote sessions send no sid parameters. The format is the
	 * final video level + 1, so level 2 reports 3 and a missing format reports 0.
	 */
	private void setIGetExtraParams4TrackVV(){
		Track.setIGetExtraParams( new Track.IGetExtraParams() {
			
			@Override
			public String getSidParams() {
				return isFromMultiscreenInteractive() ? null : CommUtil.getSidParams();
			}
			
			@Override
			public int getVideoFormat() {
				int ret = -1;
				try {
					ret = PlayData.finalFormatAndUrl.videoFormat.videoLevel;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.d(TAG, "getVideoFormat e="+e);
				}
				Logger.d( TAG, "Track getVideoFormat="+ret );
				return ret+1;
			}
			
			@Override
			public boolean isVideoPlaying() {
				return YoukuTVPlayerActivity.this.isVideoPlaying();
			}
			
			@Override
			public int getCurPosition() {
				return PlayData.getProgress();
			}

			@Override
			public String getFrom() {
				return vvFrom != null ? vvFrom : "";
			}

			@Override
			public int getFromNo() {
				return vvFromNo;
			}

			@Override
			public int getVideoDuration() {
				return PlayData.getDuration();
			}
		});
	}
	
	/**
	 * Data source for the statistics reports: vid, user and session values from PlayData, with ""
	 * when there is no session data, plus fixed ev and ctype values.
	 */
	private void setIGetStatisData4YoukuStat(){
		TrackYoukuStatis.setStatisData( new TrackYoukuStatis.IGetStatisData() {
			
			@Override
			public String getVid() {
				return PlayData.getVid();
			}
			
			@Override
			public String getUserID() {
				return YoukuTVBaseApplication.getUserIdNumber();
			}
			
			@Override
			public String getSidData_token() {
				return PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null ? PlayData.videoUrl.sid_data.token : "";
			}
			
			@Override
			public String getSidData_sid() {
				return PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null ? PlayData.videoUrl.sid_data.sid : "";
			}
			
			@Override
			public String getSidData_oip() {
				return PlayData.videoUrl != null && PlayData.videoUrl.sid_data != null ? PlayData.videoUrl.sid_data.oip : "";
			}
			
			@Override
			public String getSidData_ev() {
				return "1";
			}
			
			@Override
			public String getSidData_ctype() {
				return "30";
			}

			@Override
			public String getPlayType() {
				return StaticsUtil.getPlayType();
			}
			
			@Override
			public Context getContext() {
				return YoukuTVPlayerActivity.this.getApplicationContext();
			}
		} );
	}
	
	/**
	 * For example, on a device with play_times 0 the request waits 2 seconds and the stored count
	 * becomes 1; from the fifth launch on, the request runs at once.
	 */
	private void requestPlayUrl(){
		playTimes = YoukuTVBaseApplication.getPreferenceInt("play_times");
        Logger.d(TAG, "playTimes="+playTimes +" MaxPlayTimesForDelay="+MAX_PLAY_TIMES_FOR_DELAY);
		if( playTimes < MAX_PLAY_TIMES_FOR_DELAY ){
			requestDelaySeconds = 2;
			playTimes++;
			YoukuTVBaseApplication.putPreferenceInt("play_times", playTimes);
		} else {
			requestDelaySeconds = 0;
		}
        Logger.d(TAG, "requestDelaySeconds="+requestDelaySeconds);
		getBaseHandler().postDelayed(runnableRequestPlayData, requestDelaySeconds*1000);
	}
	
	/**
	 * Kept as a field so keyDownOK2ReplayFromBackground can cancel the delayed request before
	 * requesting at once.
	 */
	Runnable runnableRequestPlayData = new Runnable() {
		
		@Override
		public void run() {
			getRequestDataForPlayer().request();
		}
	};

	
	/**
	 * Retry limit shared by replay and the multiscreen retry counters.
	 */
	private final int DEFAULT_RETRYTIMES = 2;
	
	/**
	 * Sends the begin event only once per view through the same guard as vvBegin; serial playback
	 * also reports a channel view.
	 */
	@Override
	public void sentonVVBegin() {
		if( !isSendvvBegin ){
			vvFromNo++;
			super.sentonVVBegin();
			isSendvvBegin = true;
			if( isFromSerial() ){
				sendSerialPlayVV();
			}
		}
	}

	/**
	 * Handles request, speed, play-start, invalid-playlist and pay-success messages on the main
	 * thread through a weak reference; exceptions are caught.
	 */
	private static class BaseHandler extends Handler {

		private WeakReference<YoukuTVPlayerActivity> activityWeakReference;

		public BaseHandler( YoukuTVPlayerActivity activity ){
			activityWeakReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				YoukuTVPlayerActivity activity = activityWeakReference.get();
				if( activity != null ){
					switch (msg.what) {
					case REQUEST_PLAYURL:
						activity.requestPlayUrl();
						break;
					case SHOW_SPEED:
						Logger.d(TAG,
								"showSpeed pluginTVPlay="
										+ String.valueOf(activity.pluginTVPlay));
						if (activity.pluginTVPlay != null) {
							activity.pluginTVPlay.showSpeed(activity.speed);
						}
						break;
					case GO_PLAY:
						Logger.d(TAG, "BaseHandler handleMessage GO_PLAY");
						activity.goPlay();
						break;
					case ENDSTAT_NOT_VALIDATE_M3U8:
						// For serial playback the channel position is saved before closing on an
						// invalid playlist.
						try {
                            if(activity.isFromSerial()){
                                SerialData.saveHistory();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
						if( activity.pluginTVPlay != null ){
							activity.pluginTVPlay.showToast(YoukuTVBaseApplication.getStr(R.string.player_tip_not_validate_m3u8));
						}
						activity.destroyData_EndState( ENDSTATE_CLOSE );
						break;
                    case PAY_SUCCESS:
                        activity.destroyData_EndState(ENDSTATE_PAY_SUCCESS);
                        break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void setVVFromMultiScreen(){
		if( isFromDmc() ){
			vvFrom = VV_FROM_DLNA;
		} else if( isFromAirplay() ){
			vvFrom = VV_FROM_AIRPLAY;
		}
	}

	/**
	 * Uses the intent label, except that live playback always reports "live".
	 */
	private void setVVFrom( Intent intent ){
		vvFrom = intent.getStringExtra( KEY_VV_FROM );
		if (isLive()) {
			vvFrom = "live";
		}
	}

	/**
	 * When true, the pre-roll ad and the video come as one stream. Ad completion is then taken
	 * from the last ad index, and goPlay always goes straight to playVideo.
	 */
	public static boolean switch_Confluence = false;

	private void setInterface4MediaPlayerDelegate(){
		
		// Gives the delegate its resume point from createVideoHistoryInfo; addToPlayHistory only
		// logs because uploadPlayHistory writes history.
		MediaPlayerDelegate.setIVideoHistoryInfo(new IVideoHistoryInfo() {
			
			@Override
			public VideoHistoryInfo getVideoHistoryInfo( String vid ) {
				return createVideoHistoryInfo();
			}
			
			@Override
			public void addToPlayHistory(String videoId, int playSeconds,
					String title, String showId, int duration, int isStage,
					int stage) {
				StringBuffer s = new StringBuffer("");
				s.append("videoId=").append( videoId )
				.append( " playSeconds=" ).append( playSeconds )
				.append( " title=" ).append( title )
				.append( " showId=" ).append( showId )
				.append( " duration=" ).append( duration )
				.append( " isStage=" ).append( isStage )
				.append( " stage=" ).append( stage );
				
				Logger.d( TAG, "addToPlayHistory " + s.toString() );
			}
		});
	}
	
	/**
	 * Builds the delegate's resume info from PlayData's history. The duration is the larger of the
	 * history's seconds and PlayData's ms / 1000. The saved point is kept only when it is more
	 * than 30 seconds before the end: with duration 3600, point 1200 is kept and point 3590
	 * becomes 0. With no history, null is returned.
	 */
	public VideoHistoryInfo createVideoHistoryInfo() {
		PlayHistory ph = PlayData.getPlayHistory();
        Logger.d(TAG, "createVideoHistoryInfo history=" + ph);
		VideoHistoryInfo history = null;
		if (ph == null) {
			return history;
		}
		
		history = new VideoHistoryInfo();
		Logger.d(TAG, "createVideoHistoryInfo ph.getDuration()="
				+ ph.getDuration());
        Logger.d(TAG, "createVideoHistoryInfo PlayData.getDuration()="
				+ PlayData.getDuration());
		int duration = Math.max(ph.getDuration(), PlayData.getDuration() / 1000);

		Logger.d(TAG, "createVideoHistoryInfo ph.getPoint()=" + ph.getPoint());
		history.playTime = ph.getPoint() < duration
				&& Math.abs(duration - ph.getPoint())>MAX_DEVIATION_BETWEEN_POINT_AND_DURATION
				? ph.getPoint() : 0;
				
		// With skip head and tail on, a resume point before a known head point moves to the head
		// point; for example, head 90 and point 0 start at 90.
		if( Profile_TVPlayer.isSkipHeadAndTail() ){
			int headPoint = PlayData.getHeadPoint();
			int tailPoint = PlayData.getTailPoint();
			int newPoint = history.playTime;
			if( headPoint > 0 && headPoint > newPoint ){
				newPoint = headPoint;
			}
			if( tailPoint > 0 && tailPoint < history.duration && tailPoint < newPoint){
				newPoint = headPoint;
			}
			
			if( newPoint != history.playTime ){
				history.playTime = newPoint;
			}
		}
		
		Logger.d(TAG, "createVideoHistoryInfo final playTime=" + history.playTime);
		return history;
	}

	/**
	 * 遥控器播放下一个视频
	 * 
	 * @param selectedItemVideo
	 *            下一个视频
	 */
	private void playAnother(ItemVideo selectedItemVideo) {
		// Builds a history entry for the new item and loads it into PlayData. statLoad reports the
		// previous video's statistics first, then the URL request starts and quality-switch state
		// is reset.
		try {
			Intent intent = new Intent();
			PlayHistory playHistory = convertItemVideoToPlayHistory(selectedItemVideo);
			intent.putExtra(KEY_PLAYHISTORY, playHistory);
			setPlayData( intent );

			pluginTVPlay.initViewState();

			statLoad();
			
			requestPlayUrl();
			
			Util4SwitchQuality.init();
		} catch (Exception e) {
			Logger.e(TAG, "Main.palyAnother()", e);
		}
	}
	
	private PlayHistory convertItemVideoToPlayHistory( ItemVideo selectedItemVideo ) {
		PlayHistory playHistory = new PlayHistory();
		// The point comes from the current progress, which the destroyData_EndState callers set to
		// 0 beforehand.
		playHistory.setPoint(PlayData.getProgress() / 1000);
		Logger.d(TAG, "convertItemVideo setPoint:" + playHistory.getPoint());
		playHistory.setVideoid(selectedItemVideo.videoid);
		playHistory.setTitle(selectedItemVideo.title);

		return playHistory;
	}
	
	/**
	 * Sends a forced begin event at most once per view, counting it in vvFromNo; serial playback
	 * also reports a channel view.
	 */
	public void vvBegin( String playCode ) {
		if (getMediaPlayerDelegate() != null && !isSendvvBegin ) {
			vvFromNo++;
			getMediaPlayerDelegate().onVVBeginForce( PlayData.getVid(),
					playCode);
			isSendvvBegin = true;
			if( isFromSerial() ){
				sendSerialPlayVV();
			}
		}
	}
	
	public void sendSerialPlayVV(){
		try {
			HashMap<String, String> statParams = new HashMap<String, String>();
			statParams.put("频道", SerialData.curChannel.title);
			YoukuTVBaseApplication.umengStat(this, "CONTINUOUS_PLAY_VV", statParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The end event is sent only after the real video has started, so ads and failed loads do not
	 * produce one.
	 */
	private void vvEnd() {
		if (getMediaPlayerDelegate() != null && pluginTVPlay != null
				&& pluginTVPlay.isRealVideoStart() ){
			getMediaPlayerDelegate().onVVEnd();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Logger.d(TAG, "onActivityResult requestCode=" + requestCode
				+ " resultCode=" + resultCode + " intent=" + intent);
		super.onActivityResult(requestCode, resultCode, intent);
		// After the settings screen returns, playback goes through the interrupt flow again if
		// there is network; without network a dialog is shown.
		if (requestCode == DialogManager.REQUEST_CODE_SETTING) {
			if (Util.hasInternet()) {
				toInterrupt("pause");
			} else {
				DialogManager.showDialog(YoukuTVPlayerActivity.this, 100);
			}
		}
	}
	
	/**
	 * Static setters that give CommUtil the host app's record, collection and list
	 * implementations; clearObject sets them to null on close.
	 */
	public static void setImplPlayRecord( IPlayRecord _implPlayRecord ){
		CommUtil.implPlayRecord = _implPlayRecord;
	}
	
	public static void setImplCollectVideo( ICollectVideo _implCollectVideo ){
		CommUtil.implCollectVideo = _implCollectVideo;
	}

	public static void setImplVideoList( IVideoList _videoList ){
		CommUtil.implVideoList = _videoList;
	}
	
	/**
	 * Resets per-video state and pauses history updates. Serial playback starts the item at once;
	 * otherwise CommUtil.getRecord is given the vid, playHandler and a runnable that plays the
	 * item and clears the begin flag.
	 */
	private void checkRecord_PlayAnother( final ItemVideo iv ){
		initParams();
		CommUtil.setUpdatePlayHistory( false );
		if( isFromSerial() ){
			playAnother(iv);
			isSendvvBegin = false;
			PlayData.setProgress(0);
			SerialData.setCurVid( iv.videoid );
		} else {
			try {
				CommUtil.getRecord( iv.videoid, playHandler, new Runnable() {
					@Override
					public void run() {
						playAnother(iv);
						isSendvvBegin = false;
					}
				} );
			} catch (Exception e) {
				Logger.e(TAG, "checkRecord e="+e);
			}
		}
	}
	
	/**
	 * Buckets the fraction of the video played: 0.07 is 7% and gives "05-10%", exactly 0 gives
	 * "未开始播放", and 0.95 or more gives "95-100%".
	 */
	private String getPlayedRange( float played ){
		String ret = "";
		float playedPercent = played*100;
		if( playedPercent == 0 ){
			ret = "未开始播放";
		} else if( playedPercent < 1 ){
			ret = "小于1%";
		} else if( playedPercent >= 1 && playedPercent < 3 ){
			ret = "01-03%";
		} else if( playedPercent >= 3 && playedPercent < 5 ){
			ret = "03-05%";
		} else if( playedPercent >= 5 && playedPercent < 10 ){
			ret = "05-10%";
		} else if( playedPercent >= 10 && playedPercent < 15 ){
			ret = "10-15%";
		} else if( playedPercent >= 15 && playedPercent < 20 ){
			ret = "15-20%";
		} else if( playedPercent >= 20 && playedPercent < 25 ){
			ret = "20-25%";
		} else if( playedPercent >= 25 && playedPercent < 30 ){
			ret = "25-30%";
		} else if( playedPercent >= 30 && playedPercent < 40 ){
			ret = "30-40%";
		} else if( playedPercent >= 40 && playedPercent < 50 ){
			ret = "40-50%";
		} else if( playedPercent >= 50 && playedPercent < 60 ){
			ret = "50-60%";
		} else if( playedPercent >= 60 && playedPercent < 70 ){
			ret = "60-70%";
		} else if( playedPercent >= 70 && playedPercent < 80 ){
			ret = "70-80%";
		} else if( playedPercent >= 80 && playedPercent < 90 ){
			ret = "80-90%";
		} else if( playedPercent >= 90 && playedPercent < 95 ){
			ret = "90-95%";
		} else {
			ret = "95-100%";
		}
		return ret;
	}
	
	/**
	 * Loading count buckets: 0 or less, 1, 2 and 3 exactly, then 4-5, 6-10, 11-20, and above 20.
	 */
	private String getLoadCountRange( long count ){
		String ret = "";
		if( count <= 0 ){
			ret = "0次";
		} else if( count == 1 ){
			ret = "1次";
		} else if( count == 2 ){
			ret = "2次";
		} else if( count == 3 ){
			ret = "3次";
		} else if( count >= 4 && count <= 5 ){
			ret = "4-5次";
		} else if( count >= 6 && count <= 10 ){
			ret = "6-10次";
		} else if( count >= 11 && count <= 20 ){
			ret = "11-20次";
		} else {
			ret = "大于20次";
		}
		return ret;
	}
	
	/**
	 * Seek count buckets like getLoadCountRange, with 11-15, 16-20 and 21-30 before "大于30次".
	 */
	private String getSeekCountRange( long count ){
		String ret = "";
		if( count <= 0 ){
			ret = "0次";
		} else if( count == 1 ){
			ret = "1次";
		} else if( count == 2 ){
			ret = "2次";
		} else if( count == 3 ){
			ret = "3次";
		} else if( count >= 4 && count <= 5 ){
			ret = "4-5次";
		} else if( count >= 6 && count <= 10 ){
			ret = "6-10次";
		} else if( count >= 11 && count <= 15 ){
			ret = "11-15次";
		} else if( count >= 16 && count <= 20 ){
			ret = "16-20次";
		} else if( count >= 21 && count <= 30 ){
			ret = "21-30次";
		} else {
			ret = "大于30次";
		}
		return ret;
	}

	/**
	 * Reports the finished video's statistics, then clears the per-session counters. Local
	 * sessions with the compatible player send end-cause and play reports; the play report is left
	 * out while a pre-roll has not finished. Every session sends a load and seek summary under an
	 * event chosen by its source, and CDN failure and server reports follow when enabled.
	 */
	private void statLoad() {
        Logger.d(TAG, "!!==!! statLoad Profile_TVPlayer.getPlayerType() : "+Profile_TVPlayer.getPlayerType()+" isPLAYER_TYPE_COMPATIBLE: "+Profile_TVPlayer.getPlayerType().equals(Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue()));
		if (pluginTVPlay != null) {

			if( !isFromMultiscreenInteractive() //非多屏模式才记录
					&& Profile_TVPlayer.getPlayerType().equals(Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue()) ){

				HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("brand", Build.BRAND );
                statParams.put("playend_cause", pluginTVPlay.endPlayCause);
                statParams.put("playend_info", pluginTVPlay.endPlayInfo);
				statParams.put("vv_duration", getPlayedDurationRange( pluginTVPlay.getPlayedDuration() ));
				statParams.put("vv_progress", getPlayedRange( pluginTVPlay.getPlayed() ));
				statParams.put("onTimeout_count", getOnErrorOnTimeoutRange(onTimeoutCount));
				statParams.put("onError_count", getOnErrorOnTimeoutRange(onErrorCount));
				statParams.put("net_speed", getBandWidthRange(speed));
				YoukuTVBaseApplication.umengStat(this, "PLAY_END_INFO4", statParams);
			
				String sid = getSid();
				String vid = "";
				if( PlayData.videoUrl != null ){
					vid = PlayData.videoUrl.videoid_play;
				}
				boolean isEmpty = TextUtils.isEmpty(vid);
				try {
					if( isEmpty ){
						vid = "unknown";
					}
                    //不处理广告
                    if( (VideoAdData.isHasPreAD() && isAdPlayed) || !VideoAdData.isHasPreAD() ){
                        YoukuTVBaseApplication.excutePlayStat(
						        sid, vid, PlayData.finalVideoQuality, "" + speed,
								"" + pluginTVPlay.getPlayed(),
								"" + pluginTVPlay.getSeekCount(),
								"" + pluginTVPlay.getLoadingCount(),
								"" + onTimeoutCount,
								"" + onErrorCount,
								pluginTVPlay.endPlayStr,
								YoukuHTTPD.getResponseServer(),
								YoukuHTTPD.getNotYoukuCdnResponseServer(),
								YoukuTVBaseApplication.isMobileOrPad ? "mobile_or_pad" : "tv_or_tvobx");
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }

            HashMap<String, String> statParams = new HashMap<String, String>();
            statParams.put("playCode", playCode );
            long loadingCount = pluginTVPlay.getLoadingCount();
            // A zero loading count is split into "not started" and "no stall during playback"
            // depending on whether any time was played.
            if( loadingCount == 0 ){
            	if( pluginTVPlay.getPlayedDuration() == 0 ){
					statParams.put("load_count", "未开始播放");
				} else {
					statParams.put("load_count", "播放中未出现加载");
				}
			} else {
				statParams.put("load_count", getLoadCountRange(loadingCount));
			}
			statParams.put("seek_count", getSeekCountRange(pluginTVPlay.getSeekCount()) );
			statParams.put("vv_progress", getPlayedRange( pluginTVPlay.getPlayed() ));
			statParams.put("vv_duration", getPlayedDurationRange( pluginTVPlay.getPlayedDuration() ));
			statParams.put("device_type", YoukuTVBaseApplication.isMobileOrPad ? "mobile_or_pad" : "tv_or_tvobx");
			statParams.put("video_quality", PlayData.finalVideoQuality);
			statParams.put("player_type", ""+Profile_TVPlayer.getPlayerType());

			if (!isFromMultiscreenInteractive()) {
				YoukuTVBaseApplication.umengStat(this, "PLAY_STATUS_CHANGE4", statParams);
			} else if (isFromDmc()) {
				YoukuTVBaseApplication
						.umengStat(this, "PLAY_STATUS_CHANGE4_DLNA", statParams);
			} else if (isFromAirplay()) {
				YoukuTVBaseApplication.umengStat(this, "PLAY_STATUS_CHANGE4_AIRPLAY",statParams);
			}

			if (isUseCdnStat
					&& Profile_TVPlayer.getPlayerType().equals(
							Settings.SettingOption.PLAYER_TYPE_COMPATIBLE
									.getValue())) {
				HashMap<String, String> cdnStatParams = new HashMap<String, String>();

				if (SocketTimeoutExceptionCount > 0 || ConnectExceptionCount > 0 || IOExceptionCount > 0
						|| FileNotFoundExceptionCount > 0 || OtherExceptionCount > 0) {
					cdnStatParams.put("SocketTimeoutException",
							getExceptionRange(SocketTimeoutExceptionCount));
					cdnStatParams.put("ConnectException",
							getExceptionRange(ConnectExceptionCount));
					cdnStatParams.put("FileNotFoundException",
							getExceptionRange(FileNotFoundExceptionCount));
					cdnStatParams.put("IOException",
							getExceptionRange(IOExceptionCount));
					cdnStatParams.put("OtherException",
							getExceptionRange(OtherExceptionCount));

					cdnStatParams
							.put("vv_duration",
									getPlayedDurationRange(pluginTVPlay
											.getPlayedDuration()));
					cdnStatParams.put(
							"vv_progress",
							getPlayedRange(pluginTVPlay.getPlayed()));
					cdnStatParams.put("brand", Build.BRAND);

					YoukuTVBaseApplication.umengStat(this,
							"CDN_EXCEPTION_INFO24", cdnStatParams);
				}

                Logger.e(TAG, "!!==!! responseServer:"+ YoukuHTTPD.getResponseServer());
                Logger.e(TAG, "!!==!! notYoukuCdnResponseServer:"+ YoukuHTTPD.getNotYoukuCdnResponseServer());

                try {
					String tmp = YoukuHTTPD.getNotYoukuCdnResponseServer();
					if( !isFromMultiscreenInteractive() && PlayData.videoUrl != null &&  !TextUtils.isEmpty( tmp ) ){
						// The response server name is cut to 30 characters before it is reported.
						if( tmp.length() > 30 ){
							tmp = tmp.substring(0, 30);
						}
						HashMap<String, String> serverStatParams = new HashMap<String, String>();
						serverStatParams.put( "server", ""+tmp );
						serverStatParams.put( "net_speed", getBandWidthRange(speed));
						serverStatParams.put("video_quality", PlayData.finalVideoQuality);
						serverStatParams.put("vv_duration", getPlayedDurationRange( pluginTVPlay.getPlayedDuration() ));
						serverStatParams.put("vv_progress", getPlayedRange( pluginTVPlay.getPlayed() ));
                        serverStatParams.put("playend_cause", pluginTVPlay.endPlayCause);
						serverStatParams.put("onTimeout_count", getOnErrorOnTimeoutRange(onTimeoutCount));
						serverStatParams.put("onError_count", getOnErrorOnTimeoutRange(onErrorCount));
						YoukuTVBaseApplication.umengStat( this, "NOT_YOUKU_CDN_SERVER_RESPONSE1", serverStatParams );
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The plugin's counters are cleared so the next video's report starts from zero.
			pluginTVPlay.initParam();
		}
		
		resetParam();
		
	}
	
	/**
	 * 播放时长
	 */
	public String getPlayedDurationRange( double played ){
		// Buckets seconds played: 0.5 gives "不到1秒", 90 gives "1-5分钟", and 7200 or more gives
		// "120分钟以上".
		String ret = "";
		if( played == 0 ){
			ret = "未开始播放";
		} else if( played > 0 && played < 1 ){
			ret = "不到1秒";
		} else if( played >= 1 && played < 60 ){
			ret = "不到1分钟";
		} else if( played >= 60 && played < 60*5 ){
			ret = "1-5分钟";
		} else if( played >= 60*5 && played < 60*10 ){
			ret = "5-10分钟";
		} else if( played >= 60*10 && played < 60*30 ){
			ret = "10-30分钟";
		} else if( played >= 60*30 && played < 60*60 ){
			ret = "30-60分钟";
		} else if( played >= 60*60 && played < 60*90 ){
			ret = "60-90分钟";
		} else if( played >= 60*90 && played < 60*120 ){
			ret = "90-120分钟";
		} else {
			ret = "120分钟以上";
		}
		return ret;
	}
	
	public float getStartPosition() {
		return startPosition;
	}

	private boolean showSpeed = true;
	
	public boolean isShowSpeed() {
		return showSpeed;
	}

	public void setShowSpeed(boolean showSpeed) {
		this.showSpeed = showSpeed;
	}

	/**
	 * Any pending SHOW_SPEED is removed before a new one is sent, so frequent proxy updates leave
	 * only one refresh queued.
	 */
	public void showNetSpeed(){
		try {  
			Logger.d(TAG, "showNetSpeed isShowSpeed="+isShowSpeed());
			if( isShowSpeed() && baseHandler != null ){
				baseHandler.removeMessages(SHOW_SPEED);
				baseHandler.sendEmptyMessage(SHOW_SPEED);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "showNetSpeed e="+e);
		}
    }
	
	/**
	 * Passes the proxy's buffered seconds to the plugin; a seek calls this with 0 to reset the
	 * label.
	 */
	public void showBuffSeconds( int value ){

		if( pluginTVPlay != null ){
			pluginTVPlay.updateBuffSeconds(value);
		}
	}
	
	public void setPluginAdCurShow( PluginAD _adPlugin ){
		pluginAdCurShow = _adPlugin;
	}

	@Override
	public void onChannelClick(SerialData.SerialChannels.ChannelItem channelItem) {
		Logger.d(TAG, "onChannelClick");
		if(channelItem != null){
			Logger.d(TAG, "onChannelClick title="+channelItem.title+" cid="+channelItem.channel_id);
			destroyData_EndState(ENDSTATE_SWITCH_CHANNEL);
			
			SerialData.curChannel = channelItem;
			String lastVid = "";
			try {
				lastVid = YoukuTVBaseApplication.getPreferenceString(channelItem.channel_id + "_vid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.d(TAG, "onChannelClick lastVid="+lastVid);
			requestSerialVideoList(channelItem.channel_id, lastVid);
			PlayData.clear();
			PlayData.setTitle(channelItem.title);			
			pluginTVPlay.setStateExit();
			pluginTVPlay.initViewState();
			
			isSendvvBegin = false;
			PlayData.setProgress(0);
			initParams();
		}
	}
	
	/**
	 * Requests the first channel's list from its first vid and puts that channel's title back when
	 * a current channel is set.
	 */
	public void reloadLastChannel(){
		requestSerialVideoList(SerialData.getFirstCid(), SerialData.getFirstVid());
		if( SerialData.curChannel != null ){
			PlayData.setTitle(SerialData.curChannel.title);
			if( pluginTVPlay != null ){
				pluginTVPlay.initViewState();
			}
		}
	}
	
	public void playNextVidoSerial(){
		destroyData_EndState(ENDSTATE_PLAY_NEXT);
	}
	
	public void updateLogoTitle(String title){
		Logger.d(TAG, "updateLogoTitle title="+title);
		if( !TextUtils.isEmpty(title) ){
			PlayData.setTitle(title);
			if( pluginTVPlay != null ){
				pluginTVPlay.updateLogoTitle();
			}
		}
	}
	
	public void showToast( String tips, int duration ){
		if( TextUtils.isEmpty( tips ) ){
			Logger.d(TAG, "showToast tips is empty!!");
			return;
		}
		if( pluginTVPlay != null ){
			pluginTVPlay.showToast(tips, duration);
		}
	}
	
	/**
	 * Stores the pay show info for the current show; a failed request sets it to null so trial
	 * checks see no info.
	 */
	public void requestPayShowInfo(){
		Logger.d(TAG, "requestPayShowInfo");
		CommUtil.requestPayShowInfo( PlayData.getShowId(), new IHttpRequest.IHttpRequestCallBack<PayInfo.PayShow>() {
            
            @Override
            public void onSuccess( HttpRequestManager<PayInfo.PayShow> response ) {
                Logger.d(TAG, "PayShowInfo onSuccess "+response.getDataString());
				PayInfo.payShowInfo = response.getDataObject();
            }
            
            @Override
            public void onFailed(String message) {
				Logger.d(TAG, "PayShowInfo onFailed "+message);
				PayInfo.payShowInfo = null;
            }
        });
	}
	
    /**
     * Only posts PAY_SUCCESS; BaseHandler routes it to ENDSTATE_PAY_SUCCESS, which requests the
     * video again.
     */
    public void paySuccess() {
        if (baseHandler != null) {
            baseHandler.sendEmptyMessage(PAY_SUCCESS);
        }
    }
	
	/**
	 * After login the pay info is fetched again. If the content is no longer a trial, playback
	 * restarts through paySuccess, and the pay dialog's dismiss listener is removed first so
	 * closing the dialog does not also trigger the completion end state set up by ON_COMPLETION.
	 */
	public void loginSuccess(){
		CommUtil.requestPayShowInfo( PlayData.getShowId(), new IHttpRequest.IHttpRequestCallBack<PayInfo.PayShow>() {
            
            @Override
            public void onSuccess( HttpRequestManager<PayInfo.PayShow> response ) {
                Logger.d(TAG, "requestPayShowInfo onSuccess "+response.getDataString());
				PayInfo.payShowInfo = response.getDataObject();
				if( !PayInfo.isTrial() ){
					paySuccess();
					if( pluginTVPlay != null ){
						if( pluginTVPlay.dialogPay != null ){
							pluginTVPlay.dialogPay.setOnDismissListener(null);
						}
						pluginTVPlay.dismissPayDialog();
						pluginTVPlay.showToast( YoukuTVBaseApplication.getStr(R.string.pay_dialog_login_success_in_player) );
					}
				}
            }
            
            @Override
            public void onFailed(String message) {
				Logger.d(TAG, "requestPayShowInfo onFailed "+message);
            }
        });
	}

}
