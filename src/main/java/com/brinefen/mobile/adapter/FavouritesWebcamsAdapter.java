/*
 * Shows the user's favourite resorts, each with a header and up to 12 webcam thumbnails laid out
 * four per row, with ad rows inserted in the lite build. refresh() runs queryItems() on a
 * background task, which builds visibleItems from the database. On the main thread that list is
 * copied into items, which getCount, getItemViewType and getView read. getView inflates a resort
 * or ad layout and keeps its views in a WebcamsRowHolder. It then grows or hides RowWebcams
 * children inside the holder's container to match the bound resort's webcam count.
 */
package com.brinefen.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.view.OnRowItemClickListener;
import com.brinefen.mobile.view.RowResortHeader;
import com.brinefen.mobile.view.RowWebcams;
import com.brinefen.mobile.view.blocks.ViewAd;

import java.util.ArrayList;
import java.util.List;

public class FavouritesWebcamsAdapter extends AbstractListAdapter
{

	Context context;
	Activity activity;
	/**
	 * Built by queryItems() on the worker thread; items is the list actually shown and is replaced
	 * only on the main thread.
	 */
	ArrayList<WebcamsItem> visibleItems;
	ArrayList<WebcamsItem> items;

	/**
	 * Assigned after refresh() has started the first load; the task checks it for null before
	 * notifying.
	 */
	FavouritesWebcamsAdapter self;
	ApplicationBrinefen app;

	/**
	 * Row type codes; both lie below getViewTypeCount()'s 3, as ListView requires of type values.
	 */
	final int typeWebcams = 1;
	final int typeAd = 2;

	public FavouritesWebcamsAdapter(Context c, Activity activity)
	{
		context = c;
		this.activity = activity;
		app = ApplicationBrinefen.getInstance();

		items = new ArrayList<>();

		refresh();
		self = this;
	}


	@SuppressLint("StaticFieldLeak")
	private void loadItemsInBackground()
	{
		// doInBackground fills visibleItems; loaded keeps a reference so onPostExecute can copy it
		// into items on the main thread before notifying the list.
		new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				return loadItems(params);
			}

			@Override
			protected void onPostExecute(String result)
			{
				showItems(result);
			}

			ArrayList<WebcamsItem> loaded;

			protected String loadItems(Void... params)
			{
				queryItems();
				loaded = visibleItems;
				return "";
			}

			protected void showItems(String result)
			{
				items.clear();

				items.addAll(loaded);
				if (self != null) self.notifyDataSetChanged();
			}

		}.execute();
	}

	private void queryItems()
	{
		// Opens its own DaoSession from the DaoMaster for this background query.
		DaoSession daoSession = ApplicationBrinefen.getInstance().getDaoMaster().newSession();
		List<Long> ids = DaoCommon.getFavouriteResortIds(daoSession);

		visibleItems = new ArrayList<>();

		ResortDao resortHelper = daoSession.getResortDao();
		ResortDetailDao resortDetailHelper = daoSession.getResortDetailDao();

		WebcamsItem r;

		if (ids.size() > 0)
		{
			int size = ids.size();
			int count = 0;
			for (int i = 0; i < size; i++)
			{
				// lite version: ads at row 4 and every 10th row
				if (app.isLiteVersion())
				{
					// count is the index the next row gets. Example: resorts fill indices 0 to 3,
					// an ad takes 4, resorts fill 5 to 9, an ad takes 10, and then every further
					// multiple of 10. The count > 0 test keeps index 0 for a resort.
					if (count > 0 && (count == 4 || count % 10 == 0))
					{
						r = new WebcamsItem();
						r.adMarker = true;
						visibleItems.add(r);
						count += 1;
					}
				}

				long resortId = ids.get(i);

				r = new WebcamsItem();
				r.resort = resortHelper.load(resortId);
				r.resortDetail = resortDetailHelper.load(resortId);
				// Up to 12 webcams per resort, shown as up to three rows of four.
				r.webcams = DaoCommon.getWebcams(resortId, 12, daoSession);
				r.lastInList = (i == size - 1);
				visibleItems.add(r);
				count += 1;
			}
		}
	}

	@Override
	public void refresh()
	{
		loadItemsInBackground();
	}

	@Override
	public int getViewTypeCount()
	{
		return 3;
	}

	@Override
	public int getItemViewType(int position)
	{
		WebcamsItem item = items.get(position);
		return item.adMarker ? typeAd : typeWebcams;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// getItemKey returns null, so getItem gives null for every position.
		return getItemKey(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final int viewType = getItemViewType(position);

		WebcamsRowHolder holder;
		if (convertView == null)
		{
			Logger.log("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (viewType == typeWebcams)
				convertView = vi.inflate(R.layout.li_favourites_webcams_item, parent, false);
			else if (viewType == typeAd)
				convertView = vi.inflate(R.layout.li_ad, parent, false);

			holder = new WebcamsRowHolder();

			if (viewType == typeWebcams)
			{
				holder.topDivider = convertView.findViewById(R.id.topDivider);
				holder.header = convertView.findViewById(R.id.HeaderContainer);
				holder.webcamRows = new ArrayList<>();
				holder.webcamsContainer = convertView.findViewById(R.id.WebcamsContainer);
				holder.bottomPadding = convertView.findViewById(R.id.bottomPadding);

				RelativeLayout rel = (RelativeLayout) holder.header.getParent();
				rel.setBackgroundColor(context.getResources().getColor(R.color.white));

				holder.header.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Logger.log("clicked", "clicked on header " + v.getTag(R.id.TAG_ID));
						Long id = (Long) v.getTag(R.id.TAG_ID);
						ActivityNavigator.startResortDetailActivity(activity, id, (String) v.getTag(R.id.TAG_NAME));
					}
				});
			}
			else if (viewType == typeAd)
			{
				holder.ad = convertView.findViewById(R.id.viewAd);
			}

			convertView.setTag(holder);
		}
		else
		{
			Logger.log("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");

			holder = (WebcamsRowHolder) convertView.getTag();
		}

		/* bind item */
		WebcamsItem item = items.get(position);
		// Ad rows return here, before the webcam code, because their holder has no webcamRows
		// list.
		if (item.adMarker)
		{
			holder.ad.setData(ApplicationBrinefen.getInstance().getBranding(true));
			return convertView;
		}
		else
		{
			// Only the first row shows its top divider.
			if (position == 0)
			{
				holder.topDivider.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.topDivider.setVisibility(View.GONE);
			}

			holder.header.bindData(item.resort, item.resortDetail, false, null);
			holder.header.setTag(R.id.TAG_ID, item.resort.getId());
			// The position tag lets the webcam click listeners, created once per RowWebcams, look
			// up the resort name of whatever item the header is bound to now.
			holder.header.setTag(R.id.TAG_POSITION, position);
			holder.header.setTag(R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "..."));

			holder.bottomPadding.setVisibility(item.lastInList ? View.VISIBLE : View.GONE);
		}

		int rowCountOld = holder.webcamRows.size();

		if (item.webcams != null)
		{
			holder.webcamsContainer.setVisibility(View.VISIBLE);
			int count = item.webcams.size();
			// Rows of four: 5 webcams give ceil(5/4) = 2 rows, and 12 give 3.
			int rowCountNew = (int) Math.ceil((double) count / (double) 4);

			RowWebcams row;

			// reuse existing rows, create missing ones
			for (int i = 0; i < rowCountNew; i++)
			{
				// Indices past the rows already in the holder get a new RowWebcams appended to the
				// container; earlier ones are reused and made visible again.
				if (i > rowCountOld - 1)
				{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					row = new RowWebcams(context);
					row.setLayoutParams(params);
					row.setOnRowItemlickListener(new OnRowItemClickListener()
					{
						@Override
						public void onArchiveClick(String view_resort_id, String webcam_id)
						{
						}

						@Override
						public void onRowItemClick(Integer position, Long resortId, Long payload)
						{
							Logger.log("Webcam click", "Webcam click " + position + " " + resortId + " " + payload);
							ActivityNavigator.startWebcamSwipeActivity(activity, position, resortId, payload, items.get((Integer) holder.header.getTag(R.id.TAG_POSITION)).resort.getName());
						}
					});

					holder.webcamsContainer.addView(row);
					holder.webcamRows.add(row);
				}
				else
				{
					row = holder.webcamRows.get(i);
					row.setVisibility(View.VISIBLE);
				}

				row.bindWebcams(item.webcams, 4, i);
			}

			// A recycled view that held more rows than now needed hides the surplus, keeping those
			// rows for later reuse.
			if (rowCountOld > rowCountNew)
			{
				for (int i = rowCountNew; i < rowCountOld; i++)
				{
					holder.webcamRows.get(i).setVisibility(View.GONE);
				}
			}

			holder.webcamsContainer.invalidate();
		}
		else
		{
			// Without webcams, every existing row is hidden.
			for (int i = 0; i < rowCountOld; i++)
			{
				holder.webcamRows.get(i).setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Caches a row's views; webcamRows grows as resorts with more webcams are bound into the same
	 * recycled view.
	 */
	private static class WebcamsRowHolder
	{
		View topDivider;

		RowResortHeader header;
		LinearLayout webcamsContainer;
		ArrayList<RowWebcams> webcamRows;
		FrameLayout bottomPadding;

		ViewAd ad;
	}

	/**
	 * One list row: an ad marker, or a resort with its detail and webcams.
	 */
	public static class WebcamsItem
	{
		Resort resort;
		ResortDetail resortDetail;
		List<Webcam> webcams;
		boolean adMarker = false;
		boolean lastInList = false;
	}

	public String getItemKey(int position)
	{
		return null;
	}

}
