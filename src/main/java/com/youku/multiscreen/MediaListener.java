package com.youku.multiscreen;

/**
 * Player events a multi-screen sender follows. Times are in seconds.
 */
public interface MediaListener {

	void onPlay();

	void onPause();

	void onStop();

	void onPlayEnd();

	void onPlayStart();

	void onPositionChange(int seconds);

	void onDurationChanged(int seconds);

	void onMute(boolean muted);

	void onVolumeChange(int volume);

	/** Where the sender asked playback to start. */
	int getStartedPosition();
}
