/*
 * Lists the forecast entries for one location and one day. onCreate reads SOME_ID, DAY in seconds,
 * ARG_IS_CUMULATED and ARG_DAY_POSITION from the intent and shows the date in the header. loadList
 * then queries the entries into a SnowForecastDayAdapter. In sync mode a progress header is shown,
 * and the callback passed to fetchData hides it. onPause schedules detaching the adapter after 200
 * ms; onResume cancels that, reattaches the adapter and passes the entries back.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.SnowForecastDayAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;

import java.util.List;

public class SnowforecastDailyActivity extends BaseFragmentActivity implements StringCallback {

    SnowForecastDayAdapter adapter;
    ListView listView;
    Long someId;
    Long day;
    Integer dayPosition;
    Boolean isCumulated;
    /**
     * Kept so onResume can hand the same list back to the adapter through setDays.
     */
    List<Snowforecast> entries;

    StringCallback syncListener = null;
    View progressView = null;
    /**
     * Created with the activity, so its delayed runnables run on the looper of the thread that
     * built it.
     */
    Handler clearHandler = new Handler();

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        app = ApplicationBrinefen.getInstance();
        context = app.getApplicationContext();

        app.persistSetting(null);

        setContentView(R.layout.activity_listview);

        setMenuSelection(1);

        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);
        // DAY is in seconds and is multiplied by 1000 for milliseconds, so 86400 becomes 86400000;
        // a missing DAY gives -1000.
        String dateStr = AppUtils.formatDayLong(this.context, getIntent().getExtras().getLong("DAY", -1) * 1000);
        txtHeaderText.setText(dateStr);

        // The progress view is shown only in sync mode; otherwise progressView stays null.
        if (app.getMode() == ApplicationBrinefen.syncMode) {
            progressView = findViewById(R.id.IncludeBrinefenHeaderProgress);
            progressView.setVisibility(View.VISIBLE);
        }

        // Each missing extra falls back to -1 or false.
        someId = getIntent().getExtras().getLong("SOME_ID", -1);
        isCumulated = getIntent().getExtras().getBoolean("ARG_IS_CUMULATED", false);
        day = getIntent().getExtras().getLong("DAY", -1);
        dayPosition = getIntent().getExtras().getInt("ARG_DAY_POSITION", -1);

        registerSyncListener();
        setupDrawerExtras();

        findViewById(R.id.HeaderMenuIcon).setVisibility(View.GONE);

        loadList();

        ApplicationBrinefen.trackPageView("SnowForecastDailyPage");
    }

    private void loadList() {

        listView = (ListView) findViewById(R.id.listView);

        DaoSession daoSession = DaoProvider.getDaoSession();
        SnowforecastDao dao = daoSession.getSnowforecastDao();
        // Entries are loaded once here; later resumes reuse them without querying again.
        entries = loadEntries(day, 24);

        adapter = new SnowForecastDayAdapter(this, entries, isCumulated, dayPosition, someId);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    /**
     * Filters on the field someId and the given day with period at least 24, ordered by date then
     * period; because the date is fixed, only the period order matters.
     */
    protected List<Snowforecast> loadEntries(Long day, int hours) {

        DaoSession daoSession = DaoProvider.getDaoSession();
        return daoSession.getSnowforecastDao().queryBuilder()
                .where(SnowforecastDao.Properties.Locationid.eq(someId),
                        SnowforecastDao.Properties.Date.eq(day),
                        SnowforecastDao.Properties.Period.ge(24))
                        .orderAsc(SnowforecastDao.Properties.Date)
                        .orderAsc(SnowforecastDao.Properties.Period)
                        .build().forCurrentThread().list();
    }

    @Override
    protected void setupDrawerExtras() {
        super.setupDrawerExtras();
    }

    private void registerSyncListener() {

        syncListener = new StringCallback() {

            @Override
            public void onResult(String result) {

                // Null when not in sync mode, so the callback then does nothing.
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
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

        // listView and adapter come from loadList in onCreate.
        listView.setAdapter(null);
        adapter = null;

        super.onDestroy();
    }

    @Override
    public void onResult(String result) {
        Logger.debug("Sync finished", "Sync finished");
    }

    @Override
    public void onBackPressed() {

        // The result code is set before either branch, so even a back press that only closes the
        // drawer sets it.
        setResult(200);

        if (drawerState == STATE_CLOSING) {
            drawerState = STATE_NORMAL;
            toggleDrawer();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {

        // 200 ms after pausing, the adapter is detached from the list. onResume cancels a pending
        // detach and reattaches it.
        clearHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Detach the adapter from the list view
                if (listView != null) {
                    listView.setAdapter(null);
                }

            }
        }, 200);

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Passing null removes every pending runnable, so pausing and resuming within 200 ms, for
        // example at 0 and 150 ms, never leaves the list empty.
        clearHandler.removeCallbacksAndMessages(null);
        listView.setAdapter(adapter);
        // The cached entries are passed back unchanged; the database is not read again.
        adapter.setDays(this.entries);

        System.gc();

        super.onResume();
    }
}
