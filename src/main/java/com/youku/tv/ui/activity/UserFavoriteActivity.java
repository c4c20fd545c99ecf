/*
 * Shows a TV screen with the user's favorites, split into a "节目" (show) tab and a "视频" (video) tab
 * chosen from a left-hand sub-channel list. Each fetch posts a handler message delayed by
 * SHOW_DELAY after clearing any pending one; FetchHandler then calls the matching doFetch method.
 * Its success callback picks the server list or the local list, switches the loading, empty and
 * login views, and replaces or appends the module's data. The per-tab page numbers and saved
 * scroll indexes are shared by the scroll listeners, the fetch callbacks and the tab clicks. A
 * successful login through the dialog refreshes the top bar and reloads the show tab.
 */
package com.youku.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.baseproject.utils.Util;
import com.youku.lib.InitData;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Favorite;
import com.youku.lib.data.FavoriteList;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.focuslayer.FocusUtil;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.service.UserConcernService;
import com.youku.lib.service.UserFavoriteService;
import com.youku.lib.support.v4.widget.AbsListView;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.widget.TopBarLoginStatus;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.IDataCollection;
import com.youku.tv.ui.SimpleSubChannel;
import com.youku.tv.ui.UserFavoriteShowModule;
import com.youku.tv.ui.UserFavoriteVideoModule;
import com.youku.tv.widget.LoginDialog;
import com.youku.vo.SubChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserFavoriteActivity extends BaseActivity {
    private SimpleSubChannel mSubChannel;
    private TopBarLoginStatus mTopBar;
    private UserFavoriteShowModule mFavoriteShowContent;
    private UserFavoriteVideoModule mFavoriteVideoContent;
    private View mLoading, mRightPannel, mEmptyDataTip;
    private LoginDialog mLoginDialog;
    private View noDataLoginLayout;
    private Button loginButton;
    /**
     * Sub-channel ids given to the left panel entries; currentChannel is only ever assigned one of
     * these two references, so onClickDialogRetry can compare it with ==.
     */
    private String FAVORITE_SHOW = "favorite_show", FAVORITE_VIDEO = "favorite_video";
    /**
     * Page 1 means "replace the list and show loading"; scroll listeners raise the page by one and
     * a failed later page rolls it back.
     */
    private int pageNoForShow = 1;
    private int pageNoForVideo = 1;

    private int mfirstVisibleItemShow;
    private int mvisibleItemCountShow;
    /**
     * End-of-list index that last triggered a page load, so repeated onScroll calls at the same
     * position don't request again; reset to 0 on a tab click or a failed load so the same
     * position can trigger once more.
     */
    private int mSavedLastVisibleIndexShow;

    private int mfirstVisibleItemVideo;
    private int mvisibleItemCountVideo;
    private int mSavedLastVisibleIndexVideo;

    /**
     * Page sizes passed to the services; the show tab asks for 30 items per page, the video tab
     * for 28.
     */
    private int favoriteShowPageSize = 30;
    private int favoriteVideoPageSize = 28;

    private FetchHandler handler;
    private String currentChannel;

    /**
     * Fetches wait this many milliseconds and any newer fetch cancels the pending one, so rapid
     * tab switches or scrolls send only the last request.
     */
    private static final long SHOW_DELAY = 350;

    private UserConcernService userConcernService;
    private UserFavoriteService userFavoriteService;

    private String TAG = UserFavoriteActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favorite);
        // Created before the first fetch below, which posts to it.
        handler = new FetchHandler(this);
        init();

        // Starts on the show tab, matching the left panel's initial position 0.
        currentChannel = FAVORITE_SHOW;
        fetchFavoriteShow(pageNoForShow);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the listeners held by both services when the activity pauses; the next doFetch
        // call passes a new listener.
        if (userConcernService != null) {
            userConcernService.setUserConcernListener(null);
        }
        if (userFavoriteService != null) {
            userFavoriteService.setUserFavoriteListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the base class leaves unhandled go to FocusUtil to move focus within the window.
        boolean handled = super.onKeyDown(keyCode, event);
        if (!handled) {
            handled = FocusUtil.handleFocusKeyEvent(event, getWindow(), false);
        }
        return handled;
    }

    /**
     * Passing null removes every pending message and callback, which cancels a fetch still waiting
     * out its delay.
     */
    private void removeHandlerMessage() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before the handler is dropped so no queued fetch runs after
        // destroy.
        removeHandlerMessage();
        handler = null;
        super.onDestroy();
    }

    /**
     * 刷新节目
     *
     * @param pageNo
     */
    private void fetchFavoriteShow(int pageNo) {
        // Only the first page shows the spinner and registers the show module with FocusUtil;
        // later pages load while the list stays visible.
        if (pageNo == 1) {
            showLoading();
            FocusUtil.saveColleagueAndFocusView(mFavoriteShowContent, null);
        }
        removeHandlerMessage();
        Message msg = Message.obtain();
        // what 0 routes to doFetchFavoriteShow in FetchHandler; arg1 carries the page number.
        msg.what = 0;
        msg.arg1 = pageNo;
        handler.sendMessageDelayed(msg, SHOW_DELAY);
    }

    /**
     * 刷新节目
     *
     * @param pageNo
     */
    private void doFetchFavoriteShow(final int pageNo) {
        // Runs on the handler after the delay; the listener decides between replacing and
        // appending by the pageNo captured here, not by the field.
        userConcernService.getUserConcerns(pageNo, favoriteShowPageSize, new UserConcernService.UserConcernListener() {
            @Override
            public void onSuccess(FavoriteList concernList, List<Favorite> favoriteList) {
                List<List<Favorite>> data = new ArrayList<List<Favorite>>();
                // Logged in uses the server's concern results, otherwise the local list; the
                // module takes a list of lists, so data always holds exactly one element.
                if(Youku.isLogined){
                    data.add(concernList.results);
                }else{
                    data.add(favoriteList);
                }

                hideLoading();
                // Only an empty first page shows a tip, chosen by
                // YoukuTVBaseApplication.isLogined; an empty later page goes to the else branch
                // and appends nothing.
                if (data.get(0).size() == 0 && pageNo == 1) {
                    if (YoukuTVBaseApplication.isLogined) {
                        showNoDataTip();
                    } else {
                        showNoDataLogin();
                    }
                } else {
                    if (concernList != null && concernList.results != null)
                        Logger.d(TAG, "favorite:" + concernList.results.toString());
                    hideNoDataTip();
                    hideNoDataLogin();
                    showFavoriteShowModule();
                }

                // Page 1 replaces the module's contents, later pages extend them.
                if (pageNo == 1) {
                    mFavoriteShowContent.setData(data);
                } else {
                    mFavoriteShowContent.appendData(data);
                }
            }

            @Override
            public void onFail(String message) {
                // Tests the field pageNoForShow rather than the argument. On page 1 the error
                // dialog's retry calls onClickDialogRetry. On a later page it rolls back: page 3
                // failing sets pageNoForShow to 2 and the saved index to 0, so the next scroll to
                // the end asks for page 3 again.
                if (pageNoForShow == 1) {
                    showNetworkErrorDialog();
                } else {
                    pageNoForShow = pageNo - 1;
                    mSavedLastVisibleIndexShow = 0;
                }
            }
        });
    }

    /**
     * 刷新视频
     *
     * @param pageNo
     */
    private void fetchFavoriteVideo(int pageNo) {
        // Same flow as the show fetch, but registers the video module with FocusUtil.
        if (pageNo == 1) {
            showLoading();
            FocusUtil.saveColleagueAndFocusView(mFavoriteVideoContent, null);
        }
        removeHandlerMessage();
        Message msg = Message.obtain();
        // what 1 routes to doFetchFavoriteVideo in FetchHandler.
        msg.what = 1;
        msg.arg1 = pageNo;
        handler.sendMessageDelayed(msg, SHOW_DELAY);
    }

    /**
     * 刷新视频
     *
     * @param pageNo
     */
    private void doFetchFavoriteVideo(final int pageNo) {
        userFavoriteService.getUserFavorite(pageNo, favoriteVideoPageSize, new UserFavoriteService.UserFavoriteListener() {
            @Override
            public void onSuccess(FavoriteList favoriteList, List<Favorite> favoriteVideoList) {
                List<List<Favorite>> data = new ArrayList<List<Favorite>>();
                // Same source choice as the show tab: server results when logged in, otherwise the
                // local video list.
                if(Youku.isLogined){
                    data.add(favoriteList.results);
                }else{
                    data.add(favoriteVideoList);
                }
                hideLoading();
                // Same empty handling as the show tab; only an empty page 1 shows the no-data or
                // login prompt.
                if (data.get(0).size() == 0 && pageNo == 1) {
                    if (YoukuTVBaseApplication.isLogined) {
                        showNoDataTip();
                    } else {
                        showNoDataLogin();
                    }
                } else {
                    hideNoDataTip();
                    hideNoDataLogin();
                    showFavoriteVideoModule();
                }
                if (pageNo == 1) {
                    mFavoriteVideoContent.setData(data);
                } else {
                    mFavoriteVideoContent.appendData(data);
                }
            }

            @Override
            public void onFail() {
                // Same rollback as the show tab, using pageNoForVideo and the video saved index.
                if (pageNoForVideo == 1) {
                    showNetworkErrorDialog();
                } else {
                    pageNoForVideo = pageNo - 1;
                    mSavedLastVisibleIndexVideo = 0;
                }
            }
        });
    }

    /**
     * Hides the login prompt and right panel so only the spinner shows during a first-page load.
     */
    private void showLoading() {
        hideNoDataLogin();
        mRightPannel.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Each show/hide helper below sets the right panel's visibility, so whichever runs last
     * decides whether it is shown.
     */
    void hideLoading() {
        mRightPannel.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    void showNoDataTip() {
        mEmptyDataTip.setVisibility(View.VISIBLE);
        mRightPannel.setVisibility(View.GONE);
    }

    void hideNoDataTip() {
        mEmptyDataTip.setVisibility(View.GONE);
        mRightPannel.setVisibility(View.VISIBLE);
    }

    void showNoDataLogin() {
        noDataLoginLayout.setVisibility(View.VISIBLE);
        mRightPannel.setVisibility(View.GONE);
        // Gives the login button focus so the remote's OK key opens the login dialog at once.
        loginButton.requestFocus();
    }

    void hideNoDataLogin() {
        noDataLoginLayout.setVisibility(View.GONE);
        mRightPannel.setVisibility(View.VISIBLE);
    }

    private void init() {
        // The left panel is set up first; the services are built further down, before onCreate
        // issues the first fetch.
        initLefPanel();
        noDataLoginLayout = findViewById(R.id.no_login_nodata_layout);
        loginButton = (Button) findViewById(R.id.user_login_button);
        // The login button and the sub-channel list carry FocusUtil colleague marks 0 and 1.
        loginButton.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 0);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginDialog.show();
            }
        });
        mLoginDialog = new LoginDialog(this, R.style.login_dialog);
        mLoginDialog.setLoginStateListener(new LoginDialog.LoginStateListener() {

            @Override
            public void onSuccess() {
                updateUserInfo();
                // After login the first tab is selected and the show tab reloads using the current
                // pageNoForShow.
                mSubChannel.setSelectedPosition(0);
                fetchFavoriteShow(pageNoForShow);
                // 统计打点
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("操作", "登录成功");
                // Records a "LOGIN" event with the outcome in the 操作 parameter.
                Youku.umengStat(UserFavoriteActivity.this, "LOGIN", statParams);
            }

            @Override
            public void onFailed() {
                // A failed login shows the no-network cancel dialog.
                showNoNetworkCancelDialog();
                // 统计打点
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("操作", "登录失败");
                Youku.umengStat(UserFavoriteActivity.this, "LOGIN", statParams);
            }
        });
        mTopBar = (TopBarLoginStatus) findViewById(R.id.top_bar);
        mLoading = findViewById(R.id.loading);
        mRightPannel = findViewById(R.id.right_panel);
        mEmptyDataTip = findViewById(R.id.tv_no_favorite);

        // The services get the application context rather than the activity.
        userConcernService = new UserConcernService(getApplicationContext());
        userFavoriteService = new UserFavoriteService(getApplicationContext());

        mFavoriteShowContent = ((UserFavoriteShowModule) findViewById(R.id.favorite_show_content));
        // Both modules use FocusUtil.VIEW_ID_MY_SELF as their up and down focus targets.
        mFavoriteShowContent.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
        mFavoriteShowContent.setNextFocusUpId(FocusUtil.VIEW_ID_MY_SELF);
        mFavoriteShowContent.setOnDataClickListener(new IDataCollection.OnDataClickListener<Favorite>() {
            @Override
            public void onDataClick(Favorite data) {
                // Setting the page ref is wrapped so any exception there still lets DetailActivity
                // open with the show id.
                try {
                    TVBaseActivity.PageRef ref = new TVBaseActivity.PageRef();
                    ref.tag = "MYFAV_VV";
                    ref.datas.put("子频道", "节目");
                    ref.datas.put("频道", "我的收藏");
                    UserFavoriteActivity.this.setCurPageRef(ref);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("showid", data.showid);
                startActivityWithPageRef(intent);
            }
        });

        mFavoriteVideoContent = ((UserFavoriteVideoModule) findViewById(R.id.favorite_video_content));
        mFavoriteVideoContent.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
        mFavoriteVideoContent.setNextFocusUpId(FocusUtil.VIEW_ID_MY_SELF);
        mFavoriteVideoContent.setOnDataClickListener(new IDataCollection.OnDataClickListener<Favorite>() {
            @Override
            public void onDataClick(Favorite data) {
                int state = data.state;
                String vid = data.videoid;

                // Only items in state 3 react to a click; the others do nothing.
                if (state == 3) {
                    if (Util.hasInternet()) {

                        // 从播放历史里面重新获取一些可能会存在的播放历史信息
                        PlayHistoryService playHistoryService = new PlayHistoryService(getApplicationContext());
                        PlayHistory history = playHistoryService.getHistoryByvideoid(vid);
                        if (history == null) {
                            history = new PlayHistory();
                            history.setImg(data.img_hd);
                            history.setTitle(data.title);
                            history.setVideoid(data.videoid);
                        }

                        try {
                            TVBaseActivity.PageRef ref = new TVBaseActivity.PageRef();
                            ref.tag = "MYFAV_VV";
                            ref.datas.put("子频道", "视频");
                            ref.datas.put("频道", "我的收藏");
                            UserFavoriteActivity.this.setCurPageRef(ref);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Youku.goPlayer(UserFavoriteActivity.this, history);
                    } else {
                        // Without a connection the player is not opened and the no-network dialog
                        // appears.
                        UserFavoriteActivity.this.showNoNetworkCancelDialog();
                    }
                }
            }
        });

        // Paging listeners are attached only if the user is logged in when init runs; a later
        // login in this activity does not add them.
        if(Youku.isLogined) {
            mFavoriteShowContent.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    mfirstVisibleItemShow  = firstVisibleItem;
                    mvisibleItemCountShow = visibleItemCount;

                    // Loads the next page when the visible range reaches the second-to-last item.
                    // With first 20, count 9 and total 30, 20 + 9 = 29 equals 30 − 1, so the page
                    // goes up; a repeat onScroll at 29 is blocked by the saved index.
                    int lastVisibleItemIndex = mfirstVisibleItemShow + mvisibleItemCountShow;
                    if(mvisibleItemCountShow > 0
                            && lastVisibleItemIndex == totalItemCount - 1) {
                        Logger.d(TAG, "lastVisibleItemIndex = " + lastVisibleItemIndex + ";mSavedLastVisibleIndex=" + mSavedLastVisibleIndexShow );
                        //make sure that a new request has be not triggered yet
                        if(lastVisibleItemIndex != mSavedLastVisibleIndexShow) {
                            mSavedLastVisibleIndexShow = lastVisibleItemIndex;
                            pageNoForShow++;
                            fetchFavoriteShow(pageNoForShow);
                        }
                    }
                }

            });
            // Same paging rule for the video module, with its own page number and saved index.
            mFavoriteVideoContent.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    mfirstVisibleItemVideo  = firstVisibleItem;
                    mvisibleItemCountVideo = visibleItemCount;

                    int lastVisibleItemIndex = mfirstVisibleItemVideo + mvisibleItemCountVideo;
                    if(mvisibleItemCountVideo > 0
                            && lastVisibleItemIndex == totalItemCount - 1) {
                        Logger.d(TAG, "lastVisibleItemIndex = " + lastVisibleItemIndex + ";mSavedLastVisibleIndex=" + mSavedLastVisibleIndexVideo );
                        //make sure that a new request has be not triggered yet
                        if(lastVisibleItemIndex != mSavedLastVisibleIndexVideo) {
                            mSavedLastVisibleIndexVideo = lastVisibleItemIndex;
                            pageNoForVideo++;
                            fetchFavoriteVideo(pageNoForVideo);
                        }
                    }
                }

            });
        }
    }

    private void initLefPanel() {
        mSubChannel = (SimpleSubChannel) findViewById(R.id.sub_channel);
        // Starts on entry 0, the show tab added below.
        mSubChannel.setInitPosition(0);
        mSubChannel.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
        mSubChannel.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
        mSubChannel.setNextFocusUpId(FocusUtil.VIEW_ID_MY_SELF);

        // Two fixed entries whose ids are the constants that onDataClick and onClickDialogRetry
        // compare against.
        List<SubChannel.Result> listLeftChannel = new ArrayList<SubChannel.Result>();
        SubChannel.Result resultShow = new SubChannel.Result();
        resultShow.sub_channel_id = FAVORITE_SHOW;
        resultShow.sub_channel_title = "节目";

        SubChannel.Result resultVidoe = new SubChannel.Result();
        resultVidoe.sub_channel_id = FAVORITE_VIDEO;
        resultVidoe.sub_channel_title = "视频";

        listLeftChannel.add(resultShow);
        listLeftChannel.add(resultVidoe);
        mSubChannel.setData(listLeftChannel);

        mSubChannel.setOnDataClickListener(new IDataCollection.OnDataClickListener<SubChannel.Result>() {
            @Override
            public void onDataClick(SubChannel.Result data) {

                // A tab click resets that tab's page and saved index and reloads page 1;
                // currentChannel is set after the fetch is posted, which is safe since the fetch
                // runs later on the handler.
                UserFavoriteActivity.this.findViewById(R.id.right_panel).setVisibility(View.VISIBLE);
                if (FAVORITE_SHOW.equals(data.sub_channel_id)) {
                    pageNoForShow = 1;
                    mSavedLastVisibleIndexShow = 0;
                    fetchFavoriteShow(pageNoForShow);
                    currentChannel = FAVORITE_SHOW;
                } else if (FAVORITE_VIDEO.equals(data.sub_channel_id)) {
                    pageNoForVideo = 1;
                    mSavedLastVisibleIndexVideo = 0;
                    fetchFavoriteVideo(pageNoForVideo);
                    currentChannel = FAVORITE_VIDEO;
                }
            }
        });
    }

    /**
     * Dispatches the delayed fetch messages to the activity that YoukuHandler passes in; a what
     * value other than 0 or 1 is ignored.
     */
    private static class FetchHandler extends YoukuHandler<UserFavoriteActivity> {
        public FetchHandler(UserFavoriteActivity a) {
            super(a);
        }

        @Override
        public void handleYKMessage(UserFavoriteActivity a, Message msg) {
            int pageNo = msg.arg1;
            switch (msg.what) {
                case 0:
                    a.doFetchFavoriteShow(pageNo);
                    break;
                case 1:
                    a.doFetchFavoriteVideo(pageNo);
                    break;
            }
        }
    }

    @Override
    public void onClickDialogRetry() {
        // Retries the current page of the tab that was last selected.
        if (currentChannel == FAVORITE_SHOW) {
            fetchFavoriteShow(pageNoForShow);
        }
        if (currentChannel == FAVORITE_VIDEO) {
            fetchFavoriteVideo(pageNoForVideo);
        }
    }

    /**
     * Cancelling the error dialog takes no further action.
     */
    @Override
    public void onClickDialogCancel() {
    }

    /**
     * Only the visible module stays focusable, so remote navigation can't land on the hidden list.
     */
    private void showFavoriteShowModule() {
        mFavoriteShowContent.setVisibility(View.VISIBLE);
        mFavoriteShowContent.setFocusable(true);

        mFavoriteVideoContent.setVisibility(View.GONE);
        mFavoriteVideoContent.setFocusable(false);
    }

    private void showFavoriteVideoModule() {
        mFavoriteShowContent.setVisibility(View.GONE);
        mFavoriteShowContent.setFocusable(false);

        mFavoriteVideoContent.setVisibility(View.VISIBLE);
        mFavoriteVideoContent.setFocusable(true);
    }

    /**
     * Asks InitData to refresh the user data and updates the top bar when it is ready; update
     * errors are ignored.
     */
    private void updateUserInfo() {
        Logger.d(TAG, "updateUserInfo()");
        // 更新用户信息
        InitData data = InitData.getInstance(getApplication());
        data.updateUserData(new InitData.UpdateUserInfoListener() {

            @Override
            public void onUpdateError() {
            }

            @Override
            public void onUpdate(int which_data) {
                Logger.d(TAG, "new use info data is ready, so update UI.");
                mTopBar.setUserInfo();
            }
        });
    }
}
