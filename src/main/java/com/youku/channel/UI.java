package com.youku.channel;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * The views of a channel player screen. States: 0 none, 1 and 2 loading, 3 playing, 4 paused.
 */
public interface UI {
	void getViews();

	void initViewState(String name);

	void createListener();

	void setState(int state);

	boolean dispatchKeyEvent(KeyEvent event);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	void destroy();

	void completion();

	void updatePosition(int time);

	void showExit();

	/** The two surface containers the player alternates between. */
	RelativeLayout[] getSurfaceContainer();

	int getState();

	int getIconState();
}
