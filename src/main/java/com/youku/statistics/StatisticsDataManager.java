package com.youku.statistics;

import android.content.Context;

import com.youku.logger.utils.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the stat URLs that could not be sent, one a line in a file of the app, for a later retry.
 */
public class StatisticsDataManager {
    private final static String TAG = "StatisticsDataManager";
    private final static String FILE_NAME = "statistics_retry.txt";

    public static synchronized void write(String url, Context context) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), FILE_NAME), true)) {
            writer.write(url + "\n");
        } catch (IOException e) {
            Logger.e(TAG, "write e=" + e);
        }
    }
}
