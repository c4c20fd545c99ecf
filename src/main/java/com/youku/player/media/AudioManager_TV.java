package com.youku.player.media;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.youku.logger.utils.Logger;

/**
 * Changes the music volume in steps and shows the system volume bar.
 */
public class AudioManager_TV {

	private static final String TAG = "AudioManager_TV";

	private AudioManager audioManager;

	/** handler: callers pass null; volume changes are not reported back. */
	public AudioManager_TV(Context context, Handler handler) {
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void upVolume(int step) {
		setVolume(getVolume() + step);
	}

	public void downVolume(int step) {
		setVolume(getVolume() - step);
	}

	private int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private void setVolume(int volume) {
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = Math.max(0, Math.min(max, volume));
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
		Logger.d(TAG, "setVolume " + volume + "/" + max);
	}
}
