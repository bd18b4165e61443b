/*
 * Receives the final outcome once SyncClient has no pending requests left.
 */
package com.brinefen.mobile.sync2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface SyncListener {
	public void onSyncFinished(Response response);
	public void onSyncFailed(Call call, IOException e);
}
