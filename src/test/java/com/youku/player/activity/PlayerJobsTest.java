package com.youku.player.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.youku.lib.data.PlayHistory;
import com.youku.player.R;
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
import org.robolectric.shadows.ShadowLog;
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

	private ActivityController<YoukuTVPlayerActivity> controller;
	private YoukuTVPlayerActivity player;
	/** The media player the delegate made last. */
	private ShadowMediaPlayer media;
	private android.media.MediaPlayer mediaPlayer;

	@Before
	public void setUp() throws Exception {
		Host.start();
		if (System.getenv("PLAYERLOG") != null) {
			ShadowLog.stream = System.out;
			com.youku.logger.utils.Logger.setDebugMode(true);
		}
		// The stand-in's streams last as long as their playlist says: ad=<s>&video=<s>.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				String url = url(source);
				return new ShadowMediaPlayer.MediaInfo((param(url, "ad") + param(url, "video")) * 1000, 0);
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(android.media.MediaPlayer mp, ShadowMediaPlayer shadow) {
				media = shadow;
				mediaPlayer = mp;
			}
		});
	}

	@After
	public void tearDown() {
		if (controller != null && !player.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	private static String url(DataSource source) {
		try {
			return URLDecoder.decode(ReflectionHelpers.<String>getField(source, "dataSource"), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int param(String url, String name) {
		Matcher m = Pattern.compile("[?&]" + name + "=(\\d+)").matcher(url);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	private void start(PlayHistory ph) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Youku.goPlayer(caller, ph);
		controller = Robolectric.buildActivity(YoukuTVPlayerActivity.class, shadowOf(caller).getNextStartedActivity());
		player = controller.setup().get();
		idle(2); // the first plays wait 2 s before asking for the play url
	}

	private static PlayHistory history(String vid, String title, int point) {
		PlayHistory ph = new PlayHistory(vid, "", title, "", "");
		ph.setPoint(point);
		return ph;
	}

	/** Starts vid and waits until its video (after the pre-roll) plays past point. */
	private void startVideo(String vid, final int point) throws Exception {
		start(history(vid, "", point));
		await(() -> media != null);
		until(40, () -> player.isAdPlayed && player.isSendvvBegin && position() > 1000);
	}

	/** Moves the clock a quarter second at a time until done holds (at most maxSeconds). */
	private void until(int maxSeconds, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < maxSeconds * 4 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
			Thread.sleep(2);
		}
		assertTrue("timed out", done.call());
	}

	/** Waits for the network: runs what is due without moving the clock until done holds (at most ~15 s). */
	private void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.call());
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
	}

	private boolean logged(String part) {
		for (String r : StubServer.requests()) {
			if (r.contains(part)) {
				return true;
			}
		}
		return false;
	}

	private String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		View v = player.findViewById(id);
		return v != null && v.isShown();
	}

	private void press(int keyCode) {
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private int position() {
		return mediaPlayer.getCurrentPosition();
	}

	private boolean playing(String part) {
		return media != null && url(media.getDataSource()).contains(part) && media.getState() == ShadowMediaPlayer.State.STARTED;
	}

	/** What the proxy serves for the url the player opened (as the device's player would read it). */
	private String fetchFromProxy() throws Exception {
		InputStream in = new URL(ReflectionHelpers.<String>getField(media.getDataSource(), "dataSource")).openStream();
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		in.close();
		return text;
	}

	@Test
	public void playsVideoThroughProxyWithOverlayAndVVBeacons() throws Exception {
		start(history("v9103", "天气预报：周末有雨", 0));
		await(() -> logged("/play?vid=v9103") && playing("video=0"));
		// the ad, then the video, both through the local proxy
		until(30, () -> playing("video=120"));
		assertTrue(url(media.getDataSource()).startsWith("http://127.0.0.1:18099/"));
		String playlist = fetchFromProxy();
		assertTrue(playlist, playlist.contains("http://127.0.0.1:18099/segment.ts"));
		assertTrue(logged("/hls/v9103_m3u8_mp4.m3u8?ad=0&video=120&sid="));
		until(5, () -> player.isSendvvBegin);
		await(() -> logged("/stat/vv/begin?&sessionid=") && logged("id=v9103&play_types=net&play_codes=200"));
		assertTrue(text(R.id.txtVideoTitle).startsWith("天气预报：周末有雨"));
		assertTrue(!shown(R.id.layout_loading));
		idle(30);
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekBar_progress);
		assertTrue("" + bar.getProgress(), bar.getProgress() >= 29000);
		until(120, () -> player.isComplete());
		await(() -> logged("id=v9103&type=end"));
	}

	@Test
	public void resumesFromHistoryPointUnlessNearTheEnd() throws Exception {
		startVideo("v960101", 600);
		assertTrue("" + position(), position() >= 600000 && position() < 610000);
		controller.pause().stop().destroy();
		// 100 s into a 120 s video is within 30 s of the end: from the start
		startVideo("v9103", 100);
		assertTrue("" + position(), position() < 10000);
	}

	@Test
	public void preRollCountsDownSendsExposuresThenVideo() throws Exception {
		start(history("v9103", "", 0));
		await(() -> playing("video=0"));
		idle(4);
		assertTrue(player.isAdPlaying);
		assertTrue(shown(R.id.layer_pre_ad));
		String count = text(R.id.txv_seconds).trim();
		assertTrue(count, Integer.parseInt(count) <= 13 && Integer.parseInt(count) >= 10);
		await(() -> logged("/ad/expose?id=ad101&ev=start"));
		until(20, () -> playing("video=120"));
		await(() -> logged("/ad/expose?id=ad101&ev=mid") && logged("/ad/expose?id=ad101&ev=end"));
		assertTrue(!shown(R.id.layer_pre_ad));
	}

	@Test
	public void remoteKeysPauseSeekAndExit() throws Exception {
		startVideo("v960101", 0);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
		await(() -> shown(R.id.img_pause_ad));
		assertTrue(logged("/ad/pause?vid=v960101"));
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
		assertTrue(!shown(R.id.img_pause_ad));
		int before = position();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(2);
		assertTrue(before + " " + position(), position() >= before + 29000);
		// Back first takes down the bar the seek showed, then asks
		press(KeyEvent.KEYCODE_BACK);
		idle(1);
		assertTrue(!shown(R.id.layout_video_info));
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
		android.app.Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(com.youku.lib.R.id.button1).performClick();
		idle(1);
		assertTrue(player.isFinishing());
		await(() -> logged("id=v960101&type=end"));
	}
}
