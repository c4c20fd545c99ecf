/*
 * Reuses the related-video paging to list the channels of a series, reading SerialData instead of
 * ChannelVideos. The page index and item counts come from SerialData and the arrows are disabled.
 * Each slot shows a channel name, and the slot of the current channel also shows the playing
 * video's title. Clicking another channel is passed to the hosting activity through
 * OnChannelClickListener, which onAttach takes from the activity. Focus changes recolor names and
 * record whether the last channel is focused, which the inherited OnKeyEvent reads for the right
 * key.
 */
package com.youku.player.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youku.logger.utils.Logger;
import com.youku.player.R;
import com.youku.player.data.PlayData;
import com.youku.player.data.SerialData;

/**
 * @ 剧集频道页面
 * @ Description: SerialChannelFragment
 */
public class SerialChannelFragment extends RelatedFragment_With_Image {

    private final String TAG = SerialChannelFragment.class.getSimpleName();

    /**
     * Stays null when the activity does not implement the interface, and clicks are then ignored.
     */
    private OnChannelClickListener channelClickListener = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException is caught and printed, which leaves the listener null.
            channelClickListener = (OnChannelClickListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPageLayoutId() {
        return R.layout.related_with_pager_item_serial;
    }
    
    @Override
    public int getCurPageIndex() {
        return SerialData.currentPageIndex;
    }
    
    @Override
    public int getTotalSize() {
        return getDataSize();
    }
    
    @Override
    public int getDataSize() {
        // Zero when there are no channels, so paging sees an empty list.
        return SerialData.getChannels() != null ? SerialData.getChannels().size() : 0;
    }

    @Override
    public void setViewPagerChangeListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                Logger.d(TAG, "onPageSelected arg0=" + position);
                Logger.d(TAG, "onPageSelected CurrentFocus=" + getActivity().getCurrentFocus());
                // Unlike the parent, a page change rebinds the page here, since no arrows are
                // shown.
                setPage(position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getRelated() {
        // Without a current channel nothing is built. Otherwise this selects the channel's page,
        // builds and binds the pages, then points mFocusView at the inner layout of the current
        // channel's slot; any failure in that lookup is printed and ignored.
        if (SerialData.curChannel != null) {
            SerialData.setSelectedChannelPos(SerialData.curChannel.channel_id, mPageSize);
            initView();
            setPage(SerialData.currentPageIndex);

            try {
                View v = mViewLists.get(viewPager.getCurrentItem()).getChildAt(SerialData.currentChannelIndexOffset);
                mFocusView.focusView = ((ViewGroup) v).getChildAt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty overrides keep the parent's arrow lookup and toggling from running for this layout.
     */
    @Override
    protected void findArrows() {
    }

    @Override
    protected void setVisibilityOfArrows(int pageNum) {
    }

    @Override
    protected void setItem(ViewGroup parentView, int position, int itemIdx) {
        if (SerialData.hasChannels()) {
            SerialData.SerialChannels.ChannelItem item = SerialData.getChannels()
                    .get(mPageSize * position + itemIdx);
            // Each slot wraps a layout whose first child is the channel name and second the title;
            // that layout, not the slot, gets the listeners and the ChannelItem tag.
            ViewGroup pv = (ViewGroup) parentView.getChildAt(itemIdx);
            ViewGroup layout = (ViewGroup) pv.getChildAt(0);
            layout.setOnClickListener(this);
            layout.setOnFocusChangeListener(this);
            layout.setTag(item);

            TextView txvChannelName = (TextView) layout.getChildAt(0);
            TextView txvTitle = (TextView) layout.getChildAt(1);
            txvChannelName.setText(item.title);

            if (position == SerialData.currentPageIndex && itemIdx == SerialData.currentChannelIndexOffset) { // 当前播放的剧集
                txvChannelName.setTextColor(Color.WHITE);
                txvTitle.setVisibility(View.VISIBLE);
                txvTitle.setText(PlayData.getTitle());
            } else {
                // Other channels are white only while their layout holds focus, otherwise dimmed,
                // and their title is hidden.
                if (layout.equals(getActivity().getCurrentFocus())) {
                    txvChannelName.setTextColor(Color.WHITE);
                } else {
                    txvChannelName.setTextColor(getResources().getColor(R.color.color_b5bbc4));
                }
                txvTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick v=" + v);
        if (v != null) {
            // The tag is the ChannelItem set in setItem; clicking the channel already playing is
            // not reported.
            SerialData.SerialChannels.ChannelItem channelItem = (SerialData.SerialChannels.ChannelItem) v.getTag();
            if (channelItem != null && channelClickListener != null && !channelItem.equals(SerialData.curChannel)) {
                channelClickListener.onChannelClick(channelItem);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Expects a layout tagged in setItem. The current channel keeps its color and its title's
        // selected state follows focus; losing focus stores the view in mFocusView.
        ViewGroup layout = (ViewGroup) v;
        TextView txvChannelName = (TextView) layout.getChildAt(0);
        SerialData.SerialChannels.ChannelItem channelItem = (SerialData.SerialChannels.ChannelItem) v.getTag();

        int color = this.getResources().getColor(R.color.color_b5bbc4);

        if (hasFocus) {
            color = getResources().getColor(R.color.white);
            if (SerialData.isLastChannel(channelItem)) {
                isFocusMoveLast = true;
            } else {
                isFocusMoveLast = false;
            }
        } else {
            mFocusView.focusView = v;
        }

        if (!channelItem.equals(SerialData.curChannel) && txvChannelName != null) {
            txvChannelName.setTextColor(color);
        }

        if (channelItem.equals(SerialData.curChannel)) {
            View txvTitle = layout.getChildAt(1);
            txvTitle.setSelected(hasFocus);
        }
    }

    @Override
    public int OnKeyEvent(int keyCode, KeyEvent event) {
        return super.OnKeyEvent(keyCode, event);
    }

    public interface OnChannelClickListener {
        public void onChannelClick(SerialData.SerialChannels.ChannelItem channel);
    }

    @Override
    public boolean hasData() {
        // Channel presence in SerialData, not ChannelVideos, decides the parent's DOWN-key branch
        // in OnKeyEvent.
        return SerialData.hasChannels();
    }
}
