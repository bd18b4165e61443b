/*
 * Pager adapter with one zoomable image page per IncaSnowImage entry. refresh loads the entries
 * through DaoCommon with the argument 1 and replaces the page list. instantiateItem builds each
 * page new, with no view reuse, and starts an asynchronous image load into it. When a bitmap
 * arrives, a PhotoViewAttacher forwards taps to onItemClickListener and scale changes to
 * zoomListener. Both listeners are read when the event fires, so they may be set after pages
 * exist.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.IncaSnowImage;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.OnResultListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

	ArrayList<PhotoItem> items;
	Context context;
	PhotoPagerAdapter self;
	OnResultListener zoomListener;
	View.OnClickListener onItemClickListener;
	ImageLoader imageLoader;
	
	public PhotoPagerAdapter(Context aContext) {
		this.context = aContext;
		items = new ArrayList<PhotoItem>();
		// self is assigned before refresh so that the first load already notifies observers.
		self = this; 
		imageLoader = ImageLoader.getInstance();
		refresh();
	}

	public void refresh() {
		// The new list is built before the old one is cleared, so an exception from the query
		// leaves the current pages in place.
		ArrayList<PhotoItem> loadedItems = this.loadItems();
		items.clear();
		items.addAll(loadedItems);
		
		if (self != null) {
			self.notifyDataSetChanged();
		}
	}

	public ArrayList<PhotoItem> loadItems() {

		List<IncaSnowImage> feData = queryForecasts();
		ArrayList<PhotoItem> newItems = new ArrayList<PhotoItem>();
				
		// Entries keep the query's order; an empty result gives an empty list and a pager with no
		// pages.
		if (feData.size() > 0) {
			
			for (int x = 0; x<feData.size(); x++) {
				PhotoItem nItem = new PhotoItem();
				nItem.entry = feData.get(x);
				newItems.add(nItem);
			}
		}

		return newItems;
	}
	
	private List<IncaSnowImage> queryForecasts() {
		
		List<IncaSnowImage> ff = DaoCommon.getIncaSnowImages(Long.valueOf(1L));
		return ff;
		
	}
		
	/**
	 * Builds one page: inflates the layout, tags it with its position and starts the image load.
	 * convertView is not read, and instantiateItem always passes null for it.
	 */
	public View createPageView(final int position, View convertView, ViewGroup parent) {
		
		Logger.log("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

		// Create new view
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View target = inflater.inflate(R.layout.snowforecast_detail_item, parent, false);
		target.setTag(R.id.TAG_POSITION, Integer.valueOf(position));
		
		final PhotoHolder holder = new PhotoHolder();
		holder.image = (ImageView) target.findViewById(R.id.image);
		holder.progressBar = (ProgressBar) target.findViewById(R.id.ImageProgress);
		
		PhotoItem item = items.get(position);
		final IncaSnowImage entry = item.entry;
		
		// ApplicationBrinefen.isEnabled() picks one of two image paths. Both attach the same tap
		// and zoom handlers once a bitmap arrives, and only then hide the progress bar. The other
		// callbacks of the second path are empty, so a load that never delivers a bitmap leaves
		// the progress bar showing.
		if (ApplicationBrinefen.isEnabled()) {
			Glide.with(context).asBitmap().load(entry.getFull()).into(new BitmapImageViewTarget(holder.image) {
				@Override
				public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
					// Calling super lets BitmapImageViewTarget put the bitmap into the ImageView
					// before the zoom attacher is created on it.
					super.onResourceReady(bitmap, transition);
					
					final PhotoViewAttacher photoView = new PhotoViewAttacher(holder.image);
					photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
						@Override
						public void onPhotoTap(View arg0, float arg1, float arg2) {
							if (onItemClickListener != null) {
								onItemClickListener.onClick(null);
							}
						}
					});
					
					photoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
						@Override
						public void onMatrixChanged(RectF arg0) {
							// Scale 1 is the unzoomed state; any other scale reports isZoomed as
							// true, and the attacher is passed along with it.
							boolean isZoomed = photoView.getScale() != 1 ? true : false;
							if (getZoomListener() != null) {
								Logger.log("Zoom", isZoomed ? "Zoom active" : "Zoom inactive!");
								getZoomListener().onResult(isZoomed, photoView);
							}
						}
					});
					
					holder.progressBar.setVisibility(View.INVISIBLE);
				}
			});
		}
		else {
			// The image loader sets the bitmap on holder.image itself, so this callback only wires
			// up zoom and hides the progress bar.
			imageLoader.displayImage(entry.getFull(), holder.image, new ImageLoadingListener() {
				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
					final PhotoViewAttacher photoView = new PhotoViewAttacher(holder.image);
					photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
						@Override
						public void onPhotoTap(View arg0, float arg1, float arg2) {
							if (onItemClickListener != null) {
								onItemClickListener.onClick(null);
							}
						}
					});
					photoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
						@Override
						public void onMatrixChanged(RectF arg0) {
							boolean isZoomed = photoView.getScale() != 1 ? true : false;
							if (getZoomListener() != null) {
								Logger.log("Zoom", isZoomed ? "Zoom active" : "Zoom inactive!");
								getZoomListener().onResult(isZoomed, photoView);
							}
						}
					});
					holder.progressBar.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason reason) {
				}
				@Override
				public void onLoadingStarted(String arg0, View view) {
				}
				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
				}
			});
		}
		
		return target;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page key is the view itself, as instantiateItem returns the view it added.
		return arg0 == (View)arg1;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is built on every call; pages leaving the pager's range are removed through
		// destroyItem.
		View view = this.createPageView(position, null, container);
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of snowforecast_detail_item to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}
	
	public IncaSnowImage getItemAt(int position) {
		
		// Returns null when there are no pages; otherwise position must lie between 0 and
		// getCount()-1.
		if (items == null) return null;
		if (items.size() == 0) return null;
		
		PhotoItem item = items.get(position);
		
		return item.entry;
	}
	
	private static class PhotoItem {
		IncaSnowImage entry;
	}
	
	private static class PhotoHolder {
		ImageView image;
		ProgressBar progressBar;
	}

	public OnResultListener getZoomListener() {
		return zoomListener;
	}

	public void setZoomListener(OnResultListener zoomListener) {
		this.zoomListener = zoomListener;
	}
	
	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
