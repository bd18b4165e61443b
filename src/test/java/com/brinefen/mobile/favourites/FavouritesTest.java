/*
 * Drives the screens for choosing and editing favourite resorts. It checks the list rows, the star
 * icons, the stored favourite order, the syncs that follow leaving the browse screen, and the
 * dynamic launcher shortcuts. setUp empties the database, starts a local server and inserts the
 * six default resorts, and tearDown stops the server. rows reads every adapter row, while titles
 * reads only the laid-out children of the drag-sort list, which is what the touch gestures in drag
 * act on; favourites returns names in the stored favourite order.
 */
package com.brinefen.mobile.favourites;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.AddFavouriteActivity;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.activity.SettingsFavouritesActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.DynamicShortcuts;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Browsing all resorts to add favourites, editing them, and the launcher shortcuts that follow them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private ApplicationBrinefen app;
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        app = ApplicationBrinefen.getInstance();
        server = AppTestSupport.startServer();
        app.insertDefaultResorts();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Builds each row through the adapter, so every row counts, even one not laid out on screen.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_view)).getText().toString());
        }
        return rows;
    }

    private static List<String> favourites() {
        List<String> names = new ArrayList<>();
        for (Resort r : DaoCommon.getFavouriteResorts(DaoProvider.getDaoSession())) {
            names.add(r.getName());
        }
        return names;
    }

    /** Taps a row of the browse list: a country or region row opens the next level. */
    private static void tap(ListView list, int position) {
        // Hands the row view, its position and id 0 to the list's item-click handling as a real
        // tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Taps the star of a resort row. */
    private static void star(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.icon_view).performClick();
    }

    /** The drawable a resort row's star shows. */
    private static int starIcon(ListView list, int position) {
        ImageView star = list.getAdapter().getView(position, null, list).findViewById(R.id.icon_view);
        // The resource id the star's drawable was created from, so the test can tell the set and
        // unset icons apart.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browseAddsTwoFavouritesAndDoneSyncsThem() throws Exception {
        AddFavouriteActivity activity = Robolectric.buildActivity(AddFavouriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.SearchListView);
        TextView header = activity.findViewById(R.id.HeaderText);
        // Country rows show their resort count: 4 in Österreich plus 2 in Schweiz make the 6
        // default resorts.
        assertEquals("[Österreich (4), Schweiz (2)]", rows(list).toString());

        tap(list, 0);
        assertEquals("[Salzburg (2), Tirol (2)]", rows(list).toString());
        // The header takes the text of the row tapped last.
        assertEquals("Österreich (4)", header.getText().toString());
        tap(list, 0);
        assertEquals("Salzburg (2)", header.getText().toString());
        assertEquals("[Obertauern Nord, Zell Sonnkogel]", rows(list).toString());
        star(list, 1);
        // Only the starred row switches to the important icon.
        assertEquals(R.drawable.icon_3_rating_important_dark, starIcon(list, 1));
        assertEquals(R.drawable.icon_3_rating_not_important_dark, starIcon(list, 0));

        // While the screen is inside a country or region, back climbs one level instead of closing
        // it.
        activity.onBackPressed();
        assertEquals("[Salzburg (2), Tirol (2)]", rows(list).toString());
        activity.onBackPressed();
        assertEquals("[Österreich (4), Schweiz (2)]", rows(list).toString());
        tap(list, 1);
        tap(list, 0);
        assertEquals("[Saas Almagell, Zermatt Riffel]", rows(list).toString());
        star(list, 0);
        // Favourites keep the order they were starred in, not the order of the list.
        assertEquals("[Zell Sonnkogel, Saas Almagell]", favourites().toString());

        activity.findViewById(R.id.doneAdding).performClick();
        // Done closes the screen, and the details of both added resorts, ids 103 and 105, then
        // arrive from the server.
        assertTrue(activity.isFinishing());
        await("added resorts synced", () -> DaoProvider.getDaoSession().getResortDetailDao().load(103L) != null
                && DaoProvider.getDaoSession().getResortDetailDao().load(105L) != null);
    }

    @Test
    public void searchFindsResortsAndBackSyncsTheGeneralData() throws Exception {
        AddFavouriteActivity activity = Robolectric.buildActivity(AddFavouriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.SearchListView);
        EditText searchBox = activity.findViewById(R.id.SearchBox);

        searchBox.setText("rif");
        // The match ignores case: lowercase "rif" finds "Riffel".
        assertEquals("[Zermatt Riffel]", rows(list).toString());
        star(list, 0);
        assertEquals("[Zermatt Riffel]", favourites().toString());
        // A resort row opens its detail screen with the resort id, 106, in the SOME_ID extra,
        // while a star tap only toggles the favourite.
        tap(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResortDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106L, detail.getLongExtra("SOME_ID", 0));

        // the cancel icon clears the search and the list browses the countries again
        activity.findViewById(R.id.SearchBoxCancel).performClick();
        assertEquals("[Österreich (4), Schweiz (2)]", rows(list).toString());

        activity.onBackPressed();
        // Back at the top level closes the screen, and the snow report of the new favourite 106 is
        // fetched afterwards.
        assertTrue(activity.isFinishing());
        await("favourite's snow report synced", () -> DaoProvider.getDaoSession().getSnowreportDao().load(106L) != null);
    }

    private static List<String> titles(ListView list) {
        List<String> rows = new ArrayList<>();
        // Reads only the children the list has laid out, which are the views the gestures in drag
        // touch.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    /** Presses a row's title, holds it past the long-press time, moves it over another row and lets go there. */
    private static void drag(Activity screen, ListView list, int from, int to) {
        int[] at = new int[2];
        list.getChildAt(from).findViewById(R.id.title).getLocationOnScreen(at);
        // The press lands 10 px into the title, halfway down the row.
        float x = at[0] + 10, y = at[1] + list.getChildAt(from).getHeight() / 2f;
        // Distance between the two rows' tops; dragging by it puts the held row where the target
        // row was.
        float dy = list.getChildAt(to).getTop() - list.getChildAt(from).getTop();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second passes the long-press time, which lifts the row for dragging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of a tenth of dy each: with dy = 200 px the finger moves 20 px per step,
            // 20 ms apart.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("the held row is lifted out of the list", View.INVISIBLE, list.getChildAt(from).getVisibility());
        screen.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // the drop animation posts itself again at once, so idling would never end: one task per frame instead
        for (int i = 0; i < 30; i++) {
            // 30 frames of 16 ms give the drop animation 480 ms of clock time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void editScreenReordersAndRemovesFavourites() {
        for (long id : new long[] {101, 103, 105}) {
            // Toggled in the order 101, 103, 105, which sets the list order Alpbach Höhe, Zell
            // Sonnkogel, Saas Almagell.
            DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), id);
        }
        SettingsFavouritesActivity activity = Robolectric.buildActivity(SettingsFavouritesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.draggableList);
        assertEquals("[Alpbach Höhe, Zell Sonnkogel, Saas Almagell]", titles(list).toString());

        // Dragging the first row onto the third moves it to the end, and the new order is stored
        // in both the database and the preference.
        drag(activity, list, 0, 2);
        assertEquals("[Zell Sonnkogel, Saas Almagell, Alpbach Höhe]", titles(list).toString());
        assertEquals("[Zell Sonnkogel, Saas Almagell, Alpbach Höhe]", favourites().toString());
        assertEquals("103,105,101", app.getLastKnownFavouriteIds());
        // The app also records that the order was changed.
        assertTrue(app.isOrderChanged());

        // The action icon of the middle row, Saas Almagell, removes it from the favourites, and
        // idling lets the list refresh.
        list.getChildAt(1).findViewById(R.id.icon_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Zell Sonnkogel, Alpbach Höhe]", titles(list).toString());
        assertEquals("[Zell Sonnkogel, Alpbach Höhe]", favourites().toString());

        // the header's "+" opens the browse screen
        activity.findViewById(R.id.HeaderIcon1).performClick();
        assertEquals(AddFavouriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The launcher's dynamic shortcuts: label, target screen and resort id, sorted. */
    private static List<String> shortcuts() {
        List<String> rows = new ArrayList<>();
        for (ShortcutInfo s : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // Each shortcut becomes "label -> target class id", where the id comes from the
            // SOME_ID extra and is 0 if missing.
            rows.add(s.getShortLabel() + " -> " + s.getIntent().getComponent().getClassName() + " " + s.getIntent().getLongExtra("SOME_ID", 0));
        }
        Collections.sort(rows); // the shadow keeps no order
        return rows;
    }

    @Test
    public void launcherShortcutsFollowTheFavourites() throws Exception {
        // Toggled in the order 105, 101, 103; the shortcuts cover the first two favourites, 105
        // and 101, and sorting puts Alpbach Höhe first.
        for (long id : new long[] {105, 101, 103}) {
            DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), id);
        }
        // published on each app start, on a background thread
        new DynamicShortcuts().publishShortcuts(!ApplicationBrinefen.isLiteVersion(), app);
        // In the lite build each shortcut leads to this upgrade screen, still carrying its resort
        // id.
        String lite = "com.brinefen.mobile.activity.UpgradeToProActivityNew";
        await("shortcuts of the first two favourites", () -> shortcuts().toString().equals(
                "[Alpbach Höhe -> " + lite + " 101, Saas Almagell -> " + lite + " 105]"));

        // Removing 105 moves 103 into the first two, so its shortcut replaces the one for 105.
        DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), 105L);
        new DynamicShortcuts().publishShortcuts(!ApplicationBrinefen.isLiteVersion(), app);
        await("shortcut of the removed favourite gone", () -> shortcuts().toString().equals(
                "[Alpbach Höhe -> " + lite + " 101, Zell Sonnkogel -> " + lite + " 103]"));
    }
}
