/*
 * Drives the TV player activity end to end under Robolectric, checking what it shows, which
 * streams the shadow media player opened and which requests StubServer recorded. Each test
 * launches the player through Youku.goPlayer from a throwaway caller activity, then moves the main
 * looper's clock with until, await or idle. setUp installs a media-info provider and a create
 * listener. The provider gives each stream a duration read from its URL, steered per test by
 * stallVideo and errorAt. The listener keeps the newest player in media, mediaPlayer and created.
 * tearDown runs close, which ends the activity before Host.close.
 */
package com.youku.player.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.youku.lib.data.PlayHistory;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.service.UserFavoriteService;
import com.youku.player.Profile_TVPlayer;
import com.youku.player.R;
import com.youku.player.data.ChannelVideos;
import com.youku.player.data.ItemVideo;
import com.youku.player.data.PlayData;
import com.youku.player.ui.PlayerPasswordDialog;
import com.youku.player.ui.PlayerSettingDialog;
import com.youku.player.ui.PluginPauseAD;
import com.youku.player.ui.PluginPreAD;
import com.youku.player.utils.MessageID_TV;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.Youku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player's jobs, started as the program starts it (Youku.goPlayer), against the stand-in. */
@RunWith(AppTestRunner.class)
public class PlayerJobsTest {

	/**
	 * Set by start or by the live test; close treats null as no activity to end.
	 */
	private ActivityController<YoukuTVPlayerActivity> controller;
	private YoukuTVPlayerActivity player;
	/** The media player the delegate made last. */
	private ShadowMediaPlayer media;
	/**
	 * The MediaPlayer behind the newest shadow; position reads the playback position from it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * How many media players have been created so far in the test; the error and timeout tests
	 * compare it to detect a restart.
	 */
	private int created;
	/** Main videos (not the ad) never get ready; or, once, fail errorAt ms in. */
	private boolean stallVideo;
	/**
	 * Offset in ms of a one-off error; -1 means none, and the provider sets it back to -1 once
	 * used so a restarted stream plays on.
	 */
	private int errorAt = -1;

	@Before
	public void setUp() throws Exception {
		Host.start();
		ChannelVideos.destroyData(); // a new process has no list of an earlier session
		// The stand-in's streams last as long as their playlist says: ad=<s>&video=<s>.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				String url = url(source);
				// Only URLs carrying ad=0& count as the main video, so a playlist with a nonzero
				// ad part is never stalled or failed.
				boolean video = url.contains("ad=0&");
				// Duration is (ad + video) seconds in ms, e.g. ad=0&video=120 gives 120000; a
				// missing parameter counts as 0. A preparation delay of -1 keeps preparation from
				// ever completing.
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((param(url, "ad") + param(url, "video")) * 1000,
						video && stallVideo ? -1 : 0);
				if (video && errorAt >= 0) {
					// Fires MEDIA_ERROR_UNKNOWN errorAt ms into the stream; resetting errorAt
					// below lets only the first main stream fail.
					info.scheduleErrorAtOffset(errorAt, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
					errorAt = -1;
				}
				return info;
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer mp, ShadowMediaPlayer shadow) {
				// Each new player replaces the tracked one, so every helper reads the latest
				// stream.
				media = shadow;
				mediaPlayer = mp;
				created++;
			}
		});
	}

	@After
	public void tearDown() {
		close();
		Host.close();
	}

	/** Closes the player as its exit dialog does, then lets the activity go. */
	private void close() {
		// Skips when nothing was started or the activity is already destroyed, so a test's own
		// close followed by tearDown's close is harmless.
		if (controller != null && !player.isDestroyed()) {
			if (!player.isFinishing() && player.getPlayHandler() != null) {
				// TO_END goes through the play handler as the exit dialog would, and a second of
				// idle lets it run before the lifecycle is ended.
				player.getPlayHandler().sendEmptyMessage(MessageID_TV.TO_END);
				idle(1);
			}
			controller.pause().stop().destroy();
		}
	}

	private static String url(DataSource source) {
		try {
			// Reads DataSource's private dataSource field and URL-decodes it, so a percent-encoded
			// inner URL behind the proxy can be matched with contains; any failure becomes
			// unchecked.
			return URLDecoder.decode(ReflectionHelpers.<String>getField(source, "dataSource"), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int param(String url, String name) {
		// The [?&] prefix stops a name matching inside a longer one; e.g.
		// param("x?ad=0&video=120", "video") gives 120, and an absent name gives 0.
		Matcher m = Pattern.compile("[?&]" + name + "=(\\d+)").matcher(url);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	private void start(PlayHistory ph) {
		// The plain caller activity receives the intent goPlayer starts; getNextStartedActivity
		// then hands that same intent, with its extras, to the player's controller.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Youku.goPlayer(caller, ph);
		controller = Robolectric.buildActivity(YoukuTVPlayerActivity.class, shadowOf(caller).getNextStartedActivity());
		player = controller.setup().get();
		idle(2); // the first plays wait 2 s before asking for the play url
	}

	private static PlayHistory history(String vid, String title, int point) {
		// The point is in seconds: resumesFromHistoryPoint expects a point of 600 to land between
		// 600000 and 610000 ms.
		PlayHistory ph = new PlayHistory(vid, "", title, "", "");
		ph.setPoint(point);
		return ph;
	}

	/** Starts vid and waits until its video (after the pre-roll) plays past point. */
	private void startVideo(String vid, final int point) throws Exception {
		start(history(vid, "", point));
		// media stays null until the network answer lets the player create one, so a real-time
		// wait comes before the looper-driven one.
		await(() -> media != null);
		until(40, () -> player.isAdPlayed && player.isSendvvBegin && position() > 1000);
		idle(2); // the overlay has the position after the seek to the history point
	}

	/** Moves the clock a quarter second at a time until done holds (at most maxSeconds). */
	private void until(int maxSeconds, Callable<Boolean> done) throws Exception {
		// maxSeconds * 4 steps of 250 ms, e.g. 40 gives 160 steps; the 2 ms sleep gives background
		// threads a little real time, and the final assert checks the condition once more.
		for (int i = 0; i < maxSeconds * 4 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
			Thread.sleep(2);
		}
		assertTrue("timed out", done.call());
	}

	/** Waits for work off the main thread (the network): the clock moves as fast as real time (at most ~15 s). */
	private void await(Callable<Boolean> done) throws Exception {
		// 1500 steps of 10 ms of looper time plus 10 ms of sleep give about 15 s of each.
		for (int i = 0; i < 1500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.call());
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
	}

	/**
	 * Counts every recorded request that contains part anywhere, not only as a prefix; logged is
	 * this count above zero.
	 */
	private int count(String part) {
		int n = 0;
		for (String r : StubServer.requests()) {
			if (r.contains(part)) {
				n++;
			}
		}
		return n;
	}

	private boolean logged(String part) {
		return count(part) > 0;
	}

	private String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		// False when the layout lacks the view; isShown also needs every ancestor visible.
		View v = player.findViewById(id);
		return v != null && v.isShown();
	}

	/** A view of the plugin of class type on the player view (the ad plugins share one layout). */
	private View inPlugin(Class<?> type, int id) {
		// The first plugin of the given class decides the answer; null comes back when no plugin
		// matches or it lacks the id, which the pre-roll test uses to see the ad layer gone.
		for (View plugin : player.mYoukuPlayerView.getPlugins()) {
			if (type.isInstance(plugin)) {
				return plugin.findViewById(id);
			}
		}
		return null;
	}

	private View focused() {
		return player.getWindow().getDecorView().findFocus();
	}

	private void press(int keyCode) {
		// Both down and up are dispatched, as a remote sends them.
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private int position() {
		return mediaPlayer.getCurrentPosition();
	}

	private boolean playing(String part) {
		// Compares against the decoded URL and needs the STARTED state, so a paused or merely
		// prepared stream does not count.
		return media != null && url(media.getDataSource()).contains(part) && media.getState() == ShadowMediaPlayer.State.STARTED;
	}

	/** What the proxy serves for the url the player opened (as the device's player would read it). */
	private String fetchFromProxy() throws Exception {
		// Uses the raw, undecoded URL so the proxy gets exactly what the player opened; the \A
		// delimiter reads the whole body, and an empty body gives "".
		InputStream in = new URL(ReflectionHelpers.<String>getField(media.getDataSource(), "dataSource")).openStream();
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		in.close();
		return text;
	}

	@Test
	public void playsVideoThroughProxyWithOverlayAndVVBeacons() throws Exception {
		start(history("v9103", "天气预报：周末有雨", 0));
		assertEquals("天气预报：周末有雨", text(R.id.txtLogoTitle));
		assertTrue(shown(R.id.logo_ProgressBar)); // loading, while the play url is asked for
		await(() -> logged("/play?vid=v9103") && playing("video=0"));
		// the ad, then the video, both through the local proxy
		until(30, () -> playing("video=120"));
		// Port 18099 is the local proxy the player routes streams through.
		assertTrue(url(media.getDataSource()).startsWith("http://127.0.0.1:18099/"));
		String playlist = fetchFromProxy();
		assertTrue(playlist, playlist.contains("http://127.0.0.1:18099/segment.ts"));
		assertTrue(logged("/hls/v9103_m3u8_mp4.m3u8?ad=0&video=120&sid="));
		until(5, () -> player.isSendvvBegin);
		await(() -> logged("/stat/vv/begin?&sessionid=") && logged("id=v9103&play_types=net&play_codes=200"));
		assertTrue(text(R.id.txtVideoTitle).startsWith("天气预报：周末有雨"));
		assertTrue(!shown(R.id.layout_loading) && !shown(R.id.layout_logo));
		idle(30);
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekBar_progress);
		// After 30 s of looper time the bar must show at least 29000, allowing for the ms lost to
		// ticking.
		assertTrue("" + bar.getProgress(), bar.getProgress() >= 29000);
		// Waits for the 120 s main stream to stop being played.
		until(120, () -> !playing("v9103_m3u8_mp4.m3u8?ad=0"));
		await(() -> logged("id=v9103&type=end"));
	}

	@Test
	public void resumesFromHistoryPointUnlessNearTheEnd() throws Exception {
		startVideo("v960101", 600);
		// A 600 s point resumes within the first 10 s after it.
		assertTrue("" + position(), position() >= 600000 && position() < 610000);
		close();
		// 100 s into a 120 s video is within 30 s of the end: from the start
		startVideo("v9103", 100);
		// 100 s into 120 s is within 30 s of the end, so playback starts from 0.
		assertTrue("" + position(), position() < 10000);
	}

	@Test
	public void preRollCountsDownSendsExposuresThenVideo() throws Exception {
		start(history("v9103", "", 0));
		await(() -> playing("video=0"));
		idle(4);
		assertTrue(player.isAdPlaying);
		assertTrue(inPlugin(PluginPreAD.class, R.id.layer_pre_ad).isShown());
		String count = ((TextView) inPlugin(PluginPreAD.class, R.id.txv_seconds)).getText().toString().trim();
		// About 4 s into the ad, the countdown text must read between 10 and 13.
		assertTrue(count, Integer.parseInt(count) <= 13 && Integer.parseInt(count) >= 10);
		await(() -> logged("/ad/expose?id=ad101&ev=start"));
		until(20, () -> playing("video=120"));
		await(() -> logged("/ad/expose?id=ad101&ev=mid") && logged("/ad/expose?id=ad101&ev=end"));
		assertTrue(inPlugin(PluginPreAD.class, R.id.layer_pre_ad) == null);
	}

	@Test
	public void duringTheAdOnlyBackCountsAndClosingSendsCode995() throws Exception {
		start(history("v9103", "", 0));
		await(() -> playing("video=0"));
		idle(4);
		int before = position();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		// Right and OK during the ad neither seek nor pause: the position is unchanged.
		assertTrue(playing("video=0") && position() == before);
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
		confirm();
		await(() -> logged("id=v9103&play_types=net&play_codes=-995"));
	}

	@Test
	public void remoteKeysPauseSeekAndExit() throws Exception {
		startVideo("v960101", 0);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
		await(() -> inPlugin(PluginPauseAD.class, R.id.img_pause_ad).isShown());
		assertTrue(logged("/ad/pause?vid=v960101"));
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
		assertTrue(!inPlugin(PluginPauseAD.class, R.id.img_pause_ad).isShown());
		int before = position();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(2);
		// A single right press moves playback forward at least 29 s.
		assertTrue(before + " " + position(), position() >= before + 29000);
		// Back first takes down the bar the seek showed, then asks
		press(KeyEvent.KEYCODE_BACK);
		idle(1);
		assertTrue(!shown(R.id.layout_video_info));
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
		assertTrue(dialog().isShowing());
		confirm();
		await(() -> logged("id=v960101&type=end"));
		close(); // the play statistics go as the player ends
		await(() -> logged("/stat/play?sid=") && logged("&vid=v960101&quality="));
	}

	private Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Presses the exit dialog's OK: the player closes. */
	private void confirm() {
		// button1 is the OK button in the exit dialog's layout from the library's resources.
		dialog().findViewById(com.youku.lib.R.id.button1).performClick();
		idle(1);
		assertTrue(player.isFinishing());
	}

	private void exitByBack() {
		press(KeyEvent.KEYCODE_BACK);
		confirm();
	}

	/** Opens the settings dialog with MENU and picks the index-th choice of the row groupId. */
	private Dialog choose(int groupId, int index) {
		press(KeyEvent.KEYCODE_MENU);
		Dialog settings = dialog();
		assertTrue(settings instanceof PlayerSettingDialog && settings.isShowing());
		// groupId 0 only opens the dialog, as the favourite check needs.
		if (groupId != 0) {
			((RadioButton) ((RadioGroup) settings.findViewById(groupId)).getChildAt(index)).performClick();
			idle(1);
		}
		return settings;
	}

	@Test
	public void settingsDialogChangesQualityLanguageAspectAndFavourite() throws Exception {
		UserFavoriteService favourites = new UserFavoriteService(RuntimeEnvironment.getApplication());
		startVideo("v9104", 60);
		// quality (602): the answer held gives the other stream (highest first), from where it was
		choose(R.id.parent_player_select_quality, 0);
		await(() -> playing("v9104_m3u8_hd.m3u8"));
		until(5, () -> position() > 61000);
		assertEquals(1, count("/play?vid=v9104"));
		// language (600): asked again with the language's code and no ad
		idle(2);
		choose(R.id.parent_player_select_language, 1);
		await(() -> logged("/play?vid=v9104&format=1%2C5%2C6%2C7%2C8&lang=yue&cl=1"));
		until(10, () -> playing("v9104_m3u8_hd.m3u8") && position() > 61000);
		// aspect ratio (601)
		choose(R.id.parent_player_select_aspect_ratio, 1).dismiss();
		// Picking the second aspect ratio choice stores -1.
		assertEquals(-1, Profile_TVPlayer.getAspectRatio());
		// favourite switch
		CheckBox fav = (CheckBox) choose(0, 0).findViewById(R.id.cbCollectVideo);
		fav.performClick();
		assertTrue(favourites.exist("v9104"));
		fav.performClick();
		assertTrue(!favourites.exist("v9104"));
	}

	/** Waits until the player takes up vid and asks for its play url. */
	private void switchesTo(String vid, int maxSeconds) throws Exception {
		// Also stops on completion, so a slow switch fails in the await below rather than only on
		// the timeout.
		until(maxSeconds, () -> player.isComplete() || vid.equals(PlayData.getVid()));
		await(() -> logged("/play?vid=" + vid));
	}

	@Test
	public void completionPlaysNextAndRelatedStripPlaysClickedVideo() throws Exception {
		startVideo("v9103", 60);
		// the first of the channel's videos the strip holds comes next
		switchesTo("v9101", 70);
		await(() -> playing("v9101_m3u8_mp4.m3u8?ad=15"));
		until(20, () -> player.isAdPlayed && player.isSendvvBegin && position() > 1000);
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(shown(R.id.layout_related));
		View cell = focused();
		assertTrue(cell.getTag(R.id.player_related_item_tag) instanceof ItemVideo);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(focused() != cell);
		String vid = ((ItemVideo) focused().getTag(R.id.player_related_item_tag)).videoid;
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		switchesTo(vid, 5);
	}

	@Test
	public void historyIsSavedEverySixtyTicksAndOnClose() throws Exception {
		PlayHistoryService service = new PlayHistoryService(RuntimeEnvironment.getApplication());
		startVideo("v9106", 0);
		until(70, () -> service.getHistoryByvideoid("v9106") != null);
		int point = service.getHistoryByvideoid("v9106").getPoint();
		// About 60 s of playback saves a point between 59 and 63.
		assertTrue("" + point, point >= 59 && point <= 63);
		await(() -> logged("/user/xl_play_log?vid=v9106&point=" + point));
		idle(20);
		exitByBack();
		// After 20 more seconds, leaving by Back saves a point of at least 80.
		assertTrue("" + service.getHistoryByvideoid("v9106").getPoint(), service.getHistoryByvideoid("v9106").getPoint() >= 80);
	}

	/** The message of the password dialog on screen, null without one. */
	private TextView passwordMessage() {
		Dialog d = dialog();
		return d instanceof PlayerPasswordDialog && d.isShowing()
				? (TextView) d.findViewById(R.id.player_password_message) : null;
	}

	private void enterPassword(String password) {
		((TextView) dialog().findViewById(R.id.edt_player_password)).setText(password);
		dialog().findViewById(R.id.btn_player_password).performClick();
	}

	@Test
	public void passwordVideoAsksAgainAfterWrongPassword() throws Exception {
		start(history("v960501", "", 0));
		await(() -> passwordMessage() != null);
		assertTrue(logged("/play?vid=v960501") && logged("&password=&"));
		assertEquals(player.getString(R.string.player_need_password), passwordMessage().getText().toString());
		enterPassword("0000");
		await(() -> logged("&password=0000&") && passwordMessage() != null
				&& passwordMessage().getCurrentTextColor() == Color.RED);
		assertEquals(player.getString(R.string.player_password_error), passwordMessage().getText().toString());
		enterPassword("1234");
		await(() -> playing("v960501_m3u8_mp4.m3u8?ad=15"));
	}

	@Test
	public void anUnknownVideoSendsItsVVBeginWithTheErrorCode() throws Exception {
		start(history("v404", "", 0));
		await(() -> dialog() != null && dialog().isShowing());
		dialog().findViewById(com.youku.lib.R.id.button1).performClick();
		await(() -> logged("&id=v404&play_types=net&play_codes=-101"));
		assertTrue(player.isFinishing());
	}

	@Test
	public void cancellingThePasswordClosesThePlayer() throws Exception {
		start(history("v960501", "", 0));
		await(() -> passwordMessage() != null);
		dialog().cancel();
		idle(1);
		assertTrue(player.isFinishing());
		await(() -> logged("play_codes=-105"));
	}

	@Test
	public void livePlaysItsUrlWithoutSeekOrHistory() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Youku.goPlayer(caller, new PlayHistory("v9101", "s9101", "直播", "", ""), true);
		controller = Robolectric.buildActivity(YoukuTVPlayerActivity.class, shadowOf(caller).getNextStartedActivity());
		player = controller.setup().get();
		idle(2);
		await(() -> media != null);
		assertTrue(logged("/play?live=1&vid=v9101&showid=s9101"));
		assertTrue(url(media.getDataSource()).startsWith("http://127.0.0.1:18090/hls/v9101_m3u8_mp4.m3u8?ad=0&video=300&live=1"));
		until(70, () -> position() > 65000);
		int before = position();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(2);
		// Live streams ignore the seek, so the position moves only by the elapsed 2 s plus slack.
		assertTrue(position() < before + 5000);
		exitByBack();
		// Live playback leaves neither a saved history entry nor a play-log request.
		assertTrue(new PlayHistoryService(RuntimeEnvironment.getApplication()).getHistoryByvideoid("v9101") == null);
		assertTrue(!logged("/user/xl_play_log"));
	}

	@Test
	public void errorWhilePlayingResumesWhereItStopped() throws Exception {
		// With a 300 s point the error comes 5 s after resuming, at 305000 ms.
		errorAt = 305000;
		startVideo("v9110", 300);
		until(10, () -> player.getOnErrorCount() == 1);
		// The third player resumes past 306000 ms but under 310000, close to where the error
		// struck.
		until(5, () -> created == 3 && position() > 306000);
		assertTrue("" + position(), position() < 310000);
		assertTrue(!player.isFinishing());
	}

	@Test
	public void repeatedTimeoutsRestartFromZeroThenClose() throws Exception {
		stallVideo = true;
		start(history("v9110", "", 300));
		await(() -> media != null);
		// stallVideo keeps the main stream from ever preparing, so only the player's timeout moves
		// things on.
		until(90, () -> player.getOnTimeoutCount() == 1);
		// first: the same stream again, from the point
		idle(1);
		// The first retry reopens the same stream from the point without a new play request.
		assertEquals(3, created);
		assertTrue(url(media.getDataSource()).contains("v9110_m3u8_mp4.m3u8?ad=0"));
		assertEquals(300, PlayData.getPlayHistory().getPoint());
		assertEquals(1, count("/play?vid=v9110"));
		until(65, () -> player.getOnTimeoutCount() == 2);
		// second: from the start, with the play url asked again without the ad
		await(() -> logged("/play?vid=v9110&format=1%2C5%2C6%2C7%2C8&lang=&cl=1") && created == 4);
		assertEquals(0, PlayData.getPlayHistory().getPoint());
		// third: closed
		until(65, () -> player.isFinishing());
		// Exactly three timeouts occur before the player finishes.
		assertEquals(3, player.getOnTimeoutCount());
	}
}
