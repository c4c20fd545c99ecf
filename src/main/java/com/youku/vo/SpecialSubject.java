/*
 * Wraps one result that pairs a DefaultImage with a list of Video entries.
 */
package com.youku.vo;

import java.util.ArrayList;

public class SpecialSubject {
    public String status;
    public int encrypt_type;
    public Result results;

    public class Result {
        public DefaultImage subject_info;
        public ArrayList<Video> videos;
    }
}
