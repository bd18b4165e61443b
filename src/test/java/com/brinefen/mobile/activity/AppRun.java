package com.brinefen.mobile.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.stub.server.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The host's part of a run: starts the data-server stand-in, points the app at it, starts the
 * launcher intent and follows each activity it hands on to, writing target/screens/NN-Name.png of
 * each screen reached. Run with: mvn -B -o test -Dtest=AppRun (not part of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private ShadowLooper main;

    @Test
    public void run() throws Exception {
        main = shadowOf(Looper.getMainLooper());
        DataServer server = AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null && n <= 10; n++) {
            String name = intent.getComponent().getClassName();
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            settle();
            File png = new File(dir, String.format("%02d-%s.png", n, name.substring(name.lastIndexOf('.') + 1)));
            shoot(activity.getWindow().getDecorView(), png);
            System.out.println("Screen " + n + ": " + name + " -> " + png);
            // let the screen's timers run (a splash hands on after its delay)
            for (int t = 0; t < 100 && (intent = shadowOf(app).getNextStartedActivity()) == null; t++) {
                main.idleFor(Duration.ofMillis(100));
            }
        }
        AppTestSupport.stopServer(server);
    }

    /** Runs the main looper until it and the app's requests have been quiet for two seconds. */
    private void settle() throws InterruptedException {
        ApplicationBrinefen app = ApplicationBrinefen.getInstance();
        long quietSince = System.currentTimeMillis(), end = quietSince + 30000;
        while (System.currentTimeMillis() - quietSince < 2000 && System.currentTimeMillis() < end) {
            if (!main.isIdle() || app.apiClient.hasPendingRequests()) {
                quietSince = System.currentTimeMillis();
            }
            main.idle();
            Thread.sleep(20);
        }
    }

    private static void shoot(View decor, File png) throws Exception {
        DisplayMetrics m = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, m.widthPixels, m.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
