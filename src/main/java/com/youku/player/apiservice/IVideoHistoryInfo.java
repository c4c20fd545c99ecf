package com.youku.player.apiservice;

import com.youku.player.module.VideoHistoryInfo;

/**
 * Both methods key history by video id. Unlike totalDuration, point has no stated unit.
 */
public interface IVideoHistoryInfo {
	/**
	 * 获取视频历史记录信息
	 * 
	 * @param vid
	 *            视频id
	 * @return 视频历史记录信息
	 */
	 VideoHistoryInfo getVideoHistoryInfo(String vid);

	/**
	 * 添加历史记录
	 * 
	 * @param vid
	 *            视频id
	 * @param point
	 *            播放位置
	 * @param title
	 *            视频标题
	 * @param show_videoid
	 *            电影id
	 * @param videoseq
	 *            第几集
	 * @param totalDuration
	 *            视频总时长 单位毫秒
	 * @param finished
	 *            是否播完 ,1代表完整播过 0 其他
	 */
	 void addToPlayHistory(String vid, int point, String title,
			String show_videoid, int videoseq, int totalDuration, int finished);
}
