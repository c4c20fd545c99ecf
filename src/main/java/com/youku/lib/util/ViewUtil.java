package com.youku.lib.util;

import android.view.View;
import android.view.ViewParent;

public class ViewUtil {

	/**
	 * True when parent is an ancestor of view (view itself does not count).
	 */
	public static boolean isParentOf(View parent, View view) {
		if (parent == null || view == null) {
			return false;
		}
		ViewParent p = view.getParent();
		while (p != null) {
			if (p == parent) {
				return true;
			}
			p = p.getParent();
		}
		return false;
	}

	/**
	 * The nearest ancestor of view with the given id, or null.
	 */
	public static View findParentWithId(View view, int id) {
		if (view == null) {
			return null;
		}
		ViewParent p = view.getParent();
		while (p instanceof View) {
			if (((View) p).getId() == id) {
				return (View) p;
			}
			p = p.getParent();
		}
		return null;
	}
}
