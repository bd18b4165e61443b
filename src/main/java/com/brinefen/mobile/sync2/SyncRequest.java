/*
 * Carries a caller's callback, a request type and a query, plus its creation time in seconds as a
 * string. SyncClient stores that time as the sync timestamp when the response arrives.
 */
package com.brinefen.mobile.sync2;

import android.content.Context;

import com.brinefen.mobile.util.TimeUtils;

import okhttp3.Callback;

public class SyncRequest {
	
	private Callback callback;
	private int type;
	private String query;
	private String timestamp;
	private Context context;
	
	public SyncRequest(Callback callback, int type, String query) {
		this.callback = callback;
		this.type = type;
		this.query = query;
		this.timestamp = TimeUtils.currentTimeSecondsString();
	}
	
	public Callback getCallback() {
		return callback;
	}
	
	public int getType() {
		return type;
	}
	
	public String getQuery() {
		return query;
	}
	
	public String getTimestamp() {
		return this.timestamp;
	}
	
	public Context getContext() {
		return this.context;
	}
}
