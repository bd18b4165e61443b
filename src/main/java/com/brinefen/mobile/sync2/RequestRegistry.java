/*
 * Tracks in-flight sync requests keyed by the MD5 of their URL. Every method is synchronized, so
 * HTTP callback threads and callers can share it.
 */
package com.brinefen.mobile.sync2;

import com.brinefen.mobile.util.StringUtils;

import java.util.HashMap;

public class RequestRegistry {
	
	HashMap<String, SyncRequest> pending = new HashMap<String, SyncRequest>();
	
	public synchronized String register(String url, SyncRequest request) {
		// register request 
		String key = StringUtils.md5(url);
		// Registering the same URL again replaces the earlier request.
		pending.put(key, request);
		return key;
	}
	
	public synchronized SyncRequest get(String url) {
		String key = StringUtils.md5(url);
		return pending.get(key);
	}
		
	public synchronized void unregister(String url) {
		// delete request
		String key = StringUtils.md5(url);
		pending.remove(key);
	}
	
	public synchronized boolean isEmpty() {
		return pending.isEmpty();
	}
	

}
