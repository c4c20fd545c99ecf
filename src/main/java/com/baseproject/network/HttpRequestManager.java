package com.baseproject.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baseproject.utils.Logger;
import com.baseproject.utils.Profile;

/**
 * Runs an {@link HttpIntent} on a background thread and hands the answer to the callback on the
 * main thread. A failed attempt is repeated up to the retry count before onFailed. With the ETag
 * cache on, the last answer of the URL is kept by {@link FileCacheManager} and used again when
 * the server answers 304.
 */
public class HttpRequestManager<T> implements IHttpRequest<T> {

    private static final String TAG = "HttpRequestManager";
    private static final int DEFAULT_TIMEOUT = 10000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static int debug = 0;
    private static boolean needDigest = false;
    private static final List<String> ignoreDigestRegs = new CopyOnWriteArrayList<String>();
    private static final List<String> cipherRegs = new CopyOnWriteArrayList<String>();

    private String cookie;
    private boolean useEtagCache = true;
    private int retryTimes = 1;
    private volatile boolean canceled = false;
    private volatile HttpURLConnection connection;

    private Class<T> clazz;
    private String dataString;
    private T dataObject;
    private String updateCookie;

    public static void setDebug(int level) {
        debug = level;
    }

    /** Turns on signing of the request URIs, except those matching an ignore pattern. */
    public static void needDigest(boolean need) {
        needDigest = need;
    }

    public static void addIgnoreDigestReg(String regex) {
        ignoreDigestRegs.add(regex);
    }

    /** URIs matching the pattern have their answers ciphered. */
    public static void addCipherReg(String regex) {
        cipherRegs.add(regex);
    }

    /**
     * Gives the URI as it is sent. Signing is not done in this build: the URI goes out unchanged,
     * whichever switches and patterns apply to it.
     */
    public static String processUri(String uri) {
        if (TransFormUtil.DEBUG) {
            Logger.d(TAG, "processUri digest=" + (needDigest && !matches(ignoreDigestRegs, uri))
                    + " cipher=" + matches(cipherRegs, uri) + " uri=" + uri);
        }
        return uri;
    }

    private static boolean matches(List<String> regs, String uri) {
        for (String reg : regs) {
            if (Pattern.compile(reg).matcher(uri).find()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public void setUseEtagCache(boolean useEtagCache) {
        this.useEtagCache = useEtagCache;
    }

    /** How often a failed request is tried again before onFailed. */
    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    @Override
    public void request(HttpIntent httpIntent, IHttpRequestCallBack<T> callBack) {
        request(httpIntent, callBack, null);
    }

    @Override
    public void request(HttpIntent httpIntent, final IHttpRequestCallBack<T> callBack, Class<T> clazz) {
        this.clazz = clazz;
        canceled = false;
        // The extras are read now: the caller may change the intent once this returns.
        final String url = httpIntent.getStringExtra(HttpIntent.URI);
        final String method = httpIntent.getStringExtra(HttpIntent.METHOD);
        final int connectTimeout = httpIntent.getIntExtra(HttpIntent.CONNECT_TIMEOUT, DEFAULT_TIMEOUT);
        final int readTimeout = httpIntent.getIntExtra(HttpIntent.READ_TIMEOUT, DEFAULT_TIMEOUT);
        final boolean isSetCookie = httpIntent.getBooleanExtra(HttpIntent.IS_SET_COOKIE, false);
        final boolean isUpdateCookie = httpIntent.getBooleanExtra(HttpIntent.IS_UPDATE_COOKIE, false);
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String failReason = null;
                for (int i = 0; i <= retryTimes && !canceled; i++) {
                    try {
                        fetch(url, method, connectTimeout, readTimeout, isSetCookie, isUpdateCookie);
                        failReason = null;
                        break;
                    } catch (Exception e) {
                        failReason = e.toString();
                        Logger.d(TAG, "request failed (" + i + ") " + url + " " + failReason);
                    }
                }
                final String reason = failReason;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled || callBack == null) {
                            return;
                        }
                        if (reason == null) {
                            callBack.onSuccess(HttpRequestManager.this);
                        } else {
                            callBack.onFailed(reason);
                        }
                    }
                });
            }
        });
    }

    private void fetch(String url, String method, int connectTimeout, int readTimeout,
            boolean isSetCookie, boolean isUpdateCookie) throws IOException {
        String uri = processUri(url);
        if (debug > 0) {
            Logger.d(TAG, method + " " + uri);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        connection = conn;
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestProperty("User-Agent", Profile.User_Agent);
            if (isSetCookie && !TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            String[] cached = useEtagCache ? FileCacheManager.readFile(url) : null;
            if (cached != null) {
                conn.setRequestProperty("If-None-Match", cached[0]);
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED && cached != null) {
                dataString = cached[1];
            } else if (code / 100 == 2) {
                dataString = readString(conn.getInputStream());
                String etag = conn.getHeaderField("ETag");
                if (useEtagCache && etag != null) {
                    FileCacheManager.saveFile(url, etag, dataString);
                }
            } else {
                throw new IOException("http code " + code);
            }
            dataObject = null;
            if (isUpdateCookie) {
                updateCookie = readCookie(conn);
            }
            if (debug > 0) {
                Logger.d(TAG, "answer " + uri + " " + dataString);
            }
        } finally {
            conn.disconnect();
            connection = null;
        }
    }

    /** The name=value pairs of the Set-Cookie headers, each ended by ';'. */
    private static String readCookie(HttpURLConnection conn) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
                String value = conn.getHeaderField(i);
                int end = value.indexOf(';');
                sb.append(end < 0 ? value : value.substring(0, end)).append(';');
            }
        }
        return sb.toString();
    }

    static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public String getDataString() {
        return dataString;
    }

    /**
     * The answer parsed into the class given to request; null when none was given. A parse error
     * is thrown to the caller.
     */
    public T getDataObject() {
        if (dataObject == null && clazz != null && dataString != null) {
            dataObject = JSON.parseObject(dataString, clazz);
        }
        return dataObject;
    }

    /** The cookie the server set, when the intent asked to keep it. */
    public String getUpdateCookie() {
        return updateCookie;
    }
}
