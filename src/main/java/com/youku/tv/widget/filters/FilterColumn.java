/*
 * A filter column: its head and its selectable items, in display order.
 */
package com.youku.tv.widget.filters;

import java.util.List;

public class FilterColumn {
	public ColumnHead head;
	public List<FilterItem> items;
}
