/*
 * Wraps two or three platform media players behind one singleton player: a single player for one
 * whole URL, or two players that take turns on alternate segments, each drawing on its own
 * surface. Public calls post messages to a private looper thread, so playback changes run one at a
 * time there and the players it creates deliver their callbacks to that same thread. A one-second
 * monitor message turns progress changes into loading, position and timeout events. The seek,
 * prepare, completion and error paths share the current segment index, the time already played in
 * earlier segments, and per-player state fields. release() stops the thread and clears the
 * singleton, so the next getInstance() builds a fresh object.
 */
package com.youku.player.media;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.baseproject.utils.Logger;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Settings;
import com.youku.lib.http.URLContainer;
import com.youku.m3u8.M3u8ProxyWebServer;
import com.youku.player.data.PlayData;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.antipiracy.AntiPiracy;

import java.util.HashMap;

/**
 * 自定义播放器
 * 
 * 在分段视频播放时，使用两个系统MediaPlayer交替播放，实现无缝加载。 
 * 在单条视频播放时，使用一个系统MediaPlayer播放。
 * 
 * 另外还添加了监控机制，根据播放进度的变化判断加载状态和播放超时。
 * 
 * ***/
public class MediaPlayer extends android.media.MediaPlayer implements
		SurfaceHolder.Callback {
	private static final String TAG = MediaPlayer.class.getName();
	/**
	 * Singleton slot; quitLooper() sets it back to null so a later getInstance() starts from a
	 * clean object.
	 */
	private static MediaPlayer mediaPlayer = null;
	/**
	 * Bound to the private looper thread that prepareLooper() starts; it is null before start()
	 * and after quitLooper().
	 */
	private Handler mHandler;
	/**
	 * Surfaces in creation order: holder1 shows even segments and the single player, holder2 shows
	 * odd segments.
	 */
	private SurfaceHolder mSurfaceHolder2 = null;
	private SurfaceHolder mSurfaceHolder1 = null;
	private android.media.MediaPlayer mSegPlayer1 = null;
	private android.media.MediaPlayer mSegPlayer2 = null;
	private android.media.MediaPlayer mDefaultPlayer = null;
	/**
	 * Player that currently drives output, position and duration; in segment mode it is the player
	 * chosen by the parity of currentSeg.
	 */
	private android.media.MediaPlayer mCurrentPlayer = null;
	private STATE mCurrentState;
	private STATE mTargetState;
	private STATE mDefaultPlayerState;
	private STATE mSegPlayer1State;
	private STATE mSegPlayer2State;
	/**
	 * Zero-based segment index; even values use mSegPlayer1 and holder1, odd values use
	 * mSegPlayer2 and holder2.
	 */
	private int currentSeg = 0;
	/**
	 * Milliseconds of the segments before currentSeg, added to the segment-local position to give
	 * a position across the whole video.
	 */
	private int playedSegDuration = 0;
	private int prepareTime = 0;
	private long startTime = 0;

	/**
	 * Position seen by the previous monitor tick; moniter() counts a stall when the new position
	 * is not larger.
	 */
	private int lastMoniterdPostion = 0;
	/**
	 * Last overall position in milliseconds computed by moniter(); getCurrentPosition() returns
	 * this cached value instead of asking a player.
	 */
	private int mCurrentPosition = 0;
	/**
	 * Count of consecutive monitor ticks without forward progress.
	 */
	private int timeout = 0;
	
	private OnLoadingListener onLoadingListener;
	private OnCurrentPositionUpdateListener onCurrentPositionUpdateListener;
	private OnTimeOutListener onTimeOutListener;
	int onSwitch;

	/**
	 * Becomes true once internalPrepare() has found its surfaces and begun preparing; until then a
	 * START message goes to internalPrepare() instead of resuming.
	 */
	private boolean internalPrepared = false;
	/**
	 * Segment-local offset to seek to once the current player reports prepared; each prepare
	 * method resets it to 0, so callers must set it after play().
	 */
	private int mSeekWhenPrepared = 0;
	private int mSeekWhenSeekComplete = 0;
	private int mSeekToTargetPosition = 0;
	private int mVideoHeight = 0;
	private int mVideoWidth = 0;
	/**
	 * Starts true because no looper thread exists yet; prepareLooper() only spawns a thread while
	 * this is true.
	 */
	private boolean looperQuited = true;
	private boolean releasing = false;
	/**
	 * Set when start() arrives during a release, so that quitLooper() keeps the thread and its
	 * handler alive.
	 */
	private boolean cancelQuitLooper = false;
	/**
	 * Consecutive setup failures in prepareSegPlayer1/2; a successful setup resets it to 0.
	 */
	private int reprepareCount = 0;
	private int lastDeltra = 0;
	/**
	 * Errors counted by internalOnErrorListener across all players; the segment players stop
	 * retrying after this passes 2.
	 */
	private int onErrorCount = 0;
	private int errorCount = 0;
	private ReleaseCallback internalReleaseCallback;

	/**
	 * Message codes handled by interalHandleMessage() on the looper thread.
	 */
	private interface MESSAGE {
		int START = 0;
		int MONITER = 1;
		int RELEASE = 2;
		int SEEK_TO = 3;
		int PAUSE = 4;
		int STOP = 5;
	}

	/**
	 * IDLE means no player is being set up for the current position; PREPARE means prepareAsync()
	 * is in progress; SEEK_TO means a seek was issued and onSeekComplete has not yet moved the
	 * state on.
	 */
	public enum STATE {
		PLAY, PAUSE, PREPARE, PREPARED, SEEK_TO, IDLE;
	}

	public interface OnLoadingListener {
		void onLoading();

		void onLoaded();
	}
	
	public interface OnCurrentPositionUpdateListener{
		void onCurrentPositionUpdate(int currentPosition);

		void onDurationUpdateListener(int duration);
		
	}
	
	public interface OnTimeOutListener{
		void onTimeOut();
	}
	
	/**
	 * onSwitch passes the surface to show first and the other one second; onSmall and onLarge are
	 * sent when the single player is set up; onResizeCurrent follows each surface change.
	 */
	public interface OnSwitchListener{
		void onSmall(SurfaceHolder surfaceHolder);
		void onLarge(SurfaceHolder surfaceHolder,int videoWidth,int videoHeight);
		void onSwitch(SurfaceHolder current,SurfaceHolder doubt,int videoWidth,int videoHeight);
		void onResizeCurrent(int videoWidth,int videoHeight);
	}

	private MediaPlayer() {
	}

	/**
	 * 懒加载获取单例的实例
	 * 
	 * @return MediaPlayer
	 */
	public static synchronized MediaPlayer getInstance() {
		Logger.d(TAG, "getInstance() mediaPlayer=" + mediaPlayer);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	/**
	 * Runs on the looper thread, so each internal* action runs one after another and never
	 * overlaps another action.
	 */
	private void interalHandleMessage(Message msg) {
		Logger.d(TAG, "interalHandleMessage:::msg.what==" + msg.what);
		switch (msg.what) {
		case MESSAGE.START:
			internalStart();
			break;
		case MESSAGE.PAUSE:
			internalPause();
			break;
		case MESSAGE.STOP:
			internalStop();
			break;
		case MESSAGE.SEEK_TO:
			internalSeekTo(msg.arg1);
			break;
		case MESSAGE.MONITER:
			moniter();
			break;
		case MESSAGE.RELEASE:
			internalRelease();
			break;
		}
	}

	/**
	 * Stops only the current player; an exception, such as one from a null player, is printed and
	 * ignored.
	 */
	private void internalStop() {
		try {
			mCurrentPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps an overall position to a player action based on mode and mCurrentState; the pending
	 * value is always stored after play(), because play() may run a prepare method that resets
	 * mSeekWhenPrepared to 0.
	 */
	private void internalSeekTo(int msec) {
		Logger.d(TAG, "internalSeekTo : " + msec + " mCurrentState : "
				+ mCurrentState);
		if (type == TYPE.DEFAULT) {
			Logger.d(TAG, "internalSeekTo DEFAULT");
			// A playing or paused single player seeks at once and enters SEEK_TO; an IDLE one is
			// prepared first, and one already preparing just records the target.
			if (mCurrentState == STATE.PLAY
					|| mCurrentState == STATE.PAUSE) {
				if (mCurrentPlayer != null) {
					mCurrentPlayer.seekTo(msec);
					play();
					mCurrentState = STATE.SEEK_TO;
					mDefaultPlayerState = STATE.SEEK_TO;
				}
			} else if (mCurrentState == STATE.IDLE) {
				play();
				mSeekWhenPrepared = msec;
			} else if (mCurrentState == STATE.PREPARE) {
				mSeekWhenPrepared = msec;
			} else if (mCurrentState == STATE.SEEK_TO) {
				mCurrentPlayer.seekTo(msec);
				mCurrentState = STATE.SEEK_TO;
				mDefaultPlayerState = STATE.SEEK_TO;
			}
		} else if (type == TYPE.SEG) {
			Logger.d(TAG, "internalSeekTo SEG");
			// Finds the segment that holds msec by adding up the listed segment lengths (seconds ×
			// 1000).
			int duration = 0;
			int targetSeg = 0;
			int targetPosition = 0;
			if (PlayData.getvSeg() != null) {
				// Example: lengths 300 s, 300 s and 200 s with msec = 450000. At i = 0 the sum is
				// 300000, which is not larger than msec. At i = 1 the sum is 600000, so targetSeg
				// = 1, playedSegDuration = 300000 and targetPosition = 150000.
				for (int i = 0; i < PlayData.getvSeg().size(); i++) {
					int currentSegDuration = PlayData.getvSeg().get(i).get_Seconds() * 1000;
					duration += currentSegDuration;
					if (msec < duration) {
						targetSeg = i;
						playedSegDuration = duration - currentSegDuration;
						targetPosition = msec - playedSegDuration;
						break;
					}
				}
				Logger.d(TAG, "currentSeg:" + currentSeg + "  targetSeg:"
						+ targetSeg + "  targetPosition:" + targetPosition);
				if (currentSeg == targetSeg) {
					Logger.d(TAG, "同片  mCurrentState==" + mCurrentState);
					if (mCurrentState == STATE.IDLE) {
						play();
						mSeekWhenPrepared = targetPosition;
					} else if (mCurrentState == STATE.PLAY
							|| mCurrentState == STATE.PAUSE
							|| mCurrentState == STATE.SEEK_TO) {
						try {
							Logger.d(TAG,
									"同片 PlayData.getDuration()==" + PlayData.getDuration());
							Logger.d(TAG,
									"同片 mCurrentPlayer.getDuration()=="
											+ mCurrentPlayer.getDuration());
						} catch (Exception e) {
							Logger.e(TAG, "同片 mCurrentPlayer.getDuration() e=="
									+ e);
						}
						// Uses the player's own duration when it reports a positive value, and the
						// listed duration otherwise; a target at or past the end is handled like
						// the segment finishing, which moves playback on.
						if ((mCurrentPlayer.getDuration() > 0 ? mCurrentPlayer
								.getDuration() : PlayData.getDuration()) > targetPosition) {
							mCurrentPlayer.seekTo(targetPosition);
							mCurrentState = STATE.SEEK_TO;
							play();
						} else {
							Logger.d(TAG, "同片 internalOnSegCompleteListener");
							internalOnSegCompleteListener.onCompletion(mCurrentPlayer);
						}
					} else if (mCurrentState == STATE.PREPARE) {
						mSeekWhenPrepared = targetPosition;
					}
				} else {
					// A seek into another segment drops both players and every queued message,
					// restarts the monitor chain, and prepares the target segment from IDLE with
					// the offset pending.
					Logger.d(TAG, "不同片");
					currentSeg = targetSeg;
					releaseSegPlayers();
					mHandler.removeCallbacksAndMessages(null);
					mHandler.sendEmptyMessage(MESSAGE.MONITER);
					mTargetState = null;
					mCurrentState = STATE.IDLE;
					play();
					mSeekWhenPrepared = targetPosition;
				}
			}
		}
	}

	/**
	 * Selects single-URL or segmented playback for every branch in this class; it starts as SEG.
	 */
	TYPE type = TYPE.SEG;

	private enum TYPE {
		SEG, DEFAULT
	}

	/**
	 * Runs on the looper thread. It clears queued messages first, so nothing queued behind RELEASE
	 * runs on players that are already released, then releases the active mode's players and quits
	 * or keeps the looper.
	 */
	private void internalRelease() {
		Logger.d(TAG, "internalRelease");
		internalPrepared = false; // a START that was running when release() cleared it has set it again
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (type == TYPE.DEFAULT) {
			releaseDefaultPlayer();
		} else if (type == TYPE.SEG) {
			releaseSegPlayers();
		}
		quitLooper();
	}

	private void moniter() {
		/**
		 * 每秒检测一次播放进度：
		 *  进度前进则置loaded，暂停时也置loaded；
		 *  进度不变则累计timeout，超过阈值后进入加载状态或触发超时回调
		 **/
		Logger.d(TAG, "moniter");
		if (mSurfaceHolder2 != null)
			Logger.d(TAG, "moniter mSurfaceHolder2_width:"
					+ mSurfaceHolder2.getSurfaceFrame().width());
		if (mSurfaceHolder1 != null)
			Logger.d(TAG, "moniter mSurfaceHolder1_width:"
					+ mSurfaceHolder1.getSurfaceFrame().width());
		logState();
		// While paused, or with a pause pending, a tick never counts as a stall and loading is
		// cleared.
		if (mCurrentState == STATE.PAUSE || mTargetState == STATE.PAUSE) {
			timeout = 0;
			notifyLoaded();
			mHandler.sendEmptyMessageDelayed(MESSAGE.MONITER, 1000);
		} else {
			try {
				// The overall position is read only while playing or seeking; in other states the
				// value from the previous tick is compared again.
				if (mCurrentState == STATE.PLAY || mCurrentState == STATE.SEEK_TO) {
					int currentSegCurrentPosition = mCurrentPlayer
							.getCurrentPosition();
					mCurrentPosition = currentSegCurrentPosition
							+ (type == TYPE.DEFAULT ? 0 : playedSegDuration);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.d(TAG, "mCurrentPosition:::" + mCurrentPosition
					+ "    lastMoniterdPostion:::" + lastMoniterdPostion);
			// Any forward movement, even 1 ms, clears the stall count; positions are not reported
			// while a seek is in progress.
			if (mCurrentPosition > lastMoniterdPostion) {
				timeout = 0;
				notifyLoaded();
				if(mCurrentState!=STATE.SEEK_TO){
					notifyCurrentPositionUpdate();
				}
			} else {
				timeout++;
				Logger.d(TAG, "timeout: " + timeout);
				// timeout counts monitor ticks, about one per second, that showed no progress. It
				// resets on any forward move or while paused. Loading is reported once, on the third tick.
				if (timeout == 3) {
					notifyLoading();
				}
				// With the default maxTimeout of 5 the limit is 300 ticks, so the timeout fires on
				// the 301st still tick, roughly five minutes, and the monitor chain ends because
				// no next tick is posted.
				if (timeout > 60 * maxTimeout) {
					notifyTimeOut();
					return;
				}
			}
			// lastDeltra keeps the last per-tick advance and is used only in play()'s log line.
			lastDeltra = mCurrentPosition - lastMoniterdPostion;
			lastMoniterdPostion = mCurrentPosition;
			mHandler.sendEmptyMessageDelayed(MESSAGE.MONITER, 1000);
		}
	}

	private void testErrorProcess() {
		if (mCurrentPosition / 1000 > 5) {
			if (((mCurrentPosition / 1000) % 10) == 0) {
				if ((errorCount % 2) == 0) {
					mOnErrorListener.onError(
							mDefaultPlayer,
							1,
							1);
				}
				errorCount++;
			}
		}
	}

	/**
	 * Segment mode waits for both surfaces and starts at the stored progress through
	 * internalSeekTo(); single mode needs only holder1. If the surfaces are missing, START is
	 * posted again one second later, so this keeps retrying until they exist.
	 */
	private void internalPrepare() {
		Logger.d(TAG, "internalPrepare mSurfaceHolder1:"+mSurfaceHolder1);
		Logger.d(TAG, "internalPrepare mSurfaceHolder2:"+mSurfaceHolder2);
		if (type == TYPE.SEG) {
			if (mSurfaceHolder2 != null && mSurfaceHolder1 != null) {
				Logger.d(TAG, "mSurfaceHolder2 != null && mSurfaceHolder1 != null");
				mCurrentState = STATE.IDLE;
				int process=PlayData.getProgress();
				Logger.d(TAG, "internalPrepare process:"+process);
				if (process>0) {
					internalSeekTo(process);
				}else{
					play();					
				}
				internalPrepared=true;
				return;
			}
		}else{
			if (mSurfaceHolder1 != null) {
				Logger.d(TAG, "mSurfaceHolder1 != null");
				if (onSwitchListener!=null) {
					onSwitchListener.onSmall(mSurfaceHolder2);
				}
				mCurrentState = STATE.IDLE;
				play();
				// Stored after play() because prepareDefaultPlayer() resets the pending seek to 0.
				mSeekWhenPrepared=PlayData.getProgress();
				internalPrepared=true;
				return;
			}
		}
		// surface 尚未就绪，稍后重试
		mHandler.sendEmptyMessageDelayed(MESSAGE.START, 1000);
	}

	/**
	 * Reports the video size last read in onPrepared, which is 0×0 before any player has been
	 * prepared.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.d(TAG, "surfaceChanged holder:" + holder + "  format:" + format
				+ "  width:" + width + "  height:" + height);
		if (holder == mSurfaceHolder1) {
			Logger.d(TAG, "mSurfaceHolder1 Changed");
		} else if (holder == mSurfaceHolder2) {
			Logger.d(TAG, "mSurfaceHolder2 Changed");
		}
		if (onSwitchListener!=null) {
			onSwitchListener.onResizeCurrent(mVideoWidth, mVideoHeight);
		}
	}

	/**
	 * The first holder created becomes holder1 and any later distinct holder becomes holder2; a
	 * repeat of holder1 is ignored.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.d(TAG, "surfaceCreated==" + holder);
		if (mSurfaceHolder1 == null) {
			Logger.d(TAG, "mSurfaceHolder1 created");
			mSurfaceHolder1 = holder;
		} else {
			if (holder != mSurfaceHolder1) {
				Logger.d(TAG, "mSurfaceHolder2 created");
				mSurfaceHolder2 = holder;
			}
		}
	}

	/**
	 * Releases and clears both surfaces whichever holder was destroyed, so the next
	 * surfaceCreated() fills holder1 again. A holder whose surface is already null stays set.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.d(TAG, "surfaceDestroyed===" + holder);
		/**
		 * release后要置空
		 */
		if (mSurfaceHolder1 != null) {
			if (mSurfaceHolder1.getSurface() != null) {
				mSurfaceHolder1.getSurface().release();
				mSurfaceHolder1 = null;
				Logger.d(TAG, "mSurfaceHolder1 release");
			}
		}
		if (mSurfaceHolder2 != null) {
			if (mSurfaceHolder2.getSurface() != null) {
				mSurfaceHolder2.getSurface().release();
				mSurfaceHolder2 = null;
				Logger.d(TAG, "mSurfaceHolder2 release");
			}
		}

	}

	/**
	 * Besides returning the state, this overwrites mCurrentPlayer and mCurrentState from the
	 * per-player fields chosen by segment parity.
	 */
	public STATE getCurrentPlayerState() {
		if (type == TYPE.SEG) {
			if (currentSeg % 2 == 0) {
				mCurrentPlayer = mSegPlayer1;
				mCurrentState = mSegPlayer1State;
				return mSegPlayer1State;
			} else {
				mCurrentPlayer = mSegPlayer2;
				mCurrentState = mSegPlayer2State;
				return mSegPlayer2State;
			}
		} else {
			mCurrentState = mDefaultPlayerState;
			mCurrentPlayer = mDefaultPlayer;
			return mDefaultPlayerState;
		}

	}
	
	public STATE getCurrentState(){
		return mCurrentState;
	}

	/**
	 * The background player is the one not showing currentSeg: player2 for even segments and
	 * player1 for odd ones. In single mode nothing is stored and only the state is logged.
	 */
	private void setBackgroundPlayerState(STATE state) {
		Logger.d(TAG, "setBackgroundPlayerState: " + state);
		if (type == TYPE.SEG) {
			if (currentSeg % 2 == 0) {
				mSegPlayer2State = state;
			} else {
				mSegPlayer1State = state;
			}
		} else {
			outErrorInfo();
		}
	}

	/**
	 * Returns the player that matches the current mode and segment parity without changing any
	 * field.
	 */
	private android.media.MediaPlayer getCurrentPlayer() {
		android.media.MediaPlayer mp = null;
		if (type == TYPE.SEG) {
			if (currentSeg % 2 == 0) {
				mp = mSegPlayer1;
			} else {
				mp = mSegPlayer2;
			}
		} else if (type == TYPE.DEFAULT) {
			mp = mDefaultPlayer;
		} else {
			outErrorInfo();
		}
		return mp;
	}

	/**
	 * Clears loading and sets PAUSE before calling pause(), so the state stays PAUSE even if the
	 * call throws.
	 */
	private void internalPause() {
		Logger.d(TAG, "internalPause  mCurrentState: " + mCurrentState);
		try {
			notifyLoaded();
			mCurrentState = STATE.PAUSE;
			mCurrentPlayer.pause();
			Logger.d(TAG, "mCurrentPlayer.pause()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 内部逻辑，请勿随意调用，否则会有冲突
	 */
	private void internalStart() {
		Logger.d(TAG, "internalStart  mCurrentState: " + mCurrentState);
		Logger.d(TAG, "internalStart  internalPrepared: " + internalPrepared);
		
		// While paused a START resumes playback; in any other prepared state it only records that
		// playback is wanted.
		if(!internalPrepared){
			internalPrepare();
		}else  if (mCurrentState == STATE.PAUSE) {
			play();
		} else {
			mTargetState = STATE.PLAY;
		}
	}

	/**
	 * Builds a fresh player for the segment on holder1 unless player1 is already preparing, in
	 * which case that setup is kept.
	 */
	private void prepareSegPlayer1(int targetSeg) {
		Logger.d(TAG, "prepareSegPalyer1 targetSeg :" + targetSeg
				+ "   mSegPlayer1State==" + mSegPlayer1State);

		try {
			mSeekWhenPrepared=0;
			if (mSegPlayer1State == STATE.PREPARE) {
				Logger.d(TAG, "mSegPlayer1State = STATE.PREPARE ");
			} else {
				releaseSegPlayer1();
				mSegPlayer1 = new android.media.MediaPlayer();
				mSegPlayer1
						.setOnPreparedListener(internalOnPreparedListener);
				mSegPlayer1
						.setOnCompletionListener(internalOnSegCompleteListener);
				mSegPlayer1
						.setOnSeekCompleteListener(internalOnSeekCompleteListener);
				mSegPlayer1.setOnErrorListener(internalOnErrorListener);
				mSegPlayer1.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
				String playUrl = getSegPlayUrl(targetSeg);
				Logger.d(TAG, "prepareSegPlayer1 playUrl=" + playUrl);
				mSegPlayer1.setDataSource(playUrl);
				mSegPlayer1.setDisplay(mSurfaceHolder1);
				mSegPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mSegPlayer1.setScreenOnWhilePlaying(true);
				mSegPlayer1.prepareAsync();
				mSegPlayer1State = STATE.PREPARE;
				reprepareCount = 0;
				Logger.d(TAG, "prepareSegPlayer1 success");
			}
		} catch (Exception e) {
			Logger.e(TAG, "prepareSegPlayer1 e==" + e);
			// A failed setup is retried by recursion twice (count 1 and 2); on the third failure
			// in a row the outer error listener is told instead.
			reprepareCount++;
			Logger.e(TAG, "prepareSegPlayer1 reprepareCount==" + reprepareCount);
			if (reprepareCount > 2) {
				if (mOnErrorListener != null) {
					mOnErrorListener.onError(
							mSegPlayer1,
							1,
							1);
				}
			} else {
				mCurrentState = STATE.IDLE;
				prepareSegPlayer1(currentSeg);
			}
		}
	}

	/**
	 * Returns the text after the first occurrence of param up to split, or to the end of the
	 * string. Example: url "a?vid=abc&x=1", param "vid=" and split "&" give "abc"; when param is
	 * missing the result is null.
	 */
	private static synchronized String findParam(String url, String param,
			String split) {
		String value = null;
		try {
			int posStart = url.indexOf(param);
			if (-1 != posStart) {
				value = url.substring(posStart + param.length());
				int posEnd = value.indexOf(split);
				if (-1 != posEnd) {
					value = value.substring(0, posEnd);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * The segment's URL. In the compatible player mode it is encrypted and served through the
	 * local M3U8 proxy.
	 */
	private String getSegPlayUrl(int seg) {
		String playUrl = PlayData.getvSeg().get(seg).get_Url();
		// When the player-type preference equals the compatible option, the URL is encrypted and
		// handed out as the local proxy's address; otherwise the raw segment URL is used.
		String playerType = Youku.getPreferenceString("setting_player_type");
		if (playerType.equals(Settings.SettingOption.PLAYER_TYPE_COMPATIBLE
						.getValue())) {
			playUrl = M3u8ProxyWebServer
					.getLocalURL(genEncyptUrl(playUrl));
		}
		return playUrl;
	}

	/**
	 * Turns a segment URL into an encrypted one using the session fields of PlayData.videoUrl and
	 * a raw resource stream. A null url becomes an empty string.
	 */
	private String genEncyptUrl(String url) {
		if (url == null) {
			url = "";
		} else {
			StringBuilder res = new StringBuilder();
			try {
				if (PlayData.videoUrl != null
						&& PlayData.videoUrl.sid_data != null) {
					if (!TextUtils.isEmpty(url)) {
						String vid = PlayData.videoUrl.videoid_play;
						// The vid comes from the play data unless it is empty or absent from this
						// URL, in which case it is read from the URL's vid= parameter.
						if (TextUtils.isEmpty(vid) || -1 == url.indexOf(vid)) {
							vid = findParam(url, "vid=", "&");
						}
						String sid = PlayData.videoUrl.sid_data.sid;
						res.append(AntiPiracy.genEncyptUrl(Youku.mContext
								.getResources().openRawResource(
										R.raw.aes), url, sid, vid,
								PlayData.videoUrl.sid_data.token,
								PlayData.videoUrl.sid_data.oip,
								URLContainer.GDID));
					}
				}
			} catch (Exception e) {
				Logger.d(TAG, "genEncyptUrl exception: " + e);
				e.printStackTrace();
			}
			// If encryption produced nothing or threw, the plain URL is used, which then triggers
			// the failure event below with OS version, model and brand.
			if (0 == res.length()) {
				res.append(url);
			}
			// 加密失败时上报统计
			if (res.toString().equals(url)) {
				try {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Android版本", Build.VERSION.RELEASE);
					map.put("设备型号", Build.MODEL);
					map.put("品牌", Build.BRAND);
					YoukuTVBaseApplication.umengStat(Youku.mContext,
							"ENCYPT_PLAYURL_FAIL", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			url = res.toString();
			Logger.d(TAG, "genEncyptUrl: " + url);
		}
		return url;
	}

	/**
	 * Sets the state to IDLE before releasing, so a later prepare will build a new player; reset
	 * and release errors are logged and the field is always cleared.
	 */
	private void releaseSegPlayer1() {
		Logger.d(TAG, "releaseSegPlayer1");
		mSegPlayer1State = STATE.IDLE;
		if (mSegPlayer1 != null) {
			try {
				mSegPlayer1.reset();
				mSegPlayer1.release();
			} catch (IllegalStateException e) {
				Logger.e(TAG, "e=" + e);
				e.printStackTrace();
			} catch (Exception e) {
				Logger.e(TAG, "e=" + e);
				e.printStackTrace();
			}
			mSegPlayer1 = null;
		}
		Logger.d(TAG, "releaseSegPlayer1 finish");
	}

	/**
	 * Same as prepareSegPlayer1, but for player2 on holder2.
	 */
	private void prepareSegPlayer2(int targetSeg) {
		Logger.d(TAG, "prepareSegPlayer2 targetSeg :" + targetSeg);

		try {
			mSeekWhenPrepared=0;
			if (mSegPlayer2State == STATE.PREPARE) {
				Logger.d(TAG, "mSegPlayer2State = STATE.PREPARE ");
			} else {
				releaseSegPlayer2();
				mSegPlayer2 = new android.media.MediaPlayer();
				mSegPlayer2
						.setOnPreparedListener(internalOnPreparedListener);
				mSegPlayer2
						.setOnCompletionListener(internalOnSegCompleteListener);
				mSegPlayer2
						.setOnSeekCompleteListener(internalOnSeekCompleteListener);
				mSegPlayer2.setOnErrorListener(internalOnErrorListener);
				mSegPlayer2.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
				mSegPlayer2.setDataSource(getSegPlayUrl(targetSeg));
				mSegPlayer2.setDisplay(mSurfaceHolder2);
				mSegPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mSegPlayer2.setScreenOnWhilePlaying(true);
				mSegPlayer2.prepareAsync();
				mSegPlayer2State = STATE.PREPARE;
				reprepareCount = 0;
				Logger.d(TAG, "prepareSegPlayer2 success");

			}
		} catch (Exception e) {
			Logger.e(TAG, "prepareSegPlayer2 e==" + e);
			reprepareCount++;
			Logger.e(TAG, "prepareSegPlayer2 reprepareCount==" + reprepareCount);
			if (reprepareCount > 2) {
				if (mOnErrorListener != null) {
					mOnErrorListener.onError(
							mSegPlayer2,
							1,
							1);
				}
			} else {
				mCurrentState = STATE.IDLE;
				prepareSegPlayer2(currentSeg);
			}
		}
	}

	/**
	 * Unlike releaseSegPlayer1, only IllegalStateException is caught here.
	 */
	private void releaseSegPlayer2() {
		Logger.d(TAG, "releaseSegPlayer2");
		mSegPlayer2State = STATE.IDLE;
		if (mSegPlayer2 != null) {
			try {
				mSegPlayer2.reset();
				mSegPlayer2.release();
			} catch (IllegalStateException e) {
				Logger.e(TAG, "e=" + e);
			}
			mSegPlayer2 = null;
		}

		Logger.d(TAG, "releaseSegPlayer2 finish");
	}

	/**
	 * Always builds a new player for PlayData's single URL on holder1 and records when preparation
	 * started; unlike the segment path, it reports the first setup failure without retrying.
	 */
	private void prepareDefaultPlayer() {
		Logger.d(TAG, "prepareDefaultPlayer");
		try {
			mSeekWhenPrepared=0;
			if (onSwitchListener!=null) {
				onSwitchListener.onLarge(mSurfaceHolder1,0,0);
			}
			mDefaultPlayer = new android.media.MediaPlayer();
			mDefaultPlayer.setOnPreparedListener(internalOnPreparedListener);
			mDefaultPlayer
					.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mDefaultPlayer.setOnCompletionListener(mOnCompletionListener);
			mDefaultPlayer.setOnErrorListener(internalOnErrorListener);
			mDefaultPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
			mDefaultPlayer.setOnSeekCompleteListener(internalOnSeekCompleteListener);
			mDefaultPlayer.setDataSource(PlayData.getUrl());
			mDefaultPlayer.setDisplay(mSurfaceHolder1);
			mDefaultPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mDefaultPlayer.setScreenOnWhilePlaying(true);
			mDefaultPlayer.prepareAsync();
			mDefaultPlayerState = STATE.PREPARE;
			startTime = System.currentTimeMillis();
			Logger.d(TAG, "prepareDefaultPlayer success");
		} catch (Exception e) {
			e.printStackTrace();
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(mDefaultPlayer, 1, 1);
			}
		}

	}

	/**
	 * release() runs on a separate thread so the looper thread is not blocked; the local copy
	 * keeps the player reachable after the field is cleared.
	 */
	private void releaseDefaultPlayer() {
		Logger.d(TAG, "releaseDefaultPlayer");
		mDefaultPlayerState = STATE.IDLE;
		if (mDefaultPlayer != null) {
			final android.media.MediaPlayer player = mDefaultPlayer;
			new Thread("MediaPlayer_releaseDefaultPlayer") {

				@Override
				public void run() {
					player.release();
				}
			}.start();

			mDefaultPlayer = null;
		}
	}

	/**
	 * From PREPARED, PAUSE or SEEK_TO this starts the current player. From IDLE, PREPARE or no
	 * state it shows loading and sets up the player for currentSeg, then marks PREPARE; PLAY does
	 * nothing.
	 */
	private void play() {
		Logger.d(TAG, "play  mCurrentState:" + mCurrentState
				+ " lastDeltra==" + lastDeltra);

		if (mCurrentState != STATE.PLAY) {
			if (mCurrentState == STATE.PREPARED
					|| mCurrentState == STATE.PAUSE
					|| mCurrentState == STATE.SEEK_TO) {
				notifyLoaded();
				mCurrentState = STATE.PLAY;
				// For even segments holder1 is passed as the surface to show and holder2 as the
				// other one; odd segments swap them.
				if (type == TYPE.SEG) {
					if (onSwitchListener!=null) {
						if (currentSeg % 2 == 0) {
							onSwitchListener.onSwitch(mSurfaceHolder1, mSurfaceHolder2,mVideoWidth,mVideoHeight);
						}else{
							onSwitchListener.onSwitch(mSurfaceHolder2, mSurfaceHolder1,mVideoWidth,mVideoHeight);
						}
					}
				}
				
				mCurrentPlayer.start();
				Logger.d(TAG, "mCurrentPlayer.start()");
				return;
			}else{
				notifyLoading();
			}
			if (type == TYPE.SEG) {
				if (currentSeg % 2 == 0) {
					prepareSegPlayer1(currentSeg);
					// The field is read after the prepare call so it holds the player just
					// created, or the existing one if it was already preparing.
					mCurrentPlayer = mSegPlayer1;
				} else {
					prepareSegPlayer2(currentSeg);
					mCurrentPlayer = mSegPlayer2;
				}
			} else {
				prepareDefaultPlayer();
				mCurrentPlayer = mDefaultPlayer;
			}
			mCurrentState = STATE.PREPARE;
		}
	}

	/**
	 * Writes the state of whichever player matches the mode and segment parity; in segment mode
	 * this is the player showing currentSeg.
	 */
	private void setCurrentPlayerState(STATE state) {
		Logger.d(TAG, "setCurrentPlayerState " + state);
		if (type == TYPE.SEG) {
			if (currentSeg % 2 == 0) {
				mSegPlayer1State = state;
			} else {
				mSegPlayer2State = state;
			}
		} else if (type == TYPE.DEFAULT) {
			mDefaultPlayerState = state;
		} else {
			outErrorInfo();
		}
	}

	private void releaseSegPlayers() {
		releaseSegPlayer1();
		releaseSegPlayer2();
	}

	/**
	 * Forwards the final completion to the caller's listener, if one is set.
	 */
	private void onCompletion(android.media.MediaPlayer mp) {
		if (mOnCompletionListener != null) {
			mOnCompletionListener.onCompletion(mp);
		}
	}

	/**
	 * Runs when a segment player finishes: the last segment completes the whole video, and any
	 * other segment moves playback to the next one.
	 */
	private android.media.MediaPlayer.OnCompletionListener internalOnSegCompleteListener = new android.media.MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(android.media.MediaPlayer mp) {
			try {
				int segSize = 0;
				try {
					segSize = PlayData.getvSeg().size();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If the segment list cannot be read or is empty, the count is treated as 1, so
				// segment 0 counts as the last.
				if (segSize == 0) {
					segSize = 1;
				}
				Logger.d(TAG, "internalOnSegCompleteListener onCompletion");
				Logger.d(TAG, "currentSeg :" + currentSeg);
				Logger.d(TAG, "mCurrentPosition :" + mCurrentPosition);
				Logger.d(TAG, "PlayData.getvSeg().size() :"
						+ segSize);

				if (currentSeg == segSize - 1) {
					MediaPlayer.this.onCompletion(mp);
				} else {
					// Uses the finished player's real duration, so the next segment's positions
					// continue from the correct overall time.
					playedSegDuration += mp.getDuration();
					if (currentSeg % 2 == 0) {
						releaseSegPlayer1();
						mCurrentState = mSegPlayer2State;
						mCurrentPlayer = mSegPlayer2;
					} else {
						releaseSegPlayer2();
						mCurrentState = mSegPlayer1State;
						mCurrentPlayer = mSegPlayer1;
					}
					currentSeg++;
					// Forces IDLE whatever the other player's state was, so play() sets up the
					// player for the new segment before starting it.
					mCurrentState = STATE.IDLE;
					play();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private android.media.MediaPlayer.OnSeekCompleteListener internalOnSeekCompleteListener = new android.media.MediaPlayer.OnSeekCompleteListener() {

		@Override
		public void onSeekComplete(android.media.MediaPlayer mp) {
			Logger.d(TAG, "internalOnSeekCompleteListener onSeekComplete");
			Logger.d(TAG, "mTargetState==" + mTargetState + "  mCurrentState=="
					+ mCurrentState);
			logState();
			if (mOnSeekCompleteListener != null) {
				mOnSeekCompleteListener.onSeekComplete(mp);
			}
			
			// A pending pause wins over resuming; if the state is already PAUSE, the pause is sent
			// again through the message queue.
			if (mTargetState == STATE.PAUSE) {
				mCurrentState = STATE.PAUSE;
				mTargetState = null;
			} else {
				if (mCurrentState == STATE.PAUSE) {
					pause();
				} else {
					// Moves SEEK_TO to PLAY and starts the player; this finishes a seek that
					// onPrepared started.
					play();
					if (mSeekWhenSeekComplete > 0) {
						seekTo(mSeekWhenSeekComplete);
						mSeekWhenSeekComplete = 0;
					}
				}
			}
		}
	};

	/*
	 * 媒体文件准备完成时回调。
	 * 后台的分段播放器准备完成时只记录其状态；当前播放器准备完成时开始播放或执行待处理的seek。
	 */
	private android.media.MediaPlayer.OnPreparedListener internalOnPreparedListener = new android.media.MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(android.media.MediaPlayer mp) {
			Logger.d(TAG, "internalOnPreparedListener onPrepared");
			logState();
			mVideoHeight = mp.getVideoHeight();
			mVideoWidth = mp.getVideoWidth();
			Logger.d(TAG, "onPrepared  mVideoHeight==" + mVideoHeight
					+ "  mVideoWidth==" + mVideoWidth);
			if (isBackgroundMediaPlayer(mp)) {
				Logger.d(TAG, "internalOnPreparedListener mBackgroundPlayer onPrepared");
				setBackgroundPlayerState(STATE.PREPARED);
			} else {
				Logger.d(TAG, "internalOnPreparedListener mCurrentPlayer onPrepared");
				Logger.d(TAG, "internalOnPreparedListener mSeekWhenPrepared :"
						+ mSeekWhenPrepared);
				// For a seek pending at prepare time, the player is started and then sought; the
				// state stays SEEK_TO until onSeekComplete calls play().
				mCurrentPlayer = mp;
				mCurrentState = STATE.PREPARED;
				if (mSeekWhenPrepared > 0) {
					Logger.d(TAG, "mCurrentPlayer seekWhenPrepared seekTo "
							+ mSeekWhenPrepared);
					mCurrentState = STATE.SEEK_TO;
					mCurrentPlayer.start();
					mCurrentPlayer.seekTo(mSeekWhenPrepared);
					mSeekWhenPrepared = 0;
				} else {
					if (mTargetState == STATE.PAUSE) {
						Logger.d(TAG, "internalOnPreparedListener mTargetState == STATE.PAUSE");
						mCurrentState = STATE.PAUSE;
						mTargetState = null;
					} else {
						play();
					}
				}
			}
		}
	};

	/**
	 * True before the first start() and after a release has quit the thread.
	 */
	public boolean isLooperQuited() {
		Logger.d(TAG, "isLooperQuited");
		return looperQuited;
	}

	/**
	 * Segment errors switch to the other player for the same segment while onErrorCount is at most
	 * 2. The single player always reports, and is released first if playback had already begun.
	 */
	private android.media.MediaPlayer.OnErrorListener internalOnErrorListener = new android.media.MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(android.media.MediaPlayer mp, int what,
				int extra) {

			Logger.d(TAG, "internalOnErrorListener::onErrorCount=="
					+ onErrorCount);

			logState();
			if (mp == mSegPlayer1) {
				Logger.d(TAG, "internalOnErrorListener---mSegPlayer1");
				onErrorCount++;

				// For player1 the error is also reported at once when no position has been seen
				// yet.
				if (mCurrentPosition == 0 || onErrorCount > 2) {
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(mSegPlayer1, 1, 1);
					}
				}
				if (onErrorCount <= 2) {
					prepareSegPlayer2(currentSeg);
				}
			} else if (mp == mSegPlayer2) {
				Logger.d(TAG, "internalOnErrorListener---mSegPlayer2");
				onErrorCount++;

				if (onErrorCount > 2) {
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(mSegPlayer2, 1, 1);
					}
				} else {
					prepareSegPlayer1(currentSeg);
				}

			} else if (mp == mDefaultPlayer) {
				Logger.d(TAG, "internalOnErrorListener---mDefaultPlayer");
				onErrorCount++;

				if (mCurrentPosition == 0) {
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(mDefaultPlayer, 1, 1);
					}
				} else {
					releaseDefaultPlayer();
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(mDefaultPlayer, 1, 1);
					}
				}
			}
			// Returning true tells the platform the error was handled, so it does not also call
			// the completion listener.
			return true;
		}
	};

	/**
	 * Attached to every player built by this class; it only logs position and buffered percent.
	 */
	private android.media.MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new android.media.MediaPlayer.OnBufferingUpdateListener() {
		
		@Override
		public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
			Logger.d(TAG, "onBufferingUpdate CurrentPosition: " +
		         mp.getCurrentPosition() +
		         " buffered:" +
		         percent +
		         "%");
		}
	};
	
	private OnSeekCompleteListener mOnSeekCompleteListener;

	private OnCompletionListener mOnCompletionListener;

	private OnErrorListener mOnErrorListener;

	private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

	private OnPreparedListener mOnPreparedListener;

	private OnInfoListener mOnInfoListener;

	private OnSwitchListener onSwitchListener;
	
	/**
	 * Timeout limit in minutes of one-second monitor ticks; moniter() compares the stall count
	 * with 60 × this value.
	 */
	public int maxTimeout=5;


	private void outErrorInfo() {
		Logger.d(TAG, "type:" + type + " currentSeg" + currentSeg
				+ "mDefaultPlayerState :" + mDefaultPlayerState
				+ " mSegPlayer1State :" + mSegPlayer1State
				+ " mSegPlayer2State :" + mSegPlayer2State);
	}

	/**
	 * Only segment mode has a background player: player2 while an even segment is showing and
	 * player1 while an odd one is showing.
	 */
	private boolean isBackgroundMediaPlayer(android.media.MediaPlayer mp) {
		Logger.d(TAG, "isBackgroundMediaPlayer  mp==" + mp + "  currentSeg=="
				+ currentSeg + "  mSegPlayer1==" + mSegPlayer1
				+ "  mSegPlayer2==" + mSegPlayer2);
		return (type == TYPE.SEG)
				&& ((currentSeg % 2 == 0 && mp == mSegPlayer2)
				|| (currentSeg % 2 == 1 && mp == mSegPlayer1));
	}

	/**
	 * Returns the monitor's cached overall position, which may lag the player by up to one tick.
	 */
	@Override
	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	/**
	 * Any queued seek is dropped first, so quick repeated seeks leave only the latest one to run.
	 */
	@Override
	public void seekTo(int time) {
		notifyLoading();
		mSeekToTargetPosition = time;
		mHandler.removeMessages(MESSAGE.SEEK_TO);
		Message msg = Message.obtain();
		msg.what = MESSAGE.SEEK_TO;
		msg.arg1 = time;
		mHandler.sendMessage(msg);
	}

	/**
	 * Same as seekTo(time) but the seek runs after delay milliseconds; a later seekTo replaces it
	 * before then.
	 */
	public void seekTo(int time, int delay) {
		notifyLoading();
		mSeekToTargetPosition = time;
		mHandler.removeMessages(MESSAGE.SEEK_TO);
		Message msg = Message.obtain();
		msg.what = MESSAGE.SEEK_TO;
		msg.arg1 = time;
		mHandler.sendMessageDelayed(msg, delay);
	}

	/**
	 * SEEK_TO and PREPARE count as not playing even if the underlying player is running.
	 */
	@Override
	public boolean isPlaying() {
		return mCurrentState == STATE.PLAY;
	}

	@Override
	public void pause() {
		mHandler.sendEmptyMessage(MESSAGE.PAUSE);
	}

	/**
	 * May block the caller until the looper thread is running, then queues START and one new
	 * monitor chain; removing queued ticks first keeps a single chain of ticks.
	 */
	@Override
	public void start() {
		prepareLooper();
		Logger.d(TAG, "sss");
		mHandler.sendEmptyMessage(MESSAGE.START);
		mHandler.removeMessages(MESSAGE.MONITER);
		mHandler.sendEmptyMessage(MESSAGE.MONITER);
	}

	@Override
	public void stop() {
		mHandler.sendEmptyMessage(MESSAGE.STOP);
	}

	/**
	 * Does nothing while a release is already underway or when no looper thread exists. The queue
	 * is cleared so RELEASE runs next; if posting fails, for example because the handler is null,
	 * releasing is reset.
	 */
	@Override
	public void release() {
		Logger.d(TAG, "release()  releasing==" + releasing + "  looperQuited=="
				+ looperQuited);
		if (!releasing) {
			if (looperQuited) {
				return;
			}
			releasing = true;
			internalPrepared=false;
			try {
				mHandler.removeCallbacksAndMessages(null);
				mHandler.sendEmptyMessage(MESSAGE.RELEASE);
			} catch (Exception e) {
				releasing = false;
				Logger.e(TAG, "release() e=" + e);
			}
		}
	}

	/**
	 * Starts the looper thread and waits until its handler exists. If a release is underway it
	 * keeps the current thread alive instead of making a new one.
	 */
	private synchronized void prepareLooper() {
		Logger.d(TAG, "prepareLooper releasing==" + releasing);
		if (releasing) {
			cancelQuitLooper = true;
		} else {
			if (looperQuited) {
				new Thread("MediaPlayer_prepareLooperThread") {

					@Override
					public void run() {
						Looper.prepare();
						mHandler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								interalHandleMessage(msg);
							}
						};
						looperPrepared();
						Looper.loop();
					}
				}.start();
				// 等待消息线程创建好 Handler
				try {
					// wait() gives up this object's lock, which lets the new thread enter
					// looperPrepared() and notify.
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Called on the new thread once mHandler is set; it marks the looper live and wakes the
	 * waiting prepareLooper().
	 */
	private synchronized void looperPrepared() {
		Logger.d(TAG, "looperPrepared");
		looperQuited = false;
		notify();
	}

	/**
	 * Runs on the looper thread through internalRelease(), so myLooper() is that thread's looper.
	 * When a start() arrived during the release, only the flags are reset and the thread keeps
	 * running.
	 */
	private synchronized void quitLooper() {
		Logger.d(TAG, "quitLooper cancelQuitLooper==" + cancelQuitLooper);
		if (cancelQuitLooper) {
			cancelQuitLooper = false;
			releasing = false;
		} else {
			Looper.myLooper().quit();
			looperQuited = true;
			releasing = false;
			// Clearing the singleton and handler makes the next getInstance()/start() pair build a
			// new player object and thread.
			mediaPlayer = null;
			mHandler = null;
			Logger.d(TAG, "quitLooper internalReleaseCallback=" + internalReleaseCallback);
			if (internalReleaseCallback != null) {
				internalReleaseCallback.callback();
			}
		}
	}
	/**
	 * Resets the monitor baseline, position, state and segment index for a new video;
	 * playedSegDuration is not reset here.
	 */
	public void resetData(){
		timeout = 0;
		lastMoniterdPostion = 0;
		mCurrentPosition = 0;
		mCurrentState = STATE.IDLE;
		currentSeg =0;
	}

	public static interface ReleaseCallback {
		void callback();
	}

	public void initReleaseCallback(ReleaseCallback callback) {
		internalReleaseCallback = callback;
	}

	@Override
	public int getVideoHeight() {
		return mVideoHeight;
	}

	@Override
	public int getVideoWidth() {
		return mVideoWidth;
	}

	/**
	 * Left empty because surfaces arrive through the SurfaceHolder callbacks rather than this
	 * method.
	 */
	@Override
	public void setDisplay(SurfaceHolder sh) {
	}

	/**
	 * In segment mode this is the current segment's length, not the total length; it is 0 while
	 * there is no current player.
	 */
	@Override
	public int getDuration() {
		return mCurrentPlayer != null ? mCurrentPlayer.getDuration() : 0;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	/**
	 * Replaces the logging listener field; players built after this call use the caller's listener
	 * instead.
	 */
	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}
	
	public void setOnLoadingListener(OnLoadingListener onLoadingListener){
		this.onLoadingListener = onLoadingListener;
	}

	public void setOnCurrentPositionUpdateListener(
			OnCurrentPositionUpdateListener onCurrentPositionUpdateListener) {
		this.onCurrentPositionUpdateListener = onCurrentPositionUpdateListener;
	}

	public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
		this.onTimeOutListener = onTimeOutListener;
	}

    public void setOnSwitchListener(OnSwitchListener onSwitchListener){
        this.onSwitchListener=onSwitchListener;
    }

	private void logState() {
		Logger.d(TAG, "mCurrentState==" + mCurrentState
				+ " mDefaultPlayerState==" + mDefaultPlayerState
				+ " mSegPlayer1State==" + mSegPlayer1State
				+ " mSegPlayer2State==" + mSegPlayer2State
				+ " mCurrentPosition==" + mCurrentPosition);
	}

	private void notifyLoaded() {
		if (onLoadingListener != null) {
			onLoadingListener.onLoaded();
			Logger.d(TAG, "notifyLoaded");
		}
	}

	private void notifyLoading() {
		if (onLoadingListener != null) {
			onLoadingListener.onLoading();
			Logger.d(TAG, "notifyLoading");
		}
	}

	private void notifyCurrentPositionUpdate() {
		if (onCurrentPositionUpdateListener != null) {
			onCurrentPositionUpdateListener
					.onCurrentPositionUpdate(mCurrentPosition);
			Logger.d(TAG, "notifyCurrentPositionUpdate");
		}
	}

	private void notifyTimeOut() {
		if (onTimeOutListener != null) {
			onTimeOutListener.onTimeOut();
			Logger.d(TAG, "notifyTimeOut");
		}
	}
	
	private void handlePrepareException() {
		if (mOnErrorListener != null && type == TYPE.DEFAULT) {
			mOnErrorListener.onError(mCurrentPlayer, 1, 1);
		}
	}
}
