/*
 * Shows sub-channel content as rows of up to five vertical video blocks, with each module's title
 * shown only on its first row. setData adds a header and footer once, synthesize flattens each
 * content item into row items, and getView binds each row by reusing or creating its column blocks
 * and filling them in fillVideoView. A window-wide focus listener and each block's focus
 * interrupter share lastFocusColum and isFocusIndeed, so one block at a time shows focus and it
 * drops that look once focus leaves this view. Key handlers record D-pad down presses, which
 * choose the fading-edge formula.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youku.lib.focuslayer.FocusUtil;
import com.youku.lib.ui.ViewBlockHelper;
import com.youku.lib.util.ViewUtil;
import com.youku.logger.utils.Logger;
import com.youku.tv.R;
import com.youku.vo.SubChannelContent;
import com.youku.vo.SubChannelContent.ModuleAndVideo;
import com.youku.vo.SubChannelContent.Video;

import java.util.ArrayList;
import java.util.List;

public class SubChannelModule extends AbsGridModules<SubChannelContent, Video> implements FocusUtil.ISimpleFocusColleague{

	@SuppressWarnings("unused")
	private final static String TAG = SubChannelModule.class.getSimpleName(); 
	private final static boolean DEBUG = false;
	private final static boolean DEBUG_TRACE_PADDING = false;
	private final static int ITEM_POSITION = R.id.item_position;
	
	/**
	 * Blocks per row. synthesize slices each module's videos by this count through getColumn, and
	 * getView always creates or reuses exactly this many column views.
	 */
	private final static int COLUMN = 5;
	
	/**
	 * True only while the last key event handled was an accepted D-pad down ACTION_DOWN. Any other
	 * key, and each key-up, resets it. getVerticalFadingEdgeLength uses the bottom-edge formula
	 * when it is set.
	 */
	private boolean mScrollDown ;
	private Bundle mState = new Bundle();
	/**
	 * Block that last gained focus in any row. The interrupter and restViewFocus send it a
	 * synthetic loss of focus before replacing or clearing it, so at most one block shows the
	 * focused state.
	 */
	private View lastFocusColum = null;
	private IDataCollection.OnDataClickListener<Video> mListener;
	/**
	 * Height forced on this view. It is computed once, when more than two children exist, and kept
	 * after that, so later changes in row size do not alter it.
	 */
	private int mListViewHeight;
	
	/**
	 * Times of the last accepted up and down presses. onKeyDown consumes a press in the same
	 * direction that arrives within minPressInterval of the last one. For example, a down at 1000
	 * ms followed by another at 1300 ms is swallowed, and the list does not move.
	 */
	private long lastPressUpTime;
	private long lastPressDownTime;
	private long minPressInterval = 500l; //ms
	
	/**
	 * Header and footer are inflated from the same layout. setData adds both once, as
	 * non-selectable views.
	 */
	private View mHeader;
	private View mFooter;
	/**
	 * Keeps repeated setData calls from adding the header and footer again.
	 */
	private boolean mHasAddHeader;

	public SubChannelModule(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = View.inflate(getContext(), R.layout.subchannel_module_header, null);
		mFooter = View.inflate(getContext(), R.layout.subchannel_module_header, null);
	}
	
	/**
	 * Registered only while this view is attached, so it tracks focus moves in the window only
	 * while this view is on screen.
	 */
	private final FocusChangeListener mFocusChangeListener = new FocusChangeListener();
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusChangeListener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Unregistered before super detaches, so the window's observer stops calling into a view
		// that has left it.
		getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusChangeListener);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Sizes the fading edge to reach the poster area of the second visible child. Going up, the
	 * length is the distance from that child's top to the poster's top, plus one title height.
	 * Going down, it is the distance from the poster's bottom to the child's bottom, plus one
	 * title height. With no second child, or no poster view inside it, the length stays at px70
	 * going up and px50 going down.
	 */
	@Override
	public int getVerticalFadingEdgeLength() {
		int length = (int) getResources().getDimension(R.dimen.px70);
		if (!mScrollDown) {
			if (getChildCount() > 1) {
		        View child = getChildAt(1);
		        
		        Rect childRect = new Rect();
		        child.getDrawingRect(childRect);
		        offsetDescendantRectToMyCoords(child, childRect);
		        
		        Rect focusRect = new Rect();
		        View focusableView = ((ViewGroup)child).findViewById(R.id.root_vertic_video);
		        if (focusableView != null) {
		        	focusableView.getDrawingRect(focusRect); // top, bottom
					offsetDescendantRectToMyCoords(focusableView, focusRect);
					// Both rects are in this view's coordinates, so the difference is the poster's
					// offset within the row. For example, a row top of 200, a poster top of 260
					// and a title height of 50 give 110.
					length = focusRect.top - childRect.top + (int) getResources().getDimension(R.dimen.module_item_header_height);
		        }
			}
		}  else {
			length = (int) getResources().getDimension(R.dimen.px50);
			if (getChildCount() > 1) {
		        View child = getChildAt(1);
		        
		        Rect ChildRect = new Rect();
		        child.getDrawingRect(ChildRect);
		        offsetDescendantRectToMyCoords(child, ChildRect);
		        
		        
		        Rect focusRect = new Rect();
		        View focusableView = ((ViewGroup)child).findViewById(R.id.root_vertic_video);
		        if (focusableView != null) {
		        	focusableView.getDrawingRect(focusRect); // top, bottom
					offsetDescendantRectToMyCoords(focusableView, focusRect);
					// For example, a row bottom of 600, a poster bottom of 560 and a title height
					// of 50 give 90.
					length = ChildRect.bottom - focusRect.bottom + (int) getResources().getDimension(R.dimen.module_item_header_height);
		        }
			}
		}
		return length;
	}
	
	/**
	 * After normal measuring, the height is pinned to two rows plus two title heights, taken from
	 * the second child's measured height. For example, a 300 px row and a 50 px title give 700.
	 * Until more than two children exist, the base class's measured height stands.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 2 && mListViewHeight <= 0) {
			mListViewHeight = getChildAt(1).getMeasuredHeight() * 2
					+ (int) getResources().getDimension(
							R.dimen.module_item_header_height) * 2;
		}
		if (mListViewHeight > 0) {
			setMeasuredDimension(getMeasuredWidth(), mListViewHeight);
		}
	}
	
	/**
	 * Only one receiver is kept. performVideoClick drops clicks while it is null.
	 */
	@Override
	public void setOnDataClickListener(IDataCollection.OnDataClickListener<Video> listener) {
		mListener = listener;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long curTime = System.currentTimeMillis();
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// A throttled press returns before mScrollDown is updated, so the flag keeps the value
			// set by the last accepted key. Keys other than up and down are never throttled.
			if (curTime - lastPressDownTime < minPressInterval)
				return true;
			lastPressDownTime = curTime;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (curTime - lastPressUpTime < minPressInterval)
				return true;
			lastPressUpTime = curTime;
		}
	
		// Only a D-pad down ACTION_DOWN sets the flag. An accepted up press therefore clears it,
		// and the fading edge switches to the top formula.
		mScrollDown = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Multiple-key events follow the same rule, without throttling.
		mScrollDown = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A key-up event normally carries ACTION_UP, so this clears mScrollDown.
		mScrollDown = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void setData(List<SubChannelContent> data) {
		if (!mHasAddHeader) {
			addFooterView(mFooter, null, false);
			addHeaderView(mHeader, null, false);
			mHasAddHeader = true;
		}
		super.setData(data);
	}
	
	@Override
	protected int getColumn() {
		return COLUMN;
	}

	/**
	 * Turns one content item into row items of type 2, one per column-wide slice of each module's
	 * videos, kept in module order. A null module list is replaced on the data object itself with
	 * an empty list, which yields no rows. The type-1 title item is never added on its own. It
	 * travels inside the first row's data as an Object[] of {title, videos}, which getView
	 * unpacks.
	 */
	@Override
	protected List<SynthesizeItem> synthesize(SubChannelContent data, int column) {
		List<SynthesizeItem> items = new ArrayList<SynthesizeItem>();
		
		if (data.results.modules_and_videos == null) 
			data.results.modules_and_videos = new ArrayList<SubChannelContent.ModuleAndVideo>();
		int size = data.results.modules_and_videos.size();
		ModuleAndVideo m;
		SynthesizeItem item;
		for (int i = 0; i < size; i++) {
			m = data.results.modules_and_videos.get(i);
			// A title is built for every module, but it is used only when the module has at least
			// one row.
			SynthesizeItem title = new SynthesizeItem();
			title.mType = 1; 
			title.mData = m.module_title;
			
			if (m.videos.size() > 0) {
			}
			// Counts rows including a last partial one: 12 videos with 5 columns give 2 rows of 5
			// and one row of 2. A module with no videos produces no row and no title.
			int loop = (m.videos.size() + column - 1) / column;
			for (int loopCount = 0; loopCount < loop; loopCount++) {
				ArrayList<Video> videos = new ArrayList<SubChannelContent.Video>();
				for (int j = 0; j < column; j++) {
					// Walks the module's videos row by row. For example, with 5 columns, row index
					// 2 covers videos 10 to 14 and stops after 11 when there are 12 videos.
					int videoIndex = loopCount * column + j;
					if (videoIndex >= m.videos.size()) 
						break;
					videos.add(m.videos.get(videoIndex));
				}
				// the first row of a module carries its title along with the videos
				Object o = videos;
				if (loopCount == 0) 
					o = new Object[]{title,videos};
				item = new SynthesizeItem();
				item.mType = 2; 
				item.mData = o;
				// mCount is the number of real videos in the row. It is below column only for a
				// module's last row.
				item.mCount = videos.size();
				items.add(item);
				
			}
			
		}
		
		return items;
	}

	/**
	 * Binds one row item. It unpacks an optional title and the row's videos, and inflates the row
	 * layout only when no view is recycled. It then makes sure the content container holds COLUMN
	 * blocks. Blocks past the row's video count become INVISIBLE rather than GONE, so a short last
	 * row keeps the same column positions.
	 */
	@Override
	protected View getView(int position, View convertView, ViewGroup parent, ArrayAdapter<SynthesizeItem> adapter) {
		SynthesizeItem item = adapter.getItem(position);
		Object iData = item.mData;
		SynthesizeItem titleData = null;
		ArrayList<Video> data;
		if (iData instanceof Object[]) {
			titleData = (SynthesizeItem) ((Object[])iData)[0];
			data = (ArrayList<SubChannelContent.Video>) ((Object[])iData)[1];
		} else {
			data = (ArrayList<SubChannelContent.Video>)iData;
		}
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.subchannel_module, null);
		}
		
		
		TextView title = (TextView)convertView.findViewById(R.id.title);
		// Rows without a title hide the container as INVISIBLE, so they keep the same layout
		// height as titled rows.
		if (titleData != null) {
			convertView.findViewById(R.id.title_container).setVisibility(View.VISIBLE);
			title.setText(titleData.mData.toString());
		} else {
			convertView.findViewById(R.id.title_container).setVisibility(View.INVISIBLE);
		}
		
		
		for (int i = 0; i < COLUMN; i++) {
			View contentView = convertView.findViewById(R.id.content);
			View videoView;
			// A recycled row already holds blocks from an earlier bind, so only missing ones are
			// created. Each new block gets mDefaultMargin on both sides, reusing LinearLayout
			// params when the block has them and creating wrap_content ones otherwise.
			if (((ViewGroup)contentView).getChildCount() > i) {
				videoView = ((ViewGroup)contentView).getChildAt(i);
			} else { 
				videoView = createVideoView((ViewGroup)contentView);
				
				int margin = mDefaultMargin;
				ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
				if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
					((LinearLayout.LayoutParams)layoutParams).leftMargin = margin;
					((LinearLayout.LayoutParams)layoutParams).rightMargin = margin;
				} else {
					layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
					((LinearLayout.LayoutParams)layoutParams).leftMargin = margin;
					((LinearLayout.LayoutParams)layoutParams).rightMargin = margin;
				}
				((ViewGroup)contentView).addView(videoView, 
						layoutParams);
			}
			if (i >= data.size()) {
				videoView.setVisibility(View.INVISIBLE);
			} else {
				videoView.setVisibility(View.VISIBLE);
				fillVideoView(position, videoView, data.get(i), i);
			}
			
		}
		convertView.setTag(R.id.tag_item, Integer.valueOf(1));
		return convertView;
	}
	
	private View createVideoView(ViewGroup root) {
		return ViewBlockHelper.createListVerticVideoBlock(getContext(), root);
	}
	
	/**
	 * Binds one video into a block through ViewBlockHelper, with a worker that supplies the poster
	 * and texts and an interrupter that governs focus handling. A new listener and tag are set on
	 * every bind.
	 */
	protected void fillVideoView(int position, View videoView, Video video, int columnIndex) {
        ViewBlockHelper.VerticVideoLayoutWorker<Video> worker = new ViewBlockHelper.VerticVideoLayoutWorker<SubChannelContent.Video>() {
        	
			@Override
			public int getPosterBgID(Video data) {
				return -1;
			}
			
			@Override
			public String getPosterURL(Video data) {
				return data.middle_vertical_image;
			}
			
			@Override
			public CharSequence getInfoOnPoster(Video data) {
				if (TextUtils.isEmpty(data.stripe_bottom)) {
					return "";
				}
				String info = data.stripe_bottom;
				CharSequence sequence;
				// For example, "8.75" becomes "8.7", with "8" at px36 and ".7" at px24. If cutting
				// or styling throws, as when the dot is the last character, the text is returned
				// as it stood before the failing step, without spans.
				try {
					// keep one digit after the decimal point, first character larger
					if (info.indexOf(".") >= 0) info = info.substring(0, info.indexOf(".") + 2);
					SpannableString spannableString = new SpannableString(info);
					sequence = spannableString;
					spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.px36)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.px24)), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
					e.printStackTrace();
					sequence = info;
				}
				return sequence;
			}
			
			@Override
			public int getInfoOnPosterBgID(Video data) {
				return -1;
			}
			
			@Override
			public int getInfoOnPosterAlign(Video data) {
				return 11;
			}
			
			@Override
			public int getInfoOnPosterLineNum(Video data) {
				return 1;
			}
			
			@Override
			public CharSequence getTitle(Video data) {
				return data.title;
			}
			
			@Override
			public int getLeftTopCoverImgID(Video data) {
				return 0;
			}
		};
		
		// A block newly gaining focus returns false, after the previous block is sent a synthetic
		// focus loss and the new block becomes lastFocusColum. The same block gaining focus again
		// returns true. On a loss of focus while isFocusIndeed holds, it returns true when nothing
		// here has focus or focus is on lastFocusColum, and false when another view here has it.
		// Without isFocusIndeed it returns false.
		ViewBlockHelper.FocusInterrupter interrupter = new ViewBlockHelper.FocusInterrupter() {
			@Override
			public boolean interruptFocus(View v, boolean hasFocus) {
				if (hasFocus) {
					if (v != lastFocusColum) {
						if (lastFocusColum != null) {
							OnFocusChangeListener focusChangeListener = lastFocusColum.getOnFocusChangeListener();
							if (focusChangeListener != null)
								focusChangeListener.onFocusChange(lastFocusColum, false);
						}
						lastFocusColum = v;
						return false;
					} 
				} else {
					if (!isFocusIndeed) {
						return false;
					} else {
						View focus = findFocus();
						if (focus == null || focus == lastFocusColum) {
							return true;
						} else {
							return false;
						}
					}
				}
				return true;
			}
		};
		
		ViewBlockHelper.initVerticVideoBlock(videoView, video, worker, interrupter);
		videoView.setClickable(true);
		// The click handler reads the video back from this tag. The tag is rewritten on every
		// bind, so a recycled block reports the video it currently shows.
		videoView.setTag(video);
		videoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Video video = (Video) v.getTag();
				performVideoClick(video);
			}
		});
	}
	
	protected void performVideoClick(Video video) {
		if (mListener != null) {
			mListener.onDataClick(video);
		}
	}
	
	/**
	 * True while focus is on this view or one of its descendants, as tracked by
	 * FocusChangeListener. The interrupter reads it to tell a move inside this view from one that
	 * leaves it.
	 */
	private boolean isFocusIndeed;
	/**
	 * Runs on every focus move in the window. When the new focus is outside this view, it clears
	 * isFocusIndeed and strips the focused look from lastFocusColum through restViewFocus.
	 */
	private class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
		
		@Override
		public void onGlobalFocusChanged(View oldFocus, View newFocus) {
			Logger.v("listItemFocus", "oldFocus:"+oldFocus 
                                    + " newFocus :" + newFocus);
			if (newFocus == SubChannelModule.this) {
				isFocusIndeed = true;
			} else if (ViewUtil.isParentOf(SubChannelModule.this, newFocus)) {
				isFocusIndeed = true;
			} else {
				isFocusIndeed = false;
				restViewFocus();
			}
		}
	}
	
	/**
	 * Sends lastFocusColum a synthetic focus loss through its own listener and forgets it, so the
	 * next block to gain focus is treated as new. It does nothing when no block is recorded.
	 */
	private void restViewFocus() {
		if (lastFocusColum != null) {
			OnFocusChangeListener focusChangeListener = lastFocusColum.getOnFocusChangeListener();
			if (focusChangeListener != null)
			    focusChangeListener.onFocusChange(lastFocusColum, false);
			lastFocusColum = null;
		}
	}

}
