package com.youku.player.ui;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.plugin.PluginOverlay;

/**
 * Base of the ad plugins. While an ad plugin is the activity's current ad plugin it sees the keys
 * first (ownDispatchKeyEvent, ownKeyDown).
 */
public abstract class PluginAD extends PluginOverlay {

	protected View containerView;

	protected LayoutInflater mLayoutInflater;

	protected YoukuTVPlayerActivity mActivity;

	public PluginAD(YoukuBasePlayerActivity activity, MediaPlayerDelegate mediaPlayerDelegate) {
		super(activity, mediaPlayerDelegate);
		mActivity = (YoukuTVPlayerActivity) activity;
		mLayoutInflater = LayoutInflater.from(activity);
	}

	/** Looks up the views of containerView. */
	protected abstract void initView();

	/** Returns true when the plugin used the key. */
	public boolean ownDispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public boolean ownKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void dismissExitDialog() {
	}

	/** Drops the views; the plugin is not used afterwards. */
	public void destory() {
		containerView = null;
	}

	/** Changes the visibility on the UI thread; false when view is null or already so. */
	protected boolean setVisibilityOfView(final View view, final int visibility) {
		if (view == null || view.getVisibility() == visibility) {
			return false;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(visibility);
			}
		});
		return true;
	}
}
