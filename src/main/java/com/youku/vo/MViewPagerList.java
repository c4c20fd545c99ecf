/*
 * Models a list response as plain public fields with no validation or defaults, so unset ints read
 * 0 and unset references read null. The top level carries a status, a total and an ArrayList of
 * result entries. Each result repeats several top-level fields and has its own results list of the
 * same type, so entries can nest to any depth and a reader has to walk that tree recursively. The
 * only behaviour is result.toString, which prints three identifying fields.
 */
package com.youku.vo;

import java.util.ArrayList;

public class MViewPagerList {
    
    public int apptype;
    public boolean isVideo;
    public int module;
    public int next;
    public int pg;
    public int pz;
    public String req_id;
    public ArrayList<result> results;
    public String status;
    public int total;

    /**
     * A non-static inner class, so under Java rules every result instance needs an enclosing
     * MViewPagerList object to be constructed.
     */
    public class result {

        public int apptype;
        public int module;
        public int apppg;

        public String id;
        public String img;
        public String type;
        public String showcategory;
        public ArrayList<String> hasvideotype;

        public String title;
        public String status;
        public String releasedate;
        public String ver;

        public String videoid;

        public String total_vv;
        public String dct;
        public float reputation;
        public String deschead;

        public String showname;

        public String show_vthumburl;
        public String show_thumburl;
        public String show_vthumburl_hd;
        public String show_thumburl_hd;

        public String lastepisode_videoid;
        public String lastepisode_videotitle;
        public String firstepisode_videoid;
        public String firstepisode_videotitle;

        public String show_bannerurl;
        public int showlength;
        public int showtotal_commen;
        public int showtotal_down;
        public int showtotal_fav;
        public int showtotal_up;
        public int showtotal_vv;
        public int showyesterday_vr;
        public String showcreatetime;

        public String middle_stripe;
        public String stripe_bottom;
        public String tid;
        public String showid;
        public String showdesc;

        public String req_id;
        public String algInfo;
        /**
         * Child entries of the same type; left null when unset, which ends the nesting below this
         * entry.
         */
        public ArrayList<result> results;

        public String pk_odshow;
        public boolean is_favorite;
        public int episode_collected;
        public int episode_last;
        public int episode_total;

        public int pz;
        public int pg;
        public String ord;

        public int pos;
        public String dma;
        public ArrayList<String> performer;
        public int total;
        public ArrayList<String> tv_genre;
        public ArrayList<String> area;
        public ArrayList<String> director;
        public int completed;
        public String duration;

        /**
         * Builds its text by concatenating tid, showname and show_vthumburl_hd only; a null field
         * prints as the text null instead of throwing.
         */
        @Override
        public String toString() {
            return "[tid=" + tid + ";showname=" + showname + ";show_vthumburl_hd" + show_vthumburl_hd + "]";
        }
    }
}
