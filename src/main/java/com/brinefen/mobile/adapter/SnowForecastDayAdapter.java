/*
 * Shows a list of forecast days, where each row is a RowSnowForecastDay given the Snowforecast at
 * its position and a ForecastDetailParams built for it. Position 0 is the header: it gets its own
 * view-type value, the header offset, and false as the second argument to setForecast. Every other
 * row gets a header offset of 0. The caption text is the base's name, looked up once in the
 * constructor from baseId and shared by every row.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.view.ForecastDetailParams;
import com.brinefen.mobile.view.RowSnowForecastDay;

import java.util.ArrayList;
import java.util.List;

public class SnowForecastDayAdapter extends BaseAdapter {

    /**
     * Held by reference. getCount and getDay read this list, while dayList keeps a copy of its
     * entries.
     */
    List<Snowforecast> days;
    Context context;
    SnowForecastDayAdapter self;
    Boolean flag;
    Integer offset;
    String dateText;

    ArrayList<Snowforecast> dayList;
    ArrayList<RowSnowForecastDay> rows;

    final int headerViewType = 2;
    final int dayViewType = 1;

    @Override
    public Object getItem(int index) {
        // Delegates to getDay, so it throws for positions outside days.
        return getDay(index);
    }

    public SnowForecastDayAdapter(Activity context, List<Snowforecast> days, Boolean addFlag, Integer headerOffset, Long baseId) {
        this.context = context;
        this.dayList = new ArrayList<Snowforecast>();
        this.self = this;

        this.flag = addFlag;
        this.offset = headerOffset;

        this.dateText = DaoCommon.getSnowforecastBaseName(baseId);

        rows = new ArrayList<RowSnowForecastDay>();

        setDays(days);
    }

    public void setDays(List<Snowforecast> days) {
        dayList.clear();
        this.days = days;
        if (days == null) {
            if (null != self)  {
                self.notifyDataSetChanged();
            }

            self.notifyDataSetChanged();
            return;
        }

        dayList.addAll(days);
        if (null != self) {
            self.notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return (days != null ? days.size() : 0);
    }

    public Snowforecast getDay(int index) {
        return days.get(index);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? headerViewType : dayViewType);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final DayViewHolder holder;

        if (null == view) {

            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflate.inflate(R.layout.li_snowforecast_day, viewGroup, false);

            holder = new DayViewHolder();
            holder.row = (RowSnowForecastDay) view.findViewById(R.id.rowSnowforecastDay);
            // Only newly inflated rows are added to rows; recycled ones are not added again.
            rows.add(holder.row);

            view.setTag(holder);
        } else {
            holder = (DayViewHolder)view.getTag();
        }

        // Set row values
        final Snowforecast forecast = getDay(position);
        final ForecastDetailParams params = new ForecastDetailParams();
        params.setTemperature(forecast.getLocationid());
        params.setPosition(position);
        params.setDate(forecast.getDate());
        params.setUpdatedAt(forecast.getPeriod());
        params.setFlag(flag);
        // Only the header row receives the offset as its header offset, while setOffset below
        // passes the same offset to every row.
        params.setHeaderOffset(position == 0 ? offset : 0);
        params.setDateText(dateText);
        params.setOffset(offset);

        // The params stay attached to the row view and can be read back with getTag(R.id.TAG_0).
        view.setTag(R.id.TAG_0, params);

        holder.row.setForecast(forecast, (position != 0));
        holder.row.setExtraParams(params);

        return view;

    }

    public static class DayViewHolder {
        RowSnowForecastDay row;
    }

}
