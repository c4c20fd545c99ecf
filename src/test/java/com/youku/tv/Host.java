package com.youku.tv;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StubServer;

/** What the device and the network give the program in a test: the stand-in server and the media player. */
public final class Host {
    /** Length the host's media player gives every stream, in ms. */
    public static final int MEDIA_DURATION = 600000;

    private Host() {
    }

    /** Starts (or resets) the stand-in server and lets the media player open any data source. */
    public static void start() throws Exception {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION, 0);
            }
        });
    }

    public static ShadowMediaPlayer shadow(MediaPlayer player) {
        return org.robolectric.Shadows.shadowOf(player);
    }
}
