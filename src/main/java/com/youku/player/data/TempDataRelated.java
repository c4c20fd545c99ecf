/*
 * Holds one page of related ItemVideo results, with page, size and total.
 */
package com.youku.player.data;

import java.util.ArrayList;

public class TempDataRelated {
	public boolean show_update;
	public ArrayList<ItemVideo> results;
	public String status;
	public String showcats;
	public int pg;
	public int pz;
	public int total;
}
