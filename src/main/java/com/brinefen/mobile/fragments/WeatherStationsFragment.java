/*
 * Shows a list of weather stations whose header and rows come from a WeatherStationAdapter built
 * from the fragment's arguments. The view is inflated at once, but the list is filled by a task
 * that sleeps 300 ms on a worker thread and then calls populateList on the UI thread. Tapping a
 * row either opens the upgrade screen, when tracking is enabled, or opens WebViewActivity with
 * values the adapter gives for that row. onDestroy detaches the click listener.
 */
package com.brinefen.mobile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinefen.mobile.adapter.WeatherStationAdapter;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.WebViewActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.util.Logger;

public class WeatherStationsFragment extends Fragment {

	View rootView;
	Activity activity;
	ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_simple_listview, container, false);
		// the list is filled after a short delay
		new DelayedRefreshTask().execute("");

		return rootView;
	}

	/**
	 * Runs on the UI thread after the delay, so the fragment may already be detached by the time
	 * it runs.
	 */
	private void populateList() {
		listView = (ListView) rootView.findViewById(R.id.listView);

		Bundle bundle = this.getArguments();
		Long locationId = null;
		String cacheType = null;

		if (bundle != null) {
			locationId = bundle.getLong("SOME_ID");
			cacheType = bundle.getString("TYPE");
		}

		// Without an activity there is no context for the adapter or for starting the detail
		// screen, so nothing is built.
		if (getActivity() == null) {
			return;
		}

		if (listView == null) {
			return;
		}

		final WeatherStationAdapter adapter = new WeatherStationAdapter(
				getActivity(), locationId, cacheType);

		// This local shadows the field of the same name and holds the adapter's optional header,
		// which is added only when present.
		View rootView = adapter.getRootView();

		if (rootView != null) {
			listView.addHeaderView(rootView);
		}

		listView.setAdapter(adapter);

		listView.setDividerHeight(0);

		// Stored so the click listener can start activities after this method returns.
		activity = this.getActivity();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// With the tracking flag on, every row tap leads to the upgrade screen and the
				// detail page is never opened.
				if (AppConstants.ENABLE_TRACKING) {
					ActivityNavigator.startUpgradeToProActivity(activity);
					return;
				}

				ApplicationBrinefen.trackPageView("WeatherStationDetailPage");

				Logger.debug("Click pos", "Click position = " + position
						+ ".... starting activity");

				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("title", adapter.getSubtitle(position));
				intent.putExtra("url", adapter.getTitle(position));
				// The slide animation must be set right after startActivityForResult to apply to
				// this transition.
				activity.startActivityForResult(intent, 200);

				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}

		});

	}

	@Override
	public void onDestroy() {
		Logger.debug("FragmentWeatherstations",
				"FragmentWeatherstations: onDestroy()");
		// Clearing the listener drops its references to the adapter and the stored activity.
		if (listView != null) {
			listView.setOnItemClickListener(null);
		}
		super.onDestroy();
	}

	/**
	 * Delays list population off the UI thread and then fills the list on the UI thread.
	 */
	private class DelayedRefreshTask extends AsyncTask<String, String, Void> {

		@Override
		protected Void doInBackground(String... params) {
			return delay(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, which is why the views are touched from here.
			refreshList(result);
		}

		// Do the long-running work in here
		protected Void delay(String... params) {
			try {
				// An interruption only cuts the wait short; the list is still populated
				// afterwards.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		// This is called when doInBackground() is finished
		protected void refreshList(Void result) {

			// Do UI thread work here
			populateList();
			super.onPostExecute(result);

		}
	}

}
