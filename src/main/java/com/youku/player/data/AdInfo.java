package com.youku.player.data;

import java.util.ArrayList;

/**
 * An ad answer: VAL holds one entry per ad. totalAL_Seconds / totalAL_MilliSeconds are the summed
 * ad lengths, worked out on the client.
 */
public class AdInfo {

	public ArrayList<VAL_Item> VAL;

	public int totalAL_Seconds;

	public int totalAL_MilliSeconds;

	public void setTotalAL_Seconds(int seconds) {
		totalAL_Seconds = seconds;
		totalAL_MilliSeconds = seconds * 1000;
	}

	/**
	 * AL: length in seconds, RS: the resource (image or media url), RST: its type. SUS, SU and SUE
	 * are the exposure urls sent at the start, at T seconds into the ad, and at the end.
	 */
	public static class VAL_Item {
		public int AL;
		public String RS;
		public String RST;
		public ArrayList<SU_Item_E> SUS;
		public ArrayList<SU_Item_E> SU;
		public ArrayList<SU_Item_E> SUE;

		/**
		 * SDK == 1 goes through the tracking SDK, anything else is a plain GET. isSend is set once it
		 * went out.
		 */
		public static class SU_Item_E {
			public String U;
			public int T;
			public int SDK;
			public boolean isSend;
		}
	}
}
