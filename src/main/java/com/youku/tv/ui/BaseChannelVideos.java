/*
 * A grid view that pages through UGC channel videos loaded over HTTP. startLoading stores the
 * channel id and filter and requests page 1; later pages are requested by the adapter through
 * scheduleDataRequest, which builds the same URL with another page number. Each response updates
 * the shared ListDataStatus (current page, page size, whether more exists, item count before this
 * page) and passes its results to setData, and the adapter uses that status to map positions to
 * pages. Responses arriving while the view is detached are ignored, and detaching cancels the
 * pending request.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.http.URLContainer;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.ui.ViewBlockHelper;
import com.youku.lib.util.YoukuUtil;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.DetailActivity;
import com.youku.tv.ui.activity.UgcChannelActivity;
import com.youku.tv.ui.fragment.IFilter;
import com.youku.vo.ListDataStatus;
import com.youku.vo.MViewPagerList;

import java.util.ArrayList;
import java.util.Map;

public class BaseChannelVideos extends AbsChannelVideos<MViewPagerList.result> {
    private static final String TAG = BaseChannelVideos.class.getSimpleName();

    private static final int LINE_PERPAGE = 2;
    /**
     * Lets only the first successful response hide the host activity's loading indicator.
     */
    protected boolean mFirst = true;
    /**
     * Passed as the first argument of getAllUGCURL for every page request.
     */
    private static final int CHANNEL_UGC = 1002;
    private IFilter.FilterResult mFilter;
    private String mOrder;
    private String mChannelId;
    private DataAdapter adapter;
    private ArrayList<MViewPagerList.result> dataList;
    private ListDataStatus dataStatus = new ListDataStatus();
    private Context mContext;

    private HttpRequestManager<MViewPagerList> httpTask;

    public BaseChannelVideos(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BaseChannelVideos(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Runs from both constructors; dataList is the adapter's own list, so its size reflects the
     * items the adapter already holds.
     */
    private void init() {
        if (adapter == null) {
            adapter = new DataAdapter(getContext(), mPageSize);
        }
        dataList = adapter.getDataList();
        setVerticalSpacing((int) getResources().getDimension(R.dimen.px40));
    }

    public void startLoading(String channelId, IFilter.FilterResult filterResult) {
        mFilter = filterResult;
        mChannelId = channelId;
        Logger.d(TAG, "mChannelId: " + mChannelId);
        excuteFilterTask(getUrl(1));
    }

    /**
     * 调试用的消息展现处理
     * 
     * @param tvLists
     */
    private void preprocess4Debug(MViewPagerList tvLists) {
        int size = tvLists.results.size();
        for (int i = 0; i < size; i++) {
            MViewPagerList.result r = tvLists.results.get(i);
            // For example pg 3, pz 20, i 5 gives (3 - 1) * 20 + 5 = 45, so the name is prefixed
            // with "(3+45)".
            r.showname = "(" + tvLists.pg + "+" + ((tvLists.pg - 1) * tvLists.pz + i) + ")" + r.showname;
        }
    }

    /**
     * Fires the activity's click statistics first, then opens the detail page for a "show" item
     * with a show id, or the player for anything else.
     */
    protected void perforVideoClick(MViewPagerList.result item) {
        // /跳转到ugc详情页 统计
        Context context = getContext();
        if (context != null && context instanceof UgcChannelActivity) {
            UgcChannelActivity ugcChannelActivity = (UgcChannelActivity) context;
            ugcChannelActivity.handleVideoClickStastics();
        }

        if (item.type.equals("show") && !TextUtils.isEmpty(item.showid)) {
            // 跳转到ugc详情页
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtra("showid", item.showid);
            mContext.startActivity(intent);
        } else {
            // 跳转到player
            PlayHistory ph = new PlayHistoryService(getContext()).getHistoryByvideoid(item.tid);
            if (ph == null) {
                ph = new PlayHistory();
                ph.setVideoid(item.tid);
                ph.setShowid(item.showid);
                ph.setTitle(item.showname);
                ph.setVideoinfo("");
                ph.setImg(item.show_thumburl_hd);
                ph.setPoint(0);
                ph.setTotal_pv(item.total_vv);
            }
            Youku.goPlayer(getContext(), ph);
        }
    }

    @Override
    protected FixCountAutoLoadingDataAdatper<MViewPagerList.result> onCreateAdapter() {
        // Both this method and init create the adapter only when it is absent, so they share a
        // single instance whichever runs first.
        if (adapter == null) {
            adapter = new DataAdapter(getContext(), mPageSize);
        }
        return adapter;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, MViewPagerList.result item) {
        if (convertView == null) {
            // The listener reads the item from the view tag set in fillDataWith, so a recycled
            // view opens the item currently bound to it.
            convertView = ViewBlockHelper.createHorizVideoBlock4AllVideo(getContext(), parent);
        }
        convertView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MViewPagerList.result r = (MViewPagerList.result) v.getTag(R.id.ugc_videos);
                Logger.d(TAG, "onClick(). r: " + r);
                perforVideoClick(r);
            }
        });
        return convertView;
    }

    @Override
    protected void fillEmptyDataWith(View view, int position, MViewPagerList.result item) {
        // INVISIBLE keeps the cell's space in the grid while its page is not yet loaded.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void fillDataWith(View view, int position, MViewPagerList.result item) {
        view.setVisibility(View.VISIBLE);
        ViewBlockHelper.HorizVideoLayoutWorker<MViewPagerList.result> worker = new ViewBlockHelper.HorizVideoLayoutWorker<MViewPagerList.result>() {

            public int getInfoAlign(MViewPagerList.result data) {
                // With TEXT_ALIGNMENT_CENTER equal to 4 this returns (4 << 1) + 1 = 9.
                return (View.TEXT_ALIGNMENT_CENTER << 1) + 1;
            }

            public int getInfoLineNum(MViewPagerList.result data) {
                return 1;
            }

            @Override
            public String getPosterURL(MViewPagerList.result data) {
                return data.show_thumburl_hd;
            }

            @Override
            public CharSequence getInfoOnPoster(MViewPagerList.result data) {
                return data.duration;
            }

            @Override
            public int getInfoOnPosterLineNum(MViewPagerList.result data) {
                return 1;
            }

            @Override
            public CharSequence getTitle(MViewPagerList.result data) {
                return data.showname;
            }

            @Override
            public int getTitleLineNum(MViewPagerList.result data) {
                return 2;
            }

            @Override
            public CharSequence getInfo(MViewPagerList.result data) {
                // If formatting throws, the trimmed raw view count is shown instead.
                String playTime = data.total_vv.trim();
                try {
                    playTime = YoukuUtil.fromatNumber(playTime);
                } catch (Exception e) {
                    Logger.e(TAG, "Exception", e);
                }
                return playTime;
            }

            @Override
            public int getInfoIconID(MViewPagerList.result data) {
                return R.drawable.search_result_pv;
            }
        };
        ViewBlockHelper.initHorizVideoBlock4AllVideos(view, item, worker);
        // Stored under R.id.ugc_videos for the click listener set in getView.
        view.setTag(R.id.ugc_videos, item);
    }

    private String getUrl(int currentPage) {
        if (mChannelId != null) {
            if (!mChannelId.equals("1002")) {
            }
        }
        String order = "";
        // The sort order is the first key of the filter's "ob" map, or an empty string when there
        // is no filter or no "ob" entry.
        if ((mFilter != null) && (mFilter.getResult().get("ob") != null)) {
            order = (String) (((Map) mFilter.getResult().get("ob")).keySet().iterator().next());
        }
        String url = URLContainer.getAllUGCURL(CHANNEL_UGC, mChannelId, order, currentPage, mPageSize,
                Youku.getCurrentFormat(), getContext());
        Logger.d(TAG, "pageNumber:" + currentPage + " url: " + url);
        return url;
    }

    private void excuteFilterTask(String url) {
        httpTask = new HttpRequestManager<MViewPagerList>();
        HttpIntent httpIntent = new HttpIntent(url);
        httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<MViewPagerList>() {

            @Override
            public void onSuccess(HttpRequestManager<MViewPagerList> httpRequestManager) {
                // Drops responses that arrive after the view left the window.
                if (isAttchToWindow) {
                    try {
                        MViewPagerList tvLists = httpRequestManager.getDataObject();
                        if (mFirst) {
                            mFirst = false;
                            hideLoadingInActivity();
                        }
                        dataStatus.curPage = tvLists.pg;
                        dataStatus.pageSize = tvLists.pz;
                        // More pages are reported only when results are non-empty, next is 1, and
                        // there are at least 12 results or curPage is not 0; e.g. page 0 with 8
                        // results gives false even if next is 1, while page 1 with 8 results and
                        // next 1 gives true.
                        if (tvLists.results != null && tvLists.results.size() > 0
                                && (tvLists.results.size() >= 12 || dataStatus.curPage != 0)) {
                            if (tvLists.next == 1) {
                                dataStatus.hasNext = true;
                            } else {
                                dataStatus.hasNext = false;
                            }
                        } else {
                            dataStatus.hasNext = false;
                        }
                        // Taken before setData, so lastCount is the list size before this page's
                        // results are handed over.
                        dataStatus.lastCount = dataList.size();
                        setData(tvLists.pg, tvLists.results);
                    } catch (Exception e) {
                        Logger.d(TAG, "---SearchResult : null");
                        Logger.e(TAG, "Exception", e);
                        hideLoadingInActivity();
                    }
                }
            }

            private void hideLoadingInActivity() {
                Context context = getContext();
                if (context != null && context instanceof UgcChannelActivity) {
                    UgcChannelActivity ugcChannelActivity = (UgcChannelActivity) getContext();
                    ugcChannelActivity.hideLoading();
                }
            }

            @Override
            public void onFailed(String failReason) {
                if (isAttchToWindow) {
                    Logger.d(TAG, "---SearchResult : null");
                    hideLoadingInActivity();
                    notifyNetworkError();
                }
            }

        }, MViewPagerList.class);
    }

    /**
     * Cancels the request in flight and drops the reference so a later call starts fresh.
     */
    public void clearFetchTask() {
        if (httpTask != null) {
            httpTask.cancel();
        }
        httpTask = null;
    }

    @Override
    protected void scheduleDataRequest(int pageNumber) {
        excuteFilterTask(getUrl(pageNumber));
    }

    class DataAdapter extends FixCountAutoLoadingDataAdatper<MViewPagerList.result> {

        public DataAdapter(Context context, int countPerPage) {
            super(context, countPerPage);
        }

        @Override
        protected View onCreateView(int pos, View convertView, ViewGroup parent, MViewPagerList.result item) {
            return BaseChannelVideos.this.getView(pos, convertView, parent, item);
        }

        @Override
        protected void scheduleDataRequest(int pageNumber) {// pageNumber为空数据的页号
            BaseChannelVideos.this.scheduleDataRequest(pageNumber);
        }

        @Override
        protected void fillEmptyDataWith(View view, int pos, MViewPagerList.result item) {
            BaseChannelVideos.this.fillEmptyDataWith(view, pos, item);
        }

        @Override
        protected void fillDataWith(View view, int pos, MViewPagerList.result item) {
            BaseChannelVideos.this.fillDataWith(view, pos, item);
        }

        @Override
        public boolean hasNextData(int pos) {
            // Only the position equal to lastCount can report more data; every other position
            // answers false.
            return (pos == dataStatus.lastCount) ? dataStatus.hasNext : false;
        }

        @Override
        public int toPageNumber(int position) {
            // For example with curPage 3, lastCount 40 and 60 items, position 10 maps to page 2,
            // position 50 to page 3 and position 60 to page 4.
            if (position < dataStatus.lastCount) {
                return dataStatus.curPage - 1;
            }
            return (position < dataList.size()) ? dataStatus.curPage : dataStatus.curPage + 1;
        }
    }

    /**
     * 以下是处理遥控器按键的代码
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The helper returns false, so a down key always falls through to the grid's default
            // handling.
            if (deciedeInterruptScrollDown(keyCode)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 决断是否阻止GridView的滚动
     * 
     * @param keyCode
     * @return
     */
    private boolean deciedeInterruptScrollDown(int keyCode) {
        return false;
    }

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; both HTTP callbacks check it
     * before touching the view.
     */
    private boolean isAttchToWindow;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttchToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before cancelling, so a callback that still arrives sees the view as detached.
        isAttchToWindow = false;
        clearFetchTask();
        super.onDetachedFromWindow();
    }

}
