/*
 * Lists the snow forecasts for one resort, using the adapter's own view as the list header, and
 * opens a daily or detail screen when a row is tapped. The resort id and cumulated flag come from
 * the arguments and decide both what the adapter shows and which screen a tap opens. On pause, the
 * list's adapter and click listener are dropped 200 ms later; onResume cancels that pending drop,
 * reloads the adapter and reattaches both.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinefen.mobile.adapter.SnowForecastAdapter;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.ForecastDetailParams;

public class WeatherForecastFragment extends Fragment {

	ListView listView;
	SnowForecastAdapter adapter;
	AdapterView.OnItemClickListener itemClickListener;
	Handler clearHandler = new Handler();

	Long resortId = null;
	Boolean isCumulated = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("FragmentWeatherforecast", "Init FragmentWeatherForecastNew constructor");

		View rootView = inflater.inflate(R.layout.fragment_simple_listview, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView);
		Bundle extras = getArguments();
		if (extras != null) {
			resortId = extras.getLong("SOME_ID");
			isCumulated = extras.getBoolean("ARG_IS_CUMULATED");
		}

		adapter = new SnowForecastAdapter(ApplicationBrinefen.getInstance(), resortId, isCumulated);

		listView.addHeaderView(adapter.getRootView());
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);

		setupItemClick();
		setRetainInstance(true);
		return rootView;
	}

	private void setupItemClick() {
		// Reuses the existing listener, so the list gets the same one back after a resume. A null
		// field means this is the first call or the delayed clear from onPause has run.
		if (itemClickListener != null) {
			listView.setOnItemClickListener(itemClickListener);
			return;
		}

		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions are translated by the adapter, and a null forecast ends the tap
				// without opening anything.
				Snowforecast forecast = adapter.getForecastAt(position);
				if (forecast == null) {
					return;
				}

				// Non-cumulated rows open the daily screen; cumulated rows build the detail
				// parameters below instead.
				if (!isCumulated) {
					// The location id is turned into a Long through its string form.
					ActivityNavigator.startSnowforecastDailyActivity(getActivity(), Long.valueOf(Long.parseLong("" + forecast.getLocationid())),
							forecast.getDate(), isCumulated, Integer.valueOf(adapter.getDataIndex(position)));
					return;
				}

				// Show Detail
				ForecastDetailParams params = new ForecastDetailParams();
				params.setResortId(Integer.valueOf(resortId + ""));
				params.setDate(forecast.getDate());
				params.setCumulated(isCumulated);
				params.setIndex(Integer.valueOf(adapter.getDataIndex(position)));
				params.setUpdatedAt(forecast.getPeriod());
				params.setIcon(forecast.getRegionName());
				params.setShowDetails(true);

				ActivityNavigator.startSnowforecastDetailActivity(getActivity(), params);

			}
		};
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onPause() {
		// The 200 ms delay lets a quick pause and resume skip the teardown, because onResume
		// removes every pending callback on clearHandler before reusing the list.
		clearHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listView != null) {
					listView.setOnItemClickListener(null);
					listView.setAdapter(null);
					itemClickListener = null;
				}
			}
		} , 200);
		super.onPause();
	}

	@Override
	public void onResume() {
		clearHandler.removeCallbacksAndMessages(null);
		// Reloads the adapter and attaches it again, since the delayed clear may have removed it
		// from the list.
		adapter.reload();
		listView.setAdapter(adapter);
		setupItemClick();

		super.onResume();
	}

	@Override
	public void onDestroy() {
		itemClickListener = null;
		listView.setOnItemClickListener(null);
		super.onDestroy();
	}
}
