/*
 * Shows a resort's weather in a tabbed pager. onCreate reads the resort id from the intent, opens
 * a new database session and registers it with DaoCommon, then looks up the resort; if none is
 * found it returns before setting any layout. Otherwise it builds the header, the slide-in legend
 * and the drawer menu, then starts a network fetch for the resort. The pager and tab indicator are
 * wired in setupDrawerExtras. A successful fetch hides the loading view and refreshes the
 * ResortWeatherFragment pages, onResume may fetch again, and onDestroy asks those pages to recycle
 * their images.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.adapter.MountainSectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.fragments.ResortWeatherFragment;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ResortWeatherActivity extends BaseFragmentActivity implements StringCallback {

    Long resortId = 0L;
    Resort resort;

    MountainSectionsPagerAdapter pagerAdapter;
    ViewPager pager;
    View loadingView = null;

    Animation slideInAnimation, slideOutAnimation;
    RelativeLayout legendWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.app = ApplicationBrinefen.getInstance();
        this.context = this;
        this.app.setCacheKeyPrefix(null);

        // The new session is both passed to getResort below and registered with
        // DaoCommon.setDaoSession for later DaoCommon calls.
        DaoSession daoSession = this.app.getDaoMaster().newSession();
        DaoCommon.setDaoSession(daoSession);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getLong returns 0 when the key is absent, and without extras resortId keeps
            // its 0 default.
            resortId = getIntent().getExtras().getLong("SOME_ID");
        }

        resort = DaoCommon.getResort(resortId, daoSession);

        // With no stored resort the activity sets no layout, wires no listeners and starts no
        // fetch.
        if (resort == null) {
            return;
        }

        loadMenuSelection(resortId);

        setContentView(R.layout.activity_pager);

        final TextView headerText = (TextView) findViewById(R.id.HeaderText);

        if (resort != null) {
            // The name is cut by StringUtils.truncate with limit 27 and suffix "...", then " >" is
            // appended.
            headerText.setText(StringUtils.truncate(resort.getName(), 27, "...") + " >");
        }
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startResortDetailActivity(
                        (Activity) context,
                        resortId,
                        resort != null ? resort.getName() : ""
                );
            }
        });

        setupLegend();
        initHeader();

        // The header menu icon opens or closes the drawer through toggleDrawer.
        findViewById(R.id.HeaderMenuIcon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Logger.debug("MenuOpener", "Menu opener on click listener");
                toggleDrawer();
            }
        });

        importResortData(resortId);
    }


    /**
     * Sets the header icon and prepares both slide animations. The legend window is not inflated
     * until the first tap; the animation listeners use legendWindow only after that tap has
     * assigned it.
     */
    protected void setupLegend() {
        final ImageView legendIcon = (ImageView) findViewById(R.id.HeaderIcon1);
        final Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_2_action_about, AndroidUtils.getBitmapOptions());
        legendIcon.setImageBitmap(b);

        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);

        // Visibility is switched at the start of sliding in and at the end of sliding out, so the
        // window stays visible for the whole animation in both directions.
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                legendWindow.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                legendWindow.setVisibility(View.INVISIBLE);
            }
        });

        legendIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // isShown decides the direction: a visible legend logs an event and slides out;
                // otherwise the legend is created if needed and slides in.
                if (legendWindow != null && legendWindow.isShown()) {
                    ApplicationBrinefen.trackEvent("button_press", "showed wind symbol legend", null, null);
                    legendWindow.startAnimation(slideOutAnimation);
                } else {
                    if (legendWindow == null) {
                        // inflate the legend on first use
                        final View vi = ((ViewStub) findViewById(R.id.legendWeatherStub)).inflate();
                        // ViewStub.inflate works only once, and the null check on legendWindow
                        // makes sure it is not called a second time.
                        legendWindow = (RelativeLayout) vi.findViewById(R.id.helperWindow);
                        final LinearLayout helperWindowContent =
                                (LinearLayout) vi.findViewById(R.id.helperWindowContent);

                        AndroidUtils.applyBackground(ResortWeatherActivity.this, helperWindowContent,
                                R.drawable.background_li_with_shadow_2);
                    }

                    legendWindow.startAnimation(slideInAnimation);
                }
            }
        });
    }

    @Override
    protected void setupDrawerExtras() {
        super.setupDrawerExtras();

        // Returns early when the current layout has no pager view. Otherwise it builds the adapter
        // from the resort id and name, which needs resort to be non-null.
        pager = (ViewPager) findViewById(R.id.pager);
        if (pager == null) {
            return;
        }

        pagerAdapter = new MountainSectionsPagerAdapter(getSupportFragmentManager(), app.getApplicationContext(),
                resortId, resort.getName());

        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                Logger.debug("Change", "Page changed " + i);
            }

        });
        // Starts on the first tab without animation. Keeping up to three pages on each side
        // attached means switching tabs keeps fragments alive rather than recreating them.
        pager.setCurrentItem(0, false);

        pager.setOffscreenPageLimit(3);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // Every tab is shown at once by setting the limit to the adapter's page count.
        indicator.setMaxTabsVisible(pagerAdapter.getCount());

        indicator.setViewPager(pager);
        // The indicator takes over page-change callbacks after setViewPager. On selection,
        // positions 0 to 2 log two page views each, and any other position logs none.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Logger.debug("Change", "Page changed " + position);

                String page1 = null;
                String page2 = null;
                switch (position) {
                    case 0:
                        page1 = "DetailedWeatherPage";
                        page2 = "DetailedWeatherPageMountain";
                        break;
                    case 1:
                        page1 = "DetailedWeatherPage";
                        page2 = "DetailedWeatherPageValley";
                        break;
                    case 2:
                        page1 = "WeatherStationsPage";
                        page2 = "WeatherStationsPageResort";
                        break;
                }

                if (page1 != null) {
                    ApplicationBrinefen.trackPageView(page1);
                    ApplicationBrinefen.trackPageView(page2);
                }
            }
        });
        indicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                Logger.debug("Tab reselected", "Tab reselected " + position);
            }
        });
    }

    /**
     * Asks the application to fetch the resort. On success a UI-thread runnable hides the loading
     * view if one is set, then calls updateFragments; failure is only logged.
     */
    public void importResortData(Long resortId) {
        ApplicationBrinefen.getInstance().fetchResort(resortId, new SyncListener() {
            @Override
            public void onSyncFinished(Response response) {
                Logger.debug("Done importing", "OkHttp: Done importing into db");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }

                        updateFragments();
                    }
                });
            }

            @Override
            public void onSyncFailed(Call call, IOException e) {
                Logger.debug("ResortWeather", "Problem with synchronization");
            }
        });
    }

    @Override
    protected void updateFragments() {
        if (pager == null) {
            return;
        }
        Logger.debug("BaseFragmentActivity", "Updating fragments in activity");
        // getChildCount counts the page views currently attached to the pager, not the adapter's
        // total pages, so only retained pages are visited.
        int c = pager.getChildCount();
        for (int i = 0; i < c; i++) {
            Class clazz = null;
            Fragment f = pagerAdapter.getFragment(i);

            if (f != null) {
                clazz = f.getClass();
            }

            // Compares the exact class, so subclasses of ResortWeatherFragment are skipped.
            if (f == null || clazz == null || f.getClass() != ResortWeatherFragment.class) {
                continue;
            }

            Logger.debug("BaseFragmentActivity", "f.getClass() -> " + f.getClass().toString() + " superclass => " + f.getClass().getSuperclass());

            ((ResortWeatherFragment) f).refresh();
        }
    }

    /**
     * Runs the same loop as updateFragments but calls recycleDailyImages(false) on each matching
     * fragment; onDestroy invokes it.
     */
    protected void reloadFragments() {
        if (pager == null) {
            return;
        }
        Logger.debug("BaseFragmentActivity", "Updating fragments in activity");
        int c = pager.getChildCount();
        for (int i = 0; i < c; i++) {
            Class clazz = null;
            Fragment f = pagerAdapter.getFragment(i);

            if (f != null) {
                clazz = f.getClass();
            }

            if (f == null || clazz == null || f.getClass() != ResortWeatherFragment.class) {
                continue;
            }

            ((ResortWeatherFragment) f).recycleDailyImages(false);
        }
    }

    @Override
    public void onResult(String resString) {
        Logger.debug("Sync finished", "Sync finished");
    }

    @Override
    public void onBackPressed() {
        // While the drawer is in its closing state, Back resets the state and toggles the drawer
        // instead of leaving the activity.
        if (drawerState == STATE_CLOSING) {
            drawerState = STATE_NORMAL;
            toggleDrawer();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        ApplicationBrinefen app = ApplicationBrinefen.getInstance();
        final Long lastActivity = app.getLastActivityTimestamp();
        // Only a value above 600 triggers another fetch, e.g. 601 syncs while 600 or null does
        // not.
        if (lastActivity != null && lastActivity > 600) {
            // sync
            importResortData(resortId);
        }
        Logger.debug("On resume", "ResortWeatherActivity onResume()");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // app is used here and reloadFragments still needs the pager and adapter, so both run
        // before context and app are set to null.
        app.setProgressListener((StringCallback) null);
        reloadFragments();
        context = null;
        app = null;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
