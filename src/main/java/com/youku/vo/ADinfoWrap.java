package com.youku.vo;

/**
 * Arrays in these nested classes start as null and may stay null, so check them before looping.
 */
public class ADinfoWrap {

    public static class ADinfos {
        public int P;
        public ADinfoItem VAL[];
    }

    public ADinfos adv_page;

    public static class ADinfoItem {
        public String RS;
        // shown at the start of playback
        public ShowURLPoint SUS[];
        // shown at the end of playback
        public ShowURLPoint SUE[];
    }

    public static class ShowURLPoint {
        public String U;
        public int SDK;
    }
}
