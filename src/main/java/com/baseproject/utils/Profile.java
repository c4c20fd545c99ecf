package com.baseproject.utils;

import android.os.Build;

import com.baseproject.volley.toolbox.ImageLoader;

public class Profile {

    /** Sent as the User-Agent of the app's HTTP requests. */
    public static String User_Agent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;

    private static ImageLoader imageLoader;

    /**
     * The one image loader of the app, so every screen shares its memory cache. Called on the main
     * thread.
     */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }
}
