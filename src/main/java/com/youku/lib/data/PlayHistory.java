/*
 * Holds one watched video as a Serializable bean. PlayHistoryDatabase fills the five descriptive
 * fields through the constructor and sets id, point, duration, playtime and total_pv afterwards.
 * formatTime is a static helper that turns a count of seconds into a clock string.
 */
package com.youku.lib.data;

import java.io.Serializable;
import java.util.Locale;

/**
 * One watched video: where it stopped (point, seconds) and how long it is (duration, seconds).
 */
public class PlayHistory implements Serializable {
    /**
     * Fixed explicitly, so the serialized form's version does not depend on a computed default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The row's _id when the object is read from PlayHistoryDatabase, 0 when it is built in code.
     */
    private int id;
    private String videoid;
    private String showid;
    private String title;
    private String img;
    private String videoinfo;
    private int point;
    private int duration;
    private String playtime;
    private String total_pv;

    public PlayHistory() {
    }

    public PlayHistory(String videoid, String showid, String title, String img, String videoinfo) {
        this.videoid = videoid;
        this.showid = showid;
        this.title = title;
        this.img = img;
        this.videoinfo = videoinfo;
    }

    /** 秒数格式化为 mm:ss，满一小时为 HH:mm:ss */
    public static String formatTime(int seconds) {
        // For example 3725 gives 3725 / 3600 = 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 % 60
        // = 5 seconds, so "01:02:05".
        if (seconds >= 3600) {
            // Locale.CHINA is passed explicitly, so the format does not depend on the device's
            // default locale.
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        // For example 125 gives "02:05" and 3599 gives "59:59"; 3600 already takes the branch
        // above.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoinfo() {
        return videoinfo;
    }

    public void setVideoinfo(String videoinfo) {
        this.videoinfo = videoinfo;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getTotal_pv() {
        return total_pv;
    }

    public void setTotal_pv(String total_pv) {
        this.total_pv = total_pv;
    }
}
