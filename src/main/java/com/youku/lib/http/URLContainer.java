/*
 * Builds the app's server URLs by joining a host, a path and a query whose text values are
 * URL-encoded. initServer must run first: it picks the official or test hosts from the bundled
 * properties and derives the GUID and GDID device ids, and until then every host and id is empty.
 * Most builders return URLs on SERVER; the login-token, QR-code connect and pay-result ones use
 * WS_SERVER instead. Paged URLs either take a page number or keep a literal "<page>" for the
 * paging request manager to fill in.
 */
package com.youku.lib.http;

import android.content.Context;
import android.provider.Settings;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.logger.utils.Logger;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Builds every server URL of the app. The hosts come from assets/app.properties (officialServer /
 * testServer for HTTP, officialWebSocket / testWebSocket for websockets), read once by initServer.
 */
public class URLContainer {
	private static final String TAG = URLContainer.class.getSimpleName();

	/**
	 * Set by initServer from the Android ID and empty until then, so a QR-code URL built earlier
	 * carries an empty guid.
	 */
	public static String GUID = "";
	public static String GDID = "";

	/**
	 * The builders read these on each call, so a later initServer changes every URL built after
	 * it.
	 */
	private static String SERVER = "";
	private static String WS_SERVER = "";

	public static void initServer(boolean official) {
		Context context = YoukuTVBaseApplication.mContext;
		Properties properties = new Properties();
		// A missing or unreadable file is only logged. The properties stay empty, so both hosts
		// fall back to "" and every URL is just its path, such as "/home".
		try (InputStream is = context.getAssets().open("app.properties")) {
			properties.load(is);
		} catch (Exception e) {
			Logger.e(TAG, "initServer app.properties", e);
		}
		SERVER = properties.getProperty(official ? "officialServer" : "testServer", "");
		WS_SERVER = properties.getProperty(official ? "officialWebSocket" : "testWebSocket", "");
		// If ANDROID_ID is null, string concatenation makes the seed "guidnull", so both ids still
		// get a value.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The different prefixes keep GUID and GDID apart, while each stays the same for one
		// device from run to run.
		GUID = deviceId("guid" + androidId);
		GDID = deviceId("gdid" + androidId);
		Logger.d(TAG, "initServer official=" + official + " server=" + SERVER + " ws=" + WS_SERVER);
	}

	private static String deviceId(String seed) {
		// nameUUIDFromBytes gives an MD5-based UUID of the seed, and dropping its four dashes
		// leaves 32 hex characters.
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
	}

	private static String enc(Object value) {
		try {
			// null becomes an empty parameter. Other values go through String.valueOf, so numbers
			// work too, and form encoding turns "group:news" into "group%3Anews" and a space into
			// "+".
			return value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Not reached in practice, because every Java platform must support UTF-8.
			return "";
		}
	}

	/** The query string is already built by the caller (it starts with "&"). */
	public static String getStatVVBegin(String query) {
		return SERVER + "/stat/vv/begin?" + query;
	}

	public static String getStatVVEnd(String query) {
		return SERVER + "/stat/vv/end?" + query;
	}

	/** The play, CDN and invalid-m3u8 beacons: the caller adds the query. */
	public static String getStatPlay() {
		return SERVER + "/stat/play";
	}

	public static String getStatCdn() {
		return SERVER + "/stat/cdn";
	}

	public static String getStatInvalidateM3u8() {
		return SERVER + "/stat/m3u8";
	}

	/** The cookie travels in the Cookie header and the password in the POST body, so neither is in the URL. */
	public static String getLoginUrl(String username, String password, String third, String cookie, boolean isUseNewQRCode) {
		return SERVER + "/user/login?username=" + enc(username) + "&third=" + enc(third)
				+ "&new_qrcode=" + (isUseNewQRCode ? 1 : 0);
	}

	public static String getLoginQRCodeUrl() {
		return SERVER + "/qrcode?type=login&guid=" + enc(GUID);
	}

	public static String getQRCode() {
		return SERVER + "/qrcode?type=old&guid=" + enc(GUID);
	}

	public static String getLoginTokenUrl() {
		return WS_SERVER + "/login/token";
	}

	public static String getWSConnect() {
		return WS_SERVER + "/login/qrcode";
	}

	public static String getChannelNewsUrl() {
		return SERVER + "/channels?filter=" + enc("group:news");
	}

	/** pageToken stays as given: "<page>" is replaced by the paging request manager. */
	public static String getChannelItemListUrl(String cid, String pageToken, int pz, String ob) {
		// pageToken is not encoded because encoding would turn "<page>" into "%3Cpage%3E", and the
		// later replace would no longer find it.
		return SERVER + "/videos?cid=" + enc(cid) + "&pz=" + pz + "&ob=" + enc(ob) + "&pg=" + pageToken;
	}

	public static String getChannelPlayUrl(String vid, String format) {
		return SERVER + "/play?vid=" + enc(vid) + "&format=" + enc(format);
	}

	public static String getYokuSubChannel25(String cid) {
		return SERVER + "/channels/sub?cid=" + enc(cid);
	}

	public static String getYokuSubChannelContent25(String subChannelId) {
		return SERVER + "/channels/sub/content?sub_channel_id=" + enc(subChannelId);
	}

	public static String getRecommendUgcVideosUrl(String subChannelId) {
		return SERVER + "/ugc/recommend?sub_channel_id=" + enc(subChannelId);
	}

	public static String getFilters(int cid, String type) {
		// cid is an int, so it needs no encoding.
		return SERVER + "/channels/filters?cid=" + cid + "&type=" + enc(type);
	}

	public static String getAllVideosFilters(int cid, String type) {
		// Gives the same URL as getFilters.
		return getFilters(cid, type);
	}

	/** filter is "key:value|key:value", as given by a sub-channel or built by convertFilter2StrForChannel. */
	public static String getSubChannelList(String cid, int pageSize, int page, String ob, String filter) {
		return SERVER + "/videos?cid=" + enc(cid) + "&pz=" + pageSize + "&pg=" + page + "&ob=" + enc(ob) + "&filter=" + enc(filter);
	}

	/** Each entry becomes "key:value"; a Map value gives its first key (e.g. "ob" -> {order: name}). */
	public static String convertFilter2StrForChannel(Map filter) {
		// For {"area": "us", "ob": {"name": x}} this yields "area:us|ob:name", in the map's
		// iteration order. Entries whose value is null or an empty map are skipped, and "|" goes
		// only between kept entries. An empty map gives "", and filter must not be null because
		// keySet() is called on it.
		StringBuilder sb = new StringBuilder();
		for (Object key : filter.keySet()) {
			Object value = filter.get(key);
			if (value instanceof Map) {
				value = ((Map) value).isEmpty() ? null : ((Map) value).keySet().iterator().next();
			}
			if (value != null) {
				sb.append(sb.length() > 0 ? "|" : "").append(key).append(":").append(value);
			}
		}
		return sb.toString();
	}

	public static String getTopShows(String topId, String subChannelId, int pz) {
		// Always asks for the first page, with pz as its size.
		return SERVER + "/videos?cid=" + enc(topId) + "&sub_channel_id=" + enc(subChannelId) + "&pz=" + pz + "&pg=1";
	}

	public static String getAllUGCURL(int channelType, String channelId, String order, int page, int pageSize, String format,
			Context context) {
		// Numbers are appended as they are, while the channel id, order and format are encoded.
		return SERVER + "/videos?cid=" + enc(channelId) + "&ob=" + enc(order) + "&pg=" + page + "&pz=" + pageSize
				+ "&format=" + enc(format) + "&channel_type=" + channelType;
	}

	public static String getUGCListURL(int channelType, String channelId, String order, int page, int pageSize, String format,
			Context context) {
		// Gives the same URL as getAllUGCURL.
		return getAllUGCURL(channelType, channelId, order, page, pageSize, format, context);
	}

	public static String getSepcialSubjectURL(String sid) {
		return SERVER + "/subject?sid=" + enc(sid);
	}

	/** All episodes of a show, in order. */
	public static String getShowVideosUrl(String showId) {
		return SERVER + "/shows/videos?showid=" + enc(showId);
	}

	/** One page of the episodes; "<page>" is replaced by the paging request manager. */
	public static String getShowVideosUrl(String showId, int pz) {
		// The "<page>" marker is left unencoded so that PagingRequestManager's replace can find
		// it.
		return SERVER + "/shows/videos?showid=" + enc(showId) + "&pz=" + pz + "&pg=<page>";
	}

	public static String getHomeRecommendUrl() {
		return SERVER + "/home";
	}

	public static String getVideoAdUrl(String vid, String format, String langcode, int noAd, String password, int isSerial,
			int position, int adType, int adVersion) {
		// noAd goes in the cl parameter. The text values, password included, are encoded, and the
		// numbers are appended as given.
		return SERVER + "/play?vid=" + enc(vid) + "&format=" + enc(format) + "&lang=" + enc(langcode) + "&cl=" + noAd
				+ "&password=" + enc(password) + "&is_serial=" + isSerial + "&position=" + position + "&ad_type=" + adType
				+ "&ad_version=" + adVersion;
	}

	public static String getLiveUrl(String vid, String showId) {
		return SERVER + "/play?live=1&vid=" + enc(vid) + "&showid=" + enc(showId);
	}

	public static String getAdUrl(String vid, int isSerial, int position, int adType, int adVersion) {
		return SERVER + "/ad/pause?vid=" + enc(vid) + "&is_serial=" + isSerial + "&position=" + position + "&ad_type=" + adType
				+ "&ad_version=" + adVersion;
	}

	public static String getAdSdkconfigUrl() {
		return SERVER + "/ad/sdkconfig";
	}

	public static String getRelatedUrl(String vid, int pz) {
		return SERVER + "/videos/related?vid=" + enc(vid) + "&pz=" + pz;
	}

	public static String getRelatedMovie(String showId, String format) {
		return SERVER + "/videos/related?vid=" + enc(showId) + "&format=" + enc(format);
	}

	public static String getRelatedUGC(String vid, int pz) {
		// Gives the same URL as getRelatedUrl.
		return getRelatedUrl(vid, pz);
	}

	public static String getSerialChannelsUrl(String cid, String mtype) {
		return SERVER + "/serial/channels?cid=" + enc(cid) + "&mtype=" + enc(mtype);
	}

	public static String getSerialVideosUrl(String cid, String vid, int pl) {
		return SERVER + "/serial/videos?cid=" + enc(cid) + "&vid=" + enc(vid) + "&pl=" + pl;
	}

	// The user's cloud data: the user is the one the request's login cookie names.

	public static String getUserInfoUrl() {
		return SERVER + "/user/info";
	}

	public static String getUserFavoriteUrl(int pageNo, int pageSize) {
		// pageNo and pageSize go in pg and pz, the same names the video lists use.
		return SERVER + "/user/favorites?pg=" + pageNo + "&pz=" + pageSize;
	}

	public static String getAddFavoriteUrl(String videoid) {
		return SERVER + "/user/favorites/add?vid=" + enc(videoid);
	}

	public static String getRemoveFavoriteUrl(String videoid) {
		return SERVER + "/user/favorites/remove?vid=" + enc(videoid);
	}

	public static String getUserConcernsUrl(int pageNo, int pageSize) {
		return SERVER + "/user/concerns?pg=" + pageNo + "&pz=" + pageSize;
	}

	public static String getPlayHistoryUrl() {
		return SERVER + "/user/history";
	}

	public static String getClearPlayHistoryUrl() {
		return SERVER + "/user/history/clear";
	}

	public static String getPlaylogTokenUrl() {
		return SERVER + "/user/playlog/token";
	}

	/** The play position in seconds; the token (not a cookie) names the user. */
	public static String getPushPlaylogUrl(String vid, int pointSeconds, String token) {
		return SERVER + "/user/xl_play_log?vid=" + enc(vid) + "&point=" + pointSeconds + "&token=" + enc(token);
	}

	public static String getAreasUrl() {
		return SERVER + "/areas";
	}

	public static String getPayShowInfoUrl(String showId) {
		return SERVER + "/pay/show?showid=" + enc(showId);
	}

	public static String getPayVipInfoUrl() {
		return SERVER + "/pay/vip";
	}

	public static String getPayQRCodeUrl(String psid, int pstype) {
		return SERVER + "/qrcode?type=pay&psid=" + enc(psid) + "&pstype=" + pstype;
	}

	public static String getPayResultUrl() {
		// Like the login-token and QR-code connect URLs, this one uses the websocket host rather
		// than SERVER.
		return WS_SERVER + "/pay/result";
	}
}
