package com.youku.player.ui;

import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.plugin.MediaPlayerDelegate;
import com.youku.player.plugin.PluginOverlay;

/**
 * The small screen player plugin. The TV player goes full screen at once and never shows it, so it
 * draws nothing.
 */
public class PluginDetailPlay extends PluginOverlay {

	public PluginDetailPlay(YoukuBasePlayerActivity activity, MediaPlayerDelegate mediaPlayerDelegate) {
		super(activity, mediaPlayerDelegate);
	}
}
