/*
 * Robolectric tests of the snow forecast screens: region choice, the list of days, a day's hourly
 * maps, the full-screen map pager and the analysis tab. All of their data comes from a general
 * sync with a local DataServer. setUp resets the database, installs a listener that sets the
 * synced flag, and waits for that first sync. awaitSync clears the flag after each wait, so every
 * later wait only passes on a new sync. The helpers find lists by walking the fragment manager or
 * the view tree, because the lists live inside pager fragments. Since the build is lite, several
 * checks expect pro content to show a teaser or lead to the upgrade screen.
 */
package com.brinefen.mobile.snowforecast;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.SnowAnalysisActivity;
import com.brinefen.mobile.activity.SnowAnalysisRegionActivity;
import com.brinefen.mobile.activity.SnowforecastDailyActivity;
import com.brinefen.mobile.activity.SnowforecastActivity;
import com.brinefen.mobile.activity.SnowforecastDetailActivity;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;
import com.brinefen.mobile.adapter.SnowForecastAdapter;
import com.brinefen.mobile.adapter.SnowForecastDetailPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.fragments.ResortListFragment;
import com.brinefen.mobile.fragments.SnowforecastItemFragment;
import com.brinefen.mobile.fragments.WeatherForecastFragment;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicBoolean;

/** Snow forecast regions, days, a day's hours and the full-screen maps, with the stand-in's Snowforecasts (days 2-4 pro only). */
@RunWith(RobolectricTestRunner.class)
public class SnowForecastTest {
    private ApplicationBrinefen app;
    private DataServer server;
    /**
     * The flag is set by the sync listener and cleared by awaitSync. One flag serves every sync
     * within a test.
     */
    private final AtomicBoolean synced = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        app = ApplicationBrinefen.getInstance();
        server = AppTestSupport.startServer();
        // The listener is installed before syncGeneralData so the first sync's completion cannot
        // be missed.
        app.setSyncListener(AppTestSupport.onSyncFinished(() -> synced.set(true)));
        // the general sync of the start brings the snow forecasts
        app.syncGeneralData();
        awaitSync();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private void awaitSync() throws InterruptedException {
        await("synced", synced::get);
        // Clearing the flag makes the next awaitSync block until another sync finishes, instead of
        // passing at once.
        synced.set(false);
        // Idling the main looper runs the UI work the sync posted, such as adapter updates, before
        // any views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first view with the id whose text equals text, or null
     * if there is none. A null text matches on the id alone. Otherwise every view with that id
     * must be a TextView, because the cast runs before the comparison.
     */
    private static View find(View root, int id, String text) {
        if (root.getId() == id && (text == null || ((TextView) root).getText().toString().equals(text))) return root;
        // The instanceof check in the loop condition stops the recursion at leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The region's analysis screen, after its own sync rebuilt the pager. */
    private SnowAnalysisActivity analysisOf(String region) throws Exception {
        // The region's row is found by its title text and clicked. The analysis screen is then
        // built from the intent that click started.
        Activity picker = Robolectric.buildActivity(SnowAnalysisRegionActivity.class).setup().get();
        find(picker.findViewById(R.id.listView), R.id.title, region).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(SnowAnalysisActivity.class.getName(), next.getComponent().getClassName());
        SnowAnalysisActivity analysis = Robolectric.buildActivity(SnowAnalysisActivity.class, next).setup().get();
        // This wait relies on the listener installed in setUp also firing for the sync the
        // analysis screen starts.
        awaitSync();
        return analysis;
    }

    /**
     * Returns the list of the WeatherForecastFragment whose ARG_IS_CUMULATED value equals sums.
     * Fragments without a view yet are skipped, and null is returned if none matches.
     */
    private static ListView daysList(FragmentActivity activity, boolean sums) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherForecastFragment && f.getArguments().getBoolean("ARG_IS_CUMULATED") == sums && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    private static Intent clickRow(Activity activity, ListView list, int position) {
        // The click passes 0 as the id. The method returns the intent the click started, or null
        // if there was none.
        list.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickingARegionStoresItAndShowsItsForecastDays() throws Exception {
        SnowAnalysisActivity analysis = analysisOf("Salzburg");

        // Picking Salzburg stores "2" as the active region.
        assertEquals("2", app.getPreference("inca_snow_active_region"));
        // Salzburg has forecast and sums, the analysis tab is Tirol's only
        assertEquals(2, ((ViewPager) analysis.findViewById(R.id.pager)).getAdapter().getCount());
        ListView days = daysList(analysis, false);
        // The header wrapper is removed to reach the SnowForecastAdapter. Its item at 1 carries
        // location id 2, the same value that was stored for Salzburg.
        SnowForecastAdapter adapter = (SnowForecastAdapter) ((HeaderViewListAdapter) days.getAdapter()).getWrappedAdapter();
        assertEquals(5, adapter.getCount());
        assertEquals(2, adapter.getForecastAt(1).getLocationid().intValue());
        assertNotNull(find(days, R.id.title, "Salzburg"));
        // the row's map loads (the placeholder cross-fades to it)
        ImageView map = (ImageView) days.getChildAt(1).findViewById(R.id.imgLarge);
        // The check polls because the map image arrives in the background.
        await("row map loaded", () -> map.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void changingTheRegionFromTheAnalysisScreenOnlyClosesThePicker() throws Exception {
        SnowAnalysisActivity analysis = analysisOf("Tirol");
        // HeaderIcon1 starts the region picker. Building the picker from that intent starts it the
        // way the analysis screen opens it.
        analysis.findViewById(R.id.HeaderIcon1).performClick();
        Activity picker = Robolectric.buildActivity(SnowAnalysisRegionActivity.class, shadowOf(analysis).getNextStartedActivity()).setup().get();
        find(picker.findViewById(R.id.listView), R.id.title, "Salzburg").performClick();

        // the analysis screen below rereads the region; no second one opens
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void aDayOpensItsHoursAndTheSixHourMapsLeadToTheUpgradeInLite() throws Exception {
        SnowAnalysisActivity analysis = analysisOf("Tirol");
        // Row 2 of the daily list is opened, and its intent carries id 1 under SOME_ID.
        Intent dayIntent = clickRow(analysis, daysList(analysis, false), 2);
        assertEquals(SnowforecastDailyActivity.class.getName(), dayIntent.getComponent().getClassName());
        assertEquals(1L, dayIntent.getLongExtra("SOME_ID", -1));

        Activity day = Robolectric.buildActivity(SnowforecastDailyActivity.class, dayIntent).setup().get();
        // Both the 12-hour and 6-hour sections are shown, and the pro teaser image has a drawable
        // in the lite build.
        assertEquals(View.VISIBLE, day.findViewById(R.id.root12hours).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.root6hours).getVisibility());
        assertNotNull(((ImageView) day.findViewById(R.id.proTeaserButton3)).getDrawable());

        // In lite, tapping a 6-hour map starts the upgrade screen instead of a map page.
        day.findViewById(R.id.img6hours0).performClick();
        assertEquals(UpgradeToProActivityNew.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
        // the second 12-hour map (from noon) and the day's map open on their own page
        Snowforecast map = openedMap(day, R.id.img12hours1);
        assertEquals(12L, map.getPeriod().longValue());
        // tstart minus date is 12 * 3600 = 43200 seconds, so this map starts twelve hours into the
        // day.
        assertEquals(12 * 3600L, Long.parseLong(map.getTstart()) - map.getDate());
        assertEquals(24L, openedMap(day, R.id.img24hours).getPeriod().longValue());
    }

    /** The map on the full-screen page the tapped image opens. */
    private static Snowforecast openedMap(Activity day, int image) {
        // The helper follows the intent to SnowforecastDetailActivity and reads the forecast at
        // the pager's current item, which is the tapped map.
        day.findViewById(image).performClick();
        Intent intent = shadowOf(day).getNextStartedActivity();
        assertEquals(SnowforecastDetailActivity.class.getName(), intent.getComponent().getClassName());
        ViewPager pager = (ViewPager) Robolectric.buildActivity(SnowforecastDetailActivity.class, intent).setup().get().findViewById(R.id.pager);
        return ((SnowForecastDetailPagerAdapter) pager.getAdapter()).getDay(pager.getCurrentItem());
    }

    private static View currentPage(Activity detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pager children are matched to pages through their TAG_POSITION tag, not their child
            // index. Integer.valueOf boxes the current item so equals compares values. The method
            // returns null if that page is not attached.
            if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).getTag(R.id.TAG_POSITION))) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void screensPausedAndResumedAtOnceKeepTheirLists() throws Exception {
        SnowAnalysisActivity analysis = analysisOf("Tirol");
        // The daily screen is opened from row 2, and the analysis pager is moved to page 2, the
        // analysis tab, so every list checked below exists first.
        ActivityController<SnowforecastDailyActivity> day = Robolectric.buildActivity(SnowforecastDailyActivity.class,
                clickRow(analysis, daysList(analysis, false), 2)).setup();
        ((ViewPager) analysis.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Each screen is paused and resumed with no looper run in between. The later idle then
        // runs whatever delayed work the pause posted.
        day.pause().resume();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(analysis);
        host.callActivityOnResume(analysis);
        // past the 200 ms after which a pause detaches the lists
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertNotNull(((ListView) day.get().findViewById(R.id.listView)).getAdapter());
        assertNotNull(daysList(analysis, true).getAdapter());
        // The analysis tab's INCA list must still have rows after the same pause and resume.
        assertTrue(((HeaderViewListAdapter) incaList(analysis).getAdapter()).getWrappedAdapter().getCount() > 0);
    }

    @Test
    public void forecastPagesRestoredWithTheirScreenShowTheirRegionsMaps() throws Exception {
        ActivityController<SnowforecastActivity> forecasts = Robolectric.buildActivity(SnowforecastActivity.class).setup();
        // recreate destroys and rebuilds the activity, so the pager's fragments come back through
        // the fragment manager.
        forecasts.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counting pages keeps the test from passing when there is no SnowforecastItemFragment at
        // all.
        int pages = 0;
        for (Fragment f : forecasts.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SnowforecastItemFragment) {
                pages++;
                assertTrue(((Gallery) f.getView().findViewById(R.id.Gallery)).getAdapter().getCount() > 0);
            }
        }
        assertTrue(pages > 0);
    }

    @Test
    public void proOnlyMapsShowTheTeaserInLite() throws Exception {
        SnowAnalysisActivity analysis = analysisOf("Tirol");
        // Rows of the cumulated list start the full-screen page at their own day.
        ListView sums = daysList(analysis, true);

        // the third day is pro only, the first is not
        Activity pro = Robolectric.buildActivity(SnowforecastDetailActivity.class, clickRow(analysis, sums, 3)).setup().get();
        // currentPage finds the shown page through its position tag.
        assertEquals(View.VISIBLE, currentPage(pro).findViewById(R.id.imageProTeaser).getVisibility());
        Activity free = Robolectric.buildActivity(SnowforecastDetailActivity.class, clickRow(analysis, sums, 1)).setup().get();
        assertEquals(View.GONE, currentPage(free).findViewById(R.id.imageProTeaser).getVisibility());

        // Tirol's analysis tab: every INCA image is a teaser that leads to the upgrade
        ((ViewPager) analysis.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView inca = incaList(analysis);
        assertNotNull(((ImageView) find(inca, R.id.proTeaserButton, null)).getDrawable());
        // the last row shows the oldest image, not a blank
        inca.setSelection(inca.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(inca.getChildAt(inca.getChildCount() - 1).findViewById(R.id.forecastBase));
        // Clicking an INCA row, here position 1, starts the upgrade screen in lite.
        assertEquals(UpgradeToProActivityNew.class.getName(), clickRow(analysis, inca, 1).getComponent().getClassName());
    }

    /** The list of the analysis tab (INCA images). */
    private static ListView incaList(FragmentActivity activity) {
        // Unlike daysList, this helper throws instead of returning null, so a missing tab fails
        // with a clear message.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResortListFragment) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no analysis tab");
    }
}
