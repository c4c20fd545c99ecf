package com.youku.m3u8;

import fi.iki.elonen.NanoHTTPD;

/**
 * The local HTTP server the player reads from. It fetches from the CDN with the cookie set here and
 * reports how the downloads go to the NetWorkListener.
 */
public abstract class YoukuHTTPD extends NanoHTTPD {

	/** Cache folders of the app, set before the server is made. */
	public static String tmpDir;
	public static String rootDir;

	/** Server header of the last CDN answer. */
	protected static String responseServer = "";

	/** Server header of the last answer that came from another host than the one asked (a redirect). */
	protected static String notYoukuCdnResponseServer = "";

	protected String cookie;

	protected NetWorkListener netWorkListener;

	public YoukuHTTPD(String host, int port) {
		super(host, port);
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setNetWorkListener(NetWorkListener listener) {
		this.netWorkListener = listener;
	}

	public static String getResponseServer() {
		return responseServer;
	}

	public static String getNotYoukuCdnResponseServer() {
		return notYoukuCdnResponseServer;
	}

	/**
	 * Called from the server's threads. Speeds are in Kbps, segNo counts from 0, buffSeconds is
	 * the end (s) of the last segment downloaded.
	 */
	public interface NetWorkListener {
		void netSpeedStatus(int averageSpeed, int currentSpeed, int segNo, int segCount, int downloadedSegCount,
				int buffSeconds);

		void netException(Exception exception, int respCode, String cdnIp, int segNo, int segCount,
				int downloadedSegCount, int averageSpeed, int currentSpeed, int contentLength, int downloadedLength,
				String cdnUrl, String server, String notYoukuCdnResponseServer);

		/** The playlist is not a usable m3u8; targetDuration is -1 when it has none. */
		void notifyNotValidateM3u8(String vid, String type, String url, int targetDuration);

		/** Seconds of the playlist served. */
		void updateTotalDuration(double duration);

		/** A comment line of the playlist. */
		void notifyM3U8Unusual(String comment);
	}
}
