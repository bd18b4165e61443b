package com.brinefen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.IncaSnowImage;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.RowSnowForecastBase;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over IncaSnowImage entries, with a label row at position 2.
 */
public class WeatherForecastAdapter2 extends TitleAdapter {

	ArrayList<ForecastItem> items;
	WeatherForecastAdapter2 self;
	
	String title;
	Long regionId;

	final int VIEW_TYPE_ITEM = 0;
	final int VIEW_TYPE_LABEL = 1;

	public WeatherForecastAdapter2(Context context, long regionId) {
		super(R.layout.li_general_h1_with_text_forecast);
		this.context = context;
		items = new ArrayList<ForecastItem>();
		self = this; 
		this.regionId = regionId;
		// The title is read once, here. refresh and forceRefresh do not reload it.
		title = DaoCommon.getSnowforecastBaseName(this.regionId);
		refresh();
	}
	
	public String getTitle() {
		
		return title;
	}

	public void refresh() {
		updateList(false);
	}
	
	public void forceRefresh() {
		updateList(true);
	}

	/**
	 * With forceEmpty the list is cleared without a query, leaving only one empty row.
	 */
	private void updateList(boolean forceEmpty) {
		
		Logger.log("AdapterWeatherforecast", "Updating list...");
		
		ArrayList<ForecastItem> newItems = new ArrayList<ForecastItem>();
		
		if(!forceEmpty) {
			newItems = loadForecasts();
		}

		items.clear();
		items.addAll(newItems);
		
		if (self != null) {
			self.notifyDataSetChanged();
		}
	}

	public ArrayList<ForecastItem> loadForecasts() {

		// The query uses the fixed id 1. regionId only feeds the title.
		List<IncaSnowImage> feData = DaoCommon.getIncaSnowImages(Long.valueOf(1L));
		ArrayList<ForecastItem> newItems = new ArrayList<ForecastItem>();
				
		if (feData.size() > 0) {
			
			for (int x = 0; x<feData.size(); x++) {
				ForecastItem nItem = new ForecastItem();
				nItem.forecast = feData.get(x);
				newItems.add(nItem);
			}
		}

		return newItems;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		
		// Only position 2 is a label row. Both returned types (0 and 1) must stay below
		// getViewTypeCount, or ListView recycling fails.
		return position == 2 ? VIEW_TYPE_LABEL : VIEW_TYPE_ITEM;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		// One row more than there are items: the label row. For example, 5 items give 6 rows, and
		// row 5 shows item 4.
		return items.size() + 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Positions 0 to 2 use the same index, and later positions shift down by one. For example,
		// position 3 reads item 2 and position 4 reads item 3.
		final int fcPos = position <= 2 ? position : position - 1;

		// A position whose item is missing (fewer than three items) gets an empty RelativeLayout
		// and skips the holder logic.
		if (fcPos >= this.items.size()) {
			return new RelativeLayout(this.context);
		}

		View target = convertView;
		ForecastRowHolder holder = null;
		
		final int itemType = this.getItemViewType(position);
		
		if (target == null) {
			Logger.log("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

			// Create new view
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (itemType == VIEW_TYPE_ITEM) {
				target = inflater.inflate(R.layout.li_inca_snow, parent, false); 
			}
			else if (itemType == VIEW_TYPE_LABEL) {
				target = inflater.inflate(R.layout.li_inca_snow_label, parent, false);
			}
			
			// Create view holder
			holder = new ForecastRowHolder();
			holder.forecastRow = (RowSnowForecastBase) target.findViewById(R.id.forecastBase);
			holder.label = (TextView) target.findViewById(R.id.label);
			
			// Store view holder
			target.setTag(holder);
		} else {
			Logger.log("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");

			// Get view holder
			holder = (ForecastRowHolder) target.getTag();
			
		}
		
		final IncaSnowImage forecast = items.get(fcPos).forecast;
		
		if (itemType == VIEW_TYPE_ITEM && holder != null && holder.forecastRow != null) {
			
			String date = "";
			
			// Built date string and label text
			
			if (forecast.getDay() == 1) {
				// Day 1 rows are labelled by their interval in hours, with HTML markup for the "h".
				// Only interval 12 changes the divider colour to grey.
				date = forecast.getInterval() + "<small>h</small>";
				holder.forecastRow.setBackground(true);
				if (forecast.getInterval() == 12) {
					holder.forecastRow.setDividerColor(context.getResources().getColor(R.color.brinefenTextGrey));
					holder.forecastRow.setDividerVisibility(true);
				}
				else {
					holder.forecastRow.setDividerVisibility(true);
				}
			}
			else {
				try {
					// tstart is treated as seconds and scaled to milliseconds. For example, 3600
					// becomes 3600000.
					Long date_startl = Long.valueOf(forecast.getTstart().intValue()) * 1000;
					date = AppUtils.formatDayUltraShort(context, date_startl);
				}
				catch (Exception ex) {
					ex.printStackTrace();
					// Any formatting failure shows "NF" instead of dropping the row.
					date = "NF";
				}
				holder.forecastRow.setBackground(false);
				holder.forecastRow.setDividerVisibility(true);
				holder.forecastRow.setDividerColor(context.getResources().getColor(R.color.brinefenGreyLight));
			}
			
			String dateRangeStr = "";
			// The range runs from tstart to tend, both in seconds scaled to milliseconds. The "
			// -\n" separator splits it over two lines.
			dateRangeStr += AppUtils.formatDayAndDateMillis(context, Long.valueOf(forecast.getTstart().intValue()) * 1000) + " -\n" +
					AppUtils.formatDayAndDateMillis(context, Long.valueOf(forecast.getTend().intValue()) * 1000);
			
			if (AppConstants.ENABLE_TRACKING) {
				holder.forecastRow.setShowLitePreviewsOnly(true);
			} 
			
			holder.forecastRow.bindForecast(date, dateRangeStr, forecast.getDetail(), null);
			holder.forecastRow.setTitleColor(true);
		}
		
		if (itemType == VIEW_TYPE_LABEL) {
			// holder is not null-checked here, so li_inca_snow_label must contain R.id.label.
			holder.label.setText(context.getString(R.string.incaSnowLookback));
		}

		return target;
	}

	@Override
	public View getRootView() {
		
		View view = super.getRootView();
		
		// With no items, a blank View replaces the header, and the view built by super is dropped.
		if (items.size() == 0) {
			return new View(context); 
		}
		
		ForecastItem fItem = items.get(0);
		// Both timestamps come from the first item and are scaled from seconds to milliseconds.
		String subTitle = context.getString(R.string.lblUpdatedOn, AppUtils.formatTimeOfDay(context, fItem.forecast.getTimestamp() * 1000), AppUtils.formatTimeOfDay(context, fItem.forecast.getTimestampNextUpdate() * 1000));
		
		setTitles(title, subTitle); 
		
		return view;
	}
	
	/**
	 * Maps a list position to a data index. Positions 0 and 3 map to -1; 1 and 2 map to 0 and 1; 4
	 * maps to 2, 5 to 3, and so on.
	 */
	public int getItemPosition(int position) {
		
		if (position == 0) {
			return -1;
		}
		else if (position == 3) {
			return -1;
		}
		else {
			int fixedPosition = position;
			if (position <= 2) fixedPosition -= 1;
			if (position > 2) fixedPosition -= 2;
			return fixedPosition;
		}
	}

	public void release() {
		updateList(true);
	}

	private static class ForecastRowHolder {
		RowSnowForecastBase forecastRow;
		TextView label;
	}
	
	private static class ForecastItem {
		IncaSnowImage forecast;
	}

}
