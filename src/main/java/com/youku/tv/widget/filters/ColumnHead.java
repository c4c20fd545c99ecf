package com.youku.tv.widget.filters;

/**
 * Head of a filter column: its id and the label shown before its items.
 */
public class ColumnHead {
	public String id;
	public String name;
}
