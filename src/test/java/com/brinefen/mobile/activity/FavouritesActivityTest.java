package com.brinefen.mobile.activity;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.DelayedListFragment;
import com.brinefen.mobile.fragments.FavoriteListFragment;
import com.brinefen.mobile.fragments.OverviewFragment;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The favourites home screen against the data-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {
    private ApplicationBrinefen app;
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before getInstance and the first DAO call, so the app opens a new database for this
        // test.
        AppTestSupport.resetDatabase();
        app = ApplicationBrinefen.getInstance();
        server = AppTestSupport.startServer();
        // Fills the fresh database with the default resorts before any test marks favourites among
        // them.
        app.insertDefaultResorts();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Marks the resorts as favourites and syncs them the way the app does. */
    private void syncFavourites(long... ids) throws InterruptedException {
        for (long id : ids) {
            // This is a toggle, so the same id given twice would unmark it; the ids must be
            // distinct.
            DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), id);
        }
        app.syncGeneralData();
        // Only the first id's snow report is checked, together with having no pending requests.
        await("favourites synced", () -> !app.apiClient.hasPendingRequests()
                && DaoProvider.getDaoSession().getSnowreportDao().load(ids[0]) != null);
    }

    /**
     * Finds the page by fragment type; the page's view must already exist, otherwise getView() is
     * null.
     */
    private static ListView list(FavouritesActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static ListView overviewList(FavouritesActivity activity) {
        return list(activity, FavoriteListFragment.class);
    }

    /** The resort rows of the overview: title, snow heights and first forecast day's high of each. */
    private static List<String> resortRows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Only resort rows have a header, so branding and other rows are skipped.
            if (row.findViewById(R.id.HeaderContainer) != null) {
                // Gives for example "Alpbach Höhe | 35-95 cm | 3˚", one line per resort.
                rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | "
                        + ((TextView) row.findViewById(R.id.snowCm)).getText() + " | "
                        + ((TextView) row.findViewById(R.id.WeatherHolder).findViewById(R.id.tempHigh)).getText());
            }
        }
        return rows;
    }

    @Test
    public void overviewListsEachFavouriteWithItsSnowReportAndWeather() throws Exception {
        syncFavourites(101, 105);

        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        ListView list = overviewList(activity);
        // The adapter fills after the activity is built, so the test waits before reading rows.
        await("rows loaded", () -> list.getAdapter().getCount() > 0);

        List<String> rows = resortRows(list);
        assertEquals(2, rows.size());
        // The temperature part allows a minus sign, so "-4˚" matches as well as "3˚".
        assertTrue(rows.get(0), rows.get(0).matches("Alpbach Höhe \\| 35-95 cm \\| -?\\d+˚"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Saas Almagell | "));

        // taps on a resort's header, weather, snow report and first webcam open its screens
        View row = list.getAdapter().getView(0, null, list);
        // The parts are paired with screens by index; row 0 is resort 101, so every intent must
        // carry 101.
        int[] parts = {R.id.HeaderContainer, R.id.WeatherHolder, R.id.snowreportRow, R.id.cam0};
        String[] screens = {"ResortDetailActivity", "ResortWeatherActivity", "ResortSnowreportActivity", "WebcamSwipeActivity"};
        for (int i = 0; i < parts.length; i++) {
            row.findViewById(parts[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.brinefen.mobile.activity." + screens[i], next.getComponent().getClassName());
            // The first three screens read SOME_ID and the webcam screen reads ID_REFERENCE.
            assertEquals(101L, next.getLongExtra(i < 3 ? "SOME_ID" : "ID_REFERENCE", 0));
        }

        // a tap on the branding row opens the branding's target page
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each branding row found gets a click, but only the first intent started is checked
            // afterwards.
            View ad = list.getAdapter().getView(i, null, list).findViewById(R.id.viewAd);
            if (ad != null) {
                // the ripple frame hands its click listener on to its content box
                ((ViewGroup) ((ViewGroup) ad).getChildAt(0)).getChildAt(0).performClick();
            }
        }
        // Any clicks from more branding rows remain queued and are not checked.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().endsWith("/page/branding/content"));
    }

    @Test
    public void webcamAndWeatherTabsListTheFavourites() throws Exception {
        syncFavourites(101, 102);
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // The tab strip is the first child of the indicator, with one child per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());

        TextView webcamsTab = (TextView) tabs.getChildAt(1);
        assertEquals(activity.getString(R.string.Webcams), webcamsTab.getText().toString());
        webcamsTab.performClick();
        // Gives the page switch time to load before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView webcams = list(activity, OverviewFragment.class);
        await("webcam rows loaded", () -> webcams.getAdapter().getCount() > 0);
        View row = webcams.getAdapter().getView(0, null, webcams);
        assertEquals("Alpbach Höhe", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.WebcamsContainer)).getChildCount());
        // the row, scrolled out and reused for the next resort, opens that resort's webcams under its name
        int next = 1;
        while (webcams.getAdapter().getItemViewType(next) != webcams.getAdapter().getItemViewType(0)) next++;
        // Passing row as convertView makes the adapter rebind a reused view; the same view type is
        // needed for the reuse to be valid.
        webcams.getAdapter().getView(next, row, webcams).findViewById(R.id.cam0).performClick();
        // The click must report the resort now bound to the row, not the one it showed first.
        assertEquals("Stubai Gletscherblick", shadowOf(activity).getNextStartedActivity().getStringExtra("item_name"));

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView weather = list(activity, DelayedListFragment.class);
        // The weather page sets its adapter later, so null is waited out before the count is read.
        await("weather rows loaded", () -> weather.getAdapter() != null && weather.getAdapter().getCount() > 0);
        row = weather.getAdapter().getView(0, null, weather);
        assertEquals("Alpbach Höhe", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tempHigh)).getText().toString().matches("-?\\d+˚"));
    }

    @Test
    public void refreshShowsASnowReportChangedOnTheServer() throws Exception {
        syncFavourites(101);
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        ListView list = overviewList(activity);
        await("rows loaded", () -> list.getAdapter().getCount() > 0);
        assertTrue(resortRows(list).get(0), resortRows(list).get(0).contains("| 35-95 cm |"));

        // Raises the upper snow height of resort 101 on the server to 120, so the row should read
        // 35-120 cm after a refresh.
        server.touchSnowReport(101, 120);
        activity.findViewById(R.id.iconRefresh).performClick();

        await("the changed snow report shown", () -> resortRows(list).get(0).contains("| 35-120 cm |"));
        // The refresh icon must be back in view once the refresh has finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iconRefresh).getVisibility());
    }

    @Test
    public void promptsShowWhatsNewAndEachServerNotificationOnce() throws Exception {
        syncFavourites(101);
        Robolectric.buildActivity(FavouritesActivity.class).setup();
        // The first dialog may appear only after the sync, hence the wait; the 3 s idle then lets
        // any later prompts run.
        await("notification shown", () -> ShadowDialog.getLatestDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Dialog notification = ShadowDialog.getLatestDialog();
        assertTrue(notification.isShowing());
        assertNotNull(notification.findViewById(R.id.image));
        // The what's-new preference is written when the prompt is handled on this first launch.
        assertEquals("2.61", app.getPreference("showWhatsNewPopup"));

        notification.dismiss();
        // Clears the recorded dialog so that a null result below proves the second launch showed
        // none.
        ShadowDialog.reset();
        Robolectric.buildActivity(FavouritesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The notification already shown is remembered, so the second launch opens no dialog.
        assertNull("the same notification is not shown again", ShadowDialog.getLatestDialog());
    }

    @Test
    public void introShowsWhileThereAreNoFavourites() throws Exception {
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();

        View intro = activity.findViewById(R.id.intro_first_screen_welcome);
        assertNotNull("intro inflated", intro);
        assertTrue(intro.isShown());
        // With no favourites marked, the overview adapter is empty while the intro is shown.
        assertEquals(0, overviewList(activity).getAdapter().getCount());
    }
}
