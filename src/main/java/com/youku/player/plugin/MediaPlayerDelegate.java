/*
 * Playback runs on one android.media.MediaPlayer at a time. playLocalVideo stores the url and a
 * history-based progress in videoInfo, then open() frees any earlier player, builds a new one,
 * wires its listeners and prepares it asynchronously. Every player callback is passed on to the
 * PluginOverlay list of the player view. A tick on the main looper watches the position for the
 * first frame, for progress and for stalls. isPrepared gates start, seek and duration;
 * startWhenPrepared records whether playback should begin once preparation ends; vvEndPending
 * pairs each VV begin with one VV end.
 */
package com.youku.player.plugin;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;
import com.youku.player.Track;
import com.youku.player.apiservice.IUserInfo;
import com.youku.player.apiservice.IVideoHistoryInfo;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.base.YoukuPlayerView;
import com.youku.player.module.VideoHistoryInfo;
import com.youku.player.module.VideoUrlInfo;
import com.youku.player.util.PlayerUtil;

import java.util.ArrayList;

/**
 * Plays one url at a time with android.media.MediaPlayer on the player view's surface and reports
 * what happens to the plugins on the view. While playback is wanted it looks at the position every
 * second: the first position above 0 is onRealVideoStart, each one after that
 * OnCurrentPositionChangeListener, and PlayerUtil's timeout without progress OnTimeoutListener.
 */
public class MediaPlayerDelegate {

	private static final String TAG = "MediaPlayerDelegate";

	/**
	 * checkTimeout counts each stalled tick as one second, so PlayerUtil.getPlayTimeOut() is
	 * compared as seconds only while this period stays 1000 ms.
	 */
	private static final int TICK_MS = 1000;

	/** Play code of the last VV begin. */
	public static String playCode;

	public static IUserInfo mIUserInfo;

	/**
	 * Static, so one history source serves every delegate; while it is null, playLocalVideo leaves
	 * the progress at its default of 0.
	 */
	private static IVideoHistoryInfo mIVideoHistoryInfo;

	/** The video now playing; its progress is where it starts again after a release. */
	public VideoUrlInfo videoInfo;

	/** Last position (ms) reported to the plugins. */
	public int lastPosition;

	private YoukuBasePlayerActivity mActivity;
	private YoukuPlayerView mPlayerView;
	/**
	 * Main looper, so the tick and every plugin callback it makes run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private String playUrl;
	/**
	 * True from onPrepared until release(); getDuration, seekTo and isPlaying rely on it because
	 * MediaPlayer rejects these calls before preparation.
	 */
	private boolean isPrepared;
	/**
	 * Set by open() and start(), cleared by pause(); onPrepared starts playback only if it is
	 * still set.
	 */
	private boolean startWhenPrepared;
	private boolean isRealVideoStart;
	/**
	 * prevPosition is the position seen on the previous tick; stalledSeconds counts ticks since it
	 * last changed.
	 */
	private int prevPosition;
	private int stalledSeconds;
	/** A VV begin went out and its end not yet. */
	private boolean vvEndPending;

	public MediaPlayerDelegate(YoukuBasePlayerActivity activity, YoukuPlayerView playerView) {
		mActivity = activity;
		mPlayerView = playerView;
		// Keeps surfaceHolder current. A player made before the surface exists gets it in
		// surfaceCreated, one made after gets it in open(), and on destroy the display is detached
		// from the live player.
		playerView.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				surfaceHolder = holder;
				if (mediaPlayer != null) {
					mediaPlayer.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceHolder = null;
				if (mediaPlayer != null) {
					mediaPlayer.setDisplay(null);
				}
			}
		});
	}

	public static void setIVideoHistoryInfo(IVideoHistoryInfo iVideoHistoryInfo) {
		mIVideoHistoryInfo = iVideoHistoryInfo;
	}

	public static void setIUserInfo(IUserInfo iUserInfo) {
		mIUserInfo = iUserInfo;
	}

	/**
	 * Starts url (mostly one served by the local proxy). The start position comes from the
	 * history of vid (seconds), if there is one.
	 */
	public void playLocalVideo(String vid, String url, String title) {
		Logger.d(TAG, "playLocalVideo vid=" + vid + " title=" + title + " url=" + url);
		videoInfo = new VideoUrlInfo(vid);
		if (mIVideoHistoryInfo != null) {
			VideoHistoryInfo history = mIVideoHistoryInfo.getVideoHistoryInfo(vid);
			if (history != null) {
				// History is in seconds and progress in ms: playTime 90 becomes 90000.
				videoInfo.setProgress(history.playTime * 1000);
			}
		}
		playUrl = url;
		open();
	}

	private void open() {
		// Releasing first keeps a single MediaPlayer and removes the old tick before a new one is
		// posted.
		release();
		isRealVideoStart = false;
		// Opening always means playing, so onPrepared will call start().
		startWhenPrepared = true;
		lastPosition = 0;
		prevPosition = 0;
		stalledSeconds = 0;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(onPreparedListener);
		mediaPlayer.setOnCompletionListener(onCompletionListener);
		mediaPlayer.setOnErrorListener(onErrorListener);
		mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
		mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
		mediaPlayer.setOnInfoListener(onInfoListener);
		mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
		// Plugins enter the loading state here; onPrepared ends it with onLoadedListener.
		for (PluginOverlay plugin : plugins()) {
			plugin.onLoadingListener();
		}
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Without a surface yet, surfaceCreated attaches it later.
			if (surfaceHolder != null) {
				mediaPlayer.setDisplay(surfaceHolder);
			}
			mediaPlayer.setDataSource(playUrl);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// A failed setup is reported to plugins as MEDIA_ERROR_UNKNOWN through the same path
			// as player errors. The player is then freed, and the return skips Track.play and the
			// tick.
			Logger.e(TAG, "open " + playUrl + " e=" + e);
			onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			release();
			return;
		}
		Track.play();
		mHandler.postDelayed(tick, TICK_MS);
	}

	/**
	 * Resumes playback; after release() or reset() it opens the same url again.
	 */
	public void start() {
		// After release() or reset() the player is null, so the stored url is opened again from
		// the start; with no url yet nothing happens.
		if (mediaPlayer == null) {
			if (playUrl != null) {
				open();
			}
		} else if (!isPrepared) {
			// Not prepared yet: only the wish is recorded, and onPrepared calls back here.
			startWhenPrepared = true;
		} else {
			mediaPlayer.start();
			Track.play();
			for (PluginOverlay plugin : plugins()) {
				plugin.onStart();
			}
		}
	}

	public void pause() {
		// Cleared before the check, so a pause during preparation cancels the pending start in
		// onPrepared.
		startWhenPrepared = false;
		if (isPlaying()) {
			mediaPlayer.pause();
			Track.pause();
			for (PluginOverlay plugin : plugins()) {
				plugin.onPause();
			}
		}
	}

	public boolean isPlaying() {
		// MediaPlayer.isPlaying can throw IllegalStateException in some states; that counts as not
		// playing.
		try {
			return mediaPlayer != null && isPrepared && mediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	public void seekTo(int msec) {
		Logger.d(TAG, "seekTo " + msec);
		if (mediaPlayer != null && isPrepared) {
			Track.setSeekPosition(msec);
			mediaPlayer.seekTo(msec);
		}
	}

	/** ms; 0 until prepared. */
	public int getDuration() {
		return mediaPlayer != null && isPrepared ? mediaPlayer.getDuration() : 0;
	}

	/** Frees the player; videoInfo and the url stay for start(). */
	public void release() {
		// The tick is removed first so it never runs against a freed player.
		mHandler.removeCallbacks(tick);
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				Logger.e(TAG, "release e=" + e);
			}
			mediaPlayer = null;
		}
		// Until the next onPrepared, getDuration returns 0 and seekTo is ignored.
		isPrepared = false;
	}

	public void reset() {
		release();
	}

	/** Sends the VV begin of the video now playing once; code "200". */
	public void onVVBegin() {
		// IsSendVV belongs to the VideoUrlInfo, so each new playLocalVideo allows one more begin.
		if (videoInfo != null && !videoInfo.IsSendVV) {
			onVVBeginForce(videoInfo.getVid(), "200");
		}
	}

	/**
	 * Sends even if a begin already went out for this video, and arms vvEndPending so the next
	 * onVVEnd sends.
	 */
	public void onVVBeginForce(String vid, String code) {
		playCode = code;
		vvEndPending = true;
		Track.onVVBegin(mActivity, vid, URLContainer.GUID, videoInfo != null ? videoInfo.playType : "net", code);
		if (videoInfo != null) {
			videoInfo.IsSendVV = true;
		}
	}

	/** Sends the VV end of the last VV begin, once. */
	public void onVVEnd() {
		if (videoInfo != null && vvEndPending) {
			// Cleared before the call, so a repeated onVVEnd sends nothing.
			vvEndPending = false;
			Track.onPlayEnd(mActivity, videoInfo);
		}
	}

	/** Ends the VV still open, frees the player and closes the screen. */
	public void finishActivity() {
		// The VV end goes out before the player is freed and the screen closes.
		onVVEnd();
		release();
		mActivity.finish();
	}

	private ArrayList<PluginOverlay> plugins() {
		// Looked up on every event, so plugins added or removed later still get the events that
		// follow.
		return mPlayerView.getPlugins();
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// A null player ends the tick chain.
			if (mediaPlayer == null) {
				return;
			}
			// Reposted before the checks, so ticking continues while preparing or paused.
			mHandler.postDelayed(this, TICK_MS);
			if (!isPrepared) {
				// While preparing, stall time counts only if playback is wanted; a paused
				// preparation never times out.
				if (startWhenPrepared) {
					checkTimeout();
				}
				return;
			}
			// Paused: neither progress nor stall is counted.
			if (!isPlaying()) {
				return;
			}
			int position = mediaPlayer.getCurrentPosition();
			// Same position as the last tick counts one stalled second. With a timeout of 10, ten
			// equal ticks fire OnTimeoutListener.
			if (position == prevPosition) {
				checkTimeout();
				return;
			}
			stalledSeconds = 0;
			prevPosition = position;
			// Fires once per open(), since open() resets isRealVideoStart.
			if (!isRealVideoStart && position > 0) {
				isRealVideoStart = true;
				for (PluginOverlay plugin : plugins()) {
					plugin.onRealVideoStart();
				}
			}
			lastPosition = position;
			for (PluginOverlay plugin : plugins()) {
				plugin.OnCurrentPositionChangeListener(position);
			}
		}
	};

	private void checkTimeout() {
		stalledSeconds++;
		if (stalledSeconds >= PlayerUtil.getPlayTimeOut()) {
			Logger.d(TAG, "timeout after " + stalledSeconds + "s");
			// Reset so the timeout fires again only after another full timeout, not on every
			// further tick.
			stalledSeconds = 0;
			for (PluginOverlay plugin : plugins()) {
				plugin.OnTimeoutListener();
			}
		}
	}

	private final MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			Logger.d(TAG, "onPrepared startWhenPrepared=" + startWhenPrepared);
			// Set before plugins are told, so their calls to getDuration or seekTo already work.
			isPrepared = true;
			for (PluginOverlay plugin : plugins()) {
				plugin.OnPreparedListener();
				plugin.onLoadedListener();
			}
			if (startWhenPrepared) {
				start();
			}
		}
	};

	private final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			Logger.d(TAG, "onCompletion");
			// Only Track is marked; what plays next is left to the plugins.
			Track.setplayCompleted(true);
			for (PluginOverlay plugin : plugins()) {
				plugin.onCompletionListener();
			}
		}
	};

	private final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Logger.e(TAG, "onError what=" + what + " extra=" + extra);
			for (PluginOverlay plugin : plugins()) {
				plugin.onErrorListener(what, extra);
			}
			// Plugin return values are ignored; returning true tells MediaPlayer the error is
			// handled, so onCompletion is not called after it.
			return true;
		}
	};

	private final MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			for (PluginOverlay plugin : plugins()) {
				plugin.OnSeekCompleteListener();
			}
		}
	};

	private final MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			// The view is resized before plugins hear the new size.
			mPlayerView.setVideoSize(width, height);
			for (PluginOverlay plugin : plugins()) {
				plugin.OnVideoSizeChangedListener(width, height);
			}
		}
	};

	private final MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			// Buffering start and end map to the plugins' loading and loaded callbacks, with Track
			// given the last reported position.
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				Track.onPlayLoadingStart(lastPosition);
				for (PluginOverlay plugin : plugins()) {
					plugin.onLoadingListener();
				}
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				Track.onPlayLoadingEnd();
				for (PluginOverlay plugin : plugins()) {
					plugin.onLoadedListener();
				}
			}
			return false;
		}
	};

	private final MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			for (PluginOverlay plugin : plugins()) {
				plugin.onBufferingUpdateListener(percent);
			}
		}
	};
}
