package com.youku.player.activity;

import static com.youku.player.activity.PlayerPayTest.await;
import static com.youku.player.activity.PlayerPayTest.count;
import static com.youku.player.activity.PlayerPayTest.idle;
import static com.youku.player.activity.PlayerPayTest.press;
import static com.youku.player.activity.PlayerPayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.player.data.SerialData;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Youku;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.StubServer;

/** The player's serial channel mode (channel 2002 轮播 of the home page: channels 97, 96, 91, 95 of the stand-in). */
@RunWith(AppTestRunner.class)
public class PlayerSerialTest {
    private final PlayerPayTest host = new PlayerPayTest();

    @Before
    public void setUp() throws Exception {
        host.setUp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** Started as the home page's serial entry starts it (YoukuMSGlobalUtil), with the entry's channel. */
    private YoukuTVPlayerActivity start(String channelId, String title) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(home, YoukuTVPlayerActivity.class);
        SerialData.SerialChannels.ChannelItem item = new SerialData.SerialChannels.ChannelItem();
        item.channel_id = channelId;
        item.title = title;
        intent.putExtra("specific_channel_from_entry", item);
        intent.putExtra("request_channels_cid", "2002");
        intent.putExtra("request_channels_mtype", "serial");
        Youku.goSerialPlayer(home, intent);
        return Robolectric.buildActivity(YoukuTVPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void explore() throws Exception {
        YoukuTVPlayerActivity player = start("91", "资讯");
        waitFor(() -> count("/stat/vv/begin") == 1, 60);
        System.out.println("=== FOCUS0 " + player.getCurrentFocus());
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(1);
        System.out.println("=== FOCUS1 " + player.getCurrentFocus());
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(1);
        System.out.println("=== FOCUS2 " + player.getCurrentFocus());
        press(player, KeyEvent.KEYCODE_DPAD_LEFT);
        idle(1);
        System.out.println("=== FOCUS3 " + player.getCurrentFocus() + " " + (player.getCurrentFocus() == null ? "" : player.getCurrentFocus().getTag()));
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(5);
        for (String r : StubServer.requests()) System.out.println("REQ " + r);
    }
}
