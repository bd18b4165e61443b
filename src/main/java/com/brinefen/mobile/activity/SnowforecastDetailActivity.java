/*
 * Shows a full-screen, swipeable pager of snow forecast maps for one region, with a legend overlay
 * that a tap on a page shows or hides. onCreate reads a ForecastDetailParams from the intent, and
 * setupPager builds the adapter from it, wires the listeners, picks the start page and only then
 * inflates the legend, whose title and time text follow the selected page. The adapter's result
 * listener hands over a boolean and a PhotoViewAttacher; while the boolean is true paging is off
 * and Back resets that attacher's scale instead of leaving. wasStopped, set in onStop, makes Back
 * start the snow analysis screen again.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.adapter.SnowForecastDetailPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.view.ForecastDetailParams;
import com.brinefen.mobile.view.ImageViewAspectRatio;
import com.brinefen.mobile.view.OnResultListener;
import com.brinefen.mobile.view.ViewPagerAdvanced;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SnowforecastDetailActivity extends Activity {

	ViewPagerAdvanced pager;

	SnowForecastDetailPagerAdapter pagerAdapter;

	PhotoViewAttacher photoAttacher;

	View legendView;

	TextView titleView;
	TextView timeView;

	ImageViewAspectRatio legendImage;

	ForecastDetailParams forecastItem;

	boolean wasStopped=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ApplicationBrinefen.getInstance().setCacheKeyPrefix("snowforecast_");
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_pager_fullscreen);

		// The launching intent must carry extras with a ForecastDetailParams under "ARG_EXTRA"; if
		// getExtras() returns null this line throws.
		forecastItem = (ForecastDetailParams)getIntent().getExtras().getSerializable("ARG_EXTRA");

		setupPager();

		ApplicationBrinefen.trackPageView("SnowForecastFullscreenImagePage");

	}

	protected void setupPager(){

		pager = (ViewPagerAdvanced)findViewById(R.id.pager);
		// Without a pager view setup stops here, so no listeners are wired and the legend is never
		// inflated.
		if(pager==null) return;

		pagerAdapter = new SnowForecastDetailPagerAdapter(this,forecastItem);
		pager.setAdapter(pagerAdapter);

		// The last attacher reported is kept so onBackPressed can reset its scale while paging is
		// disabled.
		pagerAdapter.setListener(new OnResultListener() {

			@Override
			public void onResult(boolean result,PhotoViewAttacher photoView) {
				if(result==true){
					pager.setPagingEnabled(false);
				}else{
					pager.setPagingEnabled(true);
				}

				photoAttacher = photoView;
			}
		});
		
		// Each page change refreshes the legend's title and period for that page's day.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				
				Snowforecast reportDay = pagerAdapter.getDay(index);
				showForecastDetails(reportDay);
				
			}
		});
		
		pagerAdapter.setClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// legendView stays null until showLegend has inflated the stub, so early taps are
				// ignored.
				if(legendView==null){
					return;
				}
				
				if(legendView.isShown()){
					// INVISIBLE rather than GONE keeps the legend's layout space, so the pages do
					// not move when it toggles.
					legendView.setVisibility(View.INVISIBLE);
				}else{
					legendView.setVisibility(View.VISIBLE);
				}
				
			}
		});

		// From a day's screen the pages are that day's maps, and the tapped map is the first page of
		// its period (getHours) plus its place among that period's maps (none for the day's own map).
		// Otherwise the base index is the page.
		Integer startSelection = forecastItem.getBaseIndex();
		if(!forecastItem.isCumulated()){
			int first = 0;
			while(first < pagerAdapter.getCount() && !forecastItem.getHours().equals(pagerAdapter.getDay(first).getPeriod())) first++;
			startSelection = first + (startSelection == null ? 0 : startSelection);
		}

		pager.setCurrentItem(startSelection, false);
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);

		
		// titleView is still null at this point, so any onPageSelected fired by setCurrentItem
		// does nothing; showLegend fills the text for the start page itself.
		showLegend(startSelection);
		
	}
	
	private void showLegend(int startPosition){

		// A ViewStub can be inflated only once, because inflating replaces it in the layout, so
		// showLegend must run only once per activity.
		ViewStub legendStub = ((ViewStub)findViewById(R.id.stub));
		legendStub.setLayoutResource(R.layout.snowforecast_legend);
		RelativeLayout inflated = (RelativeLayout)legendStub.inflate();

		legendView = inflated;

		titleView = (TextView)legendView.findViewById(R.id.SnowforecastDetailTitle);
		timeView = (TextView)legendView.findViewById(R.id.SnowforecastDetailTime);
		legendImage = (ImageViewAspectRatio)legendView.findViewById(R.id.SnowforecastDetailLegend);

		legendImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(this, R.drawable.snowforecast_legend_detail_white));

		Snowforecast reportDay = pagerAdapter.getDay(startPosition);

		showForecastDetails(reportDay);

	}

	private void showForecastDetails(Snowforecast reportDay){

		// Skips updates until the legend is inflated and also when the adapter returns no day for
		// the index.
		if(reportDay!=null && titleView!=null && timeView!=null){
			titleView.setText(getString(R.string.snowForecastForRegion, forecastItem.getRegionName()));

			String formatedTime = AppUtils.formatPeriod(reportDay.getTstart(), reportDay.getTend(), this, ApplicationBrinefen.getInstance().isNotGerman());

			// formatPeriod's result is parsed as HTML, so markup in it is rendered rather than
			// shown as text.
			timeView.setText(Html.fromHtml(formatedTime));

		}

	}

	@Override
	protected void onDestroy() {

		// Clearing the three listeners drops the adapter's and pager's references back to this
		// activity.
		pagerAdapter.setListener(null);
		pager.setOnPageChangeListener(null);
		pagerAdapter.setClickListener(null);

		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		wasStopped=true;
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			pager.getCurrentItem();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {

		// Paging is off only while the last result was true, so Back first returns the map to
		// scale 1 and a second Back leaves.
		if (pager != null && pager.isPagingEnabled() == false) {
			photoAttacher.setScale(1.0f);
		} else {
			finish();
			// After the activity has been stopped once, leaving it also starts
			// SnowAnalysisActivity together with its parent stack.
			if(wasStopped){
				// restart the snow analysis screen
				TaskStackBuilder.create((Context)this).addParentStack(SnowAnalysisActivity.class).addNextIntent((new Intent(this,SnowAnalysisActivity.class))).startActivities();
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
