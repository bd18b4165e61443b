/*
 * Shows a vertical list of forecast intervals, one inflated row per interval, each followed by a
 * thin divider, filled from WeatherInterval data and the wind-unit preference. setData reuses rows
 * already built by earlier calls, inflates only the extra ones and hides rows left over beyond the
 * new list, so views are kept rather than removed. toggleRows hides every row, or rebuilds them
 * from the last list given to setData. recycleImages clears the two icon images in every row; a
 * later setData sets them again.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.WeatherInterval;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DayDetailView extends LinearLayout {

    /**
     * The list from the last setData call; toggleRows passes it back to setData to show the rows
     * again, so setData must run before rows can be re-shown.
     */
    List<WeatherInterval> forecasts;

    /**
     * Parallel lists: rows.get(i) and dividers.get(i) are always added together, so the same index
     * is valid in both, and the child order is row, divider, row, divider.
     */
    ArrayList<View> rows;
    ArrayList<View> dividers;

    /**
     * True only after toggleRows has hidden the rows; setData resets it to false.
     */
    boolean rowsHidden = false;

    Context context;
    LayoutInflater inflater;

    /**
     * configures the view
     *
     * @param context
     */
    public DayDetailView(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(LinearLayout.VERTICAL);
        initLists();
    }

    /**
     * Replaces both lists with empty ones; the constructor calls it before any setData.
     */
    public void initLists() {
        rows = new ArrayList<View>();
        dividers = new ArrayList<View>();
    }

    /**
     * Fills rows in list order: row i shows interval i, reusing rows.get(i) when it exists. Every
     * reused row has each field set again, because a reused row still holds the previous
     * interval's text, colours and visibility.
     */
    public void setData(List<WeatherInterval> forecastIntervals) {
        this.forecasts = forecastIntervals;
        rowsHidden = false;

        String windPref = ApplicationBrinefen.getInstance().getPreference("pref_key_windtype");
        // Any preference value other than "2" selects the km/h text display; "2" selects the
        // rotated wind-arrow icon.
        boolean isKmh = !windPref.equals("2");

        // add items
        int numberOfItems = forecastIntervals.size();
        for (int i = 0; i < numberOfItems; i++) {
            WeatherInterval interval = forecastIntervals.get(i);

            // reuse an existing row when available
            View row;
            boolean recycled = false;

            // Rows only grow: a row built for an earlier, longer list is kept and reused here.
            if (i < rows.size()) {
                row = rows.get(i);
                recycled = true;
            } else {
                // Inflated without a parent; it is added with addView further down, and only for
                // new rows.
                row = inflater.inflate(R.layout.custom_li_resort_weather_daily_interval, null);
            }

            TextView day = (TextView) row.findViewById(R.id.day);
            ImageView iconWeather = (ImageView) row.findViewById(R.id.iconWeather);
            ImageView iWind = (ImageView) row.findViewById(R.id.iconWind);
            TextView temp2 = (TextView) row.findViewById(R.id.temp2);
            TextView snow = (TextView) row.findViewById(R.id.snow);
            TextView snowLine = (TextView) row.findViewById(R.id.snowLine);
            TextView snowIntervalAdditional = (TextView) row.findViewById(R.id.snowAdditionalInterval);
            RelativeLayout snowContainer = (RelativeLayout) row.findViewById(R.id.snowContainer);
            FrameLayout sunBlock = (FrameLayout) row.findViewById(R.id.sunBlock);


            // Both icons get a software layer only when rotation is enabled and the SDK level is
            // at least 11.
            if (AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkInt() >= 11) {
                AndroidUtils.setSoftwareLayer(iconWeather);
                AndroidUtils.setSoftwareLayer(iWind);
            }

            TextView windKmh = null;
            TextView windDirection = null;
            View windContainer = null;
            // The wind text views are looked up only in km/h mode, so they stay null in arrow mode
            // and are used only under isKmh.
            if (isKmh) {
                windContainer = row.findViewById(R.id.windKmhContainer);
                windKmh = (TextView) row.findViewById(R.id.windSpeed);
                windDirection = (TextView) row.findViewById(R.id.windDirection);

                // Each mode shows its own wind view and hides the other's, as rows are reused.
                windContainer.setVisibility(View.VISIBLE);
                iWind.setVisibility(View.GONE);
            } else {
                row.findViewById(R.id.windKmhContainer).setVisibility(View.GONE);
                iWind.setVisibility(View.VISIBLE);
            }

            // The timestamp is turned into a long through its string form before being formatted
            // as a time of day.
            day.setText(AppUtils.formatTimeOfDayFromSeconds(Long.parseLong("" + interval.getTimestamp())));
            iconWeather.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, this.getVerticalIconId(interval.getIcon())));

            if (isKmh) {
                windKmh.setText(interval.getWindSpeedText());
                // A direction that is the literal text "null" is shown as "-".
                if (interval.getWindDirectionText().equals("null")) {
                    windDirection.setText("-");
                } else {
                    windDirection.setText(interval.getWindDirectionText());
                }

                if (windContainer != null) {
                    // Background shade follows wind strength; above alpha 220 the background is
                    // dark enough that the text switches to white, otherwise to dark grey
                    // 0xFF333333.
                    int alpha = RowWeather.toAlphaValue(interval.getWindStrength());
                    windContainer.setBackgroundColor(StringUtils.getAlertColor(alpha));

                    if (alpha > 220) {
                        windKmh.setTextColor(getResources().getColor(R.color.white));
                        windDirection.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        // a reused row gets the layout's dark text back
                        windKmh.setTextColor(0xFF333333);
                        windDirection.setTextColor(0xFF333333);
                    }
                }

            } else {
                iWind.setImageBitmap(loadRotatedIcon(interval.getWindIcon(), interval.getWindAngle()));
            }

            if (interval.getSunshine() != null) {
                // Sunshine is a percentage in text form; the block's yellow alpha scales it to
                // 0..255, e.g. "50" gives 0.5 * 255 = 127.5, rounded to 128. With no sunshine
                // value the background is not touched.
                float sunshinePercent = Float.valueOf(interval.getSunshine());
                int alphaYellow = Math.round((sunshinePercent / 100.0f) * 255);
                sunBlock.setBackgroundColor(Color.argb(alphaYellow, 255, 214, 0));
            }
            if (interval.getTemperature() != null) {
                temp2.setText(String.format("%d˚", interval.getTemperature()));
            }
            // Snow intervals show new snow shaded by snow intensity; others show rain amount
            // shaded by niederschlagIndex. Both tint the container the same blue at that alpha.
            if (interval.isNschneeAnzeigen()) {
                // snow / snow intensity
                int alphaValue = RowWeather.toAlphaValue(interval.getSnowIntensity());

                snow.setText(RowWeather.formatSnowDepth(interval.getNschnee()));
                RowWeather.styleHumidity(alphaValue, snow, false);
                RowWeather.styleHumidity(alphaValue, snowIntervalAdditional, false);

                snowContainer.setBackgroundColor(Color.argb(alphaValue, 0, 144, 255));
            } else {
                // The rain branch takes its shade from niederschlagIndex instead of snow intensity
                // and formats the rain amount into the same text view.
                int alphaValue = RowWeather.toAlphaValue(interval.getNiederschlagIndex());
                Double rainAmount = interval.getRainAmount();
                snow.setText(RowWeather.formatRain(rainAmount));

                RowWeather.styleRain(rainAmount, alphaValue, snow, false);
                RowWeather.styleHumidity(alphaValue, snowIntervalAdditional, false);

                snowContainer.setBackgroundColor(Color.argb(alphaValue, 0, 144, 255));
            }
            // A null or negative percentage clears the field.
            if (snowIntervalAdditional != null && (interval.getNiederschlagWahrscheinlichkeit() != null && interval.getNiederschlagWahrscheinlichkeit() >= 0)) {
                snowIntervalAdditional.setText(interval.getNiederschlagWahrscheinlichkeit() + "%");
            } else if (snowIntervalAdditional != null) {
                snowIntervalAdditional.setText("");
            }
            // The snow line altitude is formatted and given an "m" suffix.
            snowLine.setText(StringUtils.formatNumber(interval.getSnowLineAltitude()) + "m");

            // A new row is appended and followed at once by its divider, which keeps rows and
            // dividers index-aligned.
            if (!recycled) {
                addView(row);
                rows.add(row);

                ImageView divider = getDivider();
                addView(divider);
                dividers.add(divider);
            } else {
                // show previous row
                rows.get(i).setVisibility(View.VISIBLE);
                dividers.get(i).setVisibility(View.VISIBLE);
            }
        }

        // Surplus rows from a longer earlier list are hidden, not removed, so a later longer list
        // can reuse them.
        if (forecastIntervals.size() < rows.size()) {
            // there are >more rows< than intervals
            for (int i = forecastIntervals.size(); i < rows.size(); i++) {
                // hide other rows
                rows.get(i).setVisibility(View.GONE);
                dividers.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * First call hides all rows and dividers and sets rowsHidden; the next call re-runs setData
     * with the stored list, which makes the rows visible again and clears rowsHidden.
     */
    public void toggleRows() {
        if (rowsHidden == false) {
            // hide rows
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).setVisibility(View.GONE);
                dividers.get(i).setVisibility(View.GONE);
            }
            rowsHidden = !rowsHidden;
        } else {
            setData(forecasts);
        }
    }

    /**
     * Builds a drawable name in the app package, e.g. icon "3" gives weather_vertical_3;
     * getIdentifier returns 0 when no such drawable exists.
     */
    private int getVerticalIconId(String icon) {
        return context.getResources().getIdentifier("com.brinefen.mobile.android.lite:drawable/weather_vertical_" + icon, null, null);
    }

    /**
     * Returns a new bitmap rotated by rotationAngle degrees, with filtering. When the named
     * drawable does not load, it returns an unrotated copy of the one-pixel white image instead.
     */
    private Bitmap loadRotatedIcon(String iconName, int rotationAngle) {
        int drawableId = getDrawableId(iconName);
        Bitmap loadedBitmap = BitmapCache.getInstance().loadBitmap(context, drawableId);
        if (loadedBitmap == null) {
            Matrix m = new Matrix();
            Bitmap emptyImage = BitmapCache.getInstance().loadBitmap(context, R.drawable.one_px_image_white);
            return Bitmap.createBitmap(emptyImage, 0, 0, emptyImage.getWidth(), emptyImage.getHeight(), m, true);
        }

        Matrix m = new Matrix();
        m.postRotate(rotationAngle);
        return Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight(), m, true);
    }

    private int getDrawableId(String idName) {
        return context.getResources().getIdentifier("com.brinefen.mobile.android.lite:drawable/" + idName, null, null);
    }

    private ImageView getDivider() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);

        // The 30dp side margin is converted to pixels for the screen density, e.g. 60 px at
        // density 2.0; the divider itself is 1 px high and as wide as the parent.
        int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()));
        params.setMargins(margin, 0, margin, 0);

        ImageView divider = new ImageView(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.brinefenGreyBBB));
        divider.setLayoutParams(params);

        return divider;
    }

    /**
     * Clears the weather and wind icons in every tracked row, including hidden ones; the layout
     * must define both iconWeather and iconWind or the calls fail.
     */
    public void recycleImages() {
        if (this.rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                View row = rows.get(i);

                ImageView iconWeather = (ImageView) row.findViewById(R.id.iconWeather);
                ImageView iconWind = (ImageView) row.findViewById(R.id.iconWind);

                iconWeather.setImageDrawable(null);
                iconWind.setImageDrawable(null);
                Logger.debug("RowWeatherDailyIntervals", "Recycling images daily intervals");
            }
        }
    }
}
