package com.youku.tv.manager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager of poster grid pages (see GridPagerAdapter).
 */
public class MViewPager extends ViewPager {

	public MViewPager(Context context) {
		super(context);
	}

	public MViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Gets the clicks and focus changes of the posters on the pages.
	 */
	public interface ImageClickListener extends View.OnClickListener, View.OnFocusChangeListener {
	}
}
