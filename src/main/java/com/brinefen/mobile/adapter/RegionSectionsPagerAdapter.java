/*
 * Provides the region screen's three pages: two SimpleListFragment2 lists that differ only by
 * their TYPE argument, and a WeatherStationsFragment for the region. Each fragment gets the base
 * section arguments, including the id as SOME_ID, then its own TYPE.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.fragments.SimpleListFragment2;
import com.brinefen.mobile.fragments.WeatherStationsFragment;

public class RegionSectionsPagerAdapter extends BaseSectionsPagerAdapter 
{	
	public RegionSectionsPagerAdapter(FragmentManager fm, Context context, long resortId) 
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
				fragmentArguments.putString("TYPE", "Allgemein");
				return addArguments(instantiateFragment(position, SimpleListFragment2.class), fragmentArguments);
			case 1:
				fragmentArguments.putString("TYPE", "Berg");
				return addArguments(instantiateFragment(position, SimpleListFragment2.class), fragmentArguments); 
			case 2:
				// The constructor always sets resortId from a primitive long, so unboxing it here
				// cannot meet null.
				fragmentArguments.putLong("SOME_ID", this.resortId);
				fragmentArguments.putString("TYPE", "REGION");
				return addArguments(instantiateFragment(position, WeatherStationsFragment.class), fragmentArguments);
			default:
				break;
		}
        
		// Reached only for positions beyond the three pages getCount reports.
		return null;
		
	}
	
	@Override
	public int getCount() 
	{		
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		// Positions without a case keep this fallback.
		String title = "Section " + position;
		
		switch (position) 
		{
			case 0:
				title = context.getString(R.string.Weather);
				break;
			case 1:
				title = context.getString(R.string.WeatherMountains);
				break;
			case 2:
				title = context.getString(R.string.lblWeatherStations);
				break;
			default:
				break;
		}
		
		return title;
	}
}
