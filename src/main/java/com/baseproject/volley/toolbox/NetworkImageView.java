package com.baseproject.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;

/**
 * An ImageView that shows the image of a URL, loaded by the app's {@link ImageLoader}.
 */
public class NetworkImageView extends ImageView {

    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image of url once it is loaded; a load started for an earlier url is dropped.
     */
    public void setImageUrl(String url) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        setImageBitmap(null);
        imageContainer = Profile.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                }
            }
        });
    }
}
