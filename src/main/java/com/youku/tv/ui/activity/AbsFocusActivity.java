/*
 * Intercepts D-pad presses that the view hierarchy left unhandled and steers focus between focus
 * containers (IFocusColleage) instead of letting the platform move it freely. After
 * super.onKeyDown dispatches the key, FocusFinder predicts the next view, and the innermost
 * container of the current and predicted views is looked up. When those containers differ, the
 * escape is sent back along a route recorded earlier for this container and key, or else to the
 * container named by the current container's nextFocus id. The chosen container then restores its
 * own remembered focus.
 */
package com.youku.tv.ui.activity;

import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.youku.lib.focuslayer.IFocusColleage;
import com.youku.tv.ui.ViewRouteRecorder;

public abstract class AbsFocusActivity extends BaseActivity{
	
	private static final String TAG = AbsFocusActivity.class.getSimpleName();
	
	/**
	 * Remembers, per container and key code, which container focus escaped to, so a later escape
	 * from the destination can jump back along the same route; it lives as long as the activity.
	 */
	private ViewRouteRecorder routeRecorder = new ViewRouteRecorder();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// super.onKeyDown()会分发keyevent给下层view；
		boolean consumed = super.onKeyDown(keyCode, event);
		
		// Stays -1 for any non-arrow key, which skips all routing below and returns whatever super
		// reported.
		int direction = -1;
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			direction = View.FOCUS_RIGHT;
        } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        	direction = View.FOCUS_LEFT;
        } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
        	direction = View.FOCUS_UP;
        } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
        	direction = View.FOCUS_DOWN;
        }
		
		// Routing only runs when no view consumed the key, so a view that handles arrows itself
		// always wins over container routing.
		if (!consumed && -1 != direction) {
			View decorView = this.getWindow().getDecorView();
			final View focus = decorView.findFocus();
			// find the next focusable view in this direction
			final View nFocus = FocusFinder.getInstance().findNextFocus((ViewGroup) decorView, focus, direction);
			if (nFocus != null) {
				// 寻找上层焦点容器（View层级上最底层的一个焦点容器）；  
				IFocusColleage focusColleage = IFocusColleage.Util.findFocusColleageUp(focus);
				IFocusColleage nFocusColleage = IFocusColleage.Util.findFocusColleageUp(nFocus);
				
				// If either side is outside any container, consumed stays false and the platform's
				// default focus movement applies.
				if (focusColleage != null && nFocusColleage != null) {
					// 当焦点逃逸
					if (focusColleage != nFocusColleage) {
						// 从焦点对应的colleage容器中，根据当前按键查找后向view（上一个view）；
						IFocusColleage routeView = routeRecorder.getRouteView(focusColleage, keyCode);
						// 有后向view
						if (routeView != null) {
							// 保存后向view路径（成为一个逃逸的循环路径）；
							routeRecorder.onSaveRoute(routeView, keyCode, focusColleage);
							// A hit means focus earlier arrived here from routeView with this key;
							// saving the opposite entry makes the pair a loop that can be walked
							// back and forth. The result of restoreFocus becomes the return value,
							// so a container that cannot restore focus leaves the key unconsumed.
							consumed = routeView.restoreFocus();
						} else {
							Log.d(TAG, "focus escape from " + focusColleage + " to " + nFocusColleage + " keyCode: " + keyCode);
							
							// 无后向view，就需要寻找nFocus真正归属的焦点容器；  
							// 可能nFocus对应的焦点容器就是nFocusColleage
							// 也可能nFocus自己就是焦点容器；
							
							// 根据配置项设置，
							// 如果焦点容器支持配置“后向焦点容器”，那么如果存在配置项，优先使用；
							int nextViewId = -1;
							// The cast assumes every container is a View; getNextFocus*Id returns
							// View.NO_ID (-1) when no id was set in layout or code.
							View colleageView = (View)focusColleage;
							if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
								nextViewId = colleageView.getNextFocusRightId();
					        } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					        	nextViewId = colleageView.getNextFocusLeftId();
					        } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					        	nextViewId = colleageView.getNextFocusUpId();
					        } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					        	nextViewId = colleageView.getNextFocusDownId();
					        }
							
							if (nextViewId == IFocusColleage.Util.VIEW_ID_MY_SELF) {
								// 当配置项设置为“自身”时，不对当前容器显示焦点进行任何操作；
								consumed = true;
							} else {
								// 对于“配置项”为-1的情况，视为普通的“正常焦点逃逸恢复”；
								if (nextViewId != -1) {
									// 根据“配置项”，配置了不同的“焦点逃逸路由规则；”
									nFocusColleage = decorView.findViewById(nextViewId) instanceof IFocusColleage
											? (IFocusColleage)decorView.findViewById(nextViewId)
											: nFocusColleage;
								}
								
								// 记录“焦点逃逸路由路径”
								routeRecorder.onSaveRoute(nFocusColleage, keyCode, focusColleage);
								// 恢复当前nFocusColleage容器的现场焦点；
								consumed = nFocusColleage.restoreFocus();
							}
						}
					}
				}
			}
		}

		return consumed;
	}
}
