/*
 * Runs ChannelActivity and TopsActivity through Robolectric, with Host.start before each test and
 * Host.close after it. Each test presses D-pad keys on the decor view and lets the main looper run
 * with waitFor until the responses arrive. It then checks the views on screen, the intents the
 * page started, and the decoded request paths that StubServer recorded. The helpers waitFor,
 * titles, requests and count are public static so other test classes share them. Failure tests
 * stop StubServer or clear the active network, then press the dialog's Retry (button1) or Cancel
 * (button2).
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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youku.lib.data.PlayHistory;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/** The channel page and the top list, started as the host starts them, against the stand-in server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ChannelPageJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        // a TV has no touch screen: the window is never in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        Host.close();
    }

    /**
     * Polls up to 200 rounds. Each round advances the main looper clock by 50 ms to run posted
     * tasks, then sleeps 20 ms of real time so work on other threads can deliver its results. A
     * condition still false after the last round fails with "timed out", which takes at most about
     * 200 × 70 ms = 14 s of real time.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Sends a down and an up event to the decor view, so the activity and the focused view see the
     * key as a remote would send it. It then idles 100 ms so focus moves and posted work finish
     * before the caller asserts.
     */
    static void key(Activity a, int code) {
        View decor = a.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles of the poster blocks shown under root. */
    public static List<String> titles(View root) {
        // Walks the tree depth first and collects the text of each visible view whose id is
        // txt_title_vertic_video. A hidden group is not descended, so titles inside hidden slots
        // are never counted.
        List<String> out = new ArrayList<String>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root.getId() == com.youku.lib.R.id.txt_title_vertic_video) {
                out.add(((TextView) root).getText().toString());
            } else if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(titles(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * Decodes each path StubServer recorded as UTF-8 and keeps their order, so tests can compare
     * readable filters such as "area:…|ob:2" instead of percent escapes.
     */
    public static List<String> requests() throws Exception {
        List<String> out = new ArrayList<String>();
        for (String r : StubServer.requests()) {
            out.add(URLDecoder.decode(r, "UTF-8"));
        }
        return out;
    }

    /**
     * Counts decoded requests equal to the given path. Tests use it for retry budgets: 4 means the
     * first fetch plus three retries.
     */
    public static int count(String request) throws Exception {
        int n = 0;
        for (String r : requests()) {
            n += r.equals(request) ? 1 : 0;
        }
        return n;
    }

    /**
     * Checks only the view's own flag, not its ancestors' as isShown would, and throws
     * NullPointerException when the id is not in the layout.
     */
    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the newest dialog Robolectric saw, or null when there is none or it is no longer
     * showing. This lets waitFor wait for a dialog that is up now and skip one already dismissed.
     */
    static Dialog dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Reads the message view by the library's id from the page's own dialog layout. It throws
     * NullPointerException when no dialog is showing.
     */
    static String dialogMessage() {
        return ((TextView) dialogShowing().findViewById(com.youku.lib.R.id.message)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume and makes its window visible. A
     * null name leaves the title to the page, as in videoWithoutShowIdPlays, which expects "UGC".
     */
    private static ChannelActivity startChannel(String cid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("extra_cid", cid).putExtra("extraStrChannelName", name);
        return Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
    }

    @Test
    public void channelPageShowsModulesThenTheGridAndOpensDetails() throws Exception {
        final ChannelActivity a = startChannel("97", "电视剧");
        assertEquals("电视剧", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ImageView icon = (ImageView) a.findViewById(R.id.icon);
        // Compares the resource id the icon's drawable was created from, not the bitmap.
        assertEquals(R.drawable.channel_narmal_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // the first sub-channel (type 1) shows its module rows
        waitFor(() -> visible(a, R.id.sub_channel_content) && titles(a.findViewById(R.id.sub_channel_content)).size() == 10);
        View modules = a.findViewById(R.id.sub_channel_content);
        assertTrue(titles(modules).contains("长河往事"));
        // 9701 is the first sub-channel, which is activated and shows its modules when the page
        // opens.
        assertTrue(requests().contains("/channels/sub/content?sub_channel_id=9701"));
        ViewGroup subChannels = (ViewGroup) a.findViewById(R.id.sub_channel);
        assertTrue(subChannels.getChildAt(0).isActivated());

        // a module poster with a show id opens the detail page
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT moves focus from the sub-channel list into the module rows.
        assertTrue(modules.hasFocus());
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // getNextStartedActivity removes the intent it returns, so the later call at the grid gets
        // only the next one.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s9701", detail.getStringExtra("showid"));

        // the next sub-channel (type 2) shows the five-column grid of the channel
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT returns focus to the sub-channel list, and DOWN activates the second entry, which
        // loads the grid.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> visible(a, R.id.all_video) && titles(a.findViewById(R.id.all_video)).size() == 10);
        assertTrue(subChannels.getChildAt(1).isActivated());
        // An unfiltered grid asks for page 1 in pages of 100, with empty ob and filter.
        assertTrue(requests().contains("/videos?cid=97&pz=100&pg=1&ob=&filter="));
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        detail = shadowOf(a).getNextStartedActivity();
        assertEquals("s9701", detail.getStringExtra("showid"));
    }

    @Test
    public void filterIdSelectsItsSubChannel() throws Exception {
        // the page is opened again with a filter id (a response that comes before the host attaches
        // the window would meet the host's touch mode, which a TV does not have)
        ActivityController<ChannelActivity> c = Robolectric.buildActivity(ChannelActivity.class,
                new Intent().putExtra("extra_cid", "97")).setup();
        final ChannelActivity a = c.get();
        waitFor(() -> visible(a, R.id.sub_channel_content));
        // newIntent is delivered to the running activity. Filter id 2 activates the third
        // sub-channel (index 2) and sends that sub-channel's area filter.
        c.newIntent(new Intent().putExtra("extra_cid", "97").putExtra("extra_filter_id", "2"));
        waitFor(() -> titles(a.findViewById(R.id.all_video)).size() == 6);
        assertTrue(((ViewGroup) a.findViewById(R.id.sub_channel)).getChildAt(2).isActivated());
        assertTrue(requests().contains("/videos?cid=97&pz=100&pg=1&ob=&filter=area:大陆"));
    }

    @Test
    public void filterPanelFiltersTheGridAndShowsItsSummary() throws Exception {
        final ChannelActivity a = startChannel("97", "电视剧");
        waitFor(() -> visible(a, R.id.sub_channel_content));
        // Channel 97 asks for type=show filters, while channel 1002 in videoWithoutShowIdPlays
        // asks for type=video.
        assertTrue(requests().contains("/channels/filters?cid=97&type=show"));

        // the filter button opens the panel, BACK closes it
        a.findViewById(R.id.btn_filter).performClick();
        // Idling runs the posted work that shows the panel. Without it, isShown would still be
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        View panel = a.findViewById(R.id.filter_columns);
        assertTrue(panel.isShown());
        key(a, KeyEvent.KEYCODE_BACK);
        assertFalse(panel.isShown());

        // MENU's tiny menu item "筛选" opens it again; choose 香港 and confirm
        key(a, KeyEvent.KEYCODE_MENU);
        // The MENU key shows an AlertDialog whose first item opens the filter panel.
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("筛选", menu.getItems()[0].toString());
        menu.clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isShown());
        ((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(3).performClick();
        a.findViewById(R.id.btn_filter_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShown());
        assertTrue(visible(a, R.id.filter_container));
        // The summary joins the chosen area and the order with " / ". The order part shows the
        // default.
        assertEquals("香港 / 最热", ((TextView) a.findViewById(R.id.filter_content)).getText().toString());
        waitFor(() -> titles(a.findViewById(R.id.all_video)).size() == 2);
        assertEquals("江湖夜雨", titles(a.findViewById(R.id.all_video)).get(0));
        // Filter parts are joined with "|".
        assertTrue(requests().contains("/videos?cid=97&pz=100&pg=1&ob=&filter=area:香港|ob:2"));
        // Once a filter from the panel is applied, the first sub-channel is no longer activated.
        assertFalse(((ViewGroup) a.findViewById(R.id.sub_channel)).getChildAt(0).isActivated());
    }

    @Test
    public void videoWithoutShowIdPlays() throws Exception {
        final ChannelActivity a = startChannel("1002", null);
        assertEquals("UGC", ((TextView) a.findViewById(R.id.title)).getText().toString());
        waitFor(() -> titles(a.findViewById(R.id.all_video)).contains("早间新闻速览"));
        assertTrue(requests().contains("/channels/filters?cid=1002&type=video"));
        // the fourth poster is a UGC video with no show id
        ViewGroup firstRow = (ViewGroup) a.findViewById(R.id.all_video).findViewById(R.id.content);
        firstRow.getChildAt(3).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(YoukuTVPlayerActivity.class.getName(), play.getComponent().getClassName());
        PlayHistory ph = (PlayHistory) play.getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY);
        assertEquals("v9101", ph.getVideoid());
        // Point 0 starts playback from the beginning.
        assertEquals(0, ph.getPoint());
    }

    @Test
    public void failuresRetryThreeTimesThenTheDialogRetriesOrCloses() throws Exception {
        // an unknown channel has no sub-channel list: the fetch and its three retries, then the dialog
        final ChannelActivity a = startChannel("12345", null);
        waitFor(() -> dialogShowing() != null);
        // One fetch plus three retries gives 4 requests before the dialog shows.
        assertEquals(4, count("/channels/sub?cid=12345"));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.youku.lib.R.string.dialog_msg_network_exception),
                dialogMessage());
        // Retry gives a new budget of three
        dialogShowing().findViewById(com.youku.lib.R.id.button1).performClick();
        waitFor(() -> dialogShowing() != null);
        // Retry adds a fetch and its three retries: 4 + 3 = 7.
        assertEquals(7, count("/channels/sub?cid=12345"));
        // Cancel without a sub-channel list closes the page
        dialogShowing().findViewById(com.youku.lib.R.id.button2).performClick();
        // Cancel without a sub-channel list finishes the page.
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverDownThenRetryLoadsAndCancelKeepsTheList() throws Exception {
        // With the server stopped before start, the sub-channel fetch and all its retries fail, so
        // the dialog shows.
        StubServer.stop();
        final ChannelActivity a = startChannel("97", "电视剧");
        waitFor(() -> dialogShowing() != null);
        // The server is back before Retry, so the new budget loads the list.
        Host.start();
        dialogShowing().findViewById(com.youku.lib.R.id.button1).performClick();
        waitFor(() -> visible(a, R.id.sub_channel_content));

        // with the list loaded, a grid that fails ends in the dialog, and Cancel keeps the page
        StubServer.stop();
        // DOWN activates the second sub-channel, whose grid fetch now fails.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> dialogShowing() != null);
        dialogShowing().findViewById(com.youku.lib.R.id.button2).performClick();
        assertFalse(a.isFinishing());
        // After Cancel, focus goes back to the sub-channel list and the loading view is hidden.
        assertTrue(a.findViewById(R.id.sub_channel).hasFocus());
        assertFalse(visible(a, R.id.loading));

        // Retry of a filtered sub-channel's grid keeps its filter
        key(a, KeyEvent.KEYCODE_DPAD_DOWN); // 大陆剧
        waitFor(() -> dialogShowing() != null);
        // Retry must resend the same filtered request that failed, which the assertion below
        // checks.
        Host.start();
        dialogShowing().findViewById(com.youku.lib.R.id.button1).performClick();
        waitFor(() -> visible(a, R.id.all_video) && titles(a.findViewById(R.id.all_video)).size() == 6);
        assertTrue(requests().contains("/videos?cid=97&pz=100&pg=1&ob=&filter=area:大陆"));
    }

    @Test
    public void aNewChannelWhoseSubChannelsFailRetriesThemThenTheDialog() throws Exception {
        // A working channel is loaded first, then newIntent switches to an unknown cid. The new
        // channel still gets the full budget of 4.
        ActivityController<ChannelActivity> c = Robolectric.buildActivity(ChannelActivity.class,
                new Intent().putExtra("extra_cid", "97")).setup();
        waitFor(() -> visible(c.get(), R.id.sub_channel_content));
        c.newIntent(new Intent().putExtra("extra_cid", "12345"));
        waitFor(() -> dialogShowing() != null);
        assertEquals(4, count("/channels/sub?cid=12345"));
    }

    @Test
    public void noNetworkShowsTheNetworkSettingsDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the dialog is already up when setup returns, so no waitFor is
        // needed, and no sub-channel request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        ChannelActivity a = startChannel("97", "电视剧");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.youku.lib.R.string.dialog_msg_no_network),
                dialogMessage());
        assertFalse(requests().contains("/channels/sub?cid=97"));
        dialogShowing().findViewById(com.youku.lib.R.id.button2).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void topListRanksTheCategoryAndOpensDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopsActivity.class)
                .putExtra("topID", "2001").putExtra("topTitle", "排行榜");
        final TopsActivity a = Robolectric.buildActivity(TopsActivity.class, intent).setup().get();
        assertEquals("排行榜", ((TextView) a.findViewById(R.id.title)).getText().toString());
        waitFor(() -> titles(a.findViewById(R.id.all_video)).size() == 10);
        // The top list passes topID as cid with its own sub_channel_id and asks for one page of
        // 50.
        assertTrue(requests().contains("/videos?cid=2001&sub_channel_id=200101&pz=50&pg=1"));
        ViewGroup firstRow = (ViewGroup) a.findViewById(R.id.all_video).findViewById(R.id.content);
        int[] badges = {R.drawable.ranking_tab_one, R.drawable.ranking_tab_two, R.drawable.ranking_tab_three};
        for (int i = 0; i < 5; i++) {
            ImageView badge = (ImageView) firstRow.getChildAt(i).findViewById(com.youku.lib.R.id.img_lefttop_cover_vertic_video);
            // Only the first three posters carry a rank badge, and each uses its own drawable.
            assertEquals(i < 3, badge.getVisibility() == View.VISIBLE);
            if (i < 3) {
                assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals("欢乐一家亲", titles(firstRow).get(0));
        firstRow.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("s9704", detail.getStringExtra("showid"));
    }

    @Test
    public void aTopListIsItsOnePageOfFifty() throws Exception {
        stubs.server.Catalogue.addShows("97", "top", 55); // 65 shows of the category
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopsActivity.class)
                .putExtra("topID", "2001").putExtra("topTitle", "排行榜");
        final TopsActivity a = Robolectric.buildActivity(TopsActivity.class, intent).setup().get();
        waitFor(() -> titles(a.findViewById(R.id.all_video)).contains("欢乐一家亲"));
        for (int i = 0; i < 10; i++) { // the rows bound so far would have asked for a next page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // After ten more rounds of looper time the page-1 request is still counted once, so
        // binding rows did not fetch the list again.
        assertEquals(1, count("/videos?cid=2001&sub_channel_id=200101&pz=50&pg=1"));
    }
}
