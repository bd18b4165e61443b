/*
 * Lists the favourite resorts from the database, with a delete icon per row and reordering by
 * index. refresh reloads the favourites through DaoCommon into the resorts list and notifies the
 * list view; the constructor, the delete click and moveItem all end with it. moveItem first writes
 * new position values through ResortDao, so the reload reads the stored values.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavouritesAdapter extends BaseAdapter 
{
	Context context;
    List<Resort> resorts;
	
	final int viewType = 1;
	
	public FavouritesAdapter(Context context) 
	{
		super();
		Logger.debug("****** INIT AdapterSettingsFavourites ******", "****** INIT AdapterSettingsFavourites ******");

		this.context = context;
		// The list is created before refresh, which clears and refills it in place; later reloads
		// keep the same list object.
		resorts = new ArrayList<Resort>();
		
		refresh();
	}
	
	public void refresh()
	{		
		List<Resort> resorts = DaoCommon.getFavouriteResorts(DaoProvider.getDaoSession());
		
		this.resorts.clear();
		this.resorts.addAll(resorts);
	
		Logger.debug("sdf", "Found nr. of resorts" + this.resorts.size());
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * the order is kept in the position property. Moving 1 to 3 gives items 2 and 3 the values 1
	 * and 2 and the moved item 3. Moving 3 to 1 gives items 1 and 2 the values 2 and 3 and the
	 * moved item 1. Both positions must be valid indices.
	 */
	public void moveItem(int fromPosition, int toPosition) 
	{
		resorts.get(fromPosition).setPosition(Integer.valueOf(toPosition));		
		
		ResortDao dao = DaoProvider.getDaoSession().getResortDao();
				
		if(fromPosition < toPosition)
		{
			// Each item after fromPosition up to toPosition gets its index minus one and is saved
			// on its own.
			for(int i=(fromPosition + 1); i<=toPosition; i++)
			{
				resorts.get(i).setPosition(Integer.valueOf(i-1));	
				dao.update(resorts.get(i));
			}
		}
		else
		{
			// Each item from toPosition up to just before fromPosition gets its index plus one.
			for(int i=toPosition; i<fromPosition; i++)
			{
				resorts.get(i).setPosition(Integer.valueOf(i + 1));
				dao.update(resorts.get(i));
			}
		}
		
		// The list has not been reordered yet, so fromPosition still holds the moved resort; it is
		// saved last with toPosition.
		Resort item = resorts.get(fromPosition);
		
		item.setPosition(toPosition);
		dao.update(item);
		
		refresh();
	}

	@Override
	public int getCount() 
	{
		// Returns 0 while resorts is null; after construction it holds the loaded favourites.
		if(resorts != null)
		{
			return resorts.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		// Row ids are the resorts' database ids.
		return resorts.get(position).getId();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View row, ViewGroup parent) 
	{
		FavouriteViewHolder holder = null;
		
		// A row is inflated only when no recycled view is given; its holder keeps the title and
		// delete views in the row's tag, so recycled rows skip findViewById.
		if (row == null)
		{
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    row = inflater.inflate(R.layout.draggable_list_item, parent, false);

		    holder = new FavouriteViewHolder();
		    holder.title = (TextView) row.findViewById(R.id.title);
		    holder.deleteIcon = (ImageView) row.findViewById(R.id.icon_action);
		    
		    row.setTag(holder);
		}
		else
		{
			holder = (FavouriteViewHolder)row.getTag();
		}
		
		final Resort resort = resorts.get(position);
		
		holder.title.setText(StringUtils.truncate(resort.getName(), 33, "..."));
		holder.deleteIcon.setImageResource(R.drawable.icon_delete_selector);
		// A new listener is set on every bind, so it captures the resort now shown in this row; a
		// click toggles that resort's favourite flag and reloads the list.
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View view) 
			{			
					DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), resort.getId());
					refresh();				
			}
		});
		
		return row;
	}
	
	@Override
	public int getViewTypeCount() 
	{
		return 1;
	}

	@Override
	public int getItemViewType(int position) 
	{
		return viewType;
	}

	
	private static class FavouriteViewHolder 
	{
		TextView title;
		ImageView deleteIcon;
	}
}
