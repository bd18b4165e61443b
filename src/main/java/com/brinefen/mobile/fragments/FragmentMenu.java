/*
 * Side navigation fragment showing either the menu and favourite resorts (mode 1) or resort search
 * results (mode 2) in one ListView. Typing in the search box runs filterResorts, which swaps the
 * list adapter, sets mode and relabels the browse label; the item click handler reads mode to
 * decide what to launch. Menu picks start an activity and then finish the host 500 ms later
 * through finishActivityDelayed. The host must implement MenuSelectionListener, which onAttach
 * enforces, and onDestroy clears the listeners and references set up in onCreateView.
 */
package com.brinefen.mobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.adapter.NavigationMenuAdapter;
import com.brinefen.mobile.adapter.SearchResortAdapter;
import com.brinefen.mobile.activity.AddFavouriteActivity;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.BaseFragmentActivity;
import com.brinefen.mobile.activity.FavouritesActivity;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.activity.ResortSnowreportActivity;
import com.brinefen.mobile.activity.ResortWeatherActivity;
import com.brinefen.mobile.activity.SettingsOverviewActivity;
import com.brinefen.mobile.activity.SnowAnalysisActivity;
import com.brinefen.mobile.activity.SnowAnalysisRegionActivity;
import com.brinefen.mobile.activity.VideoActivity;
import com.brinefen.mobile.activity.WeatherforecastRegionActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;

public class FragmentMenu extends android.support.v4.app.Fragment
{
  static String TAG = "FragmentMenu ";
  NavigationMenuAdapter resortAdapter;
  SearchResortAdapter searchAdapter;
  ImageView cancelButton;
  TextView browseLabel;
  ImageView brinefenLogo;
  ImageView sidebarImage;
  EditText searchBox;
  TextWatcher searchWatcher;
  ApplicationBrinefen app;
  /**
   * Platform name last seen; onResume() compares it with the current one to detect a change.
   */
  String cachedLanguage;
  BaseFragmentActivity activity;
  
  /**
   * 1 while menuList shows resortAdapter, 2 while it shows searchAdapter; only onCreateView and
   * filterResorts write it.
   */
  int mode;
  /**
   * The attaching host activity, cast in onAttach; told of every item click in either mode.
   */
  MenuSelectionListener listener;
  ListView menuList;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.menu_fragment, container, false);
    // Starts in normal mode to match resortAdapter being the first adapter attached below.
    mode = 1;
    app = ApplicationBrinefen.getInstance();
    activity = (BaseFragmentActivity)getActivity(); 
    // Snapshot taken once here, so onResume can notice a language change made in another screen.
    cachedLanguage = app.getSavedLanguage();
    
    menuList = (ListView)view.findViewById(R.id.MenuList);
    
    searchBox = (EditText)view.findViewById(R.id.search_box);
    cancelButton = (ImageView)view.findViewById(R.id.SearchBoxCancel);
    browseLabel = (TextView)view.findViewById(R.id.search_browse);
    brinefenLogo = (ImageView)view.findViewById(R.id.sidebar_brinefen_logo);
    sidebarImage = (ImageView)view.findViewById(R.id.sidebar_brinefen_image);
    
    cancelButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(activity, R.drawable.icon_cancel_edit));
    brinefenLogo.setImageBitmap(BitmapCache.getInstance().loadBitmap(activity, R.drawable.menu_brinefen_logo));
    AndroidUtils.setEditTextBackground(getActivity(), searchBox, R.drawable.edittext_light2);
    
    
    // The same ENABLE_TRACKING flag that picks the lite sidebar image also sends Weather and
    // Videos to the upgrade screen in the click handler.
    if (AppConstants.ENABLE_TRACKING)
      sidebarImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(activity, R.drawable.menu_winter_lite));
    else
      sidebarImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(activity, R.drawable.menu_winter_pro));
    
    // This label serves two roles: it opens the full resort list while the search box is empty,
    // and it acts as "Done" once filterResorts has relabelled it for search mode.
    browseLabel.setOnClickListener(new View.OnClickListener(){
	  
	  @Override
	  public void onClick(android.view.View arg0)
	  {
		if(searchBox.getText().toString().equals("")) // search box empty: browse all resorts
		{
			Intent i = new Intent(app, AddFavouriteActivity.class);
			startActivityForResult(i, 200);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else // Clicked on "Done" !!!
		{
			// Clearing the text fires afterTextChanged, so filterResorts("") restores the menu
			// list, mode 1 and the label before the keyboard is hidden.
			searchBox.setText("");
			searchBox.clearFocus();
			InputMethodManager imm = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);	
			android.support.v4.app.FragmentActivity activity = getActivity();
			Logger.log("Activity", "Activity class "+activity.getClass().toString());
			// An exact class check, so subclasses of FavouritesActivity are not reloaded here.
			if(activity.getClass() == FavouritesActivity.class)
			{
				FavouritesActivity activity2 = (FavouritesActivity) activity;
				activity2.reloadFavourites();
				activity2.refreshView();
			}
		}
	    
	  }
	});
	
	cancelButton.setOnClickListener(new View.OnClickListener(){
	  
	  @Override
	  public void onClick(android.view.View arg0)
	  {
		// Same reset as "Done" via the text watcher, but without refreshing a favourites host.
		searchBox.setText("");
		searchBox.clearFocus();
		InputMethodManager imm = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE); 
	    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0); 
	  }
	});
    
    // Kept in a field so onDestroy can remove this exact watcher instance.
    searchBox.addTextChangedListener(searchWatcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable arg0)
		{
		  Logger.log("Text changed","Text changed "+arg0.length());	
		  // Runs on every edit, so each keystroke re-runs the search; deleting the last character
		  // returns to the menu.
		  filterResorts(arg0.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
		{
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
		{
		}
    	
    });
    
    searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener(){
	  
	  @Override
	  public void onFocusChange(android.view.View arg0, boolean focus)
	  {
		if (!focus) 
		{
			InputMethodManager imm = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE); 
		    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0); 
		}  
	  }
	});
    
    searchBox.setOnClickListener(new View.OnClickListener(){
	  
	  @Override
	  public void onClick(android.view.View arg0)
	  {
		searchBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);  
	  }
	});
    
    resortAdapter = new NavigationMenuAdapter(getActivity());
    
    // Created up front but attached to the list only when filterResorts enters search mode.
    searchAdapter = new SearchResortAdapter(app.getApplicationContext(), null, true);
    
    menuList.setAdapter(resortAdapter);
    menuList.setFocusableInTouchMode(false);
        
    final Activity hostActivity = getActivity();
    
    menuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick( AdapterView<?> parent, View view, int position, long id )
      {
        // The host is notified first, before the mode and type checks, for both menu and search
        // clicks.
        listener.onItemSelected(position);
        view.setSelected( true );
        Logger.log( "Clicked on item","Clicked on item: " + position );
        if(mode == 1) // normal mode
        {
        	NavigationMenuAdapter.MenuItem2 mi = resortAdapter.getMenuItem(position);        	
        	// A missing item becomes -1; unless that equals a TYPE constant, the click falls
        	// through to the resort branch at the end.
        	Integer type = (mi == null) ? -1 : mi.getType();
        	if(type == NavigationMenuAdapter.TYPE_FAVOURITES)
        	{
        		Intent i = new Intent(app, FavouritesActivity.class);
        		i.putExtra("MENU_ITEM_SELECTED",position);
        		startActivityForResult(i, 200);
        		finishActivityDelayed();
        	}
        	else if(type == NavigationMenuAdapter.TYPE_SNOW)
        	{
        		Intent i;
        		// With no saved active region the region picker opens first; otherwise the
        		// analysis screen opens directly.
        		if(ApplicationBrinefen.getInstance().getPreference("inca_snow_active_region").equals(""))
        			i = new Intent(app,SnowAnalysisRegionActivity.class);
        		else
        		{
        			i = new Intent(app,SnowAnalysisActivity.class);
        			i.putExtra("MENU_ITEM_SELECTED",position);
        		}	
        		// Scheduling the finish before starting is fine because the host only finishes 500
        		// ms later, after the new activity is launched.
        		finishActivityDelayed();
        		i.putExtra("MENU_ITEM_SELECTED",position);
        		startActivityForResult(i, 100);
        	}
          else if(type == NavigationMenuAdapter.TYPE_WEATHER)
          {
            // Lite builds show the upgrade screen and return, so the host stays open and no slide
            // transition is applied.
            if(AppConstants.ENABLE_TRACKING)
            {
              ActivityNavigator.startUpgradeToProActivity(hostActivity);
              return;
            }
            
            finishActivityDelayed();
            Intent i = new Intent(app,WeatherforecastRegionActivity.class);
            i.putExtra("MENU_ITEM_SELECTED",position);
            startActivityForResult(i, 200);
          }
          else if(type == NavigationMenuAdapter.TYPE_VIDEOS)
          {
          	if(AppConstants.ENABLE_TRACKING)
          	{
          	  ActivityNavigator.startUpgradeToProActivity(hostActivity);
              return;
          	}
          	else
          	{
	          	finishActivityDelayed();
	        	Intent i = new Intent(app,VideoActivity.class);
	        	i.putExtra("MENU_ITEM_SELECTED",position);
	        	startActivityForResult(i, 200);
          	}
        	
          }
          else if(type == NavigationMenuAdapter.TYPE_SETTINGS)
          {
        	finishActivityDelayed();
          	Intent i = new Intent(app, SettingsOverviewActivity.class);
          	// SETTING_PAGE 0 opens the general settings page; the safety entry below opens the
          	// same activity with page 1.
          	i.putExtra("SETTING_PAGE",0);
          	startActivityForResult(i, 200);            	
          }
          else if(type == NavigationMenuAdapter.TYPE_SAFETY)
          {
          	finishActivityDelayed();
            Intent i = new Intent(app, SettingsOverviewActivity.class);
        	i.putExtra("SETTING_PAGE",1);
        	startActivityForResult(i, 200);              	
          }
        	else
        	{
        		// Any other type is a favourite resort: the same kind of resort screen the host
        		// shows is reopened, so switching resort from the weather screen stays on weather.
        		Intent i = null;
        		if(hostActivity.getClass() == ResortWeatherActivity.class)
        			i = new Intent(app, ResortWeatherActivity.class);
        		else if(hostActivity.getClass() == ResortSnowreportActivity.class)
        			i = new Intent(app, ResortSnowreportActivity.class);
        		else
        			i = new Intent(app, ResortDetailActivity.class);
        		
            // In menu mode the resort id comes from resortAdapter; search mode below uses the id
            // passed by the ListView instead.
            i.putExtra("SOME_ID", resortAdapter.getItemId(position));
            i.putExtra("item_name",resortAdapter.getFavouriteName(position));
            i.putExtra("POSITION", position);
            startActivityForResult(i, 200);
            finishActivityDelayed();
        	}
        	
        }
        else // Search mode
        {
        	// Search results open resort details without scheduling a finish, so the host remains
        	// on the back stack.
        	Intent i = new Intent(app, ResortDetailActivity.class);
            
            i.putExtra("SOME_ID", id);
            i.putExtra("item_name",searchAdapter.getResortName(position));
            startActivityForResult(i, 200);
        }        
        // Every path that does not return early slides the new screen in from the right.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    });
    
    return view;
  }
  
  /**
   * Finishes the host 500 ms later, not at once. It is skipped when getActivity() returns null or its class
   * is exactly FavouritesActivity.
   */
  private void finishActivityDelayed()
  {
	  // A Handler made with no arguments posts to the looper of the calling thread, here the UI
	  // thread that handles clicks.
	  Handler handler = new Handler(); 
	  handler.postDelayed(new Runnable() { 
	       public void run() { 
	    	 
	    	 // Fetched again when the task runs because the fragment may have been detached during
	    	 // the delay; null means there is nothing to finish.
	    	 android.support.v4.app.FragmentActivity activity = getActivity();
	    	 if(activity != null)
	    	 {
		    	 if(activity.getClass() == FavouritesActivity.class)
		    		 {} // do nothing
		    	 else
		    		 getActivity().finish();
	    	 }
	       } 
	  }, 500); 
  }
  
  /**
   * Switches between the two list modes from the search text: an empty string restores the menu
   * and favourites, anything else shows matching resorts.
   */
  private void filterResorts(String arg)
  {
	  Logger.log("Searching", "Searching for " + arg);
	  if(arg.equals("")) // back to resorts menu list !!!
	  {
		  mode = 1;
		  menuList.setAdapter(resortAdapter);
		  // Favourites are reloaded and applied before notifying, so changes made while searching
		  // appear in the restored menu.
		  resortAdapter.loadFavourites();
		  resortAdapter.applyFavourites();
		  resortAdapter.notifyDataSetChanged();
		  browseLabel.setText(getString(R.string.allResorts));
		  cancelButton.setVisibility(View.GONE);
	  }
	  else
	  {
		  mode = 2;
		  // The search runs before the adapter is attached, so the list first draws with the new
		  // results.
		  searchAdapter.search(arg);
		  menuList.setAdapter(searchAdapter);
		  searchAdapter.notifyDataSetChanged();
		  browseLabel.setText(getString(R.string.lblDoneSmall));
		  cancelButton.setVisibility(View.VISIBLE);
	  }
  }
  
  /**
   * Marks a menu row as active for display; null selects row 0, and calls made before onCreateView
   * has created the adapter do nothing.
   */
  public void setSelectedItem(Integer arg)
  {
    if( resortAdapter == null ) return;
    if( arg != null)
      resortAdapter.setActiveItem( arg );
    else
      resortAdapter.setActiveItem( 0 );
    resortAdapter.notifyDataSetChanged();
  }
  
  public interface MenuSelectionListener
  {
    /** Called when a menu list item is selected */
    public void onItemSelected( int position );
  }
  
  @Override
  public void onAttach(Context activity)
  {
    super.onAttach(activity);
    
    try
    {
      // Casting here makes a host without the interface fail when attached rather than on its
      // first menu click.
      listener = (MenuSelectionListener)activity;
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
    }
  }
    
  @Override
  public void onResume()
  {
	  Logger.log(TAG, TAG + "onResume()");
    
    if(searchAdapter != null)
    	searchAdapter.notifyDataSetChanged();
    // A language change since the last snapshot reloads the menu data so item labels follow the
    // new language.
    if(!cachedLanguage.equals(app.getSavedLanguage()))
    {
      cachedLanguage = app.getSavedLanguage();
      resortAdapter.loadData();
    }
    if(resortAdapter != null)
    	resortAdapter.loadData();
    menuList.invalidate();
    super.onResume();
  }
  
  @Override
  public void onDestroy()
  {
	  Logger.log(TAG, TAG + "onDestroy()");
	  
	  // The anonymous listeners capture this fragment, so detaching them and clearing these fields
	  // drops the links between views, activity and fragment.
	  app = null;
	  activity = null;
	  listener = null;
	  cancelButton.setOnClickListener(null);
	  cancelButton = null;
	  if(searchBox != null)
	  {
	    searchBox.removeTextChangedListener(searchWatcher);
	    searchWatcher = null;
	    searchBox.setOnFocusChangeListener(null);
	    searchBox.setOnClickListener(null);
		((RelativeLayout) searchBox.getParent()).removeView(searchBox);
		searchBox = null;
	  }
	  if(menuList != null)
	    menuList.setOnItemClickListener(null);
	  if(browseLabel != null)
	    browseLabel.setOnClickListener(null);
	     
	  super.onDestroy();
  }
}
