/*
 * Shows the videos handed in through setVideos in a sub-channel module by wrapping their modules
 * in a single SubChannelContent. A click plays the video. It first reports the click to a hosting
 * UgcChannelActivity when there is one, then reuses the video's stored play history or builds a
 * new one from the item.
 */
package com.youku.tv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youku.lib.data.PlayHistory;
import com.youku.lib.service.PlayHistoryService;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.IDataCollection;
import com.youku.tv.ui.SubChannelModule;
import com.youku.tv.ui.activity.UgcChannelActivity;
import com.youku.vo.SubChannelContent;
import com.youku.vo.UgcRecommendVideos;

import java.util.Collections;

/**
 * The modules of a recommending UGC sub-channel, shown like a channel's sub-channel modules. A
 * click plays the video.
 */
public class UgcRecommendFragment extends Fragment {
    /**
     * Kept only in this field, so it is not saved with the fragment's state; it must be set again
     * whenever the view is built anew.
     */
    private UgcRecommendVideos mVideos;

    /**
     * Must be called before the fragment is shown.
     */
    public void setVideos(UgcRecommendVideos videos) {
        mVideos = videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ugc_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubChannelModule module = (SubChannelModule) view.findViewById(R.id.sub_channel_content);
        // The click handler is attached even when no videos were given.
        module.setOnDataClickListener(new IDataCollection.OnDataClickListener<SubChannelContent.Video>() {
            @Override
            public void onDataClick(SubChannelContent.Video item) {
                playVideo(item);
            }
        });
        // Without videos the module stays empty.
        if (mVideos == null) {
            return;
        }
        // Only modules_and_videos is filled, and the module receives a one-element list holding
        // this wrapper.
        SubChannelContent content = new SubChannelContent();
        content.results = new SubChannelContent.Resultes();
        content.results.modules_and_videos = mVideos.modules_and_videos;
        module.setData(Collections.singletonList(content));
    }

    private void playVideo(SubChannelContent.Video item) {
        // The instanceof check lets the fragment sit in other activities, which then skip the
        // statistics call.
        if (getActivity() instanceof UgcChannelActivity) {
            ((UgcChannelActivity) getActivity()).handleVideoClickStastics();
        }
        // An existing history is passed on unchanged; otherwise a new record starts at point 0
        // with the item's horizontal image and view count.
        PlayHistory playHistory = new PlayHistoryService(getActivity()).getHistoryByvideoid(item.videoid);
        if (playHistory == null) {
            playHistory = new PlayHistory();
            playHistory.setVideoid(item.videoid);
            playHistory.setShowid(item.showid);
            playHistory.setTitle(item.title);
            playHistory.setVideoinfo("");
            playHistory.setImg(item.big_horizontal_image);
            playHistory.setPoint(0);
            playHistory.setTotal_pv(item.total_vv);
        }
        Youku.goPlayer(getActivity(), playHistory);
    }
}
