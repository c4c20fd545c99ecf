/*
 * Declares operations that shift all of a ViewGroup's children vertically or horizontally.
 */
package com.youku.tv.support.v4.widget;

import android.view.ViewGroup;

/* package */interface IViewCompat
{
	void offsetChildrenTopAndBottom(ViewGroup vg, int offset);

	void offsetChildrenLeftAndRight(ViewGroup vg, int offset);

}
