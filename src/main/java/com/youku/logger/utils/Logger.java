/*
 * Each static method passes its arguments unchanged to the method with the same name and
 * parameters in the base project's logger, so the debug mode set through setDebugMode is that
 * logger's state. A caller can switch between the two logger classes without changing any call.
 */
package com.youku.logger.utils;

/**
 * The same log facade under the name most of the app imports; every call goes to
 * {@link com.baseproject.utils.Logger}.
 */
public class Logger {

    public static void setDebugMode(boolean debug) {
        com.baseproject.utils.Logger.setDebugMode(debug);
    }

    public static void d(String msg) {
        com.baseproject.utils.Logger.d(msg);
    }

    public static void d(String tag, String msg) {
        com.baseproject.utils.Logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.baseproject.utils.Logger.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        com.baseproject.utils.Logger.v(tag, msg);
    }

    /**
     * Here w takes a tag and a throwable only; a warning that carries a text message has no
     * wrapper in this class.
     */
    public static void w(String tag, Throwable tr) {
        com.baseproject.utils.Logger.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        com.baseproject.utils.Logger.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        com.baseproject.utils.Logger.e(tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        com.baseproject.utils.Logger.e(tag, msg, tr);
    }
}
