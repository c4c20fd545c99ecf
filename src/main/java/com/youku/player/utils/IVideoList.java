package com.youku.player.utils;

import com.youku.player.data.ItemVideo;

import java.util.ArrayList;

/**
 * The list the player was started from; it fills the related strip and gives the next video.
 */
public interface IVideoList {
	ArrayList<ItemVideo> getVideoList();
}
