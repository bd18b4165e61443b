/*
 * Shared base for sync clients. The constructor builds the HTTP client, URL builder and request
 * registry once. enqueueRequest registers each request under its URL and then sends it
 * asynchronously. The returned key lets callers and callbacks match responses to requests.
 */
package com.brinefen.mobile.sync2;

import com.brinefen.mobile.db.importer.ApiClient;
import com.brinefen.mobile.util.Logger;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

abstract class BaseSyncClient {
	
	private static String TAG = "SyncClient";

	ApiClient httpFactory;
    OkHttpClient httpClient;
	SyncUrlBuilder urlBuilder;
    RequestRegistry requests;
    private Callback overrideCallback;
		
	public BaseSyncClient() {
		initialize();
	}
	
	private void initialize() {
		this.httpFactory = new ApiClient();
		this.httpClient = httpFactory.getClient();
		this.urlBuilder = new SyncUrlBuilder();
        this.requests = new RequestRegistry();
 	}
	
    protected String enqueueRequest(String url, SyncRequest request) {
		Logger.log(TAG, TAG + "Executing HttpOk URL: " + url);
        Request httpRequest = new Request.Builder().url(url).build();
        // The request is registered before it is enqueued, so a response on OkHttp's thread can
        // already find it.
        String key = requests.register(url, request);
		// an override callback replaces the request's own callback
		if (overrideCallback == null) {
			httpClient.newCall(httpRequest).enqueue(request.getCallback());
		} else {
			httpClient.newCall(httpRequest).enqueue(overrideCallback);
		}
		return key;
	}
	
	/**
	 * Once this is set, every later request uses this callback instead of its own.
	 */
	protected void setCallback(Callback callback) {
		this.overrideCallback = callback;
	}
}
