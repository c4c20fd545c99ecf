/*
 * Exercises the user-data features of the app under Robolectric while StubServer answers its
 * requests. These are local and cloud play history, favourites for shows and videos, the login
 * dialog with password and both QR sockets, merging device data after login, logout, the QR login
 * screen, and CallLoginDialogStubImpl. Login state is kept in static fields of
 * YoukuTVBaseApplication and in preferences, so tearDown always logs out. Tests that need a
 * session first log in through the private login helper, which waits for the login callback. The
 * class uses its own waitFor, with 100 rounds of 100 ms, and a press helper that dispatches to the
 * decor view instead of the view root.
 */
package com.youku.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Favorite;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.database.MyConcernsDatabase;
import com.youku.lib.database.MyFavoritesDatabase;
import com.youku.lib.database.PlayHistoryDatabase;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.service.UserFavoriteService;
import com.youku.lib.widget.selectdialog.NewSelectDialog;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.service.login.ILogin;
import com.youku.service.login.LoginException;
import com.youku.service.login.LoginManager;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;
import com.youku.tv.settings.stubs.ICallLoginCallback;
import com.youku.tv.stubs.impl.CallLoginDialogStubImpl;
import com.youku.tv.widget.LoginDialog;
import com.youku.tv.widget.MergeDataDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** Play history, favourites, login and logout against the stand-in (users tvtester/123456 and vipuser/654321). */
@RunWith(AppTestRunner.class)
public class UserDataJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The session lives in static fields; the next test starts logged out. */
    @After
    public void tearDown() {
        Host.close();
        // Logging out after Host.close resets the static session that login and the tests set
        // directly.
        LoginManager.getInstance().logout();
    }

    // ---- play history ----

    @Test
    public void historyShowsPagesPlaysAnItemAtItsPointAndClearsAll() throws Exception {
        PlayHistoryService service = new PlayHistoryService(RuntimeEnvironment.getApplication());
        // Eight entries, v960101 to v960108, each with a point of 60 × i seconds out of 600. So
        // v960108 sits at 480.
        for (int i = 1; i <= 8; i++) {
            PlayHistory h = new PlayHistory("v96010" + i, "s9601", "视频" + i, "", "");
            h.setPoint(60 * i);
            h.setDuration(600);
            service.addToPlayHistory(h);
        }
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        // Eight entries spread over exactly two pages means a page holds between four and seven
        // items.
        assertEquals("1/2", text(a, R.id.tvCurrentPageNo));
        assertTrue(texts(a.findViewById(R.id.pager)).contains("视频8"));

        // The focused item is the most recently added entry, v960108, and the player resumes it at
        // its saved point of 60 × 8 = 480.
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(YoukuTVPlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayHistory started = (PlayHistory) player.getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY);
        assertEquals("v960108", started.getVideoid());
        assertEquals(480, started.getPoint());

        a.findViewById(R.id.btnClear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // button1 confirms the clear. The page then shows "0/0" with the empty text, and the
        // device row is gone.
        confirm.findViewById(com.youku.lib.R.id.button1).performClick();
        idle();
        assertEquals("0/0", text(a, R.id.tvCurrentPageNo));
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptytext).getVisibility());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertNull(service.getHistoryByvideoid("v960101"));
    }

    @Test
    public void loggedInHistoryComesFromTheCloudAndIsClearedThere() throws Exception {
        login("tvtester", "123456");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The cloud history arrives asynchronously, so the test polls for the page counter instead
        // of idling once.
        waitFor(() -> "1/1".contentEquals(text(a, R.id.tvCurrentPageNo)));
        assertTrue(StubServer.requests().contains("/user/history"));
        ArrayList<View> episode = new ArrayList<View>(); // the title and the episode label
        a.getWindow().getDecorView().findViewsWithText(episode, "第2集", View.FIND_VIEWS_WITH_TEXT);
        // Two views carry the episode text, and both must be visible.
        assertEquals(2, episode.size());
        for (View label : episode) {
            assertEquals(View.VISIBLE, label.getVisibility());
        }

        a.findViewById(R.id.btnClear).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
        waitFor(() -> "0/0".contentEquals(text(a, R.id.tvCurrentPageNo)));
        assertTrue(StubServer.requests().contains("/user/history/clear"));
    }

    @Test
    public void historyThatCannotBeLoadedShowsTheNoNetworkDialog() throws Exception {
        // a session the server no longer knows: the cloud history answers 401
        YoukuTVBaseApplication.isLogined = true;
        YoukuTVBaseApplication.COOKIE = "yktk=expired;";
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewSelectDialog);
        // The 401 answer is reported with the same no-network message that the app uses for a lost
        // connection.
        assertEquals(a.getString(R.string.dialog_msg_no_network),
                text(ShadowDialog.getLatestDialog(), com.youku.lib.R.id.message));
    }

    // ---- favourites ----

    @Test
    public void loggedOutFavouritesComeFromTheDeviceAndAnEmptyTabOffersLogin() throws Exception {
        Favorite show = new Favorite();
        show.showid = "s9704";
        show.title = "本机的节目";
        // A show stored on the device is all the logged-out page has to display.
        new MyConcernsDatabase(RuntimeEnvironment.getApplication()).add(show, false);
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        idle();
        assertTrue(texts(a.findViewById(R.id.favorite_show_content)).contains("本机的节目"));
        // The item is found by the Favorite in its tag, not by its position.
        clickFavorite(a.findViewById(R.id.favorite_show_content), "s9704");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s9704", detail.getStringExtra("showid"));

        press(a, KeyEvent.KEYCODE_DPAD_DOWN); // the videos tab: nothing on the device
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_login_nodata_layout).getVisibility());
        // An empty tab while logged out hands focus to the login button, so DPAD_CENTER opens the
        // login dialog.
        assertTrue(a.findViewById(R.id.user_login_button).hasFocus());
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Checks the whole list as a single string, so no request path containing "/user/" was
        // sent while logged out.
        assertFalse(StubServer.requests().toString().contains("/user/"));
    }

    @Test
    public void loggedInFavouritesComeFromTheServerAndAVideoPlays() throws Exception {
        login("tvtester", "123456");
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        View shows = a.findViewById(R.id.favorite_show_content);
        waitFor(() -> findFavorite(shows, "s9704") != null);
        // Shows are requested in pages of 30 and videos, below, in pages of 28.
        assertTrue(StubServer.requests().contains("/user/concerns?pg=1&pz=30"));

        // DOWN switches to the videos tab, which starts its own request.
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        View videos = a.findViewById(R.id.favorite_video_content);
        waitFor(() -> findFavorite(videos, "v9101") != null);
        assertTrue(StubServer.requests().contains("/user/favorites?pg=1&pz=28"));
        clickFavorite(videos, "v9101");
        Intent player = shadowOf(a).getNextStartedActivity();
        PlayHistory started = (PlayHistory) player.getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY);
        assertEquals("v9101", started.getVideoid());
    }

    @Test
    public void anEmptyFavouriteListOfALoggedInUserShowsTheEmptyTip() throws Exception {
        // vipuser has no favourites, so the logged-in empty tip is shown and the logged-out layout
        // stays hidden.
        login("vipuser", "654321");
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.tv_no_favorite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.no_login_nodata_layout).getVisibility());
    }

    // ---- login dialog ----

    @Test
    public void loginDialogLogsInStoresTheSessionAndReloadsTheFavourites() throws Exception {
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        LoginDialog dialog = openLoginDialog(a);
        type(dialog, "tvtester", "123456");
        dialog.findViewById(R.id.btnLogin).performClick();
        // The dialog closes only once the login has succeeded.
        waitFor(() -> !dialog.isShowing());
        assertTrue(YoukuTVBaseApplication.isLogined);
        // The session is written to preferences: the user name, uid 10001, and a cookie that
        // carries yktk=token-10001.
        assertEquals("tvtester", YoukuTVBaseApplication.getPreferenceString("userName"));
        assertEquals("10001", YoukuTVBaseApplication.getPreferenceString("uid"));
        assertTrue(YoukuTVBaseApplication.getPreferenceString("cookie").contains("yktk=token-10001"));
        // The favourites reload on their own after login, and the show list comes from the server.
        waitFor(() -> findFavorite(a.findViewById(R.id.favorite_show_content), "s9704") != null);
    }

    @Test
    public void loginDialogShowsTheErrorOfAWrongPasswordAndOfEmptyFields() throws Exception {
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        LoginDialog dialog = openLoginDialog(a);
        View button = dialog.findViewById(R.id.btnLogin);
        // With both fields empty, the user name error is reported first.
        button.performClick();
        assertEquals(a.getString(R.string.error_empty_username), text(dialog, R.id.tv_login_error));
        type(dialog, "tvtester", "");
        button.performClick();
        assertEquals(a.getString(R.string.error_empty_pwd), text(dialog, R.id.tv_login_error));
        // Empty fields are rejected before any request is made, so the server never sees
        // /user/login.
        assertFalse(StubServer.requests().toString().contains("/user/login"));

        type(dialog, "tvtester", "000000");
        button.performClick();
        // The test waits for both the request and the visible error, because the error appears
        // only after the answer has arrived.
        waitFor(() -> StubServer.requests().toString().contains("/user/login")
                && dialog.findViewById(R.id.tv_login_error).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.Login_failed), text(dialog, R.id.tv_login_error));
        // the password travels in the body, which the stand-in logs after the URL's query
        assertTrue(StubServer.requests().toString().contains("&new_qrcode=1&password=000000"));
        // A failed login leaves the dialog open and the session unset.
        assertTrue(dialog.isShowing());
        assertFalse(YoukuTVBaseApplication.isLogined);
    }

    @Test
    public void loginDialogShowsBothQrCodesAndATokenFromEitherSocketLogsIn() throws Exception {
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        LoginDialog dialog = openLoginDialog(a);
        // Polls until both QR images are visible and the socket for the new code has sent its
        // first message, which the reply below depends on.
        waitFor(() -> dialog.findViewById(R.id.ivQRCode).getVisibility() == View.VISIBLE
                && dialog.findViewById(R.id.layoutQRcode_old).getVisibility() == View.VISIBLE
                && !StubServer.received("/login/token").isEmpty());
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivQRCode_old)).getDrawable());
        // The session id is read from that first message. The pushed token must echo it back for
        // the dialog to accept it.
        String session = JSON.parseObject(StubServer.received("/login/token").get(0)).getString("sessionid");
        // the phone scanned the new code
        StubServer.pushWebSocket("/login/token", "{\"sessionid\":\"" + session + "\",\"token\":\"token-10001\"}");
        waitFor(() -> YoukuTVBaseApplication.isLogined && !dialog.isShowing());

        LoginManager.getInstance().logout();
        dialog.show();
        // Showing the dialog again opens the sockets again. That is why /login/qrcode now has two
        // messages.
        waitFor(() -> StubServer.received("/login/qrcode").size() == 2); // the new socket gave its GUID
        // the phone scanned the old code
        StubServer.pushWebSocket("/login/qrcode", "token-10002");
        waitFor(() -> YoukuTVBaseApplication.isLogined && !dialog.isShowing());
        assertEquals("vipuser", YoukuTVBaseApplication.userName);
    }

    @Test
    public void afterLoginTheDevicesDataIsOfferedToTheAccount() throws Exception {
        PlayHistoryService history = new PlayHistoryService(RuntimeEnvironment.getApplication());
        // A history row made while logged out, which the merge offer should carry over to the
        // account.
        history.addToPlayHistory(new PlayHistory("v960101", "s9601", "本机看过", "", ""));
        UserFavoriteActivity a = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
        LoginDialog dialog = openLoginDialog(a);
        type(dialog, "tvtester", "123456");
        dialog.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MergeDataDialog);
        // button1 accepts the merge offer.
        ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
        PlayHistoryDatabase db = new PlayHistoryDatabase(RuntimeEnvironment.getApplication());
        // The merge runs in the background. The test polls until db.existAccount("") turns false
        // and then checks that the row kept its title.
        waitFor(() -> !db.existAccount(""));
        assertEquals("本机看过", history.getHistoryByvideoid("v960101").getTitle());
    }

    // ---- logout ----

    @Test
    public void logoutClearsTheSessionAndTheCloudRowsOnly() throws Exception {
        login("tvtester", "123456");
        UserFavoriteService favorites = new UserFavoriteService(RuntimeEnvironment.getApplication());
        // This call copies the cloud favourites into the device database, which the wait below
        // polls for.
        favorites.getUserFavorite(1, 28, null); // keeps the cloud list on the device
        waitFor(() -> favorites.exist("v9101"));
        Favorite own = new Favorite();
        own.videoid = "v9102";
        // A favourite added on the device, which the logout must keep.
        new MyFavoritesDatabase(RuntimeEnvironment.getApplication()).add(own, false);

        // The logout is synchronous, so its effects are checked straight afterwards.
        LoginManager.getInstance().logout();
        assertFalse(YoukuTVBaseApplication.isLogined);
        // The default passed here is true, so reading false proves that the stored flag was
        // written.
        assertFalse(YoukuTVBaseApplication.getPreferenceBoolean("isLogined", true));
        assertEquals("", YoukuTVBaseApplication.getPreferenceString("cookie"));
        assertEquals("", YoukuTVBaseApplication.COOKIE);
        MyFavoritesDatabase db = new MyFavoritesDatabase(RuntimeEnvironment.getApplication());
        assertTrue(db.existAccount("tvtester"));
        // The session fields are set back to tvtester before the exist checks below. tearDown's
        // logout clears them again.
        YoukuTVBaseApplication.isLogined = true;
        YoukuTVBaseApplication.userName = "tvtester";
        // The cloud favourite v9101 is gone while the device favourite v9102 remains.
        assertFalse(db.exist("v9101"));
        assertTrue(db.exist("v9102"));
    }

    // ---- QR login screen ----

    @Test
    public void qrCodeLoginScreenShowsTheCodeAndItsSocketLogsIn() throws Exception {
        QRCodeLoginActivity a = Robolectric.buildActivity(QRCodeLoginActivity.class).setup().get();
        // The test waits for both the QR image and the socket's first message before pushing, so
        // the token has a socket to arrive on.
        waitFor(() -> ((ImageView) a.findViewById(R.id.ivCodeImage)).getDrawable() != null
                && !StubServer.received("/login/qrcode").isEmpty());
        // As in the login dialog, the QR socket receives a bare token. token-10001 belongs to
        // tvtester.
        StubServer.pushWebSocket("/login/qrcode", "token-10001");
        waitFor(() -> "登录成功啦！".equals(ShadowToast.getTextOfLatestToast())); // shown once the login task has ended
        assertTrue(YoukuTVBaseApplication.isLogined);
        assertEquals("tvtester", YoukuTVBaseApplication.userName);
    }

    // ---- login when needed ----

    @Test
    public void callLoginDialogAnswersAtOnceWhenLoggedInElseAfterTheDialogs() throws Exception {
        final List<String> answers = new ArrayList<String>();
        // The answers are recorded in order, so each step can be checked against the whole
        // sequence.
        ICallLoginCallback callback = new ICallLoginCallback() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        };
        // A plain Activity is enough to host the dialogs.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        CallLoginDialogStubImpl stub = new CallLoginDialogStubImpl();

        // While logged out, the call first shows a confirmation with the message saying a login is
        // needed. Its cancel button, button2, answers error at once.
        stub.callLoginDialog(settings, callback);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.fullhd_video_should_login),
                text(confirm, com.youku.lib.R.id.message));
        confirm.findViewById(com.youku.lib.R.id.button2).performClick();
        assertEquals("[error]", answers.toString());

        stub.callLoginDialog(settings, callback);
        // Confirming opens a LoginDialog. Dismissing that dialog with BACK also answers error.
        ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[error, error]", answers.toString());

        stub.callLoginDialog(settings, callback);
        ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
        LoginDialog second = (LoginDialog) ShadowDialog.getLatestDialog();
        type(second, "tvtester", "123456");
        // A successful login answers success, but only asynchronously, so the test waits for the
        // third answer.
        second.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> answers.size() == 3);
        assertEquals("[error, error, success]", answers.toString());

        stub.callLoginDialog(settings, callback);
        // Now that the session exists, the call answers success synchronously and shows no dialog.
        assertEquals("[error, error, success, success]", answers.toString());
    }

    // ---- helpers ----

    /** Logs in and returns once the login task has ended (it stores the session after it sets isLogined). */
    private static void login(String user, String password) throws Exception {
        final List<String> ended = new ArrayList<String>();
        // The callback only records that the task has ended. The assertion below then turns a
        // failed login into a failure of the calling test.
        LoginManager.getInstance().login(user, password, null, null, true, new ILogin.ICallBack() {
            @Override
            public void onSuccess() {
                ended.add("success");
            }

            @Override
            public void onFailed(LoginException exception) {
                ended.add("failed");
            }
        });
        // Waits for either callback, then requires a session, so a wrong password fails here
        // rather than later.
        waitFor(() -> !ended.isEmpty());
        assertTrue(YoukuTVBaseApplication.isLogined);
    }

    private static LoginDialog openLoginDialog(UserFavoriteActivity a) throws Exception {
        // The login button appears only once the page has decided that it is logged out and empty,
        // so the test waits until it is shown.
        waitFor(() -> a.findViewById(R.id.user_login_button).isShown());
        a.findViewById(R.id.user_login_button).performClick();
        return (LoginDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the fields directly, with no key events. The login button reads them when it is
     * clicked.
     */
    private static void type(Dialog dialog, String user, String password) {
        ((EditText) dialog.findViewById(R.id.etUserName)).setText(user);
        ((EditText) dialog.findViewById(R.id.etPwd)).setText(password);
    }

    private static void press(Activity a, int keyCode) {
        // Dispatching to the decor view skips the view root's input stages. It reaches the focused
        // view, but does not run focus search the way UgcChannelJobsTest.key does.
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // One second of looper time lets whatever the key started run to completion.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds, for at most about 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round advances the looper by 100 ms and sleeps 100 ms of real time. 100 rounds give
        // the limit of about 10 s, after which a last check decides the result.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Collects text depth-first, with each view before its children. Subclasses of TextView such
     * as buttons and edit fields are included, so a match may come from any text-bearing view
     * under the given root.
     */
    private static List<String> texts(View view) {
        List<String> list = new ArrayList<String>();
        if (view instanceof TextView) {
            list.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    private static View findFavorite(View view, String id) {
        // A view matches when its tag is a Favorite whose videoid or showid equals id. Calling
        // equals on id means a null field in the Favorite simply does not match.
        if (view.getTag() instanceof Favorite
                && (id.equals(((Favorite) view.getTag()).videoid) || id.equals(((Favorite) view.getTag()).showid))) {
            return view;
        }
        // The first match in depth-first order wins, so the search returns as soon as one subtree
        // finds a view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findFavorite(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickFavorite(View module, String id) {
        // If no favourite carries the id, findFavorite returns null and this call throws, which
        // fails the test.
        findFavorite(module, id).performClick();
    }
}
