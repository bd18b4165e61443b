/*
 * Shows one row of an archive grid of webcam thumbnails, using the two image slots and labels from
 * the inflated layout. bind takes the full item list, the slots per row and the row index, and
 * picks the items from index*size onward. It loads each thumbnail with Glide and stores the item's
 * description and archive base URL as tags on its image. A tap on an image passes those two tags
 * to the listener set through setOnRowItemlickListener. setDateConvert decides whether the
 * description is reformatted with AppUtils.formatDayAndDate.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.Webcam;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class RowWebcamsArchive extends RelativeLayout{

	boolean dateConvert = false;
	OnRowItemClickListener listener;
	ArrayList<ImageView> camViews;
	ArrayList<TextView> labelViews;

	public RowWebcamsArchive(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_li_favourites_webcams_archive_row, this);
		initViews();
	}

	public RowWebcamsArchive(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_li_favourites_webcams_archive_row, this);
		initViews();
	}

	public void setOnRowItemlickListener(final OnRowItemClickListener listener) {
		this.listener = listener;
	}

	public void initViews(){
		camViews = new ArrayList<ImageView>();
		labelViews = new ArrayList<TextView>();
	}

	public void bind(final List<Webcam> items, final int size, final int index) {
		// E.g. size 2 and index 3 cover items 6 and 7; with 7 items the second slot is hidden.
		int offset = index*size;
		int setNo = items.size();
		// An empty list hides the whole row with GONE.
		if(setNo==0){
			this.setVisibility(View.GONE);
		}else{
			this.setVisibility(View.VISIBLE);
		}

		// Slots are collected once and exactly two exist, so a size above 2 throws an
		// IndexOutOfBoundsException, and only the first size slots get the click listener.
		if(camViews.size()==0){
			camViews.add((ImageView)findViewById(R.id.cam0));
			camViews.add((ImageView)findViewById(R.id.cam1));
			labelViews.add((TextView)findViewById(R.id.textLabel0));
			labelViews.add((TextView)findViewById(R.id.textLabel1));

			OnClickListener clickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set after bind.
					if(listener!=null){
						listener.onArchiveClick((String)v.getTag(R.id.TAG_DATE), (String)v.getTag(R.id.TAG_ARCHIVE_BASE_URL));
					}
				}
			};

			for(int i=0;i<size;i++){
				camViews.get(i).setOnClickListener(clickListener);
			}
		}

		for(int i=0;i<size;i++){
			int pos = offset+i;
			if(pos<setNo){
				Webcam item = items.get(pos);
				String url = item.getThumbnail();
				if(url!=null){
					camViews.get(i).setVisibility(View.VISIBLE);
					camViews.get(i).setTag(R.id.TAG_ID, item.getId());
					camViews.get(i).setTag(R.id.TAG_ID_REFERENCE, item.getIdResort());
					camViews.get(i).setTag(R.id.TAG_POSITION, pos);
					camViews.get(i).setTag(R.id.TAG_DATE, item.getDescription());
					camViews.get(i).setTag(R.id.TAG_ARCHIVE_BASE_URL, item.getArchiveBaseLink());

					if(dateConvert){
						String label = AppUtils.formatDayAndDate(getContext(), item.getDescription(), true,", ");
						labelViews.get(i).setText(label);

					}else{
						labelViews.get(i).setText(item.getDescription());
					}

					// load the archive image into the cam view
					Glide.with(getContext())
					.load(url)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(camViews.get(i));

				}else{
					// An item with no image url stays visible with no image, label or archive tags.
					camViews.get(i).setVisibility(View.VISIBLE);
					// Clearing stops any earlier Glide load from filling this reused slot.
					Glide.with(getContext()).clear(camViews.get(i));
					camViews.get(i).setImageDrawable(null);
					camViews.get(i).setTag(R.id.TAG_DATE, null);
					camViews.get(i).setTag(R.id.TAG_ARCHIVE_BASE_URL, null);
					labelViews.get(i).setText("");
				}
			}else{
				// INVISIBLE, unlike GONE, keeps the slot's space; its label and tags are left as
				// they were.
				camViews.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setDateConvert(final boolean convert) {
		dateConvert = convert;
	}
}
