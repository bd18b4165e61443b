/*
 * Lists the snow forecasts for one location, with a header showing the location's name and its
 * update times. In the default mode only 24-period rows are loaded, and each date also gets its
 * shorter-period rows as a lookback list. In the cumulated mode the rows come from DaoCommon and
 * no lookback is loaded. reload resets the lookback map before loadItems fills it, and loadItems
 * also stores the base record that getRootView uses for the update times. getView binds each item
 * to a RowSnowForecastBase.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.RowSnowForecastBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SnowForecastAdapter extends TitleAdapter {

    final int typeItem = 0;
    final int typeLabel = 1;


    /**
     * self is assigned before the constructor calls reload, so the null check in reload passes
     * from the first load on.
     */
    SnowForecastAdapter self;

    ArrayList<ForecastItem> items;
    ArrayList<RowSnowForecastBase> rows;
    /**
     * Maps a forecast date to the rows for that date with a period under 24. Only dates that have
     * such rows get an entry.
     */
    HashMap<Long, List<Snowforecast>> lookbackByTime;

    Long locationId;
    Boolean cumulated;

    SnowforecastBase updateInfo;

    public SnowForecastAdapter(Context context, long locationId, Boolean cumulated){
        super(R.layout.li_general_h1_with_text_forecast);

        // init
        this.context = context;
        items = new ArrayList<ForecastItem>();
        rows = new ArrayList<RowSnowForecastBase>();

        self = this;

        // variables
        this.locationId = locationId;
        this.cumulated = cumulated;

        // load from DB
        reload();
    }


    public void reload(){
        Logger.log("AdapterWeatherforecast", "Updating list...");

        // A new map is created before loadItems runs, so lookback lists from an earlier load or
        // mode never carry over.
        this.lookbackByTime = new HashMap<Long, List<Snowforecast>>();
        ArrayList<ForecastItem> newItems = loadItems();
        items.clear();
        items.addAll(newItems);

        if(self != null) self.notifyDataSetChanged();
    }

    public ArrayList<ForecastItem> loadItems(){
        List<Snowforecast> forecastItems;

        SnowforecastDao dao = DaoProvider.getDaoSession().getSnowforecastDao();

        if(!cumulated){
            forecastItems = dao.queryBuilder()
                .where(
                    SnowforecastDao.Properties.Period.eq(24L),
                    SnowforecastDao.Properties.Locationid.eq(this.locationId)
                )

                .orderAsc(SnowforecastDao.Properties.Date)
                .orderAsc(SnowforecastDao.Properties.Period)
                .build()
                .forCurrentThread()
                .list();
        } else {
            // Converts the long id to an Integer through its decimal text, so 42L becomes "42" and
            // then 42. A value outside the int range makes Integer.valueOf throw
            // NumberFormatException.
            forecastItems = DaoCommon.getSnowforecasts(Integer.valueOf(this.locationId + ""));
        }


        // unique() expects at most one base record for the location. The record is kept for the
        // timestamps in getRootView.
        updateInfo = DaoProvider.getDaoSession().getSnowforecastBaseDao().queryBuilder()
                .where(SnowforecastBaseDao.Properties.Locationid.eq(this.locationId))
                .build().forCurrentThread().unique();


        ArrayList<ForecastItem> result = new ArrayList<ForecastItem>();

        // Each row becomes one ForecastItem. The lookback query runs once per row, but only in the
        // default mode.
        if(forecastItems.size() > 0) for(int i = 0; i < (forecastItems.size()); i++){
            ForecastItem newItem = new ForecastItem();

            // load and get lookback
            // skip this if cumulated
            if(!cumulated) loadLookback(forecastItems.get(i));

            // add to list
            newItem.entry = forecastItems.get(i);
            result.add(newItem);
        }

        return result;

    }

    public void loadLookback(Snowforecast selectedS){
        SnowforecastDao dao = DaoProvider.getDaoSession().getSnowforecastDao();

        List<Snowforecast> lookbackWeather = dao.queryBuilder()
                .where(
                        SnowforecastDao.Properties.Period.lt(24L),
                        SnowforecastDao.Properties.Locationid.eq(this.locationId),
                        SnowforecastDao.Properties.Date.eq(selectedS.getDate())
                )

                .orderAsc(SnowforecastDao.Properties.Date)
                .orderAsc(SnowforecastDao.Properties.Period)
                .build()
                .forCurrentThread()
                .list();

        if (lookbackWeather != null){
            if(lookbackWeather.size() > 0) {
                // Empty results are not stored, so getView passes a null list for those dates.
                lookbackByTime.put(selectedS.getDate(), lookbackWeather);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() { return 1; }

    /**
     * Goes through getDataIndex, which subtracts one. at 0 gives index -1 and returns null, and at
     * 3 returns items[2]. getView instead uses getItemIndex, which maps position i to item i.
     */
    public Snowforecast getForecastAt(int at){
        int index = getDataIndex(at);
        if(index < 0) return null;
        return items.get(index).entry;
    }

    @Override
    public int getItemViewType(int i) {
        return typeItem;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        List<Snowforecast> emptyList = null;

        final int vType = getItemViewType(i);


        if(view == null){
            Logger.log("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(vType == typeItem) view = vi.inflate(R.layout.li_inca_snow, viewGroup, false);
            if(vType == typeLabel) view = vi.inflate(R.layout.li_inca_snow_label, viewGroup, false);

            holder = new ViewHolder();

            holder.row = (RowSnowForecastBase) view.findViewById(R.id.forecastBase);
            holder.label = (TextView) view.findViewById(R.id.label);

            // A row is added only when a new view is inflated, so rows holds one entry per
            // inflated view, not one per item.
            rows.add(holder.row);

            view.setTag(holder);
        } else {
            Logger.log("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");
            holder = (ViewHolder) view.getTag();
        }

        // init forecast entry
        if(vType == typeItem) {
            final int itemIndex = getItemIndex(i);

            final ForecastItem item = items.get(itemIndex);
            Snowforecast selectedForecast = item.entry;

            // weekday
            String day = "NF";

            try {
                if(cumulated){
                    // The date is in seconds and is multiplied by 1000 for milliseconds, so 86400
                    // becomes 86400000. If parsing or formatting throws, day keeps "NF".
                    Long dateVal = ((long) Long.valueOf(selectedForecast.getDate()))*1000;

                    day = AppUtils.formatDayUltraShort(context, dateVal);
                } else {
                    // Outside the cumulated mode the weekday comes from the tstart field, not the
                    // date.
                    Long dateVal = ((long) Long.valueOf(selectedForecast.getTstart()))*1000l;

                    day = AppUtils.formatDayUltraShort(context, dateVal);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            holder.row.setBackground(false);
            holder.row.setDividerVisibility(true);

            holder.row.setDividerColor(context.getResources().getColor(R.color.brinefenGreyLight));

            // The tstart and tend fields are read as the start and end of the range, both in
            // seconds.
            String range = AppUtils.formatDayAndDateMillis(context, Long.valueOf(selectedForecast.getTstart())*1000) + " -\n" +
                    AppUtils.formatDayAndDateMillis(context, Long.valueOf(selectedForecast.getTend())*1000);


            holder.row.bindForecast(
                    day,
                    range,
                    selectedForecast.getDetail() + (cumulated ? "&cumulated=1" : "&cumulated=0"),
                    (lookbackByTime.containsKey(item.entry.getDate()) ? lookbackByTime.get(item.entry.getDate()) : emptyList)
            );

            holder.row.setTitleColor(false);

        }

        if(vType == typeLabel){
            holder.label.setText(context.getString(R.string.incaSnowLookback));
            ((View)holder.label.getParent()).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public View getRootView() {
        // super.getRootView inflates the header layout given to the constructor, using the context
        // set there. This must happen before setTitles, which writes into the views it finds.
        View basic = super.getRootView();
        if(items.size() == 0){
            // With no items, a blank View is returned in place of the header.
            return new View(context);
        }
        // The second title fills lblUpdatedOn with the last and the next update times. Both are
        // stored in seconds and are multiplied by 1000 before formatting.
        setTitles(DaoCommon.getSnowforecastBaseName(locationId), context.getString(R.string.lblUpdatedOn, AppUtils.formatTimeOfDay(context, ((long)updateInfo.getTimestamp())*1000), AppUtils.formatTimeOfDay(context, ((long)updateInfo.getTimestampNextUpdate())*1000)));
        return basic;
    }

    private static class ViewHolder {
        RowSnowForecastBase row;

        TextView label;
    }

    // getItemIndex(), from visiblePosition to only datapos (ignoring viewtype)
    public int getItemIndex(int i){
        return i;
    }

    public int getDataIndex(int from){
        // The pre-decrement returns from minus one, so position 1 maps to item 0.
        return --from;
    }

    private static class ForecastItem {
        Snowforecast entry;
    }
}
