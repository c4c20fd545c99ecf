package com.youku.m3u8;

/**
 * Where the local proxy listens (on 127.0.0.1).
 */
public class ProxyConfig {
	public static int localPort = 18099;
}
