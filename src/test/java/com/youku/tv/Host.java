package com.youku.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import stubs.server.StubServer;

/** What the device and the network give the program in a test: the stand-in server and the media player. */
public final class Host {
    /** Length the host's media player gives every stream, in ms. */
    public static final int MEDIA_DURATION = 600000;

    /** The screens of the test that are not destroyed yet, those of them that are started, and those resumed. */
    private static final Set<Activity> open = new LinkedHashSet<Activity>();
    private static final Set<Activity> started = new LinkedHashSet<Activity>();
    private static final Set<Activity> resumed = new LinkedHashSet<Activity>();
    private static final Application.ActivityLifecycleCallbacks screens = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity a, Bundle state) {
            open.add(a);
        }

        public void onActivityStarted(Activity a) {
            started.add(a);
        }

        public void onActivityResumed(Activity a) {
            resumed.add(a);
        }

        public void onActivityPaused(Activity a) {
            resumed.remove(a);
        }

        public void onActivityStopped(Activity a) {
            started.remove(a);
        }

        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }

        public void onActivityDestroyed(Activity a) {
            open.remove(a);
        }
    };

    private Host() {
    }

    /** Starts (or resets) the stand-in server, lets the media player open any data source and keeps track of the screens. */
    public static void start() throws Exception {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION, 0);
            }
        });
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(screens);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screens);
    }

    /** Ends what the test left running, as the device would: its dialogs are dismissed, its screens paused and destroyed. */
    public static void close() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<Activity>(open)) {
            if (resumed.contains(a)) {
                instrumentation.callActivityOnPause(a);
            }
            if (started.contains(a)) {
                instrumentation.callActivityOnStop(a);
            }
            instrumentation.callActivityOnDestroy(a);
        }
        open.clear();
        started.clear();
        resumed.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ShadowMediaPlayer shadow(MediaPlayer player) {
        return org.robolectric.Shadows.shadowOf(player);
    }
}
