package com.brinefen.mobile.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.activity.AddFavouriteActivity;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.brinefen.ContentProviderFavs;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.sync2.SyncUrlBuilder;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Browsing all resorts to add favourites, editing them, and the launcher shortcuts that follow them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private ApplicationBrinefen app;
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        // The app's static database handles outlive a test; a new process would start without them.
        for (String name : new String[] {"database", "daoSession"}) {
            Field field = ApplicationBrinefen.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ContentProviderFavs.db = null;
        app = ApplicationBrinefen.getInstance();
        server = new DataServer();
        System.setProperty(SyncUrlBuilder.SERVER_URL_PROPERTY, server.start(0) + "/export/apps/ski.php");
        app.insertDefaultResorts();
    }

    @After
    public void tearDown() {
        System.clearProperty(SyncUrlBuilder.SERVER_URL_PROPERTY);
        server.stop();
    }

    /** Idles the main looper until the condition holds (at most 20 s: requests run on other threads). */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Taps the star of a resort row. */
    private static void star(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.icon_view).performClick();
    }

    /** The drawable a resort row's star shows. */
    private static int starIcon(ListView list, int position) {
        ImageView star = list.getAdapter().getView(position, null, list).findViewById(R.id.icon_view);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browseAddsTwoFavouritesAndDoneSyncsThem() throws Exception {
        AddFavouriteActivity activity = Robolectric.buildActivity(AddFavouriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.SearchListView);
        TextView header = activity.findViewById(R.id.HeaderText);
        assertEquals("[Österreich (4), Schweiz (2)]", rows(list).toString());

        tap(list, 0);
        assertEquals("[Salzburg (2), Tirol (2)]", rows(list).toString());
        assertEquals("Österreich (4)", header.getText().toString());
        tap(list, 0);
        assertEquals("Salzburg (2)", header.getText().toString());
        assertEquals("[Obertauern Nord, Zell Sonnkogel]", rows(list).toString());
        star(list, 1);
        assertEquals(R.drawable.icon_3_rating_important_dark, starIcon(list, 1));
        assertEquals(R.drawable.icon_3_rating_not_important_dark, starIcon(list, 0));

        activity.onBackPressed();
        assertEquals("[Salzburg (2), Tirol (2)]", rows(list).toString());
        activity.onBackPressed();
        assertEquals("[Österreich (4), Schweiz (2)]", rows(list).toString());
        tap(list, 1);
        tap(list, 0);
        assertEquals("[Saas Almagell, Zermatt Riffel]", rows(list).toString());
        star(list, 0);
        assertEquals("[Zell Sonnkogel, Saas Almagell]", favourites().toString());

        activity.findViewById(R.id.doneAdding).performClick();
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
        assertEquals("[Zermatt Riffel]", rows(list).toString());
        star(list, 0);
        assertEquals("[Zermatt Riffel]", favourites().toString());
        tap(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResortDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106L, detail.getLongExtra("SOME_ID", 0));

        // the cancel icon clears the search and the list browses the countries again
        activity.findViewById(R.id.SearchBoxCancel).performClick();
        assertEquals("[Österreich (4), Schweiz (2)]", rows(list).toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        await("favourite's snow report synced", () -> DaoProvider.getDaoSession().getSnowreportDao().load(106L) != null);
    }
}
