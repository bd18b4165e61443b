/*
 * Drives the main pager: when favouritesEmpty is set it shows one IntroFragment page, otherwise
 * four sections built from favourite, overview, delayed-list and simple-list fragments. getItem
 * creates each fragment through the base class and keeps it by position, and onPageSelected uses
 * that record to make the selected fragment reload. hasNoFavourites asks the database directly and
 * does not change favouritesEmpty.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.DelayedListFragment;
import com.brinefen.mobile.fragments.FavoriteListFragment;
import com.brinefen.mobile.fragments.IntroFragment;
import com.brinefen.mobile.fragments.OverviewFragment;
import com.brinefen.mobile.fragments.SimpleListFragment;
import com.brinefen.mobile.fragments.UpdatableFragment;

public class ResortSectionsPagerAdapter extends BaseSectionsPagerAdapter 
{		 
	SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	/**
	 * getCount and getItem both read this flag, so changing it changes the page count and the
	 * fragment types together.
	 */
	boolean favouritesEmpty = false;
	
	public ResortSectionsPagerAdapter(FragmentManager fm, Context context) 
	{
        super(fm, context);
    }
	
	public boolean hasNoFavourites()
	{
		return DaoCommon.getFavouriteResortIds(DaoProvider.getDaoSession()).size() == 0;
	}
	
	@Override
	public Fragment getItem(int position) 
	{
		Bundle fragmentArguments = new Bundle();
        fragmentArguments.putInt("section_number", position);
        
        Fragment fragment = null;
        
        if(favouritesEmpty)
        {
            // With the flag set, every position gets an IntroFragment, and getCount reports a
            // single page.
            fragment = instantiateFragment(position, IntroFragment.class);
        }
        else 
        {
		        switch (position) 
		        {
					case 0:
					{
						fragment = instantiateFragment(position, FavoriteListFragment.class);
					}
					break;
					case 1:
					{
						fragment = instantiateFragment(position, OverviewFragment.class);
					}
					break;
					case 2:
					{
		            	fragment = instantiateFragment(position, DelayedListFragment.class);
					}
					break;
					case 3:
					{
						fragment = instantiateFragment(position, SimpleListFragment.class);
					}
					break;
				}
        }
        
        // Keeps the latest instance per position, including null for positions without a case.
        fragments.put(position, fragment);
        return fragment;
	}
	
	@Override
	public int getCount() 
	{
		// one intro page, otherwise four sections.
		if(favouritesEmpty)
		{
			return 1;
		}
		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		String title = "Section " + position;
		
		// Titles depend only on position and not on favouritesEmpty, so the intro page gets the
		// position 0 title.
		switch (position) 
		{
			case 0:
				title = context.getString(R.string.Overview);
				break;
			case 1:
				title = context.getString(R.string.Webcams);
				break;
			case 2:
				title = context.getString(R.string.Weather);
				break;
			case 3:
				title = context.getString(R.string.Snow);
				break;
			default:
				break;
		}
		
		return title;
	}

	public Fragment getFragment(int position)
	{
		return fragments.get(position);
	}

	/** The selected page's list is reloaded, so it shows the favourites as they are now. */
	public void onPageSelected(int position)
	{
		// Positions never built, or holding fragments that do not implement UpdatableFragment, are
		// skipped, since instanceof is false for null and for other types.
		if (fragments.get(position) instanceof UpdatableFragment)
			((UpdatableFragment) fragments.get(position)).onSyncFinished();
	}
}
