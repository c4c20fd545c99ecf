/*
 * Supplies an auto-loading grid with page URLs and response parsing for one sub-channel.
 * preLoading stores the channel id, getUrl builds a page URL from it, converStr2MViewPagerList
 * parses the JSON body with fastjson, and convertFilterResult2Str turns a filter map into its URL
 * constraint string. preLoading must run before getUrl, or the channel id stays empty.
 */
package com.youku.tv.ui;

import com.alibaba.fastjson.JSON;
import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;
import com.youku.tv.ui.fragment.IFilter;
import com.youku.vo.MViewPagerList;

public class ChannelVideosLoader implements AbsAutoLoadGridVideosView.AutoLoader {
    private static final String TAG = ChannelVideosLoader.class.getSimpleName();

    private String mChannelId = "";

    @Override
    public void preLoading(Object arg, String filter) {
        // A non-String argument leaves the previous channel id in place.
        if (arg instanceof String) {
            mChannelId = (String) arg;
        }
        Logger.d(TAG, "mChannelId: " + mChannelId + " filter: " + filter);
    }

    @Override
    public String getUrl(int nextPage, int pageSize, String order) {
        return URLContainer.getSubChannelList(mChannelId, pageSize, nextPage, "", order);
    }

    @Override
    public MViewPagerList converStr2MViewPagerList(String requestContent) {
        return JSON.parseObject(requestContent, MViewPagerList.class);
    }

    @Override
    public boolean isEnableTabOverlay() {
        return false;
    }

    @Override
    public String convertFilterResult2Str(IFilter.FilterResult filter) {
        String specialConstraint = "";
        // A null filter, null map or empty map yields an empty constraint string.
        if (filter != null && filter.mResult != null && !filter.mResult.isEmpty()) {
            specialConstraint = URLContainer.convertFilter2StrForChannel(filter.mResult);
        }
        return specialConstraint;
    }

}
