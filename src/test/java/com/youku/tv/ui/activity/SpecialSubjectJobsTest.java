/*
 * Drives SpecialSubjectActivity under Robolectric while StubServer answers its requests. The tests
 * cover the subject's video list, the fading backdrop, the description of the focused video, the
 * detail launch, answers that arrive after the page is destroyed, and the no-network and
 * failed-request dialogs. Polling, key dispatch, the decoded request log and dialog access all
 * come from the static helpers of UgcChannelJobsTest, so both classes share the same time limits.
 * Each test runs with Host started, and tearDown closes Host and then starts it again so that a
 * test which called StubServer.stop does not leave the next test without a server.
 */
package com.youku.tv.ui.activity;

import static com.youku.tv.ui.activity.UgcChannelJobsTest.dialogMessage;
import static com.youku.tv.ui.activity.UgcChannelJobsTest.key;
import static com.youku.tv.ui.activity.UgcChannelJobsTest.pressDialogButton;
import static com.youku.tv.ui.activity.UgcChannelJobsTest.requests;
import static com.youku.tv.ui.activity.UgcChannelJobsTest.settle;
import static com.youku.tv.ui.activity.UgcChannelJobsTest.text;
import static com.youku.tv.ui.activity.UgcChannelJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.utils.Profile;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Network;
import stubs.server.StubServer;

/** The subject page, started as the home page's subject banner starts it, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class SpecialSubjectJobsTest {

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
     * Puts the subject id into the "sid" extra and runs the activity through Robolectric's setup
     * (create, start, resume, visible). It then reports window focus, so that requestFocus and the
     * dispatched keys act as they would in a focused window.
     */
    private static SpecialSubjectActivity start(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("sid", sid);
        return Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * The cast fails at once if this id ever points at a view that is not a RecyclerView.
     */
    private static RecyclerView videos(Activity a) {
        return (RecyclerView) a.findViewById(R.id.suject_recyclerView);
    }

    /**
     * Reads the current text of a TextView, for comparison with a String.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void backdropAndVideosFocusShowsTheVideoClickOpensDetails() throws Exception {
        final SpecialSubjectActivity a = start("301");
        // The subject arrives off the main thread, so the test polls until the adapter has bound
        // and laid out at least one child.
        waitFor(() -> videos(a).getChildCount() > 0);
        // The server's answer for sid 301 has three videos. Only the adapter's count proves this,
        // because some of them may not be laid out.
        assertEquals(3, videos(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sujectLayout).getVisibility());
        assertEquals("深海迷航", ((TextView) videos(a).getChildAt(0).findViewById(R.id.title)).getText().toString());
        // the subject's own image fades in over the default backdrop
        waitFor(() -> ((ImageView) a.findViewById(R.id.transition_img)).getDrawable() instanceof TransitionDrawable);
        // requests() returns URL-decoded paths, so the plain image path can be matched directly.
        assertTrue(requests().contains("/img/subject301.png"));

        // the focused video is described
        videos(a).getChildAt(0).requestFocus();
        // The header text changes after a focus change, not during it, hence the wait.
        waitFor(() -> "深海迷航".equals(shown(a, R.id.title)));
        assertEquals("深海基地里的求生之旅。", shown(a, R.id.infoContent));
        // This goes through ViewRootImpl, so focus search moves from the first item to the second,
        // the way it does on a device.
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("雪山之巅", shown(a, R.id.title));
        // The year is shown wrapped in parentheses, as the expected "(2014)" shows.
        assertEquals("(2014)", shown(a, R.id.title_year));
        // six lines of description are cut to four, ending in "..."
        waitFor(() -> shown(a, R.id.infoContent).endsWith("..."));
        assertTrue(shown(a, R.id.infoContent).startsWith("登山队的极限挑战。\n第一天"));
        // The truncated text must still fit in exactly four lines once "..." has been added.
        assertEquals(4, ((TextView) a.findViewById(R.id.infoContent)).getLineCount());

        // DPAD_CENTER acts on the focused item, which is now the second video, so the detail page
        // opens for that video's show.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // getNextStartedActivity takes the intent out of the shadow's queue, so a second call
        // would not return it again.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s9606", detail.getStringExtra("showid"));
    }

    @Test
    public void aPageClosedWhileItsSubjectOrImageLoadsIgnoresTheAnswer() throws Exception {
        ReflectionHelpers.setStaticField(Profile.class, "imageLoader", null); // images loaded by earlier tests are not cached
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("sid", "301");
        // Between hold and letGo the subject request stays unanswered, so the destroy below
        // happens while it is still pending.
        Network.hold();
        ActivityController<SpecialSubjectActivity> c = Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup();
        waitFor(() -> requests().contains("/subject?sid=301"));
        c.pause().stop().destroy();
        Network.letGo();
        // Runs about a second of looper time so that the late answer's callback reaches the
        // destroyed page. The test fails only if that callback throws.
        settle();

        Network.hold();
        c = Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup();
        // The log still holds the first page's request, so the second page is recognised by a
        // count of two.
        waitFor(() -> requests().stream().filter(r -> r.equals("/subject?sid=301")).count() == 2);
        Network.letGo();
        // The subject answer is let through and the network is held again. The image request that
        // follows is then the one left pending when this page is destroyed.
        Network.hold();
        waitFor(() -> requests().contains("/img/subject301.png"));
        c.pause().stop().destroy();
        Network.letGo();
        settle();
    }

    @Test
    public void aClickWithoutNetworkAsksForItAndCancelKeepsThePage() throws Exception {
        final SpecialSubjectActivity a = start("301");
        waitFor(() -> videos(a).getChildCount() > 0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The original network info is saved so that the last line of the test can restore it. The
        // remaining steps in this test run against a null network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app behave as offline without touching StubServer.
        shadowOf(cm).setActiveNetworkInfo(null);
        videos(a).getChildAt(0).performClick();
        // The click checks the network before it starts anything, so the no-network dialog appears
        // and no detail page is launched.
        assertEquals(text(com.youku.lib.R.string.dialog_msg_no_network), dialogMessage());
        // button2 is the dialog's cancel. It only dismisses the dialog; the page is not finished.
        pressDialogButton(com.youku.lib.R.id.button2);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    @Test
    public void aFailedRequestGivesTheDialogRetryLoadsCancelCloses() throws Exception {
        // With the server down the subject request fails and the error dialog appears.
        StubServer.stop();
        final SpecialSubjectActivity a = start("302");
        waitFor(() -> dialogMessage() != null);
        // The content layout stays INVISIBLE until a subject has loaded.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.sujectLayout).getVisibility());
        // The server is restarted before the button is pressed so that the reload triggered below
        // can succeed.
        Host.start();
        // "set network" opens the network settings; coming back loads again
        pressDialogButton(com.youku.lib.R.id.button1);
        // button1 starts the network settings for a result. receiveResult then simulates coming
        // back, and that return triggers the reload.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> videos(a).getChildCount() > 0);
        assertTrue(requests().contains("/subject?sid=302"));
        assertEquals("欢乐一家亲", ((TextView) videos(a).getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The server is stopped again and a fresh page is opened, this time to check the cancel
        // path.
        StubServer.stop();
        final SpecialSubjectActivity b = start("302");
        waitFor(() -> dialogMessage() != null);
        pressDialogButton(com.youku.lib.R.id.button2);
        // Here, unlike in the no-network click case, cancel finishes the page.
        assertTrue(b.isFinishing());
    }
}
