/*
 * Settings helpers: one writes an object to a file with Java serialization, the other checks
 * whether this package owns the preferred home activity.
 */
package com.youku.tv.settings.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Utils {

    /** Writes a Serializable object to the file at path; false if that failed. */
    public static boolean saveObj(String path, Object obj) {
        // Declared outside the try so that finally still closes the file when writeObject throws,
        // e.g. for an object that is not Serializable.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** True when this app is the default home screen. */
    public static boolean isCurrentAppHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // With no default home chosen, resolveActivity can return the system chooser, whose
        // package differs, so the result is then false.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
