/*
 * Fills one weather-station list row from a WeatherStation record: icon, name, distance or
 * altitude, temperature, rain and sun. init inflates the layout into this FrameLayout and stores
 * the child views in a ViewHolder, and bindData then writes only to those stored views, so it can
 * be called again for each new row. Rain and sun arrive as text, with the literal "null" meaning
 * no data; when the text is numeric, it also sets the opacity of blue and yellow backgrounds
 * behind the values. With AppConstants.ENABLE_TRACKING set, the row becomes a teaser: a fixed
 * icon, hidden temperature, hidden rain and sun containers, and a visible overlay.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.WeatherStation;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.StringUtils;

import java.text.DecimalFormat;

public class RowWeatherStation extends FrameLayout {

	ViewHolder views;

	/**
	 * Holds the child views looked up once in init, so bindData does not search the view tree
	 * again for each row.
	 */
	private static class ViewHolder {
		ImageView icon;
		TextView title;
		TextView distance;
		TextView temperature;
		RelativeLayout rainContainer;
		TextView rainValue;
		TextView sunValue;
		RelativeLayout sunContainer;
		View overlay;
	}

	public RowWeatherStation(Context context) {
		super(context);
		init(context);
	}

	public RowWeatherStation(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.li_weatherstation_new, this);

		// The lookups run only while views is unset, and bindData uses views without a null check,
		// so init must have run first, which both constructors ensure.
		if (views == null) {
			views = new ViewHolder();

			views.icon = (ImageView) findViewById(R.id.weather_icon);
			views.title = (TextView) findViewById(R.id.title);

			views.distance = (TextView) findViewById(R.id.distanceKm);
			views.temperature = (TextView) findViewById(R.id.tempValue);
			views.rainValue = (TextView) findViewById(R.id.rainValue);
			views.rainContainer = (RelativeLayout) findViewById(R.id.rainContainer);

			views.sunValue = (TextView) findViewById(R.id.sunValue);
			views.sunContainer = (RelativeLayout) findViewById(R.id.sunContainer);

			views.overlay = findViewById(R.id.liteOverlay);

			ImageView detailIcon1 = (ImageView) findViewById(R.id.DetailIcon1);
			// This icon does not depend on the row, so it is set here once rather than in each
			// bind.
			detailIcon1.setImageBitmap(BitmapCache.getInstance().loadBitmap(this.getContext(), R.drawable.icon_detail_3));
		}
	}

	public void bindData(WeatherStation row, Integer distance) {
		if (row == null) {
			return;
		}

		String iconCode = null;

		// Both a null code and the text "null" hide the icon with INVISIBLE, which keeps its space
		// in the layout so the other cells do not shift.
		if (row.getCode() == null || row.getCode().equals("null")) {
			views.icon.setVisibility(View.INVISIBLE);
		} else {
			iconCode = row.getCode();

			if (AppConstants.ENABLE_TRACKING) {
				iconCode = "pro_light";
			}

			String iconResString = "weather_" + iconCode;

			// getIdentifier returns 0 when no drawable of that name exists, for example for a code
			// with no matching "weather_" resource.
			int iconResource = getContext().getResources().getIdentifier("com.brinefen.mobile.android.lite:drawable/" + iconResString, null, null);

			views.icon.setImageBitmap(BitmapCache.getInstance().loadBitmap(this.getContext(), iconResource));
			views.icon.setVisibility(View.VISIBLE);
		}

		views.title.setText(StringUtils.truncate(row.getName(), 15, "..."));

		// Without a given distance, the row's own seehoehe is shown in metres instead of km.
		if (distance != null) {
			views.distance.setText(distance + "km");
			views.distance.setVisibility(View.VISIBLE);
		} else {
			views.distance.setVisibility(View.VISIBLE);
			views.distance.setText(StringUtils.formatNumber(row.getSeehoehe()) + "m");
		}

		if (row.getTemperature() != null) {
			DecimalFormat decForm = new DecimalFormat("#,00");

			// Every decimal point becomes a comma, so "3.5" is shown as "3,5˚".
			views.temperature.setText(row.getTemperature().replace(".", ",") + "˚");
		} else {
			views.temperature.setText("");
		}

		String rainString = getContext().getString(R.string.NoDataAvailableShort);

		// getRainAmount() and getSonne() must not be null. The literal "null" means no data.
		if (!row.getRainAmount().equals("null")) {
			// Any value other than "null" is shown as given, so "2.4" becomes "2.4l".
			rainString = String.format("%sl", row.getRainAmount());
		}

		String sunString = getContext().getString(R.string.NoDataAvailableShort);

		if (!row.getSonne().equals("null")) {
			sunString = String.format("%s", row.getSonne()) + "%";
		}

		views.rainValue.setText(rainString);
		views.sunValue.setText(sunString);

		if (AppConstants.ENABLE_TRACKING) {
			views.temperature.setVisibility(View.INVISIBLE);

			// show the overlay
			views.overlay.setVisibility(View.VISIBLE);

			// hide sun/rain containers
			views.sunContainer.setVisibility(View.GONE);
			views.rainContainer.setVisibility(View.GONE);

			ImageView proTeaserButton = (ImageView) views.overlay.findViewById(R.id.proTeaserButton);
			proTeaserButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(this.getContext(), R.drawable.icon_pro_only));

		}

		Float sunalpha = 0f;
		try {
			// A percentage is scaled to alpha: 40 gives 102 (40 × 2.55). Non-numeric text clears
			// the background.
			sunalpha = Float.valueOf(row.getSonne());
			if (sunalpha <= 0) {
				sunalpha = 0f;
			} else {
				sunalpha = sunalpha * 2.55f;
			}

			Integer alpha = Math.round(sunalpha);

			int sunColor = Color.argb(alpha, 0xff, 0xd6, 0x00);
			views.sunContainer.setBackgroundColor(sunColor);
		} catch (NumberFormatException nfe) {
			views.sunContainer.setBackgroundColor(Color.TRANSPARENT);
		}

		Float minTemp = 0f;
		try {
			// Zero or less gives a transparent fill, and 0.5 gives alpha 128. Non-numeric text
			// clears the background.
			minTemp = Float.valueOf(row.getRainAmount());
			if (minTemp <= 0) {
				minTemp = 0f;
			} else {
				// convert the rain amount to an alpha value

				int maxRain = 255;
				int minRain = 0;

				// The scale factor and the cap are both 255, so any amount of 1 or more gives full
				// opacity; for example, 3 gives min(255, 765) = 255.
				minTemp = Math.min(maxRain, (maxRain - minRain) * (minTemp / 1f));
			}

			Integer alpha = Math.round(minTemp);
			int snowRainColor = Color.argb(alpha, 0x00, 0x90, 0xff);
			views.rainContainer.setBackgroundColor(snowRainColor);
		} catch (NumberFormatException nfe) {
			views.rainContainer.setBackgroundColor(Color.TRANSPARENT);
		}

	}

	public void setOnRowItemClickListener(OnRowItemClickListener onRowItemClickListener) {

	}

}
