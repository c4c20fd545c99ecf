package com.baseproject.volley;

/**
 * Why an image could not be loaded.
 */
public class VolleyError extends Exception {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
