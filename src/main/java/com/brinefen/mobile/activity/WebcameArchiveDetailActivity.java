package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brinefen.mobile.fragments.ArchiveFragment;

/**
 * One archive day of a webcam: hosts ArchiveFragment, which reads the extras archive_base_link and
 * date as its arguments.
 */
public class WebcameArchiveDetailActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			ArchiveFragment fragment = new ArchiveFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
