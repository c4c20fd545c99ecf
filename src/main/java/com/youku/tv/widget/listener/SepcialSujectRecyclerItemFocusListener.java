package com.youku.tv.widget.listener;

import android.view.View;

import com.youku.tv.widget.viewholder.HorizontalBaseItemHolder;

/**
 * Focus change of an item of the special subject's RecyclerView at position pos.
 */
public interface SepcialSujectRecyclerItemFocusListener {
    public void onFocusChange(View v, HorizontalBaseItemHolder holder, boolean hasFocus, int pos);
}
