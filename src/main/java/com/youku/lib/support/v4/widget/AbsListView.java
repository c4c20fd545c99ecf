/*
 * Gives the app's list views a scroll-listener type that receives this class instead of the
 * platform AbsListView. It does this by wrapping each listener in a platform listener that
 * forwards every call.
 */
package com.youku.lib.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the app's list views: a platform ListView whose scroll listener is told about this
 * view.
 */
public abstract class AbsListView extends android.widget.ListView {

	public interface OnScrollListener {
		/**
		 * The scroll states reuse the platform's values, so code can compare them against either
		 * set.
		 */
		int SCROLL_STATE_IDLE = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
		int SCROLL_STATE_TOUCH_SCROLL = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
		int SCROLL_STATE_FLING = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;

		void onScrollStateChanged(AbsListView view, int scrollState);

		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public AbsListView(Context context) {
		super(context);
	}

	public AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(final OnScrollListener l) {
		// null clears the platform listener rather than wrapping nothing.
		if (l == null) {
			super.setOnScrollListener(null);
			return;
		}
		super.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
				// AbsListView.this is the same view the platform passes, typed as this class so
				// listeners need no cast.
				l.onScrollStateChanged(AbsListView.this, scrollState);
			}

			@Override
			public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				l.onScroll(AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}
}
