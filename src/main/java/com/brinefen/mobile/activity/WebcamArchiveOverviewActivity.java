/*
 * Lists archived images of one webcam. onCreate reads the item id, the archive URL, the base link
 * and the item name from the intent extras, puts the name into the header cut to 30 characters
 * with "..." and hands the rest to WebcamArchiveAdapter for the list.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.WebcamArchiveAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.StringUtils;

public class WebcamArchiveOverviewActivity extends BaseFragmentActivity{

	WebcamArchiveAdapter archiveAdapter;
	ApplicationBrinefen application;
	ListView listView;
	
	StringCallback syncListener = null;
	Long itemId = null;
	String archiveUrl=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		application = ApplicationBrinefen.getInstance();
		application.persistSetting(null);
		
		setContentView(R.layout.activity_listview);
		
		TextView headerText = (TextView)findViewById(R.id.HeaderText);
		
		// getLong returns 0 when the id is missing, so the adapter gets 0 rather than null.
		itemId = (Long)getIntent().getExtras().getLong("SOME_ID");
		archiveUrl = getIntent().getExtras().getString("url");
		String archiveLink = getIntent().getExtras().getString("archive_base_link");
		
		headerText.setText(StringUtils.truncate(getIntent().getExtras().getString("item_name"),30,"..."));
		
		listView = (ListView)findViewById(R.id.listView);
		
		archiveAdapter = new WebcamArchiveAdapter(this,itemId,archiveUrl,archiveLink);
		
		listView.setAdapter(archiveAdapter);
		
		initHeader();
		
	}
	
	@Override
	protected void onResume() {	
		super.onResume();
	}
}
