/*
 * Wraps android.util.Log so that debug, info and verbose output can be switched on at run time.
 * debugMode starts false, so those three stay silent until setDebugMode(true) is called, while w
 * and e always log.
 */
package com.baseproject.utils;

import android.util.Log;

/**
 * Log facade of the app. Debug, info and verbose lines are written only in debug mode; errors
 * and warnings always.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";

    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            // String.valueOf turns a null message into the text "null" before it reaches Log. The
            // same holds in i, v and the e overloads.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (debugMode) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
