/*
 * Drives MultisreenService under Robolectric with the Intents that the multi-screen SDK hands
 * over: phone() builds a command Intent and calls service.deliver, and returns the service's
 * answer after one second of looper time. Activities the service starts are taken from the shadow
 * application and built with the same Intent. Each media player made is recorded, with its length
 * taken from the ad and video parameters of its URL. Assertions read player state, the decoded
 * data source, the server's request log and the MultiScreenSDK log lines. setUp starts the server
 * and installs both listeners before any service exists; tearDown closes the server.
 */
package com.youku.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.data.Settings;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.multiscreen.airplay.photo.gl.GLSurfaceViewMy;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.WelcomeActivity;
import com.youku.tv.settings.stubs.ISwitchMultiScreenCallback;
import com.youku.tv.stubs.impl.SwitchMultiScreenStubImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The multi-screen receiver's jobs: what a phone sends reaches the service as the SDK hands it over. */
@RunWith(AppTestRunner.class)
public class MultiScreenJobsTest {

	private Application app;
	private MultisreenService service;
	/** The media players the delegate made, the last one at the end. */
	private final List<ShadowMediaPlayer> media = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void setUp() throws Exception {
		Host.start();
		app = RuntimeEnvironment.getApplication();
		// The stand-in's streams last as long as their playlist says (ad=<s>&video=<s>); "broken" ones fail at 20 s.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// The URL is decoded first so that param can find ad and video even when they are
				// percent-encoded; for example "cast.m3u8?video=600" has no ad, so its length is
				// (0 + 600) * 1000 = 600000 ms.
				String url = decode(ReflectionHelpers.<String>getField(source, "dataSource"));
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((param(url, "ad") + param(url, "video")) * 1000, 0);
				if (url.contains("broken")) {
					// The error is MEDIA_ERROR_UNKNOWN with extra 0.
					info.scheduleErrorAtOffset(20000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
				return info;
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer mp, ShadowMediaPlayer shadow) {
				// Players are recorded in creation order, so player() is always the newest one.
				media.add(shadow);
			}
		});
	}

	@After
	public void tearDown() {
		Host.close();
	}

	/** Creates the receiver service as the system does; binding to it gives its binder. */
	private void startService() {
		// Only create() is run. Binding to the service's component then hands back this same
		// instance's binder, so app code that binds reaches the service under test.
		service = Robolectric.buildService(MultisreenService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MultisreenService.class), service.onBind(null));
	}

	/** What the phone sends: a command with its extras (String, float, int or byte[]). */
	private String phone(String command, Object... extras) {
		// Extras come as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// extras[i + 1].
		Intent cmd = new Intent().putExtra("command", command);
		for (int i = 0; i < extras.length; i += 2) {
			Object v = extras[i + 1];
			if (v instanceof Float) {
				cmd.putExtra((String) extras[i], (Float) v);
			} else if (v instanceof Integer) {
				cmd.putExtra((String) extras[i], (Integer) v);
			} else if (v instanceof byte[]) {
				cmd.putExtra((String) extras[i], (byte[]) v);
			} else {
				// Any other type is cast to String, so a Long or a Double would throw
				// ClassCastException.
				cmd.putExtra((String) extras[i], (String) v);
			}
		}
		// deliver returns what the phone gets back, such as "true", "false" or a number as text;
		// idle(1) then runs one second of posted work.
		String answer = service.deliver(cmd);
		idle(1);
		return answer;
	}

	/** Casts uri and starts the player with the Intent the service started. */
	private YoukuTVPlayerActivity cast(String from, String uri) {
		phone("play", "from", from, "uri", uri, "position", 12f);
		// getNextStartedActivity removes the start it returns from the queue, so each start can be
		// read only once.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(YoukuTVPlayerActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(YoukuTVPlayerActivity.class, started).setup().get();
	}

	/** What the receiver told the phone (the SDK's report lines). */
	private boolean sdkSaid(String part) {
		// The receiver's reports to the phone are checked through the log lines tagged
		// MultiScreenSDK.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MultiScreenSDK")) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static int param(String url, String name) {
		// Matches ?name= or &name= followed by digits and returns that number, or 0 when absent;
		// for "?ad=0&video=2700", ad is 0 and video is 2700.
		Matcher m = Pattern.compile("[?&]" + name + "=(\\d+)").matcher(url);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	private ShadowMediaPlayer player() {
		return media.get(media.size() - 1);
	}

	private static String url(ShadowMediaPlayer one) {
		// A player with no data source yet gives "", so contains() checks on it fail rather than
		// throw.
		return one.getDataSource() == null ? "" : decode(ReflectionHelpers.<String>getField(one.getDataSource(), "dataSource"));
	}

	private boolean playing(String part) {
		// The newest player must be in the STARTED state and must have been given a URL that
		// contains part.
		return !media.isEmpty() && player().getState() == ShadowMediaPlayer.State.STARTED && url(player()).contains(part);
	}

	private int logged(String part) {
		int n = 0;
		for (String r : StubServer.requests()) {
			if (r.contains(part)) {
				n++;
			}
		}
		return n;
	}

	private void until(int maxSeconds, Callable<Boolean> done) throws Exception {
		// At most maxSeconds * 4 rounds of 250 ms of looper time plus 20 ms of real sleep; the
		// assert re-checks afterwards, so a success in the last round still counts.
		for (int i = 0; i < maxSeconds * 4 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
	}

	private static byte[] jpeg(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank bitmap compressed as JPEG at quality 90; the tests tell photos apart by width
		// only.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Width of the photo the view was last given (the GL thread never takes it in the host). */
	private static int shownWidth(GLSurfaceViewMy view) {
		// Returns -1 when the view holds no pending bitmap.
		Bitmap b = ReflectionHelpers.getField(view, "mPendingBitmap");
		return b == null ? -1 : b.getWidth();
	}

	@Test
	public void serviceStartsReceiverUnderTheChosenName() {
		// The bedroom name is chosen before the service starts, so the receiver comes up under
		// that name.
		YoukuTVBaseApplication.putPreferenceString(Settings.DLNA_NAME, Settings.SettingOption.DLNA_NAME_BEDROOM.getValue());
		startService();
		// getVersionCode reads the app's own version, and the SDK line must quote it.
		int version = MultisreenService.getVersionCode(app);
		assertTrue(version > 0);
		// raw/key is absent: the receiver runs without the AirPlay key
		assertTrue(sdkSaid("on as \"卧室的优酷\" (version " + version + ", AirPlay key missing)"));
	}

	@Test
	public void castVidPlaysThatVideoInItsQuality() throws Exception {
		startService();
		phone("play", "from", "dmc", "uri", "youkutv://dmr/play?vid=v970101&q=sd", "position", 12f);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("dmc", started.getStringExtra("from"));
		assertEquals("youkutv://dmr/play?vid=v970101&q=sd", started.getStringExtra("uri"));
		// The position float is passed through unchanged: 12, compared exactly.
		assertEquals(12f, started.getFloatExtra("position", 0), 0);
		// A cast video has no title of its own, so the PlayHistory carries the generic title for
		// mobile-device videos.
		assertEquals("来自移动设备的视频", ((PlayHistory) started.getSerializableExtra(Utils_TVPlayer.KEY_PLAYHISTORY)).getTitle());
		Robolectric.buildActivity(YoukuTVPlayerActivity.class, started).setup();
		// sd is the lowest stream (m3u8_flv), after the pre-roll
		until(40, () -> playing("v970101_m3u8_flv.m3u8?ad=0&video=2700"));
		assertEquals(1, logged("/play?vid=v970101&"));
		assertTrue(sdkSaid("to phone: duration 2700"));
	}

	@Test
	public void castVidWithAnEmptyValuePlaysInTheDefaultQuality() throws Exception {
		startService();
		cast("dmc", "youkutv://dmr/play?vid=v970101&q=");
		// An empty q picks the m3u8_mp4 stream, the same one that q=hd plays in the remote control
		// test.
		until(40, () -> playing("v970101_m3u8_mp4.m3u8?ad=0&video=2700"));
	}

	@Test
	public void castOtherUriPlaysAsGiven() throws Exception {
		startService();
		cast("airplay", "http://127.0.0.1:18090/hls/cast.m3u8?video=600");
		until(10, () -> playing("http://127.0.0.1:18090/hls/cast.m3u8?video=600"));
		// A plain http URI is played directly, so no /play request reaches the server.
		assertEquals(0, logged("/play?"));
	}

	@Test
	public void castErrorsRetryTwiceThenClose() throws Exception {
		startService();
		final YoukuTVPlayerActivity player = cast("dmc", "http://127.0.0.1:18090/hls/broken.m3u8?video=600");
		// Each broken stream fails 20 s in; three players loading broken.m3u8 means the first try
		// plus two retries, and then the activity finishes.
		until(60, () -> player.isFinishing());
		int tries = 0;
		for (ShadowMediaPlayer one : media) {
			tries += url(one).contains("broken.m3u8") ? 1 : 0;
		}
		assertEquals(3, tries);
	}

	@Test
	public void remoteControlDrivesThePlayingVideo() throws Exception {
		startService();
		final YoukuTVPlayerActivity player = cast("dmc", "youkutv://dmr/play?vid=v970101&q=hd");
		until(40, () -> playing("v970101_m3u8_mp4.m3u8?ad=0&video=2700"));
		// Two more seconds of playback before the remote commands.
		idle(2);
		assertEquals("true", phone("model", "method", "pause"));
		assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
		assertTrue(sdkSaid("to phone: PAUSED_PLAYBACK"));
		phone("model", "method", "resume");
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
		// "0:10:00" is read as 10 minutes, so the position lands at 600 s.
		phone("model", "method", "seek_to", "time", "0:10:00");
		assertEquals(600, player().getCurrentPositionRaw() / 1000);
		phone("model", "method", "forward");
		assertEquals(631, player().getCurrentPositionRaw() / 1000);
		phone("model", "method", "backward", "time", "0:01:00");
		assertEquals(572, player().getCurrentPositionRaw() / 1000);
		phone("model", "method", "seek_to", "time", "10:00");
		// A two-part time such as "10:00" does not move the position to 600 s here; it reads 573.
		assertEquals(573, player().getCurrentPositionRaw() / 1000);
		// rewind is not a supported method, and the answer is "false".
		assertEquals("false", phone("model", "method", "rewind"));
		// the DLNA side
		phone("control", "action", "seek", "value", 100);
		// DLNA queries answer as text in seconds: position 101 after a seek to 100, and duration
		// 2700.
		assertEquals("101", phone("control", "action", "position"));
		assertEquals("2700", phone("control", "action", "duration"));
		phone("control", "action", "pause");
		assertEquals("true", phone("control", "action", "paused"));
		phone("control", "action", "play");
		assertEquals("false", phone("control", "action", "paused"));
		phone("control", "action", "setVolume", "value", 60);
		assertEquals("60", phone("control", "action", "volume"));
		assertTrue(sdkSaid("to phone: volume 60"));
		phone("control", "action", "setMute", "value", 1);
		assertEquals("true", phone("control", "action", "mute"));
		// Unmuting gives back the volume of 60 set earlier.
		phone("control", "action", "setMute", "value", 0);
		assertEquals("false", phone("control", "action", "mute"));
		assertEquals("60", phone("control", "action", "volume"));
		// next: the video after it in the list it belongs to, or the server's next_video
		phone("model", "method", "next");
		// A second /play request shows that next asked the server for another video.
		until(10, () -> logged("/play?vid=") == 2);
		phone("model", "method", "stop");
		// stop finishes the player activity at once.
		assertTrue(player.isFinishing());
	}

	@Test
	public void photosShowAtOnceOrQueueForTheSlideshow() throws Exception {
		startService();
		// The first photo starts ShowAirplayPhotoActivity, and the photo reaches its view.
		phone("photo", "data", jpeg(40, 30));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowAirplayPhotoActivity.class.getName(), started.getComponent().getClassName());
		ShowAirplayPhotoActivity screen = Robolectric.buildActivity(ShowAirplayPhotoActivity.class, started).setup().get();
		final GLSurfaceViewMy view = (GLSurfaceViewMy) screen.findViewById(R.id.surfaceview);
		assertEquals(40, shownWidth(view));
		// the screen registered itself: the next photo goes to it, shown at once
		phone("photo", "data", jpeg(50, 30));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(50, shownWidth(view));
		// slideshow photos are queued; the slideshow thread shows each for its duration with the theme's effect
		phone("photo", "data", jpeg(60, 30), "theme", "Dissolve", "slideDuration", 1);
		until(20, () -> shownWidth(view) == 60);
		// The Dissolve theme gives effect id 1; in the next test Push gives 2.
		assertEquals(1, (int) ReflectionHelpers.<Integer>getField(view, "mEffectId"));
		phone("photo", "data", jpeg(70, 30), "theme", "Dissolve", "slideDuration", 1);
		until(20, () -> shownWidth(view) == 70);
		phone("slideshow_stop");
		until(3, () -> sdkSaid("to phone: slideshow ended"));
		// photo_stop finishes the photo screen.
		phone("photo_stop");
		assertTrue(screen.isFinishing());
		// the receiver knows the screen is gone: the next photo opens it again
		phone("photo", "data", jpeg(40, 30));
		assertEquals(ShowAirplayPhotoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void airplayPhotoActivityShowsItsIntentsPhotos() throws Exception {
		ActivityController<AirplayPhotoActivity> controller = Robolectric.buildActivity(AirplayPhotoActivity.class,
				new Intent().putExtra("data", jpeg(40, 30))).setup();
		final GLSurfaceViewMy view = (GLSurfaceViewMy) controller.get().findViewById(R.id.surfaceview);
		assertEquals(40, shownWidth(view));
		// pause, newIntent, resume is how a running activity receives a new Intent.
		controller.pause().newIntent(new Intent().putExtra("data", jpeg(60, 30)).putExtra("theme", "Push").putExtra("slideDuration", 1)).resume();
		until(20, () -> shownWidth(view) == 60);
		assertEquals(2, (int) ReflectionHelpers.<Integer>getField(view, "mEffectId"));
		// Stopping the activity broadcasts the exit action, checked below.
		controller.pause().stop();
		boolean exitSent = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			exitSent |= "com.youku.airplay.photo.activity.exit".equals(sent.getAction());
		}
		assertTrue(exitSent);
		// back from the stop, themed photos start a slideshow again
		controller.restart().newIntent(new Intent().putExtra("data", jpeg(80, 30)).putExtra("theme", "Push").putExtra("slideDuration", 1)).resume();
		until(20, () -> shownWidth(view) == 80);
	}

	@Test
	public void openAppStartsWelcome() {
		startService();
		// The package extra does not change what starts: WelcomeActivity.
		phone("open_app", "package", "com.youku.phone");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
		// The flags are compared exactly: only NEW_TASK and RESET_TASK_IF_NEEDED are set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, started.getFlags());
	}

	@Test
	public void switchTurnsTheReceiverOffAndOn() {
		startService();
		final List<String> events = new ArrayList<String>();
		ISwitchMultiScreenCallback callback = new ISwitchMultiScreenCallback() {
			@Override
			public void onSwitchOccured(boolean isOpen) {
				events.add("switched " + isOpen);
			}

			@Override
			public void onFreezeTimEnded() {
				events.add("freeze ended");
			}
		};
		String off = Settings.SettingOption.MULTI_SCREEN_OFF.getTitle();
		// Switching off calls back switched false at once, stores the off title and shows the
		// closing toast.
		new SwitchMultiScreenStubImpl().switchMultiscreen(app, callback, off);
		assertEquals(off, YoukuTVBaseApplication.getPreferenceString(Settings.MULTI_SCREEN));
		assertEquals("[switched false]", events.toString());
		assertEquals("多屏互动正在关闭，请稍后……", ShadowToast.getTextOfLatestToast());
		idle(1);
		// While switched off, a cast starts no activity.
		phone("play", "uri", "http://127.0.0.1:18090/hls/cast.m3u8?video=600");
		assertNull(shadowOf(app).getNextStartedActivity());
		// phone() idled one second, so after this the switch is 5 s old and the freeze has not yet
		// ended; one more second ends it.
		idle(3);
		assertEquals("[switched false]", events.toString());
		idle(1);
		assertEquals("[switched false, freeze ended]", events.toString());
		assertEquals("多屏互动已成功关闭", ShadowToast.getTextOfLatestToast());

		// Switching on shows the opening toast, and a cast one second later starts the player
		// again.
		new SwitchMultiScreenStubImpl().switchMultiscreen(app, callback, Settings.SettingOption.MULTI_SCREEN_ON.getTitle());
		assertEquals("多屏互动正在开启，请稍后……", ShadowToast.getTextOfLatestToast());
		idle(1);
		phone("play", "uri", "http://127.0.0.1:18090/hls/cast.m3u8?video=600");
		assertEquals(YoukuTVPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bootStartsTheReceiverThenWelcome() {
		// Services started earlier are cleared, so the next started service is the one the boot
		// broadcast starts.
		shadowOf(app).clearStartedServices();
		YoukuTVBaseApplication.putPreferenceString(Settings.POWER_BOOT, app.getString(R.string.lib_option_value_on));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// idle(0) runs the boot receiver's work without moving the clock, and the service has
		// already started.
		idle(0);
		assertEquals(MultisreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// WelcomeActivity is not started at 9 s but is started by 10 s.
		idle(9);
		assertNull(shadowOf(app).getNextStartedActivity());
		idle(1);
		assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bootStartsNothingWhenSwitchedOffOrAtHome() {
		shadowOf(app).clearStartedServices();
		// With multi-screen off the boot starts no service, and with POWER_BOOT not yet set it
		// starts no activity either.
		YoukuTVBaseApplication.putPreferenceString(Settings.MULTI_SCREEN, Settings.SettingOption.MULTI_SCREEN_OFF.getTitle());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(11);
		assertNull(shadowOf(app).getNextStartedService());
		// the boot-up setting is off
		assertNull(shadowOf(app).getNextStartedActivity());
		// on, but this app is the home app
		YoukuTVBaseApplication.putPreferenceString(Settings.POWER_BOOT, app.getString(R.string.lib_option_value_on));
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = app.getPackageName();
		home.activityInfo.name = WelcomeActivity.class.getName();
		// Resolving the HOME intent to this app's WelcomeActivity makes the app the home app, and
		// then boot starts no activity, even after 11 s.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(11);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
