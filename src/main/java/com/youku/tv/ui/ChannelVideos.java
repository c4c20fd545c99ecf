package com.youku.tv.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The channel page's paged grid: the auto-loading grid fed by ChannelVideosLoader.
 */
public class ChannelVideos extends AbsAutoLoadGridVideosView {

	public ChannelVideos(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAutoLoadWorker(new ChannelVideosLoader());
	}
}
