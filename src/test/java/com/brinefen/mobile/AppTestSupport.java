package com.brinefen.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.ContentProviderFavs;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.sync2.SyncUrlBuilder;
import com.brinefen.stub.server.DataServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import okhttp3.Call;
import okhttp3.Response;

/** What the tests share: a fresh database per test, the data-server stand-in, and waiting for the app's requests. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The app's static database handles outlive a Robolectric test; a new process would start without them. */
    public static void resetDatabase() throws ReflectiveOperationException {
        for (String name : new String[] {"database", "daoMaster"}) {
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

    /** A listener that runs the step when a sync has finished; a failed sync is left to the test's wait. */
    public static SyncListener onSyncFinished(Runnable step) {
        return new SyncListener() {
            public void onSyncFinished(Response response) { step.run(); }
            public void onSyncFailed(Call call, IOException e) { }
        };
    }

    /** Idles the main looper until the condition holds (at most 20 s: requests run on OkHttp's threads). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        await(what, 20000, condition);
    }

    public static void await(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens resort 101's page ("Alpbach Höhe") and waits for its sync from the server. */
    public static ResortDetailActivity openResortDetail() throws InterruptedException {
        Intent intent = new Intent().putExtra("SOME_ID", 101L).putExtra("item_name", "Alpbach Höhe");
        ResortDetailActivity detail = Robolectric.buildActivity(ResortDetailActivity.class, intent).setup().get();
        await("resort synced and shown", 10000, () -> DaoCommon.getResortDetail(101L, DaoProvider.getDaoSession()) != null
                && detail.findViewById(R.id.IncludeBrinefenHeaderProgress).getVisibility() == View.GONE);
        return detail;
    }
}
