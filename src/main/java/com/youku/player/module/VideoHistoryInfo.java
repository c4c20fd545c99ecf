package com.youku.player.module;

/**
 * Where a video was left: playTime and duration in seconds.
 */
public class VideoHistoryInfo {
	public int playTime;
	public int duration;
}
