/*
 * Checks connectivity through the application's static context, so the application's onCreate must
 * have set mContext first.
 */
package com.baseproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.youku.lib.YoukuTVBaseApplication;

public class Util {

    /**
     * True when the application's active network is connected.
     */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) YoukuTVBaseApplication.mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which reads as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
