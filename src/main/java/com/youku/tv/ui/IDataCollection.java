package com.youku.tv.ui;

import java.util.List;

/**
 * A view that shows a list of D and reports a click on one of its items I.
 */
public interface IDataCollection<D, I> {

	public void setData(List<D> data);

	public void setOnDataClickListener(OnDataClickListener<I> listener);

	public interface OnDataClickListener<T> {
		public void onDataClick(T item);
	}
}
