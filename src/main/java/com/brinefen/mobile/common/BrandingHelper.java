package com.brinefen.mobile.common;

import android.content.Context;
import android.os.AsyncTask;

import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.PreferenceHelper;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Throttles branding tracking pings with per-key timestamps in preferences, and caches one active
 * Branding for the whole process.
 */
public class BrandingHelper
{
	/**
	 * Filled only by getActiveBranding and emptied only by clearActiveBranding.
	 */
	private static Branding activeBranding = null;

	/**
	 * Fire-and-forget request. Null or empty URLs are ignored, the response body is never read,
	 * and errors are only printed.
	 */
	public static void pingUrlAsync(String secondUrlData)
	{
		if (secondUrlData == null || secondUrlData.isEmpty())
			return;

		final String secondUrlToPing = secondUrlData;

		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				HttpURLConnection conn = null;
				try
				{
					URL nullUrl = new URL(secondUrlToPing);
					conn = (HttpURLConnection) nullUrl.openConnection();
					// Opening the input stream is what sends the request; openConnection alone
					// does not contact the server.
					conn.getInputStream();
				}
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (conn != null)
						conn.disconnect();
				}
				return "";
			}

			@Override
			protected void onPostExecute(String result)
			{
				onPingResult(result);
			}

			protected void onPingResult(String result)
			{

			}
		};

		// execute() queues this on AsyncTask's shared serial executor, so a slow ping holds up
		// later tasks.
		task.execute();
	}

	/**
	 * Calls the tracking url of a Branding if the interval since the last call has passed. Separates start/other events.
	 * 
	 * @param isInStart
	 *            Uses "_start_" instead of "_" between prefix and trackingId
	 * @param trackingUrl
	 *            Tracking url to call
	 * @param trackingId
	 *            Id used to identify the Branding
	 * @param prefix
	 *            Prefixed to the trackingId
	 * @param intervalSeconds
	 *            How long to wait between two tracking events
	 * @param context
	 *            Used to get preferences
	 */
	public static void trackBranding(boolean isInStart, String trackingUrl, String trackingId, String prefix, int intervalSeconds, Context context)
	{
		// With prefix "00" and id "42", a start event uses "00_start_42" and other events use
		// "00_42", so each is throttled separately.
		String prefixTmp = prefix + (isInStart ? "_start_" : "_");
		String trackingId1 = prefixTmp + trackingId;
		boolean viewAllowed1 = isViewAllowed(trackingId1, intervalSeconds, context);

		if (viewAllowed1)
		{
			// The timestamp is saved before the ping, so a failed ping still uses up the interval.
			saveTrackedTimestamp(trackingId1, context);

			Logger.debug("BrandingHelper", "BrandingHelper->callBrandingTrackingUrl() allowed: " + trackingUrl);
			BrandingHelper.pingUrlAsync(trackingUrl);
		}
		else
		{
			Logger.debug("BrandingHelper", "BrandingHelper->callBrandingTrackingUrl(): tracking not allowed!");
		}
	}

	/**
	 * Tracks a Branding in the background. Separates start/other events.
	 * 
	 * @param isInStart
	 *            Selects the start tracking url and the "_start_" key
	 * @param branding
	 *            Branding to track
	 * @param prefix
	 *            Prefixed to the trackingId
	 * @param intervalSeconds
	 *            How long to wait between two tracking events
	 * @param context
	 *            Used to get preferences
	 */
	public static void trackBrandingInBackground(final boolean isInStart, final Branding branding, final String prefix, final int intervalSeconds, final Context context)
	{
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				try
				{
					if (branding != null)
					{
						// The start URL is used only when isInStart is true. A null branding is
						// skipped without logging.
						trackBranding(isInStart, isInStart ? branding.getStartTrackingUrl() : branding.getTrackingUrl(), branding.getTrackingId(), prefix, intervalSeconds, context);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Crashlytics.logException(e);
				}
				return "";
			}

			@Override
			protected void onPostExecute(String result)
			{
				onTrackResult(result);
			}

			protected void onTrackResult(String result)
			{

			}
		};

		task.execute();
	}

	public static void trackBrandingStart(boolean isInStart, Branding activeBranding1, Context context)
	{
		int intervalSeconds = getViewInterval(context);
		// Always uses prefix "00" and the stored view interval, which defaults to 80 s.
		trackBrandingInBackground(isInStart, activeBranding1, "00", intervalSeconds, context);
	}

	public static String buildTimestampKey(String trackingId, Context context)
	{
		// Key example: trackingId "00_start_42" gives "ad_context_timestamp_00_start_42".
		return "ad_context_timestamp_" + trackingId;
	}

	public static Long getLastTrackedTimestamp(String trackingId, Context context)
	{
		String key = buildTimestampKey(trackingId, context);
		return PreferenceHelper.getLong(key, -1l, context);
	}

	public static void saveTrackedTimestamp(String trackingId, Context context)
	{
		String key = buildTimestampKey(trackingId, context);
		PreferenceHelper.putLong(key, System.currentTimeMillis(), context);
	}

	public static boolean isViewAllowed(String trackingId, int intervalSeconds, Context context)
	{
		Logger.debug("BrandingHelper", "BrandingHelper->isViewAllowed " + trackingId);

		Long lastTracked = getLastTrackedTimestamp(trackingId, context);
		// -1 means the key was never tracked, so the first view is always allowed.
		if (lastTracked == -1)
			return true;

		Long delta = System.currentTimeMillis() - lastTracked;
		// Integer division truncates. 79,999 ms counts as 79 s, so with an 80 s interval the view
		// is still refused.
		Long deltaSeconds = (delta) / 1000l;
		if (deltaSeconds >= intervalSeconds)
			return true;
		else
			return false;
	}

	/**
	 * True only while fewer than intervalSeconds have passed since the stored rotation timestamp;
	 * false when none is stored.
	 */
	public static boolean isWithinRotationPeriod(int intervalSeconds, Context context)
	{
		Long lastTimestamp = PreferenceHelper.getLong("ad_last_rotation_timestamp", -1l, context);
		if (lastTimestamp == -1)
		{
			Logger.debug("BrandingHelper", "BrandingHelper->isWithinRotationPeriod() timestamp invalid");
			return false;
		}

		Long delta = System.currentTimeMillis() - lastTimestamp;
		Long deltaSeconds = (delta) / 1000l;
		if (deltaSeconds < intervalSeconds)
		{
			Logger.debug("BrandingHelper", "BrandingHelper->isWithinRotationPeriod() is within, all ok");
			return true;
		}
		else
		{
			Logger.debug("BrandingHelper", "BrandingHelper->isWithinRotationPeriod() not within ###!");
			return false;
		}
	}

	public static void clearActiveBranding()
	{
		activeBranding = null;
	}

	public static void saveRotationTimestamp(Long timestamp, Context context)
	{
		if (timestamp == null)
		{
			// A null timestamp removes the key, so isWithinRotationPeriod returns false until a
			// new one is saved.
			PreferenceHelper.removeKey("ad_last_rotation_timestamp", context);
			return;
		}
		PreferenceHelper.putLong("ad_last_rotation_timestamp", timestamp, context);
	}

	public static int getRotationInterval(Context context)
	{
		return PreferenceHelper.getInt("ad_rotation_interval", 60, context);
	}

	public static void saveRotationInterval(Integer intervalSeconds, Context context)
	{
		// A null interval stores 60, the same default used when reading.
		PreferenceHelper.putInt("ad_rotation_interval", intervalSeconds != null ? intervalSeconds : 60, context);
	}

	public static int getViewInterval(Context context)
	{
		return PreferenceHelper.getInt("ad_view_interval", 80, context);
	}

	public static void saveViewInterval(Integer intervalSeconds, Context context)
	{
		// A null interval stores 80, the same default used when reading.
		PreferenceHelper.putInt("ad_view_interval", intervalSeconds != null ? intervalSeconds : 80, context);
	}

	/**
	 * Returns the cached Branding. If none is cached, loads one and saves the rotation timestamp.
	 */
	public static Branding getActiveBranding(Context context)
	{
		// The rotation timestamp is written only on a reload. If the load returns null, the cache
		// stays empty, and the next call reloads and resets the timestamp again.
		if (activeBranding == null)
		{
			Logger.debug("BrandingHelper", "BrandingHelper getActiveBranding()->refreshing content & setting rotation timestamp");

			saveRotationTimestamp(System.currentTimeMillis(), context);
			activeBranding = DaoCommon.getBrandingRemoveDuplicates(context);
		}
		return activeBranding;
	}
}
