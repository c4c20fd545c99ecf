package com.baseproject.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.baseproject.utils.Logger;
import com.youku.lib.YoukuTVBaseApplication;

/**
 * Keeps the last answer of a URL with its ETag, one file per URL in the app's cache folder.
 * A file holds the ETag on its first line and the answer after it.
 */
public class FileCacheManager {

    private static final String TAG = "FileCacheManager";

    private static File getFile(String url) {
        File dir = new File(YoukuTVBaseApplication.mContext.getCacheDir(), "http");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /**
     * Returns {etag, data} saved for the URL, or null if there is none.
     */
    static synchronized String[] readFile(String url) {
        File file = getFile(url);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                String text = HttpRequestManager.readString(in);
                int nl = text.indexOf('\n');
                return nl < 0 ? null : new String[] { text.substring(0, nl), text.substring(nl + 1) };
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "readFile " + url, e);
            return null;
        }
    }

    static synchronized void saveFile(String url, String etag, String data) {
        try {
            OutputStream out = new FileOutputStream(getFile(url));
            try {
                out.write((etag + "\n" + data).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "saveFile " + url, e);
        }
    }

    public static synchronized void deleteFile(String url) {
        getFile(url).delete();
    }
}
