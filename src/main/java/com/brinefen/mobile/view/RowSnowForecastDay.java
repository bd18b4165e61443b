/*
 * Fills one day row of a snow forecast list from Snowforecast records. setForecast first calls
 * setData, which writes the round label, the title, the period text and the main image from one
 * record. Unless the row is cumulated, it then queries the database through loadForecasts for the
 * same location and date with periods 12 and 6, and passes each list to setHourImages. The click
 * listeners that setData and setHourImages attach all read the shared extraParams when tapped, so
 * setExtraParams has to be called before the user can tap an image.
 */
package com.brinefen.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.common.ImageLoaderProvider;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class RowSnowForecastDay extends LinearLayout {

	private static String logTag = "RowSnowForecastDay";

	Context context;
    View root12Hours;
    TextView label12Hours;
    View root6Hours;
    TextView label6Hours;
    ImageViewAspectRatio image24Hours;
    /**
     * Collects every hour image view that setHourImages looks up; initViews creates it empty, and
     * it grows with each call without being cleared.
     */
    ArrayList<ImageViewAspectRatio> hourImages;
    CircularTitle titleView;
    TextView labelMain;
    TextView labelMain2;
    /**
     * Created only when tracking is enabled and null otherwise; setHourImages touches it only
     * under the same flag.
     */
    ArrayList<ImageView> proTeaserButtons;
    /**
     * Shared by all click listeners of this row and changed on each tap; null until setExtraParams
     * is called.
     */
    ForecastDetailParams extraParams;

    public RowSnowForecastDay(Context context) {
        super(context);
        
        // The layout must be inflated into this view before initViews, because every findViewById
        // there searches the inflated children.
        inflateLayout(context, R.layout.custom_li_snowforecast_base_day);
        this.context = context;
        
        initViews();
    }
    
    public RowSnowForecastDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        inflateLayout(context, R.layout.custom_li_snowforecast_base_day);
        this.context = context;
        
        initViews();
    }
    
    private void inflateLayout(Context context, int ressourceId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ressourceId, this);
    }

    /**
     * Caches references to the inflated child views. The recycleImage steps run only when rotation
     * support is enabled and the device runs API 11 or later.
     */
    public void initViews() {
        titleView = (CircularTitle)findViewById(R.id.titleMain);
        labelMain = (TextView)findViewById(R.id.labelMain);
        labelMain2 = (TextView)findViewById(R.id.labelMain2);
        label12Hours = (TextView)findViewById(R.id.label12hours);
        label6Hours = (TextView)findViewById(R.id.label6hours);

        if (AppConstants.ENABLE_TRACKING) {
            proTeaserButtons = new ArrayList<ImageView>();
            proTeaserButtons.add((ImageView)findViewById(R.id.proTeaserButton0));
            proTeaserButtons.add((ImageView)findViewById(R.id.proTeaserButton1));
            proTeaserButtons.add((ImageView)findViewById(R.id.proTeaserButton2));
            proTeaserButtons.add((ImageView)findViewById(R.id.proTeaserButton3));

            if(AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion() >= 11) {
    			for (int i=0; i<proTeaserButtons.size(); i++) {
    				AndroidUtils.recycleImage(proTeaserButtons.get(i));
    			}
    		}
        }

        root12Hours = findViewById(R.id.root12hours);
        root6Hours = findViewById(R.id.root6hours);
        
        image24Hours = (ImageViewAspectRatio)findViewById(R.id.img24hours);
        
        if(AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion() >= 11) {
			AndroidUtils.recycleImage(image24Hours);
		}
	    
	    hourImages = new ArrayList<ImageViewAspectRatio>();
    }
    
    /**
     * Appends the index to the name, so "img6hours" with 2 looks up the id named "img6hours2" in
     * this app's package; an unknown name yields 0.
     */
    private int findIdentifier(String idName, Integer i) {
    	return getResources().getIdentifier(idName + i, "id", context.getPackageName());    	
    }
    
    /**
     * The record's timestamps are in seconds and are multiplied by 1000 before formatting. A
     * non-cumulated row shows the short day name in the round title and the region name with the
     * hour span as its title.
     */
    public void setData(final Snowforecast snowforecast, boolean cumulated) {
    	
    	Long tsMillis = 1000L * Long.valueOf(snowforecast.getDate());
		String title = "";
		String label = "";
		
		if(!cumulated) {
			label = AppUtils.formatDayUltraShort(context, tsMillis);
			
			long hours = AppUtils.hoursBetween(Long.valueOf(snowforecast.getTstart()), Long.valueOf(snowforecast.getTend()));
			
			title = context.getString(R.string.titleLabelPlusHours, snowforecast.getRegionName(), hours);
		}
		else {
			// In cumulated mode the round label shows the hour count from getTstart to getTend,
			// and the title names the day of getTend.
			long hours = AppUtils.hoursBetween(Long.valueOf(snowforecast.getTstart()), Long.valueOf(snowforecast.getTend()));
			label = hours+"<small>h</small>";
			
			String periodLabel = AppUtils.formatDayLong(context, 1000L*Long.valueOf(snowforecast.getTend()));
			title = context.getString(R.string.titleCumulatedSnowforecast, periodLabel);
		}
		
        titleView.setData(label);
		labelMain.setText(title);
        // formatPeriod returns HTML, so Html.fromHtml renders its markup as styled text.
        labelMain2.setText(android.text.Html.fromHtml(AppUtils.formatPeriod(snowforecast.getTstart(), snowforecast.getTend(), context, true)));
        
        // Loads the detail URL into the large image with a 300 ms cross-fade, showing the white
        // placeholder until the image arrives.
        ImageLoaderProvider.getImageLoader(getContext()).loadString(snowforecast.getDetail()).setTransitionOptions(new DrawableTransitionOptions().crossFade(300)).setPlaceholderResource(R.drawable.placeholder_white_750_436).into(image24Hours);
		
        setClickListener(snowforecast, image24Hours, null, false);
    }
    
    /**
     * Each tap copies this record's period into the shared extraParams and then sets or clears the
     * index fields, so the detail screen sees the image tapped last. When setIndex is false, the
     * index argument is ignored.
     */
    public void setClickListener(final Snowforecast snowforecast, View imageView, final Integer index, final Boolean setIndex) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ForecastDetailParams params = RowSnowForecastDay.this.extraParams;
                params.setStartTime(snowforecast.getPeriod());
                
                if (setIndex) {
                    params.setIndex(index);
                    params.setPreviousIndex(params.getIndex());
                    params.setSelectedIndex(index);
                } else {
                    params.setIndex(null);
                    params.setPreviousIndex(null);
                    params.setSelectedIndex(RowSnowForecastDay.this.extraParams.getPreviousIndex());
                }

                if(AppConstants.ENABLE_TRACKING && params.getHours() == 6) {
                    // The view's context must be an Activity, or this cast throws
                    // ClassCastException.
                    ActivityNavigator.startUpgradeToProActivity((Activity)context);
                }
            	else {
                    ActivityNavigator.startSnowforecastDetailActivity((Activity)context, params);
            	}
            }
        });
    }

    /**
     * Does nothing for a null or empty list. Only 12 and 6 reveal a section and set its heading;
     * other counts still fill any views whose generated ids exist.
     */
    public void setHourImages(List<Snowforecast> snowforecasts, int numHours) {
        if(snowforecasts == null || snowforecasts.size() == 0) return;
        
        if(numHours == 12) {
        	root12Hours.setVisibility(VISIBLE);
            label12Hours.setText(context.getString(R.string.titleHours, Integer.toString(numHours)));
        }
        if(numHours == 6) {
        	root6Hours.setVisibility(VISIBLE);
            label6Hours.setText(context.getString(R.string.titleHours, Integer.toString(numHours)));
        }
        
        DisplayImageOptions options = new DisplayImageOptions.Builder()
	        .cacheInMemory(false)
	        .cacheOnDisk(true)
	        .imageScaleType(ImageScaleType.EXACTLY)
	        .bitmapConfig(Bitmap.Config.RGB_565)
	        .build();
        
        // The list position picks the views: entry i of a 12-hour list fills Label12hoursSmall i
        // and img12hours i, so the order from loadForecasts decides which slot each period lands
        // in.
        for(int i=0;i<snowforecasts.size(); i++) {
        	Snowforecast snowforecast = snowforecasts.get(i);

        	TextView label = (TextView)findViewById(findIdentifier("Label" + numHours + "hoursSmall", i));
        	ImageViewAspectRatio hourImage = (ImageViewAspectRatio)findViewById(findIdentifier("img" + numHours + "hours", i));
        	
        	if(AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion() >= 11) {
    			AndroidUtils.recycleImage(hourImage);
    		}
        	
        	hourImages.add(hourImage);
        	
        	if (label != null) {
        		label.setText(String.format("%s - %s", AppUtils.formatTimeOfDay(context, Long.valueOf(snowforecast.getTstart()) * 1000L), AppUtils.formatTimeOfDay(context, Long.valueOf(snowforecast.getTend()) * 1000L)));
        	}
        	if (hourImage != null) {
        		// String.valueOf turns a null URL into "null". A missing thumb for 6 hours, or a
        		// missing detail otherwise, therefore gets the one-pixel bitmap and no click
        		// listener.
        		if(String.valueOf(numHours == 6 ? snowforecast.getThumb() : snowforecast.getDetail()).equals("null")) {
        			Logger.log(logTag, logTag + " setting image to one px image for hours: " + numHours);
        			hourImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.one_px_image));
        		}
        		else {
            		String url = snowforecast.getDetail();
            		
		        	if(numHours == 6) {
		        		url = snowforecast.getThumb();
		            
				        if(AppConstants.ENABLE_TRACKING) {
					        // Pro badge for the i-th six-hour slot, matched by index with the
					        // teaser buttons.
					        proTeaserButtons.get(i).setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_pro_only));
				        }
		        	}
		        	
			        // Hour images pass their slot index so the detail screen can select the tapped
			        // period.
			        setClickListener(snowforecast, hourImage, i, true);

                    // 6-hour slots load the getThumb URL; all others load getDetail.
                    ImageLoaderProvider.getImageLoader(getContext()).loadString(url).setPlaceholderResource(R.drawable.transparent_img_160_130).setTransitionOptions(new DrawableTransitionOptions().crossFade(300)).into(hourImage);
	        	}
	        }
        }
    }
    
    /**
     * A cumulated row stops after the main data; only a daily row loads the 12-hour breakdown and
     * then the 6-hour one.
     */
    public void setForecast(Snowforecast snowforecast, boolean cumulated) {
        setData(snowforecast, cumulated);
        
        if(!cumulated) {
        	// loadForecasts takes its resort id from getLocationid.
        	List<Snowforecast> twelveHoursSnowforecasts = loadForecasts(snowforecast.getLocationid(), snowforecast.getDate(), 12);
	        setHourImages(twelveHoursSnowforecasts, 12);

	        List<Snowforecast> sixHoursSnowforecasts = loadForecasts(snowforecast.getLocationid(), snowforecast.getDate(), 6);
	        setHourImages(sixHoursSnowforecasts, 6);
        }
    }

    /**
     * Returns the records with this location, the same date value and a period equal to hours,
     * sorted by date and then period. The id goes through a string to a Long, so a null id fails
     * with NumberFormatException. forCurrentThread gives a query instance bound to the calling
     * thread, as greenDAO requires.
     */
    protected List<Snowforecast> loadForecasts(Integer resortId, Long dayTimestamp, int hours) {
        return DaoProvider.getDaoSession().getSnowforecastDao().queryBuilder()
            .where(SnowforecastDao.Properties.Locationid.eq(Long.valueOf("" + resortId)),
                new WhereCondition[]{SnowforecastDao.Properties.Date.eq(dayTimestamp),
                    SnowforecastDao.Properties.Period.eq(Integer.valueOf(hours))})
            .orderAsc(new Property[]{SnowforecastDao.Properties.Date})
            .orderAsc(new Property[]{SnowforecastDao.Properties.Period})
            .build()
            .forCurrentThread().list();
    }

    /**
     * The listeners read this at tap time, not at bind time, so it can be set after binding but
     * must come before any tap.
     */
    public void setExtraParams(ForecastDetailParams extraParams) {
        this.extraParams = extraParams;
    }


}
