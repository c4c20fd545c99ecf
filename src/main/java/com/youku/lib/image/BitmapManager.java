package com.youku.lib.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.youku.lib.YoukuTVBaseApplication;

/**
 * Hands out the screens' background drawables. Each resource is decoded once; the drawables
 * given out share its bitmap.
 */
public class BitmapManager {

    private static final SparseArray<Drawable.ConstantState> backgrounds = new SparseArray<Drawable.ConstantState>();

    public static Drawable getBackgroundDrawable(int resId) {
        Resources res = YoukuTVBaseApplication.mContext.getResources();
        Drawable.ConstantState state = backgrounds.get(resId);
        if (state == null) {
            state = res.getDrawable(resId).getConstantState();
            backgrounds.put(resId, state);
        }
        return state.newDrawable(res);
    }
}
