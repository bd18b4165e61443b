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

/**
 * List of forecasts for one resort, whose id comes from the "SOME_ID" argument.
 */
public class ResortListFragment extends android.support.v4.app.i {

    WeatherForecastAdapter2 adapter;
    ListView listView;
    Long resortId = null;
    View headerView;
    View rootView;
    AdapterView.OnItemClickListener itemClickListener;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_simple_listview, container,
                false);

        listView = (ListView) rootView
                .findViewById(R.id.listView);

        Bundle args = k();
        resortId = null;
        if (args != null) {
            // getLong returns 0 when the key is absent, so resortId is then 0 rather than null.
            resortId = args.getLong("SOME_ID");
        }

        setupList();

        return rootView;
    }

    private void setupList() {
        adapter = new WeatherForecastAdapter2(ApplicationBrinefen.getInstance(), resortId);

        // The header goes in before setAdapter and only once. Later calls still replace adapter
        // and the click listener.
        if (headerView == null) {
            headerView = adapter.getHeaderView();
            listView.addHeaderView(headerView);
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
        }

        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (AppConstants.ENABLE_TRACKING) {
                    ActivityNavigator.startUpgradeToProActivity(o());
                } else {
                    int resortId = adapter.getResortIdAt(position);
                    // -1 marks a row with no resort, such as the header.
                    if (resortId == -1) {
                        return;
                    }
                    ActivityNavigator.startIncaSnowDetailActivity(o(), resortId, adapter.getTitle());
                }
            }
        };

        listView.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void y() {
        setupList();
        super.y();
    }

    @Override
    public void z() {
        releaseAdapter();
        super.z();
    }

    @Override
    public void A() {
        listView.setOnItemClickListener(null);
        releaseAdapter();
        super.A();
    }

    /**
     * Both z() and A() reach this, so adapter.release() may run twice.
     */
    private void releaseAdapter() {
        itemClickListener = null;
        adapter.release();
    }
}
