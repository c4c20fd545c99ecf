/*
 * Shares the channel list and a list of video item lists through static fields; clear empties and
 * drops both, and it expects channels.results to be set whenever channels is.
 */
package com.youku.channel;

import java.util.ArrayList;

public class ChannelData {
    public static Channel channels;
    public static ArrayList<ArrayList<ChannelVideoList.ListItem>> videoList;

    public static void clear() {
        if (channels != null) {
            channels.results.clear();
            channels = null;
        }
        channels = null;
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
    }
}
