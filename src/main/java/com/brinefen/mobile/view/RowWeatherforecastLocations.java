/*
 * Builds one row of a forecast-locations list as a vertical LinearLayout. bind clears the layout
 * and may add a header and divider. It then fills one row view and adds it again; that view is
 * inflated on the first bind and reused after. Each bind copies one WeatherForecastsLocation into
 * child views cached in fields. The sun, wind and snow cells get a fixed RGB whose alpha comes
 * from RowWeather.toAlphaValue of the matching index.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.WeatherForecastsLocation;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;

import java.util.ArrayList;

public class RowWeatherforecastLocations extends LinearLayout {

	Context context;

	View row;
	RelativeLayout sunContainer;
	TextView dayText;
	TextView elevationText;
	ImageView weatherIcon;
	ImageView windIcon;
	TextView tmpMaxText;
	TextView tmpMinText;
	TextView snowText;
	TextView snowLineText;
	TextView snowAdditionalText;
	TextView sunText;
	RelativeLayout snowContainer;
	View windKmhContainer;
	LinearLayout windContainer;
	TextView windSpeedText;
	TextView windDirectionText;

	ArrayList<ImageView> iconViews;

	LayoutInflater inflater;
	String snowValue;
	Integer sunAlpha;
	Integer windAlpha;
	Integer snowAlpha;
	Integer sunBgColor;
	Integer windBgColor;
	Integer snowBgColor;

	public RowWeatherforecastLocations(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOrientation(LinearLayout.VERTICAL);
		init();
	}

	public RowWeatherforecastLocations(Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOrientation(LinearLayout.VERTICAL);
		init();
	}

	public void init() {}

	/**
	 * Binds one forecast location row, optionally preceded by the header
	 */
	public void bind(WeatherForecastsLocation item, boolean showHeaderAndDivider) {
		// A null item leaves whatever the layout already shows.
		if (item == null) {
			return;
		}
		// The cached row must be detached before it is added again below, since a view can have
		// only one parent.
		this.removeAllViews();

		if (showHeaderAndDivider) {
			// The header is inflated anew on each bind that asks for it, so it is never reused.
			View v = inflater.inflate(R.layout.custom_li_resort_weatherforecast_location_header, null);
			TextView tvMetric = (TextView)v.findViewById(R.id.windHeaderMetric);
			tvMetric.setText("[km/h]");
			addView(v);
			addView(getDivider());
		}

		// The row and its children are looked up once and kept in fields; later binds only
		// overwrite their content.
		if (row == null) {
			row = inflater.inflate(R.layout.custom_li_resort_weatherforecast_location, null);

			dayText = (TextView)row.findViewById(R.id.day);
			elevationText = (TextView)row.findViewById(R.id.elevation);
			weatherIcon = (ImageView)row.findViewById(R.id.iconWeather);
			windIcon = (ImageView)row.findViewById(R.id.iconWind2);
			tmpMaxText = (TextView)row.findViewById(R.id.tmpMax);
			tmpMinText = (TextView)row.findViewById(R.id.tmpMin);
			snowText = (TextView)row.findViewById(R.id.snow);
			snowLineText = (TextView)row.findViewById(R.id.snowLine);
			snowAdditionalText = (TextView)row.findViewById(R.id.snowAdditional);
			sunText = (TextView)row.findViewById(R.id.sun);

			windKmhContainer = row.findViewById(R.id.windKmhContainer);

			windSpeedText = (TextView)row.findViewById(R.id.windSpeed);
			windDirectionText = (TextView)row.findViewById(R.id.windDirection);
			// These casts depend on the layout: the wind speed text must sit in a LinearLayout and
			// the snow and sun texts in RelativeLayouts, or a ClassCastException is thrown.
			windContainer = (LinearLayout) windSpeedText.getParent();
			snowContainer = (RelativeLayout) snowText.getParent();
			sunContainer = (RelativeLayout) sunText.getParent();
		}

		if(AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion()>=11){
			AndroidUtils.recycleImage(weatherIcon);
			AndroidUtils.recycleImage(windIcon);
		}

		snowValue = RowWeather.formatSnowDepth(item.getNschnee());
		sunAlpha = RowWeather.toAlphaValue(item.getSonneIndex());
		// The RGB per cell never changes; only the alpha follows the item's index.
		sunBgColor = Color.argb(sunAlpha, 0xff, 0xd6, 0x00);

		windAlpha = RowWeather.toAlphaValue(item.getWindIndex());
		windBgColor = Color.argb(windAlpha, 0xc1, 0x24, 0x24);

		snowAlpha = RowWeather.toAlphaValue(item.getNschneeIndex());
		snowBgColor = Color.argb(snowAlpha, 0x00, 0x90, 0xff);
		Logger.debug("RowWeatherforecastLocations", "RowWeatherforecastLocations snowBgAlpha " + snowAlpha+" index: "+item.getNschneeIndex());
		Logger.debug("RowWeatherforecastLocations", "RowWeatherforecastLocations mSnowBgColor " + snowBgColor);

		// show or hide windkmh
		windKmhContainer.setVisibility(View.VISIBLE);
		// Set on every bind because the row view is reused.
		windIcon.setVisibility(View.GONE);

		if(AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion()>=11){

			AndroidUtils.recycleImage(weatherIcon);
			AndroidUtils.recycleImage(windIcon);

			// The list is created once, and the two icon views are appended on each bind that
			// reaches this branch.
			if(iconViews==null){
				iconViews = new ArrayList<ImageView>();
			}
			if(iconViews!=null && weatherIcon!=null){
				iconViews.add(weatherIcon);
			}
			if(iconViews!=null && windIcon!=null){
				iconViews.add(windIcon);
			}
		}

		dayText.setText(StringUtils.truncate(item.getName(),15,"..."));
		elevationText.setText(StringUtils.formatNumber(item.getHoehe())+"m");

		// getIconResource yields 0 when no drawable matches the symbol name, and that value goes
		// to BitmapCache as it is.
		weatherIcon.setImageBitmap(BitmapCache.getInstance().loadBitmap(
				context, getIconResource(item.getSymbolName())));
		windSpeedText.setText(item.getWindText());

		// getRichtungWindText() must not be null here. The literal text "null" is shown as "-".
		if(item.getRichtungWindText().equals("null")){
			windDirectionText.setText("-");
		}else{
			windDirectionText.setText(item.getRichtungWindText());
		}

		windContainer.setBackgroundColor(windBgColor);

		// %d needs an integral temperature; a null one prints as the text null.
		tmpMaxText.setText(String.format("%d˚", item.getMaxTemperature()));
		tmpMinText.setText(String.format("/%d˚", item.getMinTemperature()));


		snowText.setText(snowValue);

		RowWeather.styleHumidity(snowAlpha, snowText, false);
		RowWeather.styleHumidity(snowAlpha, snowAdditionalText, true);

		snowContainer.setBackgroundColor(snowBgColor);

		// A missing or negative value clears the text, because the view is
		// reused across binds.
		if(item.getSgrenze()!=null && item.getSgrenze() >= 0){
			snowLineText.setText(String.format("%dm", item.getSgrenze()));
		}else{
			snowLineText.setText("");
		}

		// Cleared like the snow line when null or negative; 0 shows as 0%.
		if(item.getNiederschlagWahrscheinlichkeit()!=null && item.getNiederschlagWahrscheinlichkeit() >= 0){
			snowAdditionalText.setText(item.getNiederschlagWahrscheinlichkeit()+"%");
		}else{
			snowAdditionalText.setText("");
		}

		sunText.setText(String.format("%dh", item.getSonne()));
		sunContainer.setBackgroundColor(sunBgColor);

		// The click listener reads this tag back with a Long cast, so getId must return a Long;
		// the click only logs it.
		row.setTag(R.id.TAG_ID, item.getId());
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Logger.debug("Click", "Click "+(Long) v.getTag(R.id.TAG_ID));
			}
		});
		// The row and its trailing divider always follow the optional header.
		addView(row);
		addView(getDivider());
	}

	private int getIconResource(String iconName) {
		// Builds a name of the form package:drawable/weather_vertical_ plus the symbol name;
		// getIdentifier returns 0 if no such drawable exists.
		String imageName = "com.brinefen.mobile.android.lite:drawable/weather_vertical_" + iconName;
		return context.getResources().getIdentifier(imageName, null, null);
	}

	/**
	 * Makes a new full-width view 1 pixel high on each call, because each divider is added as a
	 * separate child.
	 */
	private ImageView getDivider() {
		LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT,
				1);
		lp.setMargins(0, 0, 0, 0);
		ImageView spacer = new ImageView(context);
		spacer.setBackgroundColor(context.getResources().getColor(R.color.brinefenGreyBBB));
		spacer.setLayoutParams(lp);
		spacer.setPadding(0, 0, 0, 0);
		return spacer;
	}
}
