/*
 * Shows the splash layout through data binding, lets the subclass fill in content and views, then
 * after a fixed delay opens the next screen and closes itself. The subclass's loadContent must set
 * branding for its image to appear, and isProVersion decides whether the pro badge shows.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brinefen.mobile.android.binding.BrandingBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Branding;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Splash screen: shows the welcome image and the branding chosen in loadContent, then hands on to
 * getNextActivityClass after SPLASH_MILLIS.
 */
public abstract class BaseWelcomeActivity extends Activity {

    /**
     * Two seconds, counted from the end of onCreate, where the hand-over is posted.
     */
    public static final long SPLASH_MILLIS = 2000;

    protected Branding branding;

    public abstract boolean isProVersion();

    public abstract Class<?> getNextActivityClass();

    public void loadContent() {
    }

    public void setupViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrandingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome_lite);
        // Runs before the branding check because this hook is where a subclass sets branding; with
        // branding still null the image load is skipped.
        loadContent();
        binding.proImage.setVisibility(isProVersion() ? View.VISIBLE : View.GONE);
        if (branding != null) {
            ImageLoader.getInstance().displayImage(branding.getStaticImage(), binding.brandingImage);
        }
        setupViews();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(BaseWelcomeActivity.this, getNextActivityClass()));
                // Finishing takes the splash off the back stack, so back from the next screen does
                // not return here.
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
