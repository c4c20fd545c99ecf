/*
 * Contract for a view of MViewPagerList.result videos: it takes lists through setVideos and
 * addVideos and reports a clicked video to its listener.
 */
package com.youku.tv.ui;

import com.youku.vo.MViewPagerList;

import java.util.List;

public interface IYoukuVideoCollection
{
	public void setVideos(List<MViewPagerList.result> videos);

	public void addVideos(List<MViewPagerList.result> videos);

	public void setOnVideoClickListener(OnVideoClickListener listener);

	public interface OnVideoClickListener
	{
		public void onVideoClick(MViewPagerList.result video);
	}
}
