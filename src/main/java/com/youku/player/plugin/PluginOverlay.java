package com.youku.player.plugin;

import android.widget.FrameLayout;

import com.youku.player.base.YoukuBasePlayerActivity;

/**
 * A layer drawn over the video. While it is attached to the player view, MediaPlayerDelegate
 * reports every player event to it through the callbacks below; each one does nothing unless the
 * plugin overrides it.
 */
public abstract class PluginOverlay extends FrameLayout {

	protected MediaPlayerDelegate mMediaPlayerDelegate;

	public PluginOverlay(YoukuBasePlayerActivity context, MediaPlayerDelegate mediaPlayerDelegate) {
		super(context);
		mMediaPlayerDelegate = mediaPlayerDelegate;
	}

	/** Called when the plugin is put on the player view. */
	public void onPluginAdded() {
		setVisibility(VISIBLE);
	}

	public void setVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	public void onBufferingUpdateListener(int percent) {
	}

	public void onCompletionListener() {
	}

	/** Returns true when the error was handled. */
	public boolean onErrorListener(int what, int extra) {
		return false;
	}

	public void OnPreparedListener() {
	}

	public void OnSeekCompleteListener() {
	}

	public void OnVideoSizeChangedListener(int width, int height) {
	}

	/** No progress for PlayerUtil's timeout. */
	public void OnTimeoutListener() {
	}

	/** Every second while playing; currentPosition in ms. */
	public void OnCurrentPositionChangeListener(int currentPosition) {
	}

	public void onLoadedListener() {
	}

	public void onLoadingListener() {
	}

	public void onNotifyChangeVideoQuality() {
	}

	public void onRealVideoStarted() {
	}

	/** The first frame of the stream is on screen (first position above 0). */
	public void onRealVideoStart() {
	}

	public void onUp() {
	}

	public void onDown() {
	}

	public void onFavor() {
	}

	public void onUnFavor() {
	}

	public void onClearUpDownFav() {
	}

	public void newVideo() {
	}

	public void onVolumnUp() {
	}

	public void onVolumnDown() {
	}

	public void onMute(boolean muted) {
	}

	public void onVideoChange() {
	}

	public void onVideoInfoGetting() {
	}

	public void onVideoInfoGetted() {
	}

	public void onVideoInfoGetFail(boolean needRetry) {
	}

	/** Playback started or resumed. */
	public void onStart() {
	}

	/** Playback paused. */
	public void onPause() {
	}

	public void onADplaying() {
	}

	public void back() {
	}
}
