package com.youku.player.utils;

import com.youku.lib.data.PlayHistory;

/**
 * Local play history, supplied by the app before it starts the player.
 */
public interface IPlayRecord {
	PlayHistory checkRecord(String vid);

	void addRecord(PlayHistory history);
}
