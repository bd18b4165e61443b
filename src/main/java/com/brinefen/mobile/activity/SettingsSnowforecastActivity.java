/*
 * Lets the user reorder the favourites used for snow forecasts by drag and drop. It shares the
 * drag-sort layout with the favourites settings screen. Each drop is logged and passed to
 * SettingsFavouritesAdapter.moveFavourite, and removal gestures do nothing. A custom drag-scroll
 * profile sets how fast the list scrolls while an item is dragged. onDestroy calls fetchData with
 * a null callback and clears the held references.
 */
package com.brinefen.mobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinefen.mobile.adapter.SettingsFavouritesAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;
import com.mobeta.android.dslv.DragSortListView;

public class SettingsSnowforecastActivity extends BaseFragmentActivity implements StringCallback {

    protected ApplicationBrinefen application;
    Context context3;
    private SettingsFavouritesAdapter adapter;

    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {

            Logger.debug("Drop", String.format("From: %d to: %d", from, to));

            // Only the adapter is told about the move; nothing else is called from this listener.
            adapter.moveFavourite(from, to);
        }
    };

    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
        }
    };

    private DragSortListView.DragScrollProfile scrollProfile = new DragSortListView.DragScrollProfile() {
        @Override
        public float getSpeed(float w, long t) {

            float s = w * 10;

            if (w > 0.8f) {
                s = adapter.getCount() / 0.001f;
            }

            return s;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context3 = getApplicationContext();
        application = (ApplicationBrinefen) getApplication();
        application.persistSetting(null);

        setContentView(R.layout.activity_settings_dragsort);

        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);
        txtHeaderText.setText(context3.getString(R.string.titleSnowforecast));

        findViewById(R.id.HeaderMenuIcon).setVisibility(View.GONE);

        // Add title
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(this.context3.getString(R.string.settingsSnowforecastHeader));

        DragSortListView listView = (DragSortListView) findViewById(R.id.draggableList);
        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
        // Without this profile the list would use the library's default drag-scroll speed.
        listView.setDragScrollProfile(scrollProfile);

        adapter = new SettingsFavouritesAdapter(context3);
        listView.setAdapter(adapter);

        ApplicationBrinefen.trackPageView("SettingsEditSnowForecastsPage");

        initHeader();
    }

    @Override
    protected void onDestroy() {
        // fetchData is called with a null callback before application is nulled, because this call
        // needs it.
        application.fetchData((StringCallback) null);
        this.context3  = null;
        this.application = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onResult(String result) {
    }
}
