package com.baseproject.network;

import android.content.Intent;

/**
 * Describes one HTTP request as Intent extras: "uri", "method", "connect_timeout" and
 * "read_timeout" (ms), "is_set_cookie" (send the request's cookie) and "is_update_cookie" (keep
 * the cookie the server sets, see {@link HttpRequestManager#getUpdateCookie()}).
 */
public class HttpIntent extends Intent {

    public static final String URI = "uri";
    public static final String METHOD = "method";
    public static final String CONNECT_TIMEOUT = "connect_timeout";
    public static final String READ_TIMEOUT = "read_timeout";
    public static final String IS_SET_COOKIE = "is_set_cookie";
    public static final String IS_UPDATE_COOKIE = "is_update_cookie";

    public HttpIntent(String uri) {
        this(uri, "GET", false, false);
    }

    public HttpIntent(String uri, boolean isSetCookie) {
        this(uri, "GET", isSetCookie, false);
    }

    public HttpIntent(String uri, String method, boolean isSetCookie, boolean isUpdateCookie) {
        putExtra(URI, uri);
        putExtra(METHOD, method);
        putExtra(IS_SET_COOKIE, isSetCookie);
        putExtra(IS_UPDATE_COOKIE, isUpdateCookie);
    }
}
