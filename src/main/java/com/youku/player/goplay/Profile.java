package com.youku.player.goplay;

/**
 * Player-wide switches.
 */
public class Profile {

	/** true: android.media.MediaPlayer plays the url as given. */
	public static boolean USE_SYSTEM_PLAYER = true;

	/** 2 or 3 turns playback tracking off (see Track). */
	public static int from = 0;

	/** 0 hd2, 1 hd, 2 sd, 3 default. */
	private static int videoQuality = 3;

	public static void setVideoQuality(int quality) {
		videoQuality = quality;
	}

	/** The level (0 sd, 1 hd, 2 hd2) of the quality a cast asked for, or -1; read once. */
	public static int takeVideoLevel() {
		int quality = videoQuality;
		videoQuality = 3;
		return quality < 3 ? 2 - quality : -1;
	}
}
