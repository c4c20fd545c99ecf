package com.youku.lib.vo;

import java.util.ArrayList;

/**
 * The channels of the top navigation.
 */
public class TopEntity {
    public ArrayList<Channel> results;

    public static class Channel {
        public String title;
        public String cid;
        /** all_videos, vip_videos, ugc_channel, top_channel, serial or a normal channel */
        public String mtype;
        public String channel_id;
    }
}
