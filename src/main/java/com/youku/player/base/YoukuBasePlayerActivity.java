package com.youku.player.base;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.youku.logger.utils.Logger;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.plugin.PluginOverlay;

/**
 * A screen that plays video: it holds the player made by YoukuPlayerView.initialize and puts the
 * plugins (small screen, full screen, pre-roll ad, pause ad) on the player view.
 */
public abstract class YoukuBasePlayerActivity extends FragmentActivity {

	private static final String TAG = "YoukuBasePlayerActivity";

	protected boolean isLive = false;

	/** true between onPause and the next onResume. */
	protected boolean activityOnPaused = false;

	YoukuPlayerView playerView;

	private MediaPlayerDelegate mediaPlayerDelegate;

	private PluginOverlay mPluginSmallScreenPlay, mPluginFullScreenPlay, mPluginPreAD, mPluginPauseAD;

	public abstract void onInitializationSuccess(MediaPlayerDelegate player);

	public abstract void onFullscreenListener();

	public abstract void onSmallscreenListener();

	@Override
	protected void onResume() {
		super.onResume();
		activityOnPaused = false;
	}

	@Override
	protected void onPause() {
		activityOnPaused = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayerDelegate != null) {
			mediaPlayerDelegate.release();
		}
		super.onDestroy();
	}

	/** null until YoukuPlayerView.initialize. */
	public MediaPlayerDelegate getMediaPlayerDelegate() {
		return mediaPlayerDelegate;
	}

	void setMediaPlayerDelegate(MediaPlayerDelegate delegate) {
		mediaPlayerDelegate = delegate;
	}

	public void setmPluginSmallScreenPlay(PluginOverlay plugin) {
		mPluginSmallScreenPlay = plugin;
	}

	public void setmPluginFullScreenPlay(PluginOverlay plugin) {
		mPluginFullScreenPlay = plugin;
	}

	public void setmPluginPreAD(PluginOverlay plugin) {
		mPluginPreAD = plugin;
	}

	public void setmPluginPauseAD(PluginOverlay plugin) {
		mPluginPauseAD = plugin;
	}

	/** Puts the full screen player plugin and, over it, the pause ad on the player view. */
	public void addPlugins() {
		addPlugin(mPluginFullScreenPlay);
		addPlugin(mPluginPauseAD);
	}

	/** Puts plugin on top of the player view, if it is not there yet. */
	public void addPlugin(PluginOverlay plugin) {
		if (plugin != null && playerView != null && plugin.getParent() == null) {
			playerView.addView(plugin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			plugin.onPluginAdded();
		}
	}

	private void removePlugin(PluginOverlay plugin) {
		if (plugin != null && playerView != null && plugin.getParent() == playerView) {
			playerView.removeView(plugin);
		}
	}

	public void goFullScreen() {
		removePlugin(mPluginSmallScreenPlay);
		addPlugin(mPluginFullScreenPlay);
		onFullscreenListener();
	}

	/** 0: back to the full screen player plugin (the pre-roll plugin goes), 1: the pre-roll plugin. */
	public void updatePlugin(int type) {
		Logger.d(TAG, "updatePlugin " + type);
		switch (type) {
		case 0:
			removePlugin(mPluginPreAD);
			if (mPluginFullScreenPlay != null) {
				mPluginFullScreenPlay.setVisible(true);
			}
			break;
		case 1:
			addPlugin(mPluginPreAD);
			if (mPluginPreAD != null) {
				mPluginPreAD.setVisible(true);
			}
			break;
		default:
			break;
		}
	}

	/** -1 fills the screen, 100 shows the whole video in its own shape. */
	public void resizeMediaPlayer(int percent) {
		if (playerView != null) {
			playerView.resize(percent);
		}
	}

	/** Sends the VV begin of the video now playing. */
	public void sentonVVBegin() {
		if (mediaPlayerDelegate != null) {
			mediaPlayerDelegate.onVVBegin();
		}
	}
}
