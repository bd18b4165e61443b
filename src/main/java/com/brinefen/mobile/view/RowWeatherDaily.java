package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.WeatherInterval;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget showing the daily weather forecast rows, each of which can be expanded to a detail view for that day
 */
public class RowWeatherDaily extends LinearLayout {

	Context context;

	// flag indicating whether the wind is shown in km/h or as a direction icon
	boolean metricUnits = true;

	// the inflater needed to populate the widget
	LayoutInflater inflater;

	LinearLayout container;

	// the view needed to hold the detail view when it's visible
	DayDetailView detailView;

	// images collected so they can be recycled later - this is to prevent memory leaks
	ArrayList<ImageView> images;

	// id of the row whose details are currently shown
	Long selectedId;

	// the last clicked row
	private View selectedView;

	String snowText;
	Integer rainAlpha;
	Integer sunAlpha;
	Integer windSpeedValue;

	Integer rainColor;
	Integer sunColor;
	Integer windColor;

	public RowWeatherDaily(Context context) {
		super(context);
		init(context);
	}

	public RowWeatherDaily(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Sets up necessary fields
	 * 
	 * @param context
	 *            the context used for inflating and loading resources
	 */
	public void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// setup the elements and it's layout
		setOrientation(LinearLayout.VERTICAL);
		// Alias for this view. Detail views are inserted into it at positions that depend on the
		// row/divider order.
		container = this;

		images = new ArrayList<ImageView>();
	}

	public void setData(List<WeatherLong> rows) {

		// generate the header
		View header = inflater.inflate(R.layout.custom_li_resort_weather_daily_header, null);

		ImageView snow = (ImageView) header.findViewById(R.id.snowImage);

		BitmapCache cache = BitmapCache.getInstance();
		Bitmap bitmap = cache.loadBitmap(context, R.drawable.weather_legend_snow_rain);
		snow.setImageBitmap(bitmap);

		// Every call rebuilds the list from scratch: header, divider, then one row and one divider
		// for each entry. showDetails depends on this alternating row/divider layout. The header
		// is inflated before clearing, so its legend image is loaded even for an empty list.
		removeAllViews();
		selectedId = null;
		addView(header);
		addView(this.getDivider());

		// show the wind either in km/h or as a direction icon
		String windTypeString = ApplicationBrinefen.getInstance().getPreference("pref_key_windtype");
		metricUnits = true;

		// Only the preference value "2" switches to the rotated direction icon. Any other value
		// keeps km/h. A null preference would throw here.
		if (windTypeString.equals("2")) {
			metricUnits = false;
		}

		TextView windMetricHeader = (TextView) header.findViewById(R.id.windHeaderMetric);
		if (metricUnits) {
			windMetricHeader.setText("km/h");
		} else {
			windMetricHeader.setText(" - ");
		}

		for (int i = 0; i < rows.size(); i++) {
			WeatherLong row = rows.get(i);

			// generate the row, without standard divider
			View td = inflater.inflate(R.layout.custom_li_resort_weather_daily, null);
			TextView day = (TextView) td.findViewById(R.id.day);
			ImageView icon = (ImageView) td.findViewById(R.id.iconWeather);
			ImageView windicon = (ImageView) td.findViewById(R.id.iconWind2);
			TextView maxTmp = (TextView) td.findViewById(R.id.tmpMax);
			TextView minTmp = (TextView) td.findViewById(R.id.tmpMin);
			TextView snowLine = (TextView) td.findViewById(R.id.snow);
			TextView snowAdditional = (TextView) td.findViewById(R.id.snowAdditional);
			TextView seaLevelLine = (TextView) td.findViewById(R.id.snowLine);
			TextView sunHours = (TextView) td.findViewById(R.id.sun);

			if (AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion() >= 11) {
				AndroidUtils.unbindDrawable(icon);
				AndroidUtils.unbindDrawable(windicon);
			}

			sunAlpha = RowWeather.toAlphaValue(row.getSonneIndex());
			sunColor = Color.argb(sunAlpha, 0xff, 0xd6, 0x00);

			windSpeedValue = RowWeather.toAlphaValue(row.getWindIndex());
			windColor = StringUtils.getAlertColor(windSpeedValue);

			// Both stay null in icon mode. They are only dereferenced inside the matching
			// metricUnits branch below.
			TextView windKmh = null;
			TextView windDirection = null;
			if (metricUnits) {
				View windKmhContainer = td.findViewById(R.id.windKmhContainer);
				windKmh = (TextView) td.findViewById(R.id.windSpeed);
				windDirection = (TextView) td.findViewById(R.id.windDirection);
				windKmhContainer.setVisibility(View.VISIBLE);
				windicon.setVisibility(View.GONE);
			}

			if (AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion() >= 11) {
				AndroidUtils.unbindDrawable(icon);
				AndroidUtils.unbindDrawable(windicon);

				// recycleImages sets the list to null, so it is recreated here on the next bind.
				if (images == null) {
					images = new ArrayList<ImageView>();
				}

				if (images != null && icon != null) {
					images.add(icon);
				}

				if (images != null && windicon != null) {
					images.add(windicon);
				}
			}

			// The first two rows show a day name, and later rows show day and date.
			if (i < 2) {
				String dateName = AppUtils.formatDayName(context, AppUtils.parseDate(row.getDatum()), "", true, true,
						ApplicationBrinefen.getInstance().isNotGerman());
				day.setText(dateName);
			} else {
				day.setText(AppUtils.formatDayAndDate(context, row.getDatum(), true, ", "));
			}

			// set the corresponding icon for the weather
			icon.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, getVerticalIconId(row.getSymbol())));

			if (metricUnits) {
				windKmh.setText(row.getWindText());

				// The literal text "null" stands for a missing direction and is shown as a dash.
				if (row.getRichtungWindText().equals("null")) {
					windDirection.setText("-");
				} else {
					windDirection.setText(row.getRichtungWindText());
				}

				((LinearLayout) windKmh.getParent()).setBackgroundColor(windColor);

				// Above 220 the wind cell's text switches to white. Otherwise it keeps the
				// layout's color.
				if (windSpeedValue > 220) {
					windKmh.setTextColor(getResources().getColor(R.color.white));
					windDirection.setTextColor(getResources().getColor(R.color.white));
				}
			} else {
				// The icon named by getSymbolWind() is rotated by getRichtungWind() degrees.
				windicon.setImageBitmap(loadRotatedIcon(row.getSymbolWind(), row.getRichtungWind()));
			}

			maxTmp.setText(String.format("%d˚", row.getTmax()));
			minTmp.setText(String.format("/%d˚", row.getTmin()));

			// Both branches fill the same views and differ only in which fields feed the text and
			// the blue alpha. Keep them in step.
			if (row.getNschneeAnzeigen()) {
				snowText = RowWeather.formatSnowDepth(row.getNschnee());
				rainAlpha = RowWeather.toAlphaValue(row.getNschneeIndex());

				rainColor = Color.argb(rainAlpha, 0x00, 0x90, 0xff);

				snowLine.setText(snowText);

				RowWeather.styleHumidity(rainAlpha, snowLine, false);
				RowWeather.styleHumidity(rainAlpha, snowAdditional, true);

				((LinearLayout) snowLine.getParent()).setBackgroundColor(rainColor);
			} else {
				String temp = RowWeather.formatRain(row.getNiederschlag());
				rainAlpha = RowWeather.toAlphaValue(row.getNiederschlagIndex());

				rainColor = Color.argb(rainAlpha, 0x00, 0x90, 0xff);

				snowLine.setText(temp);

				RowWeather.styleHumidity(rainAlpha, snowLine, false);
				RowWeather.styleHumidity(rainAlpha, snowAdditional, true);

				((LinearLayout) snowLine.getParent()).setBackgroundColor(rainColor);
			}

			// The percentage is shown only above 5. Otherwise snowAdditional keeps its layout
			// text.
			if (row.getNiederschlagWahrscheinlichkeit() > 5) {
				snowAdditional.setText(row.getNiederschlagWahrscheinlichkeit() + "%");
			}

			// A negative value is shown as an empty field.
			if (row.getSgrenze() >= 0) {
				seaLevelLine.setText(StringUtils.formatNumber(row.getSgrenze()) + "m");
			} else {
				seaLevelLine.setText("");
			}

			sunHours.setText(String.format("%dh", row.getSonne()));

			if (row.getSonne() > 5) {
				sunHours.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
			}

			((RelativeLayout) sunHours.getParent()).setBackgroundColor(sunColor);
			// showDetails reads this id back to find the day's intervals.
			td.setTag(R.id.TAG_ID, row.getId());

			// on click we want to display the details
			td.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedView = v;
					showDetails(v);
				}

			});

			addView(td);
			addView(this.getDivider());

		}
	}

	/**
	 * Method to toggle the details after the user selects the daily info row in order to show detailed info about that
	 * particular day
	 * 
	 * @param item
	 *            the clicked row
	 */
	private void showDetails(View item) {

		// toggle
		if (selectedId == (Long) item.getTag(R.id.TAG_ID) && detailView != null) {
			// A second click on the row that already owns the detail view only toggles its rows
			// and does not reload intervals from the database.
			detailView.toggleRows();
		} else {

			// This is the row id stored under TAG_ID in setData. It selects which intervals the
			// detail view loads.
			final Long itemFinal = (Long) item.getTag(R.id.TAG_ID);

			Logger.debug("Click", "Clicked on itemFinal " + itemFinal);
			List<WeatherInterval> detailRows = DaoCommon.getWeatherIntervals(itemFinal, DaoProvider.getDaoSession());

			if (detailView == null) {
				detailView = new DayDetailView(context);
			} else {
				// The single detail view is moved, not duplicated. It has to be detached before
				// indexOfChild below, or the index of a row under the old position would be off by
				// one.
				container.removeView(detailView);
			}

			detailView.setData(detailRows);

			// insert below the row and its divider
			int index = container.indexOfChild(item);
			// The clicked row's own divider sits at index + 1, so index + 2 places the detail view
			// below that divider. This relies on setData always adding one divider after every
			// row.
			container.addView(detailView, index + 2);

			// Remembered so the next click on the same row takes the toggle branch.
			selectedId = (Long) item.getTag(R.id.TAG_ID);
		}
	}

	/**
	 * Returns the resource id for the vertical icon
	 * 
	 * @param iconResString
	 *            the icon name without the "weather_vertical_" prefix
	 */
	private int getVerticalIconId(String iconResString) {
		// getIdentifier returns 0 when no drawable has this name.
		int iconResource = context.getResources().getIdentifier("com.brinefen.mobile.android.lite:drawable/" + "weather_vertical_" + iconResString, null, null);

		return iconResource;
	}

	/**
	 * Gets the rotated icon for the given direction
	 * 
	 * @param text
	 *            the drawable name of the icon
	 * @param direction
	 *            the rotation in degrees
	 * @return the rotated bitmap, or null if the icon couldn't be loaded
	 */
	private Bitmap loadRotatedIcon(String text, int direction) {

		int resourceId = getIconId(text);

		BitmapCache cache = BitmapCache.getInstance();
		Bitmap b = cache.loadBitmap(context, resourceId);
		if (b == null) {
			// A null result leaves the wind icon empty for that row.
			return b;
		}

		Matrix matrix = new Matrix();
		matrix.postRotate(direction);
		// createBitmap sizes the output to the rotated bounds, so a 40x20 icon turned 90 degrees
		// comes back as 20x40.
		Bitmap rotImage = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);

		return rotImage;
	}

	/**
	 * Returns the resource id of the drawable with the given name
	 * 
	 * @param resString
	 *            the drawable name
	 */
	private int getIconId(String resString) {
		int iconResource = context.getResources().getIdentifier("com.brinefen.mobile.android.lite:drawable/" + resString, null, null);

		return iconResource;
	}

	/**
	 * Provides the standard divider
	 */
	private ImageView getDivider() {
		// One pixel high (pixels, not dp), full width.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		imageParams.setMargins(0, 0, 0, 0);

		ImageView cellSeparator = new ImageView(context);

		cellSeparator.setBackgroundColor(context.getResources().getColor(R.color.brinefenGreyBBB));
		cellSeparator.setLayoutParams(imageParams);
		cellSeparator.setPadding(0, 0, 0, 0);

		return cellSeparator;
	}

	public void recycleImages(boolean recycle) {
		// Each collected view is detached from its drawable. The bitmap itself is recycled only
		// when recycle is true. The list is then dropped and rebuilt on the next bind.
		if (images.size() > 0) {
			for (int i = 0; i < images.size(); i++) {
				Logger.debug("RowWeatherDaily", "Recycling image daily");
				if (images.get(i) != null) {

					if (recycle) {
						AppUtils.recycleImage(images.get(i));
					}

					images.get(i).setImageDrawable(null);
				}
			}
			images.clear();
			images = null;
		}
		if (detailView != null) {
			detailView.recycleImages();
		}
	}

}
