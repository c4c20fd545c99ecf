/*
 * Gathers playback statistics for one video in static fields and reports them as query-string
 * fragments when the video begins and ends. init resets the fields between videos. play and pause
 * add up watched milliseconds and time the first load-to-play gap. onPlayLoadingStart and
 * onPlayLoadingEnd record buffering stalls. onVVBegin creates the session id that onPlayEnd later
 * reuses when it assembles the end report. Because all state is static, only one playback can be
 * tracked at a time. All times are milliseconds taken from System.nanoTime, so wall-clock changes
 * do not affect them.
 */
package com.youku.player.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baseproject.utils.Logger;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.util.YoukuUtil;
import com.youku.player.data.PlayData;
import com.youku.player.utils.CommUtil;
import com.youku.tv.Youku;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Track {
	
	public static String TAG = "com.adapt.youku.Track";
	private static long playStartedTime = 0;
	private static boolean stageStarted = false;
	private static long playTime;
	private static long loadingToPlayStartTime;
	/**
	 * trackLoadingToPlayStart arms the load-to-play timer for the next play().
	 * trackLoadingToPlayEnd means that timer is running and waiting for onLoadingToPlayEnd.
	 */
	public static boolean trackLoadingToPlayStart;
	public static boolean trackLoadingToPlayEnd;
	private static boolean isCompleted = false;
	private static boolean trackPlayLoading = false;
	private static long playLoadingStartTime = 0;
	private static long playLoadingPosition = 0;
	/**
	 * Collects entries of the form "positionSeconds,stallMillis|", one per recorded stall.
	 */
	private static String playLoadingEvents = "";
	private static String beforeDuration;
	private static int videoQualityToSDTimes = 0;
	private static long videoQualityToSDLoadingTime = 0;
	private static int videoQualityToHDTimes = 0;
	private static long videoQualityToHDLoadingTime = 0;
	private static int videoQualityToHD2Times = 0;
	private static long videoQualityToHD2LoadingTime = 0;
	
	//视频的长度
	private static long videoDuration = 0;
	
	private static boolean trackChangeVideoQualtiy = false;
	private static long changeVideoQualityStartTime = 0;
	
	public static String sessionID;

	/**
	 * Arms the load-to-play timer so the next play() starts it.
	 */
	public static void init() {
		trackLoadingToPlayStart = true;
		trackLoadingToPlayEnd = false;
		
		loadingToPlayStartTime = 0;
		playStartedTime = 0;
		
		playTime = 0;
		isCompleted = false;
		trackPlayLoading = false;
		playLoadingEvents = "";
		beforeDuration = "";
		
		stageStarted = false;
		
		videoQualityToSDTimes = 0;
		videoQualityToHDTimes = 0;
		videoQualityToSDLoadingTime = 0;
		videoQualityToHDLoadingTime = 0;
		
		trackChangeVideoQualtiy  = false;
		changeVideoQualityStartTime = 0;
		
		videoDuration = 0;
	}

	/**
	 * Records the gap once. For example, a start at 10,000 ms and this call at 11,250 ms give
	 * "1250.00". Locale.CHINA fixes the decimal point whatever the device locale is.
	 */
	public static void onLoadingToPlayEnd() {
		if (trackLoadingToPlayEnd) {
			trackLoadingToPlayEnd = false;
			beforeDuration = String.format(Locale.CHINA, "%.2f", (float) (System.nanoTime() / 1000000
					- loadingToPlayStartTime));
		}
	}

	public static void setTrackPlayLoading(boolean trackPlayLoading) {
		Track.trackPlayLoading = trackPlayLoading;
	}

	public static void onPlayLoadingStart(long position) {
		if (trackPlayLoading) {
			playLoadingStartTime = System.nanoTime() / 1000000;
			playLoadingPosition = position;
		}		
	}
	
	public static void onPlayLoadingEnd() {
		if (trackPlayLoading) {
			// Example: a stall at position 65,000 ms that lasts 1,500 ms appends "65.00,1500.00|".
			float playLoadingTime = System.nanoTime() / 1000000 - playLoadingStartTime;
			float playLoadingPositionSeconds = playLoadingPosition / 1000F;
			// Stalls of zero length, or at position 0, are dropped. This return also skips the
			// line that enables tracking below.
			if (playLoadingTime <= 0 || playLoadingPositionSeconds <= 0) {
				return;
			}
			playLoadingEvents += String.format(Locale.CHINA, "%.2f", playLoadingPositionSeconds)
					+ "," + String.format(Locale.CHINA, "%.2f", playLoadingTime) + "|";
			
			playLoadingStartTime = 0;
			playLoadingPosition = 0;
		}
		// Enables tracking after each accepted or untracked stall, so a stall reported while
		// tracking was off only switches tracking on for the following ones.
		trackPlayLoading = true;
	}
	
	/**
	 * Closes the current watch stage. The elapsed time is clamped at 0. If the load-to-play timer
	 * is still running, it is re-armed so the next play() restarts it.
	 */
	public static void pause() {
		if (stageStarted) {
			playTime += Math.max(System.nanoTime() / 1000000 - playStartedTime, 0);
		}
		
		if (trackLoadingToPlayEnd) {
			trackLoadingToPlayStart = true;
		}
		
		stageStarted = false;
	}

    public static void play()
    {
		// A stage is started only if none is open, so repeated play() calls keep the first start
		// time.
		if (!stageStarted) {
			stageStarted = true;
			playStartedTime = System.nanoTime() / 1000000;
		}
		
    	if (trackLoadingToPlayStart) {
			trackLoadingToPlayStart = false;
			trackLoadingToPlayEnd = true;
			loadingToPlayStartTime = System.nanoTime() / 1000000;
		}
    }
    
    public static void onPlayEnd(Context context) {
			// Sends no report unless the load-to-play gap has been measured.
			if (trackLoadingToPlayEnd) {
				return;
			}
			pause();
			// Watched seconds, capped at 60000. For example, 90,500 ms gives "90.50".
			String duration = String.format(Locale.CHINA, "%.2f", Math.min(
					playTime / 1000F, 60000F));
	
			// beforeDuration is empty until onLoadingToPlayEnd has run since init, so videos that
			// never started playing send nothing.
			if (!TextUtils.isEmpty(beforeDuration)) {
				String VVEndUrl = "&sessionid="
						+ sessionID
						+ "&id="
						+ PlayData.getVid() + "&type=end&duration="
						+ duration
						+ "&complete="
						+ (isCompleted ? 1 : 0)
						+ "&before_duration=" + beforeDuration;
				
				// The duration in milliseconds converted to minutes. For example, 5,400,000 ms
				// gives "90.00".
				String video_time = String.format(Locale.CHINA, "%.2f",
						getVideoDuration() / 1000f / 60f);
				Logger.d(TAG, "vv video_time="+video_time);
				VVEndUrl = VVEndUrl + "&video_time="
						+ video_time;
	
				// Drops the trailing separator. With no stalls recorded, "0,0" is sent.
				playLoadingEvents = playLoadingEvents.trim();
				if (!playLoadingEvents.equals("")) {
					if (playLoadingEvents.endsWith("|")) {
						playLoadingEvents = playLoadingEvents.substring(0, playLoadingEvents.length()-1);
					}
				} else {
					playLoadingEvents = "0,0";
				}
				VVEndUrl += "&play_load_events=" + playLoadingEvents;
	
				VVEndUrl = VVEndUrl + "&play_types=net";
				VVEndUrl += "&user_id="+YoukuTVBaseApplication.getPreferenceString("uid");
				if (!TextUtils.isEmpty(CommUtil.getSidParams())) {
					VVEndUrl += "&" + CommUtil.getSidParams();
				}
				Intent i = new Intent();
				i.setAction("PLAYER_END");
				i.putExtra("VVEndUrl", VVEndUrl);
				Youku.playerEnd(i);
			}
	}
    
    public static void setplayCompleted(boolean isCompl){
    	isCompleted = isCompl;
    }
    
    public static void onVVBegin(Context context, String vid,
			String guid, String play_types, String play_codes) {
		// The session id is an MD5 of time, vid and guid. onPlayEnd reuses it, so each end report
		// pairs with the most recent begin report.
		sessionID = YoukuUtil.getMD5Str(getTime() + vid + guid);
		String VVBeginUrl = "&sessionid=" + sessionID + "&id=" + vid
				+ "&play_types=" + play_types + "&play_codes=" + play_codes
				+ "&type=begin";
		VVBeginUrl += "&user_id="+YoukuTVBaseApplication.getPreferenceString("uid");
		// sid parameters are added only for play code "200", while the end report always adds them
		// when present.
		if (play_codes != null && play_codes.equals("200") && !TextUtils.isEmpty(CommUtil.getSidParams())) {
			//添加sid
			VVBeginUrl += "&" +  CommUtil.getSidParams();
		}
		Intent i = new Intent();
		i.setAction("PLAYER_BEGIN");
		i.putExtra("VVBeginUrl", VVBeginUrl);
		Youku.playerBegin(i);
	}
    
    public static String getTime() {
		// hh is the 12-hour clock. The result is yyMMddhhmmss followed by "000", and
		// String.replace removes every occurrence of each separator.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String date = sDateFormat.format(new Date());
		return date.replace("-", "").replace("-", "").replace(":", "")
					.replace(":", "").replace(" ", "").substring(2) + "000";
	}

	/**
	 * Resets only the quality-change timer, leaving the playback counters alone.
	 */
	public static void clear() {
		changeVideoQualityStartTime = 0;
		trackChangeVideoQualtiy = false;
	}

	public static long getVideoDuration() {
		return videoDuration;
	}

	/**
	 * Expected in milliseconds, since onPlayEnd divides by 1000 and 60 to get minutes.
	 */
	public static void setVideoDuration(long videoDuration) {
		Track.videoDuration = videoDuration;
		Logger.d(TAG, "vv setVideoDuration="+videoDuration);
	}
}
