package com.youku.player.utils;

import com.youku.lib.data.Favorite;

/**
 * Favourite videos, supplied by the app before it starts the player.
 */
public interface ICollectVideo {
	void removeCollection(String vid);

	boolean checkCollection(String vid);

	void addCollection(Favorite favorite);
}
