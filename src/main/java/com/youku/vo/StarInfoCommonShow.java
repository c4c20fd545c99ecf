/*
 * Describes one show or video as flat public fields; id and pk_odshow are longs, while total_vv
 * and reputation stay strings that callers must parse themselves.
 */
package com.youku.vo;

public class StarInfoCommonShow {
    public String showid;
    public String videoid;
    public String copyright_status;
    public String total_vv;
    public String reputation;
    public String showtype;
    public long id;
    public String showcategory;
    public String showname;
    public String title;
    public String duration;
    public String video_thumburl_hd;
    public String show_vthumburl_hd;
    public String show_vthumburl;
    public int check_state;

    public long pk_odshow;
}
