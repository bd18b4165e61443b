/*
 * Lets the user add favourite resorts through one list that switches between a browse adapter and
 * a search adapter, depending on whether the search box is empty. Each edit of the box picks the
 * adapter and reruns the query. The shared searching flag tells item clicks and the back key which
 * adapter a position belongs to. In browse mode, taps drill down through the browse adapter and
 * the header follows its mode, while back steps up one level before leaving. Done closes the
 * screen and syncs favourites.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.ResortBrowseAdapter;
import com.brinefen.mobile.adapter.SearchResortAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.util.Logger;

public class AddFavouriteActivity extends BaseFragmentActivity
{
	
	ResortBrowseAdapter browseAdapter;
	SearchResortAdapter searchAdapter;
	EditText searchBox;
	ImageView searchBoxCancel;
	ListView searchList;
	/**
	 * True only while the search adapter is attached; set together with the adapter swap in
	 * afterTextChanged.
	 */
	boolean searching;
	Context context;
	TextView doneButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context = this;
		
		app.persistSetting(null);
		searching = false;
		
		setContentView(R.layout.activity_add_favourite);
		setHeaderText("");
		searchBox = (EditText)findViewById(R.id.SearchBox);
		searchBoxCancel = (ImageView)findViewById(R.id.SearchBoxCancel);
		
		doneButton = (TextView) findViewById(R.id.doneAdding);
		doneButton.setVisibility(View.VISIBLE);
		
		searchList = (ListView)findViewById(R.id.SearchListView);
		
		searchAdapter = new SearchResortAdapter(context, R.layout.li_add_favourite_search, true);
		browseAdapter = new ResortBrowseAdapter(context, R.layout.li_add_favourite_search, this);
		// Browse adapter goes on first, so an empty box starts in browse mode.
		searchList.setAdapter(browseAdapter);
		
		searchBox.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				Logger.debug("Exitable", "Editable text changed");
				// An empty box restores browsing; the text is re-centred because the focus
				// listener left-aligns it.
				if (s.toString().equals("")) {
					searchList.setAdapter(browseAdapter);
					searching = false;
					searchBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					
					searchBoxCancel.setVisibility(View.INVISIBLE);
				} else {
					searchList.setAdapter(searchAdapter);
					// Every non-empty edit searches again, so typing "sk" then "ski" runs two
					// searches.
					search(s.toString());
					searching = true;
					
					searchBoxCancel.setVisibility(View.VISIBLE);
				}
			}
		});
		
		searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus) {
					searchBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				
			}
		});
		
		searchBoxCancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Emptying the text fires afterTextChanged, which switches back to browsing and
				// hides this icon.
				searchBox.setText("");
				
				searchBox.clearFocus();
				
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchBox.getWindowToken(),
					      0);
				
			}
		});
		
		final Activity activity = this;
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, final View view,
					    int position, long id)
			  {
				  if (searching) {
					  // In search mode the position indexes searchAdapter, and the detail screen
					  // is started with request code 200.
					  ActivityNavigator.startResortDetailActivityForResult(activity, searchAdapter.getItemId(position), searchAdapter.getResortName(position), 200);
				  } else {
					  // The browse adapter changes its own level; the header is refreshed
					  // afterwards because its title depends on the new mode.
					  browseAdapter.onItemClick(position);
					  updateHeader();
				  }
			    
			  }
			});
		
		doneButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				((Activity) context).finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				// Runs after finish(), so the favourites sync starts as the screen closes.
				ApplicationBrinefen.getInstance().syncFavourites();
			}
		});
		
		initHeader();
		ApplicationBrinefen.trackPageView("BrowseSkiResortsPage");
	}
	
	/**
	 * Modes 2 and 3 show the adapter's title; any other mode clears the text, which setHeaderText
	 * turns into the default resorts label.
	 */
	public void updateHeader() 
	{
			int mode = browseAdapter.getMode();
			
			if (mode == 2) {
				setHeaderText(browseAdapter.getTitle());
			} else if (mode == 3) {
				setHeaderText(browseAdapter.getTitle());
			} else {
				setHeaderText("");
			}
	}
	
	public void setHeaderText(String title) 
	{
		TextView text = (TextView)findViewById(R.id.HeaderText);
		// Returns quietly when the layout has no header text view.
		if (text == null) return;
		if (title == null) title = "";
		if (title.equals("")) {
			text.setText(getString(R.string.lblResorts));
		} else {
			text.setText(title);
		}
	}
	
	public void search(String query) 
	{
		searchAdapter.search(query);
		// The list is redrawn only after the adapter has taken the new query.
		searchAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed()
	{
		// When true, the back press leaves the activity; otherwise it only moves the browse list
		// up one level.
		boolean dispatch = false;
		if (searching) {
			dispatch = true;
		} else {

			if (browseAdapter.getMode() == 1) {			
				dispatch = true;		
				updateHeader();
			} else if (browseAdapter.getMode() == 2) {
				// Clearing the region id keeps the user here; for example, back from mode 2
				// updates the header for whatever mode the adapter reports next.
				browseAdapter.setRegionId(null);
				updateHeader();							
			} else if (browseAdapter.getMode() == 3) {
				browseAdapter.setResortId(null);
				updateHeader();			
			} else {
				dispatch = true;
			}
		}
		
		if (dispatch) {
				super.onBackPressed();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			// Leaving by back syncs general data, whereas the done button syncs favourites.
			ApplicationBrinefen.getInstance().syncGeneralData();
		}
	}
}
