/*
 * Lists weather stations for a resort or another area, loading them from the database through
 * DaoCommon in refresh(), which the constructor already calls. When resortType is "RESORT",
 * stations are resolved through the resort's link records, and each keeps that record's
 * getDistanceKm() value. Otherwise they come from a direct query with the same id. getView binds
 * each station to a RowWeatherStation row, and getRootView puts a header built from the first
 * station's timestamp into the inherited title view.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.ResortDetailItem;
import com.brinefen.mobile.db.WeatherStation;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.OnRowItemClickListener;
import com.brinefen.mobile.view.RowWeatherStation;

import java.util.ArrayList;
import java.util.List;

public class WeatherStationAdapter extends TitleAdapter {

	final int viewType = 1;

	private static class StationHolder {
		RowWeatherStation row;
	}

	ArrayList<StationItem> stations;

	WeatherStationAdapter selfAdapter;

	Long resortId;
	String resortType;

	public WeatherStationAdapter(Context context, long resortId, String resortType) {
		super();
		this.context = context;
		stations = new ArrayList<WeatherStationAdapter.StationItem>();
		selfAdapter = this;
		this.resortId = resortId;
		this.resortType = resortType;
		refresh();
	}

	public void refresh() {

		ArrayList<StationItem> mStations;

		// resortType must not be null, because equals is called on it and null throws
		// NullPointerException. Any value other than "RESORT" takes the direct query.
		if (resortType.equals("RESORT")) {
			mStations = loadResortStations();
		} else {
			mStations = loadWeatherStations();
		}

		stations.clear();
		stations.addAll(mStations);

		if (selfAdapter != null) {
			selfAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Will load weather stations based on Resort IDs to DB
	 * @return Array of weather stations
	 */
	public ArrayList<StationItem> loadResortStations() {

		// Each link record's getIdWeatherStation() is looked up separately. Records whose station
		// is not found are dropped, so the result can be shorter than the link list.
		List<ResortDetailItem> resortsStations = DaoCommon.getResortsWeatherStations(resortId, DaoProvider.getDaoSession(), null);
		ArrayList<StationItem> mStations;

		mStations = new ArrayList<WeatherStationAdapter.StationItem>();
		if (resortsStations.size() > 0) {
			for (int i = 0; i < resortsStations.size(); i++) {
				StationItem item = new StationItem();
				item.station = DaoCommon.getWeatherStation(resortsStations.get(i).getIdWeatherStation(), DaoProvider.getDaoSession());
				// altitude carries the link record's getDistanceKm() value and is passed unchanged
				// to the row in getView; the direct loader leaves it null.
				item.altitude = resortsStations.get(i).getDistanceKm();
				if (item.station != null) {
					mStations.add(item);
				}
			}
		}
		return mStations;
	}

	public ArrayList<StationItem> loadWeatherStations () {
		List<WeatherStation> weatherStations = DaoCommon.getWeatherStations(resortId, DaoProvider.getDaoSession());

		ArrayList<StationItem> mStations;

		mStations = new ArrayList<WeatherStationAdapter.StationItem>();
		if (weatherStations.size() > 0) {
			for (int i = 0; i < weatherStations.size(); i++) {
				StationItem item = new StationItem();
				item.station = weatherStations.get(i);
				mStations.add(item);
			}
		}
		return mStations;
	}

	private static class StationItem {
		com.brinefen.mobile.db.WeatherStation station;
		Integer altitude;

	}


	@Override
	public int getItemViewType(int position) {
		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		return viewType;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	/**
	 * Positions are shifted down by one and clamped at zero, so 0 and 1 both give the first
	 * station's URL and 3 gives index 2. An empty list throws.
	 */
	public String getTitle(int _position) {
		return stations.get(_position - 1 < 0 ? 0 : _position - 1).station.getUrl();
	}

	public String getSubtitle(int _position) {
		// Uses the same shifted and clamped index as getTitle, but returns the station name.
		return stations.get(_position - 1 < 0 ? 0 : _position - 1).station.getName();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StationHolder holder;
		if (convertView == null) {

			LayoutInflater vi =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.li_weatherstation_row_holder, parent, false);

			holder = new StationHolder();
			holder.row = (RowWeatherStation) convertView.findViewById(R.id.rowWeatherStation);

			convertView.setTag(holder);


		} else {
			holder = (StationHolder) convertView.getTag();
		}

		// Entries without a station are returned without binding, so a recycled row keeps whatever
		// it showed before.
		StationItem item = stations.get(position);

		WeatherStation rowStation = item.station;

		if (rowStation == null) {
			return convertView;
		}

		holder.row.bindData(rowStation, item.altitude);
		holder.row.setOnRowItemClickListener(new OnRowItemClickListener() {

			@Override
			public void onArchiveClick(String id, String url) {
			}

			@Override
			public void onRowItemClick(Integer index, Long id, Long timestamp) {
				
			}
		});


		return convertView;
	}

	@Override
	public View getRootView() {

		View titleView = super.getRootView();

		// A null or empty list gives a blank view instead of the header.
		if (stations == null) {
			return new View(context);
		}

		if (stations.size() == 0) {
			return new View(context);
		}

		StationItem item = null;

		// Finds the first entry with a station. If no entry has one, item ends as the last entry
		// and the null check below returns a blank view.
		for (int i = 0; i < stations.size(); i++) {
			item = stations.get(i); 
			if (item.station != null) {
				break;
			}
		}

		if (item.station == null) {
			return new View(context);
		}


		try {
			// The header time comes from getTimestamp() of that station, read as Unix seconds. On
			// any failure the title text is left unchanged and the title view is still returned.
			final String pretext = context.getString(R.string.WeatherStationHeader, com.brinefen.mobile.common.AppUtils.formatDateTimeWithDay(context, com.brinefen.mobile.common.AppUtils.fromUnixSeconds(item.station.getTimestamp()), false));
			this.titleView.setText(pretext.toUpperCase());
		} catch (Exception e) {
			Logger.error("Problem", "Error in AdapterWeatherStations: " + e.getMessage());
			e.printStackTrace();
		}
		return titleView;
	}


}
