package com.youku.vo;

import java.util.List;

/**
 * Recommended modules of a UGC sub-channel, in the same shape as SubChannelContent's.
 */
public class UgcRecommendVideos {
    public List<SubChannelContent.ModuleAndVideo> modules_and_videos;

    public static class UgcRecommendVideosWrapper {
        public String status;
        public UgcRecommendVideos results;
    }
}
