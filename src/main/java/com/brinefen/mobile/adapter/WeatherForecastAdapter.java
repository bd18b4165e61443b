/*
 * Builds a flat list for a forecast screen in which each forecast for the given location and
 * period key is followed by the locations stored for its region and date. refresh() reloads this
 * list from the database through DaoCommon and notifies the list view, and the constructor already
 * calls it once. getView picks one of two row layouts depending on whether an entry holds a
 * forecast. getRootView writes a header from the first forecast's timestamp into the inherited
 * title view.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.WeatherForecast;
import com.brinefen.mobile.db.WeatherForecastsLocation;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.RowWeatherforecastLocations;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecastAdapter extends TitleAdapter {

    /**
     * These values must match what getItemViewType returns: 0 for a forecast entry and 1 for a
     * location entry.
     */
    final int textViewType = 0;
    final int locationViewType = 1;


    private static class ForecastHolder {
        TextView titleView;
        TextView textView;
        RowWeatherforecastLocations locationRow;
    }

    /**
     * Shared by getCount, getView and getRootView; refresh replaces its contents in place, so the
     * list reference never changes.
     */
    ArrayList<ForecastItem> items;
    WeatherForecastAdapter selfAdapter;

    Long locationId;
    String periodKey;

    public WeatherForecastAdapter(Context context, long locationId, String periodKey) {
        super();
        this.context = context;
        items = new ArrayList<ForecastItem>();
        // selfAdapter is assigned before refresh() runs, so the first load already calls
        // notifyDataSetChanged.
        selfAdapter = this;
        this.locationId = locationId;
        this.periodKey = periodKey;
        refresh();
    }

    public void refresh() {

        Logger.debug("AdapterWeatherforecast", "Updating list...");
        // The new list is fully built before items is cleared, so a failing query leaves the old
        // rows in place.
        ArrayList<ForecastItem> mItems = loadForecastItems();

        items.clear();
        items.addAll(mItems);

        if (selfAdapter != null) {
            selfAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<ForecastItem> loadForecastItems () {
        List<WeatherForecast> forecasts = DaoCommon.getWeatherForecasts(locationId, periodKey, DaoProvider.getDaoSession());

        ArrayList<ForecastItem> mItems;

        mItems = new ArrayList<WeatherForecastAdapter.ForecastItem>();

        // Example: two forecasts, the first with one location and the second with none, give
        // [forecast A, location A1, forecast B], which is three rows.
        if (forecasts.size() > 0) {
            for (int i = 0; i < forecasts.size(); i++) {
                ForecastItem item = new ForecastItem();
                item.forecast = forecasts.get(i);

                // Locations are looked up by the forecast's idRegion and datum. A null or empty
                // result adds only the forecast row.
                List<WeatherForecastsLocation> itemLocations = DaoCommon.getWeatherForecastsLocations(item.forecast.getIdRegion(), item.forecast.getDatum(), DaoProvider.getDaoSession());

                mItems.add(item);							
                if (itemLocations != null && itemLocations.size() > 0) {
                    for (int j = 0; j < itemLocations.size(); j++) {
                        ForecastItem itemLocation = new ForecastItem();
                        itemLocation.location = itemLocations.get(j);
                        mItems.add(itemLocation);
                    }

                }
            }
        }
        return mItems;

    }

    /**
     * Each entry has exactly one of the two fields set; getItemViewType and getView take a
     * non-null forecast to mean a forecast row.
     */
    private static class ForecastItem {
        WeatherForecast forecast;
        WeatherForecastsLocation location;
    }


    @Override
    public int getItemViewType(int position) {
        /* types
         * 
         * 0 ... forecast
         * 1 ... forecast location
         */

        ForecastItem item = items.get(position);
        if (item.forecast != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // With two layouts, the list hands getView only a recycled view that was inflated for the
        // same type, so the holder fields read below are the ones that were set for it.
        return 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);


        ForecastHolder holder;

        // A new view is inflated for its type and its holder is cached as the view's tag; a
        // recycled view reuses that holder.
        if (convertView == null) {

            Logger.debug("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

            LayoutInflater vi =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ForecastHolder();

            if (type == textViewType) {

                convertView = vi.inflate(R.layout.li_weatherforecast, parent, false);

                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.textView = (TextView) convertView.findViewById(R.id.text);

            } else if (type == locationViewType) {

                convertView = vi.inflate(R.layout.li_weatherforecast_location, parent, false);

                holder.locationRow = (RowWeatherforecastLocations) convertView.findViewById(R.id.rowWeatherForecastsLocations);

            }
            convertView.setTag(holder);


        } else {
            Logger.debug("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");

            holder = (ForecastHolder) convertView.getTag();
        }

        ForecastItem item = items.get(position);

        if (type == textViewType) {
            WeatherForecast forecast = item.forecast;
            holder.titleView.setText(AppUtils.formatDayAndDate(context, forecast.getDatum(), AppConstants.ALLOW_OFFLINE, ", ").toUpperCase());
            holder.textView.setText(forecast.getDescription());
        } else {

            // Location rows are bound with a flag that is true only for the first location
            // directly below its forecast.
            holder.locationRow.bind(item.location, isLocationRow(position));
        }
        return convertView;
    }

    /**
     * Looks at the previous entry. Position 0 gives false, and true means the previous entry is a
     * forecast. For [A, A1, A2], A1 gives true and A2 gives false.
     */
    private boolean isLocationRow(int position) {
        int pos = position - 1;
        if (pos < 0) {
            return false;
        }
        return items.get(pos).forecast != null;
    }

    @Override
    public View getRootView() {

        View titleView = super.getRootView();

        // With no entries, a blank view replaces the header, so the title is never read from an
        // empty list.
        if (items.size() == 0) {
            return new View(context);
        }

        // Because of the load order, the first item is always a forecast. Its getTimestamp() is
        // read as Unix seconds for the header.
        ForecastItem item = items.get(0);
        final String preText = context.getString(R.string.WeatherforecastHeader, AppUtils.formatDateTimeWithDay(context, AppUtils.fromUnixSeconds(item.forecast.getTimestamp()), false));
        this.titleView.setText(Html.fromHtml(preText.toUpperCase()));
        return titleView;
    }


}
