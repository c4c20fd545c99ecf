/*
 * Records where focus came from for each D-pad move, per target, so the way back can be looked up.
 * onSaveRoute files the source under the opposite arrow key, getRouteView reads it with the key
 * pressed to return, and the clear methods drop one target's routes or all of them.
 */
package com.youku.tv.ui;

import android.view.KeyEvent;

import com.youku.lib.focuslayer.IFocusColleage;

import java.util.HashMap;
import java.util.Map;

public class ViewRouteRecorder
{
	private Map<IFocusColleage, Map<Integer, IFocusColleage>> records = new HashMap<IFocusColleage, Map<Integer, IFocusColleage>>();

	public void onSaveRoute(IFocusColleage to, int direction, IFocusColleage from)
	{
		// Example: moving right into to stores from under KEYCODE_DPAD_LEFT, so pressing left on
		// to finds from. Any non-arrow key becomes -1, and all such moves share that one slot.
		direction = mirrorDirection(direction);
		Map<Integer, IFocusColleage> route = records.get(to);
		if(route == null)
		{
			route = new HashMap<Integer, IFocusColleage>();
		}
		route.put(direction, from);
		records.put(to, route);
	}

	public IFocusColleage getRouteView(IFocusColleage to, int direction)
	{
		Map<Integer, IFocusColleage> route = records.get(to);
		if(route == null)
		{
			return null;
		}
		return route.get(direction);
	}

	public void clearRoute(IFocusColleage to)
	{
		records.remove(to);
	}

	public void clearAllRoute()
	{
		records.clear();
	}

	private int mirrorDirection(int direction)
	{
		switch (direction)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			direction = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			direction = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			direction = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direction = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		default:
			direction = -1;
			break;
		}
		return direction;
	}

}
