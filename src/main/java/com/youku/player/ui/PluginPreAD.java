/*
 * Drives the pre-roll ad overlay: it turns player position callbacks into whole-second ad
 * positions, finds which segment of VideoAdData.preAD is playing, and reports start, end and
 * countdown to an OnADPlayListener. Position ticks arrive in OnCurrentPositionChangeListener, are
 * clamped against the last accepted position, and go to checkCurPosAndShowUrl. That method also
 * posts the on-screen countdown through mHandler, so the seconds text changes only in the handler.
 * Back or Escape pauses the player and opens an exit dialog; confirming sends TO_END to the
 * activity's play handler, and cancelling resumes. Per-ad state is reset by initParams when a tick
 * arrives while the activity's isAdPlaying is false.
 */
package com.youku.player.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youku.lib.util.DialogManager;
import com.youku.lib.widget.YoukuHandler;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.lib.widget.selectdialog.NewSelectDialog;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.Track4AD;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.data.AdInfo;
import com.youku.player.data.PlayData;
import com.youku.player.data.VideoAdData;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.utils.MessageID_TV;
import com.youku.player.utils.OnADPlayListener;

import java.util.ArrayList;

public class PluginPreAD extends PluginAD {

	private final String TAG = PluginPreAD.class.getSimpleName();
	private RelativeLayout layerPreAD;
	private LinearLayout layoutPreAdCountDown;
	private TextView txvSeconds;
	private RelativeLayout layoutLoading;
	private NewSelectDialog dialogExit;

	public PluginPreAD(YoukuBasePlayerActivity activity, MediaPlayerDelegate mediaPlayerDelegate) {
		super(activity, mediaPlayerDelegate);
		containerView = mLayoutInflater.inflate(R.layout.player_ad, null);
		this.addView(containerView);
		initView();
		initHandler();
	}

	/**
	 * Jitter tolerance in milliseconds: a tick more than this ahead of lastPos, or behind it, is
	 * treated as a jump and replaced by lastPos + 1000.
	 */
	private static final int MAX_DEVIATION_PRE_AD = 3000;// 允许的前贴广告时间最大抖动
	private OnADPlayListener mOnADPlayListener;
	private Handler mHandler;

	/**
	 * Second bounds of the segment last read from VideoAdData.getPreADPosList(); they persist
	 * between calls, so when that list is shorter than VAL the previous bounds are reused.
	 */
	private int curADStartPosition = 0;
	private int curADEndPosition = 0;
	/**
	 * -1 means no segment has started yet; comparing against it makes onADPlayStart fire only once
	 * per segment.
	 */
	private int curADIndex = -1;
	private int curSeconds = 0;
	/**
	 * Positions in milliseconds; lastPos is the last value accepted after clamping, and 0 marks
	 * the first tick.
	 */
	private int curPos = 0;
	private int lastPos = 0;
	/**
	 * Set once the position reaches the total ad length; after that, position ticks are ignored
	 * and timeouts are not forwarded until initParams clears it.
	 */
	private boolean noRetry = false;

	@Override
	protected void initView() {
		layerPreAD = (RelativeLayout) findViewById(R.id.layer_pre_ad);
		layoutPreAdCountDown = (LinearLayout) findViewById(R.id.layout_pre_ad_count_down);
		// Looked up through containerView, while the other views use this view's findViewById;
		// both search the same inflated layout, because containerView is added as a child.
		txvSeconds = (TextView) containerView.findViewById(R.id.txv_seconds);
		layoutLoading = (RelativeLayout) findViewById(R.id.layout_loading);
	}

	private void initHandler() {
		mHandler = new PluginPreADHandler(this);
	}

	/**
	 * A static nested class, so it holds no implicit reference to the plugin; the plugin arrives
	 * as the object argument of handleYKMessage.
	 */
	static class PluginPreADHandler extends YoukuHandler<PluginPreAD> {
		public PluginPreADHandler(PluginPreAD object) {
			super(object);
		}

		@Override
		public void handleYKMessage(PluginPreAD object, Message msg) {
			switch (msg.what) {
			case MessageID_TV.UPDATE_PRE_AD_COUNT_DOWN:
				int seconds = msg.arg1;
				// Negative counts are shown as 0; for example, setVisible gives a negative count
				// when the saved position is past totalAL_Seconds.
				if (seconds < 0) {
					seconds = 0;
				}
				// After destory nulls these views, countdown messages still in the queue change
				// nothing.
				if (object.layoutPreAdCountDown != null && object.txvSeconds != null) {
					object.txvSeconds.setText(" " + seconds + " ");
					object.setVisibilityOfView(object.layoutPreAdCountDown, View.VISIBLE);
				}
				break;
			// The catch-up messages scheduled near the ad's end carry one second value each, and
			// it goes through the normal segment check.
			case MessageID_TV.UPDATE_CUR_POSITION_BY_HAND:
				int curSeconds = msg.arg1;
				object.checkCurPosAndShowUrl(curSeconds);
				break;

			}

		}
	}

	private void updatePreAdCountDown(int seconds) {
		// Becomes a no-op once destory has cleared mHandler.
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = MessageID_TV.UPDATE_PRE_AD_COUNT_DOWN;
			msg.arg1 = seconds;
			mHandler.sendMessage(msg);
		}

	}

	@Override
	public boolean ownDispatchKeyEvent(KeyEvent event) {
		Logger.d(TAG, "ownDispatchKeyEvent" + " keycode=" + event.getKeyCode() + " action=" + event.getAction());

		boolean ret = false;
		int keycode = event.getKeyCode();
		// Only ACTION_DOWN is examined; every other action returns false.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// 广告播放时仅处理 退出 音量变化 静音 的按键
			if (null != mActivity && mActivity.isAdPlaying && KeyEvent.KEYCODE_BACK != keycode
					&& KeyEvent.KEYCODE_ESCAPE != keycode && KeyEvent.KEYCODE_VOLUME_UP != keycode
					&& KeyEvent.KEYCODE_VOLUME_DOWN != keycode && KeyEvent.KEYCODE_VOLUME_MUTE != keycode) {
				// While an ad plays, every key except back, escape and the three volume keys is
				// consumed, so it never reaches the player. Volume keys fall through and return
				// false.
				Logger.d(TAG, "preAD is playing, return true because the keyCode don't need to be processed.");
				return true;
			}
			switch (keycode) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_ESCAPE:
				// Back and Escape are always consumed here, whether or not an ad is playing.
				keyDown_BACK(event);
				ret = true;
				break;
			}
		}
		return ret;
	}

	@Override
	public boolean ownKeyDown(int keycode, KeyEvent event) {
		Logger.d(TAG, "ownKeyDown keycode=" + keycode);
		return false;
	}

	private void keyDown_BACK(KeyEvent event) {
		if (mMediaPlayerDelegate != null) {
			// Pausing first keeps the ad still while the dialog is up; dialogExitCancel starts it
			// again.
			mMediaPlayerDelegate.pause();
		}
		showExit();
	}

	@Override
	public void dismissExitDialog() {
		if (null != dialogExit) {
			dialogExit.dismiss();
		}
	}

	public void showExit() {
		// The loading spinner is hidden so it does not sit over the dialog; onLoadingListener also
		// stays hidden while the dialog shows.
		setVisibilityOfView(layoutLoading, View.GONE);
		Logger.d(TAG, "退出对话框");
		dialogExit = DialogManager.showDialog(mActivity, 500, true, -1, new BaseDialog.ButtonCallback() {

			@Override
			public void callback(int id) {
				switch (id) {
				case DialogInterface.BUTTON_NEGATIVE:
					dialogExitCancel();
					break;
				case DialogInterface.BUTTON_POSITIVE:
					if (mActivity != null && mActivity.getPlayHandler() != null) {
						mActivity.vvBegin("-995");
						// Pending play-handler messages are cleared before TO_END is sent, so
						// nothing queued earlier runs after the exit.
						mActivity.getPlayHandler().removeCallbacksAndMessages(null);
						mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.TO_END);
					}
					break;
				}
			}
		});
		// A cancellable dialog can be closed with back; onCancel resumes playback just as the
		// negative button does.
		dialogExit.setCancelable(true);
		dialogExit.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialogExitCancel();
			}
		});
		dialogExit.show();
	}

	private void dialogExitCancel() {
		if (mMediaPlayerDelegate != null) {
			mMediaPlayerDelegate.start();
		}
	}
	
	public void setOnADPlayListener(OnADPlayListener onADPlayListener) {
		this.mOnADPlayListener = onADPlayListener;
	}

	@Override
	public void onBufferingUpdateListener(int percent) {
	}

	@Override
	public void onCompletionListener() {
		Logger.d(TAG, "onCompletionListener");
		if (mHandler != null)
			mHandler.removeMessages(MessageID_TV.UPDATE_CUR_POSITION_BY_HAND);
		updatePreAdCountDown(0);
		Logger.d(TAG, "onCompletionListener 广告播放结束!! curADIndex=" + curADIndex);
		if (null != mOnADPlayListener) {
			mOnADPlayListener.onADPlayEnd(curADIndex);
		}

	}

	@Override
	public boolean onErrorListener(int what, int extra) {
		Logger.d(TAG, "onErrorListener what" + what + " extra=" + extra);
		// With an invalid m3u8 the error is swallowed and the play handler is not told; in both
		// branches the error counts as handled.
		if (mActivity != null && !mActivity.isVaildateM3u8()) {
			Logger.e(TAG, "isVaildateM3u8 : " + mActivity.isVaildateM3u8());
			return true;
		}
		if (mActivity != null && mActivity.getPlayHandler() != null) {
			// Removing before sending leaves at most one ON_ERROR waiting in the queue.
			mActivity.getPlayHandler().removeMessages(MessageID_TV.ON_ERROR);
			mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.ON_ERROR);
		}

		return true;
	}

	@Override
	public void OnPreparedListener() {
	}

	@Override
	public void OnSeekCompleteListener() {
	}

	@Override
	public void OnVideoSizeChangedListener(int width, int height) {
	}

	@Override
	public void OnTimeoutListener() {
		Logger.d(TAG, "OnTimeoutListener noRetry=" + noRetry);
		// Once noRetry is set the ad has reached its end, so timeouts are no longer forwarded;
		// remove-then-send keeps a single ON_TIME_OUT waiting.
		if (!noRetry && null != mActivity && mActivity.getPlayHandler() != null) {
			mActivity.getPlayHandler().removeMessages(MessageID_TV.ON_TIME_OUT);
			mActivity.getPlayHandler().sendEmptyMessage(MessageID_TV.ON_TIME_OUT);

		}
	}

	private void initParams() {
		curADStartPosition = 0;
		curADEndPosition = 0;
		curADIndex = -1;
		curSeconds = 0;
		curPos = 0;
		lastPos = 0;
		noRetry = false;
	}

	@Override
	public void OnCurrentPositionChangeListener(int currentPosition) {
		Logger.d(TAG, "OnCurrentPositionChangeListener " + currentPosition);

		PlayData.clearRetryTimes();
		// The first tick of an ad shows the overlay, registers this plugin as the current ad
		// plugin, sets isAdPlaying and resets per-ad state.
		if (null != mActivity && !mActivity.isAdPlaying) {
			setVisible(true);
			mActivity.setPluginAdCurShow(this);
			mActivity.setFirstFrameShowed(true);
			mActivity.isAdPlaying = true;
			initParams();
		}

		curPos = currentPosition;
		// End branch: taken when the total exceeds 1 s and the position is within 1 s of it. For
		// example, with a total of 15000 ms a tick at 14500 takes this branch.
		if (VideoAdData.preAD != null && VideoAdData.preAD.totalAL_MilliSeconds > 1000
				&& (Math.abs(curPos - VideoAdData.preAD.totalAL_MilliSeconds) <= 1000)) {
			if (!noRetry) {
				noRetry = true;
				int dur = curPos - lastPos;
				// A jump of 2 s or more schedules one message per skipped second, spaced 1 s
				// apart. For example, lastPos 9000 and curPos 14500 give dur 5 and messages 12,
				// 13, 14, 15, 16 at 0 to 4 s.
				if (dur >= 2000) {
					// 前进2秒以上
					dur = dur / 1000;
					// 延迟1秒顺序执行
					for (int i = 0; i < dur; i++) {
						if (mHandler != null) {
							Message msg = Message.obtain();
							msg.what = MessageID_TV.UPDATE_CUR_POSITION_BY_HAND;
							msg.arg1 = lastPos / 1000 + (i + 1 + 2); // 多补偿两秒
							mHandler.sendMessageDelayed(msg, i * 1000);
						}
					}
				} else {
					// A small step jumps straight to the final second, which gives a countdown of
					// 0.
					curSeconds = VideoAdData.preAD.totalAL_Seconds;
					if (mHandler != null) {
						Message msg = Message.obtain();
						msg.what = MessageID_TV.UPDATE_CUR_POSITION_BY_HAND;
						msg.arg1 = curSeconds;
						mHandler.sendMessage(msg);
					}
				}
			}
		} else if (!noRetry) {
			Logger.d(TAG, "lastPos:" + lastPos + " curPos:" + curPos);
			// 容错：当前位置应该比上次位置大，且不能超过3秒
			if ((lastPos != 0 && (curPos < lastPos || curPos > lastPos + MAX_DEVIATION_PRE_AD))) {
				curPos = lastPos + 1000;
			}

			// A first tick above 2 s, such as 4000, is forced to 1000, so the countdown starts
			// near the beginning.
			if ((0 == lastPos && curPos > 2000)) {
				curPos = 1000;
				Logger.d(TAG, "Revise curPos because it's too large for the first time.");
			}

			lastPos = curPos;
			// Rounded to the nearest second: 6400 gives 6, and 6500 gives 7.
			curSeconds = (int) Math.round(curPos / 1000.0);
			Logger.d(TAG, "curSeconds:" + curSeconds);
			checkCurPosAndShowUrl(curSeconds);
		}
	}

	private void checkCurPosAndShowUrl(int curSeconds) {
		if (curSeconds < 0) {
			Logger.d(TAG, "checkCurPosAndShowUrl curSeconds=" + curSeconds);
			return;
		}
		// Saves the position in milliseconds; seekToAdHistory seeks back to it and setVisible
		// derives the countdown from it.
		VideoAdData.setAdPositionOnPause(curSeconds * 1000);
		if (VideoAdData.preAD != null) {
			ArrayList<AdInfo.VAL_Item> VAL = VideoAdData.preAD.VAL;
			if (null != VAL && VAL.size() > 0) {
				for (int i = 0; i < VAL.size(); i++) {
					if (null != VideoAdData.getPreADPosList() && VideoAdData.getPreADPosList().size() > i
							&& VideoAdData.getPreADPosList().get(i) != null) {
						curADStartPosition = VideoAdData.getPreADPosList().get(i).startPos;
						curADEndPosition = VideoAdData.getPreADPosList().get(i).endPos;
					}
					Logger.d(TAG, "curSeconds=" + curSeconds + " i=" + i + " StartPosition=" + curADStartPosition
							+ " EndPosition=" + curADEndPosition);
					// Segments are half-open [start, end). With segments [0,5) and [5,15), second
					// 5 matches no range and equals the first end, so the end of index 0 fires.
					// The start of index 1 then fires at second 6.
					if (curSeconds >= curADStartPosition && curSeconds < curADEndPosition) {
						Logger.d(TAG, "curADIndex=" + curADIndex + " i=" + i);
						// The same segment seen again breaks without firing start a second time.
						if (curADIndex == i) {
							break;
						}
						curADIndex = i;
						Logger.e(TAG, "广告播放开始!! curADIndex=" + curADIndex);
						if (null != mOnADPlayListener) {
							mOnADPlayListener.onADPlayStart(curADIndex);
						}
						break;
					}
					if (curSeconds == curADEndPosition) {
						Logger.e(TAG, "广告播放结束!! curADIndex=" + curADIndex);
						if (null != mOnADPlayListener) {
							mOnADPlayListener.onADPlayEnd(curADIndex);
						}
						break;
					}
				}
			}

			if (VideoAdData.preAD.totalAL_Seconds > 0 && curSeconds <= VideoAdData.preAD.totalAL_Seconds) {
				int count = VideoAdData.preAD.totalAL_Seconds - curSeconds;
				// curADStartPosition is whatever the loop left: the matched segment, or the last
				// segment read. Example: total 15 and second 8 in [5,15) give count 7 and relative
				// position 3.
				int curRelativePos = curSeconds - curADStartPosition;

				Logger.d(TAG, "广告播放中更新倒计时 count=" + count + " curRelativePos=" + curRelativePos + " curADIndex="
						+ curADIndex);
				if (null != mOnADPlayListener) {
					mOnADPlayListener.onADPlayingCountDown(count, curRelativePos, curADIndex);

				}
				updatePreAdCountDown(count);
			}
		}
	}

	@Override
	public void onLoadedListener() {
		Logger.d(TAG, "onLoaded");
		setVisibilityOfView(layoutLoading, View.GONE);
	}

	@Override
	public void onLoadingListener() {
		Logger.d(TAG, "onLoading");
		// While the exit dialog shows, the spinner stays hidden so it does not cover the dialog.
		if (dialogExit != null && dialogExit.isShowing()) {
			Logger.d(TAG, "onLoading dialogExit.isShowing");
			return;
		}
		setVisibilityOfView(layoutLoading, View.VISIBLE);
	}

	@Override
	public void onNotifyChangeVideoQuality() {
	}

	@Override
	public void onRealVideoStarted() {
	}

	@Override
	public void onUp() {
	}

	@Override
	public void onDown() {
	}

	@Override
	public void onClearUpDownFav() {
	}

	@Override
	public void onFavor() {
	}

	@Override
	public void onUnFavor() {
	}

	@Override
	public void newVideo() {
	}

	@Override
	public void onVolumnUp() {
	}

	@Override
	public void onVolumnDown() {
	}

	@Override
	public void onMute(boolean ismute) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onVideoChange() {
	}

	@Override
	public void onVideoInfoGetting() {
	}

	@Override
	public void onVideoInfoGetted() {
	}

	@Override
	public void onRealVideoStart() {
		Logger.d(TAG, "onRealVideoStart");
		Track4AD.onFirstFrameLoaded();

		// The flag is cleared before seeking, so the seek to the saved ad position happens only
		// once per resume.
		if (null != mActivity && mActivity.isResumeAdPlaying) {
			Logger.e(TAG, "isResumeAdPlaying=" + mActivity.isResumeAdPlaying);
			mActivity.isResumeAdPlaying = false;
			seekToAdHistory();
		}
	}

	private void seekToAdHistory() {
		Logger.d(TAG, "seekToAdHistory");
		if (null != mActivity && mActivity.getMediaPlayerDelegate() != null) {
			int progress = VideoAdData.getAdPositionOnPause();

			Logger.e(TAG, "!!==!! seek to ad history " + progress);

			mActivity.getMediaPlayerDelegate().seekTo(progress);
		}

	}

	@Override
	public void onADplaying() {
	}

	@Override
	public void onVideoInfoGetFail(boolean isFreeNotRelogin) {
	}

	@Override
	public void setVisible(final boolean visible) {
		// The view changes run through runOnUiThread, so this may be called from any thread.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (visible) {
					setVisibilityOfView(containerView, View.VISIBLE);
					setVisibilityOfView(layerPreAD, View.VISIBLE);
					if (VideoAdData.isHasPreAD()) {
						Logger.e(TAG, "setVisible default AdPositionOnPause="
								+ VideoAdData.getAdPositionOnPause());
						// The countdown is restored from the saved position: a total of 15 s and a
						// saved 6000 ms show 9.
						updatePreAdCountDown(VideoAdData.preAD.totalAL_Seconds
								- VideoAdData.getAdPositionOnPause() / 1000);
					}
				} else {
					setVisibilityOfView(containerView, View.GONE);
					setVisibilityOfView(layerPreAD, View.GONE);
				}
			}
		});
	}

	@Override
	public void back() {
	}

	@Override
	public void destory() {
		// Nulling the views and mHandler makes later countdown posts and queued messages do
		// nothing; removeCallbacksAndMessages(null) drops pending catch-up messages first.
		layerPreAD = null;
		layoutPreAdCountDown = null;
		txvSeconds = null;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
	}

}
