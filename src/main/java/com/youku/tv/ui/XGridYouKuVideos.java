/*
 * Shows a channel's videos in a four-column grid and fetches pages on demand as cells are bound.
 * startLoading sends the first request, whose response sets the cell count and fills a first-page
 * array. After that, each getView binds a cell from cached data, or requests the page holding that
 * position when the slot is empty. Later pages land in a 200-slot window around mMiddlePosition
 * that addData shifts as pages arrive, and mAck marks pages in flight so they are not requested
 * twice. Clicking a loaded cell opens the player with that video's history record.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.FileCacheManager;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Logger;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.focuslayer.IFocusColleage;
import com.youku.lib.http.URLContainer;
import com.youku.lib.service.PlayHistoryService;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.vo.MViewPagerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XGridYouKuVideos extends GridView implements IYoukuVideoCollection
{
	protected static final String TAG = XGridYouKuVideos.class.getSimpleName();
	protected static final long LIMIT = 200;
	protected static final boolean ENABLE_PAGE_INDICATOR = false;
	public static final int CHANNEL_UGC = 1002;

	protected long mLastSelectedTime;
	protected IYoukuVideoCollection.OnVideoClickListener mListener;

	protected String mOrder;

	/**
	 * True until the first successful parse; only that response sets mTotal and the first-page
	 * array.
	 */
	protected boolean mFirst = true;
	/**
	 * Shared page number: startLoading sets it to 1, and every getView overwrites it with position
	 * + 1.
	 */
	protected int mPageNumber;
	/**
	 * Cell count reported by the adapter; it is zero until the first response, so the grid starts
	 * empty.
	 */
	protected int mTotal;
	private VideoAdatper mAdapter;
	protected PopupWindow mPopup;
	private Runnable mDismissPopup = new Runnable()
	{

		@Override
		public void run()
		{
			mPopup.dismiss();
		}
	};

	public XGridYouKuVideos(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private int mDefaultSpacing;

	private void init()
	{

		TextView contentV = new TextView(getContext());
		contentV.setBackgroundColor(Color.WHITE);
		contentV.setGravity(Gravity.CENTER);
		contentV.setTextColor(Color.RED);
		mPopup = new PopupWindow(contentV, 200, 200);
		mDefaultSpacing = (int) getResources().getDimension(R.dimen.px16);
		// Four fixed-width columns with NO_STRETCH keep the px340 width instead of widening
		// columns to fill the view.
		setNumColumns(4);
		setColumnWidth((int) getResources().getDimension(R.dimen.px340));
		setStretchMode(NO_STRETCH);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setVerticalSpacing(mDefaultSpacing);
		setHorizontalSpacing(mDefaultSpacing);

		mAdapter = new VideoAdatper(getContext());
		setAdapter(mAdapter);

		setSelector(R.drawable.background_youku_channel_module_item);

		setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{

				// The gap only feeds the log; the first selection measures from zero and so logs
				// the full clock value.
				long now = System.currentTimeMillis();
				long elapse = now - mLastSelectedTime;
				mLastSelectedTime = now;
				Log.d(TAG, "onItemSelected(). position: " + position + " elapse: " + elapse);
				Bundle b = new Bundle();
				b.putInt("position", position);
				IFocusColleage.Util.saveFocus(view, b);

				// Tags the selected view with its 1-based cell number, the same tag that getView
				// sets and the first-page callback compares against.
				view.setTag(position + 1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The result is stored under this key only once a cell's data is bound, so clicks
				// on cells still waiting for data are ignored.
				MViewPagerList.result r = (MViewPagerList.result) view.getTag(R.id.ugc_videos);
				Log.d(TAG, "onItemClick(). r: " + r);
				if (r == null)
					return;
				perforVideoClick(r);
			}
		});

	}

	/**
	 * Passes the stored play history for r.tid when one exists; otherwise it builds a new record
	 * from the result with point 0 and empty video info.
	 */
	private void perforVideoClick(MViewPagerList.result r)
	{
		PlayHistoryService playHistoryService = new PlayHistoryService(getContext());
		PlayHistory ph = playHistoryService.getHistoryByvideoid(r.tid);
		if (ph == null)
		{
			ph = new PlayHistory();
			ph.setVideoid(r.tid);
			ph.setShowid(r.showid);
			ph.setTitle(r.showname);
			ph.setVideoinfo("");
			ph.setImg(r.show_thumburl_hd);
			ph.setPoint(0);
		}
		Youku.goPlayer(getContext(), ph, "no_cats", "ugc");
	}

	@Override
	public void setVideos(List<MViewPagerList.result> videos)
	{
	}

	@Override
	public void addVideos(List<MViewPagerList.result> videos)
	{
	}

	@Override
	public void setOnVideoClickListener(OnVideoClickListener listener)
	{
		mListener = listener;
	}

	/**
	 * Resets paging and filters, then requests page 1. A null argument selects the View overload
	 * because null cannot convert to int. mFirst is not reset here.
	 */
	public void startLoading(String channelId, String order)
	{
		mPageNumber = 1;
		mPageSize = 100;
		mOrder = order;
		mFilterChannelId = channelId;
		excuteFilterTask(null);
	}

	private String mFilterChannelId;

	/**
	 * Requests the page that mPageNumber holds at call time; itemV, when given, is the cell
	 * expecting the first result of that page.
	 */
	protected void excuteFilterTask(final View itemV)
	{
		HttpRequestManager httpTask = new HttpRequestManager<MViewPagerList>();
		String url = URLContainer.getUGCListURL(CHANNEL_UGC, mFilterChannelId, mOrder, mPageNumber, mPageSize, Youku
				.getCurrentFormat(), getContext());
		Log.d(TAG, "url: " + url);
		HttpIntent httpIntent = new HttpIntent(url);
		// Captured now, because getView changes mPageNumber while the request is in flight.
		final int position = mPageNumber;
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack()
		{

			@Override
			public void onSuccess(HttpRequestManager httpRequestManager)
			{
				try
				{
					MViewPagerList tvLists = JSON.parseObject(httpRequestManager.getDataString(),
							MViewPagerList.class);
					// Copying the first page and setting mTotal, then notifying the adapter, makes
					// getCount return the total so the grid builds its cells; focus is then
					// requested for the grid.
					if (mFirst)
					{
						mFirst = false;
						for (int i = 0; i < tvLists.results.size() && i < mVideoDataLength; i++)
						{
							mFirstPageVideoDate[i] = tvLists.results.get(i);
						}
						mTotal = tvLists.total;
						mAdapter.notifyDataSetChanged();
						requestFocus();
					}

					// The tag is the view's 1-based cell number. If it no longer equals the
					// captured page number, the view was recycled for another cell and is left
					// alone. A null itemV binds nothing.
					int tag = -1;
					if (itemV != null)
						tag = (Integer) itemV.getTag();
					Log.d(TAG, "itemV: " + itemV + " tag: " + tag + " position:" + position);
					if (itemV == null || position != tag)
						return;
					MViewPagerList.result r = tvLists.results.get(0);
					itemV.setTag(R.id.ugc_videos, r);
					CharSequence title = r.showname;
					title = "position: " + position + " " + title;

					ImageView thumb = (ImageView) itemV.findViewById(R.id.thumb);
					Youku.getImageWorker(null).loadImage(r.show_thumburl_hd, thumb);
					TextView tv = (TextView) itemV.findViewById(R.id.title);
					tv.setText(title);
				} catch (Exception e)
				{
					Logger.d(TAG, "---SearchResult : null");
					Log.e(TAG, "Exception", e);
					FileCacheManager.deleteFile(url);
				}
			}

			@Override
			public void onFailed(String failReason)
			{
				Logger.d(TAG, "---SearchResult : null");
			}
		});
	}

	private int mFadingLenght;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Sizes the top and bottom fades to cover the space around one row centred in the grid.
		// Heights come from getHeight, the size from the last layout. Example: a height of 1000, a
		// first child of 300 and top padding of 20 give 330. With no children, the last value
		// stays, 0 at first.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0)
		{
			View headerView = getChildAt(0);
			int headerH = headerView.getHeight();
			int H = getHeight();
			mFadingLenght = (H - headerH) / 2 - getListPaddingTop();
		}
	}

	@Override
	public int getVerticalFadingEdgeLength()
	{
		return mFadingLenght;
	}

	private int mPageSize = 100;
	/**
	 * Window of 200 results: indices 0 to 199 hold positions mMiddlePosition - 100 to
	 * mMiddlePosition + 99, and mMiddleIndex stays 100 as the slot for mMiddlePosition. The
	 * first-page array separately keeps positions 0 to 99. Initializers run in declaration order,
	 * so every size here reads mPageSize as 100.
	 */
	private int mVideoDataLength = mPageSize * 2;
	private MViewPagerList.result[] mFirstPageVideoDate = new MViewPagerList.result[mVideoDataLength / 2];
	private MViewPagerList.result[] mVideoData = new MViewPagerList.result[mVideoDataLength];
	private int mMiddlePosition = mVideoDataLength / 2;
	private int mMiddleIndex = mVideoDataLength / 2;
	/**
	 * A page key mapped to false marks a request in flight. The callbacks store null, so get
	 * returns null again and requestIsGoing reports the page free.
	 */
	private HashMap<Integer, Boolean> mAck = new HashMap<Integer, Boolean>();

	class VideoAdatper extends ArrayAdapter<MViewPagerList.result>
	{

		public VideoAdatper(Context context)
		{
			super(context, -1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Log.d(TAG, "getView(). position: " + position);

			View v = convertView;
			if (v == null)
			{
				v = View.inflate(getContext(), R.layout.gridbox_item, null);
			}
			v.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					MViewPagerList.result r = (MViewPagerList.result) v.getTag(R.id.ugc_videos);
					Log.d(TAG, "onClick(). r: " + r);
				}
			});

			// Side effect on the shared page number, which the View overload of excuteFilterTask
			// reads.
			mPageNumber = position + 1;
			// A recycled convertView keeps its old children and tags, so loadData overwrites or
			// clears each of them.
			loadData(v, position);
			// Set after loadData; selection and the first-page callback compare against this
			// 1-based number.
			v.setTag(position + 1);
			return v;
		}

		@Override
		public int getCount()
		{
			// mTotal decides how many cells exist; their contents come from getData through
			// loadData, not from the ArrayAdapter's list.
			return mTotal;
		}
	}

	/**
	 * Checks the first-page array for positions 0 to 99, then the window. Example: with
	 * mMiddlePosition 200, position 150 reads index 100 + 150 - 200 = 50. Position 99 with no
	 * first-page entry fails the window test because 200 - 99 = 101 exceeds 100, so it returns
	 * null.
	 */
	private MViewPagerList.result getData(int position)
	{

		MViewPagerList.result r = null;
		if (position < mVideoDataLength / 2 && mFirstPageVideoDate[position] != null)
		{
			r = mFirstPageVideoDate[position];
		} else if (mMiddlePosition - position <= mVideoDataLength / 2
				&& position - mMiddlePosition < mVideoDataLength / 2)
		{
			int index = mMiddleIndex + position - mMiddlePosition;
			r = mVideoData[index];
		}
		return r;
	}

	/**
	 * An empty slot clears the cell's result tag, image and texts so a recycled view shows no
	 * stale video, then asks for the page that holds the position.
	 */
	private void loadData(View v, int position)
	{
		MViewPagerList.result r = getData(position);
		if (r == null)
		{
			v.setTag(R.id.ugc_videos, null);
			((ImageView) v.findViewById(R.id.thumb)).setImageDrawable(null);
			((TextView) v.findViewById(R.id.title)).setText("");
			((TextView) v.findViewById(R.id.play_time)).setText("");
			scheduleTaskIfNeeded(position);
		} else
		{
			CharSequence title = r.showname;
			v.setTag(R.id.ugc_videos, r);

			ImageView thumb = (ImageView) v.findViewById(R.id.thumb);
			Youku.getImageWorker(null).loadImage(r.show_thumburl_hd, thumb);
			TextView tv = (TextView) v.findViewById(R.id.title);
			tv.setText(title);
			TextView time = (TextView) v.findViewById(R.id.play_time);
			time.setText(r.stripe_bottom);
		}
	}

	public void scheduleTaskIfNeeded(int position)
	{
		if (!requestIsGoing(position) && !dataIsAvaiable(position))
			doRequest(position);
	}

	/**
	 * Uses the same window test and index as getData, written as mMiddleIndex minus the distance
	 * below the middle. Example: middle 100 and position 30 give index 30.
	 */
	private boolean dataIsAvaiable(int position)
	{
		boolean avaiable = false;
		if (mMiddlePosition - position <= mVideoDataLength / 2 && position - mMiddlePosition < mVideoDataLength / 2)
		{
			int indexDelta = (mMiddlePosition - position);
			int index = mMiddleIndex - indexDelta;
			avaiable = mVideoData[index] != null;
		}
		if (!avaiable && position < mVideoDataLength / 2 && mFirstPageVideoDate[position] != null)
			avaiable = true;
		Log.d(TAG, "dataIsAvaiable(). positon: " + position + " avaiable: " + avaiable);
		return avaiable;
	}

	private void doRequest(int position)
	{
		Log.d(TAG, "doRequest(). positon: " + position);

		int pageNumber = toPageNumber(position);
		// Marked before sending, so cells on the same page bound in the meantime do not start
		// another request.
		mAck.put(pageNumber, false);

		excuteFilterTask(pageNumber);

	}

	private int toPageNumber(int position)
	{
		// Positions 0 to 99 map to page 1, and position 250 maps to page 3.
		return position / mPageSize + 1;
	}

	private boolean requestIsGoing(int position)
	{
		int pageNumber = toPageNumber(position);
		boolean going = mAck.get(pageNumber) != null;
		Log.d(TAG, "requestIsGoing(). positon: " + position + " going: " + going);
		return going;
	}

	/**
	 * Puts one page into the window and shifts the old entries so that mMiddleIndex maps to the
	 * new middle. position is the page's first cell, so pg 3 with pz 100 gives 200. When pz is
	 * 100, every middle set here stays a multiple of 100, so the distance always matches one of
	 * the tested cases.
	 */
	private void addData(ArrayList<MViewPagerList.result> results, int pg, int pz)
	{
		int position = (pg - 1) * pz;
		int dataLength = results.size();
		// IMPORTANT: 为了方便边界条件处理，请置为-1，不然很有可能出现边界值和合法值相等的情况而不易区分。
		int arrayOffset = -1;
		int arrayWriteIndex = -1;
		int arrayWriteCount = -1;
		int newMiddlePosition = -1;

		if (mMiddlePosition - position >= mVideoDataLength * 3 / 2)
		{
			// Too far below to keep anything: the window is cleared, and the new middle puts the
			// page at index 0, up to 200 results.
			arrayOffset = Integer.MAX_VALUE;
			arrayWriteIndex = 0;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength);
			newMiddlePosition = position + mVideoDataLength / 2;
		} else if (mMiddlePosition - position >= mVideoDataLength * 2 / 2)
		{
			// Example: with middle 300 and a page at 100, old indices 0 to 99 (positions 200 to
			// 299) move to 100 to 199. The page fills 0 to 99, and the middle becomes 200.
			arrayOffset = mVideoDataLength / 2;
			arrayWriteIndex = 0;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength / 2);
			newMiddlePosition = mMiddlePosition - mVideoDataLength / 2;
		} else if (mMiddlePosition - position >= mVideoDataLength * 1 / 2)
		{
			// A page 100 below the middle already matches the lower half, so nothing moves.
			arrayOffset = 0;
			arrayWriteIndex = 0;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength / 2);
			newMiddlePosition = mMiddlePosition;
		} else if (mMiddlePosition - position == 0)
		{
			arrayOffset = 0;
			arrayWriteIndex = mVideoDataLength / 2;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength / 2);
			newMiddlePosition = position;
		} else if (position - mMiddlePosition >= mVideoDataLength * 1 / 2
				&& position - mMiddlePosition < mVideoDataLength * 2 / 2)
		{
			// Example: with middle 100 and a page at 200, the upper half (positions 100 to 199)
			// moves to indices 0 to 99. The page fills 100 to 199, and the middle becomes 200.
			arrayOffset = -mVideoDataLength / 2;
			arrayWriteIndex = mVideoDataLength / 2;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength / 2);
			newMiddlePosition = position;
		} else if (position - mMiddlePosition >= mVideoDataLength * 2 / 2)
		{
			// Too far above: the window is cleared, and the page becomes the middle in the upper
			// half.
			arrayOffset = Integer.MAX_VALUE;
			arrayWriteIndex = mVideoDataLength / 2;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength / 2);
			newMiddlePosition = position;
		} else if (position - mMiddlePosition >= mVideoDataLength * 3 / 2)
		{
			arrayOffset = -mVideoDataLength;
			arrayWriteIndex = 0;
			arrayWriteCount = Math.min(dataLength, mVideoDataLength / 2);
			newMiddlePosition = position;
		}

		Log.d(TAG, "arrayOffset: " + arrayOffset);
		Log.d(TAG, "arrayWriteIndex: " + arrayWriteIndex + " arrayWriteCount: " + arrayWriteCount);
		Log.d(TAG, "newMiddlePosition: " + newMiddlePosition);
		if (Math.abs(arrayOffset) >= mVideoDataLength * 2)
		{
			// 不在当前数组范围内，需要清空原来的数据
			clearData(0, mVideoDataLength);
			for (int i = arrayWriteIndex; i < arrayWriteCount; i++)
				mVideoData[i] = results.get(i);
		} else if (arrayOffset < 0)
		{
			// Copying into a clone leaves each slot the copy does not reach with its old entry
			// until the page loop overwrites it. A negative offset moves entries toward index 0.
			MViewPagerList.result[] tmpData = mVideoData.clone();
			System.arraycopy(mVideoData, -arrayOffset, tmpData, 0, tmpData.length + arrayOffset);
			mVideoData = tmpData;
		} else
		{
			// A positive offset moves entries toward the end; an offset of 0 copies the array
			// unchanged.
			MViewPagerList.result[] tmpData = mVideoData.clone();
			System.arraycopy(mVideoData, 0, tmpData, arrayOffset, tmpData.length - arrayOffset);
			mVideoData = tmpData;
		}
		// This loop places the page in every case, including after a clear.
		for (int i = 0; i < arrayWriteCount; i++)
			mVideoData[i + arrayWriteIndex] = results.get(i);

		mMiddlePosition = newMiddlePosition;
		mAdapter.notifyDataSetChanged();
	}

	private void clearData(int startIndex, int count)
	{
		for (int i = 0; i < count; i++)
			mVideoData[startIndex + i] = null;
	}

	/**
	 * pageNumber is 1-based, as given by toPageNumber.
	 */
	protected void excuteFilterTask(final int pageNumber)
	{
		// Unlike the View overload, the page comes from the argument, and the response is placed
		// by the pg and pz it reports.
		HttpRequestManager httpTask = new HttpRequestManager<MViewPagerList>();
		String url = URLContainer.getUGCListURL(CHANNEL_UGC, mFilterChannelId, mOrder, pageNumber, mPageSize, Youku
				.getCurrentFormat(), getContext());
		Log.d(TAG, "url: " + url);
		HttpIntent httpIntent = new HttpIntent(url);
		httpTask.request(httpIntent, new IHttpRequest.IHttpRequestCallBack()
		{

			@Override
			public void onSuccess(HttpRequestManager httpRequestManager)
			{
				try
				{
					MViewPagerList tvLists = JSON.parseObject(httpRequestManager.getDataString(),
							MViewPagerList.class);
					addData(tvLists.results, tvLists.pg, tvLists.pz);
				} catch (Exception e)
				{
					Logger.d(TAG, "---SearchResult : null");
					Log.e(TAG, "Exception", e);
					FileCacheManager.deleteFile(url);
				}
				// Clearing the mark after success or a caught error lets a later bind request the
				// page again if its slots are still empty.
				mAck.put(pageNumber, null);
			}

			@Override
			public void onFailed(String failReason)
			{
				Logger.d(TAG, "---SearchResult : null");
				mAck.put(pageNumber, null);
			}
		});
	}

	/**
	 * Generic fixed-size window over absolute positions, where slot i holds position mPosition +
	 * i. It is backed by Object[] because a T[] cannot be created from a type parameter, hence the
	 * unchecked cast in getData.
	 */
	public static class DataCache<T>
	{
		private Object[] mData;
		private int mCapcity;
		private int mPosition;

		public DataCache(int capcity, int initPosition)
		{
			mCapcity = capcity;
			mPosition = initPosition;
			mData = new Object[mCapcity];
		}

		public int getPosition()
		{
			return mPosition;
		}

		public int getCapcity()
		{
			return mCapcity;
		}

		/**
		 * Writes length items starting at position and moves the window so they fit. A block past
		 * the end shifts the window until the block ends at its end. A block at or before the
		 * start becomes the new start. A block too far away clears the window first.
		 */
		public void addData(T[] data, int length, int position)
		{
			int offset;
			int writeStartIndex;
			int writeCount;
			int newPosition;

			int oldPosition = mPosition;
			int capcity = mCapcity;
			if (position > oldPosition + capcity)
			{
				if (length < capcity && position - oldPosition < 2 * capcity
						&& position + length - (oldPosition + capcity) < capcity)
				{
					// Example: with capacity 10, window at 0 and 5 items at 12, the offset is -7,
					// writing starts at index 5, and the new start is 7, so positions 12 to 16
					// land at indices 5 to 9.
					offset = -(position + length - capcity - oldPosition);
					writeStartIndex = capcity - length;
					writeCount = Math.min(capcity, length);
					newPosition = oldPosition - offset;
				} else
				{
					offset = -capcity;
					writeStartIndex = 0;
					writeCount = Math.min(capcity, length);
					newPosition = position;
				}
			} else if (position >= oldPosition)
			{
				if (length >= capcity)
				{
					offset = -capcity;
					writeStartIndex = 0;
					writeCount = Math.min(capcity, length);
					newPosition = position;
				} else if (position + length >= oldPosition + capcity)
				{
					// Example: with capacity 10, window at 0 and 6 items at 6, the offset is -2,
					// writing starts at 4, and the new start is 2. A block that starts exactly at
					// the window's end also lands here.
					offset = -(position + length - capcity - oldPosition);
					writeStartIndex = capcity - length;
					writeCount = Math.min(capcity, length);
					newPosition = oldPosition - offset;
				} else
				{
					offset = 0;
					writeStartIndex = position - oldPosition;
					writeCount = Math.min(capcity, length);
					newPosition = oldPosition;
				}
			} else
			{
				if (position + capcity <= oldPosition)
				{
					offset = capcity;
					writeStartIndex = 0;
					writeCount = Math.min(capcity, length);
					newPosition = position;
				} else
				{
					int writeLenth = Math.max(length, oldPosition - position);
					// Example: with capacity 10, window at 20 and a block at 15, old entries shift
					// right by 5, the block is written from index 0, and 15 becomes the start.
					offset = (oldPosition + capcity) - (position + capcity);
					writeStartIndex = 0;
					writeCount = Math.min(capcity, length);
					newPosition = position;
				}

			}
			Log.d(TAG, "offset: " + offset);
			Log.d(TAG, "writeStartIndex: " + writeStartIndex + " writeCount: " + writeCount);
			Log.d(TAG, "newPosition: " + newPosition);
			if (Math.abs(offset) >= capcity)
			{
				// 不在当前数组范围内，需要清空原来的数据
				clearData(0, capcity);
				for (int i = writeStartIndex; i < writeCount; i++)
					mData[i] = data[i];
			} else if (offset < 0)
			{
				Object[] tmpData = mData.clone();
				System.arraycopy(mData, -offset, tmpData, 0, tmpData.length + offset);
				mData = tmpData;
			} else
			{
				Object[] tmpData = mData.clone();
				System.arraycopy(mData, 0, tmpData, offset, tmpData.length - offset);
				mData = tmpData;
			}
			for (int i = 0; i < writeCount; i++)
				mData[i + writeStartIndex] = data[i];

			mPosition = newPosition;
		}

		private void clearData(int startIndex, int count)
		{
			for (int i = 0; i < count; i++)
				mData[startIndex + i] = null;
		}

		@SuppressWarnings("unchecked")
		public T getData(int position)
		{
			T d = null;
			// Positions outside the window return null, as do slots never written.
			if (position >= mPosition && position < mPosition + mCapcity)
			{
				int index = position - mPosition;
				d = (T) mData[index];
			}
			return d;
		}

		public boolean isAvaiable(int position)
		{
			boolean avaiable = false;
			if (position >= mPosition && position < mPosition + mCapcity)
			{
				int index = position - mPosition;
				avaiable = mData[index] != null;
			}
			return avaiable;
		}
	}
}
