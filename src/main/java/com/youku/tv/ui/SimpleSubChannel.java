package com.youku.tv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.youku.tv.R;
import com.youku.vo.SubChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of sub-channel titles. Moving onto an item (or clicking it) makes it the current
 * sub-channel, which is marked and reported to the listener once.
 */
public class SimpleSubChannel extends ListView implements IDataCollection<SubChannel.Result, SubChannel.Result> {

	private List<SubChannel.Result> mData = new ArrayList<SubChannel.Result>();
	private ArrayAdapter<SubChannel.Result> mAdapter;
	private OnDataClickListener<SubChannel.Result> mListener;
	private int mInitPosition;
	private String mInitFilterId;
	private int mCurrentPosition = -1;

	public SimpleSubChannel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAdapter = new ArrayAdapter<SubChannel.Result>(context, 0, mData) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) convertView;
				if (view == null) {
					view = (TextView) View.inflate(getContext(), R.layout.simple_sub_channel_item, null);
				}
				view.setText(getItem(position).sub_channel_title);
				view.setActivated(position == mCurrentPosition);
				return view;
			}
		};
		setAdapter(mAdapter);
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				select(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(position);
			}
		});
	}

	/**
	 * The item selected by the next setData. Clears a filter id set before.
	 */
	public void setInitPosition(int position) {
		mInitPosition = position;
		mInitFilterId = null;
	}

	/**
	 * The next setData selects the item whose filter_id equals this id, if there is one.
	 */
	public void setInitFilterId(String filterId) {
		mInitFilterId = filterId;
	}

	@Override
	public void setOnDataClickListener(OnDataClickListener<SubChannel.Result> listener) {
		mListener = listener;
	}

	/**
	 * Shows the list, takes the focus and makes the initial item current, reporting it to the
	 * listener.
	 */
	@Override
	public void setData(List<SubChannel.Result> data) {
		mData.clear();
		mData.addAll(data);
		int position = mInitPosition;
		for (int i = 0; mInitFilterId != null && i < mData.size(); i++) {
			if (mInitFilterId.equals(String.valueOf(mData.get(i).filter_id))) {
				position = i;
				break;
			}
		}
		mCurrentPosition = -1;
		mAdapter.notifyDataSetChanged();
		if (position < mData.size()) {
			setSelection(position);
			requestFocus();
			select(position);
		}
	}

	/**
	 * Marks the item as current without reporting it.
	 */
	public void setSelectedPosition(int position) {
		mCurrentPosition = position;
		setSelection(position);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * No item is current afterwards, so choosing any item reports it again.
	 */
	public void clearSelected() {
		mCurrentPosition = -1;
		mAdapter.notifyDataSetChanged();
	}

	private void select(int position) {
		if (position == mCurrentPosition || position < 0 || position >= mData.size()) {
			return;
		}
		mCurrentPosition = position;
		mAdapter.notifyDataSetChanged();
		if (mListener != null) {
			mListener.onDataClick(mData.get(position));
		}
	}
}
