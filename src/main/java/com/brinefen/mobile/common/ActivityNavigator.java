/*
 * Static launchers that each build an explicit Intent for one screen, copy the caller's values
 * into extras under keys the target screens share, such as "SOME_ID" and "item_name", and start it
 * from the given Activity. Every screen launcher except the map launcher and the resort detail
 * launcher that takes a request code starts for result with request code 200, so the caller sees
 * all of those results under the same code. Most then override the pending transition with a slide
 * from the right; the forecast detail launcher and the caller-coded resort detail launcher keep
 * the default animation. openUrlExternally instead hands a URL to any app that handles
 * ACTION_VIEW. No state is kept between calls.
 */
package com.brinefen.mobile.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.brinefen.mobile.activity.IncaSnowDetailActivity;
import com.brinefen.mobile.activity.MapActivity;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.activity.ResortSnowreportActivity;
import com.brinefen.mobile.activity.ResortWeatherActivity;
import com.brinefen.mobile.activity.ResortWebcamActivity;
import com.brinefen.mobile.activity.SnowforecastDailyActivity;
import com.brinefen.mobile.activity.SnowforecastDetailActivity;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;
import com.brinefen.mobile.activity.WebViewActivity;
import com.brinefen.mobile.activity.WebcamArchiveOverviewActivity;
import com.brinefen.mobile.activity.WebcamSwipeActivity;
import com.brinefen.mobile.activity.WebcameArchiveDetailActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.ForecastDetailParams;
import com.crashlytics.android.Crashlytics;

public class ActivityNavigator
{

	public static void startWebcamSwipeActivity(Activity activity, Integer position, Long resortId, Long idReference, String itemName)
	{
		Intent intent = new Intent(activity, WebcamSwipeActivity.class);
		// Boxed arguments go through the Serializable overload of putExtra, so a null position or
		// id is stored as a null extra rather than failing here.
		intent.putExtra("POSITION", position);
		intent.putExtra("SOME_ID", resortId);
		intent.putExtra("ID_REFERENCE", idReference);
		intent.putExtra("item_name", itemName);
		// Only this launcher adds the caller's fully qualified class name, under
		// ARG_SOURCE_ACTIVITY.
		intent.putExtra("ARG_SOURCE_ACTIVITY", activity.getClass().getName());

		activity.startActivityForResult(intent, 200);
		// overridePendingTransition must follow the start call directly, since Android applies it
		// to the transition just requested.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startResortWebcamActivity(Activity activity, Long resortId, String itemName)
	{
		Intent intent = new Intent(activity, ResortWebcamActivity.class);
		intent.putExtra("SOME_ID", resortId);
		intent.putExtra("item_name", itemName);

		activity.startActivityForResult(intent, 200);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startIncaSnowDetailActivity(Activity activity, int selectedPosition, String itemName)
	{
		Intent intent = new Intent(activity, IncaSnowDetailActivity.class);
		intent.putExtra("POSITION", selectedPosition);
		intent.putExtra("item_name", itemName);
		activity.startActivityForResult(intent, 200);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startSnowforecastDailyActivity(Activity activity, Long resortId, Long day, Boolean isCumulated, Integer dayPosition)
	{
		Intent intent = new Intent(activity, SnowforecastDailyActivity.class);
		intent.putExtra("SOME_ID", resortId);
		intent.putExtra("DAY", day);
		intent.putExtra("ARG_IS_CUMULATED", isCumulated);
		intent.putExtra("ARG_DAY_POSITION", dayPosition);

		activity.startActivityForResult(intent, 200);

		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startSnowforecastDetailActivity(Activity activity, ForecastDetailParams forecastDetailParams)
	{
		Intent i = new Intent(activity, SnowforecastDetailActivity.class);
		i.putExtra("ARG_EXTRA", forecastDetailParams);
		// Unlike its neighbours, this launcher sets no slide animation, and the whole
		// ForecastDetailParams object travels as one extra under ARG_EXTRA.
		activity.startActivityForResult(i, 200);
	}

	public static void startResortSnowreportActivity(Activity activity, Long resortId, String itemName)
	{
		Intent i = new Intent(activity, ResortSnowreportActivity.class);
		i.putExtra("item_name", itemName);
		i.putExtra("SOME_ID", resortId);
		activity.startActivityForResult(i, 200);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startWebcamArchiveOverviewActivity(Activity activity, Long webcamId, String itemName, String url, String archiveBaseLink)
	{
		Intent i = new Intent(activity, WebcamArchiveOverviewActivity.class);
		i.putExtra("SOME_ID", webcamId);
		i.putExtra("item_name", itemName);
		i.putExtra("archive_base_link", archiveBaseLink);
		// The url is logged at debug level before it is attached; the archive base link travels
		// separately under archive_base_link.
		Logger.debug("Attaching", "Attaching payload url " + url);
		i.putExtra("url", url);

		activity.startActivityForResult(i, 200);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startWebcameArchiveDetailActivity(Activity activity, String someId, String itemName, String date, String archiveBaseLink)
	{
		Intent i = new Intent(activity, WebcameArchiveDetailActivity.class);
		// Here SOME_ID carries a String, unlike the Long ids the other launchers store, so the
		// detail screen has to read it as a string.
		i.putExtra("SOME_ID", someId);
		i.putExtra("item_name", itemName);
		i.putExtra("archive_base_link", archiveBaseLink);
		Logger.debug("Attaching", "Attaching payload url " + date);
		i.putExtra("date", date);

		activity.startActivityForResult(i, 200);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startResortDetailActivity(Activity activity, long resortId, String itemName)
	{
		Intent intent = new Intent(activity, ResortDetailActivity.class);
		intent.putExtra("SOME_ID", resortId);
		// item_name is left out when null, so the detail screen sees the extra as absent rather
		// than present with a null value; resortId is a primitive long here and is always set.
		if(itemName != null)
			intent.putExtra("item_name", itemName);

		activity.startActivityForResult(intent, 200);

		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startResortWeatherActivity(Activity activity, long resortId, String itemName)
	{
		Intent intent = new Intent(activity, ResortWeatherActivity.class);
		intent.putExtra("SOME_ID", resortId);
		intent.putExtra("item_name", itemName);

		activity.startActivityForResult(intent, 200);

		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startWebViewActivity(Activity activity, String url, String title)
	{
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivityForResult(intent, 200);

		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startUpgradeToProActivity(Activity activity)
	{
		activity.startActivityForResult(new Intent(activity, UpgradeToProActivityNew.class), 200);

		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void startResortDetailActivityForResult(final Activity activity, final Long lastResortId, final String lastResortTitle, final int resultResort)
	{
		Intent intent = new Intent(activity, ResortDetailActivity.class);
		intent.putExtra("SOME_ID", lastResortId);
		intent.putExtra("item_name", lastResortTitle);
		// The request code comes from the caller instead of the fixed 200, and no transition
		// override follows, so the default animation plays.
		activity.startActivityForResult(intent, resultResort);
	}

	public static void startMapActivity(Activity activity, Long resortId, String title, Double lat, Double lng)
	{
		Intent intent = new Intent(activity, MapActivity.class);
		// The map is started with FLAG_ACTIVITY_NEW_TASK and plain startActivity, so unlike the
		// other screen launchers no result comes back.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title", title);
		intent.putExtra("SOME_ID", resortId);
		intent.putExtra("ARG_LAT", lat);
		intent.putExtra("ARG_LNG", lng);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void openUrlExternally(Activity activity, String urlString)
	{
		// A null or finishing Activity makes this a no-op, so callbacks that arrive after the
		// screen has closed start nothing.
		if (activity == null || activity.isFinishing())
		{
			return;
		}

		try
		{
			// When no installed app handles ACTION_VIEW for the parsed URI, the
			// ActivityNotFoundException is sent to Crashlytics and the call returns quietly.
			activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlString)));
		}
		catch (ActivityNotFoundException e)
		{
			Crashlytics.logException(e);
		}
	}

}
