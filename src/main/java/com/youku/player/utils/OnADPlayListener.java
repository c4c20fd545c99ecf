package com.youku.player.utils;

/**
 * Pre-roll progress: index is the ad's place in VideoAdData.preAD.VAL.
 */
public interface OnADPlayListener {
	void onADPlayStart(int index);

	void onADPlayEnd(int index);

	/** count: seconds left of all ads, curRelativePos: seconds into the current ad. */
	void onADPlayingCountDown(int count, int curRelativePos, int index);
}
