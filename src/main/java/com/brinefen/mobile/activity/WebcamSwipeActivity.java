package com.brinefen.mobile.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinefen.mobile.adapter.WebcamDetailPagerAdapter;
import com.brinefen.mobile.android.binding.WebcamDetailBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.view.OnResultListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager of one resort's webcams, opened at the tapped one. The webcam rows pass the
 * tapped webcam's list index as POSITION, its id as SOME_ID and its resort id (the webcam's
 * idResort) as ID_REFERENCE. A tap on an image toggles the header.
 */
public class WebcamSwipeActivity extends Activity
{
	WebcamDetailBinding binding;
	WebcamDetailPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_pager_webcams);

		Bundle extras = getIntent().getExtras();
		int position = extras.getInt("POSITION");

		pagerAdapter = new WebcamDetailPagerAdapter(this, extras.getLong("ID_REFERENCE"), AndroidUtils.getScreenWidth(this));
		binding.pager.setAdapter(pagerAdapter);
		pagerAdapter.setListener(new OnResultListener()
		{
			@Override
			public void onResult(boolean zoomed, PhotoViewAttacher attacher)
			{
				// A zoomed image keeps the drags for itself.
				binding.pager.setPagingEnabled(!zoomed);
			}
		});
		pagerAdapter.setClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				binding.WebcamDetailHeader.setVisibility(binding.WebcamDetailHeader.isShown() ? View.INVISIBLE : View.VISIBLE);
			}
		});
		binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int page)
			{
				showDetails(page);
			}
		});

		binding.pager.setCurrentItem(position, false);
		showDetails(position);
	}

	/** Header of the shown webcam; its archive link opens the archive's day list. */
	void showDetails(int position)
	{
		WebcamDetailPagerAdapter.WebcamItem item = pagerAdapter.getWebcamItem(position);
		if (item == null) return;
		final Webcam webcam = item.webcam;

		binding.WebcamDetailTitle.setText(webcam.getLocation());
		binding.WebcamDetailTime.setText(webcam.getDatetime() + " " + webcam.getTime());
		binding.WebcamDetailCopyright.setText(webcam.getCopyright());

		boolean hasArchive = webcam.getArchiveBaseLink() != null && !webcam.getArchiveBaseLink().equals("");
		binding.WebcamDetailArchiveLink.setVisibility(hasArchive ? View.VISIBLE : View.GONE);
		binding.WebcamDetailArchiveIcon.setVisibility(hasArchive ? View.VISIBLE : View.GONE);
		binding.WebcamDetailArchiveLink.setText(R.string.lblArchive);
		binding.WebcamDetailArchiveIcon.setImageResource(R.drawable.icon_archive);
		View.OnClickListener openArchive = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ActivityNavigator.startWebcamArchiveOverviewActivity(WebcamSwipeActivity.this, webcam.getId(), webcam.getLocation(), webcam.getArchiveImageBaseLink(), webcam.getArchiveBaseLink());
			}
		};
		binding.WebcamDetailArchiveLink.setOnClickListener(openArchive);
		binding.WebcamDetailArchiveIcon.setOnClickListener(openArchive);
	}
}
