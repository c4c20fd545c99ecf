package com.youku.lib.util;

import android.view.KeyEvent;

/**
 * A part of a screen that is handed the keys its host does not use. The returned code tells the
 * host what the part did with the key.
 */
public interface KeyEventListener {
	int OnKeyEvent(int keyCode, KeyEvent event);
}
