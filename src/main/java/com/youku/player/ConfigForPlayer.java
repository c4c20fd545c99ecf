package com.youku.player;

import java.io.Serializable;

/**
 * What the caller lets the player settings dialog offer. Passed in the intent under
 * YoukuTVPlayerActivity.KEY_CONFIGURATION; without it every row is offered.
 */
public class ConfigForPlayer implements Serializable {

	private static final long serialVersionUID = 1L;

	/** false hides the aspect ratio row. */
	public boolean showAspectRatio = true;

	public void clear() {
		showAspectRatio = true;
	}
}
