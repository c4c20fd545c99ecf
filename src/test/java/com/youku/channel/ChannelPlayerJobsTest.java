/*
 * Drives ChannelMediaPlayerActivity under Robolectric against the server that Host starts, and
 * checks what the screen shows, which requests reach the server and what the system players are
 * given. setUp starts the server and installs a create listener, which records each system
 * MediaPlayer and can hold its creation on a latch. The tests then call open() or start(), press
 * keys through the window, and advance the main looper with idle() or waitFor() while background
 * threads run in real time. Assertions read StubServer.requests(), PlayData's current segments,
 * the shadow players and the views. tearDown destroys the activity and waits for its player's
 * looper to quit before it closes the server.
 */
package com.youku.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.youku.lib.data.Settings;
import com.youku.m3u8.ProxyConfig;
import com.youku.player.data.PlayData;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;
import com.youku.tv.Youku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** The carousel channel player, started as the host starts it: no extras. */
@RunWith(AppTestRunner.class)
@Config(shadows = ChannelPlayerJobsTest.ScreenSurfaceView.class)
public class ChannelPlayerJobsTest {
	/** News channels of the stand-in: 97 电视剧 (10 shows, newest s9704), 95 体育 (empty), 91 资讯 (14 videos). */
	private static final String FIRST_PAGE_97 = "/videos?cid=97&pz=100&ob=1&pg=1";

	/**
	 * Set only by start(), so tearDown skips the activity teardown for a test that never got that
	 * far.
	 */
	private ActivityController<ChannelMediaPlayerActivity> controller;
	private ChannelMediaPlayerActivity activity;
	/** The system players the channel player makes, newest last. */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/** While set, a system player being made waits for it (on the player's thread, inside its prepare). */
	private volatile CountDownLatch making;

	@Before
	public void setUp() throws Exception {
		// The server must be up before the activity exists, because its first channel request goes
		// out during setup.
		Host.start();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
				// The app's own com.youku.player.media.MediaPlayer subclass is neither recorded
				// nor held, so players.get(players.size() - 1) is always the last plain system
				// player that was made.
				if (!(player instanceof com.youku.player.media.MediaPlayer)) {
					players.add(shadow);
					// making is read once into a local, so a test that clears it mid-wait cannot
					// turn the await into a null dereference; the await runs on the thread
					// creating the player and holds that creation until the latch counts down.
					CountDownLatch gate = making;
					try {
						if (gate != null) {
							// The result of await is ignored: after 10 s the creation simply goes
							// on.
							gate.await(10, TimeUnit.SECONDS);
						}
					} catch (InterruptedException e) {
						// The listener cannot throw checked exceptions, so an interrupt is
						// rethrown unchecked.
						throw new RuntimeException(e);
					}
				}
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		if (controller != null) {
			// The activity is paused, stopped and destroyed in that order, and only then does the
			// test wait for the player's own looper to quit, so that no player thread still talks
			// to the server once Host.close runs.
			controller.pause().stop().destroy();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					// A null mediaPlayer means no player was ever made, so there is nothing to
					// wait for.
					return activity.mediaPlayer == null || activity.mediaPlayer.isLooperQuited();
				}
			}, 10);
		}
		Host.close();
	}

	@Test
	public void opensTheFirstChannelAndPlaysItsFirstItem() throws Exception {
		open();
		Gallery channels = (Gallery) activity.findViewById(R.id.channelGallery);
		// The server lists three channels, and the first of them, 97, is selected and focused as
		// soon as the screen opens.
		assertEquals(3, channels.getCount());
		assertEquals("电视剧", ((TextView) channels.getSelectedView()).getText().toString());
		assertTrue(channels.hasFocus());
		assertTrue(StubServer.requests().contains(FIRST_PAGE_97));
		// Exactly one /play request for s9704: opening the screen asks for the first item's URL
		// once.
		assertEquals(1, plays("s9704"));
		assertEquals("欢乐一家亲", title());
		String segment = PlayData.getvSeg().get(0).get_Url();
		assertTrue(segment, segment.startsWith("http://127.0.0.1:18090/hls/v970401_"));
		ShadowMediaPlayer player = players.get(players.size() - 1);
		// The player's data source is the segment URL itself, so in the default player mode the
		// player reads the server directly; compare the compatible-mode test, where the URL goes
		// through the local proxy.
		assertEquals(DataSource.toDataSource(segment), player.getDataSource());
		assertTrue(player.isReallyPlaying());
		// After one more second both the default layer and the pause layer are hidden.
		idle(1000);
		assertEquals(View.GONE, activity.findViewById(R.id.player_layerDefault).getVisibility());
		assertEquals(View.GONE, pauseLayer().getVisibility());
		// The vv begin stat can arrive after the first frame, so it is polled; its URL carries
		// Track's current sessionID and the show id.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return asked("/stat/vv/begin?&sessionid=" + com.youku.player.media.Track.sessionID + "&id=s9704&");
			}
		}, 100);
	}

	@Test
	public void switchesChannelAfterThePauseAndAnEmptyChannelMovesOn() throws Exception {
		open();
		// Right on the channel row changes the title to the default one and shows the default
		// layer at once, but loads nothing yet.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(activity.getString(R.string.channel_default_video_title), title());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.player_layerDefault).getVisibility());
		// At 2.9 s the list of channel 95 has still not been asked for, so the switch waits longer
		// than that.
		idle(2900);
		assertFalse(asked("/videos?cid=95"));
		// 体育 has no videos: its first page comes back empty and 资讯 is loaded and played instead.
		waitFor(playing("v9101"), 100);
		assertTrue(asked("/videos?cid=95&pz=100&ob=1&pg=1"));
		// Position 2 is channel 91, reached with a single key press because the empty channel 95
		// was passed over.
		assertEquals(2, ((Gallery) activity.findViewById(R.id.channelGallery)).getSelectedItemPosition());
		assertEquals("早间新闻速览", title());

		// Two lefts go back past 95 to 97. Its list is reused, so page 1 was asked for once in
		// all, while s9704's play URL is asked for a second time.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		waitFor(playing("s9704"), 100);
		assertEquals("欢乐一家亲", title());
		assertEquals(2, plays("s9704"));
		assertEquals(1, count(FIRST_PAGE_97)); // the list of a channel is kept
	}

	@Test
	public void aChannelSwitchedBackToWhileTheOtherLoadsPlaysItsOwnItemEachTime() throws Exception {
		// Each round switches to channel 91 and back before 91 has finished starting. On odd
		// rounds the switch back happens while 91's play URL is asked for but not yet answered; on
		// even rounds it happens while 91's system player is held in creation. In both cases 97
		// must end up playing its own first segment.
		open();
		for (int i = 1; i <= 5; i++) {
			// made is the player count before the switch, so the wait below can see 91's new
			// player appear.
			final int n = i, made = players.size();
			final boolean whileMade = i % 2 == 0; // else its play URL is asked, not yet answered
			making = whileMade ? new CountDownLatch(1) : null;
			key(KeyEvent.KEYCODE_DPAD_RIGHT);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					// plays("v9101") == n means this round's play request for 91 has gone out; on
					// even rounds the player count must also have grown, so 91's player is being
					// made.
					return plays("v9101") == n && (!whileMade || players.size() > made); // its player is being made
				}
			}, 100);
			key(KeyEvent.KEYCODE_DPAD_LEFT);
			key(KeyEvent.KEYCODE_DPAD_LEFT);
			if (whileMade) {
				// The latch is released only after the switch back, so the stale creation finishes
				// late; clearing making keeps later players from waiting.
				making.countDown();
				making = null;
			}
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					ShadowMediaPlayer player = players.get(players.size() - 1);
					// The newest player must be started on s9704's first segment: if a stale 91
					// player were the last one made, the data source check would fail.
					return plays("s9704") == n + 1 && activity.firstFrameShowed && player.isReallyPlaying()
							&& player.getDataSource().equals(DataSource.toDataSource(PlayData.getvSeg().get(0).get_Url()));
				}
			}, 100);
			assertEquals("欢乐一家亲", title());
			assertTrue(PlayData.getvSeg().get(0).get_Url().contains("/hls/v970401_"));
		}
	}

	@Test
	public void picksAnItemAfterThePauseAndAsksTheNextPageNearTheEnd() throws Exception {
		open();
		// Up moves focus from the channel row to the item row.
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(activity.findViewById(R.id.listGallery).hasFocus());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// ChannelData.videoList.get(0) is the item list of channel 97, the first channel; get(1)
		// is its second item, which one right press selects.
		ChannelVideoList.ListItem second = ChannelData.videoList.get(0).get(1);
		assertEquals(second.showname, title());
		// The title changes at once, but 2.9 s later no play request for the item has been sent
		// yet.
		idle(2900);
		assertEquals(0, plays(second.tid));
		waitFor(playing(second.tid), 100);

		// Four more rights move the selection from index 1 to index 5.
		for (int i = 0; i < 4; i++) {
			key(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		// Item 5 of 10 is within the last five: the next page is asked for; it is empty, so the row stays.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return asked("/videos?cid=97&pz=100&ob=1&pg=2");
			}
		}, 100);
		String fifth = title();
		// The item at index 5 plays; the empty second page leaves the title and the channel
		// selection as they were.
		waitFor(playing(ChannelData.videoList.get(0).get(5).tid), 100);
		assertEquals(fifth, title());
		assertEquals(0, ((Gallery) activity.findViewById(R.id.channelGallery)).getSelectedItemPosition());
	}

	@Test
	public void okPausesAndResumesOnlyAfterTheFirstFrame() throws Exception {
		// start() creates no surfaces, yet the play request is still sent.
		start();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return plays("s9704") == 1;
			}
		}, 100);
		// With no surface there is no first frame, and OK is ignored until there is one.
		key(KeyEvent.KEYCODE_DPAD_CENTER); // no surface yet, so no frame: OK does nothing
		assertEquals(View.GONE, pauseLayer().getVisibility());
		createSurfaces();
		waitFor(firstFrame(), 100);

		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(View.VISIBLE, pauseLayer().getVisibility());
		final ShadowMediaPlayer player = players.get(players.size() - 1);
		// A step of 0 runs the queued work without moving the clock, while the player's thread
		// gets real time to pause.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !player.isReallyPlaying();
			}
		}, 0);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(View.GONE, pauseLayer().getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return player.isReallyPlaying();
			}
		}, 0);
	}

	@Test
	public void advancesOnCompletionAndStartsOverPastTheLastItem() throws Exception {
		// Every stream lasts 8000 ms and is ready at once, so each item completes on its own after
		// 8 s.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(8000, 0);
			}
		});
		open();
		ChannelVideoList.ListItem second = ChannelData.videoList.get(0).get(1);
		// Once the first item completes, the second one, at index 1, plays.
		waitFor(playing(second.tid), 500);
		assertEquals(second.showname, title());

		key(KeyEvent.KEYCODE_DPAD_UP);
		// Eight rights from index 1 select index 9, the last of the 10 items.
		for (int i = 0; i < 8; i++) {
			key(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		final String last = ChannelData.videoList.get(0).get(9).tid;
		waitFor(playing(last), 100);
		// Completion of the last item goes back to index 0, so s9704 is asked for a second time
		// and the item row returns to position 0.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return plays("s9704") == 2;
			}
		}, 500);
		assertEquals("欢乐一家亲", title());
		assertEquals(0, ((Gallery) activity.findViewById(R.id.listGallery)).getSelectedItemPosition());
	}

	@Test
	public void dimsAfterThirtySecondsWithoutKeysAndTheNextKeyOnlyRestores() throws Exception {
		open();
		View light = activity.findViewById(R.id.layerLight);
		// At 25 s without keys the light layer is still hidden; by 30.5 s it is shown.
		idle(25000);
		assertEquals(View.GONE, light.getVisibility());
		idle(5500);
		assertEquals(View.VISIBLE, light.getVisibility());

		// This key only lifts the dim: 3.5 s later the title and the channel are unchanged, and
		// channel 95 was never asked for.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(View.GONE, light.getVisibility());
		idle(3500);
		assertEquals("欢乐一家亲", title());
		assertFalse(asked("/videos?cid=95"));
		assertEquals(0, ((Gallery) activity.findViewById(R.id.channelGallery)).getSelectedItemPosition());
	}

	@Test
	public void channelListFailuresAreTriedThreeTimesThenDialog101RetriesThem() throws Exception {
		// With the server stopped, every channel list request fails; idling one more second then
		// shows that only one dialog was opened.
		StubServer.stop();
		start();
		createSurfaces();
		waitFor(dialogShown(), 100);
		idle(1000);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(activity.getString(com.youku.lib.R.string.dialog_msg_network_exception), dialogMessage());

		// The server is back before Retry (button1) is pressed, so the retried requests succeed
		// and the first channel plays.
		Host.start();
		ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
		waitFor(firstFrame(), 100);
		assertEquals("欢乐一家亲", title());
	}

	@Test
	public void playUrlFailuresEndInDialog101WhoseCancelLeavesTheScreenIdle() throws Exception {
		open();
		// The server stops after the first item plays, so only the play URL of the newly picked
		// item fails.
		StubServer.stop();
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(3000);
		waitFor(dialogShown(), 100);
		idle(1000);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(activity.getString(com.youku.lib.R.string.dialog_msg_network_exception), dialogMessage());

		// Cancel (button2) closes the dialog and leaves the UI in STATE_NONE, but it does not
		// finish the activity.
		ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button2).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(UI_channel.STATE_NONE, activity.ui.getState());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aStalledPlayerTimesOutIntoDialog300WhoseRetryAsksTheUrlAgain() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// A preparation delay of -1 makes the shadow player never finish preparing, so the
				// player times out into the dialog.
				return new ShadowMediaPlayer.MediaInfo(Host.MEDIA_DURATION, -1); // never gets ready
			}
		});
		start();
		createSurfaces();
		waitFor(dialogShown(), 1000);
		assertEquals(activity.getString(com.youku.lib.R.string.dialog_msg_player_timeout), dialogMessage());
		assertEquals(1, plays("s9704"));

		// Retry asks for the play URL again, which makes two /play requests for s9704.
		ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return plays("s9704") == 2;
			}
		}, 100);
	}

	@Test
	public void aStallWhilePlayingShowsLoadingUntilItPlaysOn() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(Host.MEDIA_DURATION, 0);
				// The shadow player runs out of buffer 2 s into playback and stays stalled for 6
				// s; ui state goes from 3 to 2 during the stall and back to 3 after it.
				info.scheduleBufferUnderrunAtOffset(2000, 6000);
				return info;
			}
		});
		open();
		assertEquals(3, activity.ui.getState());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.ui.getState() == 2;
			}
		}, 100);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.ui.getState() == 3;
			}
		}, 100);
	}

	@Test
	public void aPlayerErrorEndsInDialog401WhoseRetryAsksTheUrlAgain() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(Host.MEDIA_DURATION, 0);
				// Only the first player made sees a size of 1 here, so only it errors, 1 ms into
				// playback; the retry's player plays on normally.
				if (players.size() == 1) {
					info.scheduleErrorAtOffset(1, 1, 1);
				}
				return info;
			}
		});
		start();
		createSurfaces();
		waitFor(dialogShown(), 100);
		assertEquals(activity.getString(com.youku.lib.R.string.dialog_msg_api_fail), dialogMessage());
		// The error leaves the UI in STATE_NONE behind the dialog.
		assertEquals(UI_channel.STATE_NONE, activity.ui.getState());

		ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.button1).performClick();
		waitFor(firstFrame(), 100);
		assertEquals(2, plays("s9704"));
	}

	@Test
	public void backEndsTheViewAndLeaves() throws Exception {
		open();
		key(KeyEvent.KEYCODE_BACK);
		// Back finishes the activity right away; the vv end stat follows afterwards.
		assertTrue(activity.isFinishing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return asked("/stat/vv/end");
			}
		}, 100);
	}

	@Test
	public void compatiblePlayerModeServesTheSegmentsThroughTheLocalProxy() throws Exception {
		// Compatible player mode is set before open(), so the first play already goes through the
		// proxy.
		Youku.putPreferenceString(Settings.PLAYER_TYPE, Settings.SettingOption.PLAYER_TYPE_COMPATIBLE.getValue());
		open();
		// The URL string inside DataSource is read by reflection from its dataSource field.
		Field field = DataSource.class.getDeclaredField("dataSource");
		field.setAccessible(true);
		String source = (String) field.get(players.get(players.size() - 1).getDataSource());
		// ProxyConfig.localPort is the port the local proxy listens on in this process; the
		// player's URL must point there.
		String local = "http://127.0.0.1:" + ProxyConfig.localPort + "/";
		assertTrue(source, source.contains(local));
		// The device's player reads it: the proxy fetches the segment from the stand-in and hands it on.
		String url = source.substring(source.indexOf(local));
		// Reading the proxy URL as the device's player would; the body must be an HLS playlist.
		InputStream in = new URL(url).openStream();
		String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		assertTrue(body, body.startsWith("#EXTM3U"));
		String segment = PlayData.getvSeg().get(0).get_Url();
		// The segment's path, from /hls/ up to its query, must appear in the server's log, which
		// shows the proxy fetched it.
		assertTrue(asked(segment.substring(segment.indexOf("/hls/"), segment.indexOf('?'))));
	}

	// ---- the host's part ----

	private void open() throws Exception {
		start();
		createSurfaces();
		// open() is start(), then the surfaces, then a wait for the first frame; tests that need
		// to act before the frame use start() alone.
		waitFor(firstFrame(), 100);
	}

	private void start() {
		// setup() takes the activity through create, start, resume and visible.
		controller = Robolectric.buildActivity(ChannelMediaPlayerActivity.class).setup();
		activity = controller.get();
		// A gallery's scroll reposts itself until its time is up, and the host's clock stands still
		// while the looper runs: the rows scroll at once here.
		((Gallery) activity.findViewById(R.id.channelGallery)).setAnimationDuration(0);
		((Gallery) activity.findViewById(R.id.listGallery)).setAnimationDuration(0);
	}

	/** The device creates the surfaces of the two video views once they are on screen. */
	private void createSurfaces() {
		// Each of the two video views gets its surfaceCreated callbacks, with the fake holder that
		// the ScreenSurfaceView shadow provides.
		for (int id : new int[] {R.id.surface_container1, R.id.surface_container2}) {
			View view = activity.findViewById(id).findViewById(R.id.videoview);
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
				callback.surfaceCreated(holder);
			}
		}
	}

	/** A surface on the screen has a frame (the host's holder has none). */
	@Implements(SurfaceView.class)
	public static class ScreenSurfaceView extends ShadowSurfaceView {
		/**
		 * A fixed 1024x576 frame: a non-empty surface frame, which the default fake holder does
		 * not give.
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Rect getSurfaceFrame() {
				return new Rect(0, 0, 1024, 576);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}

		/**
		 * Returning the same holder here means createSurfaces calls back with the holder that the
		 * view itself handed out.
		 */
		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}

	private void key(int keyCode) {
		View decor = activity.getWindow().getDecorView();
		// A down and an up through the decor view, so the window's key handling sees a full press.
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString();
	}

	private View pauseLayer() {
		return activity.findViewById(R.id.layout_back_pause_forward);
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.youku.lib.R.id.message)).getText().toString();
	}

	private static boolean asked(String prefix) {
		// Requests are matched by prefix, so a path given without its later query parameters
		// matches any full request that starts with it.
		return count(prefix) > 0;
	}

	private static int count(String prefix) {
		int n = 0;
		for (String request : StubServer.requests()) {
			if (request.startsWith(prefix)) {
				n++;
			}
		}
		return n;
	}

	private static int plays(String vid) {
		// The trailing & keeps "v9101" from also counting a request for, say, "v91010".
		return count("/play?vid=" + vid + "&");
	}

	private static Callable<Boolean> dialogShown() {
		return new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		};
	}

	private Callable<Boolean> firstFrame() {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.firstFrameShowed;
			}
		};
	}

	/** The item's first frame is shown. */
	private Callable<Boolean> playing(final String vid) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.firstFrameShowed && vid.equals(PlayData.getVid());
			}
		};
	}

	private static void idle(long millis) {
		// idleFor moves the main looper's clock forward and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/** Runs the main looper, the clock moving step ms at a time, until the condition holds (about 10 s at most). */
	private static void waitFor(Callable<Boolean> condition, long step) throws Exception {
		// At most 2000 rounds; each one advances the looper clock by step ms and sleeps 5 ms of
		// real time, so with a step of 100 the looper clock can move up to 200 s.
		for (int i = 0; !condition.call(); i++) {
			assertTrue("timed out", i < 2000);
			idle(step);
			Thread.sleep(5);
		}
	}
}
