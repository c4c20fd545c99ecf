/*
 * Models a video's playback response: stream segment lists per format, audio languages, points, ad
 * info, history position and next-episode data. The JSONField annotations map the key "3gphd",
 * which is not a legal Java identifier, onto the m3gphd field.
 */
package com.youku.player.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class VideoUrl {
	public String desc;
	public String status;
	public String weburl;
	public VideoUrlResults results;
	public int totalseconds;
	public String img_hd;
	public String title;
	public ArrayList<LanguageBean> audiolang;
	public String videoid_play;
	public AdInfo adv_result;
	public String showid;
	
	public String showname;
	public String lang;
	public String videoid;
	public ArrayList<PointBean> points;
	public int code;
	public String cats;
	public String show_vthumburl; // 后续视频显示的vthumb_url
	public int show_videoseq;   //剧集序号
	public String default_streamtype;
	public ShowHistory show_history;
	public SidData sid_data;
	public int has_episode;	//是否有后续视频，为1时为有后续视频，为0时为没后续视频
	public ItemVideo next_video; // 下一个视频分集信息

	public class ShowHistory {
		public int point;
	}
	
	public class PointBean {
		public String type;
		public String title;
		public float start;
		public String desc;
	}
	
	public class LanguageBean {
		public String lang;
		public String videoid;
		public String langcode;
		public boolean isplay;
		public String langid;
	}
	
	/**
	 * Each list holds the segments of one stream format; a format missing from the response leaves
	 * its field null.
	 */
	public class VideoUrlResults {
		public ArrayList<VideoUrlBean> m3gphd;
		public ArrayList<VideoUrlBean> flvhd;
		public ArrayList<VideoUrlBean> mp4;
		public ArrayList<VideoUrlBean> hd2;
		public ArrayList<VideoUrlBean> hd3;
		public ArrayList<VideoUrlBean> m3u8_flv;
		public ArrayList<VideoUrlBean> m3u8_mp4;
		public ArrayList<VideoUrlBean> m3u8_hd;
		public ArrayList<VideoUrlBean> m3u8_hd3;
        
		public class VideoUrlBean {
			public String fileid;
			public long size;
			public int id;
			public int seconds;
			public String url;
			public String adv;
			public String adv_url;
			public int watermark;
		}
		/**
		 * Getter and setter both carry the "3gphd" name, so fastjson maps that key through them;
		 * the annotation, not the method name setId, supplies the key.
		 */
		@JSONField(name = "3gphd")
		public ArrayList<VideoUrlBean> getM3gphd() {
			return m3gphd;
		}
		@JSONField(name = "3gphd")
		public void setId(ArrayList<VideoUrlBean> m3gphd) {
			this.m3gphd = m3gphd;
		}
	}
}
