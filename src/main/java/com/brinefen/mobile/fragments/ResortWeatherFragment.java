/*
 * Shows the current and forecast weather for one resort or mountain, read from the local database.
 * onCreateView reads the id, mountain flag, name and altitude from the arguments. It then loads
 * the short forecasts, on the main thread for a mountain or through ShortWeatherTask otherwise,
 * and both paths end in loadWeather. loadWeather binds the views once, draws the labels and the
 * hourly row, then starts a background query for the long forecasts, after which the daily row is
 * filled and the labels are drawn again. refresh reruns the whole path with a fresh short-forecast
 * query.
 */
package com.brinefen.mobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.IncaColorEntry;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.WeatherShort;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.view.CircularTitle;
import com.brinefen.mobile.view.RowWeatherDaily;
import com.brinefen.mobile.view.RowWeatherHourly;

import java.util.List;

public class ResortWeatherFragment extends Fragment {

	private static String logTag = "FragmentResortWeather";
	/**
	 * Stays true after the first onCreateView, so a later view rebuild on the same instance reuses
	 * the short forecasts already fetched instead of querying them again.
	 */
	private boolean loaded = false;

	long resortId;
	String itemName;
	/**
	 * Set to -1 when the argument is absent, which updateLabels takes as no altitude to show.
	 */
	Integer altitude;
	boolean isBerg;

	Context context;
	List<WeatherShort> shortForecasts;
	List<WeatherLong> hourlyForecasts;
	Bitmap backgroundBitmap;
	RelativeLayout backgroundLayout;
	View rootView, hourlyOverlay;

	AsyncTask<String, Void, Void> loadTask;
	TextView resortLabel;
	TextView altitudeLabel;
	CircularTitle tempTitle;
	TextView symbolLabel;
	TextView dateLabel;
	TextView shortTermLabel;
	RowWeatherHourly hourlyWeather;
	RowWeatherDaily dailyWeather;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("Init", "Init FragmentResortWeather constructor");

		rootView = inflater.inflate(R.layout.fragment_resort_weather, container, false);
		// Reset because loadWeather uses a null tempTitle as the sign that the views of the
		// current rootView still need binding, so a rebuilt view gets bound again.
		tempTitle = null;
		context = getActivity();

		Bundle extras = getArguments();
		if (extras != null) {
			resortId = extras.getLong("SOME_ID");
			isBerg = extras.getBoolean("IS_BERG");
			itemName = extras.getString("item_name");
			altitude = extras.getInt("item_altitude", -1);
		}

		if (!loaded) {
			// A mountain's short forecasts are read on the main thread at once; for other items
			// the query runs on the thread pool and ShortWeatherTask calls loadWeather when it is
			// done.
			if (isBerg) {
				loaded = true;
				shortForecasts = fetchShortForecasts();
				loadWeather(false);
			} else {
				loaded = true;
				loadTask = new ShortWeatherTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadWeather(false);
		}
		return rootView;
	}

	/**
	 * fetchShort true re-queries the short forecasts on the calling thread, which only refresh
	 * uses; the other callers have already loaded them.
	 */
	private void loadWeather(boolean fetchShort) {
		if (fetchShort) {
			shortForecasts = fetchShortForecasts();
		}

		if (tempTitle == null) {
			resortLabel = (TextView) rootView.findViewById(R.id.labelResort);
			altitudeLabel = (TextView) rootView.findViewById(R.id.labelResortAltitude);
			tempTitle = (CircularTitle) rootView.findViewById(R.id.labelTempCirclular);
			dateLabel = (TextView) rootView.findViewById(R.id.labelDate);
			symbolLabel = (TextView) rootView.findViewById(R.id.symbolText);
			shortTermLabel = (TextView) rootView.findViewById(R.id.shortTermForecastLabel);
			hourlyWeather = (RowWeatherHourly) rootView.findViewById(R.id.weatherHourly);
			hourlyOverlay = rootView.findViewById(R.id.weatherHourlyLiteOverlay);
			dailyWeather = (RowWeatherDaily) rootView.findViewById(R.id.weatherDaily);

			backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundWeatherHourly);

			// The decoded bitmap is kept in a field. setBackground exists only from API 16, so
			// older devices use setBackgroundDrawable.
			backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.background_weather_hourly, AndroidUtils.getBitmapOptions());

			if (Build.VERSION.SDK_INT >= 16) {
				backgroundLayout.setBackground(new BitmapDrawable(context.getResources(), backgroundBitmap));
			} else {
				backgroundLayout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backgroundBitmap));
			}
		}

		// Labels are drawn here from the short forecasts and drawn again after the long ones load,
		// which lets the date fall back to the first daily entry when no short forecast exists.
		updateLabels();
		updateHourly();
		if(AppConstants.ENABLE_TRACKING){
			// With tracking enabled, an overlay covers the hourly row and a tap on it opens the
			// upgrade screen.
			hourlyOverlay.setVisibility(View.VISIBLE);
			ImageView img = (ImageView) hourlyOverlay.findViewById(R.id.proTeaserButton);
			img.setImageBitmap(BitmapCache.getInstance().loadBitmap(getActivity(), R.drawable.icon_pro_only));
			hourlyOverlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityNavigator.startUpgradeToProActivity((Activity) context);
				}
			});
		}

		// The long-forecast query runs in the background and writes the shared field.
		// onPostExecute then fills the daily row and redraws the labels on the main thread.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				hourlyForecasts = DaoCommon.getWeatherLong(resortId, 100, isBerg, DaoProvider.getDaoSession());

				return "";
			}

			@Override
			protected void onPostExecute(String result) {
				updateDaily();
				updateLabels();
			}
		}.execute();
	}

	private List<WeatherShort> fetchShortForecasts() {
		Logger.log("WeatherShort", "fetchWeatherShort()");
		return DaoCommon.getWeatherShort(resortId, 100, isBerg, DaoProvider.getDaoSession());
	}

	private void updateHourly() {
		// When bindData returns false, the hourly row's parent and its heading are hidden; a later
		// successful bind shows them again.
		if (!hourlyWeather.bindData(shortForecasts)) {
			((View) (hourlyWeather.getParent())).setVisibility(View.GONE);
			shortTermLabel.setVisibility(View.GONE);
		} else {
			((View) (hourlyWeather.getParent())).setVisibility(View.VISIBLE);
			shortTermLabel.setVisibility(View.VISIBLE);
		}
	}

	private void updateDaily() {
		// With no long forecasts, the daily row keeps whatever it showed before.
		if (hourlyForecasts == null || hourlyForecasts.size() <= 0) {
			return;
		}
		dailyWeather.setData(hourlyForecasts);
	}

	private void updateLabels() {
		resortLabel.setText(StringUtils.truncate(itemName, 27, "..."));

		if (altitude >= 0) {
			altitudeLabel.setText(StringUtils.formatNumber(altitude) + " m");
		}

		if (shortForecasts != null && shortForecasts.size() > 0) {
			WeatherShort first = shortForecasts.get(0);
			showCircleTemperature(first.getTemperature(), tempTitle);

			// compareTime is the current time in Unix seconds.
			long compareTime = Math.round(System.currentTimeMillis() / 1000);
			// Only recent entries (last two hours) in the full version get the full date.
			boolean showFullDate = (first.getTimestamp() <= (compareTime - 7200) || AppConstants.ENABLE_TRACKING ? false : true);

			// Example with tracking off and compareTime 10000: the cutoff is 2800, so a timestamp
			// of 2800 gets false and 2801 gets true. The timestamp becomes a long through its
			// string form before it is converted from Unix seconds.
			dateLabel.setText(AppUtils.formatDayAndTime(context, AppUtils.fromUnixSeconds(Long.parseLong(first.getTimestamp().toString())), false, showFullDate));

			// Set symbol string.
			if (first.getSymbolText() != null) {
				symbolLabel.setText(first.getSymbolText());
			}
		} else if (hourlyForecasts != null && hourlyForecasts.size() > 0) {
			// Without short forecasts, the first daily entry supplies the circle from its minimum
			// temperature, and the date label shows a day name.
			WeatherLong first = hourlyForecasts.get(0);
			showCircleTemperature(first.getTmin(), tempTitle);
			dateLabel.setText(AppUtils.formatDayName(getActivity(), AppUtils.parseDate(first.getDatum()), "", true, true, ApplicationBrinefen.getInstance().isNotGerman()));

		} else {
			Logger.log(logTag, logTag + " Circle Label: No temp found");
		}
	}

	private void showCircleTemperature(Integer temp, CircularTitle title) {
		// A null temperature leaves the circle untouched, colours included.
		if (temp == null) {
			return;
		}
		title.setData(String.format("%d˚", temp));

		// The colour row for this temperature sets the circle and text colours, and a doubled '#'
		// in the stored colour is collapsed so Color.parseColor accepts it. When no row is found,
		// the previous colours stay.
		IncaColorEntry record = DaoCommon.getIncaColorTable(temp);
		if (record != null) {
			title.setBackgroundCircleColor(Color.parseColor(record.getColor().replace("##", "#")));

			title.setLabelColor(Color.parseColor(record.getLabel()));

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log(this.getClass().toString(), "Pause");
	}

	@Override
	public void onStop() {
		Logger.log(this.getClass().toString(), "Stop");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (loadTask != null) {
			// cancel(true) interrupts the background query and keeps onPostExecute from running
			// loadWeather after destruction.
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}

	/**
	 * onlyCancel is passed through unchanged; before loadWeather has bound the views, the call
	 * does nothing.
	 */
	public void recycleDailyImages(boolean onlyCancel) {
		if (dailyWeather != null) {
			Logger.log("FragmentResortWeather", "FragmentResortWeather recycling daily images");
			dailyWeather.recycleImages(onlyCancel);
		}
	}

	public void refresh() {
		loadWeather(true);
	}

	/**
	 * Runs the short-forecast query on the executor it is started with and writes the shared
	 * field, which onPostExecute then reads on the main thread through loadWeather.
	 */
	private class ShortWeatherTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			Logger.log("WeatherShort", "Fetching WeatherShort");
			shortForecasts = fetchShortForecasts();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			loadWeather(false);

			super.onPostExecute(result);
		}
	}
}
