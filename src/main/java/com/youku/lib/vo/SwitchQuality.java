package com.youku.lib.vo;

/**
 * The remote configuration of quality switching (see ConfigSwitchQuality). The tip* and
 * switchSingleOnly fields are 0/1 flags.
 */
public class SwitchQuality {
    public int threPlayTimes;
    public int threPlayDuration4SaveSpeed;
    public int threPlayDuration4UpQuality;
    public int threLoadingTime;
    public int threCountTips;
    public int threCountTipsPerPlay;
    public int minNetspeedHD2;
    public int minNetspeedMP4;
    public int tipSwitchQuality;
    public int tipUpOnly;
    public int tipDownOnly;
    public int tipUpAndDown;
    public int displayTime;
    public int switchSingleOnly;
}
