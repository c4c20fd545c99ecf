package com.youku.tv.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * A page of the home screen. The host calls setData() once the page's view exists, and
 * onEnterFragment()/onLeaveFragment() when the user pages to it or away from it.
 */
public abstract class AbsHomeFragment extends Fragment {

	public Activity getFragmentActivity() {
		return getActivity();
	}

	/** Fills the page from the home recommendation. */
	public abstract void setData();

	public void onEnterFragment() {
	}

	public void onLeaveFragment() {
	}
}
