/*
 * Shows a list of favourite-weather rows whose adapter is attached half a second after the view is
 * built, and refreshes that adapter when a sync finishes. The delayed runnable is kept in a field
 * so that onDestroy can remove it from the handler before the fragment goes away.
 */
package com.brinefen.mobile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinefen.mobile.adapter.FavouritesWeatherAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.Logger;

public class DelayedListFragment extends UpdatableFragment {

	ListView listView3;
	Handler handler;
	Runnable delayedRunnable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_simple_listview, container, false);
		listView3 = (ListView) rootView.findViewById(R.id.listView);
		listView3.setDividerHeight(0);

		handler = new Handler();
		delayedRunnable = new Runnable() {
			@Override
			public void run() {
				// The runnable runs on the main thread 500 ms later, when the fragment may already
				// be detached, so it returns without creating an adapter if there is no activity.
				if (listView3 != null) {
					Activity activity = getActivity();
					if(activity == null) return;
					if(activity.getApplicationContext() == null) return;

					adapter = new FavouritesWeatherAdapter(activity.getApplicationContext(), activity);
					listView3.setAdapter(adapter);
				}
			}
		};
		handler.postDelayed(delayedRunnable, 500);


		setRetainInstance(true);
		return rootView;
	}

	@Override
	public void onSyncFinished() {
		Logger.log("FragmentOverviewSection1", "FragmentOverviewSection1 syncFinishedDoUpdate");
		// The null check covers a sync that finishes before the delayed runnable has created an
		// adapter.
		if (adapter != null) {
			adapter.refresh();
		}
	}

	@Override
	public void onDestroy() {
		// Removing the pending runnable first stops it from running against a destroyed fragment.
		if(handler != null) handler.removeCallbacks(delayedRunnable);
		delayedRunnable = null;
		handler = null;
		super.onDestroy();
	}
}
