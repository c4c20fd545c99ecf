/*
 * Supplies the autoloading grid with the request URL and the parser for a top-shows list.
 * preLoading records the selected sub-channel, getUrl builds the URL from the top ID, that
 * sub-channel and a fixed page size, and converStr2MViewPagerList parses the JSON reply. Until a
 * sub-channel is recorded, getUrl and getCatType return empty strings.
 */
package com.youku.tv.ui;

import com.alibaba.fastjson.JSON;
import com.youku.lib.http.URLContainer;
import com.youku.tv.ui.fragment.IFilter;
import com.youku.vo.MViewPagerList;
import com.youku.vo.SubChannel;

/**
 * 请求数据类
 */
public class TopVideoLoader implements AbsAutoLoadGridVideosView.AutoLoader{
	
	private final static int PAGE_SIZE = 50;
    private SubChannel.Result curCat;
    private String topID = "";
    
    public TopVideoLoader(String topID) {
    	this.topID = topID;    	
    }
    
	@Override
	public void preLoading(Object args,String filter) {
		if (args != null && args instanceof SubChannel.Result)
    		curCat = (SubChannel.Result)args;
	}

	@Override
	public String getUrl(int nextPageNum, int pageSize,String filter) {
		// The page number and page size passed in are not used. Each request asks for PAGE_SIZE
		// items.
		return (curCat == null) ? "" : URLContainer.getTopShows(topID, curCat.sub_channel_id, PAGE_SIZE);
	}

	@Override
	public MViewPagerList converStr2MViewPagerList(String content) throws Exception {
		return JSON.parseObject(content, MViewPagerList.class);
	}

	@Override
	public boolean isEnableTabOverlay() {
		return true;
	}

	@Override
	public String convertFilterResult2Str(IFilter.FilterResult filterResult) {
		return "";
	}

	public String getCatType() {
		return curCat == null ? "" : curCat.sub_channel_id;
	}
	
	public SubChannel.Result getCurCat() {
		return curCat;
	}
}
