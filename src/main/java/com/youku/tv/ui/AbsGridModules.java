package com.youku.tv.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.youku.lib.support.v4.widget.ListView;
import com.youku.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are built from the data: each D is synthesized into rows (SynthesizeItem) of
 * at most getColumn() items, and subclasses draw a row in getView.
 */
public abstract class AbsGridModules<D, I> extends ListView implements IDataCollection<D, I> {

	/**
	 * Left and right margin of each item in a row.
	 */
	protected int mDefaultMargin;
	private ArrayAdapter<SynthesizeItem> mAdapter;

	public AbsGridModules(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDefaultMargin = (int) getResources().getDimension(R.dimen.px16);
		setItemsCanFocus(true);
		setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void setData(List<D> data) {
		mAdapter = new ArrayAdapter<SynthesizeItem>(getContext(), 0, synthesizeAll(data)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return AbsGridModules.this.getView(position, convertView, parent, this);
			}
		};
		setAdapter(mAdapter);
	}

	/**
	 * Adds the rows of more data after the rows shown.
	 */
	public void appendData(List<D> data) {
		mAdapter.addAll(synthesizeAll(data));
	}

	private List<SynthesizeItem> synthesizeAll(List<D> data) {
		List<SynthesizeItem> items = new ArrayList<SynthesizeItem>();
		for (D d : data) {
			items.addAll(synthesize(d, getColumn()));
		}
		return items;
	}

	protected abstract int getColumn();

	protected abstract List<SynthesizeItem> synthesize(D data, int column);

	protected abstract View getView(int position, View convertView, ViewGroup parent, ArrayAdapter<SynthesizeItem> adapter);

	/**
	 * One row: mType 1 is a title, 2 a row of mCount items; mData holds what the row shows.
	 */
	public static class SynthesizeItem {
		public int mType;
		public Object mData;
		public int mCount;
	}
}
