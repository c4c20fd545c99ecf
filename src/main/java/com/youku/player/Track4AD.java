/*
 * Measures, once per reset, the milliseconds from start to the first loaded frame, keeping them in
 * static fields. init or clear sets the flag that start needs; start stamps the time and arms
 * onFirstFrameLoaded, which stores the gap for getBeforeDuration. Until init runs, start does
 * nothing.
 */
package com.youku.player;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import java.util.Locale;

import com.youku.logger.utils.Logger;

public class Track4AD {

	private static final String TAG = "Track4AD";
	private static boolean trackLoadingToPlayStart;
	private static boolean trackLoadingToPlayEnd;
	private static long loadingToPlayStartTime;
	private static String beforeDuration = "";

	public Track4AD() {
	}

	/**
	 * 重置统计状态
	 */
	public static void init() {
		trackLoadingToPlayStart = true;
		trackLoadingToPlayEnd = false;
		loadingToPlayStartTime = 0;
		beforeDuration = "";
	}

	/**
	 * 当首帧数据获取到调用
	 */
	@SuppressLint("DefaultLocale")
	public static void onFirstFrameLoaded() {
		if (trackLoadingToPlayEnd){
			trackLoadingToPlayEnd = false;
			// A start at 1000 ms and a first frame at 1350 ms give "350.00"; the flag is dropped
			// first, so later frames keep this value.
			beforeDuration = String.format(Locale.CHINA, "%.2f", (float) (System.nanoTime() / 1_000_000 - loadingToPlayStartTime));
			Logger.d(TAG, "onFirstFrameLoaded beforeDuration="+beforeDuration);
		}
	}

	/**
	 * 当start调用
	 */
	public static void start() {
		if (!trackLoadingToPlayStart)
			return;
		trackLoadingToPlayStart = false;
		trackLoadingToPlayEnd = true;
		loadingToPlayStartTime = System.nanoTime() / 1_000_000;
		Logger.d(TAG, "start loadingToPlayStartTime="+loadingToPlayStartTime);
	}

	/**
	 * 获取从start到首帧加载的耗时（毫秒）,在使用前请保证首帧数据已获取到
	 * 
	 * @return 从start到首帧加载的耗时（毫秒），未记录时为"0"
	 */
	public static String getBeforeDuration() {
		return TextUtils.isEmpty(beforeDuration) ? "0":beforeDuration;
	}

	/**
	 * 打印调用栈并重置统计状态
	 */
	public static void clear() {
		Logger.d(TAG,"clear!!"+Log.getStackTraceString(new Exception()));
		init();
	}

}
