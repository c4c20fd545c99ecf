/*
 * Serves bitmaps by URL from a memory cache or, on a miss, downloads and decodes them on a pool of
 * three threads. get answers the listener at once from the cache. On a miss, a worker thread runs
 * load and posts the outcome to the main thread, where the bitmap is cached and handed to the
 * listener through the same ImageContainer. The container's canceled flag, set by cancelRequest,
 * is checked on the main thread just before delivery.
 */
package com.baseproject.volley.toolbox;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.baseproject.utils.Profile;
import com.baseproject.volley.VolleyError;

/**
 * Loads bitmaps over HTTP on background threads and keeps them in a memory cache. Called on the
 * main thread; the listener is answered there too.
 */
public class ImageLoader {

    private static final int TIMEOUT = 15000;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The limit is in bytes, because sizeOf counts each bitmap by getByteCount. For example, a
     * 1280x720 ARGB_8888 bitmap takes 1280*720*4 = 3,686,400 bytes, so about four such images fit
     * in the 16 MiB before the least recently used ones are evicted.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        /**
         * isImmediate is true for the call made from within get: it carries the cached bitmap, or
         * none while the image is being loaded. The loaded bitmap follows with isImmediate false.
         */
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public class ImageContainer {
        private Bitmap bitmap;
        private boolean canceled;

        ImageContainer(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /** The listener is not answered any more. */
        public void cancelRequest() {
            canceled = true;
        }
    }

    public ImageContainer get(final String requestUrl, final ImageListener listener) {
        // A null URL skips the lookup because LruCache rejects null keys. It then fails inside
        // load and reaches onErrorResponse.
        Bitmap cached = requestUrl == null ? null : cache.get(requestUrl);
        final ImageContainer container = new ImageContainer(cached);
        listener.onResponse(container, true);
        // On a hit no download starts, since the immediate call already carried the bitmap.
        if (cached != null) {
            return container;
        }
        // Each miss starts its own download, so two gets for the same uncached URL fetch it twice.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = load(requestUrl);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A canceled request returns here before cache.put, so its bitmap is
                        // neither cached nor delivered.
                        if (container.canceled) {
                            return;
                        }
                        if (failure != null) {
                            listener.onErrorResponse(new VolleyError(failure));
                            return;
                        }
                        cache.put(requestUrl, result);
                        container.bitmap = result;
                        listener.onResponse(container, false);
                    }
                });
            }
        });
        return container;
    }

    private static Bitmap load(String requestUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("User-Agent", Profile.User_Agent);
            int code = conn.getResponseCode();
            // Any status outside 200-299 fails the load, for example 304 or 404.
            if (code / 100 != 2) {
                throw new IOException("http code " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not an image: " + requestUrl);
                }
                return bitmap;
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
