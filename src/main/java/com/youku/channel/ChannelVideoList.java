/*
 * Holds one page of a channel video listing: a total, a status, two ints named pg and pz, and a
 * list of ListItem records whose fields are all strings.
 */
package com.youku.channel;

import java.util.ArrayList;

public class ChannelVideoList {

	public int total;
	public String status;
	public int pg;
	public int pz;
	public ArrayList<ListItem> results;

	/**
	 * This is a non-static inner class, so creating one in code needs an enclosing
	 * ChannelVideoList instance.
	 */
	public class ListItem {
		public String completed;
		public String showname;
		public String reputation;
		public String show_thumburl;
		public String show_thumburl_hd;
		public String tid;
		public String type;
		public String stripe_bottom;
		public String show_vthumburl;
		public String show_vthumburl_hd;
	}
}
