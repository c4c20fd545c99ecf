/*
 * Intercepts D-pad presses that no view handled and, when the predicted target lies in a different
 * focus container, redirects focus to a chosen container that restores its own remembered focus.
 * It differs from the routed variant in keeping no route memory. Up and down escapes across
 * containers are swallowed outright, so focus can only leave a container sideways. The target is
 * the container named by the current container's nextFocus id when that id resolves to a
 * container, otherwise the predicted one.
 */
package com.youku.tv.ui.activity;

import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.youku.lib.focuslayer.IFocusColleage;

public abstract class FocusActivity extends BaseActivity{
	
	private static final String TAG = FocusActivity.class.getSimpleName();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// super.onKeyDown()会分发keyevent给下层view；
		boolean consumed = super.onKeyDown(keyCode, event);
		
		// -1 marks a non-arrow key and bypasses all the handling below.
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
		
		if (!consumed && -1 != direction) {
			View decorView = this.getWindow().getDecorView();
			final View focus = decorView.findFocus();
			// find the next focusable view in this direction
			final View nFocus = FocusFinder.getInstance().findNextFocus((ViewGroup) decorView, focus, direction);
			if (nFocus != null) {
				// 寻找上层焦点容器（View层级上最底层的一个焦点容器）；  
				IFocusColleage focusColleage = IFocusColleage.Util.findFocusColleageUp(focus);
				IFocusColleage nFocusColleage = IFocusColleage.Util.findFocusColleageUp(nFocus);
				
				// Only moves between two distinct containers are handled; moves inside one
				// container, or involving views outside any container, keep the default behaviour.
				if (focusColleage != null && nFocusColleage != null) {
					// 当焦点逃逸
					if (focusColleage != nFocusColleage) {
						// 上下方向键不允许焦点逃逸出当前容器；
						if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
							Log.d(TAG, "focus escape from " + focusColleage + " to " + nFocusColleage + " keyCode: " + keyCode);
							
							// 无后向view，就需要寻找nFocus真正归属的焦点容器；  
							// 可能nFocus对应的焦点容器就是nFocusColleage
							// 也可能nFocus自己就是焦点容器；
							
							// 根据配置项设置，
							// 如果焦点容器支持配置“后向焦点容器”，那么如果存在配置项，优先使用；
							int nextViewId = -1;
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
							
							// 对于“配置项”为-1的情况，视为普通的“正常焦点逃逸恢复”；
							if (nextViewId != -1) {
								// 根据“配置项”，配置了不同的“焦点逃逸路由规则；”
								nFocusColleage = decorView.findViewById(nextViewId) instanceof IFocusColleage
										? (IFocusColleage)decorView.findViewById(nextViewId)
										: nFocusColleage;
							}
							
							// 恢复当前nFocusColleage容器的现场焦点；
							consumed = nFocusColleage.restoreFocus();
						} else {
							Log.d(TAG, "prevent focus transfer from right to left.");
							// Consuming the key stops the platform from moving focus, so the
							// current view keeps it.
							consumed = true;
						}
					}
				}
			}
		}

		return consumed;
	}
}
