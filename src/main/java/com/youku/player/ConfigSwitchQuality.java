/*
 * Mutable static tuning values for suggesting stream quality switches: play thresholds, speed
 * bounds in bytes per second, loading time, tip caps and which switch directions to tip. Any code
 * can change them at run time.
 */
package com.youku.player;

/**
 * 各种配置
 */
public class ConfigSwitchQuality {

    public static int threPlayTimes = 10;
    public static int threPlayDuration4SaveSpeed = 300; // 单位是秒
    public static int threPlayDuration4UpQuality = 60; // 单位是秒

    public static int minNetspeedHD2 = 5*1000; // 单位B/s
    public static int minNetspeedMP4 = 1500; // 单位B/s
    /**
     * The MP4 value is copied once when the class loads, so a later change to minNetspeedMP4 does
     * not change this.
     */
    public static int maxNetspeedFLV = minNetspeedMP4; // 单位B/s

    // 单位 秒
    public static int threLoadingTime = 3;

    public static int threCountTips = 5; // 全局提示的上限数
    public static int threCountTipsPerPlay = 1; // 单次播放提示的上限数

    public static boolean hasHistoryAverSpeed = false;

    public static boolean tipSwitchQuality = true;
    public static boolean tipUpOnly = false; // 仅仅只提示升档
    public static boolean tipDownOnly = false; // 仅仅只提示降档
    public static boolean tipUpAndDown = true; // 既提示升档又提示降档

    public static int displayTime = 5000; // 图标显示时间默认5s

    public static boolean switchSingleOnly = false; // 仅仅只在单个分辨率提供升降档服务

}
