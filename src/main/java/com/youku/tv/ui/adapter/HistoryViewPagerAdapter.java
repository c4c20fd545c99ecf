/*
 * Serves a caller-supplied list of page views to a ViewPager, inflating a single layout id into
 * any slot that is null. The list size fixes the page count, destroyItem nulls the slot it
 * removes, and instantiateItem reuses a slot's view when one is present, so destroyed pages come
 * back as freshly inflated layouts.
 */
package com.youku.tv.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baseproject.utils.Logger;

import java.util.ArrayList;

public class HistoryViewPagerAdapter extends PagerAdapter {
	private static final String TAG = "ProgramListViewPagerAdapter";

	private ArrayList<ViewGroup> views;

	private int mId;

	private Context mContext;

	/**
	 * id is the layout resource inflated for every empty slot.
	 */
	public HistoryViewPagerAdapter(Context ctx, ArrayList<ViewGroup> view, int id) {

		mContext = ctx;
		views = view;
		mId = id;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		Logger.d(TAG, "destroyItem:"+position);
		// The bounds check skips removal when the position lies past the end of the list.
		if(position < views.size()) {
			((ViewPager) container).removeView(views.get(position));
			views.set(position, null);
		}
	}
	@Override
	public Object instantiateItem(View container, final int position) {
		Logger.d(TAG, "instantiateItem:"+position);
		ViewGroup vg = views.get(position);
		// An existing view is reused; only a null slot is inflated and stored back.
		if(vg == null){
			vg = (ViewGroup)LayoutInflater.from(mContext).inflate(mId, null);
			views.set(position, vg);
		}
		((ViewPager) container).addView(views.get(position),0);
		return views.get(position);
	}
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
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
}
