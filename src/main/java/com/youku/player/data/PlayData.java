/*
 * Holds the state of the video being played in static fields: metadata, duration and progress, the
 * segment list, head and tail points, the retry count and the parsed URL response videoUrl.
 * Quality lookups lay videoUrl's per-quality address lists out by level 0 to 3 in the shared
 * urlArray. getFinalFormatAndUrl falls back from the requested level to the first level that has
 * addresses and wraps that list in FormatAndUrl. getAllQuality lists every level that has
 * addresses. videoUrl must be set first; otherwise these return null or an empty list.
 */
package com.youku.player.data;

import android.text.Html;
import android.text.TextUtils;

import com.youku.lib.data.PlayHistory;
import com.youku.lib.data.Settings.SettingOption;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.logger.utils.Logger;
import com.youku.player.data.VideoUrl.PointBean;
import com.youku.player.data.VideoUrl.VideoUrlResults.VideoUrlBean;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 最终播放的展示数据，除Channel的VideoList外的对正在播放数据的需求都会到这个类里找
 */
public class PlayData {

	private static final String TAG = "PlayData";

	private static String url; // 链接url
	private static String title; // 标题
	private static String img; // 图片url
	private static String info; // 简介
	private static String videoId; // 视频id
	private static String showId;

	
	public static final String STORY_POINT = "story";//故事点
	public static final String TAIL_POINT = "tail";//片尾点
	public static final String HEAD_POINT = "head";//片头点
	public static final String STANDARD_POINT = "standard";//标准点
	private static int headPoint = 0;
	private static int tailPoint = 0;
	private static String showname = "";
	
	public static VideoFormat getVideoFormat() {
		Logger.d(TAG, "getVideoFormat VIDEO_FORMAT " + videoFormat);
		return videoFormat;
	}

	/** 得到视频总时长 */
	private static int duration;

	/** 播放到的进度，单位毫秒。 */
	private static int progress;

	/**
	 * 具体错误码
	 */
	private static int code;

	/** ts分片的处理时机、创建时应为null */
	private static Vector<ItemSeg> vSeg;

	private static String category;// 视频的分类

	private static String episode_total;// 总集数

	/**
	 * Parsed URL response that every quality lookup reads. It is null until set and is reset by
	 * clear.
	 */
	public static VideoUrl videoUrl = null;

	public static StringBuffer debugTitle;

	private static PlayHistory playHistory;
	
	private static int video_stage;


	public static void setVideoFormat(VideoFormat vFormat) {
		videoFormat = vFormat;
		Logger.d(TAG, "setVLevel VIDEO_FORMAT " + videoFormat);
	}

	/**
	 * The format and addresses chosen for playback. getCurVideoLevel and getUrl_SEGS read it, and
	 * clear leaves it in place.
	 */
	public static FormatAndUrl finalFormatAndUrl = null;
	/** Name of the final format, for the statistics. */
	public static String finalVideoQuality = "";
	private static VideoFormat videoFormat = null;

	// 从指定清晰度向下查找第一个有地址的清晰度
	public static FormatAndUrl getFinalFormatAndUrl(VideoFormat videoFormat) {
		try {
			// The result goes into the shared urlArray field rather than a local, so later calls
			// such as getAllQuality or the FormatAndUrl constructor overwrite it.
			urlArray = initUrlArray4GetFinalFormatAndUrl(videoFormat);
			// Walks down from the requested level. Example: type 0, level 2, with m3u8_hd empty
			// and m3u8_mp4 filled, returns m3u8_mp4 as VideoFormat(0, 1). With any other type the
			// list is empty, each get throws and is logged, and null comes back.
			for (int i = videoFormat.videoLevel; i >= 0; i--) {
				try {
					if (urlArray != null && urlArray.get(i) != null && urlArray.get(i).size() > 0) {
						// The list argument is read before the constructor body runs, which
						// matters because the constructor replaces urlArray.
						return (new FormatAndUrl(urlArray.get(i), new VideoFormat(videoFormat.videoType, i)));
					}
				} catch (Exception e) {
					Logger.e(TAG, e);
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e);
		}
		return null;
	}

	/**
	 * 各清晰度对应的地址列表
	 */
	private static ArrayList<ArrayList<VideoUrlBean>> urlArray;

	// 按清晰度从低到高排列：flv、mp4、hd、hd3
	private static ArrayList<ArrayList<VideoUrlBean>> initUrlArray4GetFinalFormatAndUrl(
			VideoFormat videoFormat) {
		ArrayList<ArrayList<VideoUrlBean>> urlArray = null;
		if (videoUrl != null && videoUrl.results != null) {
			urlArray = new ArrayList<ArrayList<VideoUrlBean>>(4);
			// Each list's index equals its videoLevel, from 0 (lowest) to 3 (highest). Type 1 uses
			// the plain lists and type 0 the m3u8 lists.
			switch (videoFormat.videoType) {
			case 1:
				urlArray.add(videoUrl.results.flvhd);
				urlArray.add(videoUrl.results.mp4);
				urlArray.add(videoUrl.results.hd2);
				// With careHD2When1080P false and level 3, slot 2 becomes a null placeholder, so a
				// fallback from 1080P skips hd2 while hd3 still lands at index 3.
				if (videoFormat.videoLevel == 3 && !careHD2When1080P)
				{
					urlArray.remove(videoUrl.results.hd2);
					urlArray.add(null);}
				urlArray.add(videoUrl.results.hd3);
				break;
			case 0:
				urlArray.add(videoUrl.results.m3u8_flv);
				urlArray.add(videoUrl.results.m3u8_mp4);
				urlArray.add(videoUrl.results.m3u8_hd);
				if (videoFormat.videoLevel == 3 && !careHD2When1080P)
				{
					urlArray.remove(videoUrl.results.m3u8_hd);
					urlArray.add(null);}
				urlArray.add(videoUrl.results.m3u8_hd3);
				break;
			default:
				break;
			}
		}
		return urlArray;
	}

	// 按清晰度从低到高排列：flv、mp4、hd、hd3
	private static ArrayList<ArrayList<VideoUrlBean>> initUrlArray4GetAllQuality(
			int videoType) {
		ArrayList<ArrayList<VideoUrlBean>> urlArray = null;
		if (videoUrl != null && videoUrl.results != null) {
			urlArray = new ArrayList<ArrayList<VideoUrlBean>>(4);
			// Same layout as above, but types 0 and 1 always get all four lists and hd2 is never
			// removed.
			switch (videoType) {
			case 1:
				urlArray.add(videoUrl.results.flvhd);
				urlArray.add(videoUrl.results.mp4);
				urlArray.add(videoUrl.results.hd2);
				urlArray.add(videoUrl.results.hd3);
				break;
			case 0:
				urlArray.add(videoUrl.results.m3u8_flv);
				urlArray.add(videoUrl.results.m3u8_mp4);
				urlArray.add(videoUrl.results.m3u8_hd);
				urlArray.add(videoUrl.results.m3u8_hd3);
				break;
			default:
				break;
			}
		}
		return urlArray;
	}

	/**
	 * Pairs the chosen format with its address list. videoUrlSegs always comes from the plain
	 * (type 1) list at the same level, even when the chosen type is m3u8.
	 */
	public static class FormatAndUrl {
		public VideoFormat videoFormat;// 最终指定的格式
		public ArrayList<VideoUrlBean> videoUrl;
		public ArrayList<VideoUrlBean> videoUrlSegs;

		public FormatAndUrl(ArrayList<VideoUrlBean> qualityUrl,
				VideoFormat videoFormat) {
			this.videoUrl = qualityUrl;
			this.videoFormat = videoFormat;
			try {
				// Rebuilds the shared urlArray for type 1, so an m3u8 choice still gets the
				// matching plain segment list. If this throws, both urlArray and videoUrlSegs are
				// left null.
				urlArray = initUrlArray4GetFinalFormatAndUrl(new VideoFormat(
						1, videoFormat.videoLevel));
				// A level past the end of the list, or no videoUrl, leaves videoUrlSegs null.
				if (urlArray != null && urlArray.size() > videoFormat.videoLevel) {
					videoUrlSegs = urlArray.get(videoFormat.videoLevel);
				}
			} catch (Exception e) {
				e.printStackTrace();
				urlArray = null;
				videoUrlSegs = null;
			}
		}
	}

	/** 搜集、比较和设置当前可以获取到的所有画质 */
	public static ArrayList<SettingOption> getAllQuality(
			VideoFormat videoFormat) {
		ArrayList<SettingOption> finalArray = null;
		try {
			urlArray = initUrlArray4GetAllQuality(videoFormat.videoType);
			finalArray = new ArrayList<SettingOption>();
			// Scanning from 3 down puts the highest available quality first, which
			// getTopVideoLevel4CurVideo relies on. Example: hd3 empty with hd2 and mp4 filled
			// gives [FORMAT_HD2, FORMAT_HD].
			for (int i = 3; i >= 0; i--) {
				try {
					if (urlArray != null && urlArray.get(i) != null
							&& urlArray.get(i).size() > 0) {
						switch (i) {
						case 0:
							finalArray.add(SettingOption.FORMAT_SD);
							break;
						case 1:
							finalArray.add(SettingOption.FORMAT_HD);
							break;
						case 2:
							finalArray.add(SettingOption.FORMAT_HD2);
							break;
						case 3:
							finalArray.add(SettingOption.FORMAT_1080P);
							break;

						default:
							break;
						}
					}
				} catch (Exception e) {
					Logger.e(TAG, "getAllQuality e=" + e);
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, "getAllQuality e=" + e);
		}
		return finalArray;
	}
	
	/** 获取当前视频的topVideoLevel，不判断当前播放状态什么 */
	public static int getTopVideoLevel4CurVideo() {
		int level = -1;
		// Element 0 is the best quality because getAllQuality fills from level 3 down. The result
		// stays -1 when nothing is available.
		ArrayList<SettingOption> arrayList = getAllQuality(getVideoFormat());
		if (arrayList != null && arrayList.size() > 0 && arrayList.get(0) != null) {
			level = Utils_TVPlayer.qualityToLevel(arrayList.get(0).getValue());
		}
		Logger.d(TAG, "getTopVideoLevel4CurVideo " + level);
		return level;
	}
	
	/** 没有最终格式的时候返回-1 */
	public static int getCurVideoLevel() {
		int level = -1;
		if (finalFormatAndUrl != null && finalFormatAndUrl.videoFormat != null) {
			level = finalFormatAndUrl.videoFormat.videoLevel;
		}
		return level;
	}

	// 获取1080P的URL，没有则返回null
	public static FormatAndUrl get1080P(int outFormatType) {
		ArrayList<VideoUrlBean> urlBeans = null;
		FormatAndUrl result = null;
		if (videoUrl != null && videoUrl.results != null) {
			// Type 1 takes hd3 and type 0 takes m3u8_hd3. A missing or empty list, or any other
			// type, gives null.
			switch (outFormatType) {
			case 1:
				if (videoUrl.results.hd3 != null && videoUrl.results.hd3.size() > 0) {
					urlBeans = videoUrl.results.hd3;
				}
				break;
			case 0:
				if (videoUrl.results.m3u8_hd3 != null && videoUrl.results.m3u8_hd3.size() > 0) {
					urlBeans = videoUrl.results.m3u8_hd3;
				}
				break;
			default:
				break;
			}
		}
		if (urlBeans != null) {
			// Level 3 makes the constructor attach the plain hd3 list as the segment list.
			result = new FormatAndUrl(urlBeans, new VideoFormat(outFormatType, 3));
		}
		return result;
	}

	private static boolean careHD2When1080P = true; // 1080P时是否保留hd2地址

	public static String getFormat() {
		return "1,5,6,7,8";
	}

	private static boolean isPlayAgain;
	

	public static boolean isPlayAgain() {
		return isPlayAgain;
	}

	public static void setPlayAgain(boolean isPlayAgain) {
		PlayData.isPlayAgain = isPlayAgain;
	}

	public static String getCategory() {
		return PlayData.category;
	}

	public static void setCategory(String category) {
		PlayData.category = category;
	}

	public static String getEpisode_total() {
		return PlayData.episode_total;
	}

	public static void setEpisode_total(String episode_total) {
		PlayData.episode_total = episode_total;
	}

	/**
	 * Counts retries. Only clearRetryTimes resets it; clear does not.
	 */
	private static int retryTimes;

	/**
	 * 重试次数
	 */
	public static void addRetryTimes() {
		retryTimes++;
		Logger.d("Track", "addRetryTimes" + retryTimes);
	}

	/**
	 * 重试次数
	 */
	public static int getRetryTimes() {
		return retryTimes;
	}

	/**
	 * 重试次数
	 */
	public static void clearRetryTimes() {
		retryTimes = 0;
	}

	public static void setUrl(String u) {
		Logger.d(TAG, "u:" + u);
		url = u;
	}

	public static String getUrl() {
		Logger.d(TAG, "url:" + url);
		return url;
	}

	public static String getImg() {
		return img;
	}

	public static void setImg(String img) {
		PlayData.img = img;
	}

	public static String getInfo() {
		return info;
	}

	public static void setInfo(String info) {
		PlayData.info = info;
	}

	/** 如果是m3u8，返回索引文件的URL；否则返回空字符串("")。 */
	public static String getUrl_M3U8() {
		// Only m3u8 (type 0) uses the first segment's URL as the index file. This reads
		// videoFormat, so setVideoFormat must have run first.
		if (videoFormat.videoType == 0
				&& PlayData.getvSeg() != null && PlayData.getvSeg().size() > 0
				&& PlayData.getvSeg().get(0) != null
				&& PlayData.getvSeg().get(0).get_Url() != null) {
			return PlayData.getvSeg().get(0).get_Url();
		}
		return "";
	}
	
	/** 如果是m3u8，返回第一个分片的广告URL；否则返回空字符串("")。 */
	public static String getAdUrl_M3U8() {
		if (videoFormat.videoType == 0
				&& PlayData.getvSeg() != null && PlayData.getvSeg().size() > 0
				&& PlayData.getvSeg().get(0) != null
				&& PlayData.getvSeg().get(0).getAdUrl() != null) {
			return PlayData.getvSeg().get(0).getAdUrl();
		}
		return "";
	}
	
	/** 如果是m3u8，返回第一个分片的广告；否则返回空字符串("")。 */
	public static String getAD_M3U8() {
		if (videoFormat.videoType == 0
				&& PlayData.getvSeg() != null && PlayData.getvSeg().size() > 0
				&& PlayData.getvSeg().get(0) != null
				&& PlayData.getvSeg().get(0).getAd() != null) {
			return PlayData.getvSeg().get(0).getAd();
		}
		return "";
	}

	/** 返回最终格式的分段地址，没有则返回null */
	public static ArrayList<VideoUrlBean> getUrl_SEGS() {
		// An empty segment list is treated the same as none.
		if (finalFormatAndUrl != null && finalFormatAndUrl.videoUrlSegs != null
				&& finalFormatAndUrl.videoUrlSegs.size() > 0) {
			return finalFormatAndUrl.videoUrlSegs;
		}
		return null;
	}

	/**
	 * 除去 html标记，写入result 并返回
	 */
	public static void setTitle(String t) {
		// Null or empty input keeps the previous title. Otherwise the text is trimmed and passed
		// through Html.fromHtml, which drops tags and decodes entities.
		if (!TextUtils.isEmpty(t)) {
			PlayData.title = t.toString().trim();
			PlayData.title = Html.fromHtml(PlayData.title).toString();
		}
		return;
	}

	public static String getTitle() {
		return title;
	}

	public static void setVid(String vid) {
		PlayData.videoId = vid;
	}

	public static String getVid() {
		return videoId;
	}

	public static void setShowId(String s) {
		showId = s;
	}

	public static String getShowId() {
		Logger.d(TAG, "showId:" + showId);
		return showId;
	}
	
	public static void setProgress(int p) {
		PlayData.progress = p;
	}

	/** 进度为负时返回0 */
	public static int getProgress() {
		// Example: a stored progress of -500 reads as 0.
		return PlayData.progress > 0 ? PlayData.progress : 0;
	}

	public static void setCode(int c) {
		PlayData.code = c;
	}

	public static int getCode() {
		return PlayData.code;
	}

	/**
	 * Resets the per-video data. videoFormat, finalFormatAndUrl, finalVideoQuality, retryTimes,
	 * isPlayAgain and specialLevel keep their values.
	 */
	public static void clear() {
		Logger.d("----------clear-----------");
		
		url = null;
		PlayData.title = null;
		img = null;
		info = null;
		videoId = null;
		showId = null;
		PlayData.duration = 0;
		PlayData.progress = 0;
		PlayData.code = 0;
		clearVSeg();
		category = null;
		episode_total = null;
		videoUrl = null;
		debugTitle = null;
		playHistory = null;
		
		video_stage = 0;
		headPoint = 0;
		tailPoint = 0;
		showname = "";

		// Only the outer list is emptied; the inner lists it held belong to the videoUrl response
		// and are not modified.
		if (urlArray != null) {
			urlArray.clear();
			urlArray = null;
		}
	}

	// 所有分片都有非空地址时返回true
	public static boolean urlIsOk() {
		// True only when there is at least one segment and every segment has a non-blank URL; a
		// single null entry or blank URL makes it false.
		Vector<ItemSeg> s = PlayData.getvSeg();
		if (s != null && s.size() > 0) {
			for (int i = 0; i < s.size(); i++) {
				ItemSeg item = s.get(i);
				if (item != null && item.get_Url() != null
						&& !item.get_Url().trim().equals("")) {
					continue;
				}
				return false;
			}
			return true;
		}
		return false;
	}

	public static void setTotalseconds(double total) {
		/** 毫秒数 */
		int length = (int) (total * 1000);
		// Converts seconds to milliseconds, so 12.5 gives 12500. The double-to-int cast clamps
		// values past about 2,147,483 seconds to Integer.MAX_VALUE.
		PlayData.duration = length;
	}

	/**
	 * 获取时长，单位毫秒。
	 */
	public static int getDuration() {
		return PlayData.duration;
	}

	public static void addSeg(ItemSeg s) {
		// The vector is created on the first add, since clearVSeg leaves it null.
		if (PlayData.vSeg == null) {
			PlayData.vSeg = new Vector<ItemSeg>();
		}
		PlayData.vSeg.add(s);
	}

	public static Vector<ItemSeg> getvSeg() {
		return PlayData.vSeg;
	}

	public static void clearVSeg() {
		// Also drops url, so clearing the segments forgets the link as well.
		url = null;
		try {
			if (vSeg != null) {
				vSeg.removeAllElements();
			}
		} catch (Exception e) {
			Logger.e("YoukuUtil", "PlayData.destroy()", e);
		}
		vSeg = null;
	}
	
	public static int getHeadPoint() {
		return headPoint;
	}

	public static void setHeadPoint(int headPoint) {
		PlayData.headPoint = headPoint;
	}

	public static int getTailPoint() {
		return tailPoint;
	}

	public static void setTailPoint(int tailPoint) {
		PlayData.tailPoint = tailPoint;
	}

	public static String getShowname() {
		return showname;
	}

	public static void setShowname(String showname) {
		PlayData.showname = showname;
	}
	
	public static void setHeadAndTailPoint(ArrayList<PointBean> point) {
		if (point != null && point.size() > 0) {
			// Later entries of the same type override earlier ones, and start is truncated to int.
			// A point type missing from the list keeps its previous value.
			for (PointBean pointBean : point) {
				if (pointBean.type.equals(HEAD_POINT)) {
					headPoint = (int) pointBean.start;
				}
				
				if (pointBean.type.equals(TAIL_POINT)) {
					tailPoint = (int) pointBean.start;
				}
			}
		}
	}
	
	public static PlayHistory getPlayHistory() {
		return playHistory;
	}

	public static void setPlayHistory(PlayHistory playHistory) {
		PlayData.playHistory = playHistory;
	}

	public static int getVideo_stage() {
		return video_stage;
	}

	public static void setVideo_stage(int video_stage) {
		PlayData.video_stage = video_stage;
	}
	
	/**
	 * Starts at -1 and is not reset by clear.
	 */
	private static int specialLevel =-1;
	public static int getSpecialLevel() {
		return specialLevel;
	}

	public static void setSpecialLevel(int specialLevel) {
		PlayData.specialLevel = specialLevel;
	}
}
