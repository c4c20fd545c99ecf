package com.youku.player.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baseproject.network.HttpIntent;
import com.youku.lib.http.URLContainer;
import com.youku.lib.util.KeyEventListener;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.data.ChannelVideos;
import com.youku.player.data.ItemVideo;
import com.youku.player.data.PlayData;
import com.youku.player.data.TempDataRelated;
import com.youku.player.utils.PagingRequestManager;

import java.util.ArrayList;

/**
 * The strip under the video, shown with D-pad down: pages of cells in a ViewPager, one page layout
 * (getPageLayoutId) per page. This class shows the episodes of the show now playing (all pages of
 * URLContainer.getShowVideosUrl into ChannelVideos.videoList); subclasses show other lists.
 * Clicking a cell hands its ItemVideo to the activity.
 */
public class RelatedFragment extends Fragment implements KeyEventListener, View.OnClickListener, View.OnFocusChangeListener {

	private static final String TAG = "RelatedFragment";

	private static final int EPISODES_PAGE_SIZE = 50;

	protected ViewPager viewPager;

	/** Cells per page: the children of one page layout. */
	protected int mPageSize = 1;

	protected int mTotalPage;

	protected View mContentView;

	protected RelatedAdapter mAdapter;

	protected ArrayList<ViewGroup> mViewLists;

	protected FocusView mFocusView = new FocusView();

	/** The focused cell holds the last item, so D-pad right has nowhere to go. */
	protected boolean isFocusMoveLast;

	protected HttpIntent httpIntent_related;

	private PagingRequestManager pagingRequestManager;

	private OnRelatedMovieClickedListner relatedMovieClickedListner;

	/** The cell that gets the focus when the strip is shown. */
	public static class FocusView {
		public View focusView;
	}

	public interface OnRelatedMovieClickedListner {
		void OnRelatedMovieClicked(ItemVideo video);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			relatedMovieClickedListner = (OnRelatedMovieClickedListner) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.related_with_pager, container, false);
		viewPager = (ViewPager) mContentView.findViewById(R.id.pager);
		mPageSize = Math.max(1, ((ViewGroup) inflater.inflate(getPageLayoutId(), null)).getChildCount());
		getRelated();
		return mContentView;
	}

	public int getPageLayoutId() {
		return R.layout.related_with_pager_item_tv;
	}

	/** Loads the list and shows it; the episodes are kept for the next episode of the same show. */
	public void getRelated() {
		Logger.d(TAG, "getRelated seq=" + ChannelVideos.currentVideoSeq);
		if (ChannelVideos.videoList != null && ChannelVideos.videoList.size() > 0) {
			showPages();
			return;
		}
		String showId = PlayData.getShowId();
		if (TextUtils.isEmpty(showId)) {
			return;
		}
		ChannelVideos.init();
		cancelRelatedRequest();
		httpIntent_related = new HttpIntent(URLContainer.getShowVideosUrl(showId, EPISODES_PAGE_SIZE));
		pagingRequestManager = new PagingRequestManager(httpIntent_related, new PagingRequestManager.ResultsCallBack() {

			@Override
			public void onAvailable(TempDataRelated data, int page) {
				ChannelVideos.videoList.addAll(data.results);
				ChannelVideos.total = data.total;
				if (ChannelVideos.videoList.size() < data.total) {
					pagingRequestManager.getNextPage();
				} else {
					showPages();
				}
			}

			@Override
			public void onReachMaxPage() {
				showPages();
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onFailed(String reason) {
				Logger.d(TAG, "getRelated onFailed " + reason);
				responseFailed();
			}
		});
	}

	private void showPages() {
		if (getActivity() == null || !hasData()) {
			return;
		}
		ChannelVideos.setSelectedChannelVideosPos(mPageSize);
		initView();
		setPage(ChannelVideos.currentPageIndex);
	}

	public void responseFailed() {
		Logger.d(TAG, "responseFailed");
	}

	public void cancelRelatedRequest() {
		if (pagingRequestManager != null) {
			pagingRequestManager.cancel();
			pagingRequestManager = null;
		}
		httpIntent_related = null;
	}

	/** Builds the pages for getTotalSize() items and turns to getCurPageIndex(). */
	protected void initView() {
		if (viewPager == null) {
			return;
		}
		mTotalPage = (getTotalSize() + mPageSize - 1) / mPageSize;
		mViewLists = new ArrayList<ViewGroup>();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (int i = 0; i < mTotalPage; i++) {
			mViewLists.add((ViewGroup) inflater.inflate(getPageLayoutId(), null));
		}
		mAdapter = new RelatedAdapter(getActivity(), mViewLists, getPageLayoutId(), mTotalPage);
		mAdapter.setmRelatedAdapterListener(new RelatedAdapter.RelatedAdapterListener() {
			@Override
			public void onInstantiateItem(View view, int page) {
				setPage(page);
			}
		});
		viewPager.setAdapter(mAdapter);
		setViewPagerChangeListener();
		viewPager.setCurrentItem(getCurPageIndex());
	}

	public void setViewPagerChangeListener() {
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				setPage(page);
			}
		});
	}

	/** Fills the cells of page; cells past the end of the list are hidden. */
	public void setPage(int page) {
		if (mViewLists == null || page < 0 || page >= mViewLists.size() || mViewLists.get(page) == null) {
			return;
		}
		ViewGroup pageView = mViewLists.get(page);
		for (int i = 0; i < pageView.getChildCount(); i++) {
			if (page * mPageSize + i < getDataSize()) {
				pageView.getChildAt(i).setVisibility(View.VISIBLE);
				setItem(pageView, page, i);
			} else {
				pageView.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	/** An episode cell shows its number; the episode playing is selected. */
	protected void setItem(ViewGroup parentView, int position, int itemIdx) {
		int index = mPageSize * position + itemIdx;
		ItemVideo video = ChannelVideos.videoList.get(index);
		video.index = index;
		View view = parentView.getChildAt(itemIdx);
		view.setOnClickListener(this);
		view.setOnFocusChangeListener(this);
		view.setTag(R.id.player_related_item_tag, video);
		if (view instanceof TextView) {
			((TextView) view).setText(String.valueOf(video.show_videoseq > 0 ? video.show_videoseq : index + 1));
		}
		boolean isCurrent = position == ChannelVideos.currentPageIndex && itemIdx == ChannelVideos.currentVideoIndexOffset;
		view.setSelected(isCurrent);
		if (isCurrent) {
			mFocusView.focusView = view;
		}
	}

	public int getCurPageIndex() {
		return ChannelVideos.currentPageIndex;
	}

	public int getTotalSize() {
		return Math.max(ChannelVideos.total, getDataSize());
	}

	public int getDataSize() {
		return ChannelVideos.videoList != null ? ChannelVideos.videoList.size() : 0;
	}

	public boolean hasData() {
		return getDataSize() > 0;
	}

	/** Gives the focus to the remembered cell, or to the first cell of the page shown. */
	public void setFocus() {
		View view = mFocusView.focusView;
		if (view == null && viewPager != null && mViewLists != null && viewPager.getCurrentItem() < mViewLists.size()
				&& mViewLists.get(viewPager.getCurrentItem()) != null) {
			view = mViewLists.get(viewPager.getCurrentItem()).getChildAt(0);
		}
		if (view != null) {
			view.requestFocus();
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag(R.id.player_related_item_tag);
		Logger.d(TAG, "onClick " + tag);
		if (tag instanceof ItemVideo && relatedMovieClickedListner != null) {
			relatedMovieClickedListner.OnRelatedMovieClicked((ItemVideo) tag);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			Object tag = v.getTag(R.id.player_related_item_tag);
			isFocusMoveLast = tag instanceof ItemVideo && ((ItemVideo) tag).index == getDataSize() - 1;
		} else {
			mFocusView.focusView = v;
		}
	}

	/**
	 * Returns 5 to show the strip (down, with data), 6 to hide it (up or down while shown), 0 to
	 * swallow right on the last cell, and 240 when the key is not for the strip.
	 */
	@Override
	public int OnKeyEvent(int keyCode, KeyEvent event) {
		int result = 240;
		View layoutRelated = getActivity() != null ? getActivity().findViewById(R.id.layout_related) : null;
		if (layoutRelated != null && layoutRelated.getVisibility() == View.VISIBLE) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isFocusMoveLast) {
				result = 0;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				result = 6;
			}
		} else if (hasData() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			result = 5;
		}
		return result;
	}
}
