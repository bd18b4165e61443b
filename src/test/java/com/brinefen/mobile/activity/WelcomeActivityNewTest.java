package com.brinefen.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.brinefen.ContentProviderFavs;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.sync2.SyncUrlBuilder;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Response;

/** The start from the launcher: splash, bundled data on the first start, syncs, then the favourites. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityNewTest {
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
    }

    @After
    public void tearDown() {
        System.clearProperty(SyncUrlBuilder.SERVER_URL_PROPERTY);
        server.stop();
    }

    /** Starts the launcher activity as the home screen does; returns the intent it hands on with. */
    private Intent startFromLauncher() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AtomicBoolean synced = new AtomicBoolean();
        app.setSyncListener(new SyncListener() {
            public void onSyncFinished(Response response) { synced.set(true); }
            public void onSyncFailed(Call call, IOException e) { }
        });
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        for (long end = System.currentTimeMillis() + 20000; !synced.get() || app.apiClient.hasPendingRequests(); Thread.sleep(10)) {
            assertTrue("favourites and locations synced", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull("splash still shown", shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseWelcomeActivity.SPLASH_MILLIS));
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
        assertEquals(0, app.getIntPreference("app_start_count").intValue());
    }

    @Test
    public void secondStartDoesNotImportTheBundledDataAgain() throws Exception {
        startFromLauncher();
        DaoProvider.getDaoSession().getResortDao().deleteByKey(106L);

        Intent next = startFromLauncher();

        assertEquals("com.brinefen.mobile.activity.FavouritesActivity", next.getComponent().getClassName());
        assertEquals(5, DaoProvider.getDaoSession().getResortDao().count());
        assertEquals(1, app.getIntPreference("app_start_count").intValue());
    }
}
