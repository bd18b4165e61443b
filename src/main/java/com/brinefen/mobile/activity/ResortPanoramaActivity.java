/*
 * Shows a resort's panorama in a zoomable ImageViewTouch. It looks up the ResortDetail for the
 * intent's id, builds a LazyImageLoader with a panorama folder and the activity's cache directory,
 * and asks it to load the image named by the resort into the view next to a progress bar.
 * onDestroy clears the drawable and stops the loader.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.ImageDownloader;
import com.brinefen.mobile.net.LazyImageLoader;

import java.io.File;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ResortPanoramaActivity extends BaseFragmentActivity {

    ImageViewTouch panoramaImageView;
    LazyImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = ApplicationBrinefen.getInstance();
        app.setCacheKeyPrefix("panorama_");
        app.persistSetting(null);

        // A missing extra gives id 0, which is passed on to the lookup unchanged.
        long resortId = getIntent().getLongExtra("SOME_ID", 0);
        ResortDetail resortDetail = DaoCommon.getResortDetail(resortId, DaoProvider.getDaoSession());

        setContentView(R.layout.panorama_detail_activity_2);


        panoramaImageView = (ImageViewTouch) findViewById(R.id.image);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.ImageProgress);
        File folder = this.getExternalCacheDir();
        // Falls back to the internal cache directory when getExternalCacheDir returns null, for
        // example when external storage is not available.
        String file = (folder != null ? folder : this.getCacheDir()).toString();


        imageLoader = new LazyImageLoader(this,ImageDownloader.getExternalCacheDir("Android/data/com.brinefen.mobile.android.lite/cache/.panorama_large/"), file, true, null, 900);
        imageLoader.setActivity(this);
        imageLoader.setZoom(1.5f);
        imageLoader.setCenterX(1.0f);
        imageLoader.setCenterY(10.0f);
        imageLoader.setTouchMode(true);

        // The image is requested only when the resort, its id, the image view and the progress bar
        // all exist; otherwise the screen stays without an image.
        if (resortDetail != null && panoramaImageView != null && resortDetail.getId() != null && progressBar != null)
        {
            imageLoader.loadImage(resortDetail.getName(), this, panoramaImageView, Long.toString(resortDetail.getId()), progressBar);
        }


        ApplicationBrinefen.trackPageView("SkiResortPanoramaMapPage");
    }

    @Override
    protected void onDestroy() {
        // Drops the view's drawable and ends the loader's thread, so neither holds the screen past
        // destruction.
        panoramaImageView.setImageDrawable(null);
        imageLoader.stop();
        super.onDestroy();
    }
}
