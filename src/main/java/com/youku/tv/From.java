package com.youku.tv;

/**
 * Which build is running: "youku_tv" (the app itself) or "youku_corperation" (started inside a
 * partner's launcher).
 */
public class From {
    public static String from = "youku_tv";
}
