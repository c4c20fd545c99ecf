package com.youku.vo;

import java.util.List;

/**
 * Holds a channel's sub-channels: results carries a cid, a comment and a list of Result entries,
 * each naming one sub-channel and its layout type.
 */
public class SubChannel {
    public String status;
    public Results results;

    public static class Results {
        public String cid;
        public String comment;
        public List<Result> result;
    }

    public static class Result {
        /**
         * The six layout codes run from "1" to "6" as strings, so type must be compared with
         * equals, and a value outside this set matches none of them.
         */
        public final static String TYPE_LAYOUT_SUBCHANNEL = "1";//二级菜单
        public final static String TYPE_LAYOUT_GRIDVIDEO = "2";//二宫格节目单导航页
        public final static String TYPE_LAYOUT_UGC_NORMAL = "3";//二宫格UGC普通视频栏目
        public final static String TYPE_LAYOUT_UGC_NEW = "4";//二宫格UGC最新视频栏目
        public final static String TYPE_LAYOUT_UGC_HOT = "5";//二宫格UGC热门视频栏目
        public final static String TYPE_LAYOUT_UGC_RECOMMEND = "6";//二宫格UGC推荐视频栏目
        public String sub_channel_id;
        public String sub_channel_title;
        public String type;//二级频道类型，取值见 TYPE_LAYOUT_* 常量
        public String filter;
        public int filter_id;
    }
}
