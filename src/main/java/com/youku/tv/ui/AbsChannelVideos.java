package com.youku.tv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of channel videos loaded page by page through the adapter of the subclass. A click on an
 * item, by key or by touch, goes to perforVideoClick.
 */
public abstract class AbsChannelVideos<T> extends GridView {
    protected int mPageSize = 12;
    private FixCountAutoLoadingDataAdatper<T> mAdapter;
    private Callback mCallback;

    public AbsChannelVideos(Context context) {
        super(context);
        init();
    }

    public AbsChannelVideos(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mAdapter = onCreateAdapter();
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T item = mAdapter.getItem(position);
                if (item != null) {
                    perforVideoClick(item);
                }
            }
        });
    }

    public void setCallBack(Callback callback) {
        mCallback = callback;
    }

    /**
     * A subclass's request failed: the host is told through its callback.
     */
    protected void notifyNetworkError() {
        if (mCallback != null) {
            mCallback.onNetworkError();
        }
    }

    /**
     * Page 1 replaces what is shown; a later page is appended.
     */
    protected void setData(int page, List<T> data) {
        ArrayList<T> dataList = mAdapter.getDataList();
        if (page <= 1) {
            dataList.clear();
        }
        dataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    protected abstract FixCountAutoLoadingDataAdatper<T> onCreateAdapter();

    protected abstract View getView(int position, View convertView, ViewGroup parent, T item);

    protected abstract void fillEmptyDataWith(View view, int position, T item);

    protected abstract void fillDataWith(View view, int position, T item);

    protected abstract void scheduleDataRequest(int pageNumber);

    protected abstract void perforVideoClick(T item);

    public interface Callback {
        public void onNetworkError();
    }
}
