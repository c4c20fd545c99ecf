/*
 * Reads the show id from the launching intent, requests that show's videos and lists their titles,
 * and picking a row plays the video at that position. fetchShow runs from onCreate and again from
 * the error dialog's retry button. Its success callback replaces mVideos, which the click listener
 * indexes by row position, so rows and entries stay aligned. Playing reuses the stored play
 * history of the video when there is one, and otherwise builds a new record at point 0.
 */
package com.youku.tv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.http.URLContainer;
import com.youku.lib.service.PlayHistoryService;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.vo.MViewPagerList;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page of the show in the extra "showid": its title and its episodes; choosing an
 * episode plays it.
 */
public class DetailActivity extends BaseActivity {
    private static final String TAG = DetailActivity.class.getSimpleName();

    private TextView mTitle;
    private ListView mEpisodes;
    /**
     * Starts empty so the list is never null, and is replaced as a whole on success.
     */
    private List<MViewPagerList.result> mVideos = new ArrayList<MViewPagerList.result>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mTitle = (TextView) findViewById(R.id.title);
        mEpisodes = (ListView) findViewById(R.id.episodes);
        mEpisodes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches mVideos because the adapter's titles are added in mVideos
                // order.
                play(mVideos.get(position));
            }
        });
        fetchShow();
    }

    private void fetchShow() {
        String url = URLContainer.getShowVideosUrl(getIntent().getStringExtra("showid"));
        new HttpRequestManager<MViewPagerList>().request(new HttpIntent(url), new IHttpRequest.IHttpRequestCallBack<MViewPagerList>() {
            @Override
            public void onSuccess(HttpRequestManager<MViewPagerList> httpRequestManager) {
                MViewPagerList show = httpRequestManager.getDataObject();
                // An empty result only shows the "no detail" text, leaving the list and mVideos as
                // they were.
                if (show == null || show.results == null || show.results.isEmpty()) {
                    mTitle.setText(R.string.nodetail);
                    return;
                }
                mVideos = show.results;
                // The page title is taken from the first video's show name.
                mTitle.setText(mVideos.get(0).showname);
                List<String> titles = new ArrayList<String>();
                for (MViewPagerList.result video : mVideos) {
                    titles.add(video.title);
                }
                mEpisodes.setAdapter(new ArrayAdapter<String>(DetailActivity.this, R.layout.detail_episode_item, titles));
                // Moves D-pad focus onto the episodes so one can be chosen at once.
                mEpisodes.requestFocus();
            }

            @Override
            public void onFailed(String failReason) {
                Logger.e(TAG, "get show failed: " + failReason);
                // The dialog's buttons lead to onClickDialogRetry or onClickDialogCancel below.
                showNetworkErrorDialog();
            }
        }, MViewPagerList.class);
    }

    private void play(MViewPagerList.result video) {
        // A history hit is passed on unchanged; a miss gets a new record built from the list
        // entry, with point 0 and an empty video info.
        PlayHistory ph = new PlayHistoryService(this).getHistoryByvideoid(video.videoid);
        if (ph == null) {
            ph = new PlayHistory();
            ph.setVideoid(video.videoid);
            ph.setShowid(video.showid);
            ph.setTitle(video.title);
            ph.setVideoinfo("");
            ph.setImg(video.show_thumburl);
            ph.setPoint(0);
        }
        Youku.goPlayer(this, ph);
    }

    @Override
    public void onClickDialogRetry() {
        // Repeats the whole request, and earlier results stay shown until a new success replaces
        // them.
        fetchShow();
    }

    @Override
    public void onClickDialogCancel() {
        finish();
    }
}
