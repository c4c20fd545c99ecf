/*
 * Tests the application's start-up work, the launcher's home page and boot-up hint, and the market
 * call, under AppTestRunner on a 960x540 landscape mdpi configuration. StubServer is started once
 * per class because the application's start already sends requests, and each test runs between
 * Host.start and Host.close. The public static helpers waitUntil, openHome, title and key are also
 * imported by HomePagesTest. Replies come from real background requests, so every wait mixes
 * idling the main looper with real sleeps.
 */
package com.youku.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Settings;
import com.youku.lib.http.URLContainer;
import com.youku.player.ConfigSwitchQuality;
import com.youku.tv.manager.HomeFragment1;
import com.youku.tv.settings.service.AreasService;
import com.youku.tv.ui.activity.HomeSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** The Application's start, the launcher and opening the market. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartJobsTest {

	@BeforeClass
	public static void serverBeforeTheApplication() throws Exception {
		StubServer.start(); // Youku's start already asks the stand-in
	}

	@Before
	public void setUp() throws Exception {
		// Host.start starts or resets the server for each test and re-registers the screen tracker
		// that tearDown relies on.
		Host.start();
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
	}

	@After
	public void tearDown() {
		// Dismisses showing dialogs and pauses, stops and destroys each tracked screen, so the
		// next test starts without them.
		Host.close();
	}

	/** Runs the main looper (the background requests are real) until the condition holds; at most 10 s. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The limit is real time, not looper time.
		long deadline = System.currentTimeMillis() + 10000;
		// The condition is checked before any idling, so one that already holds returns at once.
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Each round moves the looper clock 10 ms, then sleeps 20 ms so background threads can
			// deliver their replies.
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/** Starts the launcher and waits until home page 1 shows the stand-in's first title. */
	public static WelcomeActivity openHome() throws Exception {
		final WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The && reads slot recommend_0 only after HomeFragment1 is in the container.
		waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof HomeFragment1
				&& title(home.findViewById(R.id.recommend_0)).length() > 0);
		return home;
	}

	/** The title of a home slot (its child 1). */
	public static String title(View slot) {
		// The slot must be a ViewGroup whose child 1 is a TextView; anything else throws
		// ClassCastException.
		return ((TextView) ((android.view.ViewGroup) slot).getChildAt(1)).getText().toString();
	}

	/** A key as the window of a device takes it: an arrow no view uses moves the focus that way. */
	public static void key(Activity activity, int code) {
		View decor = activity.getWindow().getDecorView();
		// Only the result of ACTION_DOWN decides whether a view used the key.
		boolean used = decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		// Arrow codes map to focus directions; every other code gives 0.
		int direction = code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
				: code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
		View focused = decor.findFocus();
		// For example, DPAD_RIGHT that no view uses moves focus to focusSearch(FOCUS_RIGHT);
		// DPAD_CENTER gives direction 0 and is only dispatched.
		View next = used || direction == 0 || focused == null ? null : focused.focusSearch(direction);
		if (next != null) {
			next.requestFocus(direction);
		}
		// Runs work the key posted without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void applicationStartSetsUpTheAppFromSettingsAndTheStandIn() throws Exception {
		Youku app = (Youku) RuntimeEnvironment.getApplication();
		assertTrue(AppConfig.shouldLog());
		assertTrue(AppConfig.useOfficialInterface());
		// The home recommendation URL points at the local server on port 18090.
		assertTrue(URLContainer.getHomeRecommendUrl().startsWith("http://127.0.0.1:18090/"));
		assertEquals("", YoukuTVBaseApplication.getPreferenceString("refresh_cookie_time", null));
		assertTrue(YoukuTVBaseApplication.mCurrNetwork.networkAvailable);

		// the switch-quality config comes from the literal host, which reaches the stand-in by the proxy setting
		waitUntil(() -> ConfigSwitchQuality.threPlayDuration4UpQuality == 300 && ConfigSwitchQuality.minNetspeedHD2 == 600);
		assertEquals(3, ConfigSwitchQuality.threPlayTimes);
		assertEquals(5, ConfigSwitchQuality.displayTime);
		assertTrue(ConfigSwitchQuality.tipUpAndDown);

		// areas never loaded: the start asks AreasService for them, which keeps them
		Intent areas = shadowOf(app).getNextStartedService();
		assertEquals(AreasService.class.getName(), areas.getComponent().getClassName());
		// The default true makes a missing extra fail the check.
		assertFalse(areas.getBooleanExtra(Settings.HAS_LOAD_NATIVE_AREAS, true));
		// The started service is only recorded, so the test creates it and sends it one start
		// command.
		Robolectric.buildService(AreasService.class, areas).create().startCommand(0, 1);
		waitUntil(() -> YoukuTVBaseApplication.getPreferenceBoolean(Settings.HAS_LOAD_NATIVE_AREAS, false));
		assertTrue(YoukuTVBaseApplication.getPreferenceString("areas").contains("北京"));
	}

	@Test
	public void areasAreAskedAgainOnlyWhenAWeekOld() {
		Youku app = (Youku) RuntimeEnvironment.getApplication();
		// Clears the service queued by the test's first start, so the null below concerns only the
		// next onCreate.
		shadowOf(app).clearStartedServices();
		// The area request time is stored in whole hours since the epoch.
		long hour = System.currentTimeMillis() / 3600000;
		YoukuTVBaseApplication.putPreferenceBoolean(Settings.HAS_LOAD_NATIVE_AREAS, true);
		// 24 hours old, less than a week: no service is started.
		YoukuTVBaseApplication.putPreferenceLong(Settings.AREA_REQUESTED_TIME, hour - 24);
		app.onCreate(); // the next start of the process
		assertNull(shadowOf(app).getNextStartedService());

		// 24 * 7 + 1 = 169 hours old, one hour past a week: AreasService is started again.
		YoukuTVBaseApplication.putPreferenceLong(Settings.AREA_REQUESTED_TIME, hour - 24 * 7 - 1);
		app.onCreate();
		assertEquals(AreasService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void launcherShowsTheHomeFromTheStandInAndTheBootupHintOnce() throws Exception {
		WelcomeActivity home = openHome();
		assertTrue(StubServer.requests().contains("/home"));
		assertEquals(Youku.mRecommend.wonderful.get(0).title, title(home.findViewById(R.id.recommend_0)));
		assertEquals("长河往事", Youku.mRecommend.wonderful.get(0).title);
		// At mdpi one dp is one pixel, so w960dp gives 960.
		assertEquals(960, Youku.getScreenWidth());
		for (int i = 0; i < HomeSettingActivity.defaultSettingKey.length; i++) {
			assertEquals(HomeSettingActivity.defaultSettingValue[i].getValue(),
					YoukuTVBaseApplication.getPreferenceString(HomeSettingActivity.defaultSettingKey[i]));
		}

		assertNull(ShadowDialog.getLatestDialog());
		// Moves the clock by exactly the hint delay so the hint's timer fires.
		shadowOf(Looper.getMainLooper()).idleFor(Youku.DELAY_SHOW_BOOTUP_DIALOG, TimeUnit.MILLISECONDS);
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(hint.isShowing());
		assertEquals(1, YoukuTVBaseApplication.getPreferenceInt(Youku.KEY_SHOW_COUNTS_BOOTUP_DIALOG));
	}

	@Test
	public void launcherClosedBeforeTheHomeArrivesShowsNoPage() throws Exception {
		// Clearing the recommendation lets waitUntil notice when the late reply lands.
		Youku.mRecommend = null;
		stubs.server.Network.hold();
		// The screen runs its whole life before the reply is let through.
		WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy().get();
		stubs.server.Network.letGo(); // the answer comes after the screen is gone
		waitUntil(() -> Youku.mRecommend != null);
		// An empty container shows the late reply added no page to the destroyed screen.
		assertNull(home.getSupportFragmentManager().findFragmentById(R.id.content_container));
	}

	@Test
	public void bootupHintStopsAfterItsCountOrWithBootupOn() throws Exception {
		// At the maximum count the hint no longer shows after the delay.
		YoukuTVBaseApplication.putPreferenceInt(Youku.KEY_SHOW_COUNTS_BOOTUP_DIALOG, Youku.MAX_SHOW_COUNTS_BOOTUP_DIALOG);
		openHome();
		shadowOf(Looper.getMainLooper()).idleFor(Youku.DELAY_SHOW_BOOTUP_DIALOG, TimeUnit.MILLISECONDS);
		assertNull(ShadowDialog.getLatestDialog());

		YoukuTVBaseApplication.putPreferenceInt(Youku.KEY_SHOW_COUNTS_BOOTUP_DIALOG, 0);
		// With the count reset but power boot on, only the check is asked; no dialog is shown.
		YoukuTVBaseApplication.putPreferenceString(Settings.POWER_BOOT, YoukuTVBaseApplication.getStr(R.string.lib_option_value_on));
		assertFalse(Youku.canShowBootupDialog());
	}

	@Test
	public void callMarketOpensTheInstalledMarketComponent() throws Exception {
		WelcomeActivity home = openHome();
		Youku.callMarket(home, "detail", "appid=1"); // no market and no download address: nothing happens
		// Without the market package there is neither a log under that tag nor a dialog.
		assertTrue(ShadowLog.getLogsForTag("AppsComponentService").isEmpty());
		assertNull(ShadowDialog.getLatestDialog());

		PackageInfo market = new PackageInfo();
		market.packageName = "com.youku.tv.app.market";
		// Registers the market package so the package manager reports it installed.
		shadowOf(home.getPackageManager()).installPackage(market);
		Youku.callMarket(home, "detail", "appid=1");
		assertEquals("callMarket page=detail params=appid=1 from=tv", ShadowLog.getLogsForTag("AppsComponentService").get(0).msg);
	}
}
