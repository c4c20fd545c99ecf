/*
 * Maps a channel list response: status and code, named channel entries with their ids, and boolean
 * flags by string key.
 */
package com.youku.channel;

import java.util.ArrayList;
import java.util.Map;

public class Channel {
    public ArrayList<ChannelItem> results;

    public String status;
    public int code;

    public Map<String, Boolean> isRequesting;

    public class ChannelItem {

        public String name;
        public String channel_id ;
    }
}
