/*
 * Fetches the play address for the current video, retries failed attempts, parses the response
 * into the shared PlayData and VideoAdData statics and then hands control back to the player
 * activity. getDataForPlay checks the network and shows the loading views, then requestPlayUrl
 * builds the URL and sends a GET. On success the response is parsed on a worker thread, which
 * posts RESPONSE_DATA_PLAYER to the handler. toPlay then either sends GO_PLAY to the activity,
 * retries, or shows a dialog chosen by the server code. retryTimeForRequest counts attempts across
 * this loop, and cancelAndClear tears the loop down when the player goes away.
 */
package com.youku.player.utils;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Util;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.DialogManager;
import com.youku.lib.util.RetryTime;
import com.youku.lib.util.YoukuUtil;
import com.youku.lib.widget.YoukuHandler;
import com.youku.lib.widget.selectdialog.BaseDialog;
import com.youku.logger.utils.Logger;
import com.youku.player.Profile_TVPlayer;
import com.youku.player.R;
import com.youku.player.Track;
import com.youku.player.TrackYoukuStatis;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.AdInfo;
import com.youku.player.data.ChannelVideos;
import com.youku.player.data.ItemSeg;
import com.youku.player.data.PlayData;
import com.youku.player.data.SerialData;
import com.youku.player.data.VideoAdData;
import com.youku.player.data.VideoUrl;
import com.youku.player.ui.PlayerPasswordDialog;

import java.util.ArrayList;

public class RequestDataForPlayer {
	private final static String TAG = "RequestDataForPlayer";
	/**
	 * GET_DATA_PLAYER and RESPONSE_DATA_PLAYER are the two codes RequestDataHandler acts on;
	 * CHECK_PLAYER_DESTROYED falls to its default branch.
	 */
	public static final int GET_DATA_PLAYER = 14;
	public static final int RESPONSE_DATA_PLAYER = 15;
	public static final int CHECK_PLAYER_DESTROYED = 20;

	private YoukuTVPlayerActivity mActivity;
	/**
	 * Counts requests in one fetch cycle. requestPlayUrl increments it before each request, and it
	 * is reset after a usable address, in showTips and when there is no network.
	 */
	private RetryTime retryTimeForRequest;
	public RelativeLayout layoutLoading, layoutRetry;
	public View progressLoading;
	/**
	 * Because the count is incremented before sending, a failing cycle runs like this: attempt 1
	 * gives 1 < 3 and retries, attempt 2 gives 2 < 3 and retries, attempt 3 gives 3 and stops. So
	 * a cycle makes at most three requests.
	 */
	private final int MAX_RETRYTIMES = 3;

	private Handler handler;
	private IHttpRequest<VideoUrl> httpRequest_videoUrl;
	private HttpIntent httpIntent_videoUrl;
	/**
	 * Sent as the cl argument of the VOD URL. setNoAdRequest sets it to 1 while the language is
	 * changing, and resetParams sets it back to 0 once an address is usable.
	 */
	public int paramCL = 0;
	private PlayerPasswordDialog passwordDialog;
	/**
	 * Filled from the password dialog and passed into every later VOD URL built by this instance;
	 * resetParams does not clear it.
	 */
	private String password;

	/**
	 * findView calls mActivity.findViewById, so the activity's content view must already be set.
	 */
	public RequestDataForPlayer(YoukuTVPlayerActivity activity) {
		mActivity = activity;
		retryTimeForRequest = new RetryTime(0);
		initHandler();
		findView();
	}

	private void initHandler() {
		handler = new RequestDataHandler(this);
	}

	public void request() {
		getDataForPlay();
	}

	private void cancelAllRequest() {
		cancelVideoUrlRequest();
	}

	public void cancelAndClear() {
		cancelAllRequest();
		clear();
	}

	private void clear() {
		if (handler != null) {
			// Dropping every pending message stops a late worker-thread post from reaching toPlay.
			// With handler set to null, sendEmptyMessage2Handler then skips any further posts.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		layoutLoading = null;
		progressLoading = null;
		layoutRetry = null;
		mActivity = null;
		retryTimeForRequest = null;
		if (passwordDialog != null) {
			passwordDialog.dismiss();
			passwordDialog.setOnCancelListener(null);
			passwordDialog = null;
		}
	}

	private void cancelVideoUrlRequest() {
		if (httpRequest_videoUrl != null) {
			httpRequest_videoUrl.cancel();
			Logger.d(TAG, "httpRequest_videoUrl.cancel()");
			httpRequest_videoUrl = null;
		}
		// init_videoUrl rebuilds both the intent and the request for every attempt.
		httpIntent_videoUrl = null;
	}

	public void findView() {
		layoutLoading = (RelativeLayout) mActivity
				.findViewById(R.id.loadLayout);
		layoutRetry = (RelativeLayout) mActivity
				.findViewById(R.id.layout_retry);
		progressLoading = mActivity.findViewById(R.id.logo_ProgressBar);
	}

	/**
	 * The only route from the parsing worker threads back to toPlay. GET_DATA_PLAYER starts a new
	 * fetch and RESPONSE_DATA_PLAYER evaluates the parsed result.
	 */
	static class RequestDataHandler extends YoukuHandler<RequestDataForPlayer> {

		public RequestDataHandler(RequestDataForPlayer container) {
			super(container);
		}

		@Override
		public void handleYKMessage(RequestDataForPlayer container, Message msg) {
			switch (msg.what) {
			case GET_DATA_PLAYER:
				Logger.d(TAG, "case GET_DATA_PLAYER");
				container.getDataForPlay();
				break;
			case RESPONSE_DATA_PLAYER:
				Logger.d(TAG, "case RESPONSE_DATA_PLAYER");
				container.toPlay();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * If PlayData reports a usable URL, the retry count and paramCL are reset and the activity is
	 * told to play. Otherwise the fetch is retried unless the server code is in the no-retry list
	 * or the attempts are used up. In those cases showTips gets the server code, and an exception
	 * here shows code 0 instead.
	 */
	public void toPlay() {
		try {
			if (PlayData.urlIsOk()) {
				// 请求到数据，清理获取播放地址的重试次数
				clearRetryTimes4Request();
				resetParams();
				mActivity.getBaseHandler()
						.sendEmptyMessage(YoukuTVPlayerActivity.GO_PLAY);
			} else {
				if (!fCodeNoRetry(PlayData.getCode()) // 当服务器返回指定错误码时，不进行重试
						&& retryTimeForRequest != null // 应该不会出现retryTime为空的情况，错误处理
						&& retryTimeForRequest.values() < MAX_RETRYTIMES) { // 当获取地址次数少于指定次数时，进行重试
					getDataForPlay();
				} else {
					showTips(PlayData.getCode());
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, "toPlay() e=", e);
			showTips(0);
		}
	}

	/**
	 * Server codes for which repeating the request cannot help, so toPlay goes straight to
	 * showTips. Two of them, -105 and -107, open the password dialog.
	 */
	private boolean fCodeNoRetry(int code) {
		return code == -100
				|| code == -101
				|| code == -102
				|| code == -104
				|| code == -105
				|| code == -106
				|| code == -107
				|| code == -112
				|| code == -202;
	}

	private void clearRetryTimes4Request() {
		if (retryTimeForRequest != null) {
			retryTimeForRequest.reset();
			Logger.d(TAG, "retryTimeForRequest.reset()");
		}
	}

	/**
	 * The progress and retry views are hidden only outside serial playback. In every case the
	 * retry count is reset and ChannelVideos data is destroyed before the dialog is picked.
	 */
	protected void showTips(int code) {
		Logger.d(TAG, "showTips code" + code);
		if (mActivity != null && !mActivity.isFromSerial()) {
			CommUtil.setVisibilityOfView(progressLoading, View.INVISIBLE);
			CommUtil.setVisibilityOfView(layoutRetry, View.INVISIBLE);
		}
		// 请求返回错误码，清理获取播放地址的重试次数
		clearRetryTimes4Request();
		ChannelVideos.destroyData();
		showDialogByCode(code);
	}

	/**
	 * Serial playback never gets a dialog: it shows a toast, reports the code and moves to the
	 * next episode when one is known. Code 0 comes from transport failures and caught exceptions.
	 * -105 and -107 ask for a password, and any other code gets a dialog keyed by that code.
	 */
	private void showDialogByCode(final int code) {
		Logger.d(TAG, "showDialogByCode " + code);
		if (mActivity != null && mActivity.isFromSerial()) {
			mActivity.showToast("本视频内容暂不可播放（" + code + "），自动为您播放下一集~",
					Toast.LENGTH_SHORT);
			mActivity.vvBegin("" + code);
			if (SerialData.nextVideo != null) {
				mActivity.updateLogoTitle(SerialData.nextVideo.title);
				mActivity.playNextVidoSerial();
			}
		} else if (code == 0) {
			DialogManager.showDialog(mActivity,
					401,
					new BaseDialog.ButtonCallback() {

						@Override
						public void callback(int btnStringId) {
							switch (btnStringId) {
							case DialogInterface.BUTTON_POSITIVE:
								// Retry restarts the whole fetch, including the network check.
								getDataForPlay();
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								if (mActivity != null) {
									mActivity.vvBegin(mActivity.playCode);
									mActivity.finish();
								}
								break;
							}
						}
					});
		} else {
			if (code == -105
					|| code == -107) {
				createPasswordDialog(code).show();
			} else {
				DialogManager.showDialog(mActivity, code,
						new BaseDialog.ButtonCallback() {

							@Override
							public void callback(int btnStringId) {
								switch (btnStringId) {
								case DialogInterface.BUTTON_POSITIVE:
									if (mActivity != null) {
										mActivity.vvBegin("" + code);
										mActivity.finish();
									}
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									break;
								}
							}
						});

			}
			// Replaces the -997 marker that onSuccess set, so the activity's playCode carries the
			// server code.
			setPlayCode(code + "");
		}
	}

	/**
	 * Kept in passwordDialog so clear() can dismiss it. Cancelling finishes the activity and
	 * reports the code. Confirming stores the typed password and refetches, and requestPlayUrl
	 * sends that password in the URL. Any code other than -105 or -107 leaves the dialog's default
	 * message.
	 */
	private PlayerPasswordDialog createPasswordDialog(final int code) {
		passwordDialog = new PlayerPasswordDialog(mActivity,
				R.style.YoukuTVDialog);
		passwordDialog.setCancelable(true);
		passwordDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Logger.d(TAG, "onCancel code=" + code);
						if (mActivity != null) {
							mActivity.vvBegin(code + "");
							mActivity.finish();
						}
					}
				});
		passwordDialog
				.setDialogCallback(new PlayerPasswordDialog.PasswordDialogCallback() {
					@Override
					public void onClickBtnEnsure() {
						password = passwordDialog.getPassword();
						Logger.d(TAG, "onClickBtnEnsure");
						getDataForPlay();
					}
				});

		if (code == -105) {
			passwordDialog.setMessageResId(R.string.player_need_password);
		} else if (code == -107) {
			passwordDialog.setMessageResId(R.string.player_password_error);
		}

		return passwordDialog;
	}

	public void show_error_no_network() {
		CommUtil.setVisibilityOfView(progressLoading, View.INVISIBLE);
		CommUtil.setVisibilityOfView(layoutRetry, View.INVISIBLE);
		Logger.d(TAG, "DialogManager.NO_NETWORK");
		// The positive button opens network settings for a result, and the negative button adds a
		// record, reports playCode and finishes.
		DialogManager.showDialog(mActivity, 100,
				new BaseDialog.ButtonCallback() {

					@Override
					public void callback(int btnStringId) {
						switch (btnStringId) {
						case DialogInterface.BUTTON_POSITIVE:
							mActivity
									.startActivityForResult(
											TVAdapter.netWorkSetingIntent,
											DialogManager.REQUEST_CODE_SETTING);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							CommUtil.addRecord();
							if (mActivity != null) {
								mActivity.vvBegin(mActivity.playCode);
								mActivity.finish();
							}
							break;
						}
					}
				});
	}

	/**
	 * Entry point for every attempt. With no network the counter is reset, so the next cycle
	 * starts at one. The retry layout depends on PlayData's own retry count, not on
	 * retryTimeForRequest.
	 */
	public void getDataForPlay() {
		if (!Util.hasInternet()) {
			clearRetryTimes4Request();
			show_error_no_network();
		} else {
			CommUtil.setVisibilityOfView(layoutLoading, View.VISIBLE);
			CommUtil.setVisibilityOfView(progressLoading, View.VISIBLE);
			if (PlayData.getRetryTimes() >= 2 && layoutRetry != null) {
				layoutRetry.setVisibility(View.VISIBLE);
			}

			requestPlayUrl();
		}
	}

	private void requestPlayUrl() {
		try {
			int retryTime = 0;
			if (retryTimeForRequest != null) {
				retryTimeForRequest.increase();
				// After clear() the counter is null, so retryTime stays 0 and no timestamp is
				// appended.
				retryTime = retryTimeForRequest.values();
				Logger.d(TAG, "requestPlayUrl retryTime=" + retryTime);
			}

			YoukuUtil.initSessionID(PlayData.getVid(), URLContainer.GUID);

			if (mActivity != null && mActivity.isChangingLanguage) {
				// Only this path sets paramCL to 1; the value is reset later in toPlay after a
				// usable address.
				setNoAdRequest();
			}

			int isSerial = mActivity != null
					&& mActivity.isFromSerial() ? 1 : 0;
			String videoUrl;
			if (mActivity != null && mActivity.isLive()) {
				videoUrl = URLContainer.getLiveUrl(PlayData.getVid(),
						PlayData.getShowId());
			} else {
				videoUrl = URLContainer.getVideoAdUrl(PlayData.getVid(),
						PlayData.getFormat(), getSettingLangcode(), paramCL,
						password, isSerial, 1, 7, 1);
			}
			// Attempts 2 and 3 get a timestamp so their URL differs from the first one. For
			// example, retryTime 1 sends the plain URL and retryTime 2 adds &t=<current millis>.
			if (retryTime > 1 && retryTime <= 3) {
				videoUrl += "&t=" + System.currentTimeMillis();
			}
			Logger.d(TAG, "getVideoUrl==" + videoUrl);
			init_videoUrl(videoUrl);

			// onSuccess saves the cookie returned by the server before parsing, and init_videoUrl
			// appends getADCookie() on later requests. -997 marks a response that was received,
			// and -999 marks a failed request or failed parse.
			IHttpRequest.IHttpRequestCallBack<VideoUrl> requestCallBack = new IHttpRequest.IHttpRequestCallBack<VideoUrl>() {

				@Override
				public void onSuccess(HttpRequestManager<VideoUrl> requestmanager) {
					Logger.d(TAG, "GET_VIDEOURL_RESULT onSuccess "
							+ requestmanager.getDataString());
					String adCookie = requestmanager.getUpdateCookie();
					YoukuTVBaseApplication.saveADCookie(adCookie);
					setPlayCode("-997");
					responseOnSuccess(requestmanager.getDataObject());
				}

				@Override
				public void onFailed(String error) {
					Logger.d(TAG, "GET_VIDEOURL_RESULT failReason=" + error);
					setPlayCode("-999");
					responseOnFailed(error);
				}

			};
			httpRequest_videoUrl.request(httpIntent_videoUrl, requestCallBack,
					VideoUrl.class);

			if (YoukuTVBaseApplication.isUseYoukuStat()) {
				TrackYoukuStatis.playRequest();
			}

		} catch (Exception e) {
			Logger.e(TAG, "requestPlayUrl vid()=" + PlayData.getVid() + " e="
					+ e);
			showTips(0);
		}
	}

	/**
	 * Maps the stored language title to its code through CommUtil.getLanguages(), using the first
	 * title that matches. It returns an empty string when nothing is stored or no title matches.
	 */
	private String getSettingLangcode() {
		String settingLang = Profile_TVPlayer.getLanguage();
		String langcode = "";
		if (!TextUtils.isEmpty(settingLang)) {
			for (int i = 0; i < CommUtil.getLanguages().size(); i++) {
				String title = CommUtil.getLanguages().get(i).title;
				if (title.equals(settingLang)) {
					langcode = CommUtil.getLanguages().get(i).language;
					break;
				}
			}
		}
		return langcode;
	}

	private void init_videoUrl(String url) {
		httpIntent_videoUrl = new HttpIntent(url, "GET", true, true);

		httpRequest_videoUrl = new HttpRequestManager<VideoUrl>();
		String Cookie = "";
		// The login cookie (or nothing when it is empty) comes first, with the ad cookie
		// concatenated directly after it.
		Cookie = TextUtils.isEmpty(YoukuTVBaseApplication.COOKIE) ? "" : YoukuTVBaseApplication.COOKIE;
		Cookie += YoukuTVBaseApplication.getADCookie();
		httpRequest_videoUrl.setCookie(Cookie);
		// With the ETag cache off, each attempt, retries included, reaches the server.
		httpRequest_videoUrl.setUseEtagCache(false);
	}

	private void setPlayCode(String playcode) {
		if (mActivity != null) {
			mActivity.playCode = playcode;
		}
	}

	/**
	 * Parsing runs off the calling thread. The finally block always posts RESPONSE_DATA_PLAYER,
	 * even when parsing throws, so toPlay decides on whatever PlayData now holds.
	 */
	private void responseOnSuccess(final VideoUrl data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					parsePlayUrl(data);// 解析返回的数据，包括格式和url地址
					parsePreAD(data); // 解析前片广告
				} catch (Exception e) {
					Logger.e(TAG, "parsePlayUrl e=" + e);
					setPlayCode("-999");
					e.printStackTrace();
				} finally {
					sendEmptyMessage2Handler(handler, RESPONSE_DATA_PLAYER);
					Logger.d(TAG,
							"parsePlayUrl sendEmptyMessage(RESPONSE_DATA_PLAYER)");
				}
			}
		}).start();
	}

	/**
	 * A transport failure carries no server code, so it uses the same three-attempt limit and then
	 * the code 0 dialog.
	 */
	private void responseOnFailed(final String error) {
		if (retryTimeForRequest != null
				&& retryTimeForRequest.values() < MAX_RETRYTIMES) {
			getDataForPlay();
		} else {
			showTips(0);
		}
	}

	private void sendEmptyMessage2Handler(Handler handler, final int what) {
		if (handler != null) {
			// Removing any queued message of the same code first folds repeated posts into one
			// pending message.
			handler.removeMessages(what);
			handler.sendEmptyMessage(what);
		}
	}

	private void sendEmptyMessage2Handler(Handler handler, final int what,
			final int delay_ms) {
		if (handler != null) {
			handler.removeMessages(what);
			handler.sendEmptyMessageDelayed(what, delay_ms);
		}
	}

	private void parsePlayUrl(VideoUrl data) {
		Logger.d(TAG, "parsePlayUrl dataStr=" + data);
		// Stored before anything else, so PlayData keeps this response even when a later step
		// throws.
		PlayData.videoUrl = data;
		// 读取分辨率设置
		SettingsUtil.readDefinitionSetting();

		Logger.d(TAG, "parsePlayUrl code=" + PlayData.videoUrl.code);

		// toPlay reads this code for its no-retry check and the dialog choice.
		PlayData.setCode(PlayData.videoUrl.code);
		try {
			if (!TextUtils.isEmpty(PlayData.videoUrl.desc))
				YoukuTVBaseApplication.desc = PlayData.videoUrl.desc;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// specialLevel 3 tries the 1080P stream first; see initCurPlayUrl.
		initCurPlayUrl(PlayData.getVideoFormat(), PlayData.getSpecialLevel());// 选择播放分辨率

		if (PlayData.getvSeg() != null && PlayData.getvSeg().size() > 0
				&& PlayData.getvSeg().get(0) != null) {
			Logger.d(TAG,
					"PlayData.url=="
							+ PlayData.getvSeg().get(0).get_Url());
		}
		// 设置的语言不在返回的音轨中时，改用默认音轨的语言
		if (!containsSettingLanguage() && PlayData.videoUrl != null
				&& PlayData.videoUrl.audiolang != null
				&& PlayData.videoUrl.audiolang.size() > 0) {
			// When the stored language is missing from the tracks, the first track is used, unless
			// a later track is marked isplay. For example, tracks [a, b with isplay] select b.
			Profile_TVPlayer
					.setLanguage(PlayData.videoUrl.audiolang.get(0).lang);
			int audioSize = PlayData.videoUrl.audiolang.size();
			for (int i = 0; i < audioSize; i++) {
				if (PlayData.videoUrl.audiolang.get(i).isplay) {
					Profile_TVPlayer
							.setLanguage(PlayData.videoUrl.audiolang.get(i).lang);
					break;
				}
			}
		}

		if (PlayData.videoUrl != null) {
			Logger.d(TAG, "parsePlayUrl totalseconds="
					+ PlayData.videoUrl.totalseconds);
			if (PlayData.videoUrl.totalseconds > 0) {
				PlayData.setTotalseconds(PlayData.videoUrl.totalseconds);

				// The history duration is filled from the response only when it was 0.
				if (PlayData.getPlayHistory() != null
						&& PlayData.getPlayHistory().getDuration() == 0) {
					Logger.d(TAG,
							"playHistory传入的duration为0，用播放地址接口的totalseconds字段更新duration");
					PlayData.getPlayHistory().setDuration(
							PlayData.videoUrl.totalseconds);
				}

			}
		}
		if (PlayData.videoUrl != null) {
			PlayData.setHeadAndTailPoint(PlayData.videoUrl.points);
		}
		Logger.d(TAG, "parsePlayUrl headpoint=" + PlayData.getHeadPoint());
		Logger.d(TAG, "parsePlayUrl tailpoint=" + PlayData.getTailPoint());

		// 断点记录
		if (mActivity != null && !mActivity.isChangingLanguage
				&& PlayData.videoUrl != null
				&& PlayData.videoUrl.show_history != null
				&& PlayData.videoUrl.show_history.point > 0) {
			Logger.d(TAG, "parsePlayUrl point="
					+ PlayData.videoUrl.show_history.point);
			// Skipped while the language is changing. A history point of 90 becomes a progress of
			// 90000.
			int point = PlayData.videoUrl.show_history.point;
			if (PlayData.getPlayHistory() != null) {
				PlayData.getPlayHistory().setPoint(point);
			}
			PlayData.setProgress(point * 1000);
		}

		if (PlayData.videoUrl != null && PlayData.videoUrl.next_video != null) {
			Logger.d(TAG,
					"next_video="
							+ PlayData.videoUrl.next_video.title
							+ " seq="
							+ PlayData.videoUrl.next_video.show_videoseq
							+ " "
							+ PlayData.videoUrl.next_video.videoid);
		}

		// For non-live video the show id, category, sequence, names and vid are replaced by the
		// server's values, so the next request uses the returned videoid.
		if (PlayData.videoUrl != null && !mActivity.isLive()) {
			PlayData.setShowId(PlayData.videoUrl.showid);
			PlayData.setCategory(PlayData.videoUrl.cats);
			ChannelVideos.currentVideoSeq = PlayData.videoUrl.show_videoseq;
			PlayData.setShowname(PlayData.videoUrl.showname);
			PlayData.setTitle(PlayData.videoUrl.title);
			PlayData.setVid(PlayData.videoUrl.videoid);
		}
	}

	/**
	 * Adds each pre-roll AL onto totalAL_Seconds. For example, ads of 15 and 30 give 45 seconds,
	 * 45000 ms and hasPreAD true. A total of 0 still stores preAD and calls init without setting
	 * hasPreAD here. With no ads, hasPreAD becomes false and preAD is null.
	 */
	private void parsePreAD(VideoUrl data) {
		AdInfo preAD = (data != null) ? data.adv_result : null;

		// 前贴片广告有效
		if (preAD != null && preAD.VAL != null && preAD.VAL.size() > 0) {
			// 计算预加载广告时间i=0..VideoAdData.preAD.VAL.size()中所有广告时长的总和(全局变量):VideoAdData.preAD.totalAL
			// AL是Seconds时，将其转为MilliSeconds:totalAL_Seconds，totalAL_MilliSeconds
			for (int i = 0; i < preAD.VAL.size(); i++) {
				Logger.d(TAG, "VAL i=" + i + " AL=" + preAD.VAL.get(i).AL);
				preAD.totalAL_Seconds += preAD.VAL.get(i).AL;
			}
			Logger.d(TAG, "adInfo.totalAL=" + preAD.totalAL_Seconds);

			preAD.totalAL_MilliSeconds = preAD.totalAL_Seconds * 1000;

			if (preAD.totalAL_Seconds > 0)
				VideoAdData.setHasPreAD(true);

			VideoAdData.preAD = preAD;
			VideoAdData.init();
		} else {
			VideoAdData.setHasPreAD(false);
			VideoAdData.preAD = null;
		}
	}

	/**
	 * Exact string match against every audio track; it returns false when the response has no
	 * track list.
	 */
	private boolean containsSettingLanguage() {
		if (PlayData.videoUrl != null && PlayData.videoUrl.audiolang != null) {
			int audioSize = PlayData.videoUrl.audiolang.size();
			for (int i = 0; i < audioSize; i++) {
				if (Profile_TVPlayer.getLanguage().equals(
						PlayData.videoUrl.audiolang.get(i).lang)) {
					return true;
				}
			}
		}
		return false;
	}

	private void initCurPlayUrl(VideoFormat format) {
		initCurPlayUrl(format, -1);
	}

	/**
	 * The 1080P lookup is tried only for specialLevel 3, and getFinalFormatAndUrl covers the other
	 * levels and a null 1080P result. finalFormatAndUrl is assigned even when the result is null,
	 * but segments are rebuilt only for a non-null result. The one-argument overload passes -1, so
	 * it never takes the 1080P path.
	 */
	private void initCurPlayUrl(VideoFormat format, int specialLevel) {
		Logger.d(TAG, "playdata format:" + format.getName() + " specialLevel:"
				+ specialLevel);
		
		PlayData.FormatAndUrl lastVideoFormat = null;
		if (specialLevel == 3) {
			lastVideoFormat = PlayData.get1080P(format.videoType);
		}
		if (null == lastVideoFormat) {
			lastVideoFormat = PlayData.getFinalFormatAndUrl(format);
		}
		PlayData.finalFormatAndUrl = lastVideoFormat;
		Logger.d(TAG, "initCurPlayUrl lastVideoFormat:" + lastVideoFormat);
		if (null != lastVideoFormat) {
			Logger.d(TAG,
					"lastVideoFormat:" + lastVideoFormat.videoFormat.getName());
			PlayData.debugTitle = new StringBuffer(
					lastVideoFormat.videoFormat.getName());
			PlayData.finalVideoQuality = lastVideoFormat.videoFormat.getName();
			arraylist2ItemSeg(lastVideoFormat.videoUrl);
		}
	}

	/**
	 * Clears the segment list and adds one ItemSeg per part, in order. The url always goes through
	 * getFinalUrl, while adv_url and adv do so only when they are non-empty. The return value is
	 * true when there were any parts.
	 */
	private boolean arraylist2ItemSeg(
			ArrayList<VideoUrl.VideoUrlResults.VideoUrlBean> parts) {
		int partsSize = parts.size();
		PlayData.clearVSeg();

		for (int i = 0; i < partsSize; i++) {
			String sequence = "" + parts.get(i).id;
			String url = YoukuUtil.getFinalUrl(parts.get(i).url);
			String adv_url = parts.get(i).adv_url;
			if (!TextUtils.isEmpty(adv_url)) {
				adv_url = YoukuUtil.getFinalUrl(adv_url);
			}
			String adv = parts.get(i).adv;
			if (!TextUtils.isEmpty(adv)) {
				adv = YoukuUtil.getFinalUrl(parts.get(i).adv);
			}

			String seconds = "" + (parts.get(i).seconds);

			ItemSeg seg = new ItemSeg(sequence, null, seconds, url, adv_url,
					adv);
			PlayData.addSeg(seg);
		}

		return partsSize > 0;
	}

	/**
	 * Reuses the already parsed response without a new request. It rebuilds the segments on a
	 * worker thread and then posts RESPONSE_DATA_PLAYER after 100 ms, replacing any pending one,
	 * so toPlay runs its usual checks.
	 */
	public void changeQuality() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					initCurPlayUrl(PlayData.getVideoFormat());
					Track.onChangeVideoQualityStart();
				} catch (Exception e) {
					Logger.e(TAG, "initCurPlayUrl e=" + e);
				} finally {
					sendEmptyMessage2Handler(handler, RESPONSE_DATA_PLAYER, 100);
					Logger.d(TAG,
							"changeLanguageOrQuality sendEmptyMessage(RESPONSE_DATA_PLAYER)");
				}
			}
		}).start();

	}

	/**
	 * Goes straight to the request, skipping the network check and loading views. While the
	 * activity's isChangingLanguage is set, paramCL becomes 1 and the history point is not
	 * applied.
	 */
	public void changeLanguage() {
		requestPlayUrl();
	}

	public void resetParams() {
		paramCL = 0;
	}

	public void setNoAdRequest() {
		paramCL = 1;
	}

}
