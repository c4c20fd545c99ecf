package com.youku.m3u8;

/**
 * One segment of the segmented (non-m3u8) format, signed with its fileid.
 */
public class SegUrl {
	public int id;
	public long size;
	public int seconds;
	public String fileid;
	public String url;
}
