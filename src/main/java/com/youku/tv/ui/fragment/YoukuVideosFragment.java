/*
 * Starts a channel video grid with a filter whose only entry is the order. The grid is built from
 * the channel id and the order kept in the fragment arguments.
 */
package com.youku.tv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youku.tv.R;
import com.youku.tv.ui.BaseChannelVideos;

import java.util.HashMap;
import java.util.Map;

/**
 * All videos of a UGC channel in one order: "1" newest first, "2" hottest first.
 */
public class YoukuVideosFragment extends Fragment {
    private static final String ARG_CHANNEL_ID = "channelId";
    private static final String ARG_ORDER = "order";

    /**
     * The framework needs this empty constructor to recreate the fragment, and the arguments then
     * come back from the saved state.
     */
    public YoukuVideosFragment() {
    }

    public YoukuVideosFragment(String channelId, String order) {
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        args.putString(ARG_ORDER, order);
        // Keeping both values as arguments rather than fields lets them survive that recreation.
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youku_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseChannelVideos takes the order as the first key of the "ob" map.
        Map order = new HashMap();
        // Only the key carries the order and the value is empty; for example, order "2" gives
        // {"ob": {"2": ""}}.
        order.put(getArguments().getString(ARG_ORDER), "");
        IFilter.FilterResult filter = new IFilter.FilterResult();
        filter.mResult.put("ob", order);
        BaseChannelVideos videos = (BaseChannelVideos) view.findViewById(R.id.ugc_videos);
        videos.startLoading(getArguments().getString(ARG_CHANNEL_ID), filter);
    }
}
