/*
 * Provides the weather pager: forecast and cumulated sums for any resort id, plus an analysis list
 * when the id equals AppConstants.DEFAULT_ID. Each fragment gets the base section arguments,
 * including SOME_ID, then its page TYPE. Pages 0 and 1 share WeatherForecastFragment and differ by
 * TYPE and ARG_IS_CUMULATED.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.fragments.ResortListFragment;
import com.brinefen.mobile.fragments.WeatherForecastFragment;

public class WeatherSectionsPagerAdapter extends BaseSectionsPagerAdapter 
{	
	public WeatherSectionsPagerAdapter(FragmentManager fm, Context context, long resortId) 
	{
        super(fm, context, resortId);
    }
	
	@Override
	public Fragment getItem(int position) 
	{
		Bundle fragmentArguments = new Bundle();

        switch (position) 
        {
			case 0:
				fragmentArguments.putString("TYPE", "Forecast");
				return addArguments(instantiateFragment(position, WeatherForecastFragment.class), fragmentArguments);
			case 1:
			{
				// Repeats the SOME_ID the base class already set; putAll overwrites it with the
				// same value.
				fragmentArguments.putLong("SOME_ID", this.resortId);
				fragmentArguments.putString("TYPE", "Sums");
				fragmentArguments.putBoolean("ARG_IS_CUMULATED", true);
				return addArguments(instantiateFragment(position, WeatherForecastFragment.class), fragmentArguments);
			}
			case 2:
				fragmentArguments.putString("TYPE", "Analysis");
				return addArguments(instantiateFragment(position, ResortListFragment.class), fragmentArguments);
			default:
				break;
		}
        
        // Returned for positions without a case.
        return null;
		
	}
	
	@Override
	public int getCount() 
	{
		// For example, the default id gives 3 pages; any other id gives 2, and the analysis page
		// is then never requested.
		if(isSpecialType())
		{
			return 3;
		}
		else 
		{
			return 2;
		}
	}
	
	public boolean isSpecialType()
	{
		return this.resortId == AppConstants.DEFAULT_ID;
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		// Positions without a case keep this fallback.
		String title = "Section " + position;
		
		switch (position) 
		{
			case 0:
				title = context.getString(R.string.WeatherForecast);
				break;
			case 1:
				title = context.getString(R.string.WeatherSums);
				break;
			case 2:
				title = context.getString(R.string.WeatherAnalysis);
				break;
			default:
				break;
		}
		
		return title;
	}
}
