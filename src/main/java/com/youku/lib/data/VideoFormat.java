package com.youku.lib.data;

import com.youku.lib.util.Utils_TVPlayer;

/**
 * A play format: the kind of address (0 m3u8, 1 segmented files) and the quality level
 * (0 sd, 1 hd, 2 hd2, 3 1080P).
 */
public class VideoFormat {
    public int videoType;
    public int videoLevel;

    public VideoFormat(int videoType, int videoLevel) {
        this.videoType = videoType;
        this.videoLevel = videoLevel;
    }

    /** The quality setting value of the level, e.g. the value of FORMAT_HD. */
    public String getName() {
        return Utils_TVPlayer.levelToQuality(videoLevel);
    }
}
