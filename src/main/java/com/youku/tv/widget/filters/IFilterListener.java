package com.youku.tv.widget.filters;

public interface IFilterListener {

	/**
	 * The item at changedIndex of column changedColumn was chosen.
	 */
	public void onFilterSelectionChanged(FilterResult result, int changedColumn, int changedIndex);

	/**
	 * The filter was applied.
	 */
	public void onFilterClicked(FilterResult result);
}
