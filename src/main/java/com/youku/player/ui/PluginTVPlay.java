/*
 * Drives the on-screen overlay of a TV video player. It inflates the player layout, shows and
 * hides the logo, loading, retry, seek and pause icons, the bottom progress bar, the related-video
 * strip and quality-switch tips, and turns remote keys and clicks into player actions. Player
 * callbacks (position ticks, loading, completion, errors, timeouts) update per-video statistics
 * held in fields, post message IDs to the activity's play handler, and notify an optional media
 * listener. Every visibility change goes through setVisibilityOfView or setIconState, which post
 * to the UI thread and start the matching animation. initParam resets the statistics for a new
 * video, and destroy drops views, dialogs, the handler and helper objects.
 */
package com.youku.player.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.youku.lib.InitData;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.Settings;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.util.DialogManager;
import com.youku.lib.util.KeyEventListener;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.lib.widget.selectdialog.NewSelectDialog;
import com.youku.logger.utils.Logger;
import com.youku.multiscreen.MediaListener;
import com.youku.player.ConfigForPlayer;
import com.youku.player.ConfigSwitchQuality;
import com.youku.player.PlayerAnimationManager;
import com.youku.player.Profile_TVPlayer;
import com.youku.player.R;
import com.youku.player.Track;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.data.PlayData;
import com.youku.player.data.VideoAdData;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.plugin.PluginOverlay;
import com.youku.player.util.DetailMessage;
import com.youku.player.utils.CommUtil;
import com.youku.player.utils.MessageID_TV;
import com.youku.player.utils.Util4SwitchQuality;
import com.youku.service.login.ILogin;
import com.youku.service.login.LoginException;

import java.util.HashMap;
import java.util.Random;

/**
 * Takes the message codes it posts to mHandler (PLAYER_SEEK, ON_COMPLETION, ON_ERROR, ON_TIME_OUT,
 * CHANGE_QUALITY, TO_END and others) from the two interfaces it implements, so they are used
 * unqualified.
 */
public class PluginTVPlay extends PluginOverlay implements MessageID_TV, DetailMessage {

	private String TAG = "PluginTVPlay";

	/**
	 * Root view inflated from R.layout.player and added to this overlay; clicks on it toggle the
	 * bottom bar through clickScreen.
	 */
	View containerView;
	/**
	 * The constructor casts its context to this type, so building the overlay with any other base
	 * player activity throws ClassCastException.
	 */
	YoukuTVPlayerActivity mActivity;

	LayoutInflater mLayoutInflater;
	/**
	 * Wraps layoutBottomBar; it reports user seeks through bottomBarObserver and takes progress,
	 * buffer and duration values from the position and buffering callbacks.
	 */
	public BottomBar bottomBar;
	
	private TextView txtLogoTitle;
	protected TextView txtVideoTitle;
	private RelativeLayout layoutLogo;
	private RelativeLayout layoutRetry;
	private RelativeLayout layoutLoading;
	private RelativeLayout layoutPauseForwardBackward;
	private LinearLayout layoutPause;
	private LinearLayout layoutForward;
	private LinearLayout layoutBackward;
	private RelativeLayout layoutBottomBar;
	private ViewGroup layoutVideoInfo;
	
	/**
	 * Click-to-pause and click-to-play icons; setIconState shows at most one of them, together
	 * with the pause/forward/backward group container.
	 */
	public LinearLayout layoutOnClickPause;
	public LinearLayout layoutOnClickPlay;
	/**
	 * Quality-switch tip; while it is visible, the OK key accepts the switch in keyDown_OK, and
	 * rHideTipsSwitchQuality hides it after a delay.
	 */
	public LinearLayout layoutTipsSwitchQuality;
	public TextView txvTipsSwitchQuality;

	/**
	 * Container and fragment of the related-video strip, created on the first initRelatedFragment
	 * call; while the strip is visible, the bottom bar does not open.
	 */
	protected ViewGroup layoutRelated;
	protected RelatedFragment fragmentRelated;

	private BottomBar.Observer bottomBarObserver;
	/**
	 * The related fragment cast to KeyEventListener; ownDispatchKeyEvent asks it for a code that
	 * decides whether the strip opens, closes, or whether the key passes on.
	 */
	private KeyEventListener mFocusMoveListener;

	/**
	 * The activity's play handler; it carries every message this overlay sends and also hosts the
	 * delayed hide runnables, so removeCallbacksAndMessages on it clears both.
	 */
	protected Handler mHandler;

	/**
	 * One-shot flags: each toast clears its flag when shown, and initShowToastFlags sets them all
	 * back to true.
	 */
	private boolean showToastProgress;
	private boolean showToastSkipTail;
	private boolean showToastDpadUpDownSetting;
	private boolean showToastFail2Play1080P;

	/**
	 * Default timeout for the media controller to fade out.
	 */
	private final int maxControllerShowTime = 5000;

	/**
	 * True only when this class paused playback because of the exit dialog, so cancelling the
	 * dialog resumes playback only in that case.
	 */
	private boolean doPause;

	/* 存储最后点击操作的时间 */
	private long lastInteractTime = 0;

	/**
	 * Starts at -1, which is none of the ICON_ constants, so the first setIconState call always
	 * applies.
	 */
	private int iconState = -1;
	/**
	 * Icon states for setIconState; ICON_NONE_CLICK_PAUSE hides only the click-pause icon and
	 * leaves the other icons as they are.
	 */
	public final int ICON_NONE = 0;
	public final int ICON_BACKWARD = 1;
	public final int ICON_PAUSE = 2;
	public final int ICON_FORWARD = 3;
	public final int ICON_CLICK_PAUSE = 4;
	public final int ICON_CLICK_PLAY = 5;
	public final int ICON_NONE_CLICK_PAUSE = 6;

	/**
	 * Number of consecutive D-pad up presses that enable the network speed display in
	 * checkKeycode2ShowSpeed.
	 */
	private final int MAX_KEY_DPAD_TIMES_TO_SHOW_NETWORK_SPEED = 5;
	private int curKeycode = -1;
	/**
	 * Counts consecutive D-pad up presses; any other key resets it to 0.
	 */
	private int continuousTimesOnKeycodeDpadUp = 0;
	
	private TextView txvGuideTip;
	/**
	 * Parallel arrays: showGuide picks one index for both, so the tip text and its picture always
	 * match and both arrays must keep two entries.
	 */
	private int[] guideTips = {R.string.player_guide_tip_down,R.string.player_guide_tip_menu};
	private ImageView imgGuide; 
	private int[] guideDrawables  = {R.drawable.play_diagram_common_down,R.drawable.play_diagram_common_menu};

	/**
	 * ====================记录数据===========================
	 */
	private int playedSeconds = 0;

	/**
	 * Last rounded second sent to the media listener, so each second is reported once even though
	 * the position callback fires more often.
	 */
	private int prevSeconds = 0;

	/**
	 * Set by onRealVideoStart once the main video, not a pre-ad, is playing; the position,
	 * completion and statistics logic waits for it.
	 */
	private boolean isRealVideoStart = false;

	/**
	 * Start of the current loading window; a new stall counts only if it begins more than 5000 ms
	 * after the last counted one.
	 */
	private long beginLoadingCurrentTimeMillis = 0L;

	private long loadingCount = 0L;

	/**
	 * User seeks made by dragging the seek bar; the getters expose it with loadingCount for
	 * reporting.
	 */
	private int seekCount = 0;

	/**
	 * Wall-clock start of playback, back-dated by the first position, so playedDuration covers the
	 * time already played.
	 */
	private long beginPlayCurrentTimeMillis = 0L;

	private long atlastPlayCurrentTimeMillis = 0L;

	/**
	 * Seconds from beginPlayCurrentTimeMillis to the latest position tick; getPlayedDurationRange
	 * turns it into the label sent with error and timeout statistics.
	 */
	private double playedDuration = 0.0;

	/**
	 * Time of the last error or completion callback; a new callback within 5000 ms of it is
	 * dropped, and the time is refreshed either way.
	 */
	private long lastErrorCurrentTimeMillis = 0L;

	private long lastCompleteCurrentTimeMillis = 0L;

	/**
	 * Latest position in whole seconds; onErrorListener uses it to tell an error near the end from
	 * a real failure.
	 */
	private int currentPositionSeconds = 0;

	/**
	 * Count of downloaded segments, set from outside; OnTimeoutListener ignores a timeout before
	 * any position when this is above 3.
	 */
	private int downloadSegCount = 0;

	/**
	 * Set by completion and by confirming the exit dialog; once true, position ticks, errors and
	 * new completions are ignored until reset.
	 */
	private boolean isComplete = false;

	/**
	 * Makes setStateFirstLoaded run once per video, on the first positive position after the real
	 * video starts.
	 */
	private boolean isFirstLoaded = false;

	/**
	 * Cause of the end of playback; each starts as the user-exit value and is overwritten by
	 * completion, error or timeout, and initParam restores the defaults.
	 */
	public String endPlayCause = "用户主动退出";

	public String endPlayStr = "user_exit";

	public String endPlayInfo = "用户主动退出";
	
	/**
	 * Make the multiscreen start seeks run once per video; the first positive position sets them
	 * even when no seek applies.
	 */
	private boolean isAirplaySeeked = false, isDlnaSeeked = false;

	public PayDialog dialogPay;

	/**
	 * Stored as a fraction, not a percentage: position 900000 ms with realDuration 1800 s gives
	 * 900000 / 1000 / 1800 = 0.5.
	 */
	private float played = (float) 0.0;// 观看百分比

	public float getPlayed() {
		return played;
	}

	public int getSeekCount() {
		return seekCount;
	}

	public long getLoadingCount() {
		return loadingCount;
	}

	/**
	 * The handler is fetched before initView because the BottomBar built there needs it; listeners
	 * are attached after initView so the views they use exist.
	 */
	public PluginTVPlay(YoukuBasePlayerActivity context,MediaPlayerDelegate mediaPlayerDelegate) {
		super(context,mediaPlayerDelegate);
		mActivity = (YoukuTVPlayerActivity) context;
		mHandler = mActivity.getPlayHandler();
		mLayoutInflater = LayoutInflater.from(context);
		initContainerView();
		this.addView(containerView);
		initView();
		createListener();
		setListener();

		// Created last, so visibility changes made during construction run without animation,
		// because startAnimation needs this object.
		ManagerAnim = new PlayerAnimationManager();
	}
	
	public void setDownloadSegCount(int downloadSegCount) {
		this.downloadSegCount = downloadSegCount;
	}
	
	public int getCurrentPositionSeconds() {
		return currentPositionSeconds;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public double getPlayedDuration() {
		return playedDuration;
	}

	public void setSeekCount(int seekCount) {
		this.seekCount = seekCount;
	}

	/**
	 * Resets the per-video statistics and flags; playedSeconds and prevSeconds are reset by
	 * onRealVideoStart, and the toast flags by initShowToastFlags.
	 */
	public void initParam() {
		isRealVideoStart = false;
		beginLoadingCurrentTimeMillis = 0L;
		loadingCount = 0L;
		seekCount = 0;
		played = (float) 0.0;
		beginPlayCurrentTimeMillis = 0L;
		atlastPlayCurrentTimeMillis = 0L;
		playedDuration = 0.0;
		lastErrorCurrentTimeMillis = 0L;
		currentPositionSeconds = 0;
		lastCompleteCurrentTimeMillis = 0L;
		isComplete = false;
		isFirstLoaded = false;
		realDuration = 0;
		endPlayCause = "用户主动退出";
		endPlayInfo = "用户主动退出";
		endPlayStr = "user_exit";
		isAirplaySeeked = false;
		isDlnaSeeked = false;
		
		downloadSegCount = 0;
	}

	public boolean isRealVideoStart() {
		return isRealVideoStart;
	}

	public void setRealVideoStart(boolean isRealVideoStart) {
		this.isRealVideoStart = isRealVideoStart;
	}

	protected PlayerAnimationManager ManagerAnim;

	/**
	 * Subclasses may inflate another layout here, but initView looks up the same view IDs in
	 * whatever is inflated.
	 */
	protected void initContainerView() {
		containerView = mLayoutInflater.inflate(R.layout.player, null);
	}

	/**
	 * Looks up every view; an exception stops the lookups, leaving the later fields null, which is
	 * why setListener and most users check for null.
	 */
	private void initView() {
		try {
			txtLogoTitle = (TextView) containerView.findViewById(R.id.txtLogoTitle);

			layoutVideoInfo = (ViewGroup) containerView.findViewById(R.id.layout_video_info);
			// The top-bar hook runs before txtVideoTitle is looked up, so a subclass can inflate
			// the title view into layoutVideoInfo first.
			inflateTopBar(layoutVideoInfo);
			txtVideoTitle = (TextView) containerView.findViewById(R.id.txtVideoTitle);
			layoutLogo = (RelativeLayout) containerView.findViewById(R.id.layout_logo);
			layoutLogo.setBackgroundResource(R.drawable.bg);
			layoutRetry = (RelativeLayout) containerView.findViewById(R.id.layout_retry);

			layoutLoading = (RelativeLayout) containerView.findViewById(R.id.layout_loading);

			layoutPauseForwardBackward = (RelativeLayout) containerView
					.findViewById(R.id.layout_backward_pause_forward);
			layoutPause = (LinearLayout) containerView.findViewById(R.id.layout_pause);
			layoutForward = (LinearLayout) containerView.findViewById(R.id.layout_forward);
			layoutBackward = (LinearLayout) containerView.findViewById(R.id.layout_backward);

			layoutBottomBar = (RelativeLayout) containerView.findViewById(R.id.layout_bottom_bar);

			// The bottom-bar hook runs before the BottomBar wraps the layout, so views a subclass
			// inflates there are present when BottomBar is built.
			inflateBottomBar(layoutBottomBar);
			bottomBar = new BottomBar(mHandler, layoutBottomBar);

			// Looked up through this overlay rather than containerView; both work because
			// containerView was added as a child in the constructor.
			layoutOnClickPause = (LinearLayout) findViewById(R.id.layout_click_pause);

			layoutOnClickPlay = (LinearLayout) findViewById(R.id.layout_click_play);
			layoutTipsSwitchQuality = (LinearLayout) findViewById(R.id.layout_tips_switch_quality);
			txvTipsSwitchQuality = (TextView) findViewById(R.id.txv_tips_switch_quality);
			txvGuideTip = (TextView) findViewById(R.id.txv_guide_tip);
			imgGuide = (ImageView) findViewById(R.id.imageGuide);
		} catch (Exception e) {
			Logger.e(TAG, "initView e=" + e);
		}
	}

	/**
	 * Empty hooks; subclasses override them to inflate their own top and bottom bars into the
	 * given containers.
	 */
	public void inflateTopBar(ViewGroup layoutTopBar) {
	}

	public void inflateBottomBar(ViewGroup layoutBottomBar) {
	}

	/**
	 * Builds the seek bar observer and the click listener; setListener attaches them, so it must
	 * run after this method.
	 */
	public void createListener() {
		bottomBarObserver = new BottomBar.Observer() {
			@Override
			public void onChange(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags count; progress set from code (position updates, resets) also
				// fires this callback and is ignored.
				if (fromUser) {
					seekCount ++;
					Logger.d(TAG,
							"onChange progress:" + seekBar.getProgress() + " " + progress + " " + fromUser);
					Logger.d(TAG, "onChange duration:" + PlayData.getDuration());

					// The seek bar holds the main-video position in milliseconds; the player
					// timeline may also contain the pre-ad.
					int posi = seekBar.getProgress();

					// When the pre-ad is merged into the player timeline, the seek target is
					// shifted by the ad length in milliseconds.
					if (YoukuTVPlayerActivity.switch_Confluence && VideoAdData.isHasPreAD())
						posi += VideoAdData.preAD.totalAL_MilliSeconds;

					// Keeps the target just under the end: with a duration of 1800000 ms, a seek
					// to 1800000 becomes 1799990.
					if (posi >= PlayData.getDuration())
						posi = posi - 10;

					Message seekMsg = Message.obtain();
					seekMsg.what = PLAYER_SEEK;
					seekMsg.arg1 = posi;
					mHandler.sendMessage(seekMsg);

					// Marks an interaction so the pending bottomBarHide reschedules instead of
					// hiding the bar under the user.
					lastInteractTime = System.currentTimeMillis();
				}
			}

			@Override
			public void onStopTouch(SeekBar seekBar) {
				Logger.d(TAG, "bottomBarObserver onStopTouch");
			}

		};

		// Dispatches on the clicked view: the screen toggles the bar, the pause icon pauses, and
		// the play icon resumes.
		mClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.d(TAG, "mClickListener onClick v=" + v);
				if (v.equals(containerView)) {
					Logger.d(TAG, "mClickListener onClick containerView");
					clickScreen();
				} else if (v.equals(layoutOnClickPause)) {
					clickIconPause();
				} else if (v.equals(layoutOnClickPlay)) {
					clickIconPlay();
				}
			}
		};
	}

	private View.OnClickListener mClickListener;

	/**
	 * Each target is checked for null because initView may have stopped early on an exception.
	 */
	private void setListener() {
		if (bottomBar != null) {
			bottomBar.addObserver(bottomBarObserver);
		}
		if (containerView != null) {
			containerView.setOnClickListener(mClickListener);
		}
		if (layoutOnClickPause != null) {
			layoutOnClickPause.setOnClickListener(mClickListener);
		}
		if (layoutOnClickPlay != null) {
			layoutOnClickPlay.setOnClickListener(mClickListener);
		}
	}

	/**
	 * The first call creates the fragment and adds it to layout_related; later calls only ask the
	 * existing fragment to load its related list again.
	 */
	public void initRelatedFragment() {
		Logger.d(TAG, "initRelatedFragment fragmentRelated="+fragmentRelated);
		if (fragmentRelated != null) {
			fragmentRelated.getRelated();
		} else {
			if(mActivity != null) {
				layoutRelated = (ViewGroup) containerView.findViewById(R.id.layout_related);
				if (findViewById(R.id.layout_related) != null) {
					// Non-series videos get the image variant and a taller strip (px274 against
					// px120).
					if (mActivity.isNotSeriesVideo()) {
						fragmentRelated = new RelatedFragment_With_Image();
						layoutRelated.getLayoutParams().height = mActivity.getResources().getDimensionPixelSize(
								R.dimen.px274);
					} else {
						fragmentRelated = new RelatedFragment();
						layoutRelated.getLayoutParams().height = mActivity.getResources().getDimensionPixelSize(
								R.dimen.px120);
					}

					mActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_related, fragmentRelated)
							.commit();
					// The fragment must implement KeyEventListener, or setFocusMoveListener
					// throws.
					setFocusMoveListener(fragmentRelated);
				}
			}
		}
	}

	/**
	 * Stores the fragment as the key listener; a failed cast is rethrown as ClassCastException
	 * with a fixed message.
	 */
	protected void setFocusMoveListener(Fragment fragment) {
		try {
			mFocusMoveListener = ((KeyEventListener) fragment);
			Logger.d(TAG, mFocusMoveListener + "");
		} catch (Exception e) {
			e.printStackTrace();
			throw new ClassCastException("TabBarFragment must implement FocusMoveListener");
		}

	}

	@Override
	public void onBufferingUpdateListener(int percent) {
		Logger.d(TAG, "onBufferingUpdateListener");
	}

	/**
	 * Handles the end of playback at most once per video: later calls, and calls within 5000 ms of
	 * the last one, are only logged.
	 */
	@Override
	public void onCompletionListener() {
		String logMsg = "!!==!! ---###---" + " onCompletionListener" + " " + " vid: "
				+ (PlayData.getVid() == null ? "" : PlayData.getVid());

		logMsg = logMsg + "   isRealVideoStart:" + isRealVideoStart + " realDuration:" + realDuration
				+ " currentPositionSeconds:" + currentPositionSeconds;
		long now = System.currentTimeMillis();

		// Example: calls at t and t+3000 ms; the second one fails the test and moves the window on
		// to t+3000, so repeated calls keep extending it.
		if (isComplete == false && now - lastCompleteCurrentTimeMillis >= 5000) {
			Logger.d(TAG, logMsg);
			isComplete = true;
			lastCompleteCurrentTimeMillis = System.currentTimeMillis();
			// Completion before the real video starts, such as during a pre-ad, marks the video
			// complete but sends nothing.
			if (this.isRealVideoStart == true) {
				this.setStateExit();
				if (getMediaListener() != null) {
					getMediaListener().onPlayEnd();
				}
				if (mHandler != null) {
					endPlayCause = "onCompletion";
					endPlayInfo = "播放完成";
					endPlayStr = endPlayCause;
					// Remove-then-send keeps a single ON_COMPLETION pending even if the handler
					// has not yet handled an earlier one.
					mHandler.removeMessages(ON_COMPLETION);
					mHandler.sendEmptyMessage(ON_COMPLETION);
				}
			}
		} else {
			lastCompleteCurrentTimeMillis = System.currentTimeMillis();
			Logger.e(TAG, logMsg + " is canceled");
		}
	}

	/**
	 * Runs on the UI thread; does nothing while the related strip is visible or the bar is already
	 * shown, otherwise shows the bar and restarts its five-second hide timer.
	 */
	protected void showBottomBar() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!isViewVisible(layoutRelated)) {
					try {
						if (!isBottomBar()) {
							// In multiscreen interactive mode only the progress bar appears,
							// without the title area.
							if(!mActivity.isFromMultiscreenInteractive()) {
								setVisibilityOfView(layoutVideoInfo, View.VISIBLE);
							}
							setVisibilityOfView(layoutBottomBar, View.VISIBLE);

							mHandler.removeCallbacks(bottomBarHide);
							mHandler.postDelayed(bottomBarHide, maxControllerShowTime);
							Logger.d(TAG, "showBottomBar");
						}
					} catch (Exception e) {
						Logger.d(TAG, "showBottomBar e=" + e);
					}
				}
			}
		});
	}

	/**
	 * Hides the title area and the bar together, and only when the bar is showing, so the title
	 * shown by showRelated is not touched here.
	 */
	protected void hideBottomBar() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (isBottomBar()) {
						setVisibilityOfView(layoutVideoInfo, View.GONE);
						setVisibilityOfView(layoutBottomBar, View.GONE);
					}
				} catch (Exception e) {
					Logger.e(TAG, "hideBottomBar", e);
				}
			}
		});
	}

	/**
	 * If there was an interaction since scheduling, reposts for the rest of the window: shown at
	 * 0, key at 3000, run at 5000 gives a delay of 5000 - 2000 = 3000, so the bar hides at 8000. A
	 * negative delay makes the handler run it at once.
	 */
	private Runnable bottomBarHide = new Runnable() {
		@Override
		public void run() {
			try {
				if (lastInteractTime != 0) {
					mHandler.postDelayed(this, maxControllerShowTime - (System.currentTimeMillis() - lastInteractTime));

					// Clearing the mark means the repost hides the bar unless another interaction
					// comes in between.
					lastInteractTime = 0;
				} else {
					hideBottomBar();
					// Also drops the click-to-pause icon that a screen click may have shown with
					// the bar.
					setIconState(ICON_NONE_CLICK_PAUSE);
				}
			} catch (Exception e) {
				Logger.e(TAG, "Runnable bottomBarHide e=" + e);
			}
		}
	};

	/**
	 * Same reschedule-or-hide logic as bottomBarHide; key presses made while the strip is visible
	 * set lastInteractTime in ownDispatchKeyEvent.
	 */
	private Runnable relatedHide = new Runnable() {

		@Override
		public void run() {
			try {
				if (lastInteractTime != 0) {
					mHandler.postDelayed(this, maxControllerShowTime - (System.currentTimeMillis() - lastInteractTime));

					lastInteractTime = 0;
				} else
					hideRelated();

			} catch (Exception e) {
				Logger.e(TAG, "Runnable relatedHide", e);
			}
		}
	};

	/**
	 * Restarts the hide timer before showing the strip, then gives focus to the fragment so D-pad
	 * keys move inside it.
	 */
	protected void showRelated() {
		Logger.d(TAG, "showRelated mHandler=" + mHandler);
		if (mHandler != null) {
			mHandler.removeCallbacks(relatedHide);
			mHandler.postDelayed(relatedHide, maxControllerShowTime);
		}

		setVisibilityOfView(layoutRelated, View.VISIBLE);
		setVisibilityOfView(layoutVideoInfo, View.VISIBLE);
		Logger.d(TAG, "showRelated mRelatedFragment=" + fragmentRelated);
		if (fragmentRelated != null) {
			fragmentRelated.setFocus();
		}
	}

	/**
	 * Also hides the shared title area, which hides it as well if the bottom bar was showing.
	 */
	protected void hideRelated() {
		setVisibilityOfView(layoutRelated, View.GONE);
		setVisibilityOfView(layoutVideoInfo, View.GONE);
	}

	/**
	 * False after destroy, because clearViews sets layoutBottomBar to null.
	 */
	private boolean isBottomBar() {
		return layoutBottomBar!=null&&isViewVisible(layoutBottomBar);
	}

	/**
	 * Returns the percentage watched, or -1 while the duration or position is unknown: 1764 of
	 * 1800 seconds gives 98.0.
	 */
	private float getPlayProgressPer() {
		long cPos = this.currentPositionSeconds;

		float percent = -1.0f;

		if (realDuration > 0L && cPos > 0L)
			percent = (cPos * 100.0f) / realDuration;

		Logger.e(TAG, "!!==!! getPlayProgressPer: " + percent);

		return percent;

	}

	/**
	 * Handles a player error; it always returns true, so the player treats every error as handled
	 * whether it is reported, turned into completion, or dropped.
	 */
	@Override
	public boolean onErrorListener(int what, int extra) {

		String logMsg = "!!==!! ---###---" + " onErrorListener Duration-CurrentPosition :"
				+ (realDuration - currentPositionSeconds) + " Duration: " + realDuration + " CurrentPosition: "
				+ currentPositionSeconds + " vid: " + (PlayData.getVid() == null ? "" : PlayData.getVid())
				+ " what=" + what + " extra=" + extra;

		long now = System.currentTimeMillis();

		// An error within 5000 ms of the last one is dropped, and the window moves on.
		if (now - lastErrorCurrentTimeMillis < 5000) {
			lastErrorCurrentTimeMillis = System.currentTimeMillis();
			Logger.e(TAG, logMsg + " is canceled");
		} else {
			lastErrorCurrentTimeMillis = System.currentTimeMillis();
			if (isComplete == true) {
				Logger.e(TAG, logMsg
						+ " is canceled isComplete : " + isComplete);
			} else if (mActivity != null && mActivity.isVaildateM3u8() == false) {
				Logger.e(TAG, logMsg
						+ " is canceled isVaildateM3u8 : " + mActivity.isVaildateM3u8());
			} else {
				try {
					float p = this.getPlayProgressPer();

					// Errors near the end count as completion: at least 98% watched, or within 30
					// s of the end, such as 1775 of 1800 seconds (25 s left).
					if (p >= 98.0f
							|| (realDuration > 0 && currentPositionSeconds > 0 && (realDuration
									- currentPositionSeconds <= 30))) {
						Logger.e(TAG, logMsg + " nearly end so is canceled.");
						// Goes through the completion checks, so if completion was already handled
						// nothing more happens.
						this.onCompletionListener();
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				Logger.d(TAG, logMsg);

				int messageId = ON_ERROR;

				try {
					// Statistics for the error: codes, watched-time range, device model, video ID,
					// player type and final quality, some also joined in combined keys.
					String code = what + " " + extra;

					HashMap<String, String> map = new HashMap<String, String>();

					String val = getPlayedDurationRange(playedDuration);
					map.put("code", code);
					map.put("vv_duration", val);
					map.put("model", android.os.Build.MODEL);
					map.put("vid", (TextUtils.isEmpty(PlayData.getVid()) ? "null" : PlayData.getVid()));

					map.put("code_duration", what + " " + extra + " " + val);

					map.put("player_type", Profile_TVPlayer.getPlayerType());

					map.put("code_player", what + " " + extra + " " + Profile_TVPlayer.getPlayerType());

					map.put("video_quality", PlayData.finalVideoQuality);

					YoukuTVBaseApplication.umengStat(mActivity, "PLAY_ON_ERROR_INFO3", map);

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (mHandler != null) {
					try {
						// The activity keeps the error count; it is raised here only when the
						// handler still exists.
						if (mActivity != null)
							mActivity.setOnErrorCount(mActivity.getOnErrorCount() + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					endPlayCause = "onError";
					endPlayInfo = what + " " + extra;
					endPlayStr = endPlayCause;
					// Remove-then-send coalesces errors into a single pending ON_ERROR.
					mHandler.removeMessages(messageId);
					mHandler.sendEmptyMessage(messageId);
				}
			}
		}

		return true;
	}

	@Override
	public void OnPreparedListener() {

		Logger.d(TAG,
				"OnPreparedListener");

	}

	/**
	 * Prepares the overlay for a new video: turns the one-shot toasts back on, shows the logo
	 * screen and clears both bar progresses; an exception stops the remaining steps.
	 */
	public void initViewState() {
		try {
			initShowToastFlags();
			initLogoUI();
			initBottomBar();
		} catch (Exception e) {
			Logger.e(TAG, "initViewState::e==" + e);
		}
	}

	/**
	 * False after initShowToastFlags and true after any updateRealDuration call.
	 */
	private boolean updatedBottomBarDuration;

	private void initShowToastFlags() {
		showToastProgress = true;
		showToastSkipTail = true;
		showToastDpadUpDownSetting = true;
		showToastFail2Play1080P = true;
		updatedBottomBarDuration = false;
	}

	private void initBottomBar() {
		if (bottomBar != null) {
			bottomBar.setPlayProgress(0);
			bottomBar.setSecondProgress(0);
		}
	}

	/**
	 * Shows the logo screen with the title parsed as HTML on the UI thread; the white colour for
	 * multiscreen mode replaces the grey set just before it.
	 */
	public void initLogoUI() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				setVisibilityOfView(layoutLogo, View.VISIBLE);
				Logger.d(TAG, "initLogoUI title=" + PlayData.getTitle());
				txtLogoTitle.setText(Html.fromHtml(PlayData.getTitle()));
				txtLogoTitle.setTextColor(mActivity.getResources().getColor(R.color.color_929292));
				setVisibilityOfView(txtLogoTitle, View.VISIBLE);
				showGuide();
				if (mActivity != null && mActivity.isFromMultiscreenInteractive()) {
					txtLogoTitle.setTextColor(mActivity.getResources().getColor(R.color.white));
				}
				specialUI4Vip();
				specialUI4Serial();
			}
		});
	}
	
	/**
	 * nextInt(2) returns 0 or 1 and picks the same index in both guide arrays.
	 */
	private void showGuide(){
		int index = new Random().nextInt(2);
		Logger.d(TAG, "showGuide randow index:"+index);
		if (txvGuideTip != null) {
			txvGuideTip.setText(guideTips[index]);
		}
		if (imgGuide != null) {
			imgGuide.setBackgroundResource(guideDrawables[index]);
		}
	}

	/**
	 * Any missing link in the user info chain throws, which is caught, so the default logo
	 * background stays.
	 */
	private void specialUI4Vip() {
		try {
			if (InitData.getInstance(null).mUserInfor.results.is_vip) {
				if (layoutLogo != null) {
					layoutLogo.setBackgroundResource(R.drawable.player_logo_bg_vip);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void specialUI4Serial() {
		try {
			if (mActivity != null && mActivity.isFromSerial()) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike initLogoUI, sets the title as plain text, and an empty title leaves the current text
	 * as it is.
	 */
	public void updateLogoTitle() {
		if(mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (txtLogoTitle != null) {
						if (!TextUtils.isEmpty(PlayData.getTitle())) {
							txtLogoTitle.setText(PlayData.getTitle());
						}
					}
					
				}
			});
		}
	}

	/**
	 * For AirPlay starts, treats getStartPosition() as a fraction of the duration: 1800 s with
	 * 0.25 gives 1800 * 0.25 * 1000 = 450000 ms.
	 */
	private void airplayStartPlaySeek() {
		if( mActivity != null && mActivity.isFromAirplay() ) {
			if (mMediaPlayerDelegate != null) {
				int duration = 0;
				try {
					if( mMediaPlayerDelegate != null ) {
						// Player duration in milliseconds, rounded to seconds; a failure or a
						// duration of zero or less leaves without seeking.
						duration = Math.round(mMediaPlayerDelegate.getDuration() / 1000.0f);
					}
					
				} catch (Exception e) {
					duration = 0;
					e.printStackTrace();
				}

				if (duration <= 0) {
					return;
				}

				try {
					float pos = duration;
					int seq = (int) (pos * mActivity.getStartPosition() * 1000.0f);

					Logger.d(TAG, "isAirplaySeeked"
							 + ", mActivity.getStartPosition() = " + mActivity.getStartPosition()
							 + ", duration = " + duration + ", seekTo = " + seq);
					
					// Start points of 10 s or less are skipped, and playback starts from the
					// beginning.
					if(seq > 10000) {
						mMediaPlayerDelegate.seekTo(seq);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * For DMC starts, seeks to the listener's start position given in seconds: 95 gives 95000 ms;
	 * 1 s or less is skipped.
	 */
	private void dlnaStartPlaySeek() {
		if( mActivity != null && mActivity.isFromDmc() ) {
			int seek = 0;
			try {
				if(mediaListener != null) {
					seek = mediaListener.getStartedPosition() * 1000;
				}
				
				Logger.d(TAG, "OnCurrentPositionChangeListener dlnaStartPlaySeek seek to = " + seek);
				
				if( seek > 1000 ) {
					mMediaPlayerDelegate.seekTo(seek);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the loading and retry screens and the seek icons once the player finishes a seek.
	 */
	public void setStateSeekComplete() {
		Logger.d(TAG, "setStateSeekComplete");

		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);

		setIconState(ICON_NONE);

	}

	/**
	 * The player is restarted here only when a media listener is set; without one, playback after
	 * a seek is resumed elsewhere.
	 */
	@Override
	public void OnSeekCompleteListener() {
		Logger.d(TAG, "OnSeekCompleteListener");
		setStateSeekComplete();
		if (getMediaListener() != null) {
			mMediaPlayerDelegate.start();
		}
		if (getMediaListener() != null) {
			getMediaListener().onPlay();
		}
		if( mActivity != null ) {
			// Any pause ad goes away because playback continues after the seek.
			mActivity.dismissPauseAD();
		}
	}

	@Override
	public void OnVideoSizeChangedListener(int width, int height) {
		Logger.d(TAG, "OnVideoSizeChangedListener");

	}

	/**
	 * Reports a timeout only when playback has shown a position or at most 3 segments were
	 * downloaded: position 0 with 5 segments is ignored.
	 */
	@Override
	public void OnTimeoutListener() {
		Logger.d(TAG, "!!==!! OnTimeoutListener");

		if (mMediaPlayerDelegate != null && mHandler != null
				&& (currentPositionSeconds > 0 || downloadSegCount <= 3)) {
			try {
				if (mActivity != null)
					mActivity.setOnTimeoutCount(mActivity.getOnTimeoutCount() + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			endPlayCause = "onTimeout";
			endPlayInfo = "画面卡顿超时";
			endPlayStr = endPlayCause;
			// Remove-then-send coalesces timeouts into a single pending ON_TIME_OUT, sent before
			// the statistics so a failing statistics call cannot block it.
			mHandler.removeMessages(ON_TIME_OUT);
			mHandler.sendEmptyMessage(ON_TIME_OUT);
			try {
				String val = getPlayedDurationRange(playedDuration);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("vv_duration", val);
				map.put("model", android.os.Build.MODEL);
				map.put("brand", android.os.Build.BRAND);
				map.put("vid", (TextUtils.isEmpty(PlayData.getVid()) ? "null" : PlayData.getVid()));

				map.put("player_type", Profile_TVPlayer.getPlayerType());

				map.put("video_quality", PlayData.finalVideoQuality);

				YoukuTVBaseApplication.umengStat(mActivity, "PLAY_TIMEOUT_INFO1", map);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Main-video length in seconds without the merged pre-ad; 0 until updateRealDuration reads a
	 * positive duration from the player.
	 */
	int realDuration = 0;

	/**
	 * Called with the player position in milliseconds; it drives first-load UI, progress
	 * statistics, duration discovery, position messages, toasts, quality hints and media listener
	 * updates.
	 */
	@Override
	public void OnCurrentPositionChangeListener(int currentPosition) {
		Logger.d(
				TAG,
				"OnCurrentPositionChangeListener currentPosition=" + currentPosition + " seconds="
												+ (currentPosition / 1000) + " isRealVideoStart: " + isRealVideoStart
												+ " isFirstLoaded: " + isFirstLoaded + ", isAirplaySeeked = "
												+ isAirplaySeeked + " isComplete: " + isComplete);
		// After completion, late position ticks change nothing.
		if (isComplete == true){
		} else {
			// While a pre-ad is still playing outside multiscreen mode, the overlay is hidden and
			// the tick is otherwise ignored.
			if (mActivity != null && !mActivity.isFromMultiscreenInteractive() && VideoAdData.isHasPreAD() && mActivity != null && !mActivity.isAdPlayed) {
				setVisible(false);
				Logger.e(TAG, "preAd is playing and return!!");
			} else {
				// The start seeks run on the first positive tick, once the player can seek.
				if (currentPosition > 0 && isAirplaySeeked == false) {
					airplayStartPlaySeek();

					isAirplaySeeked = true;
				}
				
				if (currentPosition > 0 && isDlnaSeeked == false) {

					dlnaStartPlaySeek();

					isDlnaSeeked = true;
				}

				// The first positive tick of the real video removes the logo screen and fills in
				// the title.
				if (currentPosition > 0 && isRealVideoStart) {
					if (isFirstLoaded == false) {
						isFirstLoaded = true;
						setStateFirstLoaded();
					}
					if (realDuration > 0) {
						played = currentPosition / 1000.0f / realDuration;// 计算观看百分比
					}
				}

				if (currentPosition >= 1) {
					if (isRealVideoStart) {

						// Rounds to whole seconds: 1499 ms gives 1 and 1500 ms gives 2.
						currentPositionSeconds = Math.round(currentPosition / 1000.0f);

						updateRealDuration();

						if (mHandler != null) {
							// Only the newest position is kept in the queue, so a busy handler
							// handles one ON_CURRENT_POSITION_UPDATE, not a backlog.
							mHandler.removeMessages(ON_CURRENT_POSITION_UPDATE);
							Message msg = Message.obtain();
							msg.what = ON_CURRENT_POSITION_UPDATE;
							msg.arg1 = currentPosition;
							mHandler.sendMessage(msg);
						}

						// With the pre-ad merged into the timeline, the history seek is also tried
						// from here; seekToPlayHistory checks the progress limits itself.
						if (YoukuTVPlayerActivity.switch_Confluence && VideoAdData.isHasPreAD()) {
							seekToPlayHistory();
						}

						// Both toasts have one-shot flags, so calling them on each tick shows each
						// at most once per video.
						if(!mActivity.isFromMultiscreenInteractive()) {
							toastProgress();
							toastDpadUpDownSetting();
						}
						
						try {
							if(mActivity != null && mActivity.isFromMultiscreenInteractive()) {
								setStatePlay();
								mActivity.resizeMediaPlayer(Profile_TVPlayer.getAspectRatio());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Each tick adds to the play-time counter; once the helper allows an
						// upgrade, the up-quality tip is offered.
						if (isVideoCanSwitchQuality()) {
							Util4SwitchQuality.playTime++;
							if (Util4SwitchQuality.canSwitchQuality()
									&& Util4SwitchQuality.canUpQuality()) {
								showTipsSwitchQuality(YoukuTVBaseApplication.getStr(R.string.player_tip_up_quality),Util4SwitchQuality.getRecommendUpVideoLevel(),Util4SwitchQuality.SwitchType.UP);
							}
						}

						long now = System.currentTimeMillis();

						// Back-dating the start by the first position means that joining at 12000
						// ms at time T sets the start to T - 12000; the result is wall-clock time,
						// so pauses and stalls count too.
						if (currentPosition > 0 && beginPlayCurrentTimeMillis == 0)
							beginPlayCurrentTimeMillis = now - currentPosition;

						if (beginPlayCurrentTimeMillis > 0)
							atlastPlayCurrentTimeMillis = now;

						if (beginPlayCurrentTimeMillis > 0 && atlastPlayCurrentTimeMillis > 0)
							playedDuration = (atlastPlayCurrentTimeMillis - beginPlayCurrentTimeMillis) / 1000.0f;

					}
					// The media listener gets one update per distinct rounded second.
					if (mediaListener != null && isRealVideoStart) {
						int seconds = Math.round(currentPosition / 1000.0f);
						if (seconds != prevSeconds) {
							if (seconds % 1 == 0)
								mediaListener.onPositionChange(seconds);

							// With the wrap at 30, onPlayStart fires on the 1st, 3rd, 31st, 33rd,
							// 61st and so on new second.
							this.playedSeconds++;
							if (playedSeconds == 30) {
								playedSeconds = 0;
							}
							if (playedSeconds == 1 || playedSeconds == 3) {
								mediaListener.onPlayStart();
							}

						}
						prevSeconds = seconds;
					}
				}
			}
		}
	}

	/**
	 * Ignored while a D-pad seek is active, so the bar shows the position being sought, not the
	 * player's.
	 */
	public void updatePosition(int progress) {
		if (!seekState.isSeeking() ) {
			PlayData.setProgress(progress);
			try {
				bottomBar.setPlayProgress(progress);
			} catch (Exception e) {
				Logger.e(TAG, "updatePosition:::"+e);
			}
		}
	}

	/**
	 * Converts buffered seconds to milliseconds, clamps them to 0 through the duration, and moves
	 * the secondary bar only when it is ahead of the play position.
	 */
	public void updateBuffSeconds(final int buffSeconds) {
		if(mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (bottomBar != null) {
						int bs = buffSeconds * 1000;

						if (bs < 0)
							bs = 0;
						if (bs > PlayData.getDuration())
							bs = PlayData.getDuration();

						if (bs > PlayData.getProgress()) {
							bottomBar.setSecondProgress(bs);
						}
					}
				}
			});
		}
	}

	/**
	 * Cancels a loading spinner that has not shown yet; if the exit dialog is open, the freshly
	 * loaded video is paused and doPause makes cancelling the dialog resume it.
	 */
	@Override
	public void onLoadedListener() {
		if (mHandler != null) {
			mHandler.removeCallbacks(showStateLoading);
		}
		Logger.d(TAG, "### onLoadedListener :   isRealVideoStart:" + isRealVideoStart);

		this.setStateLoaded();
		if (dialogExit != null && dialogExit.isShowing() == true) {
			doPause = true;
			mMediaPlayerDelegate.pause();// 退出对话框出现时暂停播放
			Logger.d(TAG, "播放器加载完成时如果退出对话框出现，则暂停播放");

		}
		/* 看清晰度 */
		if (isVideoCanSwitchQuality()) {
			// A finished load resets the stall counter that decides whether to suggest a lower
			// quality.
			Util4SwitchQuality.loadingTime =0;
			Logger.d(TAG, "onLoadedListener reset loadingTime");
		}
	}

	/**
	 * The spinner waits 500 ms, so a stall that ends sooner never shows it, because
	 * onLoadedListener removes the pending runnable.
	 */
	@Override
	public void onLoadingListener() {
		Logger.d(TAG, "onLoadingListener");
		if (mHandler != null) {
			mHandler.postDelayed(showStateLoading, 500);
		}

			// Stalls count once per 5000 ms window: loads at 0, 2 and 6 s give a count of 2.
			if (beginLoadingCurrentTimeMillis == 0)
			{
				beginLoadingCurrentTimeMillis = System.currentTimeMillis();
				loadingCount++;
			}
			else if( System.currentTimeMillis() - beginLoadingCurrentTimeMillis > 5000){
				beginLoadingCurrentTimeMillis = System.currentTimeMillis();
				loadingCount++;
			}
				
			Logger.d(TAG, "!!!--### loadingCount:" + loadingCount);
		/* 切换清晰度 */
		if (isVideoCanSwitchQuality()) {
			if (Util4SwitchQuality.canSwitchQuality()) {
				Util4SwitchQuality.loadingTime++;
				Logger.d(TAG, "onLoadingListener loadingTime=" + Util4SwitchQuality.loadingTime);
				if (Util4SwitchQuality.canDownQuality()) {
					Logger.d(TAG, "downQuality");
					showTipsSwitchQuality(YoukuTVBaseApplication.getStr(R.string.player_tip_down_quality),Util4SwitchQuality.getRecommendDownVideoLevel(),Util4SwitchQuality.SwitchType.DOWN);
				}
			}
		}
	}
	/** 看清晰度 */
	private boolean isVideoCanSwitchQuality() {
		return mActivity != null && !mActivity.isFromMultiscreenInteractive() 
				&& !mActivity.isFromSerial() && !mActivity.isFromUGC();
	}

	Runnable showStateLoading = new Runnable() {
		@Override
		public void run() {
			setStateLoading();
		}
	};

	/**
	 * Shows the spinner and clears the seek icons; it runs from the delayed showStateLoading
	 * runnable.
	 */
	public void setStateLoading() {

		Logger.d(TAG, "setStateLoading");

		setIconState(ICON_NONE);
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.VISIBLE);
	}

	/**
	 * Removes the pending spinner before hiding it, so a late runnable cannot show it again.
	 */
	public void setStateLoaded() {
		Logger.d(TAG, "setStateLoaded");
		if (mHandler != null && showStateLoading != null) {
			mHandler.removeCallbacks(showStateLoading);
		}
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
	}

	/**
	 * Also sets isFirstLoaded itself, so it stays true when called from outside the position
	 * callback.
	 */
	public void setStateFirstLoaded() {
		if(mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						isFirstLoaded = true;
						if (txtVideoTitle != null) {
							// With debug mode on, TVAdapter.sDebuggable adds PlayData.debugTitle
							// to the title.
							txtVideoTitle.setText(createVideoTitle(TVAdapter.sDebuggable));
						}
						if (mActivity != null && mActivity.needShowWatermark()) {
							showWatermark();
						} else {
							hideWatermark();
						}
						setVisibilityOfView(layoutLogo, View.GONE);
						Logger.d(TAG, "!!==!! setStateFirstLoaded");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		}
	}

	public void setStateRetry() {
		Logger.d(TAG, "setStateRetry");

		setVisibilityOfView(layoutRetry, View.VISIBLE);
		setIconState(ICON_NONE);

		setVisibilityOfView(layoutLogo, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
	}

	public void setStatePlay() {
		Logger.d(TAG, "setStatePlay");
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
		setVisibilityOfView(layoutLogo, View.GONE);
		setIconState(ICON_NONE);
	}
	
	/**
	 * Shows the pause icon and, unless asked not to, the bottom bar with its hide timer.
	 */
	public void setStatePause(boolean showBottomBar){
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
		setVisibilityOfView(layoutLogo, View.GONE);
		Logger.d(TAG, "setStatePause  ICON_PAUSE=" + ICON_PAUSE);
		setIconState(ICON_PAUSE);
		if (showBottomBar) {
			showBottomBar();
		}
	}
	
	public void setStatePause() {
		setStatePause( true);
	}

	/**
	 * The seek states show their direction icon and the bar, so the user sees the position move
	 * while holding the key.
	 */
	public void setStateBack() {
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
		setVisibilityOfView(layoutLogo, View.GONE);
		setIconState(ICON_BACKWARD);
		showBottomBar();
	}

	public void setStateForward() {
		Logger.d(TAG, "setStateForward");
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
		setVisibilityOfView(layoutLogo, View.GONE);
		setIconState(ICON_FORWARD);
		showBottomBar();
	}

	@Override
	public void onUp() {
		Logger.d(TAG, "onUp");
	}

	@Override
	public void onDown() {
		Logger.d(TAG, "onDown");
	}

	@Override
	public void onFavor() {
		Logger.d(TAG, "onFavor");
	}

	@Override
	public void onUnFavor() {
		Logger.d(TAG, "onUnFavor");
	}

	@Override
	public void newVideo() {
		Logger.d(TAG, "newVideo");
	}

	@Override
	public void onVideoChange() {
		Logger.d(TAG, "onVideoChange");
	}

	@Override
	public void onVideoInfoGetting() {
		Logger.d(TAG, "onVideoInfoGetting");
	}

	@Override
	public void onVideoInfoGetted() {
		Logger.d(TAG, "onVideoInfoGetted");
	}

	@Override
	public void onVideoInfoGetFail(boolean needRetry) {
		Logger.d(TAG, "onVideoInfoGetFail");

	}

	/**
	 * Shows or hides the whole overlay on the UI thread; the position callback uses it to hide the
	 * overlay during a pre-ad.
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					containerView.setVisibility(View.VISIBLE);
				}
			});
		} else {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					containerView.setVisibility(View.GONE);
				}
			});
		}
	}

	public void setStateExit() {
		this.setStateIdle();
	}

	/**
	 * Hides every overlay part, including the related strip and the bar, and clears the icons.
	 */
	private void setStateIdle() {
		this.hideRelated();
		this.hideBottomBar();
		setVisibilityOfView(layoutRetry, View.GONE);
		setVisibilityOfView(layoutLoading, View.GONE);
		setVisibilityOfView(layoutLogo, View.GONE);

		setIconState(ICON_NONE);
	}

	/**
	 * On the UI thread, applies the state only when it differs from the current one; if the icon
	 * group is gone (for example after destroy), the state is not recorded either.
	 */
	private void setIconState(final int state) {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (state != iconState && layoutPauseForwardBackward != null) {
					iconState = state;

					switch (iconState) {
					case ICON_NONE:
						setVisibilityOfView(layoutPauseForwardBackward, View.GONE);
						break;
					case ICON_BACKWARD:
						setVisibilityOfView(layoutOnClickPlay, View.GONE);
						setVisibilityOfView(layoutOnClickPause, View.GONE);

						setVisibilityOfView(layoutPause, View.GONE);
						setVisibilityOfView(layoutForward, View.GONE);
						setVisibilityOfView(layoutBackward, View.VISIBLE);

						setVisibilityOfView(layoutPauseForwardBackward, View.VISIBLE);
						break;
					case ICON_PAUSE:
						setVisibilityOfView(layoutOnClickPlay, View.GONE);
						setVisibilityOfView(layoutOnClickPause, View.GONE);

						setVisibilityOfView(layoutPause, View.VISIBLE);
						setVisibilityOfView(layoutForward, View.GONE);
						setVisibilityOfView(layoutBackward, View.GONE);

						setVisibilityOfView(layoutPauseForwardBackward, View.VISIBLE);
						break;
					case ICON_FORWARD:
						setVisibilityOfView(layoutOnClickPlay, View.GONE);
						setVisibilityOfView(layoutOnClickPause, View.GONE);

						setVisibilityOfView(layoutPause, View.GONE);
						setVisibilityOfView(layoutForward, View.VISIBLE);
						setVisibilityOfView(layoutBackward, View.GONE);

						setVisibilityOfView(layoutPauseForwardBackward, View.VISIBLE);
						break;
					case ICON_CLICK_PAUSE:
						setVisibilityOfView(layoutPause, View.GONE);
						setVisibilityOfView(layoutForward, View.GONE);
						setVisibilityOfView(layoutBackward, View.GONE);

						setVisibilityOfView(layoutOnClickPlay, View.GONE);
						setVisibilityOfView(layoutOnClickPause, View.VISIBLE);

						setVisibilityOfView(layoutPauseForwardBackward, View.VISIBLE);
						break;
					case ICON_CLICK_PLAY:
						setVisibilityOfView(layoutPause, View.GONE);
						setVisibilityOfView(layoutForward, View.GONE);
						setVisibilityOfView(layoutBackward, View.GONE);

						setVisibilityOfView(layoutOnClickPlay, View.VISIBLE);
						setVisibilityOfView(layoutOnClickPause, View.GONE);

						setVisibilityOfView(layoutPauseForwardBackward, View.VISIBLE);
						break;
					// Unlike the other states, this hides only the click-pause icon and leaves the
					// group container as it was.
					case ICON_NONE_CLICK_PAUSE:
						setVisibilityOfView(layoutOnClickPause, View.GONE);
						break;
					default:
						break;
					}
				}
			}
		});
	}

	/**
	 * Compares the visibility at call time and posts the change with its animation to the UI
	 * thread; returns true when a change was posted and false for a null view or no change.
	 */
	protected boolean setVisibilityOfView(final View view, final int visibility) {
		if (view != null && view.getVisibility() != visibility) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					view.setVisibility(visibility);

					startAnimation(view, visibility);
				}
			});
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置动画
	 */
	protected void startAnimation(final View view, final int visibility) {
		if (view != null && ManagerAnim != null) {
			switch (visibility) {
			case View.VISIBLE:
				if (view == layoutVideoInfo) {
					view.startAnimation(ManagerAnim.getAnimShowTitleBar());
				} else if (view == layoutLoading) {
					view.startAnimation(ManagerAnim.getAnimShowLoading());
				} else if (view == layoutRelated) {
					view.startAnimation(ManagerAnim.getAnimShowRelated());
				} else if (view == layoutBottomBar) {
					view.startAnimation(ManagerAnim.getAnimShowRelated());
				}
				break;
			case View.INVISIBLE:
			case View.GONE: {
				if (view == layoutVideoInfo) {
					view.startAnimation(ManagerAnim.getAnimHideTitleBar());
				} else if (view == layoutLoading) {
					view.startAnimation(ManagerAnim.getAnimHideLoading());
				} else if (view == layoutRelated) {
					view.startAnimation(ManagerAnim.getAnimHideRelated());
				} else if (view == layoutBottomBar) {
					view.startAnimation(ManagerAnim.getAnimHideRelated());
				}
			}

			default:
				break;
			}
		}
	}

	/**
	 * Hides the logo screen on the UI thread.
	 */
	public void setLogoVisibility() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setVisibilityOfView(layoutLogo, View.GONE);

			}
		});
	}

	private boolean isViewVisible(View view) {
		return view!=null && view.getVisibility() == View.VISIBLE;
	}

	public void setShowToastProgress(boolean showToastProgress) {
		this.showToastProgress = showToastProgress;
	}
	
	/**
	 * Outside serial mode, schedules the menu-key hint 8 s later, once per video and only while
	 * the stored show count is below 2, so it appears on at most two videos.
	 */
	private void toastDpadUpDownSetting() {
		if (mActivity != null && mActivity.isFromSerial()) {
			
		} else {
			try {
				if (showToastDpadUpDownSetting) {
					showToastDpadUpDownSetting = false;
					int showToastDpadUpDownSettingCount = YoukuTVBaseApplication.getPreferenceInt("ShowDpadUpDownSettingCount", 0);
					if (showToastDpadUpDownSettingCount < 2) {
							showToastDpadUpDownSettingCount = showToastDpadUpDownSettingCount + 1;
							YoukuTVBaseApplication.putPreferenceInt("ShowDpadUpDownSettingCount", showToastDpadUpDownSettingCount);
							
							try {
								if (mHandler != null) {
									mHandler.postDelayed(new Runnable() {
										public void run() {
											try {
												String tips = "按“菜单键”可以使用更多功能";
												showToast(tips);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
	
									}, 8000L);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the resume hint once per video from the saved history point in seconds and the
	 * duration in ms converted to seconds, and sets the play-again flag.
	 */
	public void toastProgress() {
		if (mActivity == null || !mActivity.isFromSerial()) {
			if (showToastProgress) {
				Logger.d(TAG, "toastProgress");
				showToastProgress = false;
	
				try {
					Logger.d(TAG, "PlayData.getProgress()" + PlayData.getProgress());
					Logger.d(TAG, "PlayHistory().getPoint()" + PlayData.getPlayHistory().getPoint());
					Logger.d(TAG, "PlayData.getHeadPoint()" + PlayData.getHeadPoint());
					Logger.d(TAG, "PlayData.getDuration()" + PlayData.getDuration());
				} catch (Exception e) {
					e.printStackTrace();
				}
	
				int point = PlayData.getPlayHistory().getPoint();
				
				int duration = PlayData.getDuration() / 1000;
				// A finished video starts over: with a duration of 1800 s, a point of 1780 (within
				// 30 s) or 1900 (past the end) resets the point to 0 and sets play-again.
				if (duration > 0 && point > 0 && (point > duration || Math.abs(duration - point) <= 30)) {
					// 已观看完的视频从头开始播放
					PlayData.setPlayAgain(true);
					point = 0;
				} else {
					PlayData.setPlayAgain(false);
				}
				
				String tips = "";
				// Point 0 without replay shows the first-play hint only for one device product ID;
				// a replay shows the play-again hint; otherwise the hint names the saved time.
				if (point == 0) {
					if(!PlayData.isPlayAgain()) {
						if (TVAdapter.isPid(mActivity, R.string.pid_lenovo)) {// 联想盒子
							tips = mActivity.getString(R.string.player_tip_play_first);
						}
					} else {
						tips = mActivity.getString(R.string.player_tip_play_again);
					}
				} else {
					tips = mActivity.getString(R.string.player_tip_lasttime) + YoukuUtil.formatDuration(point)
							+ mActivity.getString(R.string.player_tip_continue_to_play);
				}
				
				// With head and tail skipping on, a start before the head point replaces the hint
				// with the skip-head message.
				if (Profile_TVPlayer.isSkipHeadAndTail()) {
					if(point < PlayData.getHeadPoint()) {
						tips = mActivity.getString(R.string.player_tip_skip_head);
					}
				}
	
				Logger.d(TAG, "toastProgress tips=" + tips);
				if (!TextUtils.isEmpty(tips)) {
					showToast(tips);
				}
			}
		}
	}

	public void toastSkipTail() {
		if (showToastSkipTail) {
			String tips = YoukuTVBaseApplication.getStr(R.string.player_tip_skip_tail);
			showToast(tips);
			showToastSkipTail = false;
			Logger.d(TAG, "toastSkipTail");
		}
	}

	/**
	 * Names the quality actually chosen, read from PlayData.finalFormatAndUrl, once per video.
	 */
	public void toastFail2Play1080P() {
		if (showToastFail2Play1080P) {
			showToastFail2Play1080P = false;
			int finalVideoLevel = PlayData.finalFormatAndUrl.videoFormat.videoLevel;
			String tips = YoukuTVBaseApplication.getStr(R.string.player_tip_fail_to_play_1080P)
					+ Utils_TVPlayer.levelToQualityCh(finalVideoLevel) + "播放";
			showToast(tips);
			Logger.d(TAG, "toastFail2Play1080P");
		}
	}

	public void showToast(String tips) {
		showToast(tips, Toast.LENGTH_LONG);
	}
	
	/**
	 * Inflates the custom toast layout and places it centred horizontally, 300 px from the top.
	 */
	public void showToast(String tips, int toastDuration) {
		View toastRoot = mActivity.getLayoutInflater().inflate(R.layout.player_toast, null);

		((TextView) toastRoot.findViewById(R.id.toastText)).setText(tips);

		Toast toast = new Toast(mActivity);
		toast.setDuration(toastDuration);
		toast.setView(toastRoot);
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 300);
		toast.show();
	}
	
	public void showWatermark() {
		setVisibilityOfView(findViewById(R.id.layout_watermark), View.VISIBLE);
	}
	
	/**
	 * INVISIBLE, not GONE, so the watermark keeps its space in the layout.
	 */
	public void hideWatermark() {
		setVisibilityOfView(findViewById(R.id.layout_watermark), View.INVISIBLE);
	}

	/**
	 * Shows the quality tip only if the suggested level is not -1 and not above the video's top
	 * level; UP needs a level above the current one, DOWN one below it, and other types pass. With
	 * current 2, suggesting 3 works for UP but not for DOWN.
	 */
	public void showTipsSwitchQuality(final String textDescription, int recommendVideoLevel,Util4SwitchQuality.SwitchType type) {
		final int recommendVideoLevel4Show = recommendVideoLevel;
		int topVideoLevel = PlayData.getTopVideoLevel4CurVideo();
		final int topVideoLevel4Show = topVideoLevel;
		Logger.d(TAG, "showSwitchQualityTips recommendVideoLevel=" + recommendVideoLevel4Show +" topVideoLevel="+topVideoLevel4Show);
		if (recommendVideoLevel4Show != -1 && recommendVideoLevel4Show <= topVideoLevel4Show) {
			int curVideoLevel = PlayData.getCurVideoLevel();
			Logger.d(TAG, "showSwitchQualityTips curVideoLevel="+curVideoLevel);
			if (type == Util4SwitchQuality.SwitchType.UP ? recommendVideoLevel4Show > curVideoLevel
					: (type != Util4SwitchQuality.SwitchType.DOWN || recommendVideoLevel4Show < curVideoLevel)) {
				if (mActivity != null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (txvTipsSwitchQuality != null) {
								// The helper is told the tip was shown before the text is set,
								// then the tip hides after Util4SwitchQuality.displayTime ms.
								Util4SwitchQuality.tipAgain();
								txvTipsSwitchQuality.setText(createStyleSwitchQualityTips(textDescription));
								setVisibilityOfView(layoutTipsSwitchQuality,View.VISIBLE);
								if (mHandler != null) {
									mHandler.removeCallbacks(rHideTipsSwitchQuality);
									mHandler.postDelayed(rHideTipsSwitchQuality,Util4SwitchQuality.displayTime);
								}
							}
						}
					});
					// The statistics event is sent when the check passes, even if the tip view is
					// missing.
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("type", "提示");
					YoukuTVBaseApplication.umengStat(mActivity,"SWITCH_QUALITY_TIPS",map);
				}
			}
		}
	}

	/**
	 * CommUtil styles the confirm word in light blue; if styleString occurs in the text, that
	 * range gets the same colour.
	 */
	private SpannableString createStyleSwitchQualityTips(String textDescription) {
		SpannableString ss =CommUtil.createStyleTitle(textDescription,"确定",R.color.color_3096ec);//style:浅蓝色
		String styleString = "优酷路由宝";
		int styleStartPosition = textDescription.indexOf(styleString);
		if(styleStartPosition!=-1){
			int styleEndPosition = styleStartPosition+styleString.length();
			ss.setSpan(new ForegroundColorSpan(
					YoukuTVBaseApplication.mContext.getResources().getColor(R.color.color_3096ec)), styleStartPosition, styleEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	private Runnable rHideTipsSwitchQuality = new Runnable() {
		@Override
		public void run() {
			setVisibilityOfView(layoutTipsSwitchQuality, View.INVISIBLE);
		}
	};

	/**
	 * Returns true to consume the key. While the spinner is up, OK is swallowed unless the related
	 * strip or quality tip is showing, because those need it.
	 */
	public boolean ownDispatchKeyEvent(KeyEvent event) {
		Logger.d(TAG, "dispatch event.getKeyCode():" +event.getKeyCode());

		if (isViewVisible(layoutLoading) && !isViewVisible(layoutRelated) && !isViewVisible(layoutTipsSwitchQuality)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
			return true;
		}
		Logger.d(TAG, "dispatch event.getAction()  " + event.getAction());

		// 240 is the default when no focus listener is set: low nibble 0 and high nibble 0xF0,
		// which passes the key on.
		int showWindow = 240;

		if (isViewVisible(layoutRelated)) {// keep the related list from auto-hiding
			lastInteractTime = System.currentTimeMillis();
		}

		// While a D-pad seek is active, any event with repeat count 0 (the key-up or a new press)
		// ends it, clears the icons and lets the bar finish.
		if (seekState != null && seekState.stopSeeking(event)) {
			Logger.d(TAG, "stopSeeking内");
			setIconState(ICON_NONE);
			if (bottomBar != null) {
				bottomBar.onKeyUp();
			}
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Multiscreen and live modes pass every key on, before any speed counting or fragment
			// handling.
			if(mActivity.isFromMultiscreenInteractive() || mActivity.isLive()) {
				Logger.d(TAG,"FromMultiscreenInteractive||isLive");
				return false;
			}
			curKeycode = event.getKeyCode();
			Logger.d(TAG, "showSpeed ownDispatchKeyEvent curKeycode=" + curKeycode);
			checkKeycode2ShowSpeed();
			if (mFocusMoveListener != null) {
				showWindow = mFocusMoveListener.OnKeyEvent(event.getKeyCode(), event);
			}

			Logger.d(TAG, "dispatchKeyEvent showWindow=" + showWindow);

			// The fragment's code: low nibble 5 opens the strip, 6 closes it; otherwise a high
			// nibble of 0xF0 passes the key on and anything else consumes it. For example 0xF5
			// (245) opens the strip and the key is consumed.
			switch (showWindow & 0xf) {
			case 5:// show related
				YoukuTVBaseApplication.umengStat(mActivity,"SHOW_RELATED",""+event.getKeyCode());
				hideBottomBar();
				showRelated();
				break;
			case 6:// hide related
				YoukuTVBaseApplication.umengStat(mActivity,"HIDE_RELATED",""+event.getKeyCode());
				hideRelated();
				break;
			default:
				if ((showWindow & 0xf0) == 240) {
					Logger.d("dispatchKeyEvent", "====dispatchKeyEvent====");
					return false;
				}
				break;
			}
			return true;
		}

		return false;
	}

	/**
	 * Left and right are swallowed while the related strip is visible; in live mode left, right
	 * and OK are consumed without action; an exception returns false.
	 */
	public boolean ownKeyDown(int keyCode, KeyEvent event) {
		Logger.d(TAG, "onKeyDown keyCode:" + keyCode);
		if (isViewVisible(layoutRelated) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			return true;
		}
		try {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				keyDown_DPAD_UP(event);
			}
				return true;

			case KeyEvent.KEYCODE_DPAD_LEFT: {
				if(mActivity.isLive()) {
					return true;
				}
				keyDown_DPAD_LEFT(event);
				return true;
			}
			case KeyEvent.KEYCODE_DPAD_RIGHT: {
				if(mActivity.isLive()) {
					return true;
				}
				keyDown_DPAD_RIGHT(event);
				return true;
			}
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER: {
				if(mActivity.isLive()) {
					return true;
				}
				return keyDown_OK(event);
			}
			case KeyEvent.KEYCODE_BACK:
				keyDown_BACK(event);
				return true;
			case KeyEvent.KEYCODE_MENU:
				keyDown_MENU(event);
				return true;
			}
		} catch (Exception e) {
			Logger.e(TAG, "onKeyDown e=" + e);
		}
		return false;
	}

	/**
	 * Key-ups are consumed only while the related strip is visible, so they do not reach the
	 * activity.
	 */
	public boolean ownKeyUp(int keyCode, KeyEvent event) {
		if (isViewVisible(layoutRelated)) {
			return true; 
		} else{
			return false;
		}
	}

	//-------------------------------------------------------
	// onKeyHandler
	//-------------------------------------------------------

	private void keyDown_DPAD_UP(KeyEvent event) {
		if (!isBottomBar()) {
			hideRelated();
			showBottomBar();
			if (event != null) {
				try {
					YoukuTVBaseApplication.umengStat(mActivity,"SHOW_PLAYCONTROL",""+event.getKeyCode());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			hideBottomBar();
			if (event != null) {
				try {
					YoukuTVBaseApplication.umengStat(mActivity,"HIDE_PLAYCONTROL",""+event.getKeyCode());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Once speed display is off, five up presses in a row turn it on: up ×4, left, up gives a
	 * count of 1, not 5.
	 */
	private void checkKeycode2ShowSpeed() {
		Logger.d(TAG, "checkKeycode2ShowSpeed isShowSpeed=" + mActivity.isShowSpeed());
		if (!mActivity.isShowSpeed()) {
			Logger.d(TAG, "checkKeycode2ShowSpeed curKeycode=" + curKeycode);
			if (KeyEvent.KEYCODE_DPAD_UP == curKeycode) {
				continuousTimesOnKeycodeDpadUp ++;
			} else {
				continuousTimesOnKeycodeDpadUp = 0;
			}
			Logger.d(TAG, "checkKeycode2ShowSpeed continuousTimesOnKeycodeDpadUp=" + continuousTimesOnKeycodeDpadUp);
			if (MAX_KEY_DPAD_TIMES_TO_SHOW_NETWORK_SPEED == continuousTimesOnKeycodeDpadUp) {
				if (mActivity != null) {
					mActivity.setShowSpeed(true);
				}
			}
		}
	}
	
	/**
	 * Divides the value by 8 with integer division and labels it KB/S: 800 shows as 100KB/S.
	 */
	public void showSpeed(int currentSpeed){
		Logger.d(TAG, "showSpeed 可以显示网速了~~~ currentSpeed="+currentSpeed);
		try{
			TextView txvShowSpeed = (TextView) containerView.findViewById(R.id.txv_show_speed);
			if (txvShowSpeed != null) {
				setVisibilityOfView(txvShowSpeed, View.VISIBLE);
				String tips = currentSpeed/8 +"KB/S";
				txvShowSpeed.setText(tips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d(TAG, "showSpeed e="+e);
		}
	}

	/**
	 * While playing, shows the click-to-pause icon; then toggles the bar, giving the seek bar a 30
	 * px height when it opens.
	 */
	private void clickScreen() {
		try {
			if (mMediaPlayerDelegate != null && mMediaPlayerDelegate.isPlaying()) {
				setIconState(ICON_CLICK_PAUSE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!isBottomBar()) {
			hideRelated();
			showBottomBar();
			try {
				SeekBar sb = (SeekBar) mActivity.findViewById(R.id.seekBar_progress);
				if (sb != null) {
					android.view.ViewGroup.LayoutParams lp = sb.getLayoutParams();
					lp.height = 30;
					sb.setLayoutParams(lp);
					sb.setMinimumHeight(30);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			hideBottomBar();
			setIconState(ICON_NONE_CLICK_PAUSE);
		}
	}

	/**
	 * Pausing from the icon swaps to the play icon, keeps the bar up, and asks the activity for a
	 * pause ad; clickIconPlay does the reverse.
	 */
	private void clickIconPause() {
		try {
			if (mMediaPlayerDelegate != null) {
				mMediaPlayerDelegate.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		showBottomBar();
		setIconState(ICON_CLICK_PLAY);
		if( mActivity != null ) {
			mActivity.getPauseAD();
		}
	}

	private void clickIconPlay() {
		try {
			if (mMediaPlayerDelegate != null) {
				mMediaPlayerDelegate.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		showBottomBar();
		setIconState(ICON_CLICK_PAUSE);
		if( mActivity != null ) {
			mActivity.dismissPauseAD();
		}
	}

	/**
	 * Only the first direction key is recorded until the seek ends; the player is paused while
	 * seeking and the bar moves the position.
	 */
	private void keyDown_DPAD_LEFT(KeyEvent event) {
		seekState.setState(KeyEvent.KEYCODE_DPAD_LEFT);

		setStateBack();
		bottomBar.onPressDPadLeft();


		if (mMediaPlayerDelegate.isPlaying()) {
			
			mMediaPlayerDelegate.pause();
			Logger.d(TAG, "KEYCODE_DPAD_RIGHT --------------PLAYER_PAUSE");
		}

		lastInteractTime = System.currentTimeMillis();
	}

	private void keyDown_DPAD_RIGHT(KeyEvent event) {
		seekState.setState(KeyEvent.KEYCODE_DPAD_RIGHT);

		setStateForward();
		bottomBar.onPressDPadRight();

		if (mMediaPlayerDelegate.isPlaying()) {
			mMediaPlayerDelegate.pause();
			Logger.d(TAG, "KEYCODE_DPAD_RIGHT --------------PLAYER_PAUSE");
		}

		lastInteractTime = System.currentTimeMillis();
	}

	/**
	 * If the title area is up, Back only closes the overlays; otherwise it pauses (marking
	 * doPause) and opens the exit dialog.
	 */
	private void keyDown_BACK(KeyEvent event) {
		if (isViewVisible(layoutVideoInfo)) {
			hideBottomBar();
			hideRelated();
		} else {
			Logger.d(TAG, "KeyEvent.KEYCODE_BACK:::play.isPlaying()===" + mMediaPlayerDelegate.isPlaying());
			if (mMediaPlayerDelegate.isPlaying()) {
				mMediaPlayerDelegate.pause();
				doPause = true;
			}
			this.showExit();
			if (event != null) {
				YoukuTVBaseApplication.umengStat(mActivity,"SHOW_EXIT_PLAY_DIALOG",""+event.getKeyCode());
			}
		}
	}

	/**
	 * The settings dialog is built once and reused; its dismiss brings back the pause ad hidden
	 * here before it is shown.
	 */
	private void keyDown_MENU(KeyEvent event) {
		if (dialogSetting == null) {
			dialogSetting = this.createPlayerSettingDialog();
			dialogSetting.setOwnerActivity(mActivity);
			dialogSetting.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					showPauseAD();
				}
			});
		}
		hideBottomBar();
		hideRelated();
		hidePauseAD();
		
		dialogSetting.show();
		try {
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("类型", "开启设置面板");
			YoukuTVBaseApplication.umengStat(mActivity,"PLAY_SETTING",map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * OK acts only while the quality tip is visible: it cancels the timed hide, hides the tip,
	 * switches quality and clears the speed samples.
	 */
	private boolean keyDown_OK(KeyEvent event) {
		boolean result = false;
		if (isViewVisible(layoutTipsSwitchQuality)) {
			if (mHandler != null) {
				mHandler.removeCallbacks(rHideTipsSwitchQuality);
			}
			setVisibilityOfView(layoutTipsSwitchQuality, View.INVISIBLE);
			changeQuality();
			Util4SwitchQuality.clearSpeedRecords();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("type", "切换");
			YoukuTVBaseApplication.umengStat(mActivity,"SWITCH_QUALITY_TIPS",map);
			result = true;
		}
		return result;
	}

	/**
	 * 切换清晰度
	 */
	private void changeQuality() {
		int rVideoLevel = Util4SwitchQuality.recommendVideoLevel;
		PlayData.setVideoFormat(new VideoFormat(PlayData.getVideoFormat().videoType, rVideoLevel));
		PlayData.setSpecialLevel(-1);
		if (!ConfigSwitchQuality.switchSingleOnly) {
			YoukuTVBaseApplication.putPreferenceString(Settings.QUALITY, Utils_TVPlayer.levelToQuality(rVideoLevel));
		}
		if (mHandler != null) {
			mHandler.removeMessages(CHANGE_QUALITY);
			mHandler.sendEmptyMessage(CHANGE_QUALITY);
		}
	}

	private void showPauseAD() {
		if( mActivity != null ) {
			mActivity.showPauseAD();
		}
	}
	
	private void hidePauseAD() {
		if( mActivity != null ) {
			mActivity.hidePauseAD();
		} 
	}

	
	/**
	 * Override point for the settings dialog; configuration is null unless setConfiguration was
	 * called.
	 */
	public PlayerSettingDialog createPlayerSettingDialog() {
		return new PlayerSettingDialog(mActivity, R.style.YoukuTVDialog, mHandler, configuration);
	}

	public PlayerSettingDialog dialogSetting;

	/**
	 * Drops views, then listeners and handler, then dismisses dialogs and clears helpers.
	 */
	public void destroy() {
		Logger.d(TAG, "destroy()");
		clearViews();
		clearListener();
		clearObject();
	}

	private void clearViews() {
		layoutVideoInfo = null;
		layoutLogo = null;
		layoutRetry = null;
		layoutLoading = null;
		layoutPauseForwardBackward = null;
		layoutPause = null;
		layoutForward = null;
		layoutBackward = null;
		layoutBottomBar = null;
	}

	private void clearListener() {
		bottomBarObserver = null;
		mFocusMoveListener = null;
		mHandler = null;
	}

	private void clearObject() {
		if (bottomBar != null) {
			bottomBar.clear();
			bottomBar = null;
		}
		if(dialogExit != null){
			dialogExit.dismiss();
			dialogExit = null;
		}
		if(dialogSetting != null){
			dialogSetting.dismiss();
			dialogSetting = null;
		}
		// The pay callbacks are detached before dismiss, so dismissing does not fire the caller's
		// dismiss listener.
		if (dialogPay != null) {
			dialogPay.setOnDismissListener(null);
			dialogPay.setPayResultCallback(null);
			dialogPay.setLoginCallBack(null);
			dialogPay.dismiss();
			dialogPay = null;
		}
		mHandler = null;
		seekState = null;
		bottomBarHide = null;
		relatedHide = null;
		// Only the RelatedFragment type gets its pending request cancelled before the reference is
		// dropped.
		if (fragmentRelated != null) {
			if(fragmentRelated instanceof RelatedFragment) {
				fragmentRelated.cancelRelatedRequest();
			}
			fragmentRelated = null;
		}
		if (ManagerAnim != null) {
			ManagerAnim.clear();
			ManagerAnim = null;
		}
		if (configuration != null) {
			configuration.clear();
			configuration = null;
		}
	}

	protected ConfigForPlayer configuration;

	public void setConfiguration(ConfigForPlayer conf) {
		configuration = conf;
	}

	public void cancelExitDialog() {
		if (dialogExit != null)
			dialogExit.cancel();
	}

	public void dismissExitDialog() {
		if (dialogExit != null)
			dialogExit.dismiss();
	}

	private NewSelectDialog dialogExit;

	/**
	 * Creates a new exit dialog on each call; cancelling it with Back is treated like the negative
	 * button.
	 */
	public void showExit() {
		Logger.d(TAG, "showExit");
		setVisibilityOfView(layoutLoading, View.GONE);

		dialogExit = DialogManager.showDialog(mActivity, 500, true, -1, new BaseDialog.ButtonCallback() {

			@Override
			public void callback(int btnStringId) {
				switch (btnStringId) {
				case DialogInterface.BUTTON_POSITIVE:
					onEnsureOfExitDialog();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					onCancelOfExitDialog();
					YoukuTVBaseApplication.umengStat(mActivity,"EXIT_PLAY_DIALOG","选择取消");
					break;
				default:
					break;
				}
			}

		});
		dialogExit.setCancelable(true);
		dialogExit.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				onCancelOfExitDialog();
				YoukuTVBaseApplication.umengStat(mActivity,"EXIT_PLAY_DIALOG","按返回键");
			}
		});
		dialogExit.show();

	}

	/**
	 * Marks the video complete so late completion and error callbacks are ignored, then clears
	 * every pending message and runnable on the shared handler, including the hide timers, before
	 * sending TO_END.
	 */
	private void onEnsureOfExitDialog() {
		Logger.d(TAG, "onEnsureOfExitDialog");
		isComplete = true;
		YoukuTVBaseApplication.umengStat(mActivity,"EXIT_PLAY_DIALOG","选择确认");
		doPause = false;
		this.setStateExit();

		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendEmptyMessage(TO_END);
	}

	/**
	 * Resumes only if this class paused for the dialog, so a video the user had paused stays
	 * paused.
	 */
	private void onCancelOfExitDialog() {
		if (doPause) {
			doPause = false;
			mMediaPlayerDelegate.start();
		}
	}

	/**
	 * Does nothing while a pay dialog is already showing; otherwise builds a new one whose pay and
	 * login success go to the activity.
	 */
	public void showPayDialog(final DialogInterface.OnDismissListener onDismissListener) {
		if(mActivity != null) {
			if (dialogPay != null && dialogPay.isShowing()) {
				Logger.d(TAG, "showPayDialog: pay dialog is showing already!");
			} else {
				dialogPay = CommUtil.createPayDialog(mActivity);
				dialogPay.setOwnerActivity(mActivity);
				dialogPay.setOnDismissListener(onDismissListener);
				dialogPay.setPayResultCallback(new PayDialog.IPayResultCallback() {
					@Override
					public void onPaySuccess() {
						if(mActivity != null) {
							mActivity.paySuccess();
						}
					}

					@Override
					public void onPayFailed() {

					}
				});
				dialogPay.setLoginCallBack(new ILogin.ICallBack() {
					@Override
					public void onSuccess() {
						if(mActivity != null) {
							mActivity.loginSuccess();
						}
					}

					@Override
					public void onFailed(LoginException e) {
						Logger.d(TAG, "login onFailed e=" + e);
					}
				});
				dialogPay.show();
			}
		}
	}

	public void dismissPayDialog() {
		if (dialogPay != null) {
			dialogPay.dismiss();
			dialogPay = null;
		}
	}

	/**
	 * Replaces the handler used for messages and hide timers; destroy sets it to null.
	 */
	public void setMHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public void back() {
	}

	@Override
	public void onNotifyChangeVideoQuality() {
		Logger.d(TAG, "onNotifyChangeVideoQuality");
	}

	@Override
	public void onRealVideoStarted() {
		Logger.d(TAG, "onRealVideoStarted");
	}

	@Override
	public void onStart() {
		Logger.d(TAG, "onStart");
	}

	public void updateRealDuration() {

		// The real duration is read from the player only once per video, while it is still 0, and
		// never after completion. The pre-ad length is subtracted when the ad is merged into the
		// timeline. For example, 1830 s with a 30 s ad gives 1800 s.
		if (realDuration == 0) {

			int duration = 0;

			try {
				if (mMediaPlayerDelegate != null && !isComplete) {
					duration = Math.round(mMediaPlayerDelegate.getDuration() / 1000.0f);
				}
			} catch (Exception e) {
				duration = 0;
				e.printStackTrace();
			}

			Logger.e(TAG, "!!==!! updateRealDuration duration:" + duration);

			if (duration > 0) {
				if (YoukuTVPlayerActivity.switch_Confluence
						&& VideoAdData.isHasPreAD()) {
					duration = duration - VideoAdData.preAD.totalAL_Seconds;
				}

				realDuration = duration;

				PlayData.setTotalseconds(duration);

				if (bottomBar != null) {
					bottomBar.setPlayDuration(duration * 1000);
				}

			}
		}

		// Set even when the duration is still unknown, so the flag shows only that this method has
		// run.
		setUpdatedBottomBarDuration(true);
	}

	/**
	 * Title, or a placeholder when empty, then the final quality label unless in serial mode; live
	 * videos with fewer than two qualities get no label.
	 */
	public String createVideoTitle(boolean showTime) {
		StringBuilder sb = new StringBuilder();
		Logger.d(TAG, "createVideoTitle title="+PlayData.getTitle());
		if (!TextUtils.isEmpty(PlayData.getTitle())) {
			sb.append(PlayData.getTitle());
		} else {
			sb.append(YoukuTVBaseApplication.getStr(R.string.player_no_video_title));
		}
		if (mActivity == null || !mActivity.isFromSerial()) {
			if(PlayData.finalFormatAndUrl != null) {
				String finalQualityCh = Utils_TVPlayer.levelToQualityCh(PlayData.finalFormatAndUrl.videoFormat.videoLevel);
				int allQualitySize = 0;
				try {
					allQualitySize = PlayData.getAllQuality(PlayData.getVideoFormat()).size();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mActivity.isLive() && allQualitySize < 2) {
					finalQualityCh = "";
				}
				if (!TextUtils.isEmpty(finalQualityCh)) {
					sb.append(
							"   " + finalQualityCh);
				}
			}
		}
		
		// 测试版加相应提示
		Logger.d(TAG, "isDebuggable=="+showTime);
		if (showTime) {
			sb.append(" " + PlayData.debugTitle);
		}

		return sb.toString();
	}

	/**
	 * Marks the real video as started and resets the per-second counters, then sets the duration
	 * in the listener, special UIs and bar, restores the history position, and clears the change
	 * flags.
	 */
	@Override
	public void onRealVideoStart() {
		Logger.d(TAG, "onRealVideoStart");
		isRealVideoStart = true;
		playedSeconds = 0;
		prevSeconds = 0;
		int duration = PlayData.getDuration() / 1000;
		if (duration > 0 && getMediaListener() != null) {
			getMediaListener().onDurationChanged(duration);
		}
		Logger.e(TAG, "!!==!! onRealVideoStart duration="+duration);

		if(mActivity.isFromMultiscreenInteractive() ) {
			initDmcPlayUI(duration);
		}
		if (mActivity.isLive()) {
			initLivePlayUI();
		}

		try {
			if (duration > 0 && bottomBar != null) {
				bottomBar.setPlayDuration(duration * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// After a language or quality change, or a skipped pre-ad, the new stream seeks back to
		// the saved progress.
		if (mActivity != null
				&& (mActivity.isChangingLanguage || mActivity.isChangingQuality || mActivity.skipPreAD)) {
			seekToPlayHistory();
		}

		// With no pre-ad, or once it has played, the history seek runs, the view start is reported
		// and the play code is set to 200.
		if (!VideoAdData.isHasPreAD()
				|| (VideoAdData.isHasPreAD() && mActivity != null && mActivity.isAdPlayed == true)) {
			// 恢复播放历史时间
			seekToPlayHistory();

			mActivity.sentonVVBegin();

			Track.onLoadingToPlayEnd();
			mActivity.playCode = "200";
		}

		if (mActivity != null && mActivity.isVideoPlaying() && !mActivity.isChangingLanguage && !mActivity.isChangingQuality) {
			specialSerial();
		}
		
		// The flags are cleared after use, so the next start is treated as normal.
		if (mActivity != null) {
			mActivity.isChangingLanguage = false;
			mActivity.isChangingQuality = false;
			mActivity.skipPreAD = false;
		}
		// VV结束-切换清晰度
		Track.onChangVideoQualityEnd();
	}
	
	/**
	 * Empty hook called for the activity's main video start; subclasses add serial-specific
	 * behaviour.
	 */
	protected void specialSerial() {
	}

	/**
	 * Seeks to saved progress only if it is above 1000 ms, below the duration and more than 30 s
	 * from the end: 1790000 of 1800000 ms is 10 s from the end and is skipped.
	 */
	private void seekToPlayHistory() {
		Logger.d(TAG, "seekToPlayHistory");
		if (mActivity.getMediaPlayerDelegate() != null) {
			mActivity.getMediaPlayerDelegate().lastPosition = 0;
			int duration = PlayData.getDuration();//视频的时长
			int progress = getProgressOfMediaDelegate();
			Logger.d(TAG, "seekToPlayHistory duration=" + duration + " progress=" + progress);
			if (duration > 0 && progress > 1000 && progress < duration && Math.abs(duration - progress) > 30 * 1000) {
				// With the pre-ad merged into the timeline, the ad length in milliseconds is added
				// so the seek lands in the main video.
				if (YoukuTVPlayerActivity.switch_Confluence && VideoAdData.isHasPreAD()) {
				//根据配置并且有前片--把整个广告长度加进去
					progress = progress + VideoAdData.preAD.totalAL_MilliSeconds;
				}
				mActivity.getMediaPlayerDelegate().seekTo(progress);
				Logger.e(TAG, "!!==!! SEEK TO " + progress);
			}
		}
	}
	
	/**
	 * Returns 0 when the activity, player delegate or video info is missing, which makes
	 * seekToPlayHistory skip.
	 */
	protected int getProgressOfMediaDelegate() {
		int progress = 0;
		if (mActivity != null && mActivity.getMediaPlayerDelegate() != null
				&& mActivity.getMediaPlayerDelegate().videoInfo != null) {
			progress = mActivity.getMediaPlayerDelegate().videoInfo.getProgress();
		}
		return progress;
	}

		
	@Override
	public void onADplaying() {
		Logger.d(TAG, "onADplaying");
	}

	@Override
	public void onClearUpDownFav() {
		Logger.d(TAG, "onClearUpDownFav");
	}
	

	@Override
	public void onPause() {
		Logger.d(TAG, "onPause");
	}

	@Override
	public void onPluginAdded() {
		super.onPluginAdded();
		Logger.d(TAG, "onPluginAdded");
	}

	/**
	 * Live streams have no length, so the total is set to 1.0 and the bar gets -1.
	 */
	public void initLivePlayUI() {
		Logger.d(TAG, "initLivePlayUI");
		PlayData.setTotalseconds(1.0);
		bottomBar.setPlayDuration(-1);
	}
	
	public void initDmcPlayUI(int duration) {
		Logger.d(TAG, "initDmcPlayUI duration="+duration);
		PlayData.setTotalseconds(duration);
		bottomBar.setPlayDuration(PlayData.getDuration());
	}

	@Override
	public void onMute(boolean muted) {
		if (getMediaListener() != null) {
			getMediaListener().onMute(muted);
			
		}
	}

	@Override
	public void onVolumnUp() {
		if (null != mActivity) {
			Logger.d(TAG, "onVolumnUp" + " getVolume()=" + getVolume());
			if (getMediaListener() != null) {
				getMediaListener().onVolumeChange(getVolume());
				
			}
		}
	}

	@Override
	public void onVolumnDown() {
		if (null != mActivity) {
			Logger.d(TAG, "onVolumnDown" + " getVolume()=" + getVolume());
			if (getMediaListener() != null) {
				getMediaListener().onVolumeChange(getVolume());
				
			}
		}
	}

	private MediaListener mediaListener;

	public void setMediaListener(MediaListener mediaListener) {
		this.mediaListener = mediaListener;
	}

	public MediaListener getMediaListener() {
		return mediaListener;
	}

	/**
	 * Raises the music stream by one step up to the maximum, with the system volume UI, and then
	 * reports the new percentage.
	 */
	public void volumeUp() {
		try {
			if (mActivity != null && mActivity.getApplication() != null) {
				AudioManager mAudioManager = (AudioManager) mActivity.getApplication().getSystemService(
						Context.AUDIO_SERVICE);
				int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

				if (cur < max) {
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur + 1, AudioManager.FLAG_SHOW_UI);
				}
				onVolumnUp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void volumeDown() {
		try {
			if (mActivity != null && mActivity.getApplication() != null) {
				AudioManager mAudioManager = (AudioManager) mActivity.getApplication().getSystemService(
						Context.AUDIO_SERVICE);
				int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

				if (cur > 0) {
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur - 1, AudioManager.FLAG_SHOW_UI);
				}
				onVolumnDown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a percentage into stream steps, truncating: 50 with a maximum of 15 gives 7. The
	 * listener gets the requested percentage, not the rounded step.
	 */
	public void setVolume(int volume) {

		AudioManager mAudioManager = (AudioManager) YoukuTVBaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int cur = (int) (volume / 100.0 * max);

		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur, AudioManager.FLAG_SHOW_UI);

		if (getMediaListener() != null) {
			getMediaListener().onVolumeChange(volume);
			
		}
	}

	/**
	 * Turns the current step into a truncated percentage, 7 of 15 giving 46; 50 is returned if
	 * reading fails.
	 */
	public int getVolume() {
		int volume = 50;
		try {
			AudioManager mAudioManager = (AudioManager) YoukuTVBaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);

			int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			Logger.e(TAG, "----### getVolume() current:" + cur + " max:" + max);

			volume = (int) ((1.0 * cur / max) * 100);
		} catch (Exception e) {
			e.printStackTrace();
			volume = 50;
		}
		return volume;
	}
	/**
	 * Groups watched seconds into labels: exactly 0, below 1, below 60, then 300, 600, 1800, 3600,
	 * 5400 and 7200 s, with 7200 s and above in the last group.
	 */
	public static String getPlayedDurationRange(double playedDuration) {
		String str = "";

		if (playedDuration == 0) {
			str = "未开始播放";
		} else if (playedDuration > 0 && playedDuration < 1) {
			str = "不到1秒";
		} else if (playedDuration >= 1 && playedDuration < 60) {
			str = "不到1分钟";
		} else if (playedDuration >= 60 && playedDuration < 300) {
			str = "1-5分钟";
		} else if (playedDuration >= 300 && playedDuration < 600) {
			str = "5-10分钟";
		} else if (playedDuration >= 600 && playedDuration < 1800) {
			str = "10-30分钟";
		} else if (playedDuration >= 1800 && playedDuration < 3600) {
			str = "30-60分钟";
		} else if (playedDuration >= 3600 && playedDuration < 5400) {
			str = "60-90分钟";
		} else if (playedDuration >= 5400 && playedDuration < 7200) {
			str = "90-120分钟";
		} else {
			str = "120分钟以上";
		}
		return str;
	}
	
	public BottomBar getBottomBar() {
		return bottomBar;
	}
	
	public boolean hasUpdatedBottomBarDuration() {
		return updatedBottomBarDuration;
	}
	
	public void setUpdatedBottomBarDuration(boolean updated) {
		updatedBottomBarDuration = updated;
	}
	
	/**
	 * Holds which D-pad key started the current seek; destroy sets it to null.
	 */
	private SEEK seekState = new SEEK();
	
	/**
	 * A stored key code of 0 means idle; only left or right count as seeking.
	 */
	class SEEK {
		private int seekKeyCode;
		
		public void clearState() {
			seekKeyCode = 0;
		}
		
		/**
		 * The first key wins: it returns true when recorded and false when a seek is already
		 * active.
		 */
		public boolean setState(int keyCode) {
			Logger.d(TAG, "setState keyCode=" + keyCode);
			Logger.d(TAG, "setState seekKeyCode=" + seekKeyCode);
			if (seekKeyCode == 0) {
				seekKeyCode = keyCode;
				return true;
			}
			return false;
		}
		
		/**
		 * Ends an active seek on any event with repeat count 0, so held-key repeats keep it going.
		 */
		public boolean stopSeeking(KeyEvent event) {
			if (isSeeking()) {
				if (event.getRepeatCount() == 0) {
					clearState();
					return true;
				}
			}
			return false;
		}
		
		public boolean isSeeking() {
			return seekKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT || seekKeyCode == KeyEvent.KEYCODE_DPAD_LEFT;
		}
	}

}
