/*
 * Shows a WeatherForecastAdapter2 list with the adapter's own view as its header. The list is
 * built in onCreateView and rebuilt on every resume. The adapter is released in onPause and again
 * in onDestroy. Row clicks go to the upgrade screen or to a detail screen, depending on
 * AppConstants.ENABLE_TRACKING.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.adapter.WeatherForecastAdapter2;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;

public class ResortListFragment extends android.support.v4.app.Fragment {

    WeatherForecastAdapter2 adapter;
    ListView listView;
    Long resortId = null;
    View headerView;
    View rootView;
    AdapterView.OnItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_simple_listview, container,
                false);

        listView = (ListView) rootView
                .findViewById(R.id.listView);

        Bundle args = getArguments();
        resortId = null;
        if (args != null) {
            // getLong returns 0 when the key is missing, so whenever arguments exist, resortId is
            // not null.
            resortId = args.getLong("SOME_ID");
        }

        setupList();

        return rootView;
    }

    /**
     * Creates a new adapter on each call, so the list data is rebuilt on every resume.
     */
    private void setupList() {
        adapter = new WeatherForecastAdapter2(ApplicationBrinefen.getInstance(), resortId);

        // The header goes in before setAdapter. Later calls swap the previous header and replace
        // adapter and the click listener.
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = adapter.getRootView();
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With ENABLE_TRACKING on, every row opens the upgrade screen instead of a detail
                // screen.
                if (AppConstants.ENABLE_TRACKING) {
                    ActivityNavigator.startUpgradeToProActivity(getActivity());
                } else {
                    // position counts the header row; a result of -1 from the adapter ends the
                    // click with no navigation.
                    int resortId = adapter.getItemPosition(position);
                    if (resortId == -1) {
                        return;
                    }
                    ActivityNavigator.startIncaSnowDetailActivity(getActivity(), resortId, adapter.getTitle());
                }
            }
        };

        listView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Rebuilds the list on every resume, pairing with the release done in onPause.
     */
    @Override
    public void onResume() {
        setupList();
        super.onResume();
    }

    @Override
    public void onPause() {
        releaseAdapter();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The listener is detached before release, so no click reaches the released adapter.
        listView.setOnItemClickListener(null);
        releaseAdapter();
        super.onDestroy();
    }

    /**
     * Both onPause() and onDestroy() reach this, so adapter.release() may run twice.
     */
    private void releaseAdapter() {
        itemClickListener = null;
        adapter.release();
    }
}
