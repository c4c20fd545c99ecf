/*
 * Forwards playback and ad events to AnalyticsAgent, filling context, video id and user id from
 * one static IGetStatisData provider. setStatisData must be called before any event. Until then,
 * or after it is set to null, every event method logs an error and sends nothing. Values are read
 * from the provider at each call, so they follow its current state.
 */
package com.youku.player;

import android.content.Context;

import com.youku.analytics.AnalyticsAgent;
import com.youku.analytics.data.PlayActionData;
import com.youku.logger.utils.Logger;

import java.util.ArrayList;

public class TrackYoukuStatis {

	private static final String TAG = TrackYoukuStatis.class.getSimpleName();
	/**
	 * Shared by all event methods and read fresh on every call; only setStatisData replaces it.
	 */
	private static IGetStatisData statisData;
	
	private static final String STATISDATA_IS_NULL = "Please implement the interface 'IGetStatisData' first\uff01";
	
	public static void playRequest() {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		AnalyticsAgent.playRequest(statisData.getContext(),
				statisData.getVid(), statisData.getPlayType(),
				statisData.getUserID());	
	}
	
	public static void playStart(String tag) {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		PlayActionData.Builder builder = new PlayActionData.Builder(
				statisData.getVid());		
		// tag becomes the play code; playHeart builds the same anti-link fields but sets no play
		// code.
		builder.setPlaycode(tag);
		 builder.setAntiLink(statisData.getSidData_sid(),
		 		statisData.getSidData_ctype(),
		 		statisData.getSidData_ev(),
		 		statisData.getSidData_token(),
		 		statisData.getSidData_oip());
		AnalyticsAgent.playStart(statisData.getContext(), builder,
				statisData.getUserID());
	}
	
	public static void playPause() {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		AnalyticsAgent.playPause(statisData.getContext(), statisData.getVid(), statisData.getUserID());
	}
	
	public static void playContinue() {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		AnalyticsAgent.playContinue(statisData.getContext(), statisData.getVid(), "200", statisData.getUserID());
	}
	
	/**
	 * Sends the caller's builder as it is; unlike playStart and playHeart, no vid or anti-link
	 * fields are added here.
	 */
	public static void playEnd(PlayActionData.Builder builder) {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		AnalyticsAgent.playEnd(statisData.getContext(), builder, statisData.getUserID());
	}
	
	/**
	 * isPreAD and adData pass straight to AnalyticsAgent with the provider's vid and user id;
	 * adPlayEnd does the same for the end event.
	 */
	public static void adPlayStart(final boolean isPreAD, final ArrayList<String> adData) {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		AnalyticsAgent.adPlayStart(statisData.getContext(), statisData.getVid(),
				isPreAD, adData, statisData.getUserID());
	}

	public static void adPlayEnd(final boolean isPreAD, final ArrayList<String> adData) {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		AnalyticsAgent.adPlayEnd(statisData.getContext(), statisData.getVid(),
				isPreAD, adData, statisData.getUserID());
	}
	
	public static void playHeart() {
		if (statisData == null) {
			Logger.e(TAG,STATISDATA_IS_NULL);
			return;
		}
		PlayActionData.Builder builder = new PlayActionData.Builder(statisData.getVid());
		builder.setAntiLink(statisData.getSidData_sid(),
				statisData.getSidData_ctype(),
				statisData.getSidData_ev(),
				statisData.getSidData_token(),
				statisData.getSidData_oip());
		 
		AnalyticsAgent.playHeart(statisData.getContext(), builder, statisData.getUserID());
	}
	
	/**
	 * getContext and getUserID are read by every event and getVid by all but playEnd. The SidData
	 * getters are read only by playStart and playHeart, and getPlayType only by playRequest.
	 */
	public interface IGetStatisData{
		String getVid();
		Context getContext();
		String getPlayType();
		String getUserID();
		String getSidData_sid();
		String getSidData_ctype();
		String getSidData_ev();
		String getSidData_token();
		String getSidData_oip();
	}

	public static IGetStatisData getStatisData() {
		return statisData;
	}

	public static void setStatisData(IGetStatisData data) {
		statisData = data;
	}
}
