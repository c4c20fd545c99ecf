/*
 * Describes one UGC video, whose view count, formatted view count and duration are kept as strings
 * as received. It also gives the status/results wrapper that carries a list of such videos, in the
 * same envelope shape that UgcRecommendVideosWrapper uses.
 */
package com.youku.vo;

import java.util.List;

public class UgcVideo {
    public String videoid;
    public String showid;
    public String title;
    public String big_horizontal_image;
    public String total_vv;
    public String fmt_duration;
    public String fmt_vv;

    /**
     * status sits beside results; nothing here checks status before results is read.
     */
    public static class UgcNormalVideoWrapper {
        public String status;
        public UgcNormalVideos results;
    }

    public static class UgcNormalVideos {
        public List<UgcVideo> videos;
    }
}
