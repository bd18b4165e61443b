/*
 * Exercises the database layer directly: a JSON import into every table, toggling favourites and
 * keeping their order, reading favourites through the app's provider, and reopening after the
 * schema is set back to version 125. setUp resets the database before each test, so every test
 * starts with empty tables. Three of the four tests then load the six default resorts through
 * insertDefaultResorts.
 */
package com.brinefen.mobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.db.importer.DatabaseImporter;
import com.brinefen.mobile.db.importer.JsonDatabaseImporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** The database as the app opens it: import, favourites, the favourites provider and an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private ApplicationBrinefen app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationBrinefen.getInstance();
        AppTestSupport.resetDatabase();
    }

    @Test
    public void importingEverySectionFillsEachTable() {
        new JsonDatabaseImporter().importStream(getClass().getResourceAsStream("all-sections.json"), new DatabaseImporter());

        DaoSession ds = DaoProvider.getDaoSession();
        AbstractDao<?, ?>[] daos = {ds.getStatusDao(), ds.getErgoDao(), ds.getBrandingDao(), ds.getNotificationDao(),
                ds.getWeatherForecastDao(), ds.getCountryDao(), ds.getRegionDao(), ds.getResortDao(), ds.getResortDetailDao(),
                ds.getResortsWeatherStationsDao(), ds.getSnowreportDao(), ds.getSnowreportPistesLiftsDao(), ds.getWebcamDao(),
                ds.getWeatherDao(), ds.getWeatherShortDao(), ds.getWeatherLongDao(), ds.getWeatherIntervalDao(),
                ds.getWeatherStationDao(), ds.getSnowforecastBaseDao(), ds.getSnowforecastDao(), ds.getIncaSnowImageDao(),
                ds.getIncaColorTableDao(), ds.getWeatherForecastsLocationsDao(), ds.getVideoCategoryDao(), ds.getVideoDao()};
        // The names of tables that stayed empty are collected so that a failure lists them all;
        // "[]" means each of the 25 tables received rows.
        List<String> empty = new ArrayList<>();
        for (AbstractDao<?, ?> dao : daos) {
            if (dao.count() == 0) {
                empty.add(dao.getTablename());
            }
        }
        assertEquals("[]", empty.toString());
        assertEquals("Alpbach Höhe", ds.getResortDao().load(101L).getName());
        assertEquals("stand-in", DaoCommon.getBranding("stand-in").getCampainId());
    }

    @Test
    public void favouritesToggleAndKeepTheirOrder() {
        app.insertDefaultResorts();
        DaoSession ds = DaoProvider.getDaoSession();
        assertEquals(6, ds.getResortDao().count());
        assertEquals(3, ds.getCountryDao().load(1L).getRegions().size() + ds.getCountryDao().load(2L).getRegions().size());

        // toggleFavourite returns true when it adds a favourite, and false when it removes one or
        // when the id has no resort, as with 999 here.
        assertTrue(DaoCommon.toggleFavourite(ds, 104L));
        assertTrue(DaoCommon.toggleFavourite(ds, 101L));
        assertTrue(DaoCommon.toggleFavourite(ds, 105L));
        assertFalse(DaoCommon.toggleFavourite(ds, 101L));
        assertFalse(DaoCommon.toggleFavourite(ds, 999L));

        // Trace: 104, 101 and 105 are added, then 101 is removed, which leaves 104 and 105 in the
        // order they were added.
        assertEquals("104,105", DaoCommon.getFavouriteResortIdsString(ds));
        // The preference copy of the list matches the database after the toggles.
        assertEquals("104,105", app.getLastKnownFavouriteIds());
        assertFalse(DaoCommon.isFavourite(ds, 101L));
    }

    @Test
    public void providerReturnsTheFavouritesInOrder() {
        app.insertDefaultResorts();
        DaoSession ds = DaoProvider.getDaoSession();
        DaoCommon.toggleFavourite(ds, 106L);
        DaoCommon.toggleFavourite(ds, 102L);

        // The provider returns the toggling order, 106 before 102, not ascending ids.
        assertEquals("106,102", app.readFavouriteIdsFromProvider());
    }

    @Test
    public void upgradeFromAnOldSchemaKeepsTheFavourites() throws Exception {
        app.insertDefaultResorts();
        DaoSession ds = DaoProvider.getDaoSession();
        DaoCommon.toggleFavourite(ds, 103L);
        DaoCommon.toggleFavourite(ds, 101L);
        // With the preference copy cleared, the assertion at the end cannot pass by reading
        // 103,101 from it.
        app.putString("last_known_favourite_ids", null);

        // A version 125 database: StatusV2 still without the columns later versions add.
        SQLiteDatabase db = app.getDatabase();
        // StatusV2 is recreated with only three columns and the version is set to 125, so the next
        // open of the database runs the upgrade from 125.
        db.execSQL("DROP TABLE StatusV2");
        db.execSQL("CREATE TABLE StatusV2 (_id INTEGER PRIMARY KEY, VERSION TEXT, API__STATUS TEXT)");
        db.setVersion(125);
        AppTestSupport.resetDatabase(); // as a process restart does

        // After the upgrade the resort table is empty, yet the favourites come back in their old
        // order once the default resorts are inserted again.
        assertEquals(0, DaoProvider.getDaoSession().getResortDao().count());
        app.insertDefaultResorts();
        assertEquals("103,101", DaoCommon.getFavouriteResortIdsString(DaoProvider.getDaoSession()));
    }
}
