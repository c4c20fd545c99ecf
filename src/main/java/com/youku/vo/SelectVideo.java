package com.youku.vo;

/**
 * What a poster slot on a home page or grid page holds for its click.
 */
public class SelectVideo {
    public int index;
    public String showid;
    public String title;
    public String show_thumburl;
    public String videoid;
    public String cats;
    public String group;
    public String sid;
    public String background_image;
    public String layout;
}
