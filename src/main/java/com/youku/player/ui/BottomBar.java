/*
 * Connects a player's progress bar and time labels to playback through a Handler supplied at
 * construction. The constructor looks up the views inside the given root view, so that root must
 * already hold them. It then wires the touch listener: dragging pauses playback and updates the
 * current-time label, and releasing starts an idle timer. D-pad presses move the bar in 30-second
 * steps without seeking. The idle timer, seekFinish, asks the chosen observer to seek once presses
 * stop for seekBarIdle ms. PlayData supplies the duration used to clamp forward steps.
 */
package com.youku.player.ui;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.youku.lib.util.YoukuUtil;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.data.PlayData;
import com.youku.player.utils.MessageID_TV;

import java.util.ArrayList;
import java.util.List;

public class BottomBar {
	private static final String TAG = "BottomBar";

	/**
	 * Static; each constructor points it at that instance's list, and clear() sets it to null
	 * when it still points at the clearing instance's list.
	 */
	public static List<Observer> observers;
	/**
	 * Observers added by addObserver; onKeyUp walks this list to choose the observer that seek()
	 * notifies.
	 */
	private final List<Observer> mObservers = new ArrayList<Observer>();
	private Observer observer;
	/**
	 * Quiet period in milliseconds that must pass after the last interaction before a seek is
	 * requested.
	 */
	private final int seekBarIdle = 600;
	private Handler mHandler;

	public BottomBar(Handler mHandler, View mView) {
		this.mHandler = mHandler;

		observers = mObservers;
		findView(mView);
		setOnSeekBarChangeListener();
	}

	public void addObserver(Observer observer) {
		if (observer != null)
			mObservers.add(observer);
	}

	private void setOnSeekBarChangeListener() {
		// seekbar
		if (seekBar_progress != null) {
			seekBar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					Logger.d(TAG, "mSeekBarChangeListener onStopTrackingTouch progress:" + seekBar.getProgress());
					onKeyUp();
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					Logger.d(TAG, "mSeekBarChangeListener onStartTrackingTouch progress:" + seekBar.getProgress());
					if (mHandler != null) {
						// pause playback while the user drags
						mHandler.sendEmptyMessage(MessageID_TV.PLAYER_PAUSE);
						Logger.d(TAG, "mHandler.sendEmptyMessage(MessageID_TV.PLAYER_PAUSE)");
					}
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only the label follows the thumb here; the actual seek waits for
					// onStopTrackingTouch and the idle timer.
					if (textview_currentTime != null) {
						textview_currentTime.setText(YoukuUtil.formatDurationMillisecond(progress));
					}
				}
			});
		}

	}

	public interface Observer {
		public void onChange(SeekBar seekBar, int progress, boolean fromUser);

		public void onStopTouch(SeekBar seekBar);
	}

	/**
	 * Drops the handler and all observers, so a later onKeyUp schedules nothing.
	 */
	public void clear() {
		mHandler = null;
		mObservers.clear();
		if (observers == mObservers) {
			observers = null;
		}
	}

	private SeekBar seekBar_progress;
	private TextView textview_currentTime;
	private TextView textview_totalTime;
	private TextView separate;

	private void findView(View contentView) {
		seekBar_progress = (SeekBar) contentView.findViewById(R.id.seekBar_progress);
		textview_currentTime = (TextView) contentView.findViewById(R.id.current_time);
		textview_totalTime = (TextView) contentView.findViewById(R.id.totle_time);
		separate = (TextView) contentView.findViewById(R.id.separate);
	}

	public SeekBar getSeekBar() {
		return seekBar_progress;
	}

	public int getSeekBarProgress() {
		return seekBar_progress.getProgress();
	}

	public void setPlayProgress(int Progress) {
		// Negative positions are ignored, leaving the bar and label at their previous values.
		if (seekBar_progress != null && textview_currentTime != null && Progress >= 0) {
			seekBar_progress.setProgress(Progress);
			textview_currentTime.setText(YoukuUtil.formatDurationMillisecond(Progress));
		}
	}

	public void setPlayDuration(int duration) {
		seekBar_progress.setMax(duration);
		textview_totalTime.setText(YoukuUtil.formatDurationMillisecond(duration));
		// The total time and separator are hidden only while the duration is unknown.
		if (duration <= 0) {
			separate.setVisibility(View.INVISIBLE);
			textview_totalTime.setVisibility(View.INVISIBLE);
		} else {
			separate.setVisibility(View.VISIBLE);
			textview_totalTime.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enables the bar once both position and duration are known; setPlayDuration here needs all
	 * its views present, since it has no null checks.
	 */
	public void setPlayProgress(int Position, int Duration) {
		setPlayProgress(Position);
		setPlayDuration(Duration);
		seekBar_progress.setEnabled(true);
	}

	public void setSecondProgress(int progress) {
		if (seekBar_progress != null) {
			seekBar_progress.setSecondaryProgress(progress);
		}
	}
	/**
	 * Time of the latest D-pad or touch interaction, or 0 once seekFinish has used it to
	 * reschedule.
	 */
	long lastInteractTime = 0;

	public void onPressDPadRight() {
		lastInteractTime = System.currentTimeMillis();
		int duration = PlayData.getDuration();
		int d = duration / 100;
		int step = 30000;// fixed 30-second step
		// Example: progress 100000 and duration 120000 give 130000, which is clamped to 120000.
		int forwardedProgress = seekBar_progress.getProgress() + step;

		if (forwardedProgress > duration)
			forwardedProgress = duration;

		// Only moves the bar and label and stamps lastInteractTime; any pending seekFinish picks
		// up the new value when it runs.
		seekBar_progress.setProgress(forwardedProgress);
		Logger.d(TAG, "onPressDPadRight forwardedProgress=" + forwardedProgress);
		textview_currentTime.setText(YoukuUtil.formatDurationMillisecond(seekBar_progress.getProgress()));
		Logger.d(TAG, "onPressDPadRight " + YoukuUtil.formatDurationMillisecond(seekBar_progress.getProgress()));
	}

	public void onPressDPadLeft() {
		lastInteractTime = System.currentTimeMillis();
		int duration = PlayData.getDuration();
		int d = duration / 100;
		int step = 30000;// fixed 30-second step
		int forwardedProgress = seekBar_progress.getProgress() - step;

		if (forwardedProgress < 0)
			forwardedProgress = 0;
		seekBar_progress.setProgress(forwardedProgress);
		textview_currentTime.setText(YoukuUtil.formatDurationMillisecond(seekBar_progress.getProgress()));
		Logger.d(TAG, "onRewindKeyDown==textview_currentTime:::" + textview_currentTime.getText());
	}

	// Seeks once no interaction has happened for seekBarIdle ms; a recent
	// interaction reschedules it for the remaining idle time.
	private Runnable seekFinish = new Runnable() {
		public void run() {
			try {
				// onKeyUp always stamps lastInteractTime, so the first run reschedules. Example:
				// release at t and a D-pad press at t+400, so the run at t+600 reposts after
				// 600-200=400 ms, clears the stamp, and seeks at t+1000.
				if (lastInteractTime != 0) {
					mHandler.postDelayed(seekFinish, seekBarIdle
							- (System.currentTimeMillis() - lastInteractTime));
					lastInteractTime = 0;
				} else {
					seek();
				}
			} catch (Exception e) {
			}
		}

	};

	private void seek() {
		// Progress -1 with fromUser true is what the observer receives as the seek request; it is
		// expected to read the bar's position itself.
		observer.onChange(seekBar_progress, -1, true);
	}

	/**
	 * Restarts the seekBarIdle timer. With no observers, nothing is scheduled, including after
	 * clear().
	 */
	public void onKeyUp() {
		seekBar_progress.setOnTouchListener(null);
		try {
			// removeCallbacks keeps one timer pending however many observers there are;
			// this.observer ends on the last-added observer.
			for (Observer observer : mObservers) {
				lastInteractTime = System.currentTimeMillis();
				this.observer = null;
				this.observer = observer;
				mHandler.removeCallbacks(seekFinish);
				mHandler.postDelayed(seekFinish, seekBarIdle);
			}
		} catch (Exception e) {
			Logger.d(TAG, "onKeyUp e=" + e);
		}
	}

}
