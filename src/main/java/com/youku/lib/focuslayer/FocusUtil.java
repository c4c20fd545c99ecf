package com.youku.lib.focuslayer;

import android.os.Bundle;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.youku.lib.R;
import com.youku.lib.util.ViewUtil;

/**
 * Moves the D-pad focus between focus containers ("colleagues"): views tagged with
 * VIEW_ID_MARK_FOCUS_COLLEAGUE, ISimpleFocusColleague and IFocusColleage views. A container
 * remembers the view that last had the focus inside it and gives it back when the focus returns.
 * A container's nextFocus*Id names the container the focus goes to when it leaves in that
 * direction; VIEW_ID_MY_SELF keeps it in.
 */
public class FocusUtil {

	public static final int VIEW_ID_MY_SELF = R.id.VIEW_ID_MY_SELF;
	public static final int VIEW_ID_MARK_FOCUS_COLLEAGUE = R.id.VIEW_ID_MARK_FOCUS_COLLEAGUE;

	/**
	 * Marks a view as a focus container by its type.
	 */
	public interface ISimpleFocusColleague {
	}

	/**
	 * Remembers view as the focus of the container holding it.
	 */
	public static void saveFocus(View view) {
		saveFocus(view, null);
	}

	public static void saveFocus(View view, Bundle bundle) {
		View colleague = findColleagueUp(view);
		if (colleague != null) {
			colleague.setTag(R.id.TAG_RESTORE_FOCUS_VIEW, view);
			if (colleague instanceof IFocusColleage) {
				((IFocusColleage) colleague).saveFocus(bundle);
			}
		}
	}

	/**
	 * Sets the view the container gives the focus to when it gets it back; null forgets it, so the
	 * container itself takes the focus.
	 */
	public static void saveColleagueAndFocusView(View colleague, View focusView) {
		colleague.setTag(R.id.TAG_RESTORE_FOCUS_VIEW, focusView);
	}

	/**
	 * Handles a D-pad key that no view used. Returns true when the focus was kept in or moved
	 * between containers; false leaves the key to the default focus search.
	 */
	public static boolean handleFocusKeyEvent(KeyEvent event, Window window, boolean consumed) {
		if (consumed) {
			return true;
		}
		int direction;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			direction = View.FOCUS_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			direction = View.FOCUS_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			direction = View.FOCUS_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direction = View.FOCUS_RIGHT;
			break;
		default:
			return false;
		}
		View decor = window.getDecorView();
		View focus = decor.findFocus();
		View colleague = findColleagueUp(focus);
		if (colleague == null) {
			return false;
		}
		View next = FocusFinder.getInstance().findNextFocus((ViewGroup) decor, focus, direction);
		View nextColleague = findColleagueUp(next);
		if (next != null && nextColleague == colleague) {
			return false;
		}
		int nextId = getNextFocusId(colleague, direction);
		if (nextId == VIEW_ID_MY_SELF) {
			return true;
		}
		View target = nextId != View.NO_ID ? decor.findViewById(nextId) : null;
		if (target == null) {
			target = nextColleague;
		}
		if (target == null || !target.isShown()) {
			return false;
		}
		saveFocus(focus);
		return restoreFocus(target);
	}

	private static boolean restoreFocus(View colleague) {
		if (colleague instanceof IFocusColleage) {
			return ((IFocusColleage) colleague).restoreFocus();
		}
		Object saved = colleague.getTag(R.id.TAG_RESTORE_FOCUS_VIEW);
		if (saved instanceof View) {
			View view = (View) saved;
			if ((view == colleague || ViewUtil.isParentOf(colleague, view)) && view.isShown() && view.requestFocus()) {
				return true;
			}
		}
		return colleague.requestFocus();
	}

	private static int getNextFocusId(View view, int direction) {
		switch (direction) {
		case View.FOCUS_UP:
			return view.getNextFocusUpId();
		case View.FOCUS_DOWN:
			return view.getNextFocusDownId();
		case View.FOCUS_LEFT:
			return view.getNextFocusLeftId();
		default:
			return view.getNextFocusRightId();
		}
	}

	private static View findColleagueUp(View view) {
		Object v = view;
		while (v instanceof View) {
			View candidate = (View) v;
			if (candidate.getTag(VIEW_ID_MARK_FOCUS_COLLEAGUE) != null || candidate instanceof ISimpleFocusColleague
					|| candidate instanceof IFocusColleage) {
				return candidate;
			}
			v = candidate.getParent();
		}
		return null;
	}
}
