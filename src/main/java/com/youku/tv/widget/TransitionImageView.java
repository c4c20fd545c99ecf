/*
 * Loads images by URL through the shared image loader and cross-fades from the shown picture to
 * each new one. mUrl records the latest request, so late answers for older URLs are dropped.
 */
package com.youku.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;

/**
 * An ImageView that cross-fades from the picture it shows to each new one.
 */
public class TransitionImageView extends ImageView {
    /**
     * Fade length in milliseconds passed to startTransition.
     */
    private static final int DURATION = 300;
    private String mUrl;

    public TransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        Drawable next = new BitmapDrawable(getResources(), bitmap);
        Drawable current = getDrawable();
        if (current instanceof TransitionDrawable) {
            // When a fade is running or done, its second layer is the picture on screen, so the
            // next fade starts from it and transitions never nest.
            current = ((TransitionDrawable) current).getDrawable(1);
        }
        // With nothing shown yet, the picture is set directly without a fade.
        if (current == null) {
            setImageDrawable(next);
            return;
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[] { current, next });
        // Cross-fade also fades the old layer out, so transparent parts of the new picture do not
        // show the old one.
        transition.setCrossFadeEnabled(true);
        setImageDrawable(transition);
        transition.startTransition(DURATION);
    }

    /**
     * Loads the picture and fades to it; an empty url changes nothing. Only the last url asked for
     * is shown.
     */
    public void setImageUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mUrl = url;
        // The error callback is empty, so a failed load leaves the current picture in place.
        Profile.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The loader can answer at once with a null bitmap before the image is loaded;
                // those calls are skipped, and so are answers for a URL that a later call has
                // replaced.
                if (response.getBitmap() != null && url.equals(mUrl)) {
                    setBitmap(response.getBitmap());
                }
            }
        });
    }
}
