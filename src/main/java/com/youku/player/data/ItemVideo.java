/*
 * One video entry in a channel list: public display and playback fields that callers fill in, plus
 * methods to clear and copy them.
 */
package com.youku.player.data;

/**
 * 视频条目
 * 
 */
public class ItemVideo implements Cloneable{
    public boolean is_new;
	public String title;		//视频title
	public String videoid;	    //vid
	public String img; 			//图片url
	public String img_hd; 	    //高清图片url
	public float duration;  //播放时长
	public String fmt_duration;     //格式化后的播放时长
	public String total_pv;         //播放的总次数 
	public String showid;           //showid
	public String cats;             //主分类
	public int stg;
	public int index; //临时下标
	public int show_videoseq;//稿件集数
	
	/**
	 * Clears the string references and is_new. Numeric fields such as duration, stg, index and
	 * show_videoseq keep their values.
	 */
	public void destroyData() {
		img_hd = null;
		is_new = false;
		img = null;		
		title = null;		
		videoid = null;
		cats = null;
		total_pv = null;
		showid = null;
		fmt_duration = null;
	}
	
	/**
	 * Object.clone makes a shallow copy, so the strings are shared with the source. Because the
	 * class implements Cloneable, the catch branch is not reached.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = (ItemVideo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error("This should never happen!");
		}
		return o;
	}
}
