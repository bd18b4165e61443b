/*
 * Shows snow forecasts as tabbed sections in a ViewPager. setupDrawerExtras runs on every
 * onResume. The first call finds the views and creates a SectionsPagerAdapter; later calls reload
 * the sections, notify the pager and jump back to the first page. The tab indicator shows the
 * section count, capped at 3. A no-op sync callback is handed to fetchData in onCreate, and
 * onDestroy calls fetchData with a null callback.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brinefen.mobile.adapter.SectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;
import com.viewpagerindicator.TabPageIndicator;

public class SnowforecastActivity extends BaseFragmentActivity implements StringCallback {

    ViewPager pager;
    TabPageIndicator indicator;
    SectionsPagerAdapter pagerAdapter;
    StringCallback syncListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        app = ApplicationBrinefen.getInstance();
        context = app.getApplicationContext();

        app.persistSetting(null);

        setContentView(R.layout.activity_pager);

        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);
        txtHeaderText.setText(context.getString(R.string.Snowforecasts));

        registerSyncListener();
        setMenuSelection(1);

        initHeader();

        findViewById(R.id.HeaderMenuIcon).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });

        ApplicationBrinefen.trackPageView("SnowForecastsPage");
    }

    @Override
    protected void setupDrawerExtras() {

        super.setupDrawerExtras();

        // Captured before the lookup below sets pager, so it tells whether this is the first run.
        Boolean initRequired = (pager == null);

        if (pager == null) {
            pager = (ViewPager) findViewById(R.id.pager);
        }

        if (null == indicator) {
            indicator = (TabPageIndicator) findViewById(R.id.indicator);
        }

        if (initRequired) {

            pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
            pager.setAdapter(pagerAdapter);
            // false jumps to page 0 without the scroll animation.
            pager.setCurrentItem(0, false);
            pager.setOffscreenPageLimit(1);

        } else {

            // Later calls reload the sections from the existing adapter rather than building a new
            // one, then return to page 0.
            pagerAdapter.loadSections();
            pager.getAdapter().notifyDataSetChanged();

            pager.setCurrentItem(0,false);
        }

        // The tab count is capped at 3, so 5 sections show 3 tabs and 2 sections show 2.
        int maxTabs = pagerAdapter.getCount();
        if (maxTabs >= 3) { maxTabs = 3; }

        indicator.setMaxTabsVisible(maxTabs);
        indicator.setViewPager(pager);
    }

    private void registerSyncListener() {

        // The callback does nothing with the result.
        syncListener = new StringCallback() {

            @Override
            public void onResult(String result) {
            }
        };

        app.fetchData(syncListener);
    }

    @Override
    protected void onDestroy() {
        app.fetchData((StringCallback) null);
        this.syncListener = null;
        this.context = null;
        this.app = null;
        super.onDestroy();
    }

    @Override
    public void onResult(String result) {
        Logger.debug("Sync finished", "Sync finished");
    }

    @Override
    public void onBackPressed() {

        // While the drawer is closing, back only resets the state and toggles the drawer.
        if (drawerState == STATE_CLOSING) {
            drawerState = STATE_NORMAL;
            toggleDrawer();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super.onResume, so every return to this screen reloads the sections.
        setupDrawerExtras();
    }
}
