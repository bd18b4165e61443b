/*
 * Full-screen pager of snow analysis images for one region, opening at the position passed in the
 * intent. A legend overlay inflated from a stub shows the region title and the time period of the
 * current image. The legend refreshes on each page change, and a tap on an image shows or hides
 * it. Zooming into an image disables paging. Once the activity has been stopped, back rebuilds the
 * task stack down to the snow analysis screen before closing.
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

import com.brinefen.mobile.adapter.PhotoPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.IncaSnowImage;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.ImageViewAspectRatio;
import com.brinefen.mobile.view.OnResultListener;
import com.brinefen.mobile.view.ViewPagerAdvanced;

import uk.co.senab.photoview.PhotoViewAttacher;

public class IncaSnowDetailActivity extends Activity
{

	ViewPagerAdvanced pager;
	String itemName;
	ImageViewAspectRatio legendImage;
	Integer position;
	TextView titleView, timeView;
	View legendLayout;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * Set in onStop and never reset, so every later back press rebuilds the stack.
	 */
	boolean stopped=false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pager_fullscreen);
		// Below API 16 fullscreen is requested through the window flag.
		if(Build.VERSION.SDK_INT < 16) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		Bundle extras = getIntent().getExtras();
		// getInt gives 0 when the extras lack POSITION.
		position  =extras.getInt("POSITION");
		itemName = extras.getString("item_name");
		initPager();
		ApplicationBrinefen.trackPageView("IncaSnowDetailActivity");
	}

	protected void initPager()
	{
		pager = (ViewPagerAdvanced)findViewById(R.id.pager);
		if (pager == null) return;
		pagerAdapter = new PhotoPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pagerAdapter.setZoomListener(new OnResultListener()
		{

			@Override
			public void onResult(boolean result, PhotoViewAttacher view)
			{
				// While an image is zoomed, swipes pan the image instead of changing pages.
				if (result) {
					pager.setPagingEnabled(false);
				} else {
					pager.setPagingEnabled(true);
				}
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{
				IncaSnowImage wc = pagerAdapter.getItemAt(arg0);

				updateDetails(wc);
			}


		});

		pagerAdapter.setOnItemClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				if (legendLayout == null) return;
				if (legendLayout.isShown()) {
					legendLayout.setVisibility(View.INVISIBLE);
				} else {
					legendLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		// The page listener may fire here before the legend exists; updateDetails returns early in
		// that case.
		pager.setCurrentItem(position, false);
		// Keeps one page on each side loaded.
		pager.setOffscreenPageLimit(1);

		showLegend(position);
	}

	private void showLegend(final int position)
	{
		ViewStub stub = (ViewStub)findViewById(R.id.stub);
		// The layout is set before inflating, and the stub inflates only once, so showLegend is
		// called only from initPager.
		stub.setLayoutResource(R.layout.snowforecast_legend);
		RelativeLayout stubView = (RelativeLayout)stub.inflate();

		legendLayout = stubView;

		titleView = (TextView)legendLayout.findViewById(R.id.SnowforecastDetailTitle);
		timeView = (TextView)legendLayout.findViewById(R.id.SnowforecastDetailTime);

		legendImage = (ImageViewAspectRatio)legendLayout.findViewById(R.id.SnowforecastDetailLegend);
		legendImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(this, R.drawable.snowforecast_legend_detail_white));

		IncaSnowImage wc = pagerAdapter.getItemAt(position);

		updateDetails(wc);
	}

	private void updateDetails(IncaSnowImage image)
	{
		// Does nothing until the legend views exist or when the adapter returns no image.
		if (image == null || titleView == null || timeView == null) return;
		String title = getString(R.string.snowAnalysisForRegion, itemName);

		titleView.setText(title);
		// The start and end values are turned into strings, formatted as a period in HTML, and
		// rendered.
		timeView.setText(Html.fromHtml(AppUtils.formatPeriod(image.getTstart()+"", image.getTend()+"", this, ApplicationBrinefen.getInstance().isNotGerman())));
	}

	@Override
	protected void onDestroy()
	{
		Logger.debug("IncaSnowDetailActivity", "IncaSnowDetailActivity OnDestroy");
		// Listeners are detached so the adapter and pager no longer hold the activity's anonymous
		// callbacks.
		pagerAdapter.setZoomListener((OnResultListener)null);
		pager.setOnPageChangeListener((ViewPager.OnPageChangeListener)null);
		pagerAdapter.setOnItemClickListener((View.OnClickListener)null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed()
	{
		// after the activity was stopped, rebuild the back stack up to the snow analysis screen
		if (stopped) {
			// Starts the snow analysis screen with its parent stack, then the normal back handling
			// finishes this activity.
			TaskStackBuilder.create((Context) this).addParentStack(SnowAnalysisActivity.class).addNextIntent(new Intent(this, SnowAnalysisActivity.class)).startActivities();
		}
		super.onBackPressed();
	}

	@Override
	protected void onStop()
	{
		stopped = true;
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		Logger.debug("On resume", "WebcamDetailActivity onResume()");
		super.onResume();
	}

}
