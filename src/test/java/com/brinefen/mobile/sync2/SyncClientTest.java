/*
 * Robolectric test of the incremental favourites sync. setUp resets the database, starts a local
 * DataServer and inserts the default resorts. syncFavourites runs the general sync and blocks
 * until its listener reports completion. The test syncs twice and changes one report on the server
 * in between, to show that the second sync rewrites only the changed report.
 */
package com.brinefen.mobile.sync2;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.SnowreportDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The favourites sync as the app runs it, against the data-server stand-in, imported into the database. */
@RunWith(RobolectricTestRunner.class)
public class SyncClientTest {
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

    private void syncFavourites() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // Each call installs a fresh flag and listener, so the second sync cannot count as
        // finished because of the first.
        app.setSyncListener(AppTestSupport.onSyncFinished(() -> done.set(true)));
        app.syncGeneralData();
        await("favourites synced", done::get);
    }

    private static SnowreportDao snowreports() {
        return DaoProvider.getDaoSession().getSnowreportDao();
    }

    @Test
    public void secondSyncBringsOnlyWhatChangedSinceTheFirst() throws Exception {
        DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), 101L);
        DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), 102L);
        syncFavourites();
        // With two favourites, the first sync stores two snow reports.
        assertEquals(2, snowreports().loadAll().size());

        // A local mark on 102 stays unless the server sends 102's report again.
        Snowreport marked = snowreports().load(102L);
        marked.setSnowHeightValley(-7);
        snowreports().update(marked);
        // Only report 101 is changed on the server, to a valley snow height of 321, after the
        // first sync.
        server.touchSnowReport(101, 321);
        syncFavourites();

        // 321 shows that report 101 was fetched again. Report 102 keeps -7, which shows it was not
        // resent.
        assertEquals(Integer.valueOf(321), snowreports().load(101L).getSnowHeightValley());
        assertEquals(Integer.valueOf(-7), snowreports().load(102L).getSnowHeightValley());
    }
}
