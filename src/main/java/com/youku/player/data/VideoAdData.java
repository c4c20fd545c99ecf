package com.youku.player.data;

import java.util.ArrayList;

/**
 * The ads of the video now playing: the pre-roll from the play-url answer and the last pause ad.
 */
public class VideoAdData {

	public static AdInfo preAD;

	public static AdInfo pauseAD;

	private static boolean hasPreAD = false;

	private static ArrayList<Pos> preADPosList;

	/** Position in the pre-roll (ms) when it was left. */
	private static int adPositionOnPause = 0;

	public static boolean isHasPreAD() {
		return hasPreAD;
	}

	public static void setHasPreAD(boolean has) {
		hasPreAD = has;
	}

	/**
	 * Lays the pre-roll ads end to end: ads of 15 and 30 s give [0,15) and [15,45).
	 */
	public static void init() {
		preADPosList = new ArrayList<Pos>();
		adPositionOnPause = 0;
		int start = 0;
		if (preAD != null && preAD.VAL != null) {
			for (int i = 0; i < preAD.VAL.size(); i++) {
				Pos pos = new Pos();
				pos.startPos = start;
				pos.endPos = start + (preAD.VAL.get(i) != null ? preAD.VAL.get(i).AL : 0);
				start = pos.endPos;
				preADPosList.add(pos);
			}
		}
	}

	public static ArrayList<Pos> getPreADPosList() {
		return preADPosList;
	}

	public static int getPreADSize() {
		return preAD != null && preAD.VAL != null ? preAD.VAL.size() : 0;
	}

	public static int getAdPositionOnPause() {
		return adPositionOnPause;
	}

	public static void setAdPositionOnPause(int position) {
		adPositionOnPause = position;
	}

	/** Seconds, start inclusive and end exclusive. */
	public static class Pos {
		public int startPos;
		public int endPos;
	}
}
