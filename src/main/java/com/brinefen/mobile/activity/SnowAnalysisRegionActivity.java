/*
 * Lists the active snow-analysis regions and stores the user's choice. loadRegions queries
 * SnowforecastBase rows with status 1, ordered by Sort, and places the adapter's root view as the
 * list header. Tapping a region writes its id into the "inca_snow_active_region" preference. The
 * screen then either just finishes, when started with CLOSE_AFTER_FINISH, or opens
 * SnowAnalysisActivity and finishes. SnowAnalysisActivity reads the new preference when it resumes
 * or gets a new intent.
 */
package com.brinefen.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.RegionOverviewAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.OnRegionClickListener;

import java.util.List;

public class SnowAnalysisRegionActivity extends BaseFragmentActivity implements StringCallback {

    RegionOverviewAdapter adapter;
    StringCallback syncListener = null;
    /**
     * Defaults to false, so launches without the extra open SnowAnalysisActivity after a choice.
     */
    Boolean finishOnSelect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        app = ApplicationBrinefen.getInstance();
        context = app.getApplicationContext();

        app.persistSetting(null);

        // SnowAnalysisActivity's region button asks the picker to just close after a choice.
        finishOnSelect = getIntent().getBooleanExtra("CLOSE_AFTER_FINISH", false);

        setContentView(R.layout.activity_listview);

        setMenuSelection(2);

        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);
        txtHeaderText.setText(context.getString(R.string.titleChooseRegionHeader));

        initHeader();

        // Menu opener
        findViewById(R.id.HeaderMenuIcon).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Logger.debug("MenuOpener", "Menu opener on click listener");
                toggleDrawer();
            }
        });

        loadRegions();

        ApplicationBrinefen.trackPageView("DetailedWeatherPage");
    }

    private void loadRegions() {

        ListView listView = (ListView) findViewById(R.id.listView);

        DaoSession daoSession = DaoProvider.getDaoSession();
        // Clearing the greenDAO session drops cached entities, so the query returns the current
        // database rows.
        daoSession.clear();

        // forCurrentThread binds the built query to the thread that runs it, here the UI thread.
        List<SnowforecastBase> regions = daoSession.getSnowforecastBaseDao().queryBuilder()
                .where(SnowforecastBaseDao.Properties.Status.eq(1))
                .orderAsc(SnowforecastBaseDao.Properties.Sort)
                .build().forCurrentThread().list() ;

        adapter = new RegionOverviewAdapter(this, regions, getString(R.string.titleChooseRegionText));
        // The header view is added before setAdapter; older Android versions reject addHeaderView
        // after an adapter is set.
        listView.addHeaderView(adapter.getRootView());
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        adapter.setOnRegionClickListener(new OnRegionClickListener() {
            @Override
            public void onRegionClick(Integer position, Long id, Long parentId) {

                // Save region
                ApplicationBrinefen.getInstance().putString("inca_snow_active_region", "" + id);

                // With CLOSE_AFTER_FINISH the caller is still on the stack, so finishing returns
                // to it.
                if (finishOnSelect) {
                    finish();
                } else {
                    Intent i = new Intent(SnowAnalysisRegionActivity.this, SnowAnalysisActivity.class);
                    i.putExtra("SOME_ID", id);
                    startActivityForResult(i, 200);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }

            @Override
            public void onLinkClick(String url, String name) {}
        });

    }

    @Override
    protected void setupDrawerExtras() {
        super.setupDrawerExtras();
    }



    @Override
    protected void onDestroy() {
        // fetchData is called with a null callback before app is nulled, because this call needs
        // it.
        app.fetchData((StringCallback) null);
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

        // While the drawer is closing, back only resets the state and toggles the drawer instead
        // of leaving.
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

    }
}
