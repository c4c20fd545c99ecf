package com.youku.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;
import com.youku.tv.ui.activity.ChannelActivity;
import com.youku.tv.ui.activity.ChannelPageJobsTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Paging of the channel page's grid: the next page is asked for once the newest page is shown. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ChannelVideosJobsTest {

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

    @Test
    public void gridFetchesTheNextPageWhileThereIsOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("extra_cid", "1002");
        final ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        final ChannelVideos grid = (ChannelVideos) a.findViewById(R.id.all_video);
        ChannelPageJobsTest.waitFor(() -> ChannelPageJobsTest.titles(grid).contains("早间新闻速览"));
        // the server's 17 videos make 4 rows of 5
        assertEquals(grid.getHeaderViewsCount() + 4 + grid.getFooterViewsCount(), grid.getAdapter().getCount());
        // a page of 100 holds all 17 videos: no second page
        assertFalse(ChannelPageJobsTest.requests().contains("/videos?cid=1002&pz=100&pg=2&ob=&filter="));

        // pages of 15: the first page is full and the server has more, so page 2 follows; it ends the list
        grid.mPageSize = 15;
        a.findViewById(R.id.btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_filter_ok).performClick();
        ChannelPageJobsTest.waitFor(() -> ChannelPageJobsTest.requests().contains("/videos?cid=1002&pz=15&pg=2&ob=&filter=ob:1"));
        assertTrue(ChannelPageJobsTest.requests().contains("/videos?cid=1002&pz=15&pg=1&ob=&filter=ob:1"));
        final View lastRow = grid.getAdapter().getView(grid.getHeaderViewsCount() + 3, null, grid);
        ChannelPageJobsTest.waitFor(() -> ChannelPageJobsTest.titles(
                grid.getAdapter().getView(grid.getHeaderViewsCount() + 3, lastRow, grid)).size() == 2);
        assertEquals(Arrays.asList("长河往事", "长河往事"), ChannelPageJobsTest.titles(lastRow));
        assertEquals(1, ChannelPageJobsTest.count("/videos?cid=1002&pz=15&pg=2&ob=&filter=ob:1"));
        assertFalse(ChannelPageJobsTest.requests().contains("/videos?cid=1002&pz=15&pg=3&ob=&filter=ob:1"));
    }
}
