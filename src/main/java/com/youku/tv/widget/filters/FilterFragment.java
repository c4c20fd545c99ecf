/*
 * Builds one row per column of the FilterData given to init and tracks the chosen item index of
 * each column in mChosen. init and onCreateView may come in either order, and whichever runs
 * second builds the rows. An item click updates mChosen, redraws the selection and reports the new
 * result. The confirm button reports the result as applied, and so does every click when
 * applyOnSelect is set. getResult turns mChosen into a FilterResult whose columns each hold only
 * the chosen item, and set goes the other way by matching titles.
 */
package com.youku.tv.widget.filters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youku.tv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filter panel: one row of choices per column, one choice per row, and a confirm button that
 * applies the choice. The first item of each row is chosen until something else is.
 */
public class FilterFragment extends Fragment {

	private FilterData mData;
	private IFilterListener mListener;
	private boolean mApplyOnSelect;
	/**
	 * Holds one index per column, and index c pairs with row c of the panel and column c of mData.
	 */
	private int[] mChosen;
	private String mChannelName;

	/**
	 * applyOnSelect: every change of choice is applied at once, as the confirm button does.
	 */
	public void init(FilterData data, IFilterListener listener, boolean applyOnSelect) {
		mData = data;
		mListener = listener;
		mApplyOnSelect = applyOnSelect;
		// A fresh array, so every init resets all choices to the first item.
		mChosen = new int[data.columns.size()];
		if (getView() != null) {
			buildColumns(getView());
		}
	}

	public boolean isReady() {
		return mData != null && getView() != null;
	}

	public void setChannelName(String channelName) {
		mChannelName = channelName;
		if (getView() != null) {
			showTitle(getView());
		}
	}

	/**
	 * Chooses the items of result again, matched by title; null chooses the first items.
	 */
	public void set(FilterResult result) {
		for (int c = 0; c < mChosen.length; c++) {
			mChosen[c] = 0;
			// result must have the same columns in the same order as mData; a column with no item
			// keeps index 0.
			if (result == null || result.columns.get(c).items.isEmpty()) {
				continue;
			}
			String title = result.columns.get(c).items.get(0).title;
			List<FilterItem> items = mData.columns.get(c).items;
			for (int i = 0; i < items.size(); i++) {
				// There is no break, so with duplicate titles the last match wins, and with no
				// match the index stays 0.
				if (items.get(i).title.equals(title)) {
					mChosen[c] = i;
				}
			}
		}
		showChosen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.filter_fragment, container, false);
		view.findViewById(R.id.btn_filter_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// init must have set mListener before the button can be clicked.
				mListener.onFilterClicked(getResult());
			}
		});
		showTitle(view);
		if (mData != null) {
			buildColumns(view);
		}
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The panel is shown by a transaction that runs later, so it takes focus only now.
		if (!hidden) {
			getView().requestFocus();
		}
	}

	private void showTitle(View view) {
		((TextView) view.findViewById(R.id.filter_title)).setText(getString(R.string.filter_title, mChannelName));
	}

	private void buildColumns(View view) {
		ViewGroup rows = (ViewGroup) view.findViewById(R.id.filter_columns);
		// Old rows are removed first so that another init does not add rows twice.
		rows.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(view.getContext());
		for (int c = 0; c < mData.columns.size(); c++) {
			FilterColumn column = mData.columns.get(c);
			LinearLayout row = (LinearLayout) inflater.inflate(R.layout.filter_column, rows, false);
			((TextView) row.getChildAt(0)).setText(column.head.name);
			// A column with null items gets a row with only its label.
			for (int i = 0; column.items != null && i < column.items.size(); i++) {
				TextView item = (TextView) inflater.inflate(R.layout.filter_item, row, false);
				item.setText(column.items.get(i).title);
				item.setOnClickListener(new ChooseListener(c, i));
				row.addView(item);
			}
			rows.addView(row);
		}
		showChosen();
	}

	private void showChosen() {
		// Does nothing before the view exists, while set has still updated mChosen.
		ViewGroup rows = getView() == null ? null : (ViewGroup) getView().findViewById(R.id.filter_columns);
		for (int c = 0; rows != null && c < rows.getChildCount(); c++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(c);
			// child 0 is the column's label
			for (int i = 1; i < row.getChildCount(); i++) {
				// Child i of the row is item i-1 of the column; for example, mChosen[c] = 2
				// selects the fourth child.
				row.getChildAt(i).setSelected(i - 1 == mChosen[c]);
			}
		}
	}

	private FilterResult getResult() {
		FilterResult result = new FilterResult();
		result.name = mData.name;
		result.columns = new ArrayList<FilterColumn>();
		for (int c = 0; c < mData.columns.size(); c++) {
			FilterColumn column = mData.columns.get(c);
			FilterColumn chosen = new FilterColumn();
			chosen.head = column.head;
			// A missing or empty item list gives an empty list, which set then skips.
			chosen.items = column.items == null || column.items.isEmpty() ? new ArrayList<FilterItem>()
					: Collections.singletonList(column.items.get(mChosen[c]));
			result.columns.add(chosen);
		}
		return result;
	}

	private class ChooseListener implements View.OnClickListener {
		private int mColumn;
		private int mIndex;

		ChooseListener(int column, int index) {
			mColumn = column;
			mIndex = index;
		}

		@Override
		public void onClick(View v) {
			// Runs on every click, even on the item already chosen, so the listener is told each
			// time.
			mChosen[mColumn] = mIndex;
			showChosen();
			FilterResult result = getResult();
			// The new result is sent together with the column and item index just clicked.
			mListener.onFilterSelectionChanged(result, mColumn, mIndex);
			if (mApplyOnSelect) {
				mListener.onFilterClicked(result);
			}
		}
	}
}
