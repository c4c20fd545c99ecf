/*
 * Surface view that never takes focus and can be forced to an exact measured size. setDimensions
 * stores a width and height, and onMeasure then reports them instead of measuring normally.
 */
package com.youku.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NewSurfaceView extends SurfaceView {
    public NewSurfaceView(Context context) {
        super(context);
        setFocusable(false);
    }

    public NewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public NewSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
    }

    private int mForceHeight = 0;
    private int mForceWidth = 0;

    public void setDimensions(int w, int h) {
        mForceHeight = h;
        mForceWidth = w;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height decides whether the forced size applies, so a height of 0 restores
        // normal measuring even when a width is set.
        if (mForceHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(mForceWidth, mForceHeight);
        }
    }
}
