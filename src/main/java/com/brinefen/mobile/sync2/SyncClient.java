/*
 * Sends sync requests for favourites, status, added resorts, single resorts and locations through
 * the base client. internalCallback, set in the constructor, handles every response. It finds the
 * request by its URL and stores a per-type timestamp in the application preferences. It then
 * forwards to the caller's callback, unregisters the request, and tells the listener once no
 * requests remain. Static helpers read and write those stored timestamps.
 */
package com.brinefen.mobile.sync2;

import android.content.Intent;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SyncClient extends BaseSyncClient {
	
	/**
	 * The type decides which timestamp onResponse stores.
	 */
	public static int TYPE_LAST_SYNC = 1;
	public static int TYPE_RESORTS = 3;
	public static int TYPE_LOCATIONS = 4;

	private static String SKI_TAG = "SyncClientSki";
	
	boolean syncing;
	
	SyncListener listener;
	String addResortsQuery;
	
	public SyncClient() {
		this.syncing = false;
		// Field initializers run before the constructor body, so internalCallback is already
		// non-null here.
		setCallback(this.internalCallback);
	}
	
	/*
	 * Returns the stored last sync timestamp, "0" if none is stored.
	 */
	public static String initialize() {
		// Returns "0" when no favourites sync has been recorded yet.
		return ApplicationBrinefen.getInstance().getStringPreference("lastSyncTimestamp", "0");
	}
	
	/*
	 * Stores the last sync timestamp.
	 */
	public static void setLastSyncTimestamp(String timestamp) {
		// update favourite sync timestamp
		ApplicationBrinefen.getInstance().putString("lastSyncTimestamp", timestamp);
	}
	
	public static void setResortLastSync(String resort, String timestamp) {
		// update resort sync timestamp
		ApplicationBrinefen.getInstance().putString("resort_last_sync_" + resort, timestamp);
	}
	
	public static String getResortLastSync(Long resortId) {
		return ApplicationBrinefen.getInstance().getStringPreference("resort_last_sync_" + resortId, null);
	}
	
	/**
	 * Does nothing when the database returns no favourites or a null list. Otherwise it sets each
	 * favourite's resort timestamp to null.
	 */
	public static void clearResortTimestamps() {
		List<Long> favourites = DaoCommon.getFavouriteResortIds(DaoProvider.getDaoSession());
		if (favourites == null || favourites.size() <= 0) {
			return;
		}
		for (int i = 0; i < favourites.size(); i++) {
			Long resortId = favourites.get(i);
			Logger.log("Removing all resort timestamps", "Removing all resort timestamps " + resortId);
			setResortLastSync(""+resortId, null);
		}
	}

	public static String getLocationsLastSync() {
		return ApplicationBrinefen.getInstance().getStringPreference("locations_last_sync_", null);
	}
	
	public static void setLocationsLastSync(String timestamp) {
		ApplicationBrinefen.getInstance().putString("locations_last_sync_", timestamp);
	}
	
	/*
	 * These methods just hide the manually encoded URL's and give 
	 * logical names to the requirements.
	 */
	public String syncFavourites(Callback callback) {
		// When the sync is skipped, null is returned instead of a request key.
		if (!shouldSync()) {
			return null;
		}
		String favouriteIdString = getFavouriteIds();
		// The stored timestamp limits the response to changes since the last favourites sync; "0"
		// means none is stored yet.
		String url = urlBuilder.buildQuery(initialize(), favouriteIdString);
		SyncRequest request = new SyncRequest(callback, TYPE_LAST_SYNC, favouriteIdString);
		return enqueueRequest(url, request);
	}
	
	public String syncStatus(Callback callback) {
		// With a null timestamp and query, neither the t nor the q parameter is added; only the
		// status include is appended.
		String url = urlBuilder.buildQuery(null, null) + "&include=Status";
		SyncRequest request = new SyncRequest(callback, TYPE_LAST_SYNC, null);
		return enqueueRequest(url, request);
	}
	
	private boolean shouldSync() {
		// Avoid spamming backend if last sync is recent
		Long lastSync = Long.getLong(initialize());
		if (lastSync != null) {
			Logger.log("Last sync difference", "Last sync difference " + lastSync);
			// The skip threshold is 60, or 3 in debug builds; a value below it suppresses the
			// request.
			int milliSeconds = 60;
			if (AppConstants.ENABLE_DEBUG_LOG) {
				milliSeconds = 1 * 3;
			}
			if (lastSync < milliSeconds) {
				Logger.log("Sync", "Avoiding sync, last sync less than 5 mins back");
				return false;
			}
		}
		return true;
	}
	
	public String syncAddResorts(Callback callback) {
		String queryString = getAddResortsQuery();
		if (queryString == null) {
			Logger.log(SKI_TAG, "syncAddResorts: getAddResortsQueryString empty, nothing to add or sync");
			return null;
		}
		// buildRegionQuery adds no timestamp, so added resorts always get full details.
		String url = urlBuilder.buildRegionQuery(getAddResortsQuery());
		// onResponse splits this comma-separated query. Example: "12,40" stores the request time
		// under resort_last_sync_12 and resort_last_sync_40.
		SyncRequest request = new SyncRequest(callback, TYPE_RESORTS, queryString);
		return enqueueRequest(url, request);
	}
	
	public String syncLocations(Callback callback) {
		String lastSync = getLocationsLastSync();
		// A null timestamp on the first run leaves out the t parameter, so all locations are
		// requested.
		String url = urlBuilder.buildLocationsQuery(false, lastSync);
		SyncRequest request = new SyncRequest(callback, TYPE_LOCATIONS, null);
		return enqueueRequest(url, request);
	}

	public String syncResort(Long resortId, Callback callback) {
		String queryString = resortId.toString();
		if (queryString == null) {
			Logger.log(SKI_TAG, "syncAddResorts: getAddResortsQueryString empty, nothing to add or sync");
			return null;
		}
		// Null until this resort has synced once, which requests full details.
		String beforeLastSync = getResortLastSync(resortId);
		String url = urlBuilder.buildResortQuery(beforeLastSync, resortId);
		SyncRequest request = new SyncRequest(callback, TYPE_RESORTS, queryString);
		return enqueueRequest(url, request);
	}
	
	public boolean hasPendingRequests() {
		return !requests.isEmpty();
	}
	
	public void setListener(SyncListener listener) {
		this.listener = listener;
	}
	
	public void setAddResortsQuery(String addResortsQuery) {
		this.addResortsQuery = addResortsQuery;
	}
	
	private String getAddResortsQuery() {
		if (addResortsQuery != null && addResortsQuery.length() > 0) {
			return addResortsQuery;
		} else {
			return null;
		}

	}
	
	/**
	 * Ids stored in preferences take priority. A null or empty value falls back to the favourite
	 * ids from the database.
	 */
	private String getFavouriteIds() {
		ApplicationBrinefen app = ApplicationBrinefen.getInstance();

		// ids stored in preferences
		String favouritesString = app.getPreference("legacy_favourite_ids");

		if (favouritesString == null || favouritesString.equals("") || favouritesString.length() <= 0) {
			// fall back to favourite resorts from the database
			favouritesString = DaoCommon.getFavouriteResortIdsString(app.getDaoMaster().newSession());
		}
		return favouritesString;
    }

	
	/**
	 * OkHttp invokes these methods on its own threads. Each looks up the request by hashing the
	 * call's URL string again; a request that is not found is dropped without forwarding.
	 */
	protected Callback internalCallback = new Callback() {

		@Override
		public void onFailure(Call call, IOException e) {
			String key = call.request().url().toString();
			SyncRequest request = requests.get(key);
			if (request == null) {
				return;
			}
			// unregister request
			requests.unregister(key);
			// forward failure
			if (request.getCallback() != null) {
				request.getCallback().onFailure(call, e);
			}
			requests.unregister(key);
			// The listener hears about a failure only when it leaves no other request pending.
			if (listener != null && requests.isEmpty()) {
				listener.onSyncFailed(call, e);
			}
			// Broadcast that the request is completed
			if (request.getContext() != null) {
				Intent intent = new Intent();
				intent.setAction("com.brinefen.mobile.android.syncfinished");
				request.getContext().sendBroadcast(intent);
			}
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			String url = call.request().url().toString();
			SyncRequest request = requests.get(url);
			if (request == null) {
				return;
			}
			// store timestamp before unregistering request
			int requestType = request.getType();
			// The stored value is the request's creation time in seconds, not the time of the
			// response.
			if (requestType == SyncClient.TYPE_LAST_SYNC) {
				setLastSyncTimestamp(request.getTimestamp());
			} else if (requestType == SyncClient.TYPE_RESORTS) {
				String queryString = request.getQuery();
				if (queryString != null && !queryString.equals("")) {
					ArrayList<String> resorts = StringUtils.split(request.getQuery(), ",");
					for (int i = 0; i < resorts.size(); i++) {
						setResortLastSync(resorts.get(i), request.getTimestamp());
					}
				} 
			} else if (requestType == SyncClient.TYPE_LOCATIONS) {
				setLocationsLastSync(request.getTimestamp());
			}
			// forward success
			if (request.getCallback() != null) {
				request.getCallback().onResponse(call, response);
			}
			// Unregistering before the empty check makes the last finishing request trigger the
			// listener.
			requests.unregister(url);
			// In the success path the broadcast is sent only together with the listener call.
			if (listener != null && requests.isEmpty()) {
				listener.onSyncFinished(response);

	    		// Broadcast that the request is completed
				if (request.getContext() != null) {
		      		Intent intent = new Intent();
		      		intent.setAction("com.brinefen.mobile.android.syncfinished");
		      		request.getContext().sendBroadcast(intent);
				}
			}
		}
	};
}
