package com.youku.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.player.R;
import com.youku.player.data.PayInfo;
import com.youku.player.data.SerialData;
import com.youku.player.ui.PayDialog;
import com.youku.player.ui.PlayerSettingSerialDialog;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.Youku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * Two modes of the player against the stand-in: the trial show s9603 (a 300 s trial of 7200 s, unpaid until a test
 * calls setPaid) with its pay dialog, and the serial channel mode of the home page's channel 2002 (轮播: the
 * stand-in's serial channels 97, 96, 91 and 95, the last without videos).
 */
@RunWith(AppTestRunner.class)
public class PlayerPayAndSerialTest {
    /** Streams the host's media player opened (the stand-in URL behind the local proxy). */
    private static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());


    interface Condition {
        boolean holds();
    }

    @Before
    public void setUp() throws Exception {
        Host.start();
        opened.clear();
        // The host's media player: each stand-in playlist lasts its ad + video seconds.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                Uri uri = Uri.parse(url(source));
                if (uri.getQueryParameter("url") != null) {
                    uri = Uri.parse(uri.getQueryParameter("url"));
                }
                opened.add(uri.toString());
                String ad = uri.getQueryParameter("ad"), video = uri.getQueryParameter("video");
                return new ShadowMediaPlayer.MediaInfo(ad == null ? Host.MEDIA_DURATION
                        : (Integer.parseInt(ad) + Integer.parseInt(video)) * 1000, 0);
            }
        });
    }

    /** Closes what a test left open: a dialog keeps its sockets open on the stand-in, a player its static state. */
    @After
    public void tearDown() {
        Host.close();
    }

    private static String url(DataSource source) {
        return ReflectionHelpers.getField(source, "dataSource");
    }

    /**
     * Runs the main looper a second at a time (background work gets a little real time between) until the
     * condition holds: for the given seconds of looper time, and at least 10 s of real time.
     */
    private static void waitFor(Condition c, int seconds) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; (i < seconds || System.currentTimeMillis() < end) && !c.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue("condition not reached", c.holds());
    }

    /** Waits up to 10 s of real time, running what is due on the main looper, until the condition holds. */
    private static void await(Condition c) throws Exception {
        for (int i = 0; i < 500 && !c.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached in 10 s", c.holds());
    }

    private static void idle(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
    }

    private static int count(String prefix) {
        int n = 0;
        for (String r : StubServer.requests()) {
            n += r.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private static int played(String part) {
        int n = 0;
        for (String url : new ArrayList<String>(opened)) {
            n += url.contains(part) ? 1 : 0;
        }
        return n;
    }

    private static String last() {
        return opened.isEmpty() ? "" : opened.get(opened.size() - 1);
    }

    private static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The trial show, started as the detail page starts it; returns once its pay state is read and OK pauses it. */
    private YoukuTVPlayerActivity playTrial() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Youku.goPlayer(home, new PlayHistory("v960301", "s9603", "深海迷航", "", ""));
        YoukuTVPlayerActivity player = Robolectric.buildActivity(YoukuTVPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> last().contains("video=300") && count("/pay/show?showid=s9603") == 1 && count("/stat/vv/begin") == 1
                && PayInfo.isTrial() && player.getMediaPlayerDelegate().isPlaying()
                && (Boolean) ReflectionHelpers.callInstanceMethod(player, "isCanPause"), 60);
        return player;
    }

    private PayDialog payDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing()
                && !StubServer.received("/pay/result").isEmpty());
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    /** The session id the dialog sent on its socket of this path. */
    private static String session(String path) {
        List<String> sent = StubServer.received(path);
        return JSON.parseObject(sent.get(sent.size() - 1)).getString("sessionid");
    }

    private static String payResult(String sessionId) {
        return "{\"status\":\"success\",\"sessionid\":\"" + sessionId
                + "\",\"results\":{\"psid\":\"s9603\",\"pstype\":\"1\",\"duration\":\"30\",\"time_begin\":1400000000,\"time_end\":1402592000}}";
    }

    @Test
    public void trialPausesIntoPayDialogAndFullVideoPlaysOnlyAfterItsPayResult() throws Exception {
        YoukuTVPlayerActivity player = playTrial();
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        final PayDialog dialog = payDialog();
        await(() -> ((ImageView) dialog.findViewById(R.id.img_pay_dialog_qrcode)).getDrawable() != null);
        assertEquals("5", ((TextView) dialog.findViewById(R.id.txv_pay_dialog_show_price)).getText().toString());
        assertEquals(1, count("/qrcode?type=pay&psid=s9603&pstype=1"));
        assertEquals(session("/pay/result"), session("/login/token"));

        stubs.server.Billing.setPaid("s9603"); // bought on the phone; the phone's pay result names the dialog's session
        assertEquals(1, StubServer.pushWebSocket("/pay/result", payResult(session("/pay/result"))));
        waitFor(() -> dialog.findViewById(R.id.layout_pay_dialog_result).getVisibility() == View.VISIBLE, 5);
        waitFor(() -> !dialog.isShowing() && count("/play?vid=v960301") == 2 && last().contains("video=7200"), 60);
        press(player, KeyEvent.KEYCODE_DPAD_CENTER); // bought: a pause is a pause, no pay dialog
        idle(3);
        assertFalse(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void unpaidTrialNeverReachesTheFullVideo() throws Exception {
        YoukuTVPlayerActivity player = playTrial();
        // A pay result for this dialog without a purchase: the play URL is asked again and is still the trial.
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        final PayDialog paused = payDialog();
        StubServer.pushWebSocket("/pay/result", payResult(session("/pay/result")));
        waitFor(() -> !paused.isShowing() && count("/play?vid=v960301") == 2 && played("video=300") == 2, 60);

        // The end of the trial opens the dialog; a pay result of another session is ignored.
        waitFor(() -> ShadowDialog.getLatestDialog() != paused && ShadowDialog.getLatestDialog() instanceof PayDialog, 400);
        final PayDialog end = payDialog();
        await(() -> StubServer.received("/pay/result").size() == 2);
        assertEquals(1, StubServer.pushWebSocket("/pay/result", payResult("another-session")));
        idle(3);
        assertEquals(View.GONE, end.findViewById(R.id.layout_pay_dialog_result).getVisibility());
        assertTrue(end.isShowing());

        end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> count("/play?vid=v960101") == 1, 10); // closing it moves on to the next video
        assertEquals(2, count("/play?vid=v960301"));
        assertEquals(0, played("video=7200"));
    }

    @Test
    public void qrLoginFromPayDialogLogsInAndAsksThePayStateAgain() throws Exception {
        YoukuTVPlayerActivity player = playTrial();
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        PayDialog dialog = payDialog();
        await(() -> !StubServer.received("/login/token").isEmpty());
        StubServer.pushWebSocket("/login/token", "{\"sessionid\":\"" + session("/login/token") + "\",\"token\":\"token-10001\"}");
        await(() -> count("/pay/show?showid=s9603") == 2);
        assertTrue(YoukuTVBaseApplication.isLogined);
        assertTrue(StubServer.requests().toString().contains("third=token-10001"));
        // Still a trial for this user: the dialog stays and the play URL is not asked again.
        assertTrue(dialog.isShowing());
        assertEquals(1, count("/play?vid=v960301"));
    }

    /** Started as the home page's serial entry starts it (YoukuMSGlobalUtil), with the entry's channel. */
    private ActivityController<YoukuTVPlayerActivity> start(String channelId, String title) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(home, YoukuTVPlayerActivity.class);
        SerialData.SerialChannels.ChannelItem item = new SerialData.SerialChannels.ChannelItem();
        item.channel_id = channelId;
        item.title = title;
        intent.putExtra("specific_channel_from_entry", item);
        intent.putExtra("request_channels_cid", "2002");
        intent.putExtra("request_channels_mtype", "serial");
        Youku.goSerialPlayer(home, intent);
        return Robolectric.buildActivity(YoukuTVPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    @Test
    public void serialModePlaysTheChannelsVideosInTurnAndResumesThere() throws Exception {
        ActivityController<YoukuTVPlayerActivity> first = start("91", "资讯");
        YoukuTVPlayerActivity player = first.get();
        waitFor(() -> count("/play?vid=v9101&") == 1 && count("/stat/vv/begin") == 1, 60);
        assertEquals("资讯频道", ((TextView) player.findViewById(R.id.txtChannelName)).getText().toString());
        assertEquals("城市交通新规解读", ((TextView) player.findViewById(R.id.txtNextVideo)).getText().toString());
        assertEquals(1, count("/serial/channels?cid=2002&mtype=serial"));
        assertEquals(1, count("/serial/videos?cid=91&vid=&pl=200"));
        assertTrue(StubServer.requests().toString().contains("/play?vid=v9101&format=1%2C5%2C6%2C7%2C8&lang=&cl=0&password=&is_serial=1&"));
        // At its end the channel's next video follows; its first frame saves it as the channel's place.
        waitFor(() -> count("/play?vid=v9102&") == 1 && count("/stat/vv/begin") == 2, 400);
        assertEquals("v9102", YoukuTVBaseApplication.getPreferenceString("91_vid"));
        assertEquals("91", YoukuTVBaseApplication.getPreferenceString("continuous_cid"));

        first.pause().stop().destroy(); // the player closes (its serial state goes with it)
        start("91", "资讯");
        waitFor(() -> count("/play?vid=v9102&") == 2, 60);
        assertEquals(1, count("/serial/videos?cid=91&vid=v9102&pl=200"));
    }

    @Test
    public void settingsDialogPlaysTheNextVideoAndTheChannelStripSwitchesChannel() throws Exception {
        YoukuTVPlayerActivity player = start("91", "资讯").get();
        waitFor(() -> count("/stat/vv/begin") == 1, 60);
        press(player, KeyEvent.KEYCODE_MENU);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof PlayerSettingSerialDialog);
        settings.findViewById(R.id.btnNextVideo).performClick();
        waitFor(() -> count("/play?vid=v9102&") == 1 && count("/stat/vv/begin") == 2, 60);

        // D-pad down shows the channel strip with the focus on the channel playing; left is 电影, OK switches.
        if (player.findViewById(R.id.layout_related).getVisibility() == View.VISIBLE) {
            press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        press(player, KeyEvent.KEYCODE_DPAD_LEFT);
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> count("/play?vid=v960101&") == 1, 60);
        assertEquals(1, count("/serial/videos?cid=96&vid=&pl=200"));
        assertEquals("96", SerialData.curChannel.channel_id);
    }

    @Test
    public void aChannelWhoseListFailsFallsBackToTheNextChannel() throws Exception {
        start("95", "体育"); // the stand-in's 体育 channel has no videos
        waitFor(() -> count("/serial/videos?cid=97&vid=&pl=200") == 1 && count("/play?vid=") == 1, 60);
        assertEquals(1, count("/serial/videos?cid=95&vid=&pl=200"));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("体育频道数据获取失败，为您加载下一个频道~", toast.getText().toString());
        assertTrue(StubServer.requests().toString().contains("&is_serial=1&"));
    }
}
