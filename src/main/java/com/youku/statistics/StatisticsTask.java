/*
 * Sends one statistics URL as a form POST on a background thread. The part of mUrl before '?'
 * becomes the endpoint and its query string becomes the request body. When retry is on (the
 * default) and the request fails or returns anything other than 200, the full mUrl is passed to
 * StatisticsDataManager.write.
 */
package com.youku.statistics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.baseproject.utils.Profile;
import com.youku.logger.utils.Logger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class StatisticsTask extends AsyncTask<Void, Void, Void>{
    private final static String TAG = "StatisticsTask";
    private String mUrl;
    private Context mContext;
    /**
     * The two-argument constructor leaves this true; only the three-argument one can turn it off.
     */
    private boolean mIsFailRetry = true;

    public StatisticsTask(String a_url, Context context) {
        super();
        mUrl = a_url;
        mContext = context;
    }

    public StatisticsTask(String a_url, boolean a_isFailRetry, Context context) {
        this.mIsFailRetry = a_isFailRetry;
        this.mUrl = a_url;
        mContext = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
    	boolean isNeedRetry = false;
        try {
            disableConnectionReuseIfNecessary();
            
            // A URL with no '?' gives "", so new URL throws MalformedURLException, which is logged
            // without marking a retry.
            String strUrl = getUrl();
            Logger.d(TAG, "strUrl=" + strUrl);
            
            String param = null;
        	param = new URL(mUrl).getQuery();
			Logger.d(TAG, "param=" + param);	
			
            URL url = new URL(strUrl);
    		HttpURLConnection urlConnection = (HttpURLConnection)	url.openConnection();
    		OutputStreamWriter osw = null;
    		try {
    		
    		urlConnection.setRequestMethod("POST");  //为Post请求方式
    		urlConnection.setConnectTimeout(15000);
    		urlConnection.setRequestProperty("User-Agent", Profile.User_Agent);
    		urlConnection.setDoInput(true);  
	    	urlConnection.setDoOutput(true);  
    		urlConnection.setUseCaches(false);  
    		urlConnection.setRequestProperty("Content-Type",  
    				"application/x-www-form-urlencoded");
    		
    		// post方式要在连接状态，所以这行代码要放在connecttion连接后
    		osw = new OutputStreamWriter (urlConnection.getOutputStream(),"UTF-8");
	        osw.write(param);
	        osw.flush();
	        osw.close();
    		
			// Any non-200 code, redirects included, counts as a failure when retry is on.
			int responseCode = urlConnection.getResponseCode();
			Logger.d("StatisticsTask#doInBackground()", "vv responseCode===="+String.valueOf(responseCode));
			if(mIsFailRetry && responseCode != HttpURLConnection.HTTP_OK) {
				isNeedRetry = true;
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
				// Nulled so the finally block does not disconnect a second time.
				urlConnection = null;
			}
    		} finally {
    			if (osw != null) {
    				try {
    					osw.close();
    				} catch (IOException ignored) {
    				}
    			}
    			if (urlConnection != null) {
    				urlConnection.disconnect();
    			}
    		}
		} catch (MalformedURLException e) {
			Logger.e(TAG, "doInBackground e=" + e);
		} catch (IOException e) {
			Logger.e(TAG, "doInBackground e=" + e);
			
			if(mIsFailRetry){
				isNeedRetry = true;
			}
		}catch(Exception e){
			Logger.e(TAG, "doInBackground e=" + e);
			
			if(mIsFailRetry){
				isNeedRetry = true;
			}
		}
    	
    	if(isNeedRetry){
    		// Passes the original mUrl, query included, so the query can be split off again from
    		// the same string.
    		StatisticsDataManager.write(mUrl, mContext);
    	}
    	
		return null;
    }

    /**
     * Workaround for bug pre-Froyo.
     */
    private void disableConnectionReuseIfNecessary() {
        // HTTP connection reuse which was buggy pre-froyo
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            // A process-wide system property, so it affects every HTTP connection the app opens,
            // not just this one.
            System.setProperty("http.keepAlive", "false");
        }
    }
    
    /**
     * 获取当前执行发送流程真正的url值
     */
    private String getUrl() {

		String real = "";
		if (!TextUtils.isEmpty(mUrl) && mUrl.indexOf("?") != -1) {
			real = mUrl.substring(0, mUrl.indexOf("?"));
		}
		return real;
	}
}
