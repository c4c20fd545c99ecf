/*
 * Picks the video quality level for playback and stores it in PlayData as a VideoFormat. A saved
 * preference wins unless it is empty or set to auto; otherwise the server's default_streamtype is
 * used, when a videoUrl exists. An unmapped value falls back to the adapter's default level, and a
 * level taken from a cast replaces whatever was chosen.
 */
package com.youku.player.utils;

import android.text.TextUtils;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.adapter.TVAdapter;
import com.youku.lib.data.Settings;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.logger.utils.Logger;
import com.youku.player.data.PlayData;
import com.youku.player.goplay.Profile;

public class SettingsUtil {
	
	private static final String TAG = SettingsUtil.class.getSimpleName();
	
	public static void readDefinitionSetting() {
		String finalValue = "";
		String localValue = YoukuTVBaseApplication.getPreferenceString(Settings.QUALITY);
		Logger.d(TAG, "readDefinitionSetting localValue:"+localValue);
		
		if(!TextUtils.isEmpty(localValue)
				&& !localValue.equals(Settings.SettingOption.FORMAT_AUTO.getValue())){
            //本地有记录清晰度的选择
			finalValue = localValue;
		}else{
			//使用服务端下发的默认清晰度
			if (PlayData.videoUrl != null) {
				Logger.d(TAG, "readDefinitionSetting serverValue:"+PlayData.videoUrl.default_streamtype);
				finalValue = PlayData.videoUrl.default_streamtype;
			}
		}
		Logger.d(TAG, "readDefinitionSetting finalValue:"+finalValue);
		
		// An unknown or empty quality string maps to -1, and the next step replaces -1 with the
		// default level.
		int videoLevel = Utils_TVPlayer.qualityToLevel(finalValue);
		Logger.d(TAG, "readDefinitionSetting videoLevel:"+videoLevel);
		if(videoLevel == -1){
			videoLevel = TVAdapter.defaultVideoFormat.videoLevel;
		}
		// A cast (youkutv://dmr/play?vid=&q=) plays in the quality it names.
		int castLevel = Profile.takeVideoLevel();
		if (castLevel != -1) {
			videoLevel = castLevel;
		}
		// Only the level varies; the video type always comes from the adapter default.
		PlayData.setVideoFormat(new VideoFormat(TVAdapter.defaultVideoFormat.videoType, videoLevel));
	}
}
