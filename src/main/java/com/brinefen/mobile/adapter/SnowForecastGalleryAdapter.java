/*
 * Shows forecast thumbnails, loading each getThumb() image through Universal Image Loader. Loads
 * use disk caching, no memory cache, exact scaling, a reset of the reused image, and a 100 ms
 * delay before each load starts. addDays appends to the list, and nothing here removes entries.
 * When AppConstants.ENABLE_TRACKING is on, snowing days get an overlay and a pro icon, while other
 * days have the overlay hidden.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.util.BitmapCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class SnowForecastGalleryAdapter extends BaseAdapter {

    /**
     * Created once in the constructor and only appended to by addDays.
     */
    ArrayList<Snowforecast> days;
    Context context;
    SnowForecastGalleryAdapter self;

    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;

    final int viewType = 1;

    public SnowForecastGalleryAdapter(Context context) {
        this.context = context;
        this.days = new ArrayList<Snowforecast>();
        this.self = this;

        Bitmap.Config preferredDecoding = Bitmap.Config.RGB_565;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            preferredDecoding = Bitmap.Config.RGB_565;
        }

        // cacheInMemory(false) keeps decoded thumbnails out of the memory cache, so scrolling back
        // loads them again, from the disk cache when present. resetViewBeforeLoading clears a
        // recycled image before its new thumbnail arrives.
        this.imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(preferredDecoding)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(100)
                .build();

        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * A null list is ignored. Entries are appended as given, so the same day can appear twice.
     */
    public void addDays(List<Snowforecast> daysList) {
        if (daysList == null) {
            return;
        }

        this.days.addAll(daysList);

        if (null != self) {
            self.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        return days.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the Snowforecast itself, while getItemId returns its id.
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        return days.get(i).getId();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final GalleryViewHolder holder;
        final Snowforecast forecast;

        if (view == null) {
            // Inflate
            final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.li_snowforecast_gallery_item, viewGroup, false);

            holder = new GalleryViewHolder();
            holder.image = (ImageView)view.findViewById(R.id.image);
            // overlay and proButton are looked up only with tracking on. The code below touches
            // them only under the same flag, so with tracking off they stay null and unused.
            if (AppConstants.ENABLE_TRACKING) {
                holder.overlay = view.findViewById(R.id.liteOverlay);
                holder.proButton = (ImageView)view.findViewById(R.id.proTeaserButton);
            }

            view.setTag(holder);
        } else {
            holder =(GalleryViewHolder)view.getTag();
        }

        // List.get throws for positions outside days.
        forecast = days.get(position);

        /***** Set content *****/
        if (forecast.getSnowing() && AppConstants.ENABLE_TRACKING) {

            // Both branches load getThumb() into the image. They differ only in whether the overlay
            // and pro icon are shown.
            imageLoader.displayImage(forecast.getThumb(), holder.image, imageOptions);

            holder.proButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_pro_only));
            holder.overlay.setVisibility(View.VISIBLE);
        } else {

            imageLoader.displayImage(forecast.getThumb(), holder.image, imageOptions);
            if (AppConstants.ENABLE_TRACKING) {
                // A recycled view may still show the overlay from a snowing day, so it is hidden
                // explicitly here.
                holder.overlay.setVisibility(View.GONE);
            }
        }

        return view;
    }

    private static class GalleryViewHolder {
        ImageView image;
        ImageView proButton;
        View overlay;
    }


}
