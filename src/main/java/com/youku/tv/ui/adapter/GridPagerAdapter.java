/*
 * Pages a flat list of shows into a ViewPager, one grid of poster cells per page, inflating a
 * landscape or portrait grid layout. The constructor inflates one sample grid to count its lines
 * and the cells per line, and getCount uses that product to work out how many pages are needed.
 * instantiateItem inflates a page lazily into the shared views list and fills it after a delay
 * through updateView, which maps each cell to a data index and tags its image view with load,
 * click and line state. destroyItem drops the page from the list so that a later instantiateItem
 * inflates a fresh one.
 */
package com.youku.tv.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baseproject.image.ImageWorker;
import com.baseproject.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.manager.MViewPager;
import com.youku.lib.widget.MarqueeTextView;
import com.youku.vo.MViewPagerList;
import com.youku.vo.SelectVideo;

import java.util.ArrayList;

public class GridPagerAdapter extends PagerAdapter {

	private static final String TAG = "GridPagerAdapter";
	/**
	 * Keys for View.setTag(int, Object) on each cell's image view, read back in updateView and by
	 * the click listener.
	 */
	public static final int TAG_IMAGE_LOADED = 1111111101; //标识image是否加载过
	public static final int TAG_HAS_ONCLICK_LISTENER = 1111111102;//标识image是否增加过onclick listener
	public static final int TAG_SELECT_VIDEO = 1111111103;//标识image是否增加onclick相关的video信息tag
	public static final int TAG_LINE = 1111111104;//标识image所在的行

	/**
	 * Indexed by page position; a null slot means the page has not been inflated yet or has been
	 * destroyed.
	 */
	private ArrayList<ViewGroup> views;

	private int mLayoutId;
	private int mLines;
	private int mRow;

	private Context mContext;
	private boolean isLandscape;

	private ArrayList<MViewPagerList.result> dataList;
	private int pageSize;
	private ImageWorker imageFetcher;

	private Handler msgHandler = new Handler();
	/**
	 * Delay in milliseconds between inflating a page and filling it with data.
	 */
	private static int scrollerDuration = 500;
	private MViewPager.ImageClickListener mListener;

	public GridPagerAdapter(Context ctx, ArrayList<ViewGroup> pageViews, boolean is_landscape, ArrayList<MViewPagerList.result> data, int page_size, ImageWorker imageWorker, int scroller_duration, MViewPager.ImageClickListener listener) {
		mContext = ctx;
		mListener = listener;
		views = pageViews;
		dataList = data;
		pageSize = page_size;
		imageFetcher = imageWorker;
		isLandscape = is_landscape;
		if(isLandscape)
			mLayoutId = R.layout.gridview_pager_landscape;
		else
			mLayoutId = R.layout.gridview_pager_portrait;

		// Child 0 of the grid holds the line containers, so its child count gives mLines and the
		// first line's child count gives mRow; every line is assumed to hold as many cells as the
		// first.
		ViewGroup sampleGrid = (ViewGroup) LayoutInflater.from(ctx).inflate(mLayoutId, null);
		mLines = ((ViewGroup)(sampleGrid.getChildAt(0))).getChildCount();
		mRow = ((ViewGroup)(((ViewGroup)(sampleGrid.getChildAt(0))).getChildAt(0))).getChildCount();
		Logger.d(TAG, "mLines"+mLines);
		Logger.d(TAG, "mRow"+mRow);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		int count = 0;
		if(dataList != null){
			// Ceiling division: with 23 items, 2 lines and 5 cells per line, 23 / 10 = 2 with a
			// remainder, so 3 pages; pageSize used by updateView is expected to equal mLines*mRow.
			count = (dataList.size() / (mLines*mRow));
			if(dataList.size()%(mLines*mRow) != 0){
				count++;
			}
		}
		return count;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
		// Nulling the slot forces instantiateItem to inflate and fill a new grid next time.
		views.set(position, null);
	}

	private void updateView(ViewGroup viewGroup, int flip) {
		if(dataList == null)
			return;

		for(int i = 0; i < pageSize; i++) {

			ViewGroup mgrViewLine = (ViewGroup)((ViewGroup)(viewGroup.getChildAt(0))).getChildAt(i / mRow);
			ViewGroup mgrView = (ViewGroup)mgrViewLine.getChildAt(i % mRow);

			// The image is the first child of the cell's first child, and the title is the cell's
			// second child.
			ImageView loadedImage = (ImageView)((ViewGroup)mgrView.getChildAt(0)).getChildAt(0);
			MarqueeTextView tv = (MarqueeTextView)mgrView.getChildAt(1);

			// 超出数据范围或数据为空的格子隐藏
			if(pageSize*flip+i < dataList.size()){

				MViewPagerList.result item = dataList.get(pageSize*flip+i);
				if(item != null) {
					if(pageSize*flip+i == dataList.size()-1){
						// The cell holding the last item points right focus at itself, so D-pad
						// right stops there.
						mgrView.setNextFocusRightId(mgrView.getId());
					}
					loadedImage.setVisibility(View.VISIBLE);
					tv.setVisibility(View.VISIBLE);
					Logger.d(TAG, "for  ");
					if(!TextUtils.isEmpty(item.tid)) {

						// The flag is set before loading starts, so each image view requests its
						// picture only once; a re-inflated page gets new views and loads again.
						boolean isImageLoading = loadedImage.getTag(TAG_IMAGE_LOADED) == null?false:(boolean)loadedImage.getTag(TAG_IMAGE_LOADED);
						if(!isImageLoading) {
							loadedImage.setTag(TAG_IMAGE_LOADED, true);
							try {
								if(isLandscape)
									imageFetcher.loadImage(item.show_thumburl_hd, loadedImage);
								else {
									imageFetcher.loadImage(item.show_vthumburl_hd, loadedImage);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Listener and SelectVideo are attached once per image view; sv.index is
						// the position in the whole list, not in the page.
						if(loadedImage.getTag(TAG_SELECT_VIDEO) == null) {
							SelectVideo sv = new SelectVideo();
							sv.index = pageSize*flip+i;
							sv.showid = item.tid;
							loadedImage.setTag(TAG_SELECT_VIDEO, sv);
							loadedImage.setOnClickListener(mListener);
							loadedImage.setOnFocusChangeListener(mListener);
						}
						if(loadedImage.getTag(TAG_LINE) == null) {
							loadedImage.setTag(TAG_LINE, i / mRow);
						}

					}
					// An empty showname falls back to the noinfo string.
					if(!TextUtils.isEmpty(item.showname)) {
						tv.setText(item.showname);
					}else
						tv.setText(R.string.noinfo);
				}else {
					// Only the image and the title are hidden; the cell container itself stays in
					// the layout.
					loadedImage.setVisibility(View.GONE);
					tv.setVisibility(View.GONE);
				}
			}else {
				loadedImage.setVisibility(View.GONE);
				tv.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public Object instantiateItem(View container, final int position) {
		Logger.d(TAG, "instantiateItem:"+position);
		if(views.get(position) == null){
			// The page is stored and returned right away while its content is filled
			// scrollerDuration later on msgHandler, so it first appears with the layout's blank
			// cells.
			final ViewGroup pageView = (ViewGroup) LayoutInflater.from(mContext).inflate(mLayoutId, null);
			msgHandler.postDelayed(new Runnable(){

				@Override
				public void run() {
					updateView(pageView, position);
				}

			}, scrollerDuration);
			views.set(position, pageView);
		}
		((ViewPager) container).addView(views.get(position),0);
		// Returning the view itself is what lets isViewFromObject match by identity.
		return views.get(position);
	}
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	/**
	 * PagerAdapter's default ViewGroup variants call the View variants above, so these overrides
	 * still reach the lazy inflation and destroy logic.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	@Override
	public int getItemPosition(Object object) {
		Logger.d(TAG, "getItemPosition");
		return super.getItemPosition(object);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		Logger.d(TAG, "getPageTitle:"+position);
		return super.getPageTitle(position);
	}
	@Override
	public float getPageWidth(int position) {
		Logger.d(TAG, "getPageWidth:"+position);
		return super.getPageWidth(position);
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}
	@Override
	public Parcelable saveState() {
		return super.saveState();
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
}
