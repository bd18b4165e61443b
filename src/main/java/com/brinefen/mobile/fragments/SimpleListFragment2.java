/*
 * Builds a list screen whose header view and rows both come from a WeatherForecastAdapter, which
 * is created from the location id and cache type passed in the fragment's arguments.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinefen.mobile.adapter.WeatherForecastAdapter;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;

public class SimpleListFragment2 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_simple_listview, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listView);
	
		Bundle bundle = this.getArguments();
		Long locationId = null;
		String cacheType = null;

		if (bundle != null) {
			// When arguments exist but lack this key, Bundle.getLong returns 0, so the id is null
			// only when there are no arguments at all.
			locationId = bundle.getLong("SOME_ID");
			cacheType = bundle.getString("TYPE");
		}
		
		WeatherForecastAdapter adapterSource = new WeatherForecastAdapter(ApplicationBrinefen.getInstance(), locationId, cacheType);
		
		View header = adapterSource.getRootView();
		
		// The header is added before setAdapter because older Android versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(header);
		
		
		listView.setAdapter(adapterSource);

		listView.setDividerHeight(0);
		
		// The fragment instance is kept across configuration changes such as rotation.
		setRetainInstance(true);

		return rootView;
	}

}
