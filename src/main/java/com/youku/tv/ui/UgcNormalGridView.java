/*
 * Shows a grid of UGC videos for one channel, loaded by a single request. startLoading stores the
 * channel ID and fetches that channel's content URL. On success the videos go to setData as page 1
 * and the host's loading indicator is hidden. On failure the indicator is hidden and a network
 * error is reported. Replies are ignored once the view has left the window, and detaching cancels
 * the pending request. A click on a cell records statistics in the host when it is a
 * UgcChannelActivity, then starts playback from the saved history entry or from a new one built
 * from the video.
 */
package com.youku.tv.ui;

import android.content.Context;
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
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.UgcChannelActivity;
import com.youku.vo.UgcVideo;

import java.util.ArrayList;
import java.util.List;

public class UgcNormalGridView extends AbsChannelVideos<UgcVideo> {
    private final static String TAG = BaseChannelVideos.class.getSimpleName();
    
    /**
     * Holds only the most recent request. clearFetchNormalVideoTask cancels that one.
     */
    private HttpRequestManager<UgcVideo.UgcNormalVideoWrapper> httpTask;
    /**
     * Whichever of init and onCreateAdapter runs first creates the adapter, and the other reuses
     * it, so the base class and this view share one instance.
     */
    private DataAdapter adapter;
    private Context mContext;
    
    private ArrayList<UgcVideo> dataList;
    private String mChannelId;
    
    //首次加载成功时隐藏加载提示
    protected boolean mFirst = true;
    //已脱离窗口时忽略请求结果
    private boolean isAttachehToWindow;


    public UgcNormalGridView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UgcNormalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }
    
    /**
     * Called from both constructors. Besides the adapter, it sets a px40 vertical gap between
     * rows.
     */
    private void init() {
        if (adapter == null) {
            adapter = new DataAdapter(getContext(), mPageSize);
        }
        dataList = adapter.getDataList();
        this.setVerticalSpacing((int)getResources().getDimension(R.dimen.px40));
    }

    /**
     * Nothing loads until this is called. An empty ID makes getUrl return an empty string, and
     * that string is still passed to the request.
     */
    public void startLoading(String channelId) {
        mChannelId = channelId;
        Logger.d(TAG, "mChannelId: " + mChannelId);
        fetchNormalVideoTask(getUrl());
    }

    /**
     * An existing history entry for the video is handed to the player as it is. Otherwise a new
     * entry is built at point 0 with the video's IDs, title, horizontal image and view count, and
     * an empty video info.
     */
    @Override
    protected void perforVideoClick(UgcVideo item) {
        Context context = getContext();
        if(context != null && context instanceof UgcChannelActivity) {
            UgcChannelActivity ugcChannelActivity = (UgcChannelActivity)context;
            ugcChannelActivity.handleVideoClickStastics();
        }
        PlayHistory playHistory = new PlayHistoryService(getContext()).getHistoryByvideoid(item.videoid);
        if (null == playHistory) {
            playHistory = new PlayHistory();
            playHistory.setVideoid(item.videoid);
            playHistory.setShowid(item.showid);
            playHistory.setTitle(item.title);
            playHistory.setVideoinfo("");
            playHistory.setImg(item.big_horizontal_image);
            playHistory.setPoint(0);
            playHistory.setTotal_pv(item.total_vv);
        }
        Youku.goPlayer(getContext(), playHistory);
    }
    
    @Override
    protected FixCountAutoLoadingDataAdatper<UgcVideo> onCreateAdapter() {
        if (adapter == null) {
            adapter = new DataAdapter(getContext(), mPageSize);
        }
        return adapter;
    }

    /**
     * Reuses a recycled cell or creates a horizontal video block. The click listener is set on
     * every bind and reads the video from the R.id.ugc_videos tag that fillDataWith writes, so a
     * recycled cell plays the video it now shows.
     */
    @Override
    protected View getView(int position, View convertView, ViewGroup parent, UgcVideo item) {
        if (convertView == null) {
            convertView = ViewBlockHelper.createHorizVideoBlock4AllVideo(getContext(), parent);
        }
        // 为视频设置点击事件
        convertView.setOnClickListener(new OnClickListener() {
            
            @Override
               public void onClick(View v) {
                   UgcVideo ugcVideo = (UgcVideo)v.getTag(R.id.ugc_videos);
                   perforVideoClick(ugcVideo);
            }
        });
        return convertView;
    }

    @Override
    protected void fillEmptyDataWith(View view, int position, UgcVideo item) {
        // Slots without data stay in the layout but are hidden, so the grid does not shift.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void fillDataWith(View view, int position, UgcVideo item) {
        // The cell is made visible again because a recycled cell may have been hidden by
        // fillEmptyDataWith. The worker then supplies the poster, duration, a two-line title and
        // the view count with its icon.
        view.setVisibility(View.VISIBLE);
        
        ViewBlockHelper.HorizVideoLayoutWorker<UgcVideo> worker = new ViewBlockHelper.HorizVideoLayoutWorker<UgcVideo>() {

            @Override
            public String getPosterURL(UgcVideo data) {
                return data.big_horizontal_image;
            }

            /**
             * 视频时长
             */
            @Override
            public CharSequence getInfoOnPoster(UgcVideo data) {
                
                return data.fmt_duration;
            }
            
            @Override
            public int getInfoOnPosterLineNum(UgcVideo data) {
                return 1;
            }

            @Override
            public CharSequence getTitle(UgcVideo data) {
                return data.title;
            }
            
            @Override
            public int getTitleLineNum(UgcVideo data) {
                return 2;
            }

            @Override
            public CharSequence getInfo(UgcVideo data) {
                return data.fmt_vv;
            }
            
            @Override
            public int getInfoIconID(UgcVideo data) {
                return R.drawable.search_result_pv;
            }

            @Override
            public int getInfoAlign(UgcVideo data) {
                return 9;
            }

            @Override
            public int getInfoLineNum(UgcVideo data) {
                return 1;
            }
        };

        ViewBlockHelper.initHorizVideoBlock4AllVideos(view, item, worker);
        // 保存视频数据供点击使用
        view.setTag(R.id.ugc_videos, item);
    }
    
    private String getUrl() {
        return TextUtils.isEmpty(mChannelId) ? "" : URLContainer.getYokuSubChannelContent25(mChannelId);
    }

   /**
    * 发送网络请求
    * @param httpUrl 
    */
    private void fetchNormalVideoTask(String httpUrl) {
        // Each call creates a new manager that replaces httpTask. Both callbacks check
        // isAttachehToWindow first, so a reply delivered after detach changes nothing.
        httpTask = new HttpRequestManager<UgcVideo.UgcNormalVideoWrapper>();
        HttpIntent httpIntent = new HttpIntent(httpUrl);
        httpTask.request(httpIntent,
                new IHttpRequest.IHttpRequestCallBack<UgcVideo.UgcNormalVideoWrapper>() {
                    
                    @Override
                    public void onSuccess(
                            HttpRequestManager<UgcVideo.UgcNormalVideoWrapper> requestManager) {
                        if (isAttachehToWindow) {
                            try {
                                if (mFirst) {
                                    mFirst = false;
                                    hideLoadingInActivity();;
                                }
                                // Videos always go in as page 1. A null wrapper or null results
                                // throws here, and the catch then hides the loading indicator
                                // instead of showing data.
                                UgcVideo.UgcNormalVideoWrapper videoWrapper = requestManager.getDataObject();
                                List<UgcVideo> videos = videoWrapper.results.videos;
                                setData(1, videos);
                            } catch (Exception e) {
                                Logger.d(TAG, "---SearchResult : null");
                                Logger.e(TAG, "Exception", e);
                                hideLoadingInActivity();;
                            }
                        }
                    }

                    // Requires the context to be a UgcChannelActivity. Any other context makes
                    // this cast throw ClassCastException.
                    private void hideLoadingInActivity() {
                        ((UgcChannelActivity)getContext()).hideLoading();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        if (isAttachehToWindow) {
                            Logger.d(TAG, "---SearchResult : null");
                            hideLoadingInActivity();;
                            notifyNetworkError();
                        }

                    }
                }, UgcVideo.UgcNormalVideoWrapper.class);
    }

    /**
     * Cancels the pending request, if any, and drops the reference. When none is pending it only
     * clears the field.
     */
    public void clearFetchNormalVideoTask() {
        if (httpTask != null) {
            httpTask.cancel();
        }
        httpTask = null;
    }

    @Override
    protected void scheduleDataRequest(int pageNumber) {
        // Every page request from the adapter refetches the same channel URL, and the page number
        // is not used.
        fetchNormalVideoTask(getUrl());
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                deciedeInterruptScrollDown(keyCode))
            return true;
        return super.onKeyDown(keyCode, event);
    }
    
    private boolean deciedeInterruptScrollDown(int keyCode) {
        return false;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachehToWindow = true;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before cancelling, so any callback still delivered is ignored.
        isAttachehToWindow = false;
        clearFetchNormalVideoTask();
        super.onDetachedFromWindow();
    }

    /**
     * Forwards view creation, binding and page requests to the enclosing view. toPageNumber
     * reports page 1 for every position and hasNextData always reports false.
     */
    class DataAdapter extends FixCountAutoLoadingDataAdatper<UgcVideo> {

        public DataAdapter(Context context, int pageSizeInSlidingWay) {
            super(context, pageSizeInSlidingWay);
        }

        @Override
        protected View onCreateView(int position, View convertView, ViewGroup parent,
                UgcVideo item) {
            return UgcNormalGridView.this.getView(position, convertView, parent, item);
        }

        @Override
        protected void scheduleDataRequest(int pageNumber) {
            UgcNormalGridView.this.scheduleDataRequest(pageNumber);
        }

        @Override
        protected void fillEmptyDataWith(View view, int position, UgcVideo item) {
            UgcNormalGridView.this.fillEmptyDataWith(view, position, item);
        }

        @Override
        protected void fillDataWith(View view, int position, UgcVideo item) {
            UgcNormalGridView.this.fillDataWith(view, position, item);
        }

        @Override
        public int toPageNumber(int position) {
            return 1;
        }

        @Override
        public boolean hasNextData(int position) {
            return false;
        }
    }
}
