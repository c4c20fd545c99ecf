package com.youku.lib.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of every screen. Keeps the page trail: the list of PageRefs this page was opened with
 * (read from its intent) plus the ref the page sets for what it opens next. Pages opened through
 * startActivityWithPageRef get the trail in their intent.
 */
public class TVBaseActivity extends FragmentActivity {

	public static final String KEY_PAGE_REF = "key_page_ref";

	private PageRef mCurPageRef;

	public static class PageRef implements Serializable {
		public String tag;
		public HashMap<String, String> datas = new HashMap<String, String>();
	}

	/**
	 * The trail this page was opened with, or null when it came without one.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<PageRef> parseLastPageRef() {
		return (ArrayList<PageRef>) getIntent().getSerializableExtra(KEY_PAGE_REF);
	}

	/**
	 * The trail this page was opened with followed by the current ref (the same object, so later
	 * changes to it still count until the next page starts).
	 */
	public ArrayList<PageRef> getPageRef() {
		ArrayList<PageRef> refs = new ArrayList<PageRef>();
		ArrayList<PageRef> last = parseLastPageRef();
		if (last != null) {
			refs.addAll(last);
		}
		if (mCurPageRef != null) {
			refs.add(mCurPageRef);
		}
		return refs;
	}

	/**
	 * null clears the current ref.
	 */
	public void setCurPageRef(PageRef pageRef) {
		mCurPageRef = pageRef;
	}

	public void startActivityWithPageRef(Intent intent) {
		intent.putExtra(KEY_PAGE_REF, getPageRef());
		startActivity(intent);
	}
}
