package com.baseproject.network;

/**
 * Switches of the request transforms (digest and cipher) of {@link HttpRequestManager}.
 */
public class TransFormUtil {

    /** Logs each URI the transforms look at. */
    public static boolean DEBUG = false;
}
