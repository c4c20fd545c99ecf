/*
 * Describes one video with image URLs in several sizes; SpecialSubject.Result uses it, and it is
 * distinct from SubChannelContent.Video.
 */
package com.youku.vo;

public class Video {
    public String videoid;
    public String title;
    public String releasedate;
    public String desc;
    public String reputation;
    public String big_vertical_image;
    public String middle_vertical_image;
    public String big_horizontal_image;
    public String middle_horizontal_image;
    public String mtype;
    public String background_image;
    public String showid;
    public String vip_corner_mark;
}
