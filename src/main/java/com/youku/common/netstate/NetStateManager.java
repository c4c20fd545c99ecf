/*
 * Wraps the ConnectivityManager of the given context to report whether the active network is
 * connected and what kind it is.
 */
package com.youku.common.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the state of the device's active network.
 */
public class NetStateManager {

    private final ConnectivityManager connectivityManager;

    public NetStateManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Only a missing active network gives NONE. The type is read without checking the connection,
     * and any type other than Wi-Fi or mobile, such as Bluetooth, is reported as ETHERNET.
     */
    public NetType getAPNType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.ETHERNET;
        }
    }
}
