/*
 * Shows snow analysis for one region as tabbed pages in a ViewPager. The active region id comes
 * from the "inca_snow_active_region" preference. It is read at creation and compared again in
 * onResume and onNewIntent. When the region has changed, the activity restarts itself in a cleared
 * task, or on API levels below 11 rebuilds the pager in place. setupDrawerExtras builds a new
 * WeatherSectionsPagerAdapter for regionId and wires the tab indicator; the sync callback passed
 * to fetchData reruns it on the UI thread.
 */
package com.brinefen.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.WeatherSectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.Logger;
import com.viewpagerindicator.TabPageIndicator;

public class SnowAnalysisActivity extends BaseFragmentActivity implements StringCallback {

    private static String TAG = "SnowAnalysisActivity";
    ViewPager pager;
    Long regionId;
    TabPageIndicator tabIndicator;
    WeatherSectionsPagerAdapter pagerAdapter;
    View menuIcon;
    ImageView headerIcon;
    StringCallback syncListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        app = ApplicationBrinefen.getInstance();
        context = app.getApplicationContext();

        app.persistSetting(null);

        setContentView(R.layout.activity_pager);

        // Reads the region before the header and pager are set up, because the pager adapter is
        // built from regionId.
        initRegion();

        // Header icons
        headerIcon = (ImageView) findViewById(R.id.HeaderIcon1);
        headerIcon.setImageResource(R.drawable.icon_region_selection);
        headerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SnowAnalysisRegionActivity.class);
                // CLOSE_AFTER_FINISH makes the picker just store the choice and finish; this
                // screen then sees the new preference in onResume.
                intent.putExtra("CLOSE_AFTER_FINISH", true);
                startActivityForResult(intent, 5);
            }
        });

        if (regionId == null) {
            regionId = AppConstants.DEFAULT_ID;
        }

        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);
        txtHeaderText.setText(getString(R.string.titleSnowPreception));

        // The general sync is triggered before the callback is registered, and that callback
        // rebuilds the pager when fetchData reports.
        ApplicationBrinefen.getInstance().syncGeneralData();
        registerSyncListener();
        setMenuSelection(1);

        initHeader();

        menuIcon = findViewById(R.id.HeaderMenuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });

        ApplicationBrinefen.trackPageView("SnowforecastMainActivity");
    }

    private void initRegion(){
        regionId = loadActiveRegion();
    }

    /**
     * A missing preference makes Long.valueOf throw NumberFormatException, and so does unparsable
     * text. Both fall back to 1, so "7" gives 7 and "abc" gives 1; the result is never null.
     */
    private Long loadActiveRegion() {

        Long defaultId = 1L;

        try {
            return Long.valueOf(ApplicationBrinefen.getInstance().getPreference("inca_snow_active_region"));
        } catch (NumberFormatException nfe) { }

        return defaultId;
    }

    private boolean regionChanged() {
        // Long.equals compares values, so a stored 7 and a cached 7 count as unchanged even as
        // different objects.
        return !loadActiveRegion().equals(regionId);
    }

    @Override
    protected void setupDrawerExtras() {

        super.setupDrawerExtras();

        Logger.debug("Init", "Init FavouriteActivity: initActionBar()");

        // A fresh adapter is built on every call, so a rebuild after a region change picks up the
        // new regionId.
        pagerAdapter = new WeatherSectionsPagerAdapter(getSupportFragmentManager(), this, regionId);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        if (null == tabIndicator) {
            tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        }

        // Special-type adapters show three tabs at once, others two.
        if (pagerAdapter.isSpecialType()) {
            tabIndicator.setMaxTabsVisible(3);
        } else {
            tabIndicator.setMaxTabsVisible(2);
        }

        pager.setOffscreenPageLimit(1);
        tabIndicator.setViewPager(pager);
        tabIndicator.notifyDataSetChanged();
    }

    private void registerSyncListener() {

        syncListener = new StringCallback() {

            @Override
            public void onResult(String result) {
                // setupDrawerExtras touches views, so it is posted to the UI thread whatever
                // thread delivers the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupDrawerExtras();
                    }
                });
            }
        };

        app.fetchData(syncListener);
    }

    @Override
    public void onResult(String result) {
        Logger.debug("Sync finished", "Sync finished");
    }

    @Override
    public void onBackPressed() {

        // While the drawer is closing, back only resets the state and toggles the drawer;
        // otherwise the screen finishes with the slide-back animation.
        if (drawerState == STATE_CLOSING) {
            drawerState = STATE_NORMAL;
            toggleDrawer();
        } else {
            finish();
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onPause() {
        Logger.debug(TAG, TAG + " onPause()");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.debug(TAG, TAG + " onResume()");

        // The picker only writes the preference and finishes, so a new region shows up here.
        // NEW_TASK with CLEAR_TASK starts a fresh instance and clears this one from the task.
        if (regionChanged()) {

            initRegion();

            Intent intent = new Intent(this, SnowAnalysisActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            System.gc();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown expects pager, tabIndicator, menuIcon and headerIcon to have been set by
        // onCreate and setupDrawerExtras; the callback is detached before the views are unbound.
        app.fetchData((StringCallback) null);
        this.syncListener = null;
        pager.setAdapter(null);

        this.pagerAdapter = null;
        pager.setOnPageChangeListener(null);
        tabIndicator.setOnTabReselectedListener(null);
        tabIndicator.setOnPageChangeListener(null);
        menuIcon.setOnClickListener(null);
        headerIcon.setOnClickListener(null);

        context = null;
        app = null;

        System.gc();

        Logger.debug(TAG, TAG + " onDestroy()");

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug(TAG, TAG + " onNewIntent()");

        if (regionChanged()) {

            initRegion();

            // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, so older devices rebuild the pager
            // in this instance instead.
            if (AndroidUtils.getSdkVersion() < 11 ){
                setupDrawerExtras();
            } else {
                // Restart in a fresh task on API level 11 and above
                Intent restartIntent = new Intent(this, SnowAnalysisActivity.class);
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(restartIntent);
                finish();
            }
        }

        super.onNewIntent(intent);
    }

}
