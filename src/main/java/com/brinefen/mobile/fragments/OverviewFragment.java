/*
 * Shows the favourite webcams in a list whose adapter is created two seconds after the view is
 * inflated, and refreshes that adapter when a sync finishes. The handler and runnable are local
 * and are not kept in fields, so the runnable checks for itself whether the fragment is still
 * attached before touching the activity.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinefen.mobile.adapter.FavouritesWebcamsAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class OverviewFragment extends UpdatableFragment {

	ListView listView2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_simple_listview, container, false);
		listView2 = (ListView) rootView.findViewById(R.id.listView);
		listView2.setDividerHeight(0);

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listView2 != null) {
					FragmentActivity activity = getActivity();
					if (activity == null) return;

					adapter = new FavouritesWebcamsAdapter(activity.getApplicationContext(), activity);
					listView2.setAdapter(adapter);

					// With both flags true, PauseOnScrollListener pauses ImageLoader while the
					// list is scrolled or flung and resumes it when the list settles, so scrolling
					// does not compete with image decoding.
					PauseOnScrollListener scrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
					listView2.setOnScrollListener(scrollListener);
				}
			}
		} , 2000);
		setRetainInstance(true);

		return rootView;
	}

	@Override
	public void onSyncFinished() {
		Logger.log("FragmentOverviewSection1", "FragmentOverviewSection1 syncFinishedDoUpdate");
		if (adapter != null) {
			adapter.refresh();
		}
	}
}
