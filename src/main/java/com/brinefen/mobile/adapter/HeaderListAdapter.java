/*
 * Base list adapter that puts a header row at position 0 and one row per item after it, so row n
 * shows item n-1. Subclasses supply getView. setItems replaces both the backing list and the
 * display copy, then notifies observers. getRootView writes headerText into the titleView and
 * context fields that come from TitleAdapter.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderListAdapter<T> extends TitleAdapter {
	
	List<T> items;
	
	ArrayList<T> displayItems;
	HeaderListAdapter self;
	
	String headerText;
	
	final int VIEW_TYPE_ITEM = 1;
	final int VIEW_TYPE_HEADER = 2;

	public HeaderListAdapter(Activity activity, List<T> items, String header) {
		super();
		context = activity;
		displayItems = new ArrayList<T>();
		this.headerText = header;
		self = this;
		setItems(items);
	}
	
	public void setItems(List<T> newItems) {
		
		displayItems.clear();
		items = newItems;
		
		if (newItems == null) {
			if (self != null) {
				self.notifyDataSetChanged();
			}
		}
		else {
			displayItems.addAll(items);
		}
		
		if (self != null) {
			self.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		
		if (!this.hasItems()) {
			// With no items the count is 1, so only the header row is shown.
			return 1;
		}
		else {
			return items.size() + 1;
		}		
	}
	
	@Override
	public T getItem(int position) {
		
		if (!this.hasItems()) {
			return null;
		}
		
		if (getCount() < 2) {
			return null;
		}
		
		if (position == 0) {
			return null;
		}
		else {
			// Position 0 is the header, so item positions are shifted by one: position 3 returns
			// items.get(2).
			return items.get(position -1);	
		}
	}
	
	private boolean hasItems() {
		return (displayItems == null || displayItems.size() == 0) ? false : true; 
	}
	
	@Override
	public View getRootView() {
		final View view = super.getRootView();
		titleView.setText(headerText);
		return view;
	}
	
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
	}
	
	static class ItemHolder {
		TextView title;
	}

}
