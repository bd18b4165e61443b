/*
 * Searches resorts by text and shows the matches with name, logo and an optional favourite toggle.
 * search runs a LIKE query on alias and name in the adapter's own DaoSession and replaces resorts,
 * but it does not notify the list, so callers call notifyDataSetChanged afterwards. Until the
 * first search resorts is null and the list is empty. The favourite icon writes through the same
 * session and redraws from the state read back.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class SearchResortAdapter extends BaseAdapter 
{
	Context context;
	List<Resort> resorts;
	
	boolean showActions;
	int rowLayout;	
	int iconImportant;
	int iconNotImportant;

	final int viewType = 1;
	
	ApplicationBrinefen app;
	DaoSession session;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	
	/**
	 * A null rowLayout selects the default row layout with the light rating icons; any given
	 * layout uses the dark icons.
	 */
	public SearchResortAdapter(Context context, Integer rowLayout, boolean showActions) 
	{
		super();
		Logger.debug("****** INIT MenuAdapterSearch ******", "****** INIT MenuAdapterSearch ******");

		this.context = context;
		this.showActions = showActions;
		
		this.app = ApplicationBrinefen.getInstance();
		// Each adapter opens its own session from the app's DaoMaster; the search and the
		// favourite toggles both use it.
		this.session = app.getDaoMaster().newSession();
		
	    // Logos are cached on disk but not in memory and decoded as RGB_565;
	    // resetViewBeforeLoading clears a recycled row's old logo while the new one loads.
	    this.imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).resetViewBeforeLoading(true).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	    this.imageLoader = ImageLoader.getInstance();
		
		if(rowLayout == null)
		{
			this.rowLayout = R.layout.li_menu_favourite;
			this.iconImportant = R.drawable.icon_3_rating_important;
			this.iconNotImportant = R.drawable.icon_3_rating_not_important;
		}
		else
		{
			this.rowLayout = rowLayout;
			this.iconImportant = R.drawable.icon_3_rating_important_dark;
			this.iconNotImportant = R.drawable.icon_3_rating_not_important_dark;
		}
		
		resorts = null;
	}
	
	public void search(String name)
	{
		loadResults(name);
	}
	
	private void loadResults(String name)
	{			
		Logger.debug("Searching", "Searching for " + name);
		
		this.session.clear();
		// With "%" on both sides the text may appear anywhere, so searching "alp" finds every
		// resort whose alias or name contains "alp".
		resorts = this.session.getResortDao().queryBuilder()
				.whereOr(ResortDao.Properties.Alias.like("%" + name + "%"),
						ResortDao.Properties.Name.like("%" + name + "%"))
				.build().list();
	
		Logger.debug("sdf", "Found nr. of resorts" + resorts.size());
	}
		
	@Override
	public int getCount() 
	{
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
		// Needs a search to have run first, since resorts is null before it.
		return resorts.get(position).getId();
	}

	public String getResortName(int position)
	{
		return resorts.get(position).getName();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View row, ViewGroup parent) 
	{
		ResortViewHolder holder = null;
		
		if (row == null)
		{
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    row = inflater.inflate(rowLayout, parent, false);

		    holder = new ResortViewHolder();
		    holder.name = (TextView) row.findViewById(R.id.text_view);
		    holder.favouriteIcon = (ImageView) row.findViewById(R.id.icon_view);
		    holder.logo = (ImageView) row.findViewById(R.id.logo);
		    // The listener is created once per inflated row and reads the resort id from the
		    // icon's tag, which getView sets on every bind, so it acts on the resort now shown.
		    holder.favouriteIcon.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					Long id = ((Long) view.getTag());
											
					DaoCommon.toggleFavourite(session, id);
					
					// The icon follows the state read back after the toggle rather than flipping
					// the old image.
					Boolean isFav = DaoCommon.isFavourite(session, id);
					
					((ImageView) view).setImageBitmap(BitmapCache.getInstance().loadBitmap(context, isFav ? iconImportant : iconNotImportant));				
				}
			});
		    
		    row.setTag(holder);
		}
		else
		{
			holder = (ResortViewHolder)row.getTag();
		}
		
		Resort resort = resorts.get(position);
		
		holder.name.setText(StringUtils.truncate(resort.getName(), 40, "..."));
		
		// Layouts without a logo view skip image loading.
		if(holder.logo != null)
		{
			// The logo address is built from the resort id.
			String imgForResortUrl = "http://www.resorts.example/images/logo/schigebiete/?id=" + resort.getId();
			imageLoader.displayImage(imgForResortUrl, holder.logo, imageOptions);
		}
		
		// Without actions the icon is hidden but still tagged below.
		if(showActions)
		{
			holder.favouriteIcon.setVisibility(View.VISIBLE);
			holder.favouriteIcon.setImageResource(resort.getFavourite().booleanValue() ? this.iconImportant : this.iconNotImportant);
		} 
		else 
		{
			holder.favouriteIcon.setVisibility(View.GONE);
		}
		
		holder.favouriteIcon.setTag(resort.getId());
		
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

	
	private static class ResortViewHolder 
	{
		TextView name;
		ImageView logo;
		ImageView favouriteIcon;
	}
}
