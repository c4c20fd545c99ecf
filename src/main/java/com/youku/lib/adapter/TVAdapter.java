package com.youku.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.youku.lib.R;
import com.youku.lib.data.VideoFormat;

/**
 * What differs between the partner builds: the build's pid and the default play format.
 */
public class TVAdapter {
    /** The pid of this build. */
    public static String Wireless_pid = "";
    public static boolean sDebuggable = false;
    /** m3u8, hd */
    public static VideoFormat defaultVideoFormat = new VideoFormat(0, 1);
    public static Intent netWorkSetingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);

    public static void init(Context context) {
        Wireless_pid = context.getString(R.string.tv_pid);
        sDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when this build is the partner whose pid is the string pidRes.
     */
    public static boolean isPid(Context context, int pidRes) {
        return context.getString(pidRes).equals(Wireless_pid);
    }
}
