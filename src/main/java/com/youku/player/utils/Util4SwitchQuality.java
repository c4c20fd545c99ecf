/*
 * Decides whether the player should suggest switching video quality up or down, and which level to
 * suggest. It weighs the current video's average network speed, a speed-history average kept in
 * preferences, and counters for loading time, play time and tips shown. Every field is static, so
 * all callers share one state, while thresholds and flags such as hasHistoryAverSpeed come from
 * ConfigSwitchQuality. init loads the stored average and calls reset, reset clears per-video
 * counters, and tipAgain counts each shown tip. After a long enough play, saveSpeedRecord prepends
 * the session speed to a comma list and, once full, stores its trimmed average for the next init.
 */
package com.youku.player.utils;

import android.text.TextUtils;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.logger.utils.Logger;
import com.youku.player.ConfigSwitchQuality;

public class Util4SwitchQuality extends ConfigSwitchQuality{
	private static final String TAG = Util4SwitchQuality.class.getSimpleName();
	
	public enum SwitchType {
		UP, DOWN,
	}
	
	/** 用户最近一段时间的平均网速(KB)(当前) */
	private static int historyAverSpeed = 0;
	/** 用户播放一段时间内的平均网速(KB) */
	private static int curAverSpeed = 0;
	
	/** 用户播放时遇到的loading时间(毫秒)(累计) */
	public static int loadingTime = 0;
	/** 用户播放时间(秒)(累计) */
	public static int playTime = 0;
	/** 用户查看提示次数(累计) */
	public static int tipTimes = 0;
	/** 用户查看提示次数(当前的每次视频播放) */
	public static int tipTimesPerPlay = 0;
	
	/** 推荐清晰度等级 */
	public static int recommendVideoLevel = -1;

	public static int getCurAverSpeed() {
		// Negative speeds are clamped to 0, so every recommendation getter treats them as no
		// measured speed.
		return curAverSpeed < 0 ? 0 : curAverSpeed;
	}

	/**
	 * 设置播放一段时间内的平均值(KB)
	 */
	public static void setCurAverSpeed(int averageSpeed) {
		Logger.d(TAG, "setCurAverSpeed " + averageSpeed);
		Util4SwitchQuality.curAverSpeed = averageSpeed;
	}

	/**
	 * 是否可以切清晰度
	 */
	public static boolean canSwitchQuality() {
		Logger.d(TAG, "canSwitchQuality tipTimes=" + tipTimes + " tipTimesPerPlay=" + tipTimesPerPlay);
		// All four must hold. tipAgain raises both tip counters, reset clears only the per-video
		// one, and resetTipTimes clears only the total.
		return hasHistoryAverSpeed && tipSwitchQuality && tipTimes < threCountTips && tipTimesPerPlay < threCountTipsPerPlay;
	}

	/**
	 * 是否可以主动切请晰度
	 */
	public static boolean canDownQuality() {
		// Loading time is in milliseconds and must be strictly above threLoadingTime, under either
		// tip mode.
		return (tipDownOnly || tipUpAndDown) && loadingTime > threLoadingTime;
	}

	/**
	 * 是否可以动态切清晰度
	 */
	public static boolean canUpQuality() {
		Logger.d(TAG, "canUpQuality loadingTime=" + loadingTime + " playTime=" + playTime);
		// Any loading at all during this play blocks the upgrade suggestion; play time is in
		// seconds and must be strictly above the threshold.
		return tipUpAndDown && loadingTime == 0 && playTime > threPlayDuration4UpQuality;
	}

	/**
	 * 获取主动切流推荐清晰度
	 */
	public static String getRecommendDownQuality() {
		return Utils_TVPlayer.levelToQuality(getRecommendDownVideoLevel());
	}

	/**
	 * 获取主动切流推荐清晰度
	 */
	public static String getRecommendDownQualityCh() {
		return Utils_TVPlayer.levelToQualityCh(getRecommendDownVideoLevel());
	}

	/**
	 * 获取主动切流推荐清晰度等级
	 */
	public static int getRecommendDownVideoLevel() {
		int averSpeed = getCurAverSpeed();
		// Also overwrites the shared recommendVideoLevel. The -1 is always replaced below, because
		// the final else catches every remaining speed.
		recommendVideoLevel = -1;
		Logger.d(TAG, "getRecommendQuality averSpeed=" + averSpeed);
		// Only the current speed is used. If the thresholds were 400 and 200, a speed of 300 fails
		// the first test and passes the second, giving level 1.
		if (averSpeed > minNetspeedHD2) {
			recommendVideoLevel = 2;
		} else if (averSpeed > minNetspeedMP4) {
			recommendVideoLevel = 1;
		} else {
			recommendVideoLevel = 0;
		}
		Logger.d(TAG, "getRecommendDownVideoLevel " + recommendVideoLevel);
		return recommendVideoLevel;
	}

	/**
	 * 获取推荐切流的清晰度
	 */
	public static String getRecommendUpQuality() {
		return Utils_TVPlayer.levelToQuality(getRecommendUpVideoLevel());
	}

	/**
	 * 获取推荐切流清晰度
	 */
	public static String getRecommendUpQualityCh() {
		return Utils_TVPlayer.levelToQualityCh(getRecommendUpVideoLevel());
	}

	/**
	 * 获取推荐切流清晰度
	 */
	public static int getRecommendUpVideoLevel() {
		int averSpeed = getCurAverSpeed();
		recommendVideoLevel = -1;
		Logger.d(TAG, "getRecommendQuality averSpeed=" + averSpeed 
				+ " historyAverSpeed=" + historyAverSpeed);
		// Both the history and the current speed must clear the same threshold. When neither pair
		// does, the level stays -1 and is passed unchanged to levelToQuality by the string
		// getters.
		if (historyAverSpeed > minNetspeedHD2 && averSpeed > minNetspeedHD2) {
			recommendVideoLevel = 2;
		} else if (historyAverSpeed > minNetspeedMP4 && averSpeed > minNetspeedMP4) {
			recommendVideoLevel = 1;
		}
		Logger.d(TAG, "getRecommendUpVideoLevel " + recommendVideoLevel);
		return recommendVideoLevel;
	}
	
	/**载入新的视频前，将一些参数重置*/
	public static void reset() {
		// tipTimes and historyAverSpeed are left untouched, so the total tip limit and the stored
		// history carry across videos.
		curAverSpeed = 0;
		loadingTime = 0;
		playTime = 0;
		tipTimesPerPlay = 0;
		recommendVideoLevel = -1;
	}

	/**
	 * 重置tipTimes
	 */
	public static void resetTipTimes() {
		tipTimes = 0;
	}
	
	/**
	 * 再次提示切流
	 */
	public static void tipAgain() {
		tipTimes++;
		tipTimesPerPlay++;
		Logger.d(TAG, "tipAgain tipTimesPerPlay=" + tipTimesPerPlay + " tipTimes=" + tipTimes);
	}
	
	/** 网速记录 */
	private static final String KEY_SAVE_SPEED_RECORD = "speed_record";
	/** 历史平均网速 */
	private static final String KEY_HISTORY_AVERAGE_SPEED = "history_average_speed";
	private static final String SEPARATOR = ",";
	
	/**
	 * 清空网速记录
	 */
	public static void clearSpeedRecords() {
		hasHistoryAverSpeed = false;
		// Writing 0 matches the "greater than 0" test in init, so the next init also sees no
		// history.
		YoukuTVBaseApplication.putPreferenceInt(KEY_HISTORY_AVERAGE_SPEED, 0);
		YoukuTVBaseApplication.putPreferenceString(KEY_SAVE_SPEED_RECORD, "");
	}
	
	/**
	 * 初始化data
	 */
	public static void init() {
		reset();
		historyAverSpeed = YoukuTVBaseApplication.getPreferenceInt(KEY_HISTORY_AVERAGE_SPEED, 0);
		// This flag is true only for a stored average above 0, and it gates canSwitchQuality.
		hasHistoryAverSpeed = historyAverSpeed > 0;
		// The record list is read here only for the log line.
		String historySpeedRecords = YoukuTVBaseApplication.getPreferenceString(KEY_SAVE_SPEED_RECORD, "").trim();
		Logger.d(TAG, "init() historyAverSpeed=" + historyAverSpeed + 
				" hasHistoryAverSpeed=" + hasHistoryAverSpeed + " historySpeedRecords=" + historySpeedRecords
				+ " tipSwitchQuality=" + tipSwitchQuality);
	}
	
	/**
	 * 判断是否可以保存用户播放视频时的信息
	 */
	public static boolean canSaveSpeedRecord() {
		Logger.d(TAG, "canSaveSpeedRecord playTime=" + playTime);
		return playTime > threPlayDuration4SaveSpeed;
	}

	/**
	 * 记录本次的推荐信息
	 */
	public static void saveSpeedRecord() {
		try {
			String historySpeedRecords = YoukuTVBaseApplication.getPreferenceString(KEY_SAVE_SPEED_RECORD, "").trim();
			Logger.d(TAG, "saveSpeedRecord() hisRecords=" + historySpeedRecords);
			String value = "";
			int speed = getCurAverSpeed();
			if (speed > 0) {
				// The newest speed goes first, so the list runs newest to oldest. A speed of 0
				// leaves value empty, and nothing is written.
				value = TextUtils.isEmpty(historySpeedRecords) ? 
						("" + speed) : (speed + "," + historySpeedRecords);
			}
			Logger.d(TAG, "saveSpeedRecord() cur+his=" + value);
			if (! TextUtils.isEmpty(value)) {
				String[] temp = value.split(",");
				Logger.d(TAG, "saveSpeedRecord() temp.length=" + temp.length);
				// Once there are threPlayTimes entries, only the newest threPlayTimes are kept and
				// averaged. With threPlayTimes 3 and stored "120,80,60", a new speed 100 gives
				// "100,120,80,60", trimmed to "100,120,80".
				if (temp.length >= threPlayTimes) {
					int[] speedRecords = new int[threPlayTimes];
					String newRecords = "";
					for (int i = 0; i < threPlayTimes; i++) {
						String sr = temp[i].trim();
						if (! TextUtils.isEmpty(sr)) {
							// A blank entry leaves 0 in the array. A non-numeric entry throws
							// NumberFormatException, which is caught below, so that call writes
							// nothing.
							speedRecords[i] = Integer.valueOf(sr);
						}
						if (i == threPlayTimes - 1) {
							newRecords += sr;
						} else {
							newRecords += sr + SEPARATOR;
						}
					}
					int averSpeed = getAverSpeed(speedRecords);
					// The history average is written only when the list is full; shorter lists
					// update just the record string.
					YoukuTVBaseApplication.putPreferenceInt(KEY_HISTORY_AVERAGE_SPEED, averSpeed);
					Logger.d(TAG, "saveSpeedRecord newRecords=" + newRecords);
					if (! TextUtils.isEmpty(newRecords)) {
						value = newRecords;
					}
				}
				Logger.d(TAG, "saveSpeedRecord() final value=" + value);
				YoukuTVBaseApplication.putPreferenceString(KEY_SAVE_SPEED_RECORD, value);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 去掉最小值和最大值后求平均网速 */
	private static int getAverSpeed(int[] speedRecords) {
		// Returns 0 for fewer than three records. Otherwise min and max treat 0 as unset and
		// compare each entry with its successor. For {100,120,80} this gives min 80 and max 120,
		// then a sum of 300 minus 200, divided by 1, so 100.
		int min = 0;
		int max = 0;
		int sum = 0;
		int averSpeed = 0;
		if (speedRecords.length > 2) {
			for (int i = 0; i < speedRecords.length; i++) {
				int cur = speedRecords[i];
				int next = i < speedRecords.length - 1 ? speedRecords[i + 1] : cur;
				if (min == 0) {
					min = cur;
				}
				min = Math.min(min, next);
				if (max == 0) {
					max = cur;
				}
				max = Math.max(max, next);
			}
			Logger.d(TAG, "getAverSpped min=" + min + " max=" + max);
			for (int i = 0; i < speedRecords.length; i++) {
				int cur = speedRecords[i];
				sum += cur;
			}
			sum -= min + max;
			averSpeed = sum / (speedRecords.length - 2);
			Logger.d(TAG, "getAverSpped sum=" + sum + " averSpeed=" + averSpeed);
		}
		return averSpeed;
	}
}
