/*
 * Fetches a paged list of related videos by putting the page number into a "<page>" placeholder of
 * the intent's "uri" extra. The constructor captures that template and requests page 1
 * immediately. getNextPage, getPreviousPage and getPageOf move curPage and request again. Only one
 * request runs at a time: while isRequesting is set, further calls just trigger onLoading. Each
 * success records total and page size for getPageOf, and an empty result sets isReachMaxPage so
 * later getNextPage calls report onReachMaxPage without a network call.
 */
package com.youku.player.utils;

import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.logger.utils.Logger;
import com.youku.player.data.ItemVideo;
import com.youku.player.data.TempDataRelated;

import java.util.ArrayList;

public class PagingRequestManager {
    private static final String TAG = "PagingRequestManager";
	private ResultsCallBack resultsCallBack;
	/**
	 * Stays 0 until the first successful response, so getPageOf ignores all calls before then.
	 */
	private int total = 0;
	private int pageSize;
	private int curPage;

	private String url;
	
	private HttpIntent httpIntent;
	
	private IHttpRequest<TempDataRelated> httpRequest;

	private boolean isReachMaxPage;
	private boolean isRequesting;

	public PagingRequestManager(HttpIntent httpIntent,
			ResultsCallBack resultsCallBack) {
		this.httpIntent = httpIntent;
		this.resultsCallBack = resultsCallBack;
		init();
		firstRequest();
	}

	/**
	 * Captures the template from the intent. In the constructor it runs before firstRequest
	 * overwrites the intent's uri with a concrete page URL. It also clears the end-of-pages and
	 * in-flight flags.
	 */
	public void init() {
		url = httpIntent.getStringExtra("uri");
		curPage = 1;
		isReachMaxPage = false;
		isRequesting = false;
	}

	private void firstRequest() {
		httpIntent.putExtra("uri", url.replace("<page>", curPage + ""));
		Logger.d(TAG, "firstRequest url="+httpIntent.getStringExtra("uri"));
		request(httpIntent, curPage);
	}

	public void getPreviousPage() {
		httpIntent.putExtra("uri", getPreviousUrl());
		Logger.d(TAG, "getPreviousPage url="+httpIntent.getStringExtra("uri"));
		request(httpIntent, curPage);
	}

	public void getNextPage() {
	    Logger.d(TAG, "getNextPage isReachMaxPage="+isReachMaxPage);
		if (isReachMaxPage) {
			resultsCallBack.onReachMaxPage();
			return;
		}
		httpIntent.putExtra("uri", getNextUrl());
		Logger.d(TAG, "getNextPage url="+httpIntent.getStringExtra("uri"));
		request(httpIntent, curPage);
	}

	/**
	 * seq is a 1-based item position mapped to its page by rounding up. With pageSize 20, seq 40
	 * gives 2+0=2 and seq 41 gives 2+1=3. curPage is set even when a request is in flight and the
	 * call only yields onLoading.
	 */
	public void getPageOf(int seq) {
		if (seq <= 0 || seq > total) {
			return;
		}
		if (pageSize != 0) {
			curPage = seq / pageSize  + (seq % pageSize == 0 ? 0 : 1);
			httpIntent.putExtra("uri", getAssignedUrl(curPage));
			Logger.d(TAG, "getPageOf url="+httpIntent.getStringExtra("uri"));
			request(httpIntent, curPage);
		}
	}

	/**
	 * curPage changes before the request is made, unless another request is in flight and the
	 * request will be turned away.
	 */
	private String getPreviousUrl() {
	    if (!isRequesting) {
	        curPage--;
	    }
		return url.replace("<page>", curPage+"");
	}

	private String getNextUrl() {
	    if (!isRequesting) {
	        curPage++;
	    }
		return url.replace("<page>", curPage+"" );
	}
	
	private String getAssignedUrl(int page){
		return url.replace("<page>", page+"" );
	}

	/**
	 * page is captured as final, so onAvailable reports the page that was asked for, not whatever
	 * curPage holds when the response arrives.
	 */
	private void request(HttpIntent httpIntent, final int page) {
		Logger.d(TAG, "request isRequesting="+isRequesting);
		if (isRequesting) {
			resultsCallBack.onLoading();
		} else {
			isRequesting = true;
			httpRequest = new HttpRequestManager<TempDataRelated>();
			httpRequest.request(httpIntent,
					new IHttpRequest.IHttpRequestCallBack<TempDataRelated>() {

						@Override
						public void onSuccess(
								HttpRequestManager<TempDataRelated> request) {
							// Cleared first in both callbacks so a callback may start the next
							// request.
							isRequesting = false;
							Logger.d(TAG, "onSuccess datastr="+request.getDataString());
							TempDataRelated tempDataRelated = request.getDataObject();
							ArrayList<ItemVideo> results = null;
							if (tempDataRelated != null) {
								PagingRequestManager.this.total = tempDataRelated.total;
								PagingRequestManager.this.pageSize = tempDataRelated.pz;
								results = tempDataRelated.results;
							}
							// A missing body or an empty result list counts as the end of the
							// pages. isReachMaxPage stays set until init runs again.
							if (results == null || results.size() <= 0) {
								resultsCallBack.onReachMaxPage();
								isReachMaxPage = true;
							} else {
								Logger.d(TAG, "onSuccess size="+results.size());
								resultsCallBack.onAvailable(tempDataRelated, page);
							}
						}

						@Override
						public void onFailed(String s) {
							isRequesting = false;
							resultsCallBack.onFailed(s);
						}

					}, TempDataRelated.class);
		}
	}
	
	public void setResultsCallBack(ResultsCallBack resultsCallBack) {
		this.resultsCallBack = resultsCallBack;
	}

	/**
	 * Cancels only the most recently created request, if any.
	 */
	public void cancel() {
	    if(httpRequest != null) {
	        httpRequest.cancel();
	    }
	}
	
	public interface ResultsCallBack {
		void onAvailable(TempDataRelated tempDataRelated, int page);

		void onReachMaxPage();

		void onLoading();

		void onFailed(String reason);
	}
	
}
