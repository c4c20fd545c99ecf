package com.baseproject.network;

/**
 * An HTTP request whose answer is handed to the callback on the main thread.
 */
public interface IHttpRequest<T> {

    /** The answer is read only as text; {@link HttpRequestManager#getDataObject()} gives null. */
    void request(HttpIntent httpIntent, IHttpRequestCallBack<T> callBack);

    /** The answer text is parsed as JSON into clazz by {@link HttpRequestManager#getDataObject()}. */
    void request(HttpIntent httpIntent, IHttpRequestCallBack<T> callBack, Class<T> clazz);

    void setCookie(String cookie);

    void setUseEtagCache(boolean useEtagCache);

    /** No callback is delivered after this. */
    void cancel();

    interface IHttpRequestCallBack<T> {
        void onSuccess(HttpRequestManager<T> httpRequestManager);

        void onFailed(String failReason);
    }
}
