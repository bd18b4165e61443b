/*
 * Shows the snow report list, creating its adapter immediately in onCreateView, and asks that
 * adapter to refresh whenever a sync finishes. Retaining the instance keeps the fragment object
 * across configuration changes, but each new view still gets a fresh adapter.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinefen.mobile.adapter.SnowreportAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.Logger;

public class SimpleListFragment extends UpdatableFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_simple_listview, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listView);

		adapter = new SnowreportAdapter(getActivity().getApplicationContext(), getActivity());
		listView.setAdapter(adapter);
		setRetainInstance(true);
		return rootView;
	}

	@Override
	public void onSyncFinished() {
		Logger.log("FragmentOverviewSection1", "FragmentOverviewSection1 syncFinishedDoUpdate");
		if(adapter != null){
			adapter.refresh();
		}
	}
}
