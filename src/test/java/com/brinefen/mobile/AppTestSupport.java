package com.brinefen.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.db.brinefen.ContentProviderFavs;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.sync2.SyncUrlBuilder;
import com.brinefen.stub.server.DataServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh database per test, the data-server stand-in, and waiting for the app's requests. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The app's static database handles outlive a Robolectric test; a new process would start without them. */
    public static void resetDatabase() throws ReflectiveOperationException {
        for (String name : new String[] {"database", "daoSession"}) {
            Field field = ApplicationBrinefen.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ContentProviderFavs.db = null;
        DaoCommon.setDaoSession(null);
    }

    /** Starts the stand-in on a free port of this machine and points the app at it. */
    public static DataServer startServer() throws Exception {
        DataServer server = new DataServer();
        System.setProperty(SyncUrlBuilder.SERVER_URL_PROPERTY, server.start(0) + "/export/apps/ski.php");
        return server;
    }

    public static void stopServer(DataServer server) {
        System.clearProperty(SyncUrlBuilder.SERVER_URL_PROPERTY);
        server.stop();
    }

    /** Idles the main looper until the condition holds (at most 20 s: requests run on OkHttp's threads). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
