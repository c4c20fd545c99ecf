/*
 * Holds a sub-channel page as titled modules, each with its own video list. The nested Video class
 * shadows the package-level Video here, so ModuleAndVideo.videos holds SubChannelContent.Video,
 * which carries fmt_vv, stripe and total_vv fields the package-level type lacks.
 */
package com.youku.vo;

import java.util.List;

public class SubChannelContent {

    public String status;
    public Resultes results;

    public static class Resultes {
        public String comment;
        public String sub_channel_title;
        public List<ModuleAndVideo> modules_and_videos;
    }

    public static class ModuleAndVideo {
        public String module_title;
        public List<Video> videos;
    }

    public static class Video {
        public String showid;
        public String videoid;
        public String title;
        public String desc;
        public String fmt_vv;
        public String big_vertical_image;
        public String big_horizontal_image;
        public String middle_vertical_image;
        public String middle_horizontal_image;
        public String stripe_bottom;//角标
        public String middle_stripe;
        public String total_vv;
    }
}
