/*
 * List row for a snow forecast that shows a circular title, a label, one large image and an
 * optional strip of four small thumbnails. Constructors inflate the layout into this view, and
 * bindViews caches the child references. Callers set showLitePreviewsOnly before bindForecast,
 * because that flag decides whether the large image comes from the given URL or from a local
 * teaser. The background, title-circle and divider setters each work on their own view and can be
 * called in any order.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.ImageLoaderProvider;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class RowSnowForecastBase extends LinearLayout {
 
	LinearLayout bottomDivider;
	Context context;
	LayoutInflater inflater;
	CircularTitle title;
	TextView label;
	LinearLayout root;
	
	// large image
	ImageViewAspectRatio largeImage;
	
	// small images
	ArrayList<ImageViewAspectRatio> smallImages;
	View smallImageContainer;
	ImageViewAspectRatio smallImage0;
	ImageViewAspectRatio smallImage1;
	ImageViewAspectRatio smallImage2;
	ImageViewAspectRatio smallImage3;
	
	ImageView proTeaser;
	
	/**
	 * Defaults to false. It must not be null, because bindForecast unboxes it.
	 */
	Boolean showLitePreviewsOnly = false;
	
	private static String TAG = "RowSnowForecastBase";
	
	public RowSnowForecastBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent returns this view, so root is this row itself.
        this.root = (LinearLayout) this.inflater.inflate(R.layout.custom_li_snowforecast_base, this);
        
        bindViews();
	}
	
	public RowSnowForecastBase(Context context) {
		super(context);
		this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.root = (LinearLayout) this.inflater.inflate(R.layout.custom_li_snowforecast_base, this);

        bindViews();
	}
	
	public void bindViews(){
		this.title = (CircularTitle) this.findViewById(R.id.title);
		this.label = (TextView) this.findViewById(R.id.label);
		this.smallImageContainer = this.findViewById(R.id.imgSmallContainer);
		this.bottomDivider = (LinearLayout) this.findViewById(R.id.dividerBottom);
		
		this.smallImage0 = (ImageViewAspectRatio) this.findViewById(R.id.img0);
		this.smallImage1 = (ImageViewAspectRatio) this.findViewById(R.id.img1);
		this.smallImage2 = (ImageViewAspectRatio) this.findViewById(R.id.img2);
		this.smallImage3 = (ImageViewAspectRatio) this.findViewById(R.id.img3);
		
		// proTeaser is looked up only when tracking is enabled and stays null otherwise, so
		// lite-preview mode in bindForecast depends on that flag.
		if(AppConstants.ENABLE_TRACKING){
			this.proTeaser = (ImageView) this.findViewById(R.id.proTeaserButton);
		}
		
		// Only the four thumbnails get this preparation, and only when rotation is enabled on SDK
		// 11 or later; the large image is prepared by its own constructor.
		if (AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkInt() >= 11) {
			AndroidUtils.prepareView(smallImage0);
			AndroidUtils.prepareView(smallImage1);
			AndroidUtils.prepareView(smallImage2);
			AndroidUtils.prepareView(smallImage3);
		}

		// List order matches forecast order: thumbnail i shows the thumb of forecasts.get(i).
		this.smallImages = new ArrayList<ImageViewAspectRatio>();
		this.smallImages.add(smallImage0);
		this.smallImages.add(smallImage1);
		this.smallImages.add(smallImage2);
		this.smallImages.add(smallImage3);
		
		this.largeImage = (ImageViewAspectRatio) this.findViewById(R.id.imgLarge);
	}
	
	public void bindForecast(String titleText, String labelText, String imageUrl, List<Snowforecast> forecasts){

		this.title.setData(titleText);
		this.label.setText(labelText);
		
		// In lite mode the URL argument is ignored. If ApplicationBrinefen.isEnabled() returns
		// true, a teaser drawable loads through the image loader with a placeholder and a 300 ms
		// cross-fade; otherwise a transparent bitmap is decoded synchronously on the calling
		// thread.
		if(showLitePreviewsOnly) {
			if (ApplicationBrinefen.isEnabled()) {
				ImageLoaderProvider.getImageLoader(getContext())
						.loadResourceId(Integer.valueOf(R.drawable.inca_snow_teaser_img_detail))
						.setPlaceholderResource(R.drawable.placeholder_white_750_436)
						.setTransitionOptions(new DrawableTransitionOptions().crossFade(300))
						.into(largeImage);
			} else {
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.transparent_img_750_436, AndroidUtils.getBitmapOptions());
				largeImage.setImageBitmap(bmp);
			}
			
			this.proTeaser.setImageBitmap(BitmapCache.getInstance().loadBitmap(this.context, R.drawable.icon_pro_only));
		} else {
			ImageLoaderProvider.getImageLoader(getContext())
					.loadString(imageUrl)
					.setPlaceholderResource(R.drawable.placeholder_white_750_436)
					.setTransitionOptions(new DrawableTransitionOptions().crossFade(300))
					.into(largeImage);
		}
		
		// small images
		if(forecasts != null) {
			// Exactly four thumbnails are requested, so a non-null forecasts list needs at least
			// four entries or get throws IndexOutOfBoundsException, and any entries beyond four
			// are ignored.
			for(int i=0; i<4; i++){
				ImageViewAspectRatio target = smallImages.get(i);
				
				ImageLoaderProvider.getImageLoader(getContext())
						.loadString(forecasts.get(i).getThumb())
						.setTransitionOptions(new DrawableTransitionOptions().crossFade(300))
						.into(target);
			}

			// The thumbnail strip is shown only when a forecasts list is passed; passing null
			// hides it completely and takes no space.
			this.smallImageContainer.setVisibility(View.VISIBLE);
		} else {
			this.smallImageContainer.setVisibility(View.GONE);
		}
	}
	
	public void setBackground(boolean current){
		// The current row gets the highlight colour, and every other row is set transparent, so
		// rows that are reused never keep a stale highlight.
		if(current){
			this.root.setBackgroundColor(this.context.getResources().getColor(R.color.brinefenListItemAnalysisCurrent));		
		} else {
			this.root.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
		}
	}
	
	public void setTitleColor(boolean inca){
		// True selects the red circle and false the green one, set through CircularTitle's
		// background drawable.
		if(inca){
			this.title.setBackgroundCircleColor(getContext().getResources()
					.getColor(R.color.brinefenForecastTitleRed));
		} else {
			this.title.setBackgroundCircleColor(getContext().getResources()
					.getColor(R.color.brinefenGreen));
		}
	}
	
	public void setDividerColor(int color){
		this.bottomDivider.setBackgroundColor(color);
	}
	
	public void setDividerVisibility(boolean visible){
		if(visible){
			bottomDivider.setVisibility(View.VISIBLE);
		}else{
			bottomDivider.setVisibility(View.GONE);
		}
	}
	
	public void setShowLitePreviewsOnly(Boolean showLitePreviewsOnly) {
		this.showLitePreviewsOnly = showLitePreviewsOnly;
	}
}
