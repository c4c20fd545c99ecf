package com.baseproject.image;

import java.util.Map;
import java.util.WeakHashMap;

import android.widget.ImageView;

import com.baseproject.utils.Logger;
import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;

/**
 * Fills ImageViews with images of URLs through the app's {@link ImageLoader}. When a view is
 * given a new URL before the last image arrived, that late image is not shown.
 */
public class ImageWorker {

    private static final String TAG = "ImageWorker";

    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

    public void loadImage(final String url, final ImageView imageView) {
        pending.put(imageView, url);
        Profile.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "loadImage failed " + url + " " + error);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null && url.equals(pending.get(imageView))) {
                    imageView.setImageBitmap(response.getBitmap());
                }
            }
        });
    }
}
