/*
 * Collects playback statistics for one video at a time in static state, then reports them in a
 * begin request and an end request. onVVBegin creates a session id and sends the begin query.
 * play, pause and onLoadingToPlayEnd measure the wait before the first frame and the total played
 * time. onPlayLoadingStart/End record buffering stalls, the quality-change pair times format
 * switches, and heartBeatCND/setHasLoadingEvent log one entry per CDN segment. onPlayEnd gathers
 * all of this into the end query, which shares the begin session id. Player values come from the
 * IGetExtraParams set through setIGetExtraParams, and init must run before each new video.
 */
package com.youku.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.youku.analytics.data.PlayActionData;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.YoukuUtil;
import com.youku.logger.utils.Logger;
import com.youku.m3u8.M3u8ProxyWebServer;
import com.youku.player.goplay.Profile;
import com.youku.player.module.VideoUrlInfo;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.util.PlayerUtil;
import com.youku.statistics.StatisticsTask;

import java.util.Date;
import java.util.Locale;

public class Track {

    public static String TAG = Track.class.getName();
    public static String TAG_SPECIAL_DEBUG = "CDN";
    /**
     * Seconds added to a playback position before asking M3u8ProxyWebServer for a segment address;
     * heartBeatCND and setHasLoadingEvent both use it.
     */
    private static final int posWeight = 5;//增加的时间戳,秒数

    /**
     * Set by init and cleared by the first play(), which starts the loading-to-play timer; pause()
     * sets it again while that timer runs, so the next play() restarts the timer.
     */
    public static boolean trackLoadingToPlayStart = false;
    private static long loadingToPlayStartTime = 0;

    /**
     * True from the first play() until onLoadingToPlayEnd(); while it is set, onPlayEnd sends
     * nothing.
     */
    public static boolean trackLoadingToPlayEnd = false;
    private static long playStartedTime = 0;
    private static long playTime = 0;//毫秒,onPlayEnd的时候转化成秒
    private static boolean stageStarted = false;

    private static boolean isCompleted = false;
    /**
     * Holds elapsed milliseconds as formatted text, e.g. "1534.00"; onPlayEnd sends no report
     * while it is empty.
     */
    private static String beforeDuration = "";//播放前等待时长,精确到0.01秒

    private static boolean trackPlayLoading = false;
    private static long playLoadingStartTime = 0;
    private static long playLoadingPosition = 0;
    /**
     * Entries have the form "positionSeconds,loadingMillis|" and are appended by onPlayLoadingEnd.
     */
    private static String playLoadingEvents = "";
    /**
     * Epoch seconds at which each recorded stall began, each followed by "|".
     */
    private static String playLoadingStartLocalTime = "";
    /**
     * After 20 recorded stalls (counted in loadingTimes), stall starts and ends are ignored until
     * init.
     */
    private static final int MAX_TIMES_FOR_TRACK_LOADING_EVENTS = 20;
    private static int loadingTimes = 0;

    /**
     * Each quality bucket holds a switch count and the summed switch loading time in milliseconds,
     * keyed by format codes 1, 2 and 3.
     */
    private static int videoQualityToSDTimes = 0;
    private static long videoQualityToSDLoadingTime = 0;

    private static int videoQualityToHDTimes = 0;
    private static long videoQualityToHDLoadingTime = 0;

    private static int videoQualityToHD2Times = 0;
    private static long videoQualityToHD2LoadingTime = 0;

    private static boolean trackChangeVideoQualtiy = false;
    private static long changeVideoQualityStartTime = 0;
    private static long videoDuration = 0;

    /**
     * Last seek target in milliseconds; a stall that starts within 10 seconds of it is discarded
     * as seek loading.
     */
    private static int seekPosition = 0;//毫秒
    private static IGetExtraParams mIGetExtraParams;

    /**
     * Leaves sessionID and the CDN segment fields (count4CDN, hasLoading, cdnAddress,
     * loadingVideoFormat) unchanged; only cdnLoadingEvents is cleared among them.
     */
    public static void init() {
        trackLoadingToPlayStart = true;
        trackLoadingToPlayEnd = false;
        loadingToPlayStartTime = 0;
        playStartedTime = 0;
        playTime = 0;
        isCompleted = false;

        trackPlayLoading = false;
        playLoadingStartTime = 0;
        playLoadingPosition = 0;
        playLoadingEvents = "";
        beforeDuration = "";
        stageStarted = false;

        videoQualityToSDTimes = 0;
        videoQualityToHDTimes = 0;
        videoQualityToHD2Times = 0;

        videoQualityToSDLoadingTime = 0;
        videoQualityToHDLoadingTime = 0;
        videoQualityToHD2LoadingTime = 0;

        trackChangeVideoQualtiy = false;
        changeVideoQualityStartTime = 0;

        MediaPlayerDelegate.playCode = null;

        playLoadingStartLocalTime = "";

        videoDuration = 0;
        loadingTimes = 0;

        seekPosition = 0;

        cdnLoadingEvents = "";
    }

    /**
     * Runs once per playback: clears the pending flag, stores the milliseconds since the timer
     * started, then calls play(), which now sees both flags false and opens the first played
     * stage. Example: timer set at 10000 and now 11534 gives "1534.00".
     */
    public static void onLoadingToPlayEnd() {
        // The methods that carry this guard do nothing at all when Profile.from is 2 or 3.
        if (Profile.from == 3 || Profile.from == 2) return;

        if (trackLoadingToPlayEnd) {
            trackLoadingToPlayEnd = false;
            beforeDuration = String.format(Locale.CHINA, "%.2f", (float) (System.nanoTime() / 1000000 - loadingToPlayStartTime));
            Log.d(TAG, "beforeDuration :" + beforeDuration);
            play();
        }
    }

    /**
     * True only once the initial loading has both started and ended.
     */
    public static boolean isFirstLoaded() {
        return !trackLoadingToPlayStart && !trackLoadingToPlayEnd;
    }

    public static void setTrackPlayLoading(boolean flag) {
        trackPlayLoading = flag;
    }

    /**
     * The parameter shadows the field, so the last seek target is read as Track.seekPosition.
     */
    public static void onPlayLoadingStart(long seekPosition) {
        if (Profile.from == 3 || Profile.from == 2) return;

        if (trackPlayLoading && loadingTimes < MAX_TIMES_FOR_TRACK_LOADING_EVENTS) {
            Logger.d(TAG, "onPlayLoadingStart playLoadingStartTime=" + playLoadingStartTime);
            // A stall that is already open keeps its first start time.
            if (playLoadingStartTime != 0) return;
            playLoadingStartTime = System.nanoTime() / 1000000;
            Logger.e(TAG, "onPlayLoadingStart :" + playLoadingStartTime);
            playLoadingPosition = seekPosition;
            Logger.d(TAG, "onPlayLoadingStart playLoadingPosition="
                    + playLoadingPosition / 1000 + " seekPosition=" + Track.seekPosition / 1000);
            // Example: seek to 60000 ms, stall at 65000 ms, difference 5000 ≤ 10000, so the stall
            // is dropped and its start cleared.
            if (Track.seekPosition > 0) {
                if (Math.abs(playLoadingPosition - Track.seekPosition) <= 10000) {
                    playLoadingStartTime = 0;
                    playLoadingPosition = 0;
                    return;
                }
            }

            // The formatted date string is only logged; the value appended below is epoch seconds.
            long system_current_time_millis = System.currentTimeMillis();
            Date date = new Date(system_current_time_millis);
            int year = date.getYear() + 1900;
            int month = date.getMonth() + 1;
            int day = date.getDate();
            int hh = date.getHours();
            int mm = date.getMinutes();
            int ss = date.getSeconds();
            String currentTime = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day) + " " + hh + ":" + mm + ":" + ss;
            system_current_time_millis = system_current_time_millis / 1000;
            Logger.d(TAG, "onPlayLoadingStart currentTime=" + system_current_time_millis + " " + currentTime);
            playLoadingStartLocalTime += String.valueOf(system_current_time_millis) + "|";

        }
        Logger.d(TAG, "onPlayLoadingStart play_rates=" + playLoadingStartLocalTime);
    }

    /**
     * Closes an open stall and records its position in seconds and its duration in milliseconds.
     * Example: start 20000, now 21500, position 90000 gives "90.00,1500.00|". A non-positive
     * duration or position drops the stall without counting it, and both paths clear the start so
     * the next stall can open.
     */
    public static void onPlayLoadingEnd() {
        if (Profile.from == 3 || Profile.from == 2) return;

        if (trackPlayLoading && loadingTimes < MAX_TIMES_FOR_TRACK_LOADING_EVENTS) {
            float loadingTime = System.nanoTime() / 1000000 - playLoadingStartTime;
            float loadingPosition = (float) playLoadingPosition / 1000;
            Logger.e(TAG, "onPlayLoadingEnd loadingTime=" + loadingTime + " loadingPosition=" + loadingPosition);
            if (loadingTime <= 0 || loadingPosition <= 0) {
                playLoadingStartTime = 0;
                playLoadingPosition = 0;
                return;
            }
            playLoadingEvents += String.format(Locale.CHINA, "%.2f", loadingPosition)
                    + "," + String.format(Locale.CHINA, "%.2f", loadingTime) + "|";
            playLoadingStartTime = 0;
            playLoadingPosition = 0;
            loadingTimes++;
        }

        Logger.d(TAG, "onPlayLoadingEnd playLoadingEvents=" + playLoadingEvents + " playLoadingStartTime=" + playLoadingStartTime);
    }

    /**
     * The first call after init, or after a pause during the initial loading, restarts the
     * loading-to-play timer. After the first load, it opens a played stage; stageStarted prevents
     * a second start from resetting a running stage.
     */
    public static void play() {
        if (Profile.from == 3 || Profile.from == 2) return;

        if (trackLoadingToPlayStart) {
            trackLoadingToPlayStart = false;
            trackLoadingToPlayEnd = true;
            loadingToPlayStartTime = System.nanoTime() / 1000000;
            Logger.d(TAG, "loadingToPlayStartTime :" + loadingToPlayStartTime);
        }

        if (isFirstLoaded() && !stageStarted) {
            stageStarted = true;
            playStartedTime = System.nanoTime() / 1000000;
            Log.e(TAG, "playStartedTime :" + playStartedTime);
        }
    }

    /**
     * Adds the open stage to playTime, clamped at zero. If the initial loading is still pending,
     * the next play() restarts the timer, so paused time before the first frame is not counted.
     */
    public static void pause() {
        if (Profile.from == 3 || Profile.from == 2) return;
        if (stageStarted) {
            stageStarted = false;
            long curTime = System.nanoTime() / 1000000;
            playTime += Math.max(curTime - playStartedTime, 0);
        }

        if (trackLoadingToPlayEnd) {
            trackLoadingToPlayStart = true;
        }
    }

    public static void onPlayEnd(Context context, VideoUrlInfo videoInfo) {
        if (Profile.from == 3 || Profile.from == 2) return;
        // Returns while the initial loading is unfinished; pause() below adds the last running
        // stage to playTime before it is formatted.
        if (trackLoadingToPlayEnd) return;
        pause();
        // playTime in milliseconds becomes seconds, capped at 60000 seconds; e.g. 125000 ms gives
        // "125.00".
        String totalPlayTime = String.format(Locale.CHINA, "%.2f", Math.min((float) (playTime) / 1000, 60 * 1000));
        if (TextUtils.isEmpty(beforeDuration) || videoInfo.getVid() == null || TextUtils.getTrimmedLength(videoInfo.getVid()) <= 0)
            return;
        // Reuses the sessionID created by onVVBegin, so begin and end requests share the same
        // session value.
        String url = "&sessionid=" + YoukuUtil.URLEncoder(sessionID)
                + "&id=" + YoukuUtil.URLEncoder(videoInfo.getVid()) + "&type=end&duration=" + YoukuUtil.URLEncoder(totalPlayTime) + "&complete=" + (isCompleted ? 1 : 0) + "&before_duration=" + YoukuUtil.URLEncoder(beforeDuration);

        url += "&adv_before_duration=" + YoukuUtil.URLEncoder(Track4AD.getBeforeDuration());

        // Reported in minutes: 5400000 ms becomes 5400 s, which gives "90.00".
        float timeSec = getVideoDuration() / 1000f;
        String video_time = String.format(Locale.CHINA, "%.2f", timeSec / 60);
        Logger.d(TAG, "vv video_time=" + video_time);
        url += "&video_time=" + YoukuUtil.URLEncoder(video_time);

        // Drops the trailing separator; when no stall was recorded, "0,0" is sent instead.
        playLoadingEvents = playLoadingEvents.trim();
        if (!playLoadingEvents.equals("")) {
            if (playLoadingEvents.endsWith("|")) playLoadingEvents = playLoadingEvents.substring(0, playLoadingEvents.length() - 1);
        } else {
            playLoadingEvents = "0,0";
        }

        // After the trailing "|" is dropped, a stall that began within 10 seconds of now is
        // removed; when it was the only one the value becomes "0". Example: "100|400" with now at
        // 405 leaves "100". Long.parseLong works because onPlayLoadingStart writes only digits
        // here.
        playLoadingStartLocalTime = playLoadingStartLocalTime.trim();
        if (!TextUtils.isEmpty(playLoadingStartLocalTime)) {

            if (playLoadingStartLocalTime.endsWith("|")) playLoadingStartLocalTime = playLoadingStartLocalTime.substring(0, playLoadingStartLocalTime.length() - 1);
            String lastLoadingStartLocalTime = playLoadingStartLocalTime;
            if (playLoadingStartLocalTime.contains("|")) lastLoadingStartLocalTime = playLoadingStartLocalTime.substring(playLoadingStartLocalTime.lastIndexOf("|") + 1);
            Logger.d(TAG, "onPlayEnd playLoading lastLoadingStartLocalTime=" + lastLoadingStartLocalTime + " systemTime=" + System.currentTimeMillis() / 1000);
            if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(lastLoadingStartLocalTime)) <= 10) {
                if (playLoadingStartLocalTime.contains("|")) {
                    playLoadingStartLocalTime = playLoadingStartLocalTime.substring(0, playLoadingStartLocalTime.lastIndexOf("|"));
                } else {
                    playLoadingStartLocalTime = "0";
                }
            }
            Logger.d(TAG, "onPlayEnd playLoadingStartLocalTime=" + playLoadingStartLocalTime);
        } else playLoadingStartLocalTime = "0";

        url += "&play_load_events=" + YoukuUtil.URLEncoder(playLoadingEvents);
        url += "&play_rates=" + YoukuUtil.URLEncoder(playLoadingStartLocalTime);

        // Switch loading sums are milliseconds formatted with two decimals.
        String play_sd_duration = String.format(Locale.CHINA, "%.2f", (float) videoQualityToSDLoadingTime);
        String play_hd_duration = String.format(Locale.CHINA, "%.2f", (float) videoQualityToHDLoadingTime);
        String play_hd2_duration = String.format(Locale.CHINA, "%.2f", (float) videoQualityToHD2LoadingTime);

        url += "&play_sd_times=" + videoQualityToSDTimes + "&play_sd_duration=" + YoukuUtil.URLEncoder(play_sd_duration) + "&play_hd_times=" + videoQualityToHDTimes + "&play_hd_duration=" + YoukuUtil.URLEncoder(play_hd_duration)
                + "&play_hd2_times=" + videoQualityToHD2Times + "&play_hd2_duration=" + YoukuUtil.URLEncoder(play_hd2_duration);

        url += "&play_types=" + YoukuUtil.URLEncoder(videoInfo.playType) + "&os=" + "Android";
        url += "&user_id=" + YoukuUtil.URLEncoder(PlayerUtil.getUserID());

        // The extra sid parameters are appended as given, without URL encoding.
        if (mIGetExtraParams != null && !TextUtils.isEmpty(mIGetExtraParams.getSidParams())) {
            url += "&" + mIGetExtraParams.getSidParams();
        }

        // Writes the current CDN segment into cdnLoadingEvents before it is trimmed and sent.
        heartBeatCND();
        if (cdnLoadingEvents.endsWith("|")) {
            cdnLoadingEvents = cdnLoadingEvents.substring(0, cdnLoadingEvents.length() - 1);
        }
        url += "&play_experience=" + YoukuUtil.URLEncoder(cdnLoadingEvents);
        url += "&video_format=" + YoukuUtil.URLEncoder(getVideoFormat());

        // The Intent only carries the query to playerEnd within this call.
        Intent intent = new Intent();
        intent.setAction("PLAYER_END");
        intent.putExtra("VVEndUrl", url);
        playerEnd(intent, context);

        // The same normalized values also go to TrackYoukuStatis when that reporting is enabled,
        // with anti-link fields added when its statis data exists.
        if (YoukuTVBaseApplication.isUseYoukuStat()) {
            PlayActionData.Builder builder = new PlayActionData.Builder(videoInfo.getVid());
            builder.setComplete(isCompleted ? "1" : "0");
            builder.setPlayEndInfo(Track4AD.getBeforeDuration(), beforeDuration, video_time, totalPlayTime, playLoadingEvents, playLoadingStartLocalTime, videoQualityToSDTimes + "", play_sd_duration, videoQualityToHDTimes + "", play_hd_duration, videoQualityToHD2Times + "", play_hd2_duration);
            if (TrackYoukuStatis.getStatisData() != null)
                builder.setAntiLink(TrackYoukuStatis.getStatisData().getSidData_sid(), TrackYoukuStatis.getStatisData().getSidData_ctype(), TrackYoukuStatis.getStatisData().getSidData_ev(), TrackYoukuStatis.getStatisData().getSidData_token(), TrackYoukuStatis.getStatisData().getSidData_oip());
            TrackYoukuStatis.playEnd(builder);
        }
    }

    public static void setplayCompleted(boolean isCompleted) {
        Track.isCompleted = isCompleted;
    }

    /**
     * Counts the switch under the format read at call time. Format 4 starts the timer but is not
     * counted, and an empty format does nothing.
     */
    public static void onChangeVideoQualityStart() {
        String videoFormat = getVideoFormat();
        Logger.d(TAG, "onChangeVideoQualityStart videoFormat=" + videoFormat);
        if (!TextUtils.isEmpty(videoFormat)) {
            if (videoFormat.equals("1"))
                videoQualityToSDTimes++;
            else if (videoFormat.equals("2"))
                videoQualityToHDTimes++;
            else
                if (videoFormat.equals("3")) videoQualityToHD2Times++;
            trackChangeVideoQualtiy = true;
            changeVideoQualityStartTime = System.nanoTime() / 1000000;
            Logger.d(TAG, "onChangeVideoQualityStart loadingTime=" + changeVideoQualityStartTime);
        }
    }

    /**
     * Clears the pending flag first, so repeated calls add the time only once. The elapsed time
     * goes to the bucket of the format read now, which may differ from the one counted at start.
     */
    public static void onChangVideoQualityEnd() {
        if (!trackChangeVideoQualtiy) return;
        trackChangeVideoQualtiy = false;
        if (changeVideoQualityStartTime == 0) return;
        long loadingTime = System.nanoTime() / 1000000 - changeVideoQualityStartTime;
        Logger.d(TAG, "onChangVideoQualityEnd loadingTime=" + loadingTime);
        if (loadingTime < 0) return;
        String videoFormat = getVideoFormat();
        Logger.d(TAG, "onChangVideoQualityEnd videoFormat=" + videoFormat);
        if (!TextUtils.isEmpty(videoFormat)) {
            if (videoFormat.equals("1"))
                videoQualityToSDLoadingTime += loadingTime;
            else if (videoFormat.equals("2"))
                videoQualityToHDLoadingTime += loadingTime;
            else
                if (videoFormat.equals("3")) videoQualityToHD2LoadingTime += loadingTime;
        }
    }

    /**
     * Set by onVVBegin and read by onPlayEnd; init does not reset it.
     */
    public static String sessionID;

    /**
     * Does nothing for an empty vid. The sid parameters are added only when baseCode is "200", and
     * vv_from_no is empty unless the provider returns a positive number.
     */
    public static void onVVBegin(Context context, String vid, String guid, String finalPlayType, String baseCode) {
        if (TextUtils.isEmpty(vid)) return;
        Logger.d("VV:" + baseCode);
        Track.sessionID = YoukuUtil.getSessionID();

        String url = "&sessionid=" + YoukuUtil.URLEncoder(Track.sessionID);
        url += "&id=" + YoukuUtil.URLEncoder(vid);
        url += "&play_types=" + YoukuUtil.URLEncoder(finalPlayType);
        url += "&play_codes=" + YoukuUtil.URLEncoder(baseCode);
        url += "&type=begin&os=Android";
        url += "&user_id=" + YoukuUtil.URLEncoder(PlayerUtil.getUserID());

        if (baseCode != null && baseCode.equals("200")) {
            if (mIGetExtraParams != null && !TextUtils.isEmpty(mIGetExtraParams.getSidParams())) {
                url += "&" + mIGetExtraParams.getSidParams();
            }
        }

        url += "&video_format=" + YoukuUtil.URLEncoder(getVideoFormat());
        url += "&vv_from=" + YoukuUtil.URLEncoder(getFrom()) + "&vv_from_no=" + getFromNo();

        Intent i = new Intent();
        i.setAction("PLAYER_BEGIN");
        i.putExtra("VVBeginUrl", url);
        playerBegin(i, context);

        if (YoukuTVBaseApplication.isUseYoukuStat()) {
            TrackYoukuStatis.playStart(baseCode);
        }
    }

    /**
     * Resets only the quality-switch timer, unlike init.
     */
    public static void clear() {
        changeVideoQualityStartTime = 0;
        trackChangeVideoQualtiy = false;
    }

    public static boolean isTrackChangeVideoQualtiy() {
        return trackChangeVideoQualtiy;
    }

    public static void setTrackChangeVideoQualtiy(boolean trackChangeVideoQualtiy) {
        Track.trackChangeVideoQualtiy = trackChangeVideoQualtiy;
    }

    public static long getChangeVideoQualityStartTime() {
        return changeVideoQualityStartTime;
    }

    public static void setChangeVideoQualityStartTime(
            long changeVideoQualityStartTime) {
        Track.changeVideoQualityStartTime = changeVideoQualityStartTime;
    }

    public static void setPlayLoadingStartTime(long playLoadingStartTime) {
        Track.playLoadingStartTime = playLoadingStartTime;
    }

    public static void setPlayLoadingPosition(long playLoadingPosition) {
        Track.playLoadingPosition = playLoadingPosition;
    }

    /**
     * Returns 0 when no IGetExtraParams provider is set.
     */
    public static long getVideoDuration() {
        long videoDuration = 0;
        if (mIGetExtraParams != null)
            videoDuration = mIGetExtraParams.getVideoDuration();
        return videoDuration;
    }

    public static int getSeekPosition() {
        return seekPosition;
    }

    public static void setSeekPosition(int seekPosition) {
        Track.seekPosition = seekPosition;
        Logger.d(TAG, "setSeekPosition=" + seekPosition);
    }

    // -------------------------CDN
    private static int count4CDN = 0;
    /**
     * MAX_COUNT_CDN is 420, which its own comment gives as seven minutes; count4CDN() raises
     * count4CDN and heartBeatCND sets it back to zero.
     */
    private static boolean hasLoading = false;
    private static String cdnAddress = "";
    private static String loadingVideoFormat = "";
    private static String cdnLoadingEvents = "";
    public static final int MAX_COUNT_CDN = 7 * 60;// 7min心跳

    /**
     * Appends one "format,cdnAddress,loadingFlag|" entry for the current segment. Format and
     * address are filled from the current state when no loading event set them. Then it clears the
     * segment state and counter so the next segment starts fresh; e.g. an HD segment with a stall
     * gives "2,<address>,1|".
     */
    public static void heartBeatCND() {
        StringBuffer temp = new StringBuffer();

        if (TextUtils.isEmpty(loadingVideoFormat)) {
            loadingVideoFormat = getVideoFormat();
        }
        temp.append(loadingVideoFormat);
        temp.append(",");

        if (TextUtils.isEmpty(cdnAddress)) {
            // The current position in milliseconds becomes seconds, then posWeight is added before
            // the lookup.
            int pos = getCurPosition() / 1000;// 毫秒转成秒
            cdnAddress = M3u8ProxyWebServer.getIpaddrAndSegment(pos + posWeight);
            Logger.d(TAG_SPECIAL_DEBUG, "heartBeatCND cdnAddress=" + cdnAddress + " pos=" + pos);
        }
        temp.append(cdnAddress);
        temp.append(",");
        temp.append(hasLoading ? 1 : 0);
        temp.append("|");

        cdnLoadingEvents += temp.toString();
        Logger.d(TAG_SPECIAL_DEBUG, "heartBeatCND cdnLoadingEvents=" + cdnLoadingEvents);
        count4CDN = 0;
        hasLoading = false;
        cdnAddress = "";
        loadingVideoFormat = "";
    }

    public static int getCount4CDN() {
        return count4CDN;
    }

    public static void count4CDN() {
        count4CDN++;
        Logger.d(TAG_SPECIAL_DEBUG, "count4CDN=" + (count4CDN / 60) + "m" + count4CDN % 60 + "s");
    }

    /**
     * Ignored unless trackPlayLoading is on. The address for loadingPosition plus 5 s is looked
     * up, and the first event of a segment adopts that address and format. The same address only
     * ever sets hasLoading to true. A different non-empty address flushes the old segment through
     * heartBeatCND and starts a new one with this address and flag.
     */
    public static void setHasLoadingEvent(boolean hasLoadingEvent, int loadingPosition) {
        Logger.d(TAG_SPECIAL_DEBUG, "setHasLoadingEvent trackPlayLoading=" + trackPlayLoading + " loadingPosition: " + loadingPosition + "  videoDuration: " + Track.getVideoDuration());
        if (!trackPlayLoading) return;

        Logger.d(TAG_SPECIAL_DEBUG, "setHasLoadingEvent loadingPosition=" + loadingPosition);
        String curCdnAddress = M3u8ProxyWebServer
                .getIpaddrAndSegment(loadingPosition / 1000 + posWeight);

        if (TextUtils.isEmpty(cdnAddress)) {
            cdnAddress = curCdnAddress;
            loadingVideoFormat = getVideoFormat();
            Logger.d(TAG_SPECIAL_DEBUG, "setHasLoadingEvent initial cdn and quality::Track.cdnAddress=" + cdnAddress + " Track.loadingVideoFormat=" + loadingVideoFormat);
        }
        Logger.d(TAG_SPECIAL_DEBUG, "setHasLoadingEvent curCdnAddress=" + curCdnAddress + " Track.cdnAddress=" + cdnAddress + " hasLoadingEvent=" + hasLoadingEvent);
        if (!TextUtils.isEmpty(curCdnAddress) && curCdnAddress.equals(cdnAddress) && hasLoadingEvent) {
            hasLoading = hasLoadingEvent;
        }
        // Must run after the adoption above, or the first event would compare against an empty
        // address and flush an empty segment.
        if (!TextUtils.isEmpty(curCdnAddress) && !curCdnAddress.equals(cdnAddress)) {
            heartBeatCND();
            cdnAddress = curCdnAddress;
            loadingVideoFormat = getVideoFormat();
            hasLoading = hasLoadingEvent;
        }

    }

    public static boolean isVideoPlaying() {
        boolean playing = false;
        if (mIGetExtraParams != null)
            playing = mIGetExtraParams.isVideoPlaying();
        return playing;
    }

    public static int getCurPosition() {
        int curPosition = 0;
        if (mIGetExtraParams != null)
            curPosition = mIGetExtraParams.getCurPosition();
        return curPosition;
    }

    /**
     * Only codes 1 to 4 become text; any other value, or no provider, gives "", which the
     * quality-change methods treat as no format.
     */
    private static String getVideoFormat() {
        String videoFormat = "";
        if (mIGetExtraParams != null) {
            int format = mIGetExtraParams.getVideoFormat();
            if (format == 1 || format == 2 || format == 3 || format == 4)
                videoFormat = format + "";
        }
        return videoFormat;
    }

    /**
     * Player-side supplier of live values; every Track accessor falls back to 0, "" or false while
     * none is set.
     */
    public interface IGetExtraParams {
        int getCurPosition();

        boolean isVideoPlaying();

        int getVideoDuration();

        int getVideoFormat();

        String getFrom();

        int getFromNo();

        String getSidParams();
    }

    private static String getFrom() {
        return mIGetExtraParams != null ? mIGetExtraParams.getFrom() : "";
    }

    private static String getFromNo() {
        return mIGetExtraParams != null && mIGetExtraParams.getFromNo() > 0 ? mIGetExtraParams.getFromNo() + "" : "";
    }

    public static void setIGetExtraParams(IGetExtraParams iGetExtraParams) {
        mIGetExtraParams = iGetExtraParams;
    }

    /**
     * Reads the query back from the Intent, has URLContainer turn it into the begin statistics
     * URL, and hands that to a StatisticsTask to execute.
     */
    public static void playerBegin(Intent intent, Context context) {
        String url = URLContainer.getStatVVBegin(intent.getStringExtra("VVBeginUrl"));
        Logger.e("vv", "### url:" + url);
        StatisticsTask task = new StatisticsTask(url, context);
        task.execute();
    }

    /**
     * Same as playerBegin but for the end query, using URLContainer's end URL.
     */
    public static void playerEnd(Intent intent, Context context) {
        String url = URLContainer.getStatVVEnd(intent.getStringExtra("VVEndUrl"));
        Logger.e("vv", "### url:" + url);
        StatisticsTask task = new StatisticsTask(url, context);
        task.execute();
    }
}
