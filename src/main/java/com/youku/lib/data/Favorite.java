package com.youku.lib.data;

/**
 * A favorite video or a followed show, as the server and the local store keep it.
 */
public class Favorite {
    public String videoid;
    public String showid;
    public String title;
    public String img_hd;
    /** 3 = 可以播放 */
    public int state;
}
