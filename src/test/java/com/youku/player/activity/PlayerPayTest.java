package com.youku.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.youku.player.ui.PayDialog;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.Youku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** The player's trial show (s9603: 300 s trial of 7200 s) and its pay dialog. */
@RunWith(AppTestRunner.class)
public class PlayerPayTest {
    /** Streams the host's media player opened (the stand-in URL behind the local proxy). */
    static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());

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

    /** A dialog left open keeps its sockets open on the stand-in: close it. */
    @After
    public void tearDown() {
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    static String url(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(source);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper a second at a time (background HTTP gets real time) until the condition holds. */
    static void waitFor(Condition c, int seconds) throws Exception {
        for (int i = 0; i < seconds && !c.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue("condition not reached in " + seconds + " s", c.holds());
    }

    /** Waits up to 10 s of real time, running what is due on the main looper, until the condition holds. */
    static void await(Condition c) throws Exception {
        for (int i = 0; i < 500 && !c.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached in 10 s", c.holds());
    }

    static void idle(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
    }

    static int count(String prefix) {
        int n = 0;
        for (String r : StubServer.requests()) {
            n += r.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    static int played(String part) {
        int n = 0;
        for (String url : new ArrayList<String>(opened)) {
            n += url.contains(part) ? 1 : 0;
        }
        return n;
    }

    static String last() {
        return opened.isEmpty() ? "" : opened.get(opened.size() - 1);
    }

    static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The trial show, started as the detail page starts it; returns once its trial stream plays. */
    private YoukuTVPlayerActivity playTrial() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Youku.goPlayer(home, new PlayHistory("v960301", "s9603", "深海迷航", "", ""));
        YoukuTVPlayerActivity player = Robolectric.buildActivity(YoukuTVPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> last().contains("video=300") && count("/pay/show?showid=s9603") == 1 && count("/stat/vv/begin") == 1, 60);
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

        StubServer.setPaid("s9603"); // bought on the phone; the phone's pay result names the dialog's session
        assertEquals(1, StubServer.pushWebSocket("/pay/result", payResult(session("/pay/result"))));
        waitFor(() -> dialog.findViewById(R.id.layout_pay_dialog_result).getVisibility() == View.VISIBLE, 5);
        waitFor(() -> !dialog.isShowing() && count("/play?vid=v960301") == 2 && last().contains("video=7200"), 60);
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
}
