/*
 * A ViewPager adapter over a caller-supplied list of page ViewGroups, where a null slot means the
 * page must be inflated from the layout id mId. destroyItem removes a page and nulls its slot, so
 * instantiateItem rebuilds it later. After each instantiation the optional listener is called to
 * fill the page.
 */
package com.youku.player.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youku.logger.utils.Logger;

import java.util.ArrayList;

public class RelatedAdapter extends PagerAdapter {

    private static final String TAG = "RelatedAdapter";
    private Context mContext;
    private ArrayList<ViewGroup> views;
    private int mId;

    public RelatedAdapter(Context context, ArrayList<ViewGroup> view, int id, int maxSize) {
        mContext = context;
        // The list is stored, not copied; this adapter writes into the caller's list, and getCount
        // follows its size.
        views = view;
        mId = id;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key for each page is the ViewGroup itself, since instantiateItem returns it.
        if (view == object) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        Logger.d(TAG, "========destroyItem=========" + position);
        ((ViewPager) container).removeView(views.get(position));
        // The slot is nulled, not removed, so getCount stays the same and the page is re-inflated
        // next time.
        views.set(position, null);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Logger.d(TAG, "instantiateItem  position:" + position);
        ViewGroup vg = views.get(position);
        if (vg == null) {
            ViewGroup newGroup=(ViewGroup) LayoutInflater.from(mContext).inflate(mId, null);
            views.set(position, newGroup);
        }
        try {
            // A page is added only when it has no parent, so a view that is already attached is
            // never added twice; it goes in at index 0.
            if(views.get(position).getParent() == null) {
                ((ViewPager) container).addView(views.get(position), 0);
            }
            if (mRelatedAdapterListener != null) {
                mRelatedAdapterListener.onInstantiateItem(container, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return views.get(position);
    }

    public interface RelatedAdapterListener {
        void onInstantiateItem(View container, int position);
    }

    private RelatedAdapterListener mRelatedAdapterListener;

    public void setmRelatedAdapterListener(RelatedAdapterListener mRelatedAdapterListener) {
        this.mRelatedAdapterListener = mRelatedAdapterListener;
    }
}
