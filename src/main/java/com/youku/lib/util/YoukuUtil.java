package com.youku.lib.util;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YoukuUtil {

	/** The play session id, renewed for each play request. */
	private static String sSessionID = "";

	/**
	 * True for null, "" and the text "null".
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0 || "null".equals(str);
	}

	/**
	 * Reads the stream to its end as UTF-8 text. A read error ends the text early.
	 */
	public static String convertStreamToString(InputStream is) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			return out.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return out.toString();
		}
	}

	/**
	 * URL-encodes a query value as UTF-8; null gives "".
	 */
	public static String URLEncoder(String s) {
		if (s == null) {
			return "";
		}
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	public static String getMD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format(Locale.CHINA, "%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * Starts a new play session for the video on this device.
	 */
	public static void initSessionID(String vid, String guid) {
		sSessionID = getMD5Str(System.currentTimeMillis() + vid + guid);
	}

	public static String getSessionID() {
		return sSessionID;
	}

	/**
	 * The address a segment or ad url given by the server is played from; it is used as given.
	 */
	public static String getFinalUrl(String url) {
		return url;
	}

	/**
	 * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
	 */
	public static String formatDuration(int seconds) {
		int h = seconds / 3600;
		int m = seconds % 3600 / 60;
		int s = seconds % 60;
		if (h > 0) {
			return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.CHINA, "%02d:%02d", m, s);
	}

	public static String formatDurationMillisecond(int millis) {
		return formatDuration(millis / 1000);
	}

	/**
	 * The current local time as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getStringDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	public static void sendMessage(Handler handler, int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}

	/**
	 * A play count for display: "12.3万" from ten thousand and "1.2亿" from a hundred million.
	 * Grouping commas are allowed; any other non-number throws NumberFormatException.
	 */
	public static String fromatNumber(String number) {
		long n = Long.parseLong(number.replace(",", ""));
		if (n >= 100000000L) {
			return String.format(Locale.CHINA, "%.1f亿", n / 100000000.0);
		} else if (n >= 10000L) {
			return String.format(Locale.CHINA, "%.1f万", n / 10000.0);
		}
		return String.valueOf(n);
	}

	/**
	 * The digits of a user id ("" when it has none).
	 */
	public static String getUIDNumber(String uid) {
		return uid == null ? "" : uid.replaceAll("[^0-9]", "");
	}
}
