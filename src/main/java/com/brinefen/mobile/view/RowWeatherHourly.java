package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.WeatherShort;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view which is the view to be used by the tmp/hourly list item in the resort details
 */
public class RowWeatherHourly extends LinearLayout {

	TextView timeView;
	TextView tempView;
	ImageView iconView;
	TextView perceptionView;

	ArrayList<TextView> timeViews;
	ArrayList<TextView> tempViews;
	ArrayList<ImageView> iconViews;
	ArrayList<TextView> perceptionViews;

	SparseArray<Integer> temperatures;
	Integer maxTemp = null;
	Integer minTemp = null;

	LinearLayout rootView;

	GraphDrawable graphDrawable;

	Context context;

	LinearLayout scrollChild;

	public RowWeatherHourly(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (LinearLayout) inflater.inflate(R.layout.custom_li_weather_hourly, this);
		initViews();
	}

	public RowWeatherHourly(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (LinearLayout) inflater.inflate(R.layout.custom_li_weather_hourly, this);
		initViews();
	}

	/**
	 * Initializes the views from the inflated xml and instantiates necessary data structures
	 */
	public void initViews() {
		timeViews = new ArrayList<TextView>();
		tempViews = new ArrayList<TextView>();
		iconViews = new ArrayList<ImageView>();
		perceptionViews = new ArrayList<TextView>();

		timeView = (TextView) this.findViewById(R.id.time1);
		tempView = (TextView) this.findViewById(R.id.temp1);
		iconView = (ImageView) this.findViewById(R.id.icon1);
		perceptionView = (TextView) this.findViewById(R.id.perception1);

		// the child of the scrollView, we need this to draw the graph
		scrollChild = (LinearLayout) this.findViewById(R.id.scrollViewChild);
	}

	public boolean bindData(List<WeatherShort> rows) {
		// Null or empty input hides the whole view and returns false, so callers can tell nothing
		// was rendered.
		if (rows == null || rows.size() == 0) {
			// hide the view and return false if there's nothing to show
			rootView.setVisibility(View.GONE);
			return false;

		}
		rootView.setVisibility(View.VISIBLE);

		// the layout params of the first cells are used as a template for the following ones
		LayoutParams lpTime = (LayoutParams) timeView.getLayoutParams();
		LayoutParams lpIcon = (LayoutParams) iconView.getLayoutParams();
		LayoutParams lpPerception = (LayoutParams) perceptionView.getLayoutParams();
		LayoutParams lpTmp = (LayoutParams) tempView.getLayoutParams();

		int iconWidth = lpIcon.width;
		int iconHeight = lpIcon.height;
		int iconPerceptionWidth = lpPerception.width;
		int iconPerceptionHeight = lpPerception.height;

		LinearLayout timeParent = (LinearLayout) timeView.getParent();
		LinearLayout iconParent = (LinearLayout) iconView.getParent();
		LinearLayout perceptionParent = (LinearLayout) perceptionView.getParent();
		LinearLayout tmpParent = (LinearLayout) tempView.getParent();

		if (AppConstants.ENABLE_TRACKING) {
			// In tracking mode every column gets an empty listener, so taps on the cells are
			// consumed and do nothing.
			OnClickListener invisibleClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			};

			timeParent.setOnClickListener(invisibleClickListener);
			iconParent.setOnClickListener(invisibleClickListener);
			tmpParent.setOnClickListener(invisibleClickListener);
			perceptionParent.setOnClickListener(invisibleClickListener);

		}

		// reuse the existing cells and create only the missing ones
		int cachedCells = iconViews.size();

		temperatures = new SparseArray<Integer>();

		Context lContext = this.getContext();
		LayoutParams lpIconOverwrite = null;

		for (int i = 0; i < rows.size(); i++) {

			WeatherShort row = rows.get(i);

			TextView timeViewLocal;
			ImageView iconViewLocal;
			TextView tempViewLocal;
			TextView perceptionViewLocal;

			if (i == 0) {
				// first item
				timeViewLocal = timeView;
				iconViewLocal = iconView;
				tempViewLocal = tempView;
				perceptionViewLocal = perceptionView;
				// The first cell reuses the inflated views. Icon and perception cells get ids 1000
				// + i and 2000 + i, which keeps every id distinct.
				iconViewLocal.setId(1000 + i);
				perceptionViewLocal.setId(2000 + i);

			} else if (i >= cachedCells) {

				timeViewLocal = new TextView(lContext);
				iconViewLocal = new ImageView(lContext);
				tempViewLocal = new TextView(lContext);
				perceptionViewLocal = new TextView(lContext);
				timeViewLocal.setClickable(false);
				iconViewLocal.setClickable(false);
				tempViewLocal.setClickable(false);
				perceptionViewLocal.setClickable(false);

				iconViewLocal.setId(1000 + i);
				perceptionViewLocal.setId(2000 + i);

				timeViewLocal.setLayoutParams(lpTime);
				timeViewLocal.setTextAppearance(lContext, R.style.detailTextRegularGrey);
				timeViewLocal.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

				// Icon and perception cells get new params copied from the template size. Time and
				// temperature cells share the template objects.
				lpIconOverwrite = new LayoutParams(iconWidth, iconHeight);
				LayoutParams lpPerceptionOverwrite = new LayoutParams(iconPerceptionWidth, iconPerceptionHeight);

				perceptionViewLocal.setTextAppearance(lContext, R.style.detailTextSmallerRegularGrey);
				perceptionViewLocal.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

				perceptionViewLocal.setLayoutParams(lpPerceptionOverwrite);
				perceptionViewLocal.setGravity(Gravity.RIGHT);

				tempViewLocal.setLayoutParams(lpTmp);
				tempViewLocal.setTextAppearance(lContext, R.style.detailTextRegular);
				tempViewLocal.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			} else {
				// Cells already in the cache are reused. The cache only grows in
				// the creating branch.
				timeViewLocal = timeViews.get(i);
				tempViewLocal = tempViews.get(i);
				iconViewLocal = iconViews.get(i);
				perceptionViewLocal = perceptionViews.get(i);
				timeViewLocal.setVisibility(View.VISIBLE);
				tempViewLocal.setVisibility(View.VISIBLE);
				iconViewLocal.setVisibility(View.VISIBLE);
			}

			int resourceId;
			if (AppConstants.ENABLE_TRACKING) {
				resourceId = R.drawable.weather_pro;

				// API 10 and lower have no View.setAlpha, so a zero-length animation that fills
				// after ending holds the views at 0.1 opacity.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
					AlphaAnimation animation = new AlphaAnimation(0.1f, 0.1f);
					animation.setDuration(0);
					animation.setFillAfter(true);

					timeViewLocal.startAnimation(animation);
					tempViewLocal.startAnimation(animation);
					perceptionViewLocal.startAnimation(animation);

				} else {
					timeViewLocal.setAlpha(0.1f);
					tempViewLocal.setAlpha(0.1f);
					perceptionViewLocal.setAlpha(0.1f);
				}
			} else {
				String resName = "com.brinefen.mobile.android.lite:drawable/" + "weather_" + row.getSymbol();
				resourceId = context.getResources().getIdentifier(resName, null, null);
			}

			if (i >= cachedCells) {
				// The first cell is already in its parent from the inflated layout, so only later
				// cells are added. All cells are cached for reuse by a later bind.
				if (i != 0) {
					timeParent.addView(timeViewLocal);
					iconParent.addView(iconViewLocal, lpIconOverwrite);
					tmpParent.addView(tempViewLocal);
					perceptionParent.addView(perceptionViewLocal);
				}

				// add to the cache
				timeViews.add(timeViewLocal);
				tempViews.add(tempViewLocal);
				iconViews.add(iconViewLocal);
				perceptionViews.add(perceptionViewLocal);
			}

			// The range is reset on the first row so values from an earlier bind cannot widen
			// min/max.
			if (i == 0) {
				temperatures = new SparseArray<Integer>();
				maxTemp = null;
				minTemp = null;
			}

			// Concatenating with "" turns the timestamp into text for parseLong. A null timestamp
			// becomes "null" and throws NumberFormatException.
			timeViewLocal.setText(AppUtils.formatTimeOfDayFromSeconds(Long.parseLong(row.getTimestamp() + "")));
			iconViewLocal.setScaleType(ImageView.ScaleType.FIT_CENTER);

			iconViewLocal.setImageBitmap(BitmapCache.getInstance().loadBitmap(lContext, resourceId));

			// the actual temperature
			tempViewLocal.setText(row.getTemperature().toString() + "°");

			// The value is stored at its row index for the graph, and min/max are widened.
			recordTemperature(i, row.getTemperature());
			setPerceptionText(perceptionViewLocal, row.getNiederschlagWahrscheinlichkeit());

		}

		// hide cached cells that are not used by this bind
		for (int i = rows.size(); i < iconViews.size(); i++) {
			timeViews.get(i).setVisibility(View.GONE);
			tempViews.get(i).setVisibility(View.GONE);
			iconViews.get(i).setVisibility(View.GONE);
			perceptionViews.get(i).setVisibility(View.GONE);
		}

		// draw the temperature graph as background
		try {
			int mGraphColor = AppConstants.ENABLE_TRACKING ? 0x66666666 : 0xffcbd0d7;

			// 40dp converted to pixels for the current density, for example 80px at density 2.0.
			int totalPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

			int iconWidthLocal = iconView.getLayoutParams().width;

			// the total width the background should scroll to
			int totalWidth = (rows.size() + 1) * iconWidthLocal;

			// The width includes one extra icon width, for example (24 + 1) × 60px = 1500px for 24
			// rows. Three graph points are requested per row.
			graphDrawable = new GraphDrawable(totalWidth, totalPaddingRight, minTemp, maxTemp, temperatures, rows.size() * 3, 0x46, mGraphColor);
			// Catching NoSuchMethodError means bindData still returns true, just without a graph.
			scrollChild.setBackgroundDrawable(graphDrawable);
		} catch (NoSuchMethodError e) {
			// not a problem
			Logger.debug("Cant draw bg", "Method not available, cant draw " + e.getMessage());
		}

		// returning true indicates that it's rendered correctly
		return true;
	}

	/**
	 * Records the given temperature value - this is for drawing the graph purposes
	 * 
	 * @param i
	 *            position of the value
	 * @param tmp
	 *            the temperature
	 */
	private void recordTemperature(int i, Integer tmp) {
		// The first value seeds both bounds, and later values only widen them.
		if (maxTemp == null) {
			maxTemp = tmp;
		} else {
			if (tmp > maxTemp) {
				maxTemp = tmp;
			}
		}

		if (minTemp == null) {
			minTemp = tmp;
		} else {
			if (tmp < minTemp) {
				minTemp = tmp;
			}
		}

		temperatures.put(i, tmp);
	}

	/**
	 * Shows the perception value if it is at least 30, otherwise hides the view
	 * 
	 * @param view
	 *            the view showing the value
	 * @param perception
	 *            the value to show
	 */
	private void setPerceptionText(TextView view, Integer perception) {
		// Values under 30 hide the view but keep its space, so the columns stay aligned. A null
		// value would throw when unboxed.
		if (perception >= 30) {
			view.setText("" + perception);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}

	}
}
