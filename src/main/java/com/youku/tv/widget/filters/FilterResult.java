package com.youku.tv.widget.filters;

/**
 * A filter choice: the same columns as the panel's data, each holding only its chosen item.
 */
public class FilterResult extends FilterData {

	/**
	 * The chosen items' values joined with "|"; empty values add nothing.
	 */
	public String toRequestParam() {
		StringBuilder sb = new StringBuilder();
		for (FilterColumn column : columns) {
			for (FilterItem item : column.items) {
				if (item.values != null && item.values.length() > 0) {
					sb.append(sb.length() > 0 ? "|" : "").append(item.values);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The titles of the chosen items that filter something, e.g. "大陆 / 动作".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (FilterColumn column : columns) {
			for (FilterItem item : column.items) {
				if (item.values != null && item.values.length() > 0) {
					sb.append(sb.length() > 0 ? " / " : "").append(item.title);
				}
			}
		}
		return sb.toString();
	}
}
