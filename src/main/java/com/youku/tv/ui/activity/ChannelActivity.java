/*
 * Shows one video channel on a TV screen. It has a left list of sub-channels, a right area that
 * shows either a module of hand-picked content or an auto-loading video grid, and a filter panel
 * that starts out hidden. onCreate wires the views and listeners, then initData reads the intent
 * and starts two fetches: the sub-channel list and the filter definitions. A sub-channel click
 * picks the content path by id and type: type "1" queues a delayed message that FetchHandler turns
 * into doFetchManMadeContent, while type "2" and applied filters load the grid. Every failed fetch
 * goes through retryIfNecessary, which shares mRetryCount, sChannelId, curSubChannel,
 * mShowAllVideo and filterResult with the success paths.
 */
package com.youku.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Util;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.focuslayer.FocusUtil;
import com.youku.lib.http.URLContainer;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.statistics.StatUtils;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.app.allappscomponent.utils.CollectionUtil;
import com.youku.tv.ui.AbsAutoLoadGridVideosView;
import com.youku.tv.ui.ChannelVideos;
import com.youku.tv.ui.IDataCollection;
import com.youku.tv.ui.SimpleSubChannel;
import com.youku.tv.ui.fragment.IFilter;
import com.youku.tv.widget.filters.ColumnHead;
import com.youku.tv.widget.filters.FilterColumn;
import com.youku.tv.widget.filters.FilterData;
import com.youku.tv.widget.filters.FilterFragment;
import com.youku.tv.widget.filters.FilterItem;
import com.youku.tv.widget.filters.FilterResult;
import com.youku.tv.widget.filters.IFilterListener;
import com.youku.vo.FilterContent;
import com.youku.vo.MViewPagerList;
import com.youku.vo.SubChannel;
import com.youku.vo.SubChannelContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelActivity extends BaseActivity {
	protected static final String TAG = ChannelActivity.class.getSimpleName();
	/**
	 * Delay in milliseconds before the module request is sent. Each new request first clears
	 * pending messages, so when the user moves over several sub-channels within 350 ms only the
	 * last one is fetched.
	 */
	private static final long FETCH_DELAY = 350;
	/**
	 * Retries allowed per run of failures. Any successful page-1, module or sub-channel response
	 * resets mRetryCount to this value, and so does the dialog's retry button.
	 */
	private static final int RETRY_COUNT = 3;
	public static final String EXTRA_CID = "extra_cid";
	public static final String EXTRA_FILTER = "extra_filter";
	public static final String EXTRA_FILTER_ID = "extra_filter_id";
	public static final String EXTRA_STR_CHANNEL_NAME = "extraStrChannelName";
	/**
	 * Static and set from EXTRA_CID on every initData call, so it holds the id from the most
	 * recent intent. It is read by the stats helpers, getFilterURL and the retry paths.
	 */
	public static String sChannelId;
	protected static final int FAKE_FILTER_ID = Integer.MAX_VALUE;
	/**
	 * A sub-channel whose id equals this opens the filter panel instead of loading content.
	 */
	protected static final String ID_FAKE_SHOW_FILTER = "ID_FAKE_SHOW_FILTER";

	/**
	 * Maps channel id strings to header icons; getIconRes returns a default icon for any id not
	 * listed here.
	 */
	static Map<String, Integer> mIconResMap = new HashMap<String, Integer>();
	/**
	 * Maps channel id strings to header titles; getChannelText returns the CHANNEL_TITLE_TV text
	 * for any id not listed here.
	 */
	static Map<String, String> mTitleMap;

	static {
		mIconResMap.put("96", R.drawable.channel_moive_icon);
		mIconResMap.put("100", R.drawable.channel_anime_icon);
		mIconResMap.put("87", R.drawable.channel_education_icon);
		mIconResMap.put("84", R.drawable.channer_documentary_icon);
		mIconResMap.put("97", R.drawable.channel_narmal_icon);
		mIconResMap.put("85", R.drawable.channel_variety_icon);
		mIconResMap.put("1002", R.drawable.channel_variety_icon);
		mIconResMap.put("669", R.drawable.channel_child_icon);
		
		mTitleMap = new HashMap<String, String>();
		mTitleMap.put("96", "电影");
		mTitleMap.put("100", "动漫");
		mTitleMap.put("87", "教育");
		mTitleMap.put("84", "纪录片");
		mTitleMap.put("97", "电视剧");
		mTitleMap.put("85", "综艺");
		mTitleMap.put("1002", "UGC");
		mTitleMap.put("669", "少儿");
	}

	//电视剧 97, 电影 96, 动漫 100, 综艺 85, 教育 87, 纪录片 84
	public static final int CHANNEL_ID_TV = 97;
	public static final int CHANNEL_ID_MOVIE = 96;
	public static final int CHANNEL_ID_CARTOON = 100;
	public static final int CHANNEL_ID_VARIETY = 85;
	public static final int CHANNEL_ID_EDU = 87;
	public static final int CHANNEL_ID_RECORD = 84;
	public static final int CHANNEL_ID_UGC = 1002;
	public static final int CHANNEL_ID_CHILD = 669;
	
	public static final String CHANNEL_ID_STR_TV = "97";
	public static final String CHANNEL_ID_STR_MOVIE = "96";
	public static final String CHANNEL_ID_STR_CARTOON = "100";
	public static final String CHANNEL_ID_STR_VARIETY = "85";
	public static final String CHANNEL_ID_STR_EDU = "87";
	public static final String CHANNEL_ID_STR_RECORD = "84";
	public static final String CHANNEL_ID_STR_UGC = "1002";
	public static final String CHANNEL_ID_STR_CHILD = "669";
	
	public static final String CHANNEL_TITLE_TV = "电视剧";
	public static final String CHANNEL_TITLE_MOVIE = "电影";
	public static final String CHANNEL_TITLE_CARTOON = "动漫";
	public static final String CHANNEL_TITLE_VARIETY = "综艺";
	public static final String CHANNEL_TITLE_EDU = "教育";
	public static final String CHANNEL_TITLE_RECORD = "纪录片";
	public static final String CHANNEL_TITLE_UGC = "UGC";
	public static final String CHANNEL_TITLE_CHILD = "少儿";

	/**
	 * The in-flight module request, kept so that clearManMadeTask can cancel it before a newer
	 * module fetch or a grid load starts.
	 */
	private HttpRequestManager<SubChannelContent> manMadeContentTask;

	/**
	 * Becomes true once a sub-channel list has been received. While it is false, retryIfNecessary
	 * refetches the list and onClickDialogCancel finishes the activity.
	 */
	private boolean mSubChannelDataIsAvaiable = false;

	// Head left
	private View mFilterContainer;
	private TextView mFilterContent;
	private ImageView mChannelIcon;
	private TextView mChannelTitle;

	private ViewGroup mContentContainer;
	// Body left
	private SimpleSubChannel mSubChannel;
	// Body right
	private IDataCollection<SubChannelContent, SubChannelContent.Video> mSubChannelContent;
	private ChannelVideos mAllVideos;
	/**
	 * True while the grid is the active content. showGridVideo sets it and every sub-channel click
	 * clears it; retryIfNecessary uses it to choose what to reload.
	 */
	private boolean mShowAllVideo = false;
	protected int mSubChannelSize;
	private View mLoading;
	private TextView filterNoDataTextView;
	private View filterButton;

	private SubChannel.Result curSubChannel;
	/**
	 * Set to null when a filter is applied, which makes retryIfNecessary rebuild the grid request
	 * from filterResult instead of curSubChannel.filter.
	 */
	private String mCurrentSubChannelId;
	private IFilter.FilterResult mFilter;

	private FetchHandler handler;

	/**
	 * Counts down on each retry; when it reaches 0, the next failure shows the network error
	 * dialog.
	 */
	private int mRetryCount = RETRY_COUNT;

	/**
	 * execFetchSubChannel sets this just before handing data to the list. The click listener
	 * clears it after checking it, so only the first click after setData skips the stat.
	 */
	private boolean isSubchannelCilckSimulate = false;//初始化时模拟的子频道点击不做统计
	/**
	 * Tells initData whether this is the first creation or a re-delivered intent, so the filter
	 * fragment is added only once.
	 */
	private boolean onNewIntent = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_channel);
		// Created before initData because the module fetch path posts its delayed messages to this
		// handler.
		handler = new FetchHandler(this);

		mFilterContainer = findViewById(R.id.filter_container);
		mFilterContent = (TextView) findViewById(R.id.filter_content);
		mChannelIcon = (ImageView) findViewById(R.id.icon);
		mChannelTitle = (TextView) findViewById(R.id.title);
		filterNoDataTextView = (TextView) findViewById(R.id.txt_filter_no_data);
		
		findViewById(R.id.left_panel).setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
		// Content
		mContentContainer = (ViewGroup) findViewById(R.id.content_container);
		// SubChannel List View
		mSubChannel = (SimpleSubChannel) findViewById(R.id.sub_channel);
		mSubChannel.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
		mSubChannel.setNextFocusLeftId(FocusUtil.VIEW_ID_MY_SELF);
		mSubChannel.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
		// Resets the filter state, reveals the right panel and records the selected item, then
		// chooses a path. The fake filter id opens the filter panel, type "1" loads the module,
		// and type "2" loads the grid with the item's own filter string. Any other type only hides
		// the filter header and leaves the current content as it was.
		mSubChannel.setOnDataClickListener(new IDataCollection.OnDataClickListener<SubChannel.Result>() {
			@Override
			public void onDataClick(final SubChannel.Result item) {

			    if(!isSubchannelCilckSimulate){
			        sendSubChannelClickStat(item);//子频道是自行点击的前提下才做统计
			    }
			    
                mFilter = null;
                hideFilterNoData();
                isSubchannelCilckSimulate = false;
				findViewById(R.id.right_panel).setVisibility(View.VISIBLE);

				mCurrentSubChannelId = item.sub_channel_id;

				ChannelActivity.this.curSubChannel = item;

				// Cleared here and set again only by showGridVideo, so after a type "1" click a
				// retry goes through the module branch.
				mShowAllVideo = false;
				mFilterContainer.setVisibility(View.INVISIBLE);

				if (ID_FAKE_SHOW_FILTER.equals(mCurrentSubChannelId)) {
					showFilter();
					
				} else if ("1".equals(item.type)) {
					hideAllVideo();
					hideModuleOnly();

					executeFetchManMadeContent(mCurrentSubChannelId);

				} else if ("2".equals(item.type)) {
					showGridVideo(sChannelId, item.filter);
				}
			}
		});

		// Body right: Module
		mSubChannelContent = (IDataCollection<SubChannelContent, SubChannelContent.Video>) findViewById(R.id.sub_channel_content);
		mSubChannelContent.setOnDataClickListener(new IDataCollection.OnDataClickListener<SubChannelContent.Video>() {
			@Override
			public void onDataClick(final SubChannelContent.Video v) {
				performVideoOnClick(v);
			}
		});
		// Body right: AllVideo
		mAllVideos = (ChannelVideos) findViewById(R.id.all_video);
		mAllVideos.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
		mAllVideos.setNextFocusUpId(FocusUtil.VIEW_ID_MY_SELF);
		mAllVideos.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);
		mAllVideos.setVideoClickListener(new ChannelVideoClickListener());
		// Only page 1 decides between the empty-result text and a retry. For later pages the
		// no-data text is just hidden, so an empty or failed extra page never shows it over items
		// already loaded, and later-page failures are not retried.
		mAllVideos.setNetWorkCallback(new AbsAutoLoadGridVideosView.NetWorkCallback<MViewPagerList>() {

			@Override
			public void onRequestSuccess(int pageNumber, MViewPagerList result) {
				// For example, a first page with results == null or a size of 0 shows the no-data
				// text; a first page with 12 results hides it and resets mRetryCount to 3.
				if (pageNumber <= 1) {
					mRetryCount = RETRY_COUNT;
					hideLoading();
					if (result == null || result.results == null || result.results.size() <= 0) {
						showFilterNoData();
					} else {
						hideFilterNoData();
					}
				} else {
					hideFilterNoData();
				}
			}

			@Override
			public void onRequestFailed(int pageNumber) {
				if (pageNumber <= 1) {
					retryIfNecessary();
				} else {
					hideFilterNoData();
				}
			}
		});

		mLoading = findViewById(R.id.loading);
		filterButton = findViewById(R.id.btn_filter);

		// Mirrors the button's focus state into the selected state of its image and text children,
		// so both of them draw the focused look.
		filterButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				filterButton.findViewById(R.id.btn_filter_img).setSelected(hasFocus);
				filterButton.findViewById(R.id.btn_filter_txt).setSelected(hasFocus);
			}
		});

		filterButton.setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the panel only when it is hidden; the focus is saved through FocusUtil in
				// either case.
				if (mFiterFrag.isHidden()) {
					showFilter();
				}
				FocusUtil.saveFocus(v);
			}
		});
		
		// Must be false before initData so that the first call creates and adds the filter
		// fragment.
		onNewIntent = false;
		initData();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    setIntent(intent);//设置新的intent使我们的getIntent获取的都是最新的
	    // Makes initData reuse the existing fragment instead of adding a second one to the same
	    // container.
	    onNewIntent = true;
	    initData();
	}
	
	/**
	 * Can run several times on one instance, once from onCreate and once per onNewIntent. Each run
	 * re-reads the extras, resets the header and the initial list position, and starts both the
	 * sub-channel fetch and the filter fetch again.
	 */
	private void initData(){
        sChannelId = getIntent().getStringExtra(EXTRA_CID);
        mChannelIcon.setImageResource(ChannelActivity.getIconRes(sChannelId));
        // This literal is the same key as EXTRA_STR_CHANNEL_NAME. A non-empty extra overrides the
        // map title; for example, id "96" with no extra shows the title mapped to "96".
        String channelNameExtra = getIntent().getStringExtra("extraStrChannelName");
        if (TextUtils.isEmpty(channelNameExtra)) {
            mChannelTitle.setText(ChannelActivity.getChannelText(sChannelId));
        } else {
            mChannelTitle.setText(channelNameExtra);
        }
        // intent获取初始子频道的id
        String extraFilterId = getIntent().getStringExtra(EXTRA_FILTER_ID);
        mSubChannel.setInitPosition(0);
        if (!TextUtils.isEmpty(extraFilterId)) {
            mSubChannel.setInitFilterId(extraFilterId);
        }
        
        Bundle bundle = new Bundle();
        bundle.putString("extra_cid", sChannelId);
        // The name given to the fragment always comes from the map, not from the extra. An id that
        // is not in the map therefore gets the CHANNEL_TITLE_TV text even when a channel name
        // extra was supplied.
        CharSequence channelText = ChannelActivity.getChannelText(sChannelId);
        String channelName = "";
        if (channelText != null) {
            channelName = channelText.toString();
        }
        bundle.putString("channelName", channelName);
        
        if (!onNewIntent) {//处理生命周期引起的Fragment重复构建，其实不需要重复构建,如果不处理就会报Fragment已经构建好了
            mFiterFrag = new FilterFragment();
        // The container blocks focus for its children while the panel is hidden, so the D-pad
        // cannot move into the hidden filter. showFilter and hideFilter switch this setting.
        filterFragRoot = (FrameLayout) findViewById(R.id.filter_fragment_container);
        filterFragRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added and hidden in one transaction, so the fragment exists but starts out invisible.
        transaction.add(R.id.filter_fragment_container, mFiterFrag).hide(mFiterFrag).commit();
        
        }
        if(mFiterFrag != null){
            mFiterFrag.setChannelName(channelName);
        }

        // 少儿频道没有筛选
        if (CHANNEL_ID_STR_CHILD.equals(sChannelId)) {
            mSubChannel.setNextFocusUpId(FocusUtil.VIEW_ID_MY_SELF);
            mSubChannel.setNextFocusDownId(FocusUtil.VIEW_ID_MY_SELF);

            filterButton.setVisibility(View.GONE);
            TextView promptText = (TextView) findViewById(R.id.channel_menu_prompt);
            promptText.setText(getResources().getString(R.string.press_menu_search));
        }

        // The two requests are independent. The filter panel becomes usable only once
        // excuteGetFilters succeeds, whatever happens to the sub-channel list.
        execFetchSubChannel(sChannelId);
        excuteGetFilters();
	}

    /**
     * Called from onFilterClicked with a FilterResult, so the label shows that result's
     * toString(). Any exception, such as a null argument, is printed and the label keeps its old
     * text.
     */
    protected void updateFilterContent(FilterData filters) {
        try {
            mFilterContent.setText(filters.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Tracks whether the filter panel is open; onKeyUp uses it to decide whether BACK closes the
	 * panel.
	 */
	private boolean mFilterVisable;
	private FilterFragment mFiterFrag;
	/**
	 * The view that had focus when showFilter ran; onKeyUp gives focus back to it after closing
	 * the panel with BACK.
	 */
	private View mFocusedView;
	/**
	 * The last applied filter. It is passed to the fragment each time the panel opens, and the
	 * retry path uses it when no sub-channel is current.
	 */
	private FilterResult filterResult;
	// 筛选栏View
	private FrameLayout filterFragRoot;

	/**
	 * Every MENU key event, down or up, hides the filter panel before normal dispatch goes on.
	 * hideFilter runs even when the panel is already hidden.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			hideFilter();
			break;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Focus moves through FocusUtil only when the base class did not handle the key.
		boolean consumed = super.onKeyDown(keyCode, event);
		if (!consumed)
			consumed = FocusUtil.handleFocusKeyEvent(event, getWindow(), false);
		return consumed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// BACK on key-up while the panel is open closes the panel and restores the saved focus.
		// The event is consumed, so the base class never sees this BACK.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mFilterVisable) {
				hideFilter();
				if (mFocusedView != null) {
					mFocusedView.requestFocus();
				}
				consumed = true;
			}
		}

		if (!consumed)
			consumed = super.onKeyUp(keyCode, event);

		return consumed;
	}

	@Override
	protected void onCreateTinyMenu(BaseActivity.TinyMenu menu) {
        //少儿频道没有筛选
        if (!CHANNEL_ID_STR_CHILD.equals(sChannelId)) {
            menu.addItem(4, "筛选");
        }
        menu.addItem(1, "搜索");
	}

	@Override
	protected void onTinyMenuItemClick(int itemId) {
        // The stat is sent for every item id before the action runs. Only id 4 is handled here;
        // every other id goes to the base class.
        sendMenuClickStat(itemId);
		if (itemId == 4) {
			
			YoukuTVBaseApplication.umengStat(this, "QUICK_TOOLBAR_CLICK_OPT", "筛选");
			
			showFilter();
		} else {
			super.onTinyMenuItemClick(itemId);
		}
	}

	/**
	 * Sends the click stat, then builds the page reference. It inherits the last reference's tag
	 * when StatUtils says the user came from the home navigator channel; otherwise, or if parsing
	 * throws, the tag is "SUB_CHANNEL_VV". A showid opens the detail screen, a videoid starts
	 * playback, and an item with neither only records the page reference.
	 */
	protected void performVideoOnClick(SubChannelContent.Video v) {
        sendVideoClickStat(curSubChannel);
		if (v != null) {

			TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
            try {
                ArrayList<TVBaseActivity.PageRef> pageRefs = parseLastPageRef();
                if (StatUtils.isFromHomeNavigatorChannel(pageRefs)) {
                    TVBaseActivity.PageRef lastPageRef = pageRefs.get(pageRefs.size() - 1);
                    pageRef.tag = lastPageRef.tag;
                } else {
                    pageRef.tag = "SUB_CHANNEL_VV";
                }
            } catch (Exception e) {
                e.printStackTrace();
                pageRef.tag = "SUB_CHANNEL_VV";
            }
			pageRef.datas.put("子频道", curSubChannel.sub_channel_title);
			pageRef.datas.put("频道", getChannelStr(sChannelId));
			setCurPageRef(pageRef);
			
			if (!TextUtils.isEmpty(v.showid)) {
				Intent detail = new Intent(this, DetailActivity.class);
				detail.putExtra("showid", v.showid);
				startActivityWithPageRef(detail);
			} else if (!TextUtils.isEmpty(v.videoid)) {
				// When a history record exists for the video it goes to the player as stored.
				// Otherwise a new record is built with point 0 and an empty video info.
				PlayHistoryService playHistoryService = new PlayHistoryService(this);
				PlayHistory ph = playHistoryService.getHistoryByvideoid(v.videoid);
				if (null == ph) {
					ph = new PlayHistory();
					ph.setVideoid(v.videoid);
					ph.setTitle(v.title);
					ph.setVideoinfo("");
					ph.setImg(v.middle_vertical_image);
					ph.setPoint(0);
				}
				Youku.goPlayer(this, ph);
			}
		}
	}

	private void hideAllVideo() {
		mAllVideos.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides both content views and shows the loading view. clearManMadeTask drops any queued
	 * module fetch and cancels the request in flight, so a late module response cannot call
	 * showModule over the grid. The grid is then cleared and starts loading from the first page
	 * with the given filter string.
	 */
	private void showGridVideo(String cid, String filter) {
		((View) mSubChannelContent).setVisibility(View.INVISIBLE);
		mAllVideos.setVisibility(View.INVISIBLE);

		mShowAllVideo = true;

		showLoading();

		clearManMadeTask();

		mAllVideos.clearData();
		mAllVideos.startLoading(cid, filter);

	}

	private void hideModuleOnly() {
		((View) mSubChannelContent).setVisibility(View.INVISIBLE);
	}

	private void showModule() {
		((View) mSubChannelContent).setVisibility(View.VISIBLE);
		mAllVideos.setVisibility(View.INVISIBLE);
	}

	private void showFilter() {
		// Does nothing unless the fragment reports that it is ready.
		if (mFiterFrag.isReady()) {
			mFiterFrag.set(filterResult);
			mFocusedView = getWindow().getDecorView().findFocus();

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.show(mFiterFrag);
			transaction.commit();
			mFilterVisable = true;
			// Focus settings change before requestFocus: the content area stops accepting focus
			// and the fragment's view starts accepting it, so the request lands inside the panel.
			mContentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			((ViewGroup) mFiterFrag.getView()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			((ViewGroup) mFiterFrag.getView()).requestFocus();
            filterFragRoot.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		}
	}

	/**
	 * Reverses showFilter's focus settings but does not move focus itself; onKeyUp restores the
	 * saved view when BACK closes the panel.
	 */
	private void hideFilter() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.hide(mFiterFrag);
		transaction.commit();
		mFilterVisable = false;
		mContentContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		((ViewGroup) mFiterFrag.getView()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        filterFragRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Without network it only shows the dialog and queues nothing. Otherwise it clears the grid
	 * and any earlier module work, then posts the fetch with the id in msg.obj.
	 */
	protected void executeFetchManMadeContent(String cid) {
		if (!Util.hasInternet()) {
			showNoNetworkCancelDialog();
		} else {
			showLoading();

			mAllVideos.clearData();

			clearManMadeTask();

			Message msg = Message.obtain();
			msg.what = FetchHandler.MSG_ID_FETCH_MANMADE_CONTENT;
			msg.obj = cid;
			handler.sendMessageDelayed(msg, FETCH_DELAY);

		}
	}

	/**
	 * Runs on the handler after FETCH_DELAY. The single response object is wrapped in a
	 * one-element list because the content view takes a list.
	 */
	private void doFetchManMadeContent(final String cid) {
		manMadeContentTask = new HttpRequestManager<SubChannelContent>();
		String url = URLContainer.getYokuSubChannelContent25(cid);
		HttpIntent httpIntent = new HttpIntent(url);
		manMadeContentTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<SubChannelContent>() {
			@Override
			public void onSuccess(HttpRequestManager<SubChannelContent> httpRequestManager) {

				try {

					SubChannelContent subChannel = httpRequestManager.getDataObject();
					List<SubChannelContent> data = new ArrayList<SubChannelContent>();
					data.add(subChannel);

					hideLoading();
					showModule();
					mRetryCount = RETRY_COUNT;
					mSubChannelContent.setData(data);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String failReason) {
				retryIfNecessary();
			}
		}, SubChannelContent.class);

	}

	private void clearManMadeTask() {
		if (handler != null) {
			// A null token removes every message and callback on this handler. This is enough here
			// because FetchHandler only ever handles the module fetch.
			handler.removeCallbacksAndMessages(null);
		}

		if (manMadeContentTask != null) {
			manMadeContentTask.cancel();
			manMadeContentTask = null;
		}
	}
    
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

	void hideLoading() {
		mLoading.setVisibility(View.GONE);
	}

	/**
	 * The shared failure path. While retries remain it repeats the stage that failed: the
	 * sub-channel list if none was ever received, otherwise the grid or module that is current.
	 * For example, starting from 3, three failures in a row retry at counts 3, 2 and 1, and a
	 * fourth failure sees 0 and shows the error dialog.
	 */
	protected void retryIfNecessary() {
		if (mRetryCount > 0) {
			if (!mSubChannelDataIsAvaiable) {
				execFetchSubChannel(sChannelId);
			} else {
				if (mShowAllVideo) {
					// The grid filter comes from the current sub-channel when there is one. After
					// an applied filter it comes from filterResult's request parameter, and if
					// neither exists it stays "".
					String filterStr = "";
					
					if (mCurrentSubChannelId != null && curSubChannel != null) {
					   filterStr = curSubChannel.filter;
					} else if(filterResult!=null){
					   filterStr = filterResult.toRequestParam();
					}
					
					mAllVideos.startLoading(sChannelId, filterStr);
					
				} else {
					if ("1".equals(curSubChannel.type)) {
						executeFetchManMadeContent(mCurrentSubChannelId);
					} else if ("2".equals(curSubChannel.type)) {
						mAllVideos.startLoading(sChannelId, curSubChannel.filter);
					}
				}

			}
			mRetryCount--;
		} else {
			showNetworkErrorDialog();
		}
	}

	private void execFetchSubChannel(String cid) {
		if (!Util.hasInternet()) {
			showNoNetworkCancelDialog();
		} else {
			HttpRequestManager<SubChannel> manager = new HttpRequestManager<SubChannel>();
			String url = URLContainer.getYokuSubChannel25(cid);
			HttpIntent httpIntent = new HttpIntent(url);
			manager.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<SubChannel>() {

				@Override
				public void onSuccess(HttpRequestManager<SubChannel> httpRequestManager) {

					try {

						SubChannel subChannel = httpRequestManager.getDataObject();

						// A response that lacks the nested list counts as a failure and is
						// retried. An empty list counts as success and resets the retry count.
						if (subChannel != null && subChannel.results != null && subChannel.results.result != null) {
							mSubChannelSize = subChannel.results.result.size();
							isSubchannelCilckSimulate = true;
							mSubChannel.setData(subChannel.results.result);
							findViewById(R.id.left_panel).setVisibility(View.VISIBLE);

							mRetryCount = RETRY_COUNT;
							mSubChannelDataIsAvaiable = true;

						} else {
							mSubChannelDataIsAvaiable = false;
							retryIfNecessary();
						}

					} catch (Exception e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailed(String failReason) {
					mSubChannelDataIsAvaiable = false;
					retryIfNecessary();
				}
			}, SubChannel.class);
		}
	}

	/**
	 * Turns the delayed fetch message into a doFetchManMadeContent call with the id carried in
	 * msg.obj; other message ids are ignored.
	 */
	private static class FetchHandler extends YoukuHandler<ChannelActivity> {

		private static final int MSG_ID_FETCH_MANMADE_CONTENT = 0x00;

		public FetchHandler(ChannelActivity activity) {
			super(activity);
		}

		@Override
		public void handleYKMessage(ChannelActivity activity, Message msg) {

			String cid = (String) msg.obj;

			switch (msg.what) {
			case MSG_ID_FETCH_MANMADE_CONTENT:

				activity.doFetchManMadeContent(cid);

				break;
			}

		}

	}

	/**
	 * Handles grid clicks the same way performVideoOnClick handles module clicks. For a new
	 * history record the title falls back to showname when title is empty, and the image is
	 * show_thumburl.
	 */
	private class ChannelVideoClickListener implements AbsAutoLoadGridVideosView.OnVideoClickListener {

		@Override
		public void onVideoClick(View view, MViewPagerList.result item) {
		    sendVideoClickStat(ChannelActivity.this.curSubChannel);
			if (item != null) {

				TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
	            try {
	                ArrayList<TVBaseActivity.PageRef> pageRefs = parseLastPageRef();
	                if (StatUtils.isFromHomeNavigatorChannel(pageRefs)) {
	                    TVBaseActivity.PageRef lastPageRef = pageRefs.get(pageRefs.size() - 1);
	                    pageRef.tag = lastPageRef.tag;
	                } else {
	                    pageRef.tag = "SUB_CHANNEL_VV";
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	                pageRef.tag = "SUB_CHANNEL_VV";
	            }
				pageRef.datas.put("子频道", curSubChannel.sub_channel_title);
				pageRef.datas.put("频道", getChannelStr(sChannelId));
				setCurPageRef(pageRef);

				if (!TextUtils.isEmpty(item.showid)) {
					Intent detail = new Intent(Youku.mContext, DetailActivity.class);
					detail.putExtra("showid", item.showid);
					startActivityWithPageRef(detail);
				} else if (!TextUtils.isEmpty(item.videoid)) {
					 PlayHistoryService playHistoryService = new
					 PlayHistoryService(ChannelActivity.this);
					 PlayHistory ph =
					 playHistoryService.getHistoryByvideoid(item.videoid);
					 if (null == ph) {
					 ph = new PlayHistory();
					 ph.setVideoid(item.videoid);
					 ph.setTitle(TextUtils.isEmpty(item.title) ? item.showname
					 : item.title);
					 ph.setVideoinfo("");
					 ph.setImg(item.show_thumburl);
					 ph.setPoint(0);
					 }
					 Youku.goPlayer(ChannelActivity.this, ph);
				}
			}
		}

	}

	@Override
	public void onClickDialogRetry() {
		// A retry from the dialog starts a fresh run of RETRY_COUNT attempts instead of showing
		// the dialog again at once.
		mRetryCount = RETRY_COUNT;
		retryIfNecessary();
	}

	@Override
	public void onClickDialogCancel() {
		hideLoading();
		// Without a sub-channel list there is nothing to show, so the activity closes; otherwise
		// focus returns to the list.
		if (!mSubChannelDataIsAvaiable) {
			finish();
		} else {
			mSubChannel.requestFocus();
		}
	}

	/**
	 * An id that is not in the map, including null, gets the default icon.
	 */
	public static int getIconRes(String cid) {
		if (mIconResMap.containsKey(cid)) {
			return mIconResMap.get(cid);
		} else {
			return R.drawable.icon_cid_def;
		}
	}

	/**
	 * Never returns null: an id that is not in the map gets the CHANNEL_TITLE_TV text.
	 */
	public static CharSequence getChannelText(String cid) {
		if (mTitleMap.containsKey(cid)) {
			return mTitleMap.get(cid);
		} else {
			return "电视剧";
		}
	}
	
    private String getChannelStr(String channelId) {
        String channelName = "未知";
        CharSequence channelText = ChannelActivity.getChannelText(sChannelId);
        if (channelText != null) {
            channelName = channelText.toString();
        }
        return channelName;
    }

	/**
	 * Maps id 4 and id 1 to their labels; any other id sends an empty label. Exceptions are
	 * printed so that a failing stat never interrupts the menu action.
	 */
	private void sendMenuClickStat(int menuItemId) {
		try {
			HashMap<String, String> statParams = new HashMap<String, String>();

			String subchannelTip = "";

			switch (menuItemId) {
			case 4:
				subchannelTip = "筛选";
				break;
			case 1:
				subchannelTip = "搜索";
				break;
			}

			statParams.put("操作", subchannelTip);
            statParams.put("频道", getChannelStr(sChannelId));

			Youku.umengStat(this, "QUICK_MENU_OPT", statParams);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendSubChannelClickStat(SubChannel.Result result) {
		if (result != null) {
			try {
				HashMap<String, String> statParams = new HashMap<String, String>();
				statParams.put("子频道", result.sub_channel_title);
                statParams.put("频道", getChannelStr(sChannelId));
				Youku.umengStat(this, "SUB_CHANNEL_CLICK1", statParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null curSubChannel makes the title lookup throw. The exception is caught and no event is
	 * sent.
	 */
	private void sendVideoClickStat(SubChannel.Result curSubChannel) {
		try {
			HashMap<String, String> statParams = new HashMap<String, String>();
			statParams.put("子频道", curSubChannel.sub_channel_title);
            statParams.put("频道", getChannelStr(sChannelId));
			Youku.umengStat(this, "CHANNEL_VIDEO_CLICK1", statParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideFilterNoData() {
		filterNoDataTextView.setVisibility(View.GONE);
	}

	private void showFilterNoData() {
		filterNoDataTextView.setVisibility(View.VISIBLE);
	}

	// 加载static filter
	public String getFilterURL() {
		// Integer.valueOf throws NumberFormatException when the id is null or not numeric.
		int cid = Integer.valueOf(sChannelId);

		// The UGC channel (1002) asks for "video" filters from the all-videos endpoint; every
		// other channel asks for "show" filters.
		return cid == CHANNEL_ID_UGC ? URLContainer.getAllVideosFilters(cid, "video") : URLContainer.getFilters(cid,
				"show");
	}

	/**
	 * Initializes the fragment only when the response status is "success" and its results are not
	 * empty. A parse error shows a toast and stops; any other failure is only logged, and the
	 * fragment is not initialized in either case.
	 */
	private void excuteGetFilters() {
		HttpRequestManager<FilterContent> httpTask = new HttpRequestManager<FilterContent>();
		String url = getFilterURL();
		HttpIntent httpIntent = new HttpIntent(url);
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<FilterContent>() {

			@Override
			public void onSuccess(HttpRequestManager<FilterContent> httpRequestManager) {

				Logger.d(TAG, "----FILTER_SUCCESS----");
				FilterContent filterContent;

				try {
					filterContent = httpRequestManager.getDataObject();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						Toast.makeText(ChannelActivity.this, Youku.getStr(R.string.retry_network_error),
								Toast.LENGTH_SHORT).show();
						return;
					} catch (Exception ee) {
						ee.printStackTrace();
						return;
					}
				}

				if (filterContent != null && "success".equals(filterContent.status)) {
					if (filterContent.results != null && filterContent.results.size() > 0) {
						mFiterFrag.init(createData(filterContent), new IFilterListener() {

							@Override
							public void onFilterSelectionChanged(FilterResult result, int changedColumn,
									int changedIndex) {
								System.out.println(result);
							}

							// Applying a filter closes the panel and shows the filter text in the
							// header. It clears the grid and sets mCurrentSubChannelId to null so
							// that retries use filterResult, then loads the grid with the filter's
							// request parameter and clears the list selection.
							@Override
							public void onFilterClicked(FilterResult result) {
								System.out.println(result);
								hideFilter();
								Logger.d(TAG, "onFilterResult(). result: " + result);
								mFilterContainer.setVisibility(View.VISIBLE);
								updateFilterContent(result);
								hideFilter();
								mAllVideos.clearData();
								hideFilterNoData();
								
								isSubchannelCilckSimulate = false;
								mCurrentSubChannelId = null;
								ChannelActivity.this.filterResult = result;
								String filterStr = "";
								
								if(filterResult!=null){
								   filterStr = filterResult.toRequestParam();
								}
								showGridVideo(sChannelId, filterStr);
								mSubChannel.clearSelected();
							}
						}, false);
					}
				}
			}

			// Builds one column per filter group, with the group's cat as both the column id and
			// its name, and copies each item's title and value. A group with no items still adds a
			// column, but its items list is never created.
			private FilterData createData(FilterContent filterContent) {
				FilterData data = new FilterData();
				data.name = ChannelActivity.class.getSimpleName();
				data.columns = new ArrayList<FilterColumn>();
				if (filterContent != null && CollectionUtil.isNotEmpty(filterContent.results)) {
					for (FilterContent.FilterGroup group : filterContent.results) {
						FilterColumn column = new FilterColumn();
						column.head = new ColumnHead();
						column.head.id = group.cat;
						column.head.name = group.cat;

						if (CollectionUtil.isNotEmpty(group.items)) {
							column.items = new ArrayList<FilterItem>();
							for (FilterContent.FilterGroup.FilterItem item : group.items) {
								FilterItem fi = new FilterItem();
								fi.title = item.title;
								fi.values = item.value;
								column.items.add(fi);
							}
						}

						data.columns.add(column);
					}
				}

				return data;
			}

			@Override
			public void onFailed(String failReason) {

				Logger.e(TAG, "get filter failed");
			}
		}, FilterContent.class);
	}
}
