/*
 * Tests home pages 1 and 2 of WelcomeActivity against the home recommendation served by
 * StubServer, using openHome, key, title and waitUntil from StartJobsTest. Each test opens the
 * home, reaches page 2 by pressing right until the container holds HomeFragment2, and presses OK
 * on slots to read the activity intent it records. Logs are found by substring search over the
 * server's recorded requests. Timing checks move the looper clock by exact amounts, then wait in
 * real time for the request to arrive.
 */
package com.youku.tv.manager;

import static com.youku.tv.StartJobsTest.key;
import static com.youku.tv.StartJobsTest.openHome;
import static com.youku.tv.StartJobsTest.title;
import static com.youku.tv.StartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.youku.lib.data.PlayHistory;
import com.youku.lib.service.PlayHistoryService;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;
import com.youku.tv.WelcomeActivity;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.DetailActivity;
import com.youku.tv.ui.activity.SpecialSubjectActivity;
import com.youku.vo.Recommend182;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** Home pages 1 and 2 in the launcher, filled from the stand-in's home recommendation. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomePagesTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
	}

	@After
	public void tearDown() {
		Host.close();
	}

	private static View page(WelcomeActivity home) {
		// Throws NullPointerException if the container holds no fragment yet.
		return home.getSupportFragmentManager().findFragmentById(R.id.content_container).getView();
	}

	/** The slot's poster and its focusable view (children 0 and 1 of its child 0). */
	private static View part(View page, int slotId, int index) {
		return ((ViewGroup) ((ViewGroup) page.findViewById(slotId)).getChildAt(0)).getChildAt(index);
	}

	private static Intent pressOk(WelcomeActivity home, View page, int slotId) {
		// Focus goes to the slot's focusable view first, so OK reaches that slot and no other.
		part(page, slotId, 1).requestFocus();
		key(home, KeyEvent.KEYCODE_DPAD_CENTER);
		// Robolectric removes the intent it returns from the queue, so each press reads its own
		// intent.
		return shadowOf(home).getNextStartedActivity();
	}

	/** Right past the edge of page 1 turns to page 2. */
	private static View toPage2(WelcomeActivity home) {
		// At most six presses, stopping as soon as page 2 shows; the assertion below fails if six
		// were not enough.
		for (int i = 0; i < 6 && !(home.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof HomeFragment2); i++) {
			key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof HomeFragment2);
		return page(home);
	}

	/**
	 * Keeps every recorded request containing the text, in recorded order.
	 */
	private static List<String> requests(String part) {
		List<String> found = new ArrayList<String>();
		for (String r : StubServer.requests()) {
			if (r.contains(part)) {
				found.add(r);
			}
		}
		return found;
	}

	@Test
	public void page1FillsItsTenSlotsAndOkOpensTheShow() throws Exception {
		final WelcomeActivity home = openHome();
		Recommend182 r = Youku.mRecommend;
		// Page 1's order is one wonderful, three movies and six TV shows, ten slots; fewer movies
		// or shows would make subList throw.
		List<Recommend182.Wonderful> expected = new ArrayList<Recommend182.Wonderful>();
		expected.add(r.wonderful.get(0));
		expected.addAll(r.movie.subList(0, 3));
		expected.addAll(r.tv.subList(0, 6));
		final int[] slots = { R.id.recommend_0, R.id.recommend_1, R.id.recommend_2, R.id.recommend_3, R.id.recommend_4,
				R.id.recommend_5, R.id.recommend_6, R.id.recommend_7, R.id.recommend_8, R.id.recommend_9 };
		// Posters load in the background; a BitmapDrawable in each poster view means every one has
		// loaded.
		waitUntil(() -> {
			for (int id : slots) {
				if (!(((ImageView) part(page(home), id, 0)).getDrawable() instanceof BitmapDrawable)) {
					return false;
				}
			}
			return true;
		});
		for (int i = 0; i < slots.length; i++) {
			assertEquals(expected.get(i).title, title(page(home).findViewById(slots[i])));
			Bitmap poster = ((BitmapDrawable) ((ImageView) part(page(home), slots[i], 0)).getDrawable()).getBitmap();
			// slots 0, 2 and 3 take the vertical poster
			assertEquals(i == 0 || i == 2 || i == 3, poster.getHeight() > poster.getWidth());
		}

		// the first slot has the focus; OK opens the detail page of its show
		Intent detail = pressOk(home, page(home), R.id.recommend_0);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(r.wonderful.get(0).showid, detail.getStringExtra("showid"));
	}

	@Test
	public void page1FocusLightsTheTitleAndRunsItsMarquee() throws Exception {
		WelcomeActivity home = openHome();
		TextView first = (TextView) ((ViewGroup) home.findViewById(R.id.recommend_0)).getChildAt(1);
		TextView second = (TextView) ((ViewGroup) home.findViewById(R.id.recommend_1)).getChildAt(1);
		int focused = home.getResources().getColor(R.color.login_text_focus);
		int normal = home.getResources().getColor(R.color.login_text_normal);
		// openHome leaves the focus on slot 0, so its title starts lit and scrolling.
		assertEquals(focused, first.getCurrentTextColor());
		assertEquals(TextUtils.TruncateAt.MARQUEE, first.getEllipsize());

		key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(part(page(home), R.id.recommend_1, 1).isFocused());
		// Losing focus restores the normal color and end ellipsis.
		assertEquals(normal, first.getCurrentTextColor());
		assertEquals(TextUtils.TruncateAt.END, first.getEllipsize());
		assertEquals(focused, second.getCurrentTextColor());
		assertEquals(TextUtils.TruncateAt.MARQUEE, second.getEllipsize());
	}

	@Test
	public void page2SendsTheShowLog3sAfterEnteringUnlessLeftFirst() throws Exception {
		WelcomeActivity home = openHome();
		toPage2(home);
		// 2000 ms on page 2, short of the 3 s after which the show log is due.
		shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
		key(home, KeyEvent.KEYCODE_DPAD_LEFT); // the focus is on the left column: back to page 1
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof HomeFragment1);
		// Another 3000 ms: had leaving not cancelled the pending log, it would be sent by now, and
		// the empty check below would fail.
		shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);

		toPage2(home);
		// 2999 ms after entering again nothing is sent; the next 1 ms reaches exactly 3000.
		shadowOf(Looper.getMainLooper()).idleFor(2999, TimeUnit.MILLISECONDS);
		assertTrue(requests("/tvshow?").isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
		// The send itself is a real request, so the test waits for it in real time.
		waitUntil(() -> !requests("/tvshow?").isEmpty());
		String showLog = requests("/tvshow?").get(0);
		assertTrue(showLog, showLog.startsWith("http://r.l.tvlog.example/tvshow?&guid="));
		// The show list starts with the id of the first das item followed by an underscore.
		assertTrue(showLog, showLog.contains("&showlist=" + Youku.mRecommend.das.get(0).id + "_"));
		shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
		// Another 3 s on the page sends no second log: one per entry.
		assertEquals(1, requests("/tvshow?").size());
	}

	@Test
	public void page2OkSendsTheClickLogAndOpensTheShowTheVideoOrTheSubject() throws Exception {
		WelcomeActivity home = openHome();
		View page = toPage2(home);
		Recommend182 r = Youku.mRecommend;

		// a show: the click log, then its detail page
		Intent detail = pressOk(home, page, R.id.recommend_0);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(r.das.get(0).showid, detail.getStringExtra("showid"));
		waitUntil(() -> !requests("/tvclick?").isEmpty());
		// The click log names the pressed item by its dsid.
		assertTrue(requests("/tvclick?").get(0).contains("&dsid=" + r.das.get(0).id + "&"));

		// a video without a show: played from 0, or from the point its play history saved
		assertTrue(TextUtils.isEmpty(r.das.get(6).showid));
		PlayHistory played = (PlayHistory) pressOk(home, page, R.id.recommend_6).getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY);
		assertEquals(r.das.get(6).videoid, played.getVideoid());
		// No saved history gives a play point of 0.
		assertEquals(0, played.getPoint());
		PlayHistory saved = new PlayHistory(r.das.get(7).videoid, "", r.das.get(7).title, "", "");
		saved.setPoint(120);
		// Saving a history with point 120 for item 7 makes OK resume there.
		new PlayHistoryService(home).addToPlayHistory(saved);
		Intent player = pressOk(home, page, R.id.recommend_7);
		assertEquals(YoukuTVPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(120, ((PlayHistory) player.getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY)).getPoint());

		// a subject banner opens the subject page
		Intent subject = pressOk(home, page, R.id.recommend_9);
		assertEquals(SpecialSubjectActivity.class.getName(), subject.getComponent().getClassName());
		assertEquals(r.subject.get(0).subject_id, subject.getStringExtra("sid"));
		assertEquals(r.subject.get(0).title, subject.getStringExtra("title"));
	}
}
