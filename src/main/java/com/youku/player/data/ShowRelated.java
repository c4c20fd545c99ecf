package com.youku.player.data;

import java.util.ArrayList;

/**
 * Answer of the related-videos request.
 */
public class ShowRelated {
	public ArrayList<ItemVideo> results;
}
