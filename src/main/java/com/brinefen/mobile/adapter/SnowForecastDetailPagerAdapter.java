/*
 * Shows one ViewPager page per Snowforecast found for the base in params. That is either the
 * forecasts for that base and date, or all of the base's forecasts when isCumulated() is true.
 * refreshPages re-runs the query and swaps the page list, and instantiateItem inflates a fresh
 * page that loads the forecast's full image. Once the bitmap arrives, a PhotoViewAttacher makes
 * the image zoomable. Taps go to clickListener, and each zoom matrix change reports to the
 * OnResultListener whether the scale differs from 1. Both listeners are read when events fire, so
 * they can be set after pages exist.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.ForecastDetailParams;
import com.brinefen.mobile.view.OnResultListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 *  Pager adapter for detail view
 */
public class SnowForecastDetailPagerAdapter extends PagerAdapter {

    /**
     * Refilled by refreshPages; getCount and getDay read it.
     */
    ArrayList<DetailPageItem> items;
    Context context;
    SnowForecastDetailPagerAdapter self;
    /**
     * Read by queryDays on every refresh, so changes made to this object take effect on the next
     * refreshPages call.
     */
    ForecastDetailParams params;
    OnResultListener listener;
    View.OnClickListener clickListener;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;

    public SnowForecastDetailPagerAdapter(Context context, ForecastDetailParams params) {
        this.context = context;
        this.items = new ArrayList<DetailPageItem>();
        // Set before refreshPages runs at the end of the constructor, so the first refresh's null
        // check passes and notifies.
        this.self = this;
        this.params = params;

        // These options and this loader are used only when ApplicationBrinefen.isEnabled() is
        // false. Those bitmaps are decoded as RGB_565.
        this.imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        this.imageLoader = ImageLoader.getInstance();

        // Runs last, after params is assigned, because the query reads it.
        this.refreshPages();
    }

    public void refreshPages() {
        // The query runs before items is cleared, so if it throws, the old pages stay in place.
        ArrayList<DetailPageItem> pages = buildPages();
        this.items.clear();
        items.addAll(pages);

        if (null != self) {
            self.notifyDataSetChanged();
        }
    }

    public ArrayList<DetailPageItem> buildPages() {

        // An empty result gives an empty page list and a page count of 0.
        final List<Snowforecast> days = queryDays();

        final ArrayList<DetailPageItem> retList = new ArrayList<DetailPageItem>();

        if (days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                final DetailPageItem item = new DetailPageItem();
                item.day = days.get(i);
                retList.add(item);
            }
        }

        return retList;
    }

    /**
     * When isCumulated() is false, the query is built from both the base id and the date in
     * params. When it is true, all forecasts of the base are taken from
     * DaoCommon.getSnowforecasts.
     */
    private List<Snowforecast> queryDays() {
        final SnowforecastDao dao = DaoProvider.getDaoSession().getSnowforecastDao();
        if (!params.isCumulated()) {
            // forCurrentThread binds the built greenDAO query to the calling thread, so it is used
            // on whatever thread calls refreshPages.
            return dao.queryBuilder().where(SnowforecastDao.Properties.Locationid.eq(params.getBaseId()), SnowforecastDao.Properties.Date.eq(params.getDate())).build().forCurrentThread().list();
        } else {
            return DaoCommon.getSnowforecasts(params.getBaseId());
        }
    }

    /**
     * Builds or rebinds one page. instantiateItem always passes null for convertView, so from
     * there the inflate branch runs every time. The else branch serves only callers that pass back
     * a view made here, whose default tag is the holder.
     */
    public View createPageView(int position, View convertView, ViewGroup container) {

        final DetailViewHolder holder;
        Logger.debug("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");
        if (null == convertView) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.snowforecast_detail_item, container, false);

            convertView.setTag(R.id.TAG_POSITION, position);

            holder = new DetailViewHolder();
            holder.itemView = convertView;
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.ImageProgress);

            // proTeaser is looked up only with tracking on. Otherwise it stays null and the null
            // checks below skip it.
            if (AppConstants.ENABLE_TRACKING) {
                holder.proTeaser = (ImageView) convertView.findViewById(R.id.imageProTeaser);
            }

            convertView.setTag(holder);

        } else {
            Logger.debug("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");
            holder = (DetailViewHolder)convertView.getTag();
        }

        final Snowforecast forecast = items.get(position).day;

        // Apply data
        if (AppConstants.ENABLE_TRACKING && items.get(position).day.getSnowing()) {
            if (null != holder.proTeaser) {
                holder.proTeaser.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_pro_only));
                holder.proTeaser.setVisibility(View.VISIBLE);
            }
        } else if (null != holder.proTeaser) {
            holder.proTeaser.setVisibility(View.GONE);
        }

        // The listener passes null as the view, so clickListener must not depend on its argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != clickListener) {
                    clickListener.onClick(null);
                }
            }
        });

        // Both branches load forecast.getFull() into holder.image, attach a PhotoViewAttacher to the image
        // once the bitmap arrives, and then hide the progress bar.
        if (ApplicationBrinefen.isEnabled()) {

            // Create zoomable bitmap
            final DetailViewHolder finalHolder = holder;
            // BitmapImageViewTarget puts the bitmap into the image in super.onResourceReady. The
            // attacher is created after that, so it wraps the loaded picture.
            Glide.with(context).asBitmap().load(forecast.getFull()).into(new BitmapImageViewTarget(holder.image) {
                @Override
                public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                    super.onResourceReady(bmp, transition);

                    final PhotoViewAttacher attacher = new PhotoViewAttacher(finalHolder.image);
                    attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            if (null != clickListener) {
                                clickListener.onClick(null);
                            }
                        }
                    });

                    attacher.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                        @Override
                        public void onMatrixChanged(RectF rect) {
                            // Exact float comparison: active is true whenever attacher.getScale() differs
                            // from 1.0f in any way.
                            boolean active = (attacher.getScale() != 1.0f);

                            // getListener is read on each change, so a listener set after loading
                            // still gets events. With none set, nothing is logged.
                            if (null != getListener()) {
                                Logger.debug("Zoom", (active ? "Zoom active" : "Zoom inactive!"));
                                getListener().onResult(active, attacher);
                            }
                        }
                    });

                    // Hidden only on success; if the load never completes, the progress bar stays
                    // visible.
                    finalHolder.progress.setVisibility(ProgressBar.INVISIBLE);
                }
            });

        } else {
            final DetailViewHolder finalHolder1 = holder;
            // Uses the constructor's options: disk caching, IN_SAMPLE_INT scaling, and a reset of
            // the image before loading.
            imageLoader.displayImage(forecast.getFull(), holder.image, imageOptions, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Same setup as the Glide branch: a tap forwards to clickListener, and matrix
                    // changes report scale != 1.0f together with the attacher.
                    final PhotoViewAttacher attacher = new PhotoViewAttacher(finalHolder1.image);
                    attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            if (null != clickListener) {
                                clickListener.onClick(null);
                            }
                        }
                    });

                    attacher.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                        @Override
                        public void onMatrixChanged(RectF rect) {
                            boolean active = (attacher.getScale() != 1.0f);

                            if (null != getListener()) {
                                Logger.debug("Zoom", (active ? "Zoom active" : "Zoom inactive!"));
                                getListener().onResult(active, attacher);
                            }
                        }
                    });

                    finalHolder1.progress.setVisibility(ProgressBar.INVISIBLE);
                }

                // Empty, so on failure or cancel the progress bar stays visible and no zoom
                // attacher is added.
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }

        return convertView;
    }

    private static class DetailPageItem {
        Snowforecast day;
    }

    private static class DetailViewHolder {
        View itemView;
        ImageView image;
        ImageView proTeaser;
        ProgressBar progress;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == (View)o;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing null means every page is a newly inflated view.
        final View v = createPageView(position, null, container);
        ((ViewPager) container).addView(v);

        return v;
    }

    /**
     * The key is cast to RelativeLayout, so the root of snowforecast_detail_item must be one or
     * the removal throws.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    public Snowforecast getDay(int position) {

        // Returns null instead of throwing for an empty list or a position at or beyond the end.
        if (items == null || items.size() == 0 || position >= items.size()) {
            return null;
        }

        if (items.get(position) == null) {
            return null;
        }

        return items.get(position).day;
    }

    public OnResultListener getListener() {
        return listener;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
