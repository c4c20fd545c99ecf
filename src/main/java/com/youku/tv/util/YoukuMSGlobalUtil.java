/*
 * Static helpers for a TV client. It routes a channel entry to the screen that matches its mtype
 * or numeric cid, serializes channel lists and app details into JSON strings, and steps, mutes and
 * restores the music stream volume through the application-wide context. The volume methods share
 * lastVolume: volumeMute(true) stores the level, and volumeUp, volumeDown and volumeMute(false)
 * bring it back from zero. Most failures are printed and swallowed.
 */
package com.youku.tv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.http.URLContainer;
import com.youku.lib.ui.TVBaseActivity;
import com.youku.lib.util.DialogManager;
import com.youku.lib.vo.TopEntity;
import com.youku.multiscreensdk.common.context.AppInfo;
import com.youku.player.activity.YoukuTVPlayerActivity;
import com.youku.player.data.SerialData;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.ChannelActivity;
import com.youku.tv.ui.activity.HistoryActivity;
import com.youku.tv.ui.activity.MembersActivity;
import com.youku.tv.ui.activity.SearchInputActivity;
import com.youku.tv.ui.activity.TopsActivity;
import com.youku.tv.ui.activity.UgcChannelActivity;
import com.youku.tv.ui.activity.UserCenterActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoukuMSGlobalUtil {
    
    /**
     * 跳转到频道主页
     */
	public static void goChannel(Context mContext, TopEntity.Channel mEntity) {
		
		// Nothing happens unless the entity is non-null and the context is a TVBaseActivity, which
		// the casts further down rely on.
		if (null != mEntity&&mContext instanceof TVBaseActivity) {
			
			YoukuTVBaseApplication.umengStat(mContext,"CLICK_OPT",mEntity.title);
			
			String cId = mEntity.cid;
			String cName = mEntity.title;
			String mtype = mEntity.mtype;
			// An "all_videos" entry is still recorded by the stat call above, but no screen opens
			// for it.
			if("all_videos".equals(mtype)) {
			    return;
			}
			if ("vip_videos".equals(mtype)) {
				YoukuTVBaseApplication.umengStat(mContext,"CLICK_OPT","会员视频");
				Intent intent = new Intent(mContext, MembersActivity.class);
				Youku.startActivity(mContext, intent);
			}else if("ugc_channel".equals(mtype)){
				Intent intent = new Intent(mContext, UgcChannelActivity.class);
				intent.putExtra("extraChannelID", cId);
				intent.putExtra("extraChannelName", cName);
				Youku.startActivity(mContext, intent);
			}else if("top_channel".equals(mtype)){
				YoukuTVBaseApplication.umengStat(mContext,"CLICK_OPT","排行榜");
				Intent intent = new Intent(mContext, TopsActivity.class);
				intent.putExtra("topID", cId);
				intent.putExtra("topTitle", cName);
				Youku.startActivity(mContext, intent);
			}else if("serial".equals(mtype)){

			    // The page ref is handed to the activity before the player starts; its tag may
			    // still change on this same object below.
			    TVBaseActivity.PageRef pageRef = new TVBaseActivity.PageRef();
			    pageRef.tag = "SERIAL_VV";
			    ((TVBaseActivity)mContext).setCurPageRef(pageRef);
			    
                Intent intent = new Intent(mContext, YoukuTVPlayerActivity.class);
                
                SerialData.SerialChannels.ChannelItem item = new SerialData.SerialChannels.ChannelItem();
                item.channel_id = mEntity.channel_id;
                item.title = mEntity.title;
                
                intent.putExtra("specific_channel_from_entry", item);

                intent.putExtra("request_channels_cid", cId);
                intent.putExtra("request_channels_mtype", mtype);
                
                // A non-empty channel_id marks the launch as coming from a home recommendation
                // rather than a plain serial entry.
                if(!TextUtils.isEmpty(mEntity.channel_id)) {
                    pageRef.tag = "SERIAL_HOME_RECOMMEND_VV";
                }
                
                Youku.goSerialPlayer(mContext, intent);
            }else {
				// A cid that is not a number, including null, falls back to 100 and ends in the
				// default branch. For example, cid "abc" opens ChannelActivity with extra_cid
				// "abc".
				int channelId = 100;
				try {
					channelId = Integer.parseInt(cId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				switch (channelId) {
				case 805:
					Intent searchIntent = new Intent(mContext, SearchInputActivity.class);
					Youku.startActivity(mContext, searchIntent);
					break;
				// Entries 801 and 1002 open nothing.
				case 801:
				case 1002:
					break;
				case 804:
					Intent history = new Intent(mContext, HistoryActivity.class);
					Youku.startActivity(mContext, history);
					break;
				case 808:
					Intent userIntent = new Intent(mContext, UserCenterActivity.class);
					Youku.startActivity(mContext, userIntent);
					break;
				case 806:
					DialogManager.showDialog((Activity)mContext, 200);
					break;
				default:
				    ((TVBaseActivity)mContext).setCurPageRef(null);
					Intent intent = new Intent(mContext, ChannelActivity.class);
					intent.putExtra("extra_cid", cId);
					intent.putExtra("extraStrChannelName",
							cName);
					Youku.startActivity(mContext, intent);
					break;
				}
			}
		}
	}
	
	/**
	 * Returns null for a null or empty list, or when building the JSON throws; null entries are
	 * skipped. For example, one channel with cid "97", mtype "x" and title "TV" gives
	 * {"channles":[{"cid":"97","mtype":"x","cname":"TV"}]}, with the key spelled as written.
	 */
	public static String channelsToJson(List<TopEntity.Channel> channels) {
	    String result = null;
	    if(channels != null && channels.size() != 0) {
	        try {
	            JSONObject channlesObject = new JSONObject();
	            JSONArray jsonArray = new JSONArray();
	            for(TopEntity.Channel channel:channels) {
	                if(channel != null) {
	                    JSONObject jsonObject = new JSONObject();
	                    jsonObject.put("cid", channel.cid);
	                    jsonObject.put("mtype", channel.mtype);
	                    jsonObject.put("cname", channel.title);
	                    jsonArray.put(jsonObject);
	                }
	            }
	            channlesObject.put("channles", jsonArray);
	            result = channlesObject.toString();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    return result;
	}
	
	/**
	 * Serializes GUID, device model, pid, product name and package versionName with fastjson. If
	 * any step throws, such as the package lookup, it returns the empty string.
	 */
	public static String genAppInfo(Context context) {
	    String myinfo = "";
	    try{
	        AppInfo appInfo = new AppInfo();
	        appInfo.setThirdAppGuid(URLContainer.GUID);
	        appInfo.setThirdAppModel(Build.MODEL);
	        appInfo.setThirdAppPid(TVAdapter.Wireless_pid);
	        appInfo.setThirdAppProduct(YoukuTVBaseApplication.APP_NAME);
	        PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        appInfo.setThirdAppVersion(packInfo.versionName);
	        myinfo = JSON.toJSONString(appInfo);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	    return myinfo;
	}
	
    /**
     * Level saved by volumeMute(true); 0 means nothing is saved.
     */
    private static int lastVolume = 0;
    
	public static void volumeUp() {
		try{	
			AudioManager mAudioManager = (AudioManager) YoukuTVBaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// When the stream is at zero, it restores the saved mute level, or 1 if none is saved.
			// Otherwise it rises one step, and at the maximum (for example 15 of 15) it is left
			// unchanged.
			if(currentVolume == 0){
				if(lastVolume != 0){
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, AudioManager.FLAG_SHOW_UI);
				}else{
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_SHOW_UI);
				}
			}else if(currentVolume < maxVolume){
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ++currentVolume, AudioManager.FLAG_SHOW_UI);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void volumeDown() {
		try{
			AudioManager mAudioManager = (AudioManager) YoukuTVBaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Lowers one step. At zero it restores the saved level instead, so pressing down while
			// muted unmutes, and lastVolume is not cleared here.
			if(currentVolume > 0){
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, --currentVolume, AudioManager.FLAG_SHOW_UI);
			}else{
				if(lastVolume != 0){
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, AudioManager.FLAG_SHOW_UI);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * There is no try/catch here, so errors from the audio service reach the caller.
	 */
	public static void volumeMute(boolean toMute) {
		AudioManager mAudioManager = (AudioManager) YoukuTVBaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(toMute){
			// Muting while already at zero stores 0, so the later unmute has nothing to restore.
			lastVolume = currentVolume;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
		}else{
			// It restores only if the stream is still at zero, so a level the user set after
			// muting is kept. The saved value is cleared either way.
			if(currentVolume == 0 && lastVolume > 0){
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, AudioManager.FLAG_SHOW_UI);
			}
			lastVolume = 0;
		}
	}
	
	
}
