/*
 * Frame view that shows one Branding ad through a data binding over the view_block_ad layout,
 * built once in init by every constructor. setData passes the ad through prepareAd before binding
 * it together with this view, and loadAd then runs the pending binding. onClick posts the ad on
 * the default EventBus only when it has a usable URL. The static loadImage loads the ad image as a
 * circle-cropped bitmap and records a branding start each time the image is ready.
 */
package com.brinefen.mobile.view.blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.binding.ViewBlockAdBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.BrandingHelper;
import com.brinefen.mobile.common.ImageLoaderProvider;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.pair.Pair;

public class ViewAd extends FrameLayout {

    Context context;
    LayoutInflater inflater;

    Branding ad;
    FrameLayout adLayout;
    ViewBlockAdBinding adBinding;

    public ViewAd(Context context) {
        super(context);
        init(context);
    }

    public ViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (adLayout == null) {
            // Inflated without a parent and then added as this view's child, so the binding and
            // the child are the same layout.
            adLayout = (FrameLayout) inflater.inflate(R.layout.view_block_ad, null, false);
        }

        adBinding = ViewBlockAdBinding.bind(adLayout);
        this.addView(this.adLayout);
    }

    public void setData(Branding data) {
        // A null ad is ignored and any previously bound ad stays in place.
        if (data == null) {
            return;
        }

        // check data
        data = prepareAd(data);
        adBinding.setItem(data);
        adBinding.setAdView(this);

        this.ad = data;
    }

    /**
     * Runs the pending binding now, so the ad image starts loading (loadImage tracks the view).
     */
    public void loadAd() {
        adBinding.executePendingBindings();
    }

    /**
     * The URL counts as missing when it is null, empty or the literal text "null"; in those cases
     * nothing is posted.
     */
    public void onClick(View view) {
        if (ad == null) {
            return;
        }

        if (ad.getUrl() == null || ad.getUrl().equals("null") || ad.getUrl().isEmpty()) {
            // not clickable
            return;
        }

        // Posts a Pair of 2 and the ad on the default EventBus.
        EventBus.getDefault().post(new Pair(2, ad));
    }

    public static void loadImage(ImageView imageView, String url, Drawable placeholder, final Branding branding) {
        // A null or empty URL only logs and leaves the ImageView as it is.
        if (url == null || url.isEmpty()) {
            Log.d("loadImage", "loadImage: url = null");
            return;
        }

        imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Decodes with RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888;
        // the same placeholder is shown while loading and on error.
        ImageLoaderProvider.getImageLoader(imageView.getContext())
            .asBitmap()
            .format(DecodeFormat.PREFER_RGB_565)
            .loadUrl(url)
            .setRequestListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal handling, here showing
                    // the error placeholder.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Tracking happens only after a successful load, on every load of the image,
                    // and returning false still lets Glide set the bitmap.
                    BrandingHelper.trackBrandingStart(false, branding, ApplicationBrinefen.getInstance().getApplicationContext());
                    return false;
                }
            })
            .setPlaceholder(placeholder)
            .setErrorPlaceholder(placeholder)
            .circleCrop()
            .into(imageView);
    }

    /**
     * The top divider is leftBox and the bottom one is rightBox; INVISIBLE keeps the space they
     * take up in the layout.
     */
    public void hideDividers() {
		Log.d("Hiding", "Hiding dividers");
        hideTopDivider();
        hideBottomDivider();
    }

    public void hideTopDivider() {
        if (adBinding.leftBox == null) {
            return;
        }
        adBinding.leftBox.setVisibility(INVISIBLE);
    }

    public void hideBottomDivider() {
        if (adBinding.rightBox == null) {
            return;
        }
        adBinding.rightBox.setVisibility(INVISIBLE);
    }

    /**
     * Returns the ad unchanged; setData passes every ad through this method before binding it.
     */
    public Branding prepareAd(Branding ad) {
        return ad;
    }
}
