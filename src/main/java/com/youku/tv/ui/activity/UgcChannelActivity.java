/*
 * Shows one channel's sub-channel strip and, for the selected sub-channel, loads a video fragment
 * chosen by its type code. onCreate reads the channel id and name from the intent and either
 * finishes or runs init, which wires the views and starts the sub-channel list request. A click in
 * the strip removes the previous fragments, cancels any recommend request and posts a delayed
 * message; FetchHandler then calls doShowContents, which picks a fragment for types "3" to "5" or,
 * for "6", fetches recommend data and shows it on success. Dialog retry replays the step for the
 * current type, and onDestroy drops pending messages and cancels requests.
 */
package com.youku.tv.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Util;
import com.youku.lib.focuslayer.FocusUtil;
import com.youku.lib.http.URLContainer;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.statistics.StatUtils;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.AbsChannelVideos;
import com.youku.tv.ui.IDataCollection;
import com.youku.tv.ui.SimpleSubChannel;
import com.youku.tv.ui.fragment.UgcNormalVideosFragment;
import com.youku.tv.ui.fragment.UgcRecommendFragment;
import com.youku.tv.ui.fragment.YoukuVideosFragment;
import com.youku.vo.SubChannel;
import com.youku.vo.UgcRecommendVideos;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class UgcChannelActivity extends BaseActivity {

    private static final String TAG = UgcChannelActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate; both values must be non-empty or the activity finishes.
     */
    public static final String EXTRA_STR_CHANNEL_ID = "extraChannelID";
    public static final String EXTRA_STR_CHANNEL_NAME = "extraChannelName";

    private static final boolean DEBUG_VIEW_STATE = false;

    private TextView mTitleTextView;
    private ImageView mIconImageView;
    private View mLoading;
    private ViewGroup mContentContainer;
    private SimpleSubChannel mSubChannel;

    private String mChannelId;
    private String mChannelName;
    
    /**
     * Last clicked sub-channel; stays null until the first click, which onClickDialogRetry uses to
     * decide whether to reload the sub-channel list.
     */
    private SubChannel.Result mCurSubChannel;
    /**
     * Fragments currently in the container, kept so handleSubChannelChange can remove them before
     * loading the next sub-channel.
     */
    private Fragment mLastModuleFrag;
    private Fragment mLastVideoFrag;
    private AbsChannelVideos mYoukuVideos;
    
    private FetchHandler handler;  
    /**
     * Debounce delay in ms: each click removes the pending message and posts a new one, so clicks
     * at 0 and 200 ms load only once, at 550 ms, for the second.
     */
    private static final long FETCH_DELAY = 350;
    /**
     * In-flight recommend request, set before it starts so clearTask can cancel it, and reset to
     * null when its callback finishes.
     */
    private HttpRequestManager originHttpTask = null;
    private HttpRequestManager mSubChannelTask = null;
    
    private static final boolean USE_CACHED_CHANNEL_DATA = false;
    
    /**
     * Recommend results keyed by sub_channel_id, written after each valid response.
     */
    private HashMap<String, UgcRecommendVideos> mChannelMap;

    private int mLastClickId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_channel);
        mChannelId = getIntent().getStringExtra(EXTRA_STR_CHANNEL_ID);
        mChannelName = getIntent().getStringExtra(EXTRA_STR_CHANNEL_NAME);
        // On a missing id or name, init is never run, so no views, handler or requests are set up
        // before finishing.
        if (TextUtils.isEmpty(mChannelId) || TextUtils.isEmpty(mChannelName)) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            init();
        }
    }

    private void init() {
        mChannelMap = new HashMap<String, UgcRecommendVideos>();
        handler = new FetchHandler(this);
        mTitleTextView = (TextView) findViewById(R.id.txt_title_channel);
        mTitleTextView.setText(mChannelName);
        mIconImageView = (ImageView) findViewById(R.id.img_icon_title_channel);
        // getIconDrawableID falls back to icon_cid_def, so an icon is set even for channels
        // without their own drawable.
        int iconDrawableID = getIconDrawableID();
        if (iconDrawableID > 0) {
            mIconImageView.setImageResource(iconDrawableID);
        }
        mContentContainer = (ViewGroup) findViewById(R.id.content_container);
        mLoading = findViewById(R.id.loading);
        mSubChannel = (SimpleSubChannel) findViewById(R.id.sub_channel);
        mSubChannel.setNextFocusUpId(FocusUtil.VIEW_ID_MY_SELF);
        mSubChannel.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
        mSubChannel.setNextFocusLeftId(FocusUtil.VIEW_ID_MY_SELF);
        mSubChannel.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
        mSubChannel.setOnDataClickListener(new IDataCollection.OnDataClickListener<SubChannel.Result>() {

            @Override
            public void onDataClick(SubChannel.Result item) {
                // Null items are ignored, so a click without data changes neither the current
                // sub-channel nor the content.
                if (item != null) {
                    mCurSubChannel = item;
                    handleSubChannelChange();
                    sendSubChannelClickStat(item);
                }
            }
        });
        // The listener is never removed, so on every layout pass the videos view is looked up
        // again and given a fresh callback; while that view is absent nothing is set.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mYoukuVideos = (AbsChannelVideos) findViewById(R.id.ugc_videos);
                if (mYoukuVideos != null) {
                    mYoukuVideos.setCallBack(new AbsChannelVideos.Callback() {

                        @Override
                        public void onNetworkError() {
                            // Picks the dialog by connectivity: no connection gets the no-network
                            // dialog, otherwise the generic network error.
                            if (!Util.hasInternet()) {
                                showNoNetworkCancelDialog();
                            } else {
                                showNetworkErrorDialog();
                            }
                        }
                    });
                }
            }
        });
        TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
        pageRef.tag = "OTHER_CHANNEL_VV";
        setCurPageRef(pageRef);
        
        execFetchSubChannel(mChannelId);
    }

    @Override
    public void onClickDialogRetry() {
        // With no sub-channel chosen, the failure must have been the list request, so it is
        // repeated; otherwise the current type's load runs again at once, without the delay or
        // loading indicator, and unknown types do nothing.
        if (mCurSubChannel == null) {
            execFetchSubChannel(mChannelId);
        } else if("3".equals(mCurSubChannel.type)) {
            showNormalVideoFragment();
        } else if ("4".equals(mCurSubChannel.type)) {
            showNewVideosFragment();
        } else if ("5".equals(mCurSubChannel.type)) {
            showHotVideosFragment();
        } else if ("6".equals(mCurSubChannel.type)) {
            doFetchRecommendVideos();
        }
    }

    @Override
    public void onClickDialogCancel() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only keys the base class leaves unconsumed go to FocusUtil for focus movement.
        boolean result = super.onKeyDown(keyCode, event);
        if (result) {
            return result;
        }
        result = FocusUtil.handleFocusKeyEvent(event, getWindow(), false);
        return result;
    }

    @Override
    protected void onCreateTinyMenu(TinyMenu menu) {
        menu.addItem(1, "搜索");
    }

    @Override
    public void showNetworkErrorDialog() {
        super.showNetworkErrorDialog();
        // Hiding the indicator keeps the loading view from staying visible behind the error
        // dialog.
        hideLoading();
    }

    public void handleSubChannelChange() {
        // Clicks arriving while finishing are ignored, so no fragment transactions or messages are
        // started on a closing activity.
        if (isFinishing()) {
            return;
        }
        if (mLastModuleFrag != null) {
            // commitAllowingStateLoss lets the removal proceed even after state has been saved,
            // instead of throwing.
            getSupportFragmentManager().beginTransaction().remove(mLastModuleFrag).commitAllowingStateLoss();
            mLastModuleFrag = null;
        }
        if (mLastVideoFrag != null) {
            getSupportFragmentManager().beginTransaction().remove(mLastVideoFrag).commitAllowingStateLoss();
            mLastVideoFrag = null;
        }
        
        // Cancelling the recommend request first keeps a late response from the previous
        // sub-channel from replacing the new content.
        clearTask();
        removeHandlerMessage();
        handler.sendEmptyMessageDelayed(0, FETCH_DELAY);
    }
    
    /**
     * Runs only from FetchHandler, after a click has set mCurSubChannel, so the type checks do not
     * meet a null sub-channel.
     */
    private void doShowContents(){
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
        } else {
            if ("3".equals(mCurSubChannel.type)) {
                showNormalVideoFragment();
            } else if ("4".equals(mCurSubChannel.type)) {
                showNewVideosFragment();
            } else if ("5".equals(mCurSubChannel.type)) {
                showHotVideosFragment();
            } else if ("6".equals(mCurSubChannel.type)) {
                // The cached entry is looked up but a fresh request is always made.
                UgcRecommendVideos videos = mChannelMap.get(mCurSubChannel.sub_channel_id);
                doFetchRecommendVideos();
            }
            // The indicator is shown for every type; in this class it is hidden on a successful
            // recommend load or by showNetworkErrorDialog.
            showLoading();
        }
    }
    
    private void showRecommendFragment(UgcRecommendVideos videos) {
        // Needs a current sub-channel; otherwise the response is logged and dropped.
        if (mCurSubChannel == null) {
            Logger.e(TAG, "data is invalid. ingore.");
        } else {
            UgcRecommendFragment recommendFragment = new UgcRecommendFragment();
            recommendFragment.setVideos(videos);
            getSupportFragmentManager().beginTransaction()
            .replace(R.id.video_fragment_container, recommendFragment).commitAllowingStateLoss();
            // Stored as the module fragment so the next sub-channel change removes it.
            mLastModuleFrag = recommendFragment;
        }
    }

    private void showNormalVideoFragment() {
        mLastVideoFrag = new UgcNormalVideosFragment();
        Bundle bundle = new Bundle();
        // Normal videos are keyed by the sub-channel id, while the new and hot lists below use the
        // parent channel id with mode "1" or "2".
        bundle.putString("extraStrChannelID", mCurSubChannel.sub_channel_id);
        mLastVideoFrag.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_fragment_container, mLastVideoFrag).commitAllowingStateLoss();
    }

    private void showNewVideosFragment() {
        mLastVideoFrag = new YoukuVideosFragment(mChannelId, "1");
        getSupportFragmentManager().beginTransaction().replace(R.id.video_fragment_container, mLastVideoFrag).commitAllowingStateLoss();
    }

    private void showHotVideosFragment() {
        mLastVideoFrag = new YoukuVideosFragment(mChannelId, "2");
        getSupportFragmentManager().beginTransaction().replace(R.id.video_fragment_container, mLastVideoFrag).commitAllowingStateLoss();
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }
    
    private void doFetchRecommendVideos() {
    	HttpRequestManager<UgcRecommendVideos.UgcRecommendVideosWrapper> httpTask = new HttpRequestManager<UgcRecommendVideos.UgcRecommendVideosWrapper>();
    	// Up to two retries before onFailed is reported.
    	httpTask.setRetryTimes(2);
        String url = URLContainer.getRecommendUgcVideosUrl(mCurSubChannel.sub_channel_id);
		HttpIntent httpIntent = new HttpIntent(url);
		originHttpTask = httpTask;
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<UgcRecommendVideos.UgcRecommendVideosWrapper>() {
			
			public void onSuccess(
					HttpRequestManager<UgcRecommendVideos.UgcRecommendVideosWrapper> httpRequestManager) {
				try {
					UgcRecommendVideos.UgcRecommendVideosWrapper recommendWrapper = httpRequestManager.getDataObject();
					UgcRecommendVideos recommendVideos = recommendWrapper.results;
					// A response counts as invalid when results is null, status is not "success",
					// or the module list is null or empty; each case shows the error dialog.
					if (recommendVideos == null || !"success".equals(recommendWrapper.status) || recommendVideos.modules_and_videos == null || recommendVideos.modules_and_videos.size() <= 0) {
						showNetworkErrorDialog();
						Logger.e(TAG, "network data is invalid.");
					} else {
						// Keyed by the sub-channel current when the response arrives;
						// handleSubChannelChange cancels the request on change, which keeps this
						// matched.
						mChannelMap.put(mCurSubChannel.sub_channel_id, recommendVideos);
						showRecommendFragment(recommendVideos);
						hideLoading();
					}
				} catch (Exception e) {
					showNetworkErrorDialog();
					Logger.e(TAG, "Exception", e);
				}
				// Cleared on every outcome so clearTask does not cancel a finished request.
				originHttpTask = null;
			}
			
			public void onFailed(String failReason) {
				showNetworkErrorDialog();
				originHttpTask = null;
			}
		}, UgcRecommendVideos.UgcRecommendVideosWrapper.class);
	}
    
    /**
     * Receives the activity from YoukuHandler on each message; only what 0, posted by
     * handleSubChannelChange, triggers a load.
     */
    private static class FetchHandler extends YoukuHandler<UgcChannelActivity> {

        public FetchHandler(UgcChannelActivity activity) {
            super(activity);
        }

        @Override
        public void handleYKMessage(UgcChannelActivity activity, Message msg) {
            switch (msg.what) {
                case 0: {
                    activity.doShowContents();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
    
    private void removeHandlerMessage(){
    	if (handler != null) {
    		// A null token removes every pending callback and message on this handler, not only
    		// the load message.
    		handler.removeCallbacksAndMessages(null);
		}
    }
    
    @Override
    protected void onDestroy() {
    	// Drop any pending delayed load and cancel running requests so their callbacks do not run
    	// after the activity is destroyed.
    	removeHandlerMessage();
    	clearTask();
    	if (mSubChannelTask != null) {
    		mSubChannelTask.cancel();
    		mSubChannelTask = null;
    	}
    	// Dropping the handler after clearing its messages leaves nothing to post to once
    	// destroyed.
    	handler = null;
    	super.onDestroy();
    }
    
    private void clearTask() {
        if (originHttpTask != null) {
        	Logger.d(TAG, "exist pre-origin http task,so cancel origin task----------");
        	originHttpTask.cancel();
        	originHttpTask = null;
        }
    }
    
    private void execFetchSubChannel(String cid){
        // Without a connection the no-network dialog is shown and no request or task reference is
        // created.
        if (!Util.hasInternet()) {
            showNoNetworkCancelDialog();
            return;
        }
		HttpRequestManager<SubChannel> manager = new HttpRequestManager<SubChannel>();
		manager.setRetryTimes(2);
		// Kept so onDestroy can cancel it; the callbacks do not clear this reference.
		mSubChannelTask = manager;
		String url = URLContainer.getYokuSubChannel25(cid);
		HttpIntent httpIntent = new HttpIntent(url);
		manager.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<SubChannel>() {

			@Override
			public void onSuccess(HttpRequestManager<SubChannel> httpRequestManager) {
				// Hidden before parsing, so the indicator goes away on both valid and invalid
				// responses.
				hideLoading();
				try {
				    
					SubChannel subChannel = httpRequestManager.getDataObject();
					// Any missing level of the response or a status other than "success" shows the
					// error dialog instead of filling the strip.
					if (subChannel == null || subChannel.results == null || subChannel.results.result == null || !"success".equals(subChannel.status)) {
						showNetworkErrorDialog();
					} else {
						mSubChannel.setData(subChannel.results.result);
					}
				} catch(Exception e ){
					e.printStackTrace();
					showNetworkErrorDialog();
				} catch(Error error ){
					error.printStackTrace();
					showNetworkErrorDialog();
				}
				
			}

			@Override
			public void onFailed(String failReason) {
				
				showNetworkErrorDialog();
			}
		}, SubChannel.class);
	
    }

    //------------------------------
    //            Utility
    //------------------------------
    
    private int getIconDrawableID() {
        // Resolves the icon by reflection on R.drawable: channel id "97" looks up field
        // icon_cid_97, and a missing field throws and keeps the default.
        String fieldName = "icon_cid_" + mChannelId;
        int resID = R.drawable.icon_cid_def;
        try {
            Field field = R.drawable.class.getField(fieldName);
            resID = field.getInt(null);
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
        return resID;
    }
    
    @Override
    protected void onTinyMenuItemClick(int id) {
        super.onTinyMenuItemClick(id);
        // Statistics are sent after the base class has handled the item.
        sendMenuClickStat(id);
    }
    
    private void sendMenuClickStat(int id) {
        try {
            HashMap<String, String> statParams = new HashMap<String, String>();
            String oper = "";
            // Only id 1 has a label; other ids are reported with an empty operation.
            switch (id) {
                case 1: {
                    oper = "搜索";
                    break;
                }
                default: {
                    break;
                }
            }
            statParams.put("操作", oper);
            statParams.put("频道", mChannelName);
            Youku.umengStat(this, "QUICK_MENU_OPT", statParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void sendSubChannelClickStat(SubChannel.Result newSubChannel) {
        if (newSubChannel != null) {
            try {
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("子频道", newSubChannel.sub_channel_title);
                statParams.put("频道", mChannelName);
                Youku.umengStat(this, "SUB_CHANNEL_CLICK1", statParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Public entry for video clicks: reports the click event, then sets the page reference for the
     * following playback.
     */
    public void handleVideoClickStastics() {
        sendVideoClickStat();
        setVVRef();
    }
    
    private void sendVideoClickStat() {
        try {
            HashMap<String, String> statParams = new HashMap<String, String>();
            // A null mCurSubChannel throws here and is caught, so the event is skipped.
            statParams.put("子频道", mCurSubChannel.sub_channel_title);
            statParams.put("频道", mChannelName);
            Youku.umengStat(this, "CHANNEL_VIDEO_CLICK1", statParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void setVVRef() {
        TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
        try {
            ArrayList<TVBaseActivity.PageRef> pageRefs = parseLastPageRef();
            // When StatUtils reports arrival from the home navigator, the last stored page tag is
            // reused; otherwise, or on any exception, SUB_CHANNEL_VV is used.
            if(StatUtils.isFromHomeNavigatorChannel(pageRefs)) {
                TVBaseActivity.PageRef lastPageRef = pageRefs.get(pageRefs.size()-1);
                pageRef.tag = lastPageRef.tag;
            } else {
                pageRef.tag = "SUB_CHANNEL_VV";
            }
        } catch(Exception e) {
            e.printStackTrace();
            pageRef.tag = "SUB_CHANNEL_VV";
        }
        // These reads sit outside the try, so this method expects a sub-channel to have been
        // selected.
        pageRef.datas.put("子频道", mCurSubChannel.sub_channel_title);
        pageRef.datas.put("频道", mChannelName);
        setCurPageRef(pageRef);
    }
}
