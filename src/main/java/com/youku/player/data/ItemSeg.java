package com.youku.player.data;

/**
 * One segment of the chosen format: its number, length in seconds and url, plus the pre-roll
 * playlist (ad) and the ad-plus-video playlist (adUrl) of m3u8 answers.
 */
public class ItemSeg {

	private String id;
	private String fileid;
	private String seconds;
	private String url;
	private String adUrl;
	private String ad;

	public ItemSeg(String id, String fileid, String seconds, String url) {
		this(id, fileid, seconds, url, null, null);
	}

	public ItemSeg(String id, String fileid, String seconds, String url, String adUrl, String ad) {
		this.id = id;
		this.fileid = fileid;
		this.seconds = seconds;
		this.url = url;
		this.adUrl = adUrl;
		this.ad = ad;
	}

	public String get_Url() {
		return url;
	}

	/** 0 when the seconds are not a number. */
	public int get_Seconds() {
		try {
			return Integer.parseInt(seconds);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getAdUrl() {
		return adUrl;
	}

	public String getAd() {
		return ad;
	}
}
