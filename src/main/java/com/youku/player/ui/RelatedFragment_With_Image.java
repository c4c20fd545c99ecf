/*
 * Fills a paged grid of related-video posters from the shared ChannelVideos state, loading the
 * list the first time it is needed. getRelated reuses an existing ChannelVideos.videoList, or else
 * copies the list held by CommUtil.implVideoList, or else requests ShowRelated over HTTP. Each
 * path selects the page holding the playing video through setSelectedChannelVideosPos and builds
 * the pages with initView. setItem binds one poster per slot at flat index page times mPageSize
 * plus slot, and page changes show or hide the left and right arrows. OnKeyEvent maps directional
 * keys to integer results, depending on whether the related layout is visible.
 */
package com.youku.player.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.http.URLContainer;
import com.youku.lib.ui.ViewBlockHelper;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.ChannelVideos;
import com.youku.player.data.ItemVideo;
import com.youku.player.data.PlayData;
import com.youku.player.data.ShowRelated;
import com.youku.player.utils.CommUtil;

import java.util.ArrayList;

/**
 * 视频相关页面
 * Description: RelatedFragment_With_Image
 */
public class RelatedFragment_With_Image extends RelatedFragment {

    private static final String TAG = "RelatedFragment_With_Image";

    /**
     * Manager for the latest related-video request; getRelated creates a new one for each network
     * request.
     */
    private HttpRequestManager<ShowRelated> httpRequest_relatedWithImage;
    /**
     * Set through setRequestUrl; when non-null it replaces the URL built from the playing video id
     * and page size.
     */
    private String requestUrl;
    /**
     * Looked up lazily in findArrows and shown or hidden by setVisibilityOfArrows.
     */
    private ImageView imgArrowLeft;
    private ImageView imgArrowRight;

    @Override
    public void setViewPagerChangeListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int pageNum) {
                Logger.d(TAG, "onPageSelected " + pageNum);
                Logger.d(TAG, "onPageSelected CurrentFocus=" + getActivity().getCurrentFocus());
                // Only the arrows change here; page contents are bound when the adapter
                // instantiates a page (see initView).
                setVisibilityOfArrows(pageNum);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getRelated() {
        Logger.d(TAG, "getRelated");
        // Records the playing video id so that setSelectedChannelVideosPos can find it in the
        // list, either here or after the request returns.
        ChannelVideos.firstPlayVideoId = PlayData.getVid();
        Logger.d(TAG, "getRelated videoList: " + ChannelVideos.videoList);
        // A list left from an earlier load is reused: only the selection, the pager position and
        // the page are refreshed, and no request is made.
        if ((ChannelVideos.videoList != null) && (ChannelVideos.videoList.size() != 0)) {
            ChannelVideos.setSelectedChannelVideosPos(ChannelVideos.firstPlayVideoId, mPageSize);
            if (viewPager != null) {
                viewPager.setCurrentItem(ChannelVideos.currentPageIndex);
            }
            setPage(ChannelVideos.currentPageIndex);
        } else {
            // Resets the shared channel state before a fresh load.
            ChannelVideos.init();
            if (hasVideoListFromEntry()) {
                getVideoListFromEntry();
                ChannelVideos.setSelectedChannelVideosPos(ChannelVideos.firstPlayVideoId, mPageSize);
                initView();
            } else {
                // Page size asked of the server is 50 when the player activity reports isFromUGC,
                // otherwise 20; an exception during that check leaves it at 20.
                int pz = 20;
                try {
                    if (getActivity() != null && getActivity() instanceof YoukuTVPlayerActivity
                            && ((YoukuTVPlayerActivity) getActivity()).isFromUGC()) {
                        pz = 50;
                    } else {
                        pz = 20;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                String id = PlayData.getVid();
                
                // Without a video id neither the request URL nor the selection can be computed, so
                // nothing is loaded.
                if (TextUtils.isEmpty(id)) {
                    Logger.d(TAG, "getRelated first request id is empty!");
                    return;
                }
                
                // The local name shadows the field: a URL set through setRequestUrl wins,
                // otherwise the related URL for id and pz is used.
                String requestUrl = this.requestUrl != null ? this.requestUrl : URLContainer.getRelatedUrl(id, pz);
                Logger.d(TAG, "getRelatedUGC url=" + requestUrl);
                httpIntent_related = new HttpIntent(requestUrl);
                httpRequest_relatedWithImage = new HttpRequestManager<ShowRelated>();
                // Both callbacks continue the flow: success stores the results and builds the
                // view, failure goes to responseFailed.
                httpRequest_relatedWithImage.request(httpIntent_related, new IHttpRequest.IHttpRequestCallBack<ShowRelated>() {
                    public void onSuccess(HttpRequestManager<ShowRelated> request) {
                        ShowRelated data = request.getDataObject();
                        Logger.d(TAG, "onSuccess data=" + data);
                        responseSuccess(data);
                    }

                    public void onFailed(String error) {
                        Logger.d(TAG, "onFailed failReason=" + error);
                        responseFailed();
                    }
                }, ShowRelated.class);
            }
        }
    }

    /**
     * The url getRelated asks instead of the related videos of the playing video.
     */
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Copies the entry's items into a new ArrayList, so later adds or removes on
     * ChannelVideos.videoList leave the entry's list alone; does nothing if that list is absent.
     */
    private void getVideoListFromEntry() {
        if (CommUtil.implVideoList != null && CommUtil.implVideoList.getVideoList() != null) {
            ChannelVideos.videoList = new ArrayList<ItemVideo>();
            ChannelVideos.videoList.addAll(CommUtil.implVideoList.getVideoList());
            ChannelVideos.total = CommUtil.implVideoList.getVideoList().size();
        }
    }

    /**
     * Uses the same test as the guard in getVideoListFromEntry, so the copy there runs whenever
     * this returns true.
     */
    protected boolean hasVideoListFromEntry() {
        return (CommUtil.implVideoList != null && CommUtil.implVideoList.getVideoList() != null);
    }

    /**
     * Writes each result's position into its index field, e.g. three results get 0, 1 and 2, then
     * stores list, total and the raw response in ChannelVideos before selecting and building. A
     * null response or null results is only logged, and any exception is caught and logged, so in
     * those cases no view is built.
     */
    private void responseSuccess(ShowRelated temp) {
        try {
            if (temp != null && temp.results != null) {
                int size = temp.results.size();
                ArrayList<ItemVideo> list = new ArrayList<ItemVideo>(size);
                for (int i = 0; i < size; i++) {
                    temp.results.get(i).index = i;
                    ItemVideo item = temp.results.get(i);
                    list.add(item);
                }
                ChannelVideos.videoList = list;
                ChannelVideos.total = size;
                ChannelVideos.showRelated = temp;
                ChannelVideos.setSelectedChannelVideosPos(ChannelVideos.firstPlayVideoId, mPageSize);
                initView();
            } else {
                Logger.e(TAG, "showRelated is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "responseSuccess e=" + e);
        }
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        super.onFocusChange(view, focused);
    }

    /**
     * The arrows are looked up after super.initView and then shown for the current page; the
     * adapter listener calls setPage for every page the adapter instantiates.
     */
    @Override
    protected void initView() {
        super.initView();
        findArrows();
        setVisibilityOfArrows(getCurPageIndex());
        setPage(ChannelVideos.currentPageIndex);
        mAdapter.setmRelatedAdapterListener(new RelatedAdapter.RelatedAdapterListener() {
            
            @Override
            public void onInstantiateItem(View view, int page) {
                Logger.d(TAG, "onInstantiateItem position=" + page);
                setPage(page);
            }
        });
    }

    /**
     * Each arrow is looked up only once; the null checks stop repeated initView calls from
     * searching the layout again.
     */
    protected void findArrows() {
        if (imgArrowLeft == null) {
            imgArrowLeft = (ImageView) mContentView.findViewById(R.id.img_arrow_left);
        }
        if (imgArrowRight == null) {
            imgArrowRight = (ImageView) mContentView.findViewById(R.id.img_arrow_right);
        }
    }

    /**
     * With 3 pages, page 0 shows only the right arrow, page 2 only the left, and page 1 both. With
     * one page, page 0 hides both arrows, because the first branch is taken before the last-page
     * check.
     */
    protected void setVisibilityOfArrows(int pageNum) {
        if (pageNum == 0) {
            CommUtil.setVisibilityOfView(imgArrowLeft, View.INVISIBLE);
            CommUtil.setVisibilityOfView(imgArrowRight, mTotalPage > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (pageNum == mTotalPage - 1) {
            CommUtil.setVisibilityOfView(imgArrowLeft, View.VISIBLE);
            CommUtil.setVisibilityOfView(imgArrowRight, View.INVISIBLE);
        } else {
            CommUtil.setVisibilityOfView(imgArrowLeft, View.VISIBLE);
            CommUtil.setVisibilityOfView(imgArrowRight, View.VISIBLE);
        }
    }
    
    @Override
    protected void setItem(ViewGroup parentView, int position, int itemIdx) {
        // Flat index into the shared list: with mPageSize 6, page 2 slot 1 reads item 13, and its
        // index field is rewritten to match.
        ItemVideo video = ChannelVideos.videoList.get(mPageSize * position + itemIdx);
        video.index = (mPageSize * position + itemIdx);
        Logger.d(TAG, "setItem index=" + itemIdx);
        
        View view = parentView.getChildAt(itemIdx);
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(this);
        // The video is stored under a keyed tag so the item can be read back from the view later.
        view.setTag(R.id.player_related_item_tag, video);
        
        // The slot holding the selected video becomes the view that mFocusView points to.
        if (position == ChannelVideos.currentPageIndex && itemIdx == ChannelVideos.currentVideoIndexOffset) {
            mFocusView.focusView = view;
        }
        
        // Layout callbacks for the shared poster block: one title line from title, the poster from
        // img_hd, the duration drawn over the poster, and no info line or icon (zero and empty
        // values). A null item yields empty strings.
        ViewBlockHelper.HorizVideoLayoutWorker<ItemVideo> horizVideoLayoutWorker = new ViewBlockHelper.HorizVideoLayoutWorker<ItemVideo>() {
            @Override
            public int getTitleLineNum(ItemVideo data) {
                return 1;
            }

            @Override
            public CharSequence getTitle(ItemVideo data) {
                return data != null ? data.title : "";
            }

            @Override
            public String getPosterURL(ItemVideo data) {
                return data != null ? data.img_hd : "";
            }

            @Override
            public int getInfoOnPosterLineNum(ItemVideo data) {
                return 1;
            }

            @Override
            public CharSequence getInfoOnPoster(ItemVideo data) {
                return data != null ? data.fmt_duration + "" : "";
            }

            @Override
            public int getInfoIconID(ItemVideo data) {
                return 0;
            }

            @Override
            public int getInfoLineNum(ItemVideo data) {
                return 0;
            }

            @Override
            public int getInfoAlign(ItemVideo data) {
                return 0;
            }

            @Override
            public CharSequence getInfo(ItemVideo data) {
                return "";
            }

        };
        ViewBlockHelper.initHorizVideoBlock(view, video, horizVideoLayoutWorker);
    }

    @Override
    public int OnKeyEvent(int keyCode, KeyEvent event) {
        Logger.d(TAG, "====OnKeyEvent====" + keyCode);
        // Returned when no branch below changes it.
        int result = 240;
        // While the related layout is visible, RIGHT on the last item returns 0 and UP or DOWN
        // return 6; other keys keep 240. When the layout is hidden but data exists, DOWN returns
        // 5.
        if (getActivity().findViewById(R.id.layout_related) != null
                && getActivity().findViewById(R.id.layout_related).getVisibility() == View.VISIBLE) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Logger.d(TAG, "KEYCODE_DPAD_RIGHT isFocusMoveLast=" + isFocusMoveLast);
                if (isFocusMoveLast) {
                    result = 0;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                result = 6;
                break;
            }
        } else if (hasData()) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                result = 5;
                break;
            }
        }
        return result;
    }

    @Override
    public int getPageLayoutId() {
        return R.layout.related_with_pager_item_with_image;
    }
    
    /**
     * True when the shared list holds at least one video.
     */
    public boolean hasData() {
        return ChannelVideos.videoList != null && ChannelVideos.videoList.size() > 0;
    }
}
