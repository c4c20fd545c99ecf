/*
 * Reads app.properties from the assets once in init and keeps two static flags, logging and
 * official interface, that other code reads through the getters; before init, logging is off and
 * the official interface is on.
 */
package com.youku.tv;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static boolean LOG = false;
    private static boolean OFFICIAL_INTERFACE = true;

    public static void init(Application application) {
        Properties properties = new Properties();
        try (InputStream is = application.getResources().getAssets().open("app.properties")) {

            properties.load(is);
            // Only exactly "1" or "true" turns logging on, so "TRUE" or a missing key turns it
            // off.
            LOG = "1".equals(properties.getProperty("log")) || "true".equals(properties.getProperty("log"));
            // True only for "0" or "false"; a missing key or "1" selects the test interface.
            OFFICIAL_INTERFACE = "0".equals(properties.getProperty("testInterface")) || "false".equals(properties.getProperty("testInterface"));

        } catch (IOException e) {
            // If opening or loading fails, both flags keep their defaults.
            e.printStackTrace();
        }

    }

    public static boolean shouldLog() {
        return LOG;
    }

    public static boolean useOfficialInterface() {
        return OFFICIAL_INTERFACE;
    }

}
