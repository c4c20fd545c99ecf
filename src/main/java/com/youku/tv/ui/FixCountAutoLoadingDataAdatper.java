/*
 * getView binds each position through the subclass hooks and also drives the paging. hasNextData
 * decides which bound positions trigger a load, toPageNumber maps the loaded count to a page, and
 * the host appends the results to getDataList and calls notifyDataSetChanged.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over a list that grows by pages of countPerPage items. Binding a position for which
 * hasNextData is true asks once for the page of the first position not loaded yet.
 */
public abstract class FixCountAutoLoadingDataAdatper<T> extends BaseAdapter {
    protected Context mContext;
    protected int mCountPerPage;
    private ArrayList<T> mDataList = new ArrayList<T>();
    /**
     * The only guard against repeat requests: a page number is asked for again only after some
     * other page was requested. It starts at 0, so a page 0 is not requested first.
     */
    private int mLastRequestedPage;

    public FixCountAutoLoadingDataAdatper(Context context, int countPerPage) {
        mContext = context;
        mCountPerPage = countPerPage;
    }

    public ArrayList<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        // Null past the list end, which AbsChannelVideos checks before handling a click.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        View view = onCreateView(position, convertView, parent, item);
        if (item == null) {
            fillEmptyDataWith(view, position, item);
        } else {
            fillDataWith(view, position, item);
        }
        if (hasNextData(position)) {
            // Derived from the list size, not from the bound position: with 24 items loaded,
            // binding position 20 or 23 both ask for toPageNumber(24), so one page is requested.
            int page = toPageNumber(mDataList.size());
            if (page != mLastRequestedPage) {
                mLastRequestedPage = page;
                scheduleDataRequest(page);
            }
        }
        return view;
    }

    protected abstract View onCreateView(int position, View convertView, ViewGroup parent, T item);

    protected abstract void scheduleDataRequest(int pageNumber);

    protected abstract void fillEmptyDataWith(View view, int position, T item);

    protected abstract void fillDataWith(View view, int position, T item);

    public abstract boolean hasNextData(int position);

    public abstract int toPageNumber(int position);
}
