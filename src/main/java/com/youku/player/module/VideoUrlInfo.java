package com.youku.player.module;

/**
 * The video the player is playing: its id, the position to start from or last reached (ms), and
 * whether its VV begin has been sent.
 */
public class VideoUrlInfo {

	private String vid;

	private int progress;

	public boolean IsSendVV = false;

	public String playType = "net";

	public VideoUrlInfo(String vid) {
		this.vid = vid;
	}

	public String getVid() {
		return vid;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
