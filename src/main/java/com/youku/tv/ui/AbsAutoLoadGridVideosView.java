/*
 * Shows a paged catalogue of videos as a TV-remote list whose rows each hold five poster columns,
 * fetching pages from an AutoLoader-supplied URL as the user scrolls. startLoading resets all
 * state and schedules page 0; each fetch goes through excuteFilterTask, which dedupes by page in
 * httpTaskList and posts doFetch after SHOW_DELAY, and doSucc appends the results to the dataList
 * shared with DataAdapter. When DataAdapter binds the item at dataStatus.lastCount, it asks for
 * the next page, so loading stays about one page ahead. Key handling throttles D-pad presses and
 * blocks scrolling past loaded rows. A global focus listener and the static sLastFocusPosition
 * keep column focus consistent across rows.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.volley.toolbox.NetworkImageView;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.focuslayer.FocusUtil;
import com.youku.lib.service.PlayHistoryService;
import com.youku.lib.support.v4.widget.ListView;
import com.youku.lib.ui.ViewBlockHelper;
import com.youku.lib.util.ViewUtil;
import com.youku.lib.widget.MarqueeTextView;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.ChannelActivity;
import com.youku.tv.ui.activity.DetailActivity;
import com.youku.tv.ui.fragment.IFilter;
import com.youku.vo.ListDataStatus;
import com.youku.vo.MViewPagerList;
import com.youku.vo.MViewPagerList.result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ListView subclass whose adapter rows are lines of COLUMN_COUNT items, so row index r covers
 * items r*5 to r*5+4 of dataList.
 */
public class AbsAutoLoadGridVideosView extends ListView {
	private static final String TAG = AbsAutoLoadGridVideosView.class
			.getSimpleName();
	/**
	 * Number of rows used to size the view's height in onMeasure.
	 */
	private static final int LINE_PERPAGE = 2;
	/**
	 * Items per row; every row and item conversion in this class divides or multiplies by it.
	 */
	private static final int COLUMN_COUNT = 5;

	private static final int ID_ITEM_POSITION = R.id.item_position;

	/**
	 * Same resource id as ID_ITEM_POSITION; the tag under it holds the adapter row index of a
	 * column.
	 */
	private static final int TAG_POSITION = R.id.item_position;
	/**
	 * Milliseconds a page request waits before it is sent, and the minimum time before page 0
	 * results are applied.
	 */
	private static final long SHOW_DELAY = 350;

	/**
	 * Current filter string passed to AutoLoader.getUrl; empty rather than null when no filter
	 * applies.
	 */
	private String filterStr = "";
	/**
	 * Number of items requested per page.
	 */
	protected int mPageSize = 100;

	/**
	 * Item index of the last focused column; static, so every instance shares it, and init resets
	 * it to 0.
	 */
	protected static int sLastFocusPosition;

	/**
	 * The same list object is handed to DataAdapter, so items appended here are what the adapter
	 * binds.
	 */
	private ArrayList<MViewPagerList.result> dataList;

	private ListDataStatus dataStatus = new ListDataStatus();

	/**
	 * Minimum gap in milliseconds between accepted D-pad up or down presses, each direction timed
	 * separately.
	 */
	private long minPressInterval = 500;
	private long lastPressUpTime;
	private long lastPressDownTime;
	private View mHeader;
	private View mFooter;
	private DataAdapter mAdapter;

	private AutoLoader autoLoadWorker;
	private NetWorkCallback<MViewPagerList> mCallBack;

	/**
	 * Requests in flight keyed by 0-based page number; a present key stops the same page from
	 * being requested twice.
	 */
	private Map<Integer, HttpRequestManager> httpTaskList = new ConcurrentHashMap<Integer, HttpRequestManager>();

	/**
	 * True while the last key event was a D-pad down press; picks which fading edge length is
	 * returned.
	 */
	private boolean mScrollDown;

	private OnVideoClickListener videoClickListener = new DefaultVideoClickListener();

	private final FocusChangeListener mFocusChangeListener = new FocusChangeListener();

	public AbsAutoLoadGridVideosView(Context context) {
		super(context);
		init();
	}

	public AbsAutoLoadGridVideosView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AbsAutoLoadGridVideosView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Marks this view for FocusUtil under its focus-colleague key.
		setTag(FocusUtil.VIEW_ID_MARK_FOCUS_COLLEAGUE, 1);
		// Registered here and again in onAttachedToWindow; the remove before each add there keeps
		// a single registration.
		getViewTreeObserver().addOnGlobalFocusChangeListener(
				mFocusChangeListener);

		sLastFocusPosition = 0;
		dataList = new ArrayList<MViewPagerList.result>();
		setItemsCanFocus(true);
		setSelector(new ColorDrawable(Color.TRANSPARENT));// transparent background

		// Header and footer inflate the same layout; the single header is counted by
		// getHeaderViewsCount in the row arithmetic.
		mHeader = View.inflate(getContext(), R.layout.subchannel_module_header,
				null);

		mFooter = View.inflate(getContext(), R.layout.subchannel_module_header,
				null);

		addFooterView(mFooter, null, false);
		addHeaderView(mHeader, null, false);

		// The adapter's row count starts at 0 and is set only when page 0 arrives.
		mAdapter = new DataAdapter(getContext(), dataList);
		setAdapter(mAdapter);
	}

	public void setNetWorkCallback(NetWorkCallback<MViewPagerList> callback) {
		mCallBack = callback;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusChangeListener);
		getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusChangeListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusChangeListener);
		super.onDetachedFromWindow();
	}

	private class FocusChangeListener implements
			ViewTreeObserver.OnGlobalFocusChangeListener {
		@Override
		public void onGlobalFocusChanged(View oldFocus, View newFocus) {
			Logger.v("listItemFocus", "oldFocus:" + oldFocus + " newFocus :"
					+ newFocus);
			if (newFocus == AbsAutoLoadGridVideosView.this) {
				isFocusIndeed = true;
			} else if (ViewUtil.isParentOf(
					AbsAutoLoadGridVideosView.this, newFocus)) {
				isFocusIndeed = true;
			} else {
				isFocusIndeed = false;
				mAdapter.restViewFocus();
			}
		}
	}

	private boolean isFocusIndeed;

	/**
	 * Fading edge length follows the scroll direction: going up it spans from the top of the
	 * second child to the top of its poster, going down from the poster bottom to the child
	 * bottom, each plus the item header height.
	 */
	public int getVerticalFadingEdgeLength() {
		int length = 0;
		try {
			if (!mScrollDown) {
				length = (int) getResources()
						.getDimension(R.dimen.px70);
				// Needs a second child to measure; otherwise the fixed dimension read above is
				// returned.
				if (getChildCount() > 1) {
					View child = getChildAt(1);
					Rect rect = new Rect();
					child.getDrawingRect(rect);
					offsetDescendantRectToMyCoords(child, rect);

					Rect focusRect = new Rect();
					View focusableView = ((ViewGroup) child)
							.findViewById(R.id.root_vertic_video);
					focusableView.getDrawingRect(focusRect);
					offsetDescendantRectToMyCoords(focusableView, focusRect);
					length = focusRect.top
							- rect.top
							+ (int) getResources()
									.getDimension(
											R.dimen.module_item_header_height);
				}
			} else {
				length = (int) getResources()
						.getDimension(R.dimen.px50);
				if (getChildCount() > 1) {
					View child = getChildAt(1);
					Rect rect = new Rect();
					child.getDrawingRect(rect);
					offsetDescendantRectToMyCoords(child, rect);

					Rect focusRect = new Rect();
					View focusableView = ((ViewGroup) child)
							.findViewById(R.id.root_vertic_video);
					focusableView.getDrawingRect(focusRect);
					offsetDescendantRectToMyCoords(focusableView, focusRect);
					length = rect.bottom
							- focusRect.bottom
							+ (int) getResources()
									.getDimension(
											R.dimen.module_item_header_height);
				}

			}
		} catch (Exception e) {
		}
		Logger.d(TAG, "getVerticalFadingEdgeLength(). length: " + length);
		return length;

	}

	private int mListViewHeight;

	/**
	 * Height is fixed once, from the first measure with more than two children: twice the second
	 * child's height plus twice the header height, then cached in mListViewHeight.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getChildCount() > 2 && mListViewHeight <= 0) {
			mListViewHeight = getChildAt(1).getMeasuredHeight()
					* LINE_PERPAGE
					+ (int) getResources().getDimension(
							R.dimen.module_item_header_height) * LINE_PERPAGE;
		}

		if (mListViewHeight > 0) {
			setMeasuredDimension(getMeasuredWidth(), mListViewHeight);
		}
	}

	@Override
	public int getMaxScrollAmount() {
		// Returning the full height lets a single arrow scroll move a whole view.
		return getHeight();
	}

	/**
	 * Returns true, consuming the key, when scrolling down is blocked or a press comes within
	 * minPressInterval of the last accepted one in that direction; otherwise records the direction
	 * and hands the key to ListView.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (deciedeInterruptScrollDown(keyCode)) {// 不处理KEYCODE_DPAD_DOWN事件
				return retVal;
			}
		}
		long curTime = System.currentTimeMillis();
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// this check to avoid quick keydown will cause a fast jump
			if (curTime - lastPressDownTime < minPressInterval) {
				return retVal;
			} else {
				lastPressDownTime = curTime;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (curTime - lastPressUpTime < minPressInterval) {
				return retVal;
			} else {
				lastPressUpTime = curTime;
			}
		}
		mScrollDown = (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
		retVal = super.onKeyDown(keyCode, event);
		return retVal;
	}

	/**
	 * Returns true when a down press must not move on. With more pages to come it blocks once the
	 * last visible row reaches the fence: 23 items and one header give maxDataPosition (23+4)/5+1
	 * = 6, and since 23 % 5 is 3 the fence is 4. With no more pages it blocks when the focused
	 * column is in the last data row.
	 */
	private boolean deciedeInterruptScrollDown(int keyCode) {
		boolean retVal = false;
		if (dataStatus != null) {
			int lastVisiblePosition = getLastVisiblePosition();
			Logger.i(TAG, "keydown lastVisiblePosition:" + lastVisiblePosition);
			Logger.i(TAG, "keydown dataList.size():" + dataList.size());
			if (dataStatus.hasNext) {
				int maxDataPosition = (dataList.size() + COLUMN_COUNT - 1)
						/ COLUMN_COUNT + getHeaderViewsCount();
				int fencePostion = 0;
				if (dataList.size() % COLUMN_COUNT == 0) {
					fencePostion = maxDataPosition - 1;
				} else {
					fencePostion = maxDataPosition - 2;
				}
				if (lastVisiblePosition >= fencePostion) {
					retVal = true;
				}
			} else {
				View focusView = findFocus();
				if (focusView != null) {
					Object tag = focusView.getTag(R.id.item_position);
					if (tag != null && tag instanceof Integer) {
						// The tag is the row index set in getView, shifted by the header count to
						// match list positions; e.g. 12 items give totalSize (12+4)/5+1 = 4, so
						// row 2 gives 3 and is blocked.
						int focusPostion = ((Integer) tag) + getHeaderViewsCount();
						int totalSize = (dataList.size() + COLUMN_COUNT - 1)
								/ COLUMN_COUNT + getHeaderViewsCount();
						int count = mAdapter.getCount();
						Logger.i(TAG, "keydown focusPostion:" + focusPostion);
						Logger.i(TAG, "keydown totalSize:" + totalSize);
						Logger.i(TAG, "keydown mAdapter.getCount():" + count);
						if (focusPostion >= totalSize - 1) {
							retVal = true;
						}
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * onKeyMultiple and onKeyUp only update mScrollDown before deferring to ListView.
	 */
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		mScrollDown = (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		mScrollDown = (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Converts the filter through the AutoLoader, then resets and loads as the String overload
	 * does; without an AutoLoader filterStr keeps its old value.
	 */
	public void startLoading(Object rangeValue, IFilter.FilterResult filter) {
		if (autoLoadWorker != null) {
			String filterStr = autoLoadWorker
					.convertFilterResult2Str(filter);
			if (!TextUtils.isEmpty(filterStr)) {
				this.filterStr = filterStr;
			} else {
				this.filterStr = "";
			}

			// preLoading runs before clearData, so the AutoLoader sees the new range and filter
			// before old requests are cancelled.
			autoLoadWorker.preLoading(rangeValue, this.filterStr);
		}
		// Order matters: old tasks and posted runnables are cleared before page 0 is scheduled, so
		// a stale response cannot append to the new list.
		clearData();
		sLastFocusPosition = 0;
		setSelection(0);
		excuteFilterTask(0);
	}

	/**
	 * Same reset-and-load sequence, with the filter string given directly.
	 */
	public void startLoading(Object rangeValue, String filterStr) {
		if (autoLoadWorker != null) {
			autoLoadWorker.preLoading(rangeValue, filterStr);
		}
		if (!TextUtils.isEmpty(filterStr)) {
			this.filterStr = filterStr;
		} else {
			this.filterStr = "";
		}
		clearData();
		sLastFocusPosition = 0;
		setSelection(0);
		excuteFilterTask(0);
	}

	/**
	 * Every posted fetch or delayed result runnable; entries stay in the list after they run until
	 * clearPendingRunnable removes and empties them.
	 */
	private ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();

	/**
	 * Schedules the 0-based page unless a request for it is already recorded; the task is put in
	 * httpTaskList before posting, so repeated checkNextPageData calls for the same page add
	 * nothing.
	 */
	private void excuteFilterTask(final int pageNumber) {
		final long startTime = System.currentTimeMillis();
		if (autoLoadWorker != null) {
			HttpRequestManager originHttpTask = httpTaskList.get(pageNumber);
			if (originHttpTask == null) {

				// Server pages are 1-based, so page 0 is requested as 1.
				String url = autoLoadWorker.getUrl(pageNumber + 1,
						mPageSize, filterStr);
				// need cancel task when clear datas.
				final HttpRequestManager httpTask = new HttpRequestManager<MViewPagerList>();
				httpTaskList.put(pageNumber, httpTask);

				final HttpIntent httpIntent = new HttpIntent(url);
				Runnable pendingRunnable = new Runnable() {
					@Override
					public void run() {
						doFetch(httpTask, httpIntent, pageNumber, startTime);
					}

				};
				pendingRunnables.add(pendingRunnable);
				// Posted with a delay and kept in pendingRunnables so clearData can withdraw it
				// before it runs.
				postDelayed(pendingRunnable, SHOW_DELAY);
			}
		}
	}

	/**
	 * Sends the request and routes the outcome to doSucc or doFail; fOriginalPageNumber is the
	 * 1-based number given to callbacks.
	 */
	private void doFetch(final HttpRequestManager httpTask,HttpIntent httpIntent,final int pageNumber,final long startTime){
		final int fPageNumber4Adapter = pageNumber;
		final int fOriginalPageNumber = pageNumber + 1;

		httpTask.request(httpIntent,
				new IHttpRequest.IHttpRequestCallBack() {
					@Override
					public void onSuccess(
							final HttpRequestManager httpRequestManager) {
						Logger.d(TAG,
								"onSuccess pageNumber:"
										+ pageNumber
										+ " filterStr:"
										+ filterStr);
						// usedTime counts from the excuteFilterTask call, so it includes the
						// posting delay.
						long usedTime = System.currentTimeMillis()
								- startTime;
						// For page 0 the result is not applied until SHOW_DELAY has passed since
						// the request was scheduled; e.g. usedTime 200 posts doSucc 150 ms later.
						// Later pages apply at once.
						if (pageNumber == 0 && usedTime < SHOW_DELAY) {
							Runnable pendingRunnable = new Runnable() {
								@Override
								public void run() {
									doSucc(httpRequestManager);
								}
							};
							pendingRunnables.add(pendingRunnable);
							postDelayed(pendingRunnable,
									SHOW_DELAY
											- usedTime);
						}else{
							doSucc(httpRequestManager);
						}
					}

					@Override
					public void onFailed(final String failReason) {
						long usedTime = System
								.currentTimeMillis()
								- startTime;
						// Failures of page 0 are held back under the same SHOW_DELAY rule as
						// successes.
						if (pageNumber == 0
								&& usedTime < SHOW_DELAY) {
							Runnable pendingRunnable = new Runnable() {
								@Override
								public void run() {
									doFail(pageNumber,
											fPageNumber4Adapter,
											failReason);
								}
							};
							pendingRunnables.add(pendingRunnable);
							postDelayed(pendingRunnable,
									SHOW_DELAY
											- usedTime);
						}else{
							doFail(pageNumber,
									fPageNumber4Adapter,
									failReason);
						}
					}

					// Parses the response, updates dataStatus and appends the items; any exception
					// while parsing or filling, including a null tvLists when no AutoLoader is
					// set, is reported through networkFiled.
					private void doSucc(
							HttpRequestManager httpRequestManager) {
						try {
							MViewPagerList tvLists = null;
							if (autoLoadWorker != null) {
								tvLists = autoLoadWorker
										.converStr2MViewPagerList(httpRequestManager
												.getDataString());
							}
							// Converts the server's 1-based page to the 0-based number that
							// checkNextPageData increments.
							dataStatus.curPage = tvLists.pg - 1;
							dataStatus.pageSize = tvLists.pz;

							// A first page with fewer than 15 results is treated as the only page,
							// whatever the next flag says.
							if (tvLists.results == null
									|| tvLists.results.size() <= 0
									|| (tvLists.results.size() < 15 && pageNumber == 0)) {
								dataStatus.hasNext = false;
							} else {
								if (tvLists.next == 1) {
									dataStatus.hasNext = true;
								} else {
									dataStatus.hasNext = false;
								}
							}

							// Recorded before appending, so lastCount is the index of the first
							// new item; when getView binds it, the next page is requested. With
							// 100-item pages, page 0 sets 0 and page 1 sets 100.
							dataStatus.lastCount = dataList.size();
							fillData(tvLists,fPageNumber4Adapter);
						} catch (Exception e) {
							networkFiled(fOriginalPageNumber);
							Logger.e(TAG, "Exception", e);
						}

						// Removing the key lets the page be requested again later.
						httpTaskList.remove(pageNumber);
					}

					private void fillData(
							MViewPagerList tvLists,int fPageNumber4Adapter) {
						dataList.addAll(tvLists.results);
						// Only the first page sets the adapter row count, from the server total. Later
						// pages append to dataList without changing it.
						if (fPageNumber4Adapter == 0) {
							// Rows come from the server total, rounded up: a total of 237 gives
							// (237+4)/5 = 48 rows, and rows not yet loaded bind as invisible
							// columns.
							mAdapter.setCount((tvLists.total + COLUMN_COUNT - 1) / COLUMN_COUNT);
							mAdapter.notifyDataSetChanged();
						}
						if (tvLists != null
								&& tvLists.results != null
								&& tvLists.results.size() > 0
								&& fPageNumber4Adapter == 0) {
							// Posted so it runs after the adapter change is processed; for a
							// non-empty page 0 it shows the list, selects row 0 and, on the next
							// pre-draw, saves focus on the first child of the selected row's
							// second child.
							post(new Runnable() {
								@Override
								public void run() {
									setVisibility(VISIBLE);
									if (pageNumber == 0) {
										setSelection(0);
										getViewTreeObserver()
												.addOnPreDrawListener(
														new ViewTreeObserver.OnPreDrawListener() {
															@Override
															public boolean onPreDraw() {
																try {
																	View firstColumn = ((ViewGroup) ((ViewGroup) getSelectedView())
																			.getChildAt(1))
																			.getChildAt(0);
																	FocusUtil
																			.saveFocus(firstColumn);
																} catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
																// The listener removes itself so focus is saved only
																// once per load.
																getViewTreeObserver()
																		.removeOnPreDrawListener(
																				this);
																return true;
															}
														});
									}
								}
							});
						}
						// Reported after filling, with the 1-based page number.
						networkSuccess(fOriginalPageNumber,tvLists);
					}
					
					private void doFail(final int pageNumber,final int fPageNumber4Adapter,final String failReason){
						// On this path the failure callback gets the 1-based page number.
						networkFiled(fOriginalPageNumber);
						// Clearing the key lets the failed page be retried by a later
						// checkNextPageData.
						httpTaskList.remove(pageNumber);
					}
				},
				com.youku.vo.MViewPagerList.class);
	}

	/**
	 * Forwards to the callback only when one has been set; the page number is 1-based.
	 */
	protected void networkSuccess(int pageNumber,MViewPagerList result) {
		if (mCallBack != null) {
			mCallBack.onRequestSuccess(pageNumber,result);
		}
	}

	protected void networkFiled(int pageNumber) {
		if (mCallBack != null) {
			mCallBack.onRequestFailed(pageNumber);
		}
	}

	@SuppressWarnings("unused")
	private void preprocess4Debug(MViewPagerList tvLists) {
		int count = tvLists.results.size();
		for (int i = 0; i < count; i++) {
			result r = tvLists.results.get(i);
			r.showname = "(" + tvLists.pg + "+" + (((tvLists.pg - 1) * tvLists.pz) + i) + ")"
					+ r.showname;
		}
	}

	/**
	 * Restyles the title, info and secondary info siblings found under the column's parent; on
	 * focus it also saves focus with the column's row index from TAG_POSITION, so that tag must
	 * hold an Integer.
	 */
	public static void doColumViewFocus(View view, boolean hasFocus) {
		MarqueeTextView title = (MarqueeTextView) ((ViewGroup) view.getParent())
				.findViewById(R.id.title);
		TextView info = (TextView) ((ViewGroup) view.getParent())
				.findViewById(R.id.info);
		TextView infoSecondary = (TextView) ((ViewGroup) view.getParent())
				.findViewById(R.id.info_secondary);

		if (hasFocus) {
			Bundle b = new Bundle();
			b.putInt("position", (Integer) view.getTag(TAG_POSITION));
			FocusUtil.saveFocus(view, b);
			info.setTextColor(Youku.mContext
					.getResources()
					.getColor(R.color.channel_video_detail_info_focus));
			title.setTextColor(Youku.mContext
					.getResources()
					.getColor(R.color.channel_video_detail_info_focus));
			title.setBackgroundColor(Color.parseColor("#3096ec"));
			infoSecondary
					.setTextColor(Youku.mContext
							.getResources()
							.getColor(
									R.color.channel_video_detail_info_2nd_focus));
			// Only a focused title scrolls; unfocused titles keep the marquee ellipsis but with
			// marquee turned off.
			title.setMarquee(true);
			title.setEllipsize(TruncateAt.MARQUEE);
		} else {
			title.setMarquee(false);
			info.setTextColor(Youku.mContext
					.getResources()
					.getColor(R.color.channel_video_detail_info_unfocus));
			title.setTextColor(Youku.mContext
					.getResources()
					.getColor(R.color.channel_video_detail_info_unfocus));
			title.setBackgroundColor(Color.TRANSPARENT);
			infoSecondary
					.setTextColor(Youku.mContext
							.getResources()
							.getColor(
									R.color.channel_video_detail_info_2nd_unfocus));
			title.setEllipsize(TruncateAt.MARQUEE);
		}
		title.setSelectedIndeed(hasFocus);
	}

	/**
	 * Binds one item into a column view: title, poster, the middle stripe unless the channel id is
	 * "96", a two-size bottom stripe and, when the AutoLoader enables it, a ranking badge for
	 * items 0 to 2.
	 */
	public void doFillData(View view, int totalPosition, MViewPagerList.result item) {
		TextView title = ((TextView) view.findViewById(R.id.title));
		title.setText(item.showname);

		NetworkImageView thumb = (NetworkImageView) view
				.findViewById(R.id.thumb);
		thumb.setImageUrl(item.show_vthumburl_hd);

		String middleStripe = "";
		String stripeBottom = item.stripe_bottom;
		if (!"96".equals(ChannelActivity.sChannelId)) {
			middleStripe = item.middle_stripe;
		}

		TextView pointRight = ((TextView) view.findViewById(R.id.info));
		pointRight.setText(middleStripe);

		try {
			// Keeps at most one digit after the first dot: "8.75" becomes "8.7", and text without
			// a dot is kept whole.
			stripeBottom = stripeBottom.substring(0, stripeBottom.indexOf(".") < 0 ? stripeBottom.length() : stripeBottom.indexOf(".") + 2);
			SpannableString ss = new SpannableString(stripeBottom);
			// The first character is drawn at px36 and the rest at px24.
			ss.setSpan(
					new AbsoluteSizeSpan(
							(int) getResources().getDimension(
									R.dimen.px36)), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new AbsoluteSizeSpan(
							(int) getResources().getDimension(
									R.dimen.px24)), 1,
					ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			TextView point = ((TextView) view.findViewById(R.id.info_secondary));
			point.setText(ss);
		} catch (Exception e){
			e.printStackTrace();
			TextView point = ((TextView) view.findViewById(R.id.info_secondary));
			point.setText(stripeBottom);
		}
		
		
		if (autoLoadWorker != null && autoLoadWorker.isEnableTabOverlay()) {
			ImageView tabImageView = (ImageView) view
					.findViewById(R.id.img_tab_overlay);
            // totalPosition is the item index in the whole list, so only the first three items
            // overall get a badge; other items hide it.
            switch (totalPosition) {
                case 0:
                    tabImageView.setImageResource(R.drawable.ranking_tab_one);
                    tabImageView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tabImageView.setImageResource(R.drawable.ranking_tab_two);
                    tabImageView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tabImageView.setImageResource(R.drawable.ranking_tab_three);
                    tabImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    tabImageView.setVisibility(View.INVISIBLE);
                    break;
            }
		}
	}

	/**
	 * Resets focus memory, paging status, requests, pending runnables and the shared item list;
	 * the adapter row count is left as it was, so rows bind with invisible columns until page 0
	 * sets a new count.
	 */
	public void clearData() {
		resetResurrectPos();
		dataStatus = new ListDataStatus();
		clearTasks();
		clearPendingRunnable();
		mAdapter.clearData();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Cancels every recorded request and then empties the map, so in-flight pages no longer block
	 * new requests.
	 */
	private void clearTasks() {
		Iterator<Entry<Integer, HttpRequestManager>> it = httpTaskList
				.entrySet().iterator();
		while (it.hasNext()) {
			Entry<Integer, HttpRequestManager> entry = it.next();
			HttpRequestManager httpTask = entry.getValue();
			if (httpTask != null) {
				httpTask.cancel();
			}
		}
		httpTaskList.clear();
	}
	
	/**
	 * Withdraws every posted fetch or delayed result that has not run yet.
	 */
	private void clearPendingRunnable(){
		for(Runnable pendingRunnable : pendingRunnables){
			removeCallbacks(pendingRunnable);
		}
		pendingRunnables.clear();
	}

	/**
	 * Row container that, when focus enters it, tries the column remembered in sLastFocusPosition.
	 */
	public static class ListViewItem extends LinearLayout {
		private int mFocusPostion;

		public ListViewItem(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setFocusPositon(int pos) {
		}

		@Override
		public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
			// try the remembered column first, then fall back to the default
			if (sLastFocusPosition != 0) {
				// The remembered item index becomes a column: item 17 gives column 17 % 5 = 2.
				// Index 0 falls through to the default focus search.
				int index = sLastFocusPosition % COLUMN_COUNT;
				ViewGroup colomnContent = (ViewGroup) findViewById(R.id.content);
				int childCount = colomnContent.getChildCount();
				if (childCount > index
						&& colomnContent.getChildAt(index).requestFocus()) {
					return true;
				}
			}
			return super.requestFocus(direction, previouslyFocusedRect);
		}

		public void requestChildFocus(View child, View focused) {
			super.requestChildFocus(child, focused);
		}
	}

	/**
	 * Adapter whose positions are rows, not items; getCount returns the row count set by fillData,
	 * and getItem and getItemId carry no data.
	 */
	class DataAdapter extends BaseAdapter {
		private int count;
		private ArrayList<MViewPagerList.result> dataList;

		public DataAdapter(Context context,
				ArrayList<MViewPagerList.result> data) {
			this.dataList = data;
		}

		@Override
		public int getCount() {
			return count;
		}

		public void setCount(int c) {
			count = c;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Column that last received focus through the FocusInterrupter; restViewFocus tells it
		 * focus was lost.
		 */
		private View lastFocusColum = null;

		/**
		 * Fills a row with COLUMN_COUNT columns, creating any missing ones on a fresh or short row
		 * and rebinding existing ones otherwise.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int lineNum = position;
			View view = convertView;
			if (view == null) {
				view = View.inflate(getContext(),
						R.layout.subchannel_module, null);
			}

			// header not showing
			view.findViewById(R.id.title_container).setVisibility(View.GONE);

			ViewGroup lineContentvView = (ViewGroup) view
					.findViewById(R.id.content);
			// init 5 clumns
			for (int i = 0; i < COLUMN_COUNT; i++) {
				// Item index of this column; e.g. row 3, column 2 gives 17.
				int totalPosition = lineNum * COLUMN_COUNT + i;
				MViewPagerList.result data = getData(totalPosition);
				View columnView;
				if (lineContentvView.getChildCount() <= i) {
					columnView = creatColumView(lineContentvView);
					initColumView(columnView, totalPosition, data);
					ViewGroup.LayoutParams layoutParams = columnView
							.getLayoutParams();
					if (layoutParams != null) {
						lineContentvView.addView(columnView, layoutParams);
					} else {
						lineContentvView.addView(columnView);
					}
				} else {
					columnView = lineContentvView.getChildAt(i);
					initColumView(columnView, totalPosition, data);
				}

				// remember the line position of the column
				columnView.setTag(TAG_POSITION, position);

				// Binding the first item of the most recently loaded page triggers the request for
				// the next page.
				if (totalPosition == dataStatus.lastCount) {
					Logger.i(TAG, "checkNextPageData totalPosition:"
							+ totalPosition);
					Logger.i(TAG, "checkNextPageData lastCount:"
							+ dataStatus.lastCount);
					checkNextPageData();
				}
			}
			return view;
		}

		/**
		 * Creates a vertical video block and sets px16 side and px10 top and bottom margins when
		 * its layout params support margins.
		 */
		private View creatColumView(ViewGroup root) {
			View videoBlock = ViewBlockHelper
					.createListVerticVideoBlock(getContext(), root);
			ViewGroup.LayoutParams layoutParams = videoBlock
					.getLayoutParams();
			if (layoutParams != null
					&& layoutParams instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
				Resources resources = getResources();
				marginLayoutParams.leftMargin = (int) resources
						.getDimension(R.dimen.px16);
				marginLayoutParams.rightMargin = (int) resources
						.getDimension(R.dimen.px16);
				marginLayoutParams.topMargin = (int) resources
						.getDimension(R.dimen.px10);
				marginLayoutParams.bottomMargin = (int) resources
						.getDimension(R.dimen.px10);
			}
			return videoBlock;
		}

		/**
		 * Shows and binds the column when an item exists at totalPosition; otherwise it is made
		 * invisible but keeps its space in the row.
		 */
		private void initColumView(View columView, final int totalPosition,
				MViewPagerList.result data) {
			if (totalPosition < dataList.size() && data != null) {
				columView.setVisibility(View.VISIBLE);
				ViewBlockHelper.VerticVideoLayoutWorker<result> worker = new ViewBlockHelper.VerticVideoLayoutWorker<result>() {

					@Override
					public CharSequence getTitle(result data) {
						return data.showname;
					}

					@Override
					public String getPosterURL(result data) {
						return data.show_vthumburl_hd;
					}

					@Override
					public int getPosterBgID(result data) {
						return -1;
					}

					@Override
					public int getInfoOnPosterLineNum(result data) {
						return 1;
					}

					@Override
					public int getLeftTopCoverImgID(result data) {
						int id = 0;
						// Badge ids match the ones doFillData uses for items 0 to 2; any other
						// item gets 0.
						if (autoLoadWorker != null && autoLoadWorker.isEnableTabOverlay()) {
                            switch (totalPosition) {
                                case 0:
                                    id = R.drawable.ranking_tab_one;
                                    break;
                                case 1:
                                    id = R.drawable.ranking_tab_two;
                                    break;
                                case 2:
                                    id = R.drawable.ranking_tab_three;
                                    break;
                            }
						}
						return id;
					}

					@Override
					public CharSequence getInfoOnPoster(result data) {
						if (TextUtils.isEmpty(data.stripe_bottom)) {
							return "";
						}
						String stripeBottom = data.stripe_bottom;
						try {
							int point = stripeBottom.indexOf('.');
							if(point<0){
								point = stripeBottom.length();
							}
							stripeBottom = stripeBottom.substring(0,
									Math.min(point + 2, stripeBottom.length()));
							SpannableString ss = new SpannableString(stripeBottom);
							ss.setSpan(
									new AbsoluteSizeSpan(
											(int) getResources()
													.getDimension(R.dimen.px36)),
									0, point,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							ss.setSpan(
									new AbsoluteSizeSpan(
											(int) getResources()
													.getDimension(R.dimen.px24)),
									point, ss.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							return ss;
						} catch (Exception e) {
							e.printStackTrace();
							return stripeBottom;
						}
					}

					@Override
					public int getInfoOnPosterBgID(result data) {
						return -1;
					}

					@Override
					public int getInfoOnPosterAlign(result data) {
						return 11;
					}
				};

				// Records the focused item in sLastFocusPosition while the list has focus. On
				// gaining focus on a new column it sends a lost-focus call to the previous column
				// and returns false; losing focus returns false when focus has left the list or
				// moved to another column, and true in the remaining cases.
				ViewBlockHelper.FocusInterrupter interrupter = new ViewBlockHelper.FocusInterrupter() {
					@Override
					public boolean interruptFocus(View focusView,
							boolean hasFocus) {
						View itemView = ViewUtil.findParentWithId(focusView,
								R.id.listview_item);
						if (AbsAutoLoadGridVideosView.this.hasFocus()
								&& itemView != null
								&& itemView instanceof AbsAutoLoadGridVideosView.ListViewItem) {
							((AbsAutoLoadGridVideosView.ListViewItem) itemView)
									.setFocusPositon(totalPosition);
							((AbsAutoLoadGridVideosView.ListViewItem) itemView)
									.setTag(totalPosition);
							sLastFocusPosition = totalPosition;
						}

						if (hasFocus) {
							if (focusView != lastFocusColum) {
								if (lastFocusColum != null) {
									OnFocusChangeListener focusChangeListener = lastFocusColum
											.getOnFocusChangeListener();
									if (focusChangeListener != null) {
										focusChangeListener.onFocusChange(
												lastFocusColum, false);
									}
								}
								lastFocusColum = focusView;
								return false;
							}
						} else {
							if (!isFocusIndeed) {
								return false;
							}
							View focus = findFocus();
							if (focus != null && focus != lastFocusColum) {
								return false;
							}
						}

						return true;
					}
				};

				ViewBlockHelper.initVerticVideoBlock(columView,
						data, worker, interrupter);
			} else {
				columView.setVisibility(View.INVISIBLE);
			}

			// Null for empty columns, so the click handler's type check ignores them.
			columView.setTag(data);
			columView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Reads the item stored by setTag(data) and hands it to the current click
						// listener; exceptions are printed, not thrown.
						Object itemTag = v.getTag();
						if (itemTag != null
								&& itemTag instanceof MViewPagerList.result) {
							MViewPagerList.result item = (MViewPagerList.result) itemTag;
							if (videoClickListener != null) {
								videoClickListener.onVideoClick(v, item);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

		/**
		 * Returns null for any index past the loaded items.
		 */
		private result getData(int totalPosition) {
			return dataList != null && totalPosition <= dataList.size() - 1 ? dataList
					.get(totalPosition) : null;
		}

		/**
		 * Requests the page after dataStatus.curPage only when more pages exist; duplicates are
		 * dropped by excuteFilterTask.
		 */
		private void checkNextPageData() {
			Logger.i(TAG,
					"checkNextPageData dataStatus.hasNext:"
							+ dataStatus.hasNext);
			if (dataStatus != null) {
				if (dataStatus.hasNext) {
					excuteFilterTask(dataStatus.curPage + 1);
				}
			}
		}

		@SuppressWarnings("unused")
		private int line2Page(int lineNum) {
			int lineSumPerPage = mPageSize / COLUMN_COUNT;
			return lineNum / lineSumPerPage;
		}

		/**
		 * Clears the list shared with the view, so the view's dataList is emptied too.
		 */
		public void clearData() {
			dataList.clear();
		}

		/**
		 * Called when global focus leaves the list: the last focused column gets a lost-focus call
		 * and is forgotten.
		 */
		private void restViewFocus() {
			if (lastFocusColum != null) {
				OnFocusChangeListener focusChangeListener = lastFocusColum
						.getOnFocusChangeListener();
				if (focusChangeListener != null) {
					focusChangeListener.onFocusChange(lastFocusColum,
							false);
				}
				lastFocusColum = null;
			}
		}

	}

	/**
	 * Receives 1-based page numbers for both outcomes.
	 */
	public interface NetWorkCallback<Result> {
		public void onRequestSuccess(int pageNumber,Result result);

		public void onRequestFailed(int pageNumber);
	}

	/**
	 * Supplies the request URL for a 1-based page, the conversion of filters and responses, and
	 * whether ranking badges are shown; a conversion that throws is reported as a failed page.
	 */
	public interface AutoLoader {
		public String getUrl(int pgIndex, int pgSize, String filterStr);

		/**
		 * Called by startLoading before the current data and requests are cleared.
		 */
		public void preLoading(Object rangeValue, String requestedFilterStr);

		public String convertFilterResult2Str(IFilter.FilterResult filter);

		public MViewPagerList converStr2MViewPagerList(String data)
				throws Exception;
		
		public boolean isEnableTabOverlay();
	}

	public void setAutoLoadWorker(AutoLoader autoLoadWorker) {
		this.autoLoadWorker = autoLoadWorker;
	}

	public void setVideoClickListener(OnVideoClickListener videoClickListener) {
		this.videoClickListener = videoClickListener;
	}

	public interface OnVideoClickListener {
		public void onVideoClick(View view, MViewPagerList.result item);
	}

	private class DefaultVideoClickListener implements OnVideoClickListener {

		/**
		 * Opens the detail screen when the item has a show id; otherwise, with a video id, it
		 * plays the saved history entry or a new one titled by title or showname. Items with
		 * neither do nothing.
		 */
		@Override
		public void onVideoClick(View view, result item) {
			if (item != null) {
				if (!TextUtils.isEmpty(item.showid)) {
					Intent detail = new Intent(Youku.mContext,
							DetailActivity.class);
					detail.putExtra("showid", item.showid);
					getContext().startActivity(detail);
				} else if (!TextUtils.isEmpty(item.videoid)) {
					PlayHistoryService playHistoryService = new PlayHistoryService(
							getContext());
					PlayHistory ph = playHistoryService
							.getHistoryByvideoid(item.videoid);
					if (ph == null) {
						ph = new PlayHistory();
						ph.setVideoid(item.videoid);

						String title = "";
						if (!TextUtils.isEmpty(item.title)) {
							title = item.title;
						} else {
							title = item.showname;
						}

						ph.setTitle(title);
						ph.setVideoinfo("");
						ph.setImg(item.show_thumburl);
						ph.setPoint(0);
					}
					Youku.goPlayer(getContext(), ph);
				}
			}
		}

	}
}
