/*
 * Holds the poster and title views of one horizontal list item. It looks them up once, when the
 * holder is made, so that binding code can fill them without searching the item's view tree again.
 */
package com.youku.tv.widget.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.youku.tv.R;

/**
 * An item of a horizontal RecyclerView: a poster and a title.
 */
public class HorizontalBaseItemHolder extends RecyclerView.ViewHolder {
    public ImageView mPoster;
    public TextView mTitle;

    public HorizontalBaseItemHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the item layout has no view with that id; the cast lets
        // null through, so the failure only shows where the field is first used.
        mPoster = (ImageView) itemView.findViewById(R.id.thumb);
        mTitle = (TextView) itemView.findViewById(R.id.title);
    }
}
