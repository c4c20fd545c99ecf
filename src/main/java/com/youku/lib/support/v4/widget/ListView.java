package com.youku.lib.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends AbsListView {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Forgets the selection the list would go back to, so a list that is emptied and filled again
	 * starts from its first row.
	 */
	public void resetResurrectPos() {
		setSelection(INVALID_POSITION);
	}
}
