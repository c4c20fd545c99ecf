/*
 * Drives UgcChannelActivity under Robolectric while StubServer answers its requests. The tests
 * cover the header, the list of sub-channels, the recommended modules, the grid of videos, paging
 * through the newest and hottest lists, late answers, recreation, and the error, no-network and
 * missing-extra paths. The class also holds the package-level static helpers that
 * SpecialSubjectJobsTest imports: polling with waitFor and settle, key dispatch through the view
 * root, the URL-decoded request log of StubServer, and access to the latest dialog. Every
 * sub-channel tested here belongs to channel 91, and the first DPAD_DOWN after loading moves to
 * sub-channel 9102.
 */
package com.youku.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.youku.lib.data.PlayHistory;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;
import com.youku.tv.ui.SimpleSubChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.Network;
import stubs.server.StubServer;

/** The UGC channel page, started as YoukuMSGlobalUtil.goChannel starts it, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class UgcChannelJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() throws Exception {
        Host.close();
        Host.start(); // a test may have stopped the server
    }

    /**
     * Both extras are required, as aMissingExtraClosesThePage shows. Window focus is reported so
     * that DPAD keys move focus between the sub-channels.
     */
    static UgcChannelActivity start(String cid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UgcChannelActivity.class)
                .putExtra("extraChannelID", cid).putExtra("extraChannelName", name);
        return Robolectric.buildActivity(UgcChannelActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Each round advances the main looper's clock by 50 ms and then sleeps 20 ms of real time, so
     * background threads can post their answers. 200 rounds give about 10 s of looper time and at
     * least 4 s of wall time.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition that turns true during
        // the last round still passes.
        assertTrue("timed out", condition.call());
    }

    /** Lets late answers arrive and run (about a second). */
    static void settle() throws Exception {
        // Unlike waitFor this has no exit condition. It always runs all 20 rounds, which is 20 ×
        // 50 ms = 1 s of looper time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A key of the remote, through the window's input stages (focus moves as on a device). */
    static void key(Activity a, int code) {
        // Dispatching through ViewRootImpl, rather than to the decor view, runs the input stages
        // where DPAD keys turn into focus moves.
        a.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // A 10 ms idle runs the focus-change work that was posted. A second key sent straight
        // afterwards therefore arrives well within any longer delay that the page is using.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Each logged request is URL-decoded as UTF-8, so the expected strings can be written plainly.
     * For example, an encoded comma "%2C" becomes ",", which gives "format=6,1,5,7".
     */
    static List<String> requests() throws Exception {
        List<String> out = new ArrayList<String>();
        for (String r : StubServer.requests()) {
            out.add(URLDecoder.decode(r, "UTF-8"));
        }
        return out;
    }

    /**
     * Returns null when no dialog has been shown yet or the latest one has been dismissed. It
     * expects the dialog's layout to contain a TextView with the id com.youku.lib.R.id.message.
     */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? ((TextView) d.findViewById(com.youku.lib.R.id.message)).getText().toString() : null;
    }

    /**
     * This acts on the latest dialog even if it is no longer showing. In these tests button1 means
     * retry or network settings, and button2 means cancel.
     */
    static void pressDialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Resolves a string resource so that dialog messages can be compared with the app's own text.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The play history the page handed to the player. */
    static PlayHistory playerStarted(Activity a) {
        // Takes the next started intent and checks that it targets the player before reading the
        // play history from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YoukuTVPlayerActivity.class.getName(), next.getComponent().getClassName());
        return (PlayHistory) next.getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY);
    }

    /**
     * Returns null until a sub-channel that shows the grid has been selected, which is why the
     * grid waits test for null first.
     */
    private static GridView grid(Activity a) {
        return (GridView) a.findViewById(R.id.ugc_videos);
    }

    /**
     * Converts an adapter position into a child index by subtracting the first visible position.
     * For example, position 1 with first visible 0 gives child 1. Only positions that are laid out
     * can be read this way.
     */
    private static String gridTitle(Activity a, int position) {
        View block = grid(a).getChildAt(position - grid(a).getFirstVisiblePosition());
        return ((TextView) block.findViewById(com.youku.lib.R.id.txt_title_horiz_video)).getText().toString();
    }

    @Test
    public void headerSubChannelsAndRecommendedModulesPlayOnClick() throws Exception {
        final UgcChannelActivity a = start("91", "资讯");
        assertEquals("资讯", ((TextView) a.findViewById(R.id.txt_title_channel)).getText().toString());
        ImageView icon = (ImageView) a.findViewById(R.id.img_icon_title_channel);
        // The header icon is chosen per channel id, so cid 91 gives icon_cid_91.
        assertEquals(R.drawable.icon_cid_91, shadowOf(icon.getDrawable()).getCreatedFromResId());
        final SimpleSubChannel subs = (SimpleSubChannel) a.findViewById(R.id.sub_channel);
        // The container for the sub-channel content only appears after the list of sub-channels
        // has loaded, so the test waits for it before counting.
        waitFor(() -> a.findViewById(R.id.sub_channel_content) != null);
        assertEquals(4, subs.getCount());
        assertEquals("推荐", ((TextView) subs.getChildAt(0)).getText().toString());
        // The first sub-channel is shown straight away, and its modules are requested with its id,
        // 9101.
        assertTrue(requests().contains("/ugc/recommend?sub_channel_id=9101"));
        // The loading view is hidden once the modules have been shown.
        assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());

        View firstVideo = a.findViewById(R.id.sub_channel_content).findViewById(com.youku.lib.R.id.root_vertic_video);
        assertEquals("早间新闻速览", ((TextView) firstVideo.findViewById(com.youku.lib.R.id.txt_title_vertic_video)).getText().toString());
        firstVideo.performClick();
        PlayHistory ph = playerStarted(a);
        assertEquals("v9101", ph.getVideoid());
        // No play history exists for this video, so the player starts at point 0.
        assertEquals(0, ph.getPoint());
    }

    @Test
    public void plainSubChannelShowsItsVideosInTheUgcGrid() throws Exception {
        final UgcChannelActivity a = start("91", "资讯");
        waitFor(() -> a.findViewById(R.id.sub_channel_content) != null);
        key(a, KeyEvent.KEYCODE_DPAD_DOWN); // "全部", type 3
        waitFor(() -> grid(a) != null && grid(a).getChildCount() > 0);
        assertTrue(requests().contains("/channels/sub/content?sub_channel_id=9102"));
        // Sub-channel 9102 yields 14 grid items from the content request.
        assertEquals(14, grid(a).getCount());
        // Position 1 is still on screen, so gridTitle can read its block.
        assertEquals("城市交通新规解读", gridTitle(a, 1));
        grid(a).getChildAt(1).performClick();
        assertEquals("v9102", playerStarted(a).getVideoid());
    }

    @Test
    public void newestAndHottestPageThroughTheChannelsVideos() throws Exception {
        final UgcChannelActivity a = start("91", "资讯");
        waitFor(() -> a.findViewById(R.id.sub_channel_content) != null);
        // moving on within 350 ms loads only the sub-channel the list stops at
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        // key idles only 10 ms, so this second DOWN arrives before the 350 ms delay from the first
        // DOWN has passed. Only the sub-channel where the list stops is loaded.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN); // "最新", type 4
        waitFor(() -> grid(a) != null && grid(a).getCount() == 14);
        List<String> asked = requests();
        // Proves that the skipped sub-channel, 9102, never sent its content request.
        assertFalse(asked.contains("/channels/sub/content?sub_channel_id=9102"));
        // The newest list is asked for with ob=1 in pages of pz=12. A total of 14 items therefore
        // needs both pg=1 and pg=2.
        assertTrue(asked.contains("/videos?cid=91&ob=1&pg=1&pz=12&format=6,1,5,7&channel_type=1002"));
        assertTrue(asked.contains("/videos?cid=91&ob=1&pg=2&pz=12&format=6,1,5,7&channel_type=1002"));
        assertEquals("早间新闻速览", gridTitle(a, 0));

        key(a, KeyEvent.KEYCODE_DPAD_DOWN); // "最热", type 5
        waitFor(() -> grid(a) != null && grid(a).getChildCount() > 0 && "体育快讯：球队晋级".equals(gridTitle(a, 0)));
        // The hottest list uses ob=2 in place of ob=1 and otherwise uses the same query.
        assertTrue(requests().contains("/videos?cid=91&ob=2&pg=1&pz=12&format=6,1,5,7&channel_type=1002"));
        grid(a).getChildAt(0).performClick();
        assertEquals("v9105", playerStarted(a).getVideoid());
    }

    @Test
    public void aPageClosedWhileItsSubChannelsLoadIgnoresTheirAnswer() throws Exception {
        // The network is held before the page is built, so the request for the sub-channel list is
        // still unanswered when the page is destroyed.
        Network.hold();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UgcChannelActivity.class)
                .putExtra("extraChannelID", "91").putExtra("extraChannelName", "资讯");
        ActivityController<UgcChannelActivity> c = Robolectric.buildActivity(UgcChannelActivity.class, intent).setup();
        waitFor(() -> requests().contains("/channels/sub?cid=91"));
        c.pause().stop().destroy();
        Network.letGo();
        settle();
        // The late answer must not raise an error dialog on the destroyed page.
        assertEquals(null, dialogMessage());
    }

    @Test
    public void aRecreatedPageShowsItsRecommendedModulesAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UgcChannelActivity.class)
                .putExtra("extraChannelID", "91").putExtra("extraChannelName", "资讯");
        ActivityController<UgcChannelActivity> c = Robolectric.buildActivity(UgcChannelActivity.class, intent).setup();
        waitFor(() -> c.get().findViewById(R.id.sub_channel_content) != null);
        // After recreate, c.get() returns the new instance, which has to load its modules again
        // from scratch.
        c.recreate();
        // The wait needs both the container and a video inside it, because the container can
        // appear before the modules have filled it.
        waitFor(() -> c.get().findViewById(R.id.sub_channel_content) != null
                && c.get().findViewById(R.id.sub_channel_content).findViewById(com.youku.lib.R.id.root_vertic_video) != null);
        View firstVideo = c.get().findViewById(R.id.sub_channel_content).findViewById(com.youku.lib.R.id.root_vertic_video);
        assertEquals("早间新闻速览", ((TextView) firstVideo.findViewById(com.youku.lib.R.id.txt_title_vertic_video)).getText().toString());
    }

    @Test
    public void failuresGiveTheErrorDialogRetryReloadsCancelCloses() throws Exception {
        StubServer.stop();
        final UgcChannelActivity a = start("91", "资讯");
        waitFor(() -> dialogMessage() != null);
        // A failed request gives the "network exception" message. The no-network message is shown
        // only when there is no connection.
        assertEquals(text(com.youku.lib.R.string.dialog_msg_network_exception), dialogMessage());
        Host.start();
        pressDialogButton(com.youku.lib.R.id.button1); // retry: the sub-channel list again
        waitFor(() -> a.findViewById(R.id.sub_channel_content) != null);

        // a grid whose request fails reports it through AbsChannelVideos.Callback
        StubServer.stop();
        // With the server down, moving to the grid sub-channel makes its request fail.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> dialogMessage() != null);
        // The loading view is hidden again once the failure has been reported.
        assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
        Host.start();
        pressDialogButton(com.youku.lib.R.id.button1);
        // Retrying reloads the same grid, which again shows 14 items.
        waitFor(() -> grid(a) != null && grid(a).getCount() == 14);

        StubServer.stop();
        // The next DOWN moves on to a different sub-channel that also fails, this time to check
        // that cancel finishes the page.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> dialogMessage() != null);
        pressDialogButton(com.youku.lib.R.id.button2);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutNetworkTheSettingsDialogAndBackLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the page shows its dialog during setup and never sends the
        // request for the sub-channel list.
        shadowOf(cm).setActiveNetworkInfo(null);
        final UgcChannelActivity a = start("91", "资讯");
        // The dialog is already showing when setup returns, so no waitFor is needed here.
        assertEquals(text(com.youku.lib.R.string.dialog_msg_no_network), dialogMessage());
        assertFalse(requests().contains("/channels/sub?cid=91"));

        // The network is restored before the settings round trip so that the load which follows
        // can succeed.
        shadowOf(cm).setActiveNetworkInfo(online);
        pressDialogButton(com.youku.lib.R.id.button1); // the network settings, then back
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        // Coming back with RESULT_CANCELED still triggers the load. The subject page test covers
        // RESULT_OK.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> a.findViewById(R.id.sub_channel_content) != null);
    }

    @Test
    public void aMissingExtraClosesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UgcChannelActivity.class)
                .putExtra("extraChannelID", "91");
        Activity a = Robolectric.buildActivity(UgcChannelActivity.class, intent).setup().get();
        // Idling runs any work that was posted, after which the page must already be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // The page finishes without ever requesting its sub-channels.
        assertFalse(requests().contains("/channels/sub?cid=91"));
    }
}
