package com.youku.lib.data;

/**
 * Values the play statistics send.
 */
public class StaticsUtil {
    /** Videos are played from the network. */
    public static String getPlayType() {
        return "net";
    }
}
