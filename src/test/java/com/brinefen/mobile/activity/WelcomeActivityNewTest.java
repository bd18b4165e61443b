/*
 * Starts the app the way the home screen does, under Robolectric and against a local data server,
 * then checks which screen it hands on to and what the database and preferences hold after one or
 * two starts. setUp empties the database before each test, so the first startFromLauncher call in
 * a test is a first start, and tearDown stops the server. startFromLauncher waits for the sync and
 * for the API client to go idle. It then advances the main looper by the splash time to catch the
 * intent that was handed on.
 */
package com.brinefen.mobile.activity;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** The start from the launcher: splash, bundled data on the first start, syncs, then the favourites. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityNewTest {
    private ApplicationBrinefen app;
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        app = ApplicationBrinefen.getInstance();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Starts the launcher activity as the home screen does; returns the intent it hands on with. */
    private Intent startFromLauncher() throws Exception {
        // Resolved through the package manager, so the activity started is whichever one the
        // manifest declares for the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AtomicBoolean synced = new AtomicBoolean();
        // Registered before the activity is built, so a sync that finishes while setup() runs
        // still sets the flag.
        app.setSyncListener(AppTestSupport.onSyncFinished(() -> synced.set(true)));
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        await("favourites and locations synced", () -> synced.get() && !app.apiClient.hasPendingRequests());
        // Nothing may be started before the splash time has passed, even after syncing is done.
        assertNull("splash still shown", shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseWelcomeActivity.SPLASH_MILLIS));
        // Each call of getNextStartedActivity removes the intent it returns, so a second start in
        // the same test sees only its own intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartImportsTheBundledDataSyncsAndHandsOnToTheFavourites() throws Exception {
        Intent next = startFromLauncher();

        assertEquals("com.brinefen.mobile.activity.FavouritesActivity", next.getComponent().getClassName());
        DaoSession ds = DaoProvider.getDaoSession();
        assertEquals(6, ds.getResortDao().count());
        assertEquals("Alpbach Höhe", ds.getResortDao().load(101L).getName());
        assertEquals("stand-in", ds.getBrandingDao().loadAll().get(0).getCampainId());
        // The counter reads 0 after the first start and 1 after the second, as the next test
        // shows.
        assertEquals(0, app.getIntPreference("app_start_count").intValue());
    }

    @Test
    public void secondStartDoesNotImportTheBundledDataAgain() throws Exception {
        startFromLauncher();
        // Removing one of the 6 resorts makes a repeated import visible, because the count would
        // go back to 6 instead of staying at 5.
        DaoProvider.getDaoSession().getResortDao().deleteByKey(106L);

        Intent next = startFromLauncher();

        assertEquals("com.brinefen.mobile.activity.FavouritesActivity", next.getComponent().getClassName());
        assertEquals(5, DaoProvider.getDaoSession().getResortDao().count());
        assertEquals(1, app.getIntPreference("app_start_count").intValue());
    }
}
