/*
 * Base for the fragment pager adapters: a subclass picks a fragment class per page and calls
 * instantiateFragment, which creates it and sets the shared section arguments, then addArguments
 * merges page-specific values on top. resortId is set only by the three-argument constructor and,
 * when present, reaches every fragment as SOME_ID.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class BaseSectionsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter 
{       
	protected Context context;
	
	Long resortId;
	
	public BaseSectionsPagerAdapter(FragmentManager fm, Context context) 
	{
        super(fm);
        this.context = context;
	}
	
	public BaseSectionsPagerAdapter(FragmentManager fm, Context context, long resortId) 
	{
        super(fm);
        this.context = context;
        this.resortId = resortId;
	}
	
	/**
	 * Needs a public no-argument constructor on clazz; if newInstance throws either caught
	 * exception, the trace is printed and null is returned.
	 */
	protected Fragment instantiateFragment(int position, Class clazz)
	{
		try 
		{
			Fragment fragment = (Fragment) clazz.newInstance();
			
			Bundle fragmentArguments = new Bundle();
	        fragmentArguments.putInt("section_number", position);
	        // Calls the subclass's getPageTitle, so its title for this position must be available
	        // before the fragment is built.
	        fragmentArguments.putString("section_name", getPageTitle(position).toString());
	        
	        if(resortId != null)
	        {
	        	fragmentArguments.putLong("SOME_ID", resortId);
	        } 
	          
	        fragment.setArguments(fragmentArguments);
	        return fragment;      
		} 
		catch (InstantiationException e) 
		{
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	// merges the given values into the fragment's existing arguments
	protected Fragment addArguments(Fragment fragment, Bundle args)
	{
		Bundle fragmentArguments = fragment.getArguments();
		
		// A fragment without arguments gets none of the given values.
		if(fragmentArguments != null)
		{			
			fragmentArguments.putAll(args);
					
	        fragment.setArguments(fragmentArguments); 
		}		
		return fragment;

	}
	
	@Override
	public Fragment getItem(int position) 
	{
       return null;
	}

	/**
	 * Defaults for subclasses to replace: one page, no fragment and a placeholder title.
	 */
	@Override
	public int getCount() 
	{
		return 1;
	} 
	  
	@Override
	public CharSequence getPageTitle(int position) 
	{
		return "Implement getPageTitle()";
	}
}
