/*
 * Lists the regions of the country stored with id 1 in a ListView, using the adapter's root view
 * as the list header. In sync mode a progress view in the header is shown, and the callback
 * registered through fetchData hides it when a result arrives. onDestroy passes null to fetchData
 * and clears its references.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.RegionListAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Country;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;

import java.util.List;

public class WeatherforecastRegionActivity extends BaseFragmentActivity implements StringCallback{

	RegionListAdapter regionAdapter;
	
	StringCallback syncListener = null;
	View progressView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = ApplicationBrinefen.getInstance();
		context = app.getApplicationContext();
		
		app.persistSetting(null);
		
		setContentView(R.layout.activity_listview);
		
		setMenuSelection(2);
		((TextView)findViewById(R.id.HeaderText)).setText(context.getString(R.string.Weather));
		
		// progressView is set only in sync mode, which is why the callback checks it for null.
		if(app.getMode()==ApplicationBrinefen.syncMode){
			progressView = findViewById(R.id.IncludeBrinefenHeaderProgress);
			progressView.setVisibility(View.VISIBLE);
		}
		
		registerSyncListener();
		
		initHeader();
		
		findViewById(R.id.HeaderMenuIcon).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Logger.debug("MenuOpener", "Menu opener on click listener");
				WeatherforecastRegionActivity.this.toggleDrawer();
			}
		});
		
		
		setupList();
        ApplicationBrinefen.trackPageView("DetailedWeatherPage");
		
	}
	
	private void setupList(){
		
		ListView listView = (ListView)findViewById(R.id.listView);
		
		// If no country with id 1 is stored, a null region list is handed to the adapter.
		Country country = DaoProvider.getDaoSession().getCountryDao().load(1L);
		
		List regionList = null;
		
		if(country!=null){
			regionList = country.getRegions();
		}
		
		regionAdapter = new RegionListAdapter(this, regionList);
		
		// The header must be added before setAdapter, because older Android versions throw when a
		// header is added after the adapter.
		listView.addHeaderView(regionAdapter.getRootView());

		listView.setAdapter(regionAdapter);
		// A divider height of 0 removes the space between rows.
		listView.setDividerHeight(0);
	}
	
	@Override
	protected void setupDrawerExtras() {
		super.setupDrawerExtras();
	}
	
	private void registerSyncListener(){
		syncListener = new StringCallback() {
			
			@Override
			public void onResult(String result) {
				
				Logger.debug("SYNC FINISHED", "SYNC FINISHED");
				Logger.debug("Favourite activity", "onSyncFinished in FavouriteActivity");
				
				if(progressView!=null)
					progressView.setVisibility(View.GONE);
				
			}
		};
		
		app.fetchData(syncListener);
	}
	
	
	@Override
	protected void onDestroy() {
		
		app.fetchData((StringCallback) null);
		syncListener = null;
		context = null;
		app = null;
		
		super.onDestroy();
	}

	@Override
	public void onResult(String result) {
		Logger.debug("Sync finished", "Sync finished");
	}
	
	@Override
	public void onBackPressed() {
		
		if(drawerState==STATE_CLOSING){
			drawerState = STATE_NORMAL;
			toggleDrawer();
			return;
		}
		
		
		super.onBackPressed();
	}
	
}
