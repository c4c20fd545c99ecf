package com.youku.tv.widget.filters;

import java.util.List;

/**
 * The columns a filter panel offers; name says whose filter it is.
 */
public class FilterData {
	public String name;
	public List<FilterColumn> columns;
}
