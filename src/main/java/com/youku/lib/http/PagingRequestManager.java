package com.youku.lib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.logger.utils.Logger;

/**
 * Loads a paged list one page at a time by putting the page number in place of "<page>" in the
 * intent's "uri" template, and hands each page on as its JSON text. A page without "results"
 * items ends the list. Only one request runs at a time.
 */
public class PagingRequestManager {
	private static final String TAG = "PagingRequestManager";

	private ResultsCallBack resultsCallBack;
	private HttpIntent httpIntent;
	private String url;
	private int curPage;
	private boolean isReachMaxPage;
	private boolean isRequesting;
	private HttpRequestManager<String> httpRequest;

	/**
	 * Starts the page 1 request at once.
	 */
	public PagingRequestManager(HttpIntent httpIntent, ResultsCallBack resultsCallBack) {
		this.httpIntent = httpIntent;
		this.resultsCallBack = resultsCallBack;
		url = httpIntent.getStringExtra("uri");
		curPage = 0;
		request(curPage + 1);
	}

	/**
	 * Asks for the page after the last one loaded; once the list has ended only onReachMaxPage is
	 * called.
	 */
	public void getNextPage() {
		if (isReachMaxPage) {
			resultsCallBack.onReachMaxPage();
			return;
		}
		if (isRequesting) {
			resultsCallBack.onLoading();
			return;
		}
		request(curPage + 1);
	}

	public void cancel() {
		if (httpRequest != null) {
			httpRequest.cancel();
		}
	}

	private void request(final int page) {
		isRequesting = true;
		httpIntent.putExtra("uri", url.replace("<page>", page + ""));
		Logger.d(TAG, "request url=" + httpIntent.getStringExtra("uri"));
		httpRequest = new HttpRequestManager<String>();
		httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack<String>() {

			@Override
			public void onSuccess(HttpRequestManager<String> request) {
				isRequesting = false;
				String json = request.getDataString();
				JSONArray results = null;
				try {
					results = JSON.parseObject(json).getJSONArray("results");
				} catch (Exception e) {
					Logger.e(TAG, "onSuccess e=" + e);
					resultsCallBack.onFailed(String.valueOf(e));
					return;
				}
				if (results == null || results.size() <= 0) {
					isReachMaxPage = true;
					resultsCallBack.onReachMaxPage();
				} else {
					curPage = page;
					resultsCallBack.onAvailable(json, page);
				}
			}

			@Override
			public void onFailed(String reason) {
				isRequesting = false;
				resultsCallBack.onFailed(reason);
			}
		});
	}

	public interface ResultsCallBack {
		void onAvailable(String json, int page);

		void onReachMaxPage();

		void onLoading();

		void onFailed(String reason);
	}
}
