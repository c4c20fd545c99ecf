package com.youku.tv.widget.filters;

/**
 * One choice of a filter column. values is its "key:value" part of the request, or "" for a
 * choice that filters nothing.
 */
public class FilterItem {
	public String title;
	public String values;
}
