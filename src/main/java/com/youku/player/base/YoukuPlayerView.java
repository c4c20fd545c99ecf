/*
 * Hosts the video surface at index 0 of a black FrameLayout, with the plugin overlays stacked
 * above it. initialize must run first: it creates the surface, links this view and a new
 * MediaPlayerDelegate into the activity, and only then calls onInitializationSuccess. setVideoSize
 * and resize share the stored percent and video size, so whichever is called later recomputes the
 * surface's dimensions from both.
 */
package com.youku.player.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.youku.logger.utils.Logger;
import com.youku.player.NewSurfaceView;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.plugin.PluginOverlay;

import java.util.ArrayList;

/**
 * The video surface with the plugins laid over it, in the order they were added.
 */
public class YoukuPlayerView extends FrameLayout {

	private static final String TAG = "YoukuPlayerView";

	private NewSurfaceView surfaceView;

	/** -1 fills the view, otherwise percent of the largest size that keeps the video's shape. */
	private int percent = -1;
	private int videoWidth, videoHeight;

	public YoukuPlayerView(Context context) {
		super(context);
	}

	public YoukuPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Creates the surface and the player of activity, then calls its onInitializationSuccess.
	 */
	public void initialize(YoukuBasePlayerActivity activity, int platformId, String pid, String versionName,
			String userAgent, boolean debug) {
		Logger.d(TAG, "initialize platformId=" + platformId + " pid=" + pid + " version=" + versionName + " debug=" + debug);
		setBackgroundColor(Color.BLACK);
		surfaceView = new NewSurfaceView(getContext());
		// Index 0 keeps the surface below every plugin, whether the plugin was added before or
		// after.
		addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		// The activity's addPlugin and resizeMediaPlayer do nothing while this is null, so it is
		// set before onInitializationSuccess lets the activity add plugins.
		activity.playerView = this;
		MediaPlayerDelegate delegate = new MediaPlayerDelegate(activity, this);
		activity.setMediaPlayerDelegate(delegate);
		activity.onInitializationSuccess(delegate);
	}

	public NewSurfaceView getSurfaceView() {
		return surfaceView;
	}

	/** The plugins now on the view, bottom first. */
	public ArrayList<PluginOverlay> getPlugins() {
		ArrayList<PluginOverlay> plugins = new ArrayList<PluginOverlay>();
		for (int i = 0; i < getChildCount(); i++) {
			// Skips the surface and any other child that is not a plugin.
			if (getChildAt(i) instanceof PluginOverlay) {
				plugins.add((PluginOverlay) getChildAt(i));
			}
		}
		return plugins;
	}

	public void setVideoSize(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		// Applies the stored percent again to the new video size.
		resize(percent);
	}

	void resize(int percent) {
		this.percent = percent;
		Logger.d(TAG, "resize percent=" + percent + " video=" + videoWidth + "x" + videoHeight);
		if (surfaceView == null) {
			return;
		}
		// Dimensions 0, 0 are passed in fill mode and whenever the video or view size is still
		// unknown, for example before the first layout.
		if (percent == -1 || videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
			surfaceView.setDimensions(0, 0);
		} else {
			// E.g. view 1920x1080, video 1280x720, percent 100: min(1.5, 1.5) = 1.5, giving
			// 1920x1080; at 50 it gives 960x540.
			float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight) * percent / 100;
			surfaceView.setDimensions(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
		}
		surfaceView.requestLayout();
	}
}
