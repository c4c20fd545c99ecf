/*
 * Builds a ranking page by requesting the categories of the intent's ranking id and handing them
 * to the side list. Clicking a category makes the grid load its videos through a TopVideoLoader
 * bound to the same id. mCurCategory remembers the last clicked category, and that decides what
 * the error dialog's retry repeats. Keys the activity itself leaves unconsumed go to the focus
 * helper, which moves focus between the views.
 */
package com.youku.tv.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.focuslayer.FocusUtil;
import com.youku.lib.http.URLContainer;
import com.youku.tv.R;
import com.youku.tv.ui.AbsAutoLoadGridVideosView;
import com.youku.tv.ui.IDataCollection;
import com.youku.tv.ui.SimpleSubChannel;
import com.youku.tv.ui.TopVideoLoader;
import com.youku.vo.MViewPagerList;
import com.youku.vo.SubChannel;

/**
 * Ranking page of the extra "topID", titled by "topTitle": its categories on the left and the
 * ranked videos of the current one in the grid, the first three with rank badges. A video opens
 * its detail page or plays.
 */
public class TopsActivity extends BaseActivity {

    private SimpleSubChannel mCategories;
    private AbsAutoLoadGridVideosView mVideos;
    /**
     * Null until the first category click, and onClickDialogRetry reads it to choose what to
     * reload.
     */
    private SubChannel.Result mCurCategory;
    private String mTopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tops);
        mTopId = getIntent().getStringExtra("topID");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("topTitle"));
        mVideos = (AbsAutoLoadGridVideosView) findViewById(R.id.all_video);
        // The loader gets the same ranking id as the category request, so the grid and the side
        // list refer to one ranking.
        mVideos.setAutoLoadWorker(new TopVideoLoader(mTopId));
        mVideos.setNetWorkCallback(new AbsAutoLoadGridVideosView.NetWorkCallback<MViewPagerList>() {
            @Override
            public void onRequestSuccess(int pageNumber, MViewPagerList result) {
            }

            @Override
            public void onRequestFailed(int pageNumber) {
                // A failed grid page opens the same error dialog as a failed category request.
                showNetworkErrorDialog();
            }
        });
        mCategories = (SimpleSubChannel) findViewById(R.id.sub_channel);
        // Tags the category list with FocusUtil's colleague key, which the focus helper in
        // onKeyDown can read.
        mCategories.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
        mCategories.setOnDataClickListener(new IDataCollection.OnDataClickListener<SubChannel.Result>() {
            @Override
            public void onDataClick(SubChannel.Result item) {
                // Stored before loading so that a failed load can be retried for this same
                // category.
                mCurCategory = item;
                mVideos.startLoading(item, "");
            }
        });
        fetchCategories();
    }

    private void fetchCategories() {
        String url = URLContainer.getYokuSubChannel25(mTopId);
        new HttpRequestManager<SubChannel>().request(new HttpIntent(url), new IHttpRequest.IHttpRequestCallBack<SubChannel>() {
            @Override
            public void onSuccess(HttpRequestManager<SubChannel> httpRequestManager) {
                SubChannel subChannel = httpRequestManager.getDataObject();
                // A missing body, results or list is treated like a network failure, so the dialog
                // offers to retry this request.
                if (subChannel == null || subChannel.results == null || subChannel.results.result == null) {
                    showNetworkErrorDialog();
                } else {
                    mCategories.setData(subChannel.results.result);
                }
            }

            @Override
            public void onFailed(String failReason) {
                showNetworkErrorDialog();
            }
        }, SubChannel.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base class gets the key first, and only keys it leaves unconsumed reach the focus
        // helper.
        boolean consumed = super.onKeyDown(keyCode, event);
        if (!consumed) {
            consumed = FocusUtil.handleFocusKeyEvent(event, getWindow(), false);
        }
        return consumed;
    }

    @Override
    public void onClickDialogRetry() {
        // While no category has been clicked, no grid load has started, so the failure came from
        // the category request; otherwise the current category's videos are loaded again.
        if (mCurCategory == null) {
            fetchCategories();
        } else {
            mVideos.startLoading(mCurCategory, "");
        }
    }

    @Override
    public void onClickDialogCancel() {
        finish();
    }
}
