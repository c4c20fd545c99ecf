/*
 * Checks YoukuMSGlobalUtil from a resumed MembersActivity. For each channel entry handed to
 * goChannel, it pops the next intent that the activity started from its Robolectric shadow and
 * checks the target screen and its extras; a null intent means nothing was started. It also checks
 * the JSON from channelsToJson and genAppInfo, and checks the volume calls against the
 * application's AudioManager. Host.start and Host.close pair up around every test.
 */
package com.youku.tv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youku.lib.http.URLContainer;
import com.youku.lib.vo.TopEntity;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.SerialData;
import com.youku.tv.AppTestRunner;
import com.youku.tv.Host;
import com.youku.tv.R;
import com.youku.tv.ui.activity.ChannelActivity;
import com.youku.tv.ui.activity.HistoryActivity;
import com.youku.tv.ui.activity.MembersActivity;
import com.youku.tv.ui.activity.SearchInputActivity;
import com.youku.tv.ui.activity.TopsActivity;
import com.youku.tv.ui.activity.UgcChannelActivity;
import com.youku.tv.ui.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The channel entries a phone or the home page hands to YoukuMSGlobalUtil, and its app-info and volume calls. */
@RunWith(AppTestRunner.class)
public class ChannelNavigationJobsTest {

    /**
     * The activity every goChannel call starts from; each go() call consumes one intent from its
     * shadow's queue of started activities.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // setup() drives the activity through create, start and resume, so goChannel runs from a
        // visible screen.
        home = Robolectric.buildActivity(MembersActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.close();
    }

    /**
     * Only mtype, cid and title are set; other fields such as channel_id keep their defaults
     * unless a test sets them.
     */
    private static TopEntity.Channel channel(String mtype, String cid, String title) {
        TopEntity.Channel c = new TopEntity.Channel();
        c.mtype = mtype;
        c.cid = cid;
        c.title = title;
        return c;
    }

    /**
     * Pops exactly one started intent, or null if goChannel started none; if a call ever started
     * two, the extra one would be returned by the next go() instead.
     */
    private Intent go(String mtype, String cid, String title) {
        YoukuMSGlobalUtil.goChannel(home, channel(mtype, cid, title));
        return shadowOf(home).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Throws if the intent has no component, so every checked intent must name its screen
        // explicitly.
        return intent.getComponent().getClassName();
    }

    /** Starts the screen the intent names and reads its title. */
    private static String titleOf(Intent intent) throws Exception {
        // The cast is unchecked because Class.forName gives Class<?>; the name comes from the
        // intent's component.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(screen(intent));
        // Building with the same intent lets the screen see the extras goChannel passed.
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        // Expects every screen checked this way to have a TextView with id R.id.title in its
        // layout.
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void goChannelOpensThePageOfEachEntry() throws Exception {
        // A ugc_channel entry carries its cid and title under extraChannelID and extraChannelName.
        Intent i = go("ugc_channel", "91", "资讯");
        assertEquals(UgcChannelActivity.class.getName(), screen(i));
        assertEquals("91", i.getStringExtra("extraChannelID"));
        assertEquals("资讯", i.getStringExtra("extraChannelName"));

        // A top_channel entry uses other keys for the same two values: topID and topTitle.
        i = go("top_channel", "2001", "排行榜");
        assertEquals(TopsActivity.class.getName(), screen(i));
        assertEquals("2001", i.getStringExtra("topID"));
        assertEquals("排行榜", i.getStringExtra("topTitle"));

        TopEntity.Channel serial = channel("serial", "2002", "轮播");
        // channel_id is separate from cid; here 2002 goes out as request_channels_cid, and 97
        // travels inside the ChannelItem.
        serial.channel_id = "97";
        YoukuMSGlobalUtil.goChannel(home, serial);
        i = shadowOf(home).getNextStartedActivity();
        assertEquals(YoukuTVPlayerActivity.class.getName(), screen(i));
        assertEquals("2002", i.getStringExtra("request_channels_cid"));
        assertEquals("serial", i.getStringExtra("request_channels_mtype"));
        // The entry is expected as a serialized ChannelItem, so this cast fails if another type is
        // put there.
        assertEquals("97", ((SerialData.SerialChannels.ChannelItem) i.getSerializableExtra("specific_channel_from_entry")).channel_id);

        // For the normal type, the cid picks the screen: 804 opens history whatever the title
        // says.
        assertEquals(HistoryActivity.class.getName(), screen(go("normal", "804", "播放记录")));

        // A normal cid with no special meaning, such as 97, opens ChannelActivity with its own
        // extra keys.
        i = go("normal", "97", "电视剧");
        assertEquals(ChannelActivity.class.getName(), screen(i));
        assertEquals("97", i.getStringExtra("extra_cid"));
        assertEquals("电视剧", i.getStringExtra("extraStrChannelName"));

        // the three plain screens show their own titles
        i = go("vip_videos", "2003", "会员");
        // The vip_videos type is chosen by mtype, not by cid 2003.
        assertEquals(MembersActivity.class.getName(), screen(i));
        // The screen shows "会员专区", not the entry title "会员", so its title does not come from the
        // channel title.
        assertEquals("会员专区", titleOf(i));
        i = go("normal", "805", "搜索");
        assertEquals(SearchInputActivity.class.getName(), screen(i));
        assertEquals("搜索", titleOf(i));
        i = go("normal", "808", "我的");
        assertEquals(UserCenterActivity.class.getName(), screen(i));
        // The same holds here: the entry is titled "我的" and the screen shows "个人中心".
        assertEquals("个人中心", titleOf(i));

        // all videos, 801 and 1002 open nothing; 806 shows dialog 200
        assertNull(go("all_videos", "1002", "全部视频"));
        assertNull(go("normal", "801", ""));
        assertNull(go("normal", "1002", ""));
        // Cid 806 starts no activity but shows a dialog, and getLatestDialog returns the most
        // recently shown one.
        assertNull(go("normal", "806", "应用"));
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is a string from the library's resources (com.youku.lib.R), not the app's
        // own.
        assertEquals(home.getString(com.youku.lib.R.string.dialog_msg_not_adapte),
                ((TextView) d.findViewById(com.youku.lib.R.id.message)).getText().toString());
    }

    @Test
    public void channelsAndAppInfoAsJson() throws Exception {
        // The null list element is skipped, so one entry comes out. The title is written as cname,
        // and the exact string fixes the key order to cid, mtype, cname.
        String json = YoukuMSGlobalUtil.channelsToJson(Arrays.asList(channel("normal", "97", "电视剧"), null));
        assertEquals("{\"channles\":[{\"cid\":\"97\",\"mtype\":\"normal\",\"cname\":\"电视剧\"}]}", json);
        // A null list gives null, not an empty object.
        assertNull(YoukuMSGlobalUtil.channelsToJson(null));

        // The output is parsed rather than compared as a string, so key order is not checked here.
        JSONObject info = JSON.parseObject(YoukuMSGlobalUtil.genAppInfo(home));
        assertEquals(URLContainer.GUID, info.getString("thirdAppGuid"));
        assertEquals(Build.MODEL, info.getString("thirdAppModel"));
        assertEquals(home.getString(R.string.app_name), info.getString("thirdAppProduct"));
        // The version is read from the package manager for the running package.
        assertEquals(home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName,
                info.getString("thirdAppVersion"));
    }

    @Test
    public void volumeStepsMutesAndRestores() {
        // The util calls take no Context, so these assertions rely on them acting on this same
        // service's STREAM_MUSIC.
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Read before any change, for the ceiling check at the end.
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Trace: start at 5, one step up gives 6, two steps down give 4.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        YoukuMSGlobalUtil.volumeUp();
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        YoukuMSGlobalUtil.volumeDown();
        YoukuMSGlobalUtil.volumeDown();
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        // mute keeps the level; the next step up from silence goes back to it
        YoukuMSGlobalUtil.volumeMute(true);
        // Muting drops the level to 0.
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        YoukuMSGlobalUtil.volumeUp();
        // The next step up returns to the remembered 4, not to 0 + 1.
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        YoukuMSGlobalUtil.volumeMute(true);
        YoukuMSGlobalUtil.volumeMute(false);
        // Unmuting right after muting restores the same 4.
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        am.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        YoukuMSGlobalUtil.volumeUp();
        // A step up at the maximum stays at max instead of going past it.
        assertEquals(max, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
