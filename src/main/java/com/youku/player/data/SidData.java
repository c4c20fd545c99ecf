package com.youku.player.data;

/**
 * The anti-link data of a play-url answer (sid_data).
 */
public class SidData {
	public String sid;
	public String token;
	public String oip;
}
