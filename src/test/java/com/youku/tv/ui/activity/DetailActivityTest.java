/*
 * Opens DetailActivity through Robolectric with a "showid" extra, between Host.start before each
 * test and Host.close after it. open waits with StartJobsTest.waitUntil until the title is filled
 * in. The tests then check the title, the episode list, and the player intent that choosing an
 * episode starts.
 */
package com.youku.tv.ui.activity;

import static com.youku.tv.StartJobsTest.key;
import static com.youku.tv.StartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.youku.lib.data.PlayHistory;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The show's detail page, opened with the extra "showid" as the home pages and lists open it. */
@RunWith(AppTestRunner.class)
public class DetailActivityTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
	}

	@After
	public void tearDown() {
		Host.close();
	}

	/**
	 * Waits for a non-empty title as the sign that loading ended. Both a known show and an unknown
	 * show set the title, so open returns for each.
	 */
	private static DetailActivity open(String showId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("showid", showId);
		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		waitUntil(() -> ((TextView) detail.findViewById(R.id.title)).getText().length() > 0);
		return detail;
	}

	@Test
	public void showsTheTitleAndEpisodesAndPlaysTheChosenOne() throws Exception {
		DetailActivity detail = open("s9701");
		assertEquals("长河往事", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		ListView episodes = (ListView) detail.findViewById(R.id.episodes);
		// Show s9701 has 3 episodes, and the list items are their labels.
		assertEquals(3, episodes.getCount());
		assertEquals("长河往事 第2集", episodes.getItemAtPosition(1));

		// DOWN moves focus to the second episode (position 1), so CENTER plays v970102 and not the
		// first episode.
		key(detail, KeyEvent.KEYCODE_DPAD_DOWN);
		key(detail, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent player = shadowOf(detail).getNextStartedActivity();
		assertEquals(YoukuTVPlayerActivity.class.getName(), player.getComponent().getClassName());
		PlayHistory played = (PlayHistory) player.getSerializableExtra(YoukuTVPlayerActivity.KEY_PLAYHISTORY);
		assertEquals("v970102", played.getVideoid());
		assertEquals("s9701", played.getShowid());
		// Point 0 starts from the beginning.
		assertEquals(0, played.getPoint());
	}

	@Test
	public void anUnknownShowSaysThereIsNoDetail() throws Exception {
		// An unknown id sets the title to the nodetail string and leaves the list empty.
		DetailActivity detail = open("s0000");
		assertEquals(detail.getString(R.string.nodetail), ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals(0, ((ListView) detail.findViewById(R.id.episodes)).getCount());
	}
}
