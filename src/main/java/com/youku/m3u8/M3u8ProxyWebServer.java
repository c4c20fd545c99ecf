package com.youku.m3u8;

import com.youku.logger.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The local m3u8 proxy. getLocalURL turns a CDN url into one on 127.0.0.1; asked for it, the
 * server fetches the playlist from the CDN, checks it, points its segments back at itself and
 * hands it to the player. Each segment asked for is then fetched and passed on, and the download
 * speed, the buffered seconds and any failure go to the NetWorkListener.
 */
public class M3u8ProxyWebServer extends YoukuHTTPD {

	private static final String TAG = "M3u8ProxyWebServer";

	/**
	 * serve only tests for PLAYLIST; any other path, SEGMENT or FILE alike, is served by
	 * serveSegment.
	 */
	private static final String PLAYLIST = "/playlist.m3u8";
	private static final String SEGMENT = "/segment.ts";
	private static final String FILE = "/file";

	/** The segments of the last media playlist served. */
	private static final ArrayList<Segment> segments = new ArrayList<Segment>();

	/** The urls handed out through getLocalURL or listed in a served playlist. */
	private static final Set<String> allowedUrls = Collections.synchronizedSet(new HashSet<String>());

	/** The hosts of the urls handed out through getLocalURL; only they get the cookie. */
	private static final Set<String> cookieHosts = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Only silences the per-request log line in serve.
	 */
	private final boolean quiet;

	/**
	 * Totals over the segments fetched since the last media playlist; servePlaylist resets them
	 * and averageSpeed reads them.
	 */
	private long downloadedBytes, downloadMillis;
	private int downloadedSegCount;

	/**
	 * start is the sum of the durations of the segments before it, so the segment covers seconds
	 * from start up to start + duration; durations 10, 10 and 8 give starts 0, 10 and 20.
	 */
	private static class Segment {
		String url;
		double start;
		double duration;
	}

	public M3u8ProxyWebServer(String host, int port, File wwwroot, boolean quiet) {
		super(host, port);
		this.quiet = quiet;
		Logger.d(TAG, "proxy " + host + ":" + port + " root=" + wwwroot);
	}

	/** A single file (a segment of the segmented format) through the proxy. */
	public static String getLocalURL(String url) {
		allowedUrls.add(url);
		cookieHosts.add(host(url));
		return local(FILE, url);
	}

	public static String getLocalURL(String m3u8Url, boolean hardware) {
		allowedUrls.add(m3u8Url);
		cookieHosts.add(host(m3u8Url));
		return local(PLAYLIST, m3u8Url);
	}

	/**
	 * Goes to the two-argument form, so the result is the same proxied playlist address.
	 */
	public static String getLocalURL(String m3u8Url, boolean hardware, ArrayList<SegUrl> segs) {
		return getLocalURL(m3u8Url, hardware);
	}

	public static String getLocalURL(String m3u8Url, ArrayList<SegUrl> segs) {
		return getLocalURL(m3u8Url, false);
	}

	/** The pre-roll playlist; the video that follows is asked for on its own afterwards. */
	public static String getLocalURL(String adM3u8Url, boolean hardware, ArrayList<SegUrl> segs, String m3u8Url,
			int historyPoint) {
		return getLocalURL(adM3u8Url, hardware);
	}

	/**
	 * "host_segment" of the segment playing at second (of the last playlist), "" when unknown.
	 */
	public static String getIpaddrAndSegment(int second) {
		synchronized (segments) {
			for (int i = 0; i < segments.size(); i++) {
				Segment segment = segments.get(i);
				// With starts 0, 10 and 20 and durations 10, 10 and 8, second 15 falls in segment
				// 1 and gives host_1, while second 28 or later matches nothing.
				if (second >= segment.start && second < segment.start + segment.duration) {
					return host(segment.url) + "_" + i;
				}
			}
		}
		return "";
	}

	private static String local(String path, String url) {
		try {
			// The url is encoded so that its own ? and & stay inside the url parameter; if
			// encoding fails the CDN url comes back unproxied.
			return "http://127.0.0.1:" + ProxyConfig.localPort + path + "?url=" + URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return url;
		}
	}

	private static String host(String url) {
		try {
			// A malformed url gives "" because MalformedURLException is an IOException.
			return new URL(url).getHost();
		} catch (IOException e) {
			return "";
		}
	}

	@Override
	public Response serve(IHTTPSession session) {
		Map<String, String> parms = session.getParms();
		String url = parms.get("url");
		if (!quiet) {
			Logger.d(TAG, "serve " + session.getUri() + " url=" + url);
		}
		// Both checks run before any network fetch: a missing url gets 400 and an unregistered one
		// gets 404.
		if (url == null) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "url missing");
		}
		if (!allowedUrls.contains(url)) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "unknown url");
		}
		if (PLAYLIST.equals(session.getUri())) {
			return servePlaylist(url);
		}
		// no stays -1 when the parameter is absent or not a number, since parseInt of null also
		// throws; serveSegment then gives no buffered seconds and an octet-stream type.
		int no = -1;
		try {
			no = Integer.parseInt(parms.get("no"));
		} catch (Exception e) {
			// a file, not a segment of the playlist
		}
		return serveSegment(url, no);
	}

	private Response servePlaylist(String url) {
		String text;
		try {
			text = new String(fetch(url), "UTF-8");
		} catch (IOException e) {
			Logger.e(TAG, "playlist " + url, e);
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
		}
		StringBuilder out = new StringBuilder();
		ArrayList<Segment> list = new ArrayList<Segment>();
		int targetDuration = -1;
		double duration = 0, total = 0;
		boolean streamInf = false;
		// Tags are remembered or passed on unchanged. A # line that is not an #EXT tag is reported
		// as unusual. A stream-info tag marks the next uri as a variant playlist rather than a
		// segment.
		for (String line : text.split("\r?\n")) {
			line = line.trim();
			if (line.startsWith("#EXT-X-TARGETDURATION:")) {
				targetDuration = (int) parseNumber(line.substring(line.indexOf(':') + 1));
			} else if (line.startsWith("#EXTINF:")) {
				// A line such as #EXTINF:9.8,title gives 9.8, and an unreadable number gives 0.
				duration = parseNumber(line.substring(8).split(",")[0]);
			} else if (line.startsWith("#EXT-X-STREAM-INF")) {
				streamInf = true;
			} else if (line.startsWith("#") && !line.startsWith("#EXT") && netWorkListener != null) {
				netWorkListener.notifyM3U8Unusual(line.substring(1).trim());
			} else if (line.length() > 0 && !line.startsWith("#")) {
				// Relative uris are resolved against the playlist url and registered, so the proxy
				// accepts the rewritten request later.
				String absolute = resolve(url, line);
				allowedUrls.add(absolute);
				if (streamInf) {
					line = local(PLAYLIST, absolute);
					streamInf = false;
				} else {
					Segment segment = new Segment();
					segment.url = absolute;
					segment.start = total;
					segment.duration = duration;
					total += duration;
					// no is the index into the list that becomes segments, which lets serveSegment
					// find this segment's start.
					line = local(SEGMENT, absolute) + "&no=" + list.size();
					list.add(segment);
				}
			}
			out.append(line).append('\n');
		}
		// A playlist passes only if it starts with #EXTM3U and yields at least one segment or one
		// rewritten variant playlist line.
		if (!text.startsWith("#EXTM3U") || (list.isEmpty() && out.indexOf(PLAYLIST) == -1)) {
			Logger.e(TAG, "not a valid m3u8: " + url);
			if (netWorkListener != null) {
				netWorkListener.notifyNotValidateM3u8(param(url, "vid"), "m3u8", url, targetDuration);
			}
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not a valid m3u8");
		}
		// A master playlist has no segments and leaves the table and counters as they were; only a
		// media playlist replaces them.
		if (!list.isEmpty()) {
			synchronized (segments) {
				segments.clear();
				segments.addAll(list);
			}
			synchronized (this) {
				downloadedBytes = 0;
				downloadMillis = 0;
				downloadedSegCount = 0;
			}
			if (netWorkListener != null) {
				netWorkListener.updateTotalDuration(total);
			}
		}
		return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", out.toString());
	}

	private Response serveSegment(String url, int no) {
		int segCount;
		double buffSeconds = 0;
		synchronized (segments) {
			segCount = segments.size();
			if (no >= 0 && no < segCount) {
				// The end time of the requested segment, so segment 1 of the example above gives
				// 20.
				buffSeconds = segments.get(no).start + segments.get(no).duration;
			}
		}
		long start = System.currentTimeMillis();
		byte[] data;
		try {
			data = fetch(url);
		} catch (IOException e) {
			Logger.e(TAG, "segment " + no + " " + url, e);
			if (netWorkListener != null) {
				// An HTTP status for an HttpException, or -1 for other failures such as timeouts.
				int code = e instanceof HttpException ? ((HttpException) e).code : -1;
				netWorkListener.netException(e, code, host(url), no, segCount, downloadedSegCount, averageSpeed(), 0, 0, 0,
						url, responseServer, notYoukuCdnResponseServer);
			}
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
		}
		// At least 1 ms to avoid dividing by zero. Bytes times 8 per millisecond is kilobits per
		// second, so 500000 bytes in 2000 ms gives 2000.
		long millis = Math.max(1, System.currentTimeMillis() - start);
		int currentSpeed = (int) (data.length * 8 / millis);
		int downloaded;
		synchronized (this) {
			downloadedBytes += data.length;
			downloadMillis += millis;
			downloaded = ++downloadedSegCount;
		}
		if (netWorkListener != null) {
			netWorkListener.netSpeedStatus(averageSpeed(), currentSpeed, no, segCount, downloaded, (int) buffSeconds);
		}
		return newFixedLengthResponse(Response.Status.OK, no >= 0 ? "video/mp2t" : "application/octet-stream",
				new ByteArrayInputStream(data), data.length);
	}

	/** Kbps over all segments of this playlist. */
	private synchronized int averageSpeed() {
		// Gives 0 before any segment has been fetched.
		return downloadMillis > 0 ? (int) (downloadedBytes * 8 / downloadMillis) : 0;
	}

	private static class HttpException extends IOException {
		final int code;

		HttpException(int code, String url) {
			super("HTTP " + code + " " + url);
			this.code = code;
		}
	}

	/** GET with the cookie; notes the Server header of the answer. */
	private byte[] fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(15000);
		// The cookie is sent only to hosts given to getLocalURL; hosts that appear only inside a
		// playlist do not get it.
		if (cookie != null && cookie.length() > 0 && cookieHosts.contains(host(url))) {
			connection.setRequestProperty("Cookie", cookie);
		}
		try {
			int code = connection.getResponseCode();
			String server = connection.getHeaderField("Server");
			responseServer = server != null ? server : "";
			// After the response, getURL shows where redirects led; when that is another host, its
			// Server header is kept separately.
			if (!connection.getURL().getHost().equals(host(url))) {
				notYoukuCdnResponseServer = responseServer;
			}
			// Statuses of 400 and up become an HttpException so the caller can report the code;
			// the connection is disconnected in every case.
			if (code >= 400) {
				throw new HttpException(code, url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	private static String resolve(String base, String uri) {
		try {
			// A relative uri takes the base url's scheme, host and directory; an absolute uri is
			// returned as it is.
			return new URL(new URL(base), uri).toString();
		} catch (IOException e) {
			return uri;
		}
	}

	private static double parseNumber(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The value of name in the query of url, "" without it. */
	private static String param(String url, String name) {
		int start = url.indexOf(name + "=");
		if (start == -1) {
			return "";
		}
		start += name.length() + 1;
		int end = url.indexOf('&', start);
		// The value is returned as it appears in the url, without decoding.
		return end == -1 ? url.substring(start) : url.substring(start, end);
	}
}
