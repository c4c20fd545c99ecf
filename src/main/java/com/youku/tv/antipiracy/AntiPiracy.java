package com.youku.tv.antipiracy;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.URLEncoder;

/**
 * Adds the anti-link values of the play-url answer to a CDN url, in clear, so the CDN can tell
 * whose session asks. The key resource handed in is not used and only closed.
 */
public class AntiPiracy {

	private static ErrorListener errorListener;

	public interface ErrorListener {
		void encyptError(Exception exception);
	}

	public static void setErrorListener(ErrorListener listener) {
		errorListener = listener;
	}

	/**
	 * url with sid, token, oip and did (the device id gdid) appended; vidOrFileid is already in
	 * the url. On a failure the listener hears of it and the url comes back as it was.
	 */
	public static String genEncyptUrl(InputStream key, String url, String sid, String vidOrFileid, String token,
			String oip, String gdid) {
		try {
			if (key != null) {
				key.close();
			}
			StringBuilder result = new StringBuilder(url);
			append(result, "sid", sid);
			append(result, "token", token);
			append(result, "oip", oip);
			append(result, "did", gdid);
			return result.toString();
		} catch (Exception e) {
			if (errorListener != null) {
				errorListener.encyptError(e);
			}
			return url;
		}
	}

	private static void append(StringBuilder url, String name, String value) throws Exception {
		if (!TextUtils.isEmpty(value)) {
			url.append(url.indexOf("?") == -1 ? '?' : '&').append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
	}
}
