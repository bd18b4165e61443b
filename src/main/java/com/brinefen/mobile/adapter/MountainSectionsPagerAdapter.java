/*
 * Pages through one resort's weather: page 0 for the top altitude, page 1 for the base, and page 2
 * for weather stations, shown only when the constructor found at least one station. The resort
 * detail and station count are read once in the constructor, so later database changes do not
 * alter the page count or titles. getItem builds each fragment through the base class, merges the
 * page arguments and records it so getFragment can return the instance last created for a
 * position.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.ResortWeatherFragment;
import com.brinefen.mobile.fragments.WeatherStationsFragment;

public class MountainSectionsPagerAdapter extends BaseSectionsPagerAdapter 
{		 
	String name;
	
	ResortDetail mountain;
	/**
	 * getCount reads this to decide whether the third page exists.
	 */
	Integer weatherStationCount = 0;
	
	/**
	 * Holds the latest fragment getItem built for each position; getFragment returns null for a
	 * position not yet built.
	 */
	SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	
	public MountainSectionsPagerAdapter(FragmentManager fm, Context context, long resortId, String name) 
	{
        super(fm, context, resortId);
        
        this.name = name;
        
        this.mountain = DaoCommon.getResortDetail(resortId, DaoProvider.getDaoSession());
        this.weatherStationCount = DaoCommon.getResortsWeatherStations(resortId, DaoProvider.getDaoSession(), 1).size();
    }
		
	@Override
	public Fragment getItem(int position) 
	{
		Bundle fragmentArguments = new Bundle();
        
        Fragment fragment = null;
        
        switch (position) 
        {
        	case 0:
        	{
        		 fragmentArguments.putBoolean("IS_BERG", true);
        		 fragmentArguments.putString("item_name", this.name);
        		 
        		 // When the resort detail is null, neither an altitude nor POSITION is added, and
        		 // the fragment gets only IS_BERG and item_name besides the base arguments.
        		 if(mountain != null)
        		 {
        			// putInt unboxes, so the altitude is passed only when the detail has it set.
        			if(mountain.getAltitudeTop() != null) fragmentArguments.putInt("item_altitude", mountain.getAltitudeTop());
        			fragmentArguments.putInt("POSITION", 0);
        		 }
        		 
        		 fragment = instantiateFragment(position, ResortWeatherFragment.class);
        		 fragment = addArguments(fragment, fragmentArguments);
        	}
        	break;
            
            case 1:
        	{
        		 fragmentArguments.putBoolean("IS_BERG", false);
        		 fragmentArguments.putString("item_name", this.name);
        		 
        		 if(mountain != null)
        		 {
        			if(mountain.getAltitudeBottom() != null) fragmentArguments.putInt("item_altitude", mountain.getAltitudeBottom());
        			fragmentArguments.putInt("POSITION", 1);
        		 }
        		 fragment = instantiateFragment(position, ResortWeatherFragment.class);
        		 fragment = addArguments(fragment, fragmentArguments);
        	}
        	break;
        	                   
            case 2:
            {	            	
            	// instantiateFragment sets SOME_ID too; putAll in addArguments overwrites it with
            	// the same id.
            	fragmentArguments.putLong("SOME_ID", resortId);
                fragmentArguments.putString("TYPE", "RESORT");
                
                fragment = instantiateFragment(position, WeatherStationsFragment.class);
                fragment = addArguments(fragment, fragmentArguments);
            }
            break;
		}        
        
        // A position outside 0 to 2 stores and returns null; getCount never reports more than
        // three pages.
        fragments.put(position, fragment);
        return fragment;
	}

	@Override
	public int getCount() 
	{
		// For example, a resort with 2 stations gets 3 pages and one with none gets 2.
		if(this.weatherStationCount > 0)
		{
			return 3;
		}
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		// Positions without a case keep this fallback.
		String title = "Section " + position;
		String altitude = "";
		
		switch (position) 
		{
			case 0:
				if(mountain != null && mountain.getAltitudeTop() != null)
				{
					altitude = mountain.getAltitudeTop().toString();
				}
				// With a top altitude of 2100 the title is the top label followed by " (2100m)";
				// with no known altitude it ends in " (m)".
				title = formatTitle(context.getString(R.string.lblTop), altitude);
				break;
			case 1:
				if(mountain != null && mountain.getAltitudeBottom() != null)
				{
					altitude = mountain.getAltitudeBottom().toString();
				}
				title = formatTitle(context.getString(R.string.lblBase), altitude);
				break;
			case 2:
				title = context.getString(R.string.lblWeatherStations);
				break;
			default:
				break;
		}
		
		return title;
	}
	
	private String formatTitle(String original, String altitude)
	{
		return String.format("%s (%sm)", original, altitude);
	}

	public Fragment getFragment(int position)
	{
		return fragments.get(position);
	}
}
