/*
 * Holds the current channel's video list and the selected video's place in a paged view, all in
 * static fields shared across the process. init creates an empty list. setSelectedChannelVideosPos
 * turns either a 1-based sequence number or a video id into a list index, a page number and an
 * offset within that page. getNext and getBefore walk the list to step through the playlist.
 * updateSize refreshes the cached count that getSize returns, and destroyData empties everything
 * back to defaults.
 */
package com.youku.player.data;

import com.youku.logger.utils.Logger;

import java.util.ArrayList;

/**
 * 放入了频道号的视频
 * 
 */
public class ChannelVideos {
	private static final String TAG = "ChannelVideos";
	public static ArrayList<ItemVideo> videoList = null; // 视频数据列表
	private static String url = null;// 链接url
	/**
	 * Cached count. Only init, updateSize and destroyData change it, so getSize can lag behind
	 * videoList until updateSize runs.
	 */
	private static int nowSize = 0; // 视频数据列表数目
	public static ShowRelated showRelated;
	public static String showcats;
	public static String status;
	public static boolean show_update;
	public static int pg;
	public static int pz;
	public static int total;
	public static String firstPlayVideoId;// 第一次播放的视频id

	// 当前视频的index（中心加载）
	public static int currentPageIndex=0; //currentPageIndex对应所在的分页数
	public static int currentVideoIndexOffset=0; //currentVideoIndexOffset对应在当前分页的偏移index
	public static int currentVideoIndex=0; //currentVideoIndex对应实例videoList的index
	public static int currentVideoSeq;
	
	public static void init(){
		videoList = new ArrayList<ItemVideo>();
		nowSize = 0;
		currentPageIndex=0;
		currentVideoIndexOffset=0;
		currentVideoIndex = 0;
	}
	
	public static void setSelectedChannelVideosPos(int PageSIZE ){
		// A sequence of 0 means none was set, and a page size of 0 would divide by zero, so either
		// case leaves the position unchanged. The sequence is 1-based: seq 23 with page size 10
		// gives index 22, offset 2 and page 2.
		if(currentVideoSeq!=0 && PageSIZE !=0){
			// 根据当前的currentVideoSeq计算得到currentVideoIndex、currentVideoIndexOffset、currentPageIndex
			currentVideoIndex = currentVideoSeq-1;
			currentVideoIndexOffset = currentVideoIndex % PageSIZE;
			currentPageIndex = currentVideoIndex / PageSIZE;
			Logger.d(TAG, "setSelected currentVideoSeq"+currentVideoSeq);
			Logger.d(TAG, "setSelected currentPageIndex"+currentPageIndex);
			Logger.d(TAG, "setSelected currentVideoIndex"+currentVideoIndex);
			Logger.d(TAG, "setSelected currentVideoIndexOffset"+currentVideoIndexOffset);
		}	
	}
	
	public static void setSelectedChannelVideosPos(String videoId,int PageSIZE ){
		// The position is reset first, so a null list or an id that is not in the list leaves
		// page, offset and index at 0. The first matching entry wins: a match at i = 15 with page
		// size 10 gives page 1, offset 5.
		currentPageIndex = 0;
		currentVideoIndexOffset = 0;
		currentVideoIndex = 0;
		if (videoList != null) {
			for (int i = 0; i < videoList.size(); i++) {
				if (videoList.get(i) != null&& videoList.get(i).videoid.equals(videoId)) {// 找到videoid对应的index
					currentPageIndex = i / PageSIZE;
					currentVideoIndexOffset = i % PageSIZE;
					currentVideoIndex = i;
					break;
				}
			}
			Logger.d(TAG, "setSelected currentVideoSeq="+currentVideoSeq);
			Logger.d(TAG, "setSelected currentPageIndex="+currentPageIndex);
			Logger.d(TAG, "setSelected currentVideoIndex="+currentVideoIndex);
			Logger.d(TAG, "setSelected currentVideoIndexOffset="+currentVideoIndexOffset);
		}
	}
	
	public static void setUrl(String s) {
		url = s;
	}

	public static String getUrl() {
		Logger.d(TAG,"url="+url);
		return url;
	}

	public static int getSize() {
		return nowSize;
	}

	/**
	 * Copies the list size into the cached count. With no list the count becomes 0 and false is
	 * returned.
	 */
	public static boolean updateSize() {
		boolean isSuccess = false;
		try {
			if (videoList != null) {
				nowSize = videoList.size();
				isSuccess = true;
			}
		}catch(Exception e) {
			Logger.e("YoukuUtil",TAG + ".updateSize(),ERROR updateSize()!!",e);
		}
		if (isSuccess == false) {
			nowSize = 0;
		}
		return isSuccess;
	}

	public static boolean isContinuous() {
			return true;
	}
	public static void destroyData() {
		try {
			if (videoList != null) {
				// Items are taken from the front one at a time, so each one gets destroyData
				// before it leaves the list.
				while (videoList.size() > 0) {
					ItemVideo item = videoList.get(0);
					if (item != null) {
						item.destroyData();
					}
					videoList.remove(0);
				}
				videoList = null;
			}
			url = null;
			nowSize = 0;
			
			// firstPlayVideoId is not reset here and keeps its value across destroyData.
			showcats= null;
			status = null;
			show_update = false;
			pg = 0;
			pz = 0;
			total = 0;
			
			// 当前视频的index（中心加载）
			currentPageIndex=0; 
			currentVideoIndexOffset=0; 
			currentVideoIndex=0; 
			currentVideoSeq = 0;
			showRelated = null;
		} catch(Exception e) {
			Logger.e("YoukuUtil",TAG + ".destroyData()",e);
		}
	}
	
	/**
	 * 获取指定videoid所在的index
	 * 
	 * @param videoId
	 *            当前播放视频的id
	 * @return int 该id对应的index
	 */
	public static int getIndex(String videoId) {
		// Returns -1 when there is no list, no id or no match; otherwise returns the first
		// matching position.
		if (videoList == null || videoId == null) {
			return -1;
		}
		for (int i = 0; i < videoList.size(); i++) {
			if (videoList.get(i).videoid.equals(videoId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获取当前播放视频id的下一个视频
	 * 
	 * @param videoId
	 *            当前播放视频的id
	 * @return ItemVideo 返回该视频的下一个item ，如果没有，则返回null
	 */
	public static ItemVideo getNext(String videoId) {
		try {
			if (videoList == null || videoList.size() == 0) {
				return null;
			}
			int index = -1;
			for (int i = 0; i < videoList.size(); i++) {
				if(videoList.get(i) != null) {
					if (videoList.get(i).videoid.equals(videoId)) {
						index = i;
						break;
					}
				}
			}
			Logger.d(TAG, "getNext selectIndex=="+index);
			// An id that is not found, including a null id, returns the first item, so playback
			// restarts from the top. Null entries are skipped during the search. The last item has
			// no successor and yields null.
			if (index == -1) {
				return videoList.get(0);
			} else if (index == videoList.size() - 1) {
				return null;
			}
			return videoList.get(index + 1);
		} catch (Exception e) {
			Logger.e(TAG, "ChannelVideos.getNext()", e);
		}
		return null;
	}

	/**
	 * 获取当前播放视频id的前一个视频
	 * 
	 * @param videoId
	 *            当前播放视频的id
	 * @return ItemVideo 返回该视频的前一个item ，如果没有，则返回null
	 */
	public static ItemVideo getBefore(String videoId) {
		try {
			if (videoList == null || videoList.size() == 0) {
				return null;
			}
			// Only a match at i > 0 returns a neighbour, so the first item or an unknown id gives
			// null.
			for (int i = 0; i < videoList.size(); i++) {
				if (videoList.get(i).videoid.equals(videoId) && i > 0) {
					return videoList.get(i - 1);
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, "ChannelVideos.getBefore()", e);
		}
		return null;
	}
}
