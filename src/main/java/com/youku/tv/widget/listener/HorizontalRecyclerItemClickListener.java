package com.youku.tv.widget.listener;

import android.view.View;

/**
 * Click on an item of a horizontal RecyclerView; bean is the item's data.
 */
public interface HorizontalRecyclerItemClickListener {
    public void onItemClick(View view, int position, Object bean);
}
