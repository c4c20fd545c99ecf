/*
 * Holds a status string and a list of shows, each with id, name, thumbnail and end time.
 */
package com.youku.vo;

import java.util.ArrayList;

public class MemberBought {
    public String status;
    public ArrayList<Result> results;

    public static class Result {
        public String showid;
        public String showname;
        public String show_vthumburl;
        public String end_time;
    }
}
