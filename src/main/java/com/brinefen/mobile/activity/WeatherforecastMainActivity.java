/*
 * Shows the weather forecast sections for one region as tabs over a ViewPager. onCreate reads the
 * region id and the section name from the intent, puts the name into the header, registers a fetch
 * callback with the application and sets up the header and drawer. The pager, its
 * RegionSectionsPagerAdapter and the tab indicator are built in setupDrawerExtras, which relies on
 * regionId read in onCreate. onDestroy passes null to fetchData and clears its references.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brinefen.mobile.adapter.RegionSectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;
import com.viewpagerindicator.TabPageIndicator;

public class WeatherforecastMainActivity extends BaseFragmentActivity implements StringCallback {
	
	ViewPager pager;
	RegionSectionsPagerAdapter pagerAdapter;
	
	String sectionName;
	Long regionId;
	
	StringCallback syncListener = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app = ApplicationBrinefen.getInstance();
		context = app.getApplicationContext();
		
		app.persistSetting(null);

		setContentView(R.layout.activity_pager);
		
		// A missing extra gives -1, which is handed to the pager adapter unchanged.
		regionId = getIntent().getLongExtra("SOME_ID", -1);
		sectionName = getIntent().getStringExtra("section_name");
		
		((TextView)findViewById(R.id.HeaderText)).setText(sectionName);
		
		setupSyncListener();
		
		setMenuSelection(2);
		initHeader();
		
		findViewById(R.id.HeaderMenuIcon).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WeatherforecastMainActivity.this.toggleDrawer();
				
			}
		});
		
		
	}
	
	@Override
	protected void setupDrawerExtras() {
		super.setupDrawerExtras();
		
		// The fragment manager from the support library hosts the section fragments.
		pagerAdapter = new RegionSectionsPagerAdapter(getSupportFragmentManager(), this, regionId);
		
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0, false);
		pager.setOffscreenPageLimit(1);
		
		TabPageIndicator pageIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		// At most three tabs are visible at once.
		pageIndicator.setMaxTabsVisible(3);
		// This later call replaces the limit of 1 set above, keeping five pages on each side
		// alive.
		pager.setOffscreenPageLimit(5);
		pageIndicator.setViewPager(pager);
	}
	
	private void setupSyncListener(){
		syncListener = new StringCallback() {
			
			@Override
			public void onResult(String result) {
				
				
			}
		};
		
		// The callback registered here does nothing with the result.
		app.fetchData(syncListener);
	}
	
	
	@Override
	protected void onDestroy() {
		
		// Runs before app is set to null a few lines below, since it needs the application object.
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
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
