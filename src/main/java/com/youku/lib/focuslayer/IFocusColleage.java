package com.youku.lib.focuslayer;

import android.os.Bundle;
import android.view.View;

/**
 * A focus container that can remember where the focus was inside it and put it back there when
 * the focus comes back from another container.
 */
public interface IFocusColleage {

	void saveFocus(Bundle bundle);

	/**
	 * Returns whether the focus went back into this container.
	 */
	boolean restoreFocus();

	class Util {

		/** A nextFocus*Id of this value keeps the focus in the container for that direction. */
		public static final int VIEW_ID_MY_SELF = FocusUtil.VIEW_ID_MY_SELF;

		/**
		 * The innermost container holding view (view itself included), or null.
		 */
		public static IFocusColleage findFocusColleageUp(View view) {
			Object v = view;
			while (v instanceof View) {
				if (v instanceof IFocusColleage) {
					return (IFocusColleage) v;
				}
				v = ((View) v).getParent();
			}
			return null;
		}

		/**
		 * Hands the focus state of view to the container holding it.
		 */
		public static void saveFocus(View view, Bundle bundle) {
			IFocusColleage colleage = findFocusColleageUp(view);
			if (colleage != null) {
				colleage.saveFocus(bundle);
			}
		}
	}
}
