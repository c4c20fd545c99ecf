package com.youku.player.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.InitData;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.YoukuUtil;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.data.ItemVideo;
import com.youku.player.data.Language;
import com.youku.player.data.PayInfo;
import com.youku.player.data.PlayData;
import com.youku.player.data.SerialData;
import com.youku.player.data.VideoUrl;
import com.youku.player.ui.PayDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers shared by the player screens: play history and favourites through the app's
 * implementations, pay/login session parameters, and a few view and text utilities.
 */
public class CommUtil {

	private static final String TAG = "CommUtil";

	public static IPlayRecord implPlayRecord;

	public static ICollectVideo implCollectVideo;

	public static IVideoList implVideoList;

	/** Off while an ad plays or before a video starts, so those do not overwrite the history. */
	private static boolean updatePlayHistory = false;

	public static void setUpdatePlayHistory(boolean update) {
		updatePlayHistory = update;
	}

	public static void setVisibilityOfView(View view, int visibility) {
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * A history of the video now playing, at the current position.
	 */
	public static PlayHistory createHistory() {
		PlayHistory history = new PlayHistory();
		history.setVideoid(PlayData.getVid());
		history.setShowid(PlayData.getShowId());
		history.setTitle(PlayData.getTitle());
		if (PlayData.videoUrl != null) {
			history.setImg(PlayData.videoUrl.img_hd);
		}
		history.setDuration(PlayData.getDuration() / 1000);
		history.setPoint(PlayData.getProgress() / 1000);
		history.setPlaytime(YoukuUtil.getStringDateTime());
		return history;
	}

	/**
	 * Saves the current video and position in the play history.
	 */
	public static void addRecord() {
		Logger.d(TAG, "addRecord updatePlayHistory=" + updatePlayHistory + " vid=" + PlayData.getVid());
		if (updatePlayHistory && implPlayRecord != null && !TextUtils.isEmpty(PlayData.getVid())) {
			implPlayRecord.addRecord(createHistory());
		}
	}

	/**
	 * Looks up the saved position of vid off the main thread, puts it into PlayData (ms) and then
	 * runs next on handler.
	 */
	public static void getRecord(final String vid, final Handler handler, final Runnable next) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlayHistory history = null;
				try {
					if (implPlayRecord != null) {
						history = implPlayRecord.checkRecord(vid);
					}
				} catch (Exception e) {
					Logger.e(TAG, "getRecord e=" + e);
				}
				PlayData.setProgress(history != null ? history.getPoint() * 1000 : 0);
				Logger.d(TAG, "getRecord vid=" + vid + " progress=" + PlayData.getProgress());
				if (handler != null) {
					handler.post(next);
				}
			}
		}).start();
	}

	/**
	 * Sends the position (ms) of vid to the cloud play log.
	 */
	public static void pushPlaylog(final String vid, int position) {
		String url = URLContainer.getPushPlaylogUrl(vid, position / 1000, YoukuTVBaseApplication.PLAYLOG_TOKEN);
		HttpRequestManager<Object> manager = new HttpRequestManager<Object>();
		manager.setCookie(YoukuTVBaseApplication.COOKIE);
		manager.setUseEtagCache(false);
		manager.request(new HttpIntent(url), new IHttpRequest.IHttpRequestCallBack<Object>() {
			@Override
			public void onSuccess(HttpRequestManager<Object> request) {
				Logger.d(TAG, "pushPlaylog onSuccess vid=" + vid);
			}

			@Override
			public void onFailed(String reason) {
				Logger.d(TAG, "pushPlaylog onFailed " + reason);
			}
		});
	}

	/**
	 * The anti-link values of the play-url answer as url parameters, "" without them.
	 */
	public static String getSidParams() {
		if (PlayData.videoUrl == null || PlayData.videoUrl.sid_data == null) {
			return "";
		}
		return "sid=" + YoukuUtil.URLEncoder(PlayData.videoUrl.sid_data.sid)
				+ "&token=" + YoukuUtil.URLEncoder(PlayData.videoUrl.sid_data.token)
				+ "&oip=" + YoukuUtil.URLEncoder(PlayData.videoUrl.sid_data.oip);
	}

	/**
	 * ext: "0" a serial video started, "1" next video asked for, "2" added to favourites.
	 */
	public static void sendSerialDLog(String ext) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ext", ext);
		map.put("vid", "" + PlayData.getVid());
		if (SerialData.curChannel != null) {
			map.put("频道", "" + SerialData.curChannel.title);
		}
		YoukuTVBaseApplication.umengStat(YoukuTVBaseApplication.mContext, "CONTINUOUS_PLAY_DLOG", map);
	}

	public static void onRelatedClickLog(ItemVideo video) {
		if (video == null) {
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("vid", "" + video.videoid);
		map.put("位置", "" + video.index);
		YoukuTVBaseApplication.umengStat(YoukuTVBaseApplication.mContext, "RELATED_CLICK", map);
	}

	public static void requestPayShowInfo(String showId, IHttpRequest.IHttpRequestCallBack<PayInfo.PayShow> callBack) {
		String url = URLContainer.getPayShowInfoUrl(showId);
		Logger.d(TAG, "requestPayShowInfo url=" + url);
		HttpRequestManager<PayInfo.PayShow> manager = new HttpRequestManager<PayInfo.PayShow>();
		manager.setCookie(YoukuTVBaseApplication.COOKIE);
		manager.setUseEtagCache(false);
		manager.request(new HttpIntent(url), callBack, PayInfo.PayShow.class);
	}

	/**
	 * The dialog that sells the show now playing.
	 */
	public static PayDialog createPayDialog(Activity activity) {
		PayDialog dialog = new PayDialog(activity, R.style.PayDialog);
		dialog.setType(PayDialog.TYPE_PAY_SHOW);
		dialog.setShowId(PlayData.getShowId());
		return dialog;
	}

	public static boolean isVip() {
		try {
			return InitData.getInstance(null).mUserInfor.results.is_vip;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The first message on the login/pay sockets: which session and device the answer is for.
	 */
	public static String getWSParams4PayOrLogin(String sessionId) {
		JSONObject params = new JSONObject();
		params.put("sessionid", sessionId);
		params.put("guid", URLContainer.GUID);
		return params.toJSONString();
	}

	public static String createSessionID4PayOrLogin() {
		return YoukuUtil.getMD5Str(URLContainer.GUID + System.currentTimeMillis());
	}

	/**
	 * text with the first keyword drawn in colorRes.
	 */
	public static SpannableString createStyleTitle(String text, String keyword, int colorRes) {
		SpannableString ss = new SpannableString(text);
		int start = TextUtils.isEmpty(keyword) ? -1 : text.indexOf(keyword);
		if (start != -1) {
			ss.setSpan(new ForegroundColorSpan(YoukuTVBaseApplication.mContext.getResources().getColor(colorRes)),
					start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(time);
	}

	/**
	 * The audio languages of the video now playing.
	 */
	public static ArrayList<Language> getLanguages() {
		ArrayList<Language> languages = new ArrayList<Language>();
		if (PlayData.videoUrl != null && PlayData.videoUrl.audiolang != null) {
			for (VideoUrl.LanguageBean bean : PlayData.videoUrl.audiolang) {
				if (bean != null) {
					languages.add(new Language(bean.lang, bean.langcode));
				}
			}
		}
		return languages;
	}
}
