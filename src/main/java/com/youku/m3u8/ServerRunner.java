package com.youku.m3u8;

import com.youku.logger.utils.Logger;

import java.io.IOException;

public class ServerRunner {

	private static final String TAG = "ServerRunner";

	/** Starts server on its own (daemon) threads and returns. */
	public static void executeInstance(YoukuHTTPD server) {
		try {
			server.start();
			Logger.d(TAG, "server started on port " + server.getListeningPort());
		} catch (IOException e) {
			Logger.e(TAG, "server could not start", e);
		}
	}
}
