/*
 * Turns a page-navigation trail (a list of PageRef entries, newest last) into view-statistics
 * tags. sendVVStat and getLastVVRef both walk the list from the end, skipping null or untagged
 * entries, and act only on the newest tagged one. getLastVVRef goes through tranPageRef2VVFrom,
 * which turns a channel-page tag into a per-channel tag by looking up the channel name stored
 * under TAG_CHANNEL. isFromHomeNavigatorChannel looks only at the last entry, and
 * tranHomeNavigatorChannel2VVFrom maps channel names to the HOME_NAVIGATOR_* tags.
 */
package com.youku.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.youku.lib.ui.TVBaseActivity.PageRef;
import com.youku.tv.Youku;

import java.util.ArrayList;
import java.util.HashMap;

public class StatUtils {
	
	public static final String TAG_VV_HOME_RECOMMEND = "HOME_VV";
	public static final String TAG_VV_TOP_PLAY = "TOP_PLAY_VV";
	public static final String TAG_VV_TOP_SEARCH = "TOP_SEARCH_VV";
	public static final String TAG_VV_TOP_FEATURE = "TOP_FEATURE_VV";
	public static final String TAG_VV_HISTORY = "HISTORY_VV";
	public static final String TAG_VV_MYFAV = "MYFAV_VV";
	public static final String TAG_VV_CHANNEL = "SUB_CHANNEL_VV";
	public static final String TAG_SUBCHANNEL = "子频道";
	/**
	 * Used as the key in PageRef.datas that holds the channel name for a channel-page entry.
	 */
	public static final String TAG_CHANNEL = "频道";
	public static final String TAG_VV_FROM_HOME_RECOMMEND = "HOME_RECOMMEND_VV";
	
	public static final String TAG_VV_TELEPALY = "TELEPLAY_VV";
	public static final String TAG_VV_MOVIE = "MOVIE_VV";
	public static final String TAG_VV_ENTERTAIN = "ENTERTAIN_VV";
	public static final String TAG_VV_EDU = "EDU_VV";
	public static final String TAG_VV_KIDS = "KIDS_VV";
	public static final String TAG_VV_CARTOON = "CARTOON_VV";
	public static final String TAG_VV_DOCUMENTARY = "DOCUMENTARY_VV";
	public static final String TAG_VV_MEMBERS = "MEMBERS_VV";
	public static final String TAG_VV_OTHER_CHANNEL = "OTHER_CHANNEL_VV";
	
	public static final String TAG_VV_HOME_NAVIGATOR_TELEPALY = "HOME_NAVIGATOR_TELEPLAY_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_MOVIE = "HOME_NAVIGATOR_MOVIE_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_ENTERTAIN = "HOME_NAVIGATOR_ENTERTAIN_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_EDU = "HOME_NAVIGATOR_EDU_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_KIDS = "HOME_NAVIGATOR_KIDS_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_CARTOON = "HOME_NAVIGATOR_CARTOON_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_DOCUMENTARY = "HOME_NAVIGATOR_DOCUMENTARY_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_UGC = "HOME_NAVIGATOR_UGC_VV";
	public static final String TAG_VV_HOME_NAVIGATOR_OTHER = "HOME_NAVIGATOR_OTHER_VV";
	public static final String TAG_VV_HOME_BIG_DATA = "HOME_BIG_DATE_VV";
	
	public static final String TAG_VV_DETAIL_RECOMMEND = "DETAIL_RECOMMEND_VV";
	public static final String TAG_VV_DETAIL_STAR = "DETAIL_STAR_VV";
	public static final String TAG_VV_SEARCH = "SEARCH_RESULT_VV";
	public static final String TAG_VV_STAR_PAGE_SHOW = "STAR_PAGE_VV";
	public static final String TAG_VV_MEMBER_DETAIL_RECOMMEND = "MEMBER_DETAIL_RECOMMEND_VV";
	public static final String TAG_VV_MEMBER_DETAIL_MEMBER_FREE = "MEMBER_DETAIL_MEMBER_FREE_VV";
	public static final String TAG_VV_RECOMMEND = "RECOMMEND_VV";
	
	public static final String TAG_VV_SERIAL_HOME_RECOMMEND = "SERIAL_HOME_RECOMMEND_VV";
	public static final String TAG_VV_UPLOAD = "UPLOAD_VV";
	public static final String TAG_VV_SUBSCRIPT = "SUBSCRIPT_VV";
	public static final String TAG_VV_SERIAL = "SERIAL_VV";
	public static final String TAG_VV_SUBJECT_PAGE = "SUBJECT_PAGE_VV";

	/**
	 * Reports one statistic for the newest tagged entry only; older entries are never sent.
	 */
	public static void sendVVStat(Context context, ArrayList<PageRef> pageRefs) {

		if (pageRefs == null || pageRefs.size() <= 0) {
			return;
		}

		for (int i = pageRefs.size() - 1; i >= 0; i--) {
			PageRef pageRef = pageRefs.get(i);
			if (pageRef != null && !TextUtils.isEmpty(pageRef.tag)) {

				// An entry tagged TAG_VV_SERIAL still ends the search, but nothing is sent for it.
				if(!TAG_VV_SERIAL.equals(pageRef.tag)){
					
					HashMap<String, String> data;
					// With no extra data the tag is sent as both key and value, e.g. tag
					// "HISTORY_VV" with null datas sends {"HISTORY_VV":"HISTORY_VV"}.
					if(pageRef.datas != null && pageRef.datas.size() > 0) {
						data = pageRef.datas;
					}else{
						data = new HashMap<>();
						data.put(pageRef.tag, pageRef.tag);
					}
					
					Youku.umengStat(context, pageRef.tag, data);
				}
				
				return;
			} else {
				continue;
			}
		}
	}
	
	/**
	 * Returns null for a null or empty list, or when no entry has a tag.
	 */
	public static String getLastVVRef(ArrayList<PageRef> pageRefs) {
		String lastVVFrom = null;
		if (pageRefs == null || pageRefs.size() <= 0) {
			return lastVVFrom;
		}

		for (int i = pageRefs.size() - 1; i >= 0; i--) {
			PageRef pageRef = pageRefs.get(i);
			if (pageRef != null && !TextUtils.isEmpty(pageRef.tag)) {
				
				String r = tranPageRef2VVFrom(pageRef);
				// Every branch of tranPageRef2VVFrom gives a non-empty string for a tagged entry,
				// so in practice this returns for the newest tagged entry.
				if(!TextUtils.isEmpty(r)){
					return r;
				}
			} else {
				continue;
			}
		}
		
		return lastVVFrom;
	}
	
	// 特殊处理频道页的Tag
	private static String tranPageRef2VVFrom(PageRef pageRef){
		
		String reV;
		
		// A channel entry whose datas are empty, or lack the TAG_CHANNEL key (get returns null),
		// falls through to TAG_VV_OTHER_CHANNEL.
		if(TAG_VV_CHANNEL.equals(pageRef.tag)){
			if(pageRef.datas != null && pageRef.datas.size() > 0 ){
				String channelName = pageRef.datas.get(TAG_CHANNEL);
				reV = tranChannel2VVFrom(channelName);
			}else{
				reV = tranChannel2VVFrom("");
			}
		}else if(TAG_VV_HOME_RECOMMEND.equals(pageRef.tag)){
			
			// The home-recommend page tag is reported under a separate "from" tag rather than its
			// own.
			reV = TAG_VV_FROM_HOME_RECOMMEND;
			
		}else{
			reV = pageRef.tag;
		}
		
		return reV;
	}
	
	/**
	 * The literal is the receiver of each equals call, so a null channelName is allowed and yields
	 * TAG_VV_OTHER_CHANNEL.
	 */
	private static String tranChannel2VVFrom(String channelName){
		String r;
		if("电视剧".equals(channelName)){
			r = TAG_VV_TELEPALY;
		} else if ("电影".equals(channelName)) {
			r = TAG_VV_MOVIE;
		} else if ("综艺".equals(channelName)) {
			r = TAG_VV_ENTERTAIN;
		} else if ("教育".equals(channelName)) {
			r = TAG_VV_EDU;
		} else if ("少儿".equals(channelName)) {
			r = TAG_VV_KIDS;
		}else if ("动漫".equals(channelName)) {
			r = TAG_VV_CARTOON;
		}  else if ("纪录片".equals(channelName)) {
			r = TAG_VV_DOCUMENTARY;
		} else if ("会员专区".equals(channelName)) {
			r = TAG_VV_MEMBERS;
		} else if ("播放排行榜".equals(channelName)) {
			r = TAG_VV_TOP_PLAY;
		} else if ("搜索排行榜".equals(channelName)) {
			r = TAG_VV_TOP_SEARCH;
		} else if ("特色排行榜".equals(channelName)) {
			r = TAG_VV_TOP_FEATURE;
		} else {
			r = TAG_VV_OTHER_CHANNEL;
		}
		
		return r;
	}
	
	/**
	 * Covers fewer names than tranChannel2VVFrom; the member area and the three ranking lists all
	 * give TAG_VV_HOME_NAVIGATOR_OTHER.
	 */
	public static String tranHomeNavigatorChannel2VVFrom(String channelName) {
		String r;

		if ("电视剧".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_TELEPALY;
		} else if ("电影".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_MOVIE;
		} else if ("综艺".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_ENTERTAIN;
		} else if ("教育".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_EDU;
		} else if ("少儿".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_KIDS;
		}else if ("动漫".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_CARTOON;
		}  else if ("纪录片".equals(channelName)) {
			r = TAG_VV_HOME_NAVIGATOR_DOCUMENTARY;
		} else {
			r = TAG_VV_HOME_NAVIGATOR_OTHER;
		}

		return r;
	}
	
	public static boolean isFromHomeNavigatorChannel(ArrayList<PageRef> pageRefs){
		if(pageRefs == null || pageRefs.size() <= 0){
			return false;
		}
		
		// Only the last entry counts; if it is null or untagged the result is false even when
		// earlier entries came from the navigator.
		PageRef lastPageRef = pageRefs.get(pageRefs.size() - 1);
		if(lastPageRef != null && !TextUtils.isEmpty(lastPageRef.tag)){
			// A substring test, so it matches any tag in the HOME_NAVIGATOR_* family.
			if(lastPageRef.tag.contains("HOME_NAVIGATOR")){
				return true;
			}
		}
		
		return false;
	}
}
