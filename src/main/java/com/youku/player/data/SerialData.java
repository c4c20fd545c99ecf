/*
 * Holds process-wide static state for continuous serial playback: the fetched channel list and
 * video list, the current and next channel and video, and paging indexes for the channel list. The
 * selection methods scan a list by id, set the current item and pick the following entry as the
 * next one, wrapping to the first entry at the end or when nothing matches. Preferences keep the
 * last channel id, name and vid, a per-channel vid under the key cid + "_vid", and the last server
 * time. getFirstCid (or setCurChannel) must run before getFirstVid and saveHistory, since both
 * read curChannel. destroyData resets every field.
 */
package com.youku.player.data;

import android.content.Intent;
import android.text.TextUtils;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.utils.CommUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class SerialData {
	
	/**
	 * 点播列表是什么植
	 */
	public static final String KEY_REQUEST_CHANNELS_CID = "request_channels_cid";
	/**
	 * 点播的mtype是什么植
	 */
	public static final String KEY_REQUEST_CHANNELS_MTYPE = "request_channels_mtype";
	/**
	 * Intent extra key whose value is a serialized ChannelItem, read in setRequestChannelsParams
	 * and preferred over the saved channel by getFirstCid and getFirstCName.
	 */
	public static final String KEY_SPECIFIC_CHANNEL_FROM_ENTRY = "specific_channel_from_entry";

	public static final String LOG_PARAM_EXT_VV = "0";	// 为0时为虚拟VV(一次VV)
	public static final String LOG_PARAM_EXT_NEXT_VIDEO = "1";	// 为1时为剧集增量
	public static final String LOG_PARAM_EXT_COLLECT = "2";	// 为2时为收藏增量
	
	/**
	 * 播放列表类型
	 */
	public static final int VIDEO_LIST_PL = 200;
	
	public static final String SP_KEY_SERIAL_CNAME = "serial_cname";
	public static final String SP_KEY_SERIAL_CID = "continuous_cid";
	/**
	 * Last played vid across all channels; clearHistory blanks it but keeps the saved channel id
	 * and name.
	 */
	public static final String SP_KEY_SERIAL_VID = "continuous_vid";
	/** cid_vid */
	public static final String SP_KEY_SERIAL_APPEND_VID = "_vid";
	/** 服务器的时间 */
	public static final String SP_KEY_SERIAL_SERVER_TIME = "server_time";
	
	/**
	 * Shared list state; every lookup below checks hasChannels or hasVideoList before indexing
	 * into results.
	 */
	public static SerialChannels channels;
	public static SerialVideoList videoList;
	
	public static String requestChannelsMtype = "";
	public static String requestChannelsCid = "";
	
	public static SerialChannels.ChannelItem specificChannelFromEntry; // 来自入口的指定剧集
	
	public static SerialChannels.ChannelItem curChannel;
	public static SerialChannels.ChannelItem nextChannel; 
	
	/**
	 * Derived by setSelectedChannelPos from a flat list index and the channels shown per page.
	 */
	public static int currentPageIndex;
	public static int currentChannelIndex;
	public static int currentChannelIndexOffset;
	
	public static SerialVideoList.VideoItem curVideo;
	public static SerialVideoList.VideoItem nextVideo; 	
	//当前正在播放的vid
	private static String curVid;
	
	private static final String TAG = SerialData.class.getSimpleName();
	
	/** 指定剧集列表的位置信息(默认在第一个剧集) */
	public static void setSelectedChannelPos(String selectedCID, int channelCount) {
		currentPageIndex = 0;
		currentChannelIndexOffset = 0;
		currentChannelIndex= 0;
		
		if (hasChannels()) {
			int size = channels.results.size();
			
			for (int i = 0; i < size; i++) {
				if (channels.results.get(i) != null && channels.results.get(i).channel_id != null && channels.results.get(i).channel_id.equals(selectedCID)) {
					currentPageIndex = i / channelCount;
					currentChannelIndexOffset = i % channelCount;
					currentChannelIndex = i;
					break;
				}
			}
			Logger.d(TAG, "setSelected currentPageIndex="+currentPageIndex);
			Logger.d(TAG, "setSelected currentChannelIndex="+currentChannelIndex);
			Logger.d(TAG, "setSelected currentChannelIndexOffset="+currentChannelIndexOffset);
		}
	}
	
	public static boolean hasChannels(){
		if(channels != null && channels.results != null && channels.results.size() > 0){
			return true;
		}
		return false;
	}
	
	public static boolean hasVideoList(){
		if(videoList != null && videoList.results != null && videoList.results.size() > 0 ){
			return true;
		}
		return false;
	}
	
	/**
	 * Appends the localized channel suffix to every title in place, so a second call appends it
	 * twice.
	 */
	public static void initChannels(){		
		if(hasChannels()){
			for(int i=0;i<channels.results.size();i++){
				channels.results.get(i).title = channels.results.get(i).title + YoukuTVBaseApplication.getStr(R.string.player_channel);
			}
		}
	}
	
	public static void initVideoListIndex() {
		if (hasVideoList()) {
			int dvidListSize = videoList.results.size();
			for (int i = 0; i < dvidListSize; i++) {
				videoList.results.get(i).index = i;
			}
		}
	}
	
	/**
	 * Returns the live results list, not a copy, and null rather than an empty list when there are
	 * no channels.
	 */
	public static ArrayList<SerialChannels.ChannelItem> getChannels(){
		return hasChannels()?channels.results:null;
	}
	
	public static ArrayList<SerialVideoList.VideoItem> getVideoList(){
		return hasVideoList()?videoList.results:null;
	}
	
	public static boolean isLastChannel(SerialChannels.ChannelItem otherChannel){
		if(hasChannels() && otherChannel != null){
			// ChannelItem does not override equals, so this is a reference comparison with the
			// last list entry.
			return otherChannel.equals(channels.results.get(channels.results.size()-1));
		}
		return false;
	}
	
	private static boolean isSpecificChannel() {
		return specificChannelFromEntry != null && !TextUtils.isEmpty(specificChannelFromEntry.channel_id);
	}
	
	/** 默认取到的剧集名称 */
	public static String getFirstCName() {
		// Uses the entry channel's title plus the suffix; otherwise the saved name, falling back
		// to a default string when none is saved.
		String cName = isSpecificChannel() ? (specificChannelFromEntry.title + YoukuTVBaseApplication.getStr(R.string.player_channel)) : YoukuTVBaseApplication.getPreferenceString(SP_KEY_SERIAL_CNAME, YoukuTVBaseApplication.getStr(R.string.player_serial_channel));
		Logger.d(TAG, "getFirstCName " + cName);
		return cName;
	}
	
	/** 优先取入口指定的剧集ID,其次取缓存的剧集ID,都不在列表中时取列表的第一个剧集 */
	public static String getFirstCid(){
		// A matched id goes through setCurChannel so nextChannel is updated as well; with an empty
		// list, cid becomes "" and curChannel null even when a saved id existed.
		String cid = isSpecificChannel() ? specificChannelFromEntry.channel_id : YoukuTVBaseApplication.getPreferenceString(SP_KEY_SERIAL_CID);

		//判断cid在所有结果中是否存在
		if(!TextUtils.isEmpty(cid) && hasChannels()){
			int cn = channels.results.size();
			for(int i = 0; i<cn; i++){
				if(channels.results.get(i) != null && channels.results.get(i).channel_id != null){
					if(channels.results.get(i).channel_id.equals(cid)){
						SerialData.setCurChannel(channels.results.get(i));
						cid = curChannel.channel_id;
						Logger.d(TAG, "getFirstCid="+cid);
						return cid;
					}
				}
			}
		}
		
		if(hasChannels()){
			SerialData.setCurChannel(channels.results.get(0));

			cid = curChannel.channel_id;
			Logger.d(TAG, "getFirstCid="+cid);
		}else{
			cid = "";
			curChannel = null;
			Logger.d(TAG, "getFirstCid="+cid);
		}
		return cid;
	}
	
	/**
	 * Reads curChannel, so call it after getFirstCid has selected a channel. For channel id "97"
	 * the preference key is "97_vid"; a null preference becomes "".
	 */
	public static String getFirstVid(){
		String firstCid = curChannel.channel_id;
		String firstVid = YoukuTVBaseApplication.getPreferenceString(firstCid + SP_KEY_SERIAL_APPEND_VID);
		if(firstVid == null){
			firstVid = "";
		}
		Logger.d(TAG, "getFirstVid="+firstVid);
		return firstVid;
	}
	
	public static SerialVideoList.VideoItem getFirstVideo() {
		return hasVideoList() ? videoList.results.get(0) : null;
	}
	
	public static String getCurVid() {
		Logger.d(TAG, "getCurVid="+curVid);
		return curVid;
	}
	
	/**
	 * Stores vid, then sets curVideo to the first item with that vid and nextVideo to the item
	 * after it, wrapping to index 0; with 3 items and a match at 2, nextVideo is item 0. With no
	 * match, curVideo keeps its old value and nextVideo is the first item.
	 */
	public static void setCurVid(String vid) {
		curVid = vid;
		if (hasVideoList()) {
			int size = videoList.results.size();
			for (int i = 0; i < size; i++) {
				if (videoList.results.get(i) != null  && videoList.results.get(i).vid != null) {
					if (videoList.results.get(i).vid.equals(vid)) {
						SerialData.curVideo = videoList.results.get(i);
						Logger.d(TAG, "curVideo index=" + curVideo.index);
						if (i < size - 1) {
							SerialData.nextVideo = videoList.results.get(i + 1);
						} else {
							SerialData.nextVideo = videoList.results.get(0);
						}
						return;
					}
				}
			}
			SerialData.nextVideo = videoList.results.get(0);			
		} else {
			nextVideo = null;
			Logger.d(TAG, "nextVideo = null");
		}	
	}
	
	public static class SerialVideoList {
		public String ver;
		public String req_id;
		public String ord;
		public String status;

		/**
		 * index is filled with the list position by initVideoListIndex and is logged by setCurVid.
		 */
		public class VideoItem {
			public String vid;
			public String title;
			public String dct;
			public String lth;
			public String dma;
			public String dvid;
			public String dsid;
			public String algInfo; // 算法信息
			
			public int index;
		}
		public ArrayList<VideoItem> results;
	}

	public static class SerialChannels {
		public String status;
		// 服务器时间
		public long server_time;

		/**
		 * Serializable so it can travel as an Intent extra.
		 */
		public static class ChannelItem implements Serializable {
			public String channel_id;
			public String title;
		}
		public ArrayList<ChannelItem> results;
	}
	
	/**
	 * 设置当前播放的Channel的时候,同时设置下一个Channel
	 * 
	 * @param curChannel
	 */
	public static void setCurChannel(SerialChannels.ChannelItem curChannel) {
		// A null argument leaves curChannel and nextChannel unchanged.
		if (curChannel == null) {
			Logger.d(TAG, "setCurChannel channelItem is null!");
			return;
		}
		SerialData.curChannel = curChannel;
		if (hasChannels()) {
			int size = channels.results.size();
			for (int i = 0; i < size; i++) {
				if (channels.results.get(i) != null  && channels.results.get(i).channel_id != null) {
					if (channels.results.get(i).channel_id.equals(curChannel.channel_id)) {
						if(i < size - 1){
							SerialData.nextChannel = channels.results.get(i + 1);
							return;
						}
						// A match at the last position breaks out, so the wrap-around below picks
						// entry 0; with 4 items and a match at 3, nextChannel is item 0. Having no
						// match also ends there.
						break;
					}
				}
			}
			
			SerialData.nextChannel = channels.results.get(0);
		} else {
			nextChannel = null;
			Logger.d(TAG, "nextChannel = null");
		}
	}
	
	public static void saveHistory() {
		// Any exception, for example with curChannel null, is swallowed; in that case nothing is
		// written.
		try {
			String curCid = curChannel.channel_id;
			String curCname = curChannel.title;
			String curVid = getCurVid();
			Logger.d(TAG, "saveHistory cid="+curCid +" cName="+curCname + " vid=" + curVid);
			YoukuTVBaseApplication.savePreference(SP_KEY_SERIAL_CID, curCid);
			YoukuTVBaseApplication.savePreference(SP_KEY_SERIAL_CNAME, curCname);
			YoukuTVBaseApplication.savePreference(SP_KEY_SERIAL_VID, curVid);
			// Per-channel key that getFirstVid reads back to resume this channel at its last vid.
			String key = curCid + SP_KEY_SERIAL_APPEND_VID;
			Logger.d(TAG, "serial savePreference key=" + key + " value=" + curVid);
			YoukuTVBaseApplication.savePreference(key, curVid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isNeed2UpdateLogoTitle() {
		//如果当前的剧集ID与上一次保存的不一样，需要更新一次logo和title
		String lastCid = YoukuTVBaseApplication.getPreferenceString(SP_KEY_SERIAL_CID);
		String _curCid = curChannel != null? curChannel.channel_id : "";
		// True only when a saved id exists and differs from the current one. After a successful
		// saveHistory the saved id equals the current one, so call this first to detect a change.
		return !TextUtils.isEmpty(lastCid) && (_curCid != null) && !lastCid.equals(_curCid);
	}
	
	/** 服务器时间是否失效 */
	public static boolean isServerTimeExpired() {
		boolean serverTimeExpired = false;
		try {
			// Both times are reduced to yyyyMMdd strings, so expiry means a change of calendar
			// day. Any exception, such as channels being null, leaves the result false.
			String lastServerTime = CommUtil.formatDate(YoukuTVBaseApplication.getPreferenceLong(SP_KEY_SERIAL_SERVER_TIME), "yyyyMMdd");
			Logger.d(TAG, "serial lastServerTime=" + lastServerTime);
			
			String curServerTime = CommUtil.formatDate(channels.server_time, "yyyyMMdd");
			Logger.d(TAG, "serial curServerTime=" + curServerTime);
			
			if (!TextUtils.isEmpty(lastServerTime) && !lastServerTime.equals(curServerTime)) {
				serverTimeExpired = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverTimeExpired;
	}
	
	public static void clearHistory() {
		// Blanks the per-channel vid only for channels in the current list whose key already
		// exists; the saved channel id and name are kept.
		if (getChannels() != null) {
			int size = getChannels().size();
			for(int i=0; i<size; i++){
				if(getChannels().get(i) != null){
					String key = getChannels().get(i).channel_id + SerialData.SP_KEY_SERIAL_APPEND_VID;
					if (YoukuTVBaseApplication.preferenceContains(key)) {
						YoukuTVBaseApplication.savePreference(key, "");
					}
				}
			}
		}
		
		YoukuTVBaseApplication.savePreference(SP_KEY_SERIAL_VID, "");
	}
	
	public static void saveServerTime() {
		try {
			// An exception, for example when channels is null, is swallowed and nothing is stored.
			YoukuTVBaseApplication.putPreferenceLong(SP_KEY_SERIAL_SERVER_TIME, channels.server_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setRequestChannelsParams(Intent intent) {
		if (intent != null) {
			try {
				// getStringExtra returns null for a missing extra, so these fields can become null
				// rather than "".
				requestChannelsCid = intent.getStringExtra(SerialData.KEY_REQUEST_CHANNELS_CID);
				requestChannelsMtype = intent.getStringExtra(SerialData.KEY_REQUEST_CHANNELS_MTYPE);
				specificChannelFromEntry = (SerialChannels.ChannelItem) intent.getSerializableExtra(SerialData.KEY_SPECIFIC_CHANNEL_FROM_ENTRY);
				Logger.d(TAG, "setRequestChannelsParams cid="+requestChannelsCid +" mtype="+requestChannelsMtype);
				if (specificChannelFromEntry != null) {
					Logger.d(TAG, "setRequestChannelsParams  channel_id="+specificChannelFromEntry.channel_id + " title=" + specificChannelFromEntry.title);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void destroyData() {
		if (hasChannels()){
			// Clearing the list also empties any list a caller got from getChannels, since that
			// returns this same instance.
			channels.results.clear();
			channels.results = null;
		}
		channels = null;
		if (hasVideoList()) {
			videoList.results.clear();
			videoList.results = null;
		}
		videoList = null;
		requestChannelsCid = "";
		requestChannelsMtype = "";
		specificChannelFromEntry = null;
		curChannel = null;
		nextChannel = null;
		curVideo = null;
		nextVideo = null;
		// Reset to "" rather than null.
		curVid = "";
		currentPageIndex = 0;
		currentChannelIndex = 0;
		currentChannelIndexOffset = 0;
	}
}
