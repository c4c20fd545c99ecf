/*
 * Inflates a layout holding a UGC grid and, once the view exists, starts it loading with the
 * channel id from the fragment arguments. The arguments must be set, since they are read without a
 * null check.
 */
package com.youku.tv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youku.tv.R;
import com.youku.tv.ui.UgcNormalGridView;

/**
 * The videos of a plain UGC sub-channel, whose id comes in the argument "extraStrChannelID".
 */
public class UgcNormalVideosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ugc_normal_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UgcNormalGridView videos = (UgcNormalGridView) view.findViewById(R.id.ugc_videos);
        // Runs each time the view is created again, so loading restarts then too.
        videos.startLoading(getArguments().getString("extraStrChannelID"));
    }
}
