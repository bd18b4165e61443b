/*
 * Robolectric tests of resort 102's webcam screens: the webcam list, the swipe screen, the
 * fourteen-day archive overview and a day's archive frames. Before each test the database is
 * reset, a local DataServer is started, and resort 102 is fetched, waiting up to ten seconds for
 * either callback. openSwipeScreenAtSecondCam clicks the second webcam in the list's first row and
 * builds the swipe screen from the intent that click started. Both tests start from that screen.
 */
package com.brinefen.mobile.webcam;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortWebcamActivity;
import com.brinefen.mobile.activity.WebcamArchiveOverviewActivity;
import com.brinefen.mobile.activity.WebcamSwipeActivity;
import com.brinefen.mobile.activity.WebcameArchiveDetailActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.view.ViewPagerAdvanced;
import com.brinefen.stub.server.DataServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Resort 102 of the stand-in has the webcams "Gletscher" (1021) and "Mittelstation" (1022). */
@RunWith(RobolectricTestRunner.class)
public class WebcamScreensTest {

	DataServer server;

	@Before
	public void syncResort() throws Exception {
		AppTestSupport.resetDatabase();
		server = AppTestSupport.startServer();
		// Both callbacks set the flag, so a failed fetch ends the wait too, and the test then
		// fails on its assertions.
		final AtomicBoolean done = new AtomicBoolean();
		ApplicationBrinefen.getInstance().fetchResort(102L, new SyncListener() {
			@Override
			public void onSyncFinished(Response response) { done.set(true); }

			@Override
			public void onSyncFailed(Call call, IOException e) { done.set(true); }
		});
		await("resort synced", 10000, done::get);
	}

	@After
	public void stopServer() {
		AppTestSupport.stopServer(server);
	}

	@Test
	public void tappedWebcamOfTheResortOpensFirstInTheSwipeScreen() {
		Activity swipe = openSwipeScreenAtSecondCam();
		ViewPagerAdvanced pager = (ViewPagerAdvanced) swipe.findViewById(R.id.pager);

		// There are two webcams, and the tapped second one, index 1, is the current page.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Mittelstation", ((TextView) swipe.findViewById(R.id.WebcamDetailTitle)).getText().toString());
	}

	@Test
	public void archiveListsFourteenDaysAndADayLoadsItsFramesFromTheServer() throws Exception {
		Activity swipe = openSwipeScreenAtSecondCam();
		swipe.findViewById(R.id.WebcamDetailArchiveLink).performClick();
		Activity overview = Robolectric.buildActivity(WebcamArchiveOverviewActivity.class, Shadows.shadowOf(swipe).getNextStartedActivity()).setup().get();
		ListView list = (ListView) overview.findViewById(R.id.listView);

		// two days a row, today first
		assertEquals(7, list.getAdapter().getCount());
		Intent day = null;
		for (int i = 0; i < 14; i++) {
			// Day i sits in row i / 2, in cam0 when i is even and cam1 when it is odd. For i = 5
			// that is cam1 of row 2.
			list.getAdapter().getView(i / 2, null, list).findViewById(i % 2 == 0 ? R.id.cam0 : R.id.cam1).performClick();
			day = Shadows.shadowOf(overview).getNextStartedActivity();
			Calendar daysBack = Calendar.getInstance();
			daysBack.add(Calendar.DAY_OF_MONTH, -i);
			// Each date extra must be i days before today in yyyy-MM-dd, so the days run from
			// today back to 13 days ago.
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(daysBack.getTime()), day.getStringExtra("date"));
		}

		// After the loop, day holds the intent for i = 13, the oldest day, and that day is opened.
		Activity detail = Robolectric.buildActivity(WebcameArchiveDetailActivity.class, day).setup().get();
		SeekBar seekBar = (SeekBar) detail.findViewById(R.id.seekBar);
		// The seek bar is disabled until the frames arrive, so its enabling serves as the load
		// signal.
		await("day's frames loaded", 10000, seekBar::isEnabled);
		TextView label = (TextView) detail.findViewById(R.id.seekLabel);
		// frames every half hour from 08:00 to 16:00; position 1 is the day's last frame
		assertEquals(17, seekBar.getMax());
		assertEquals("16:00", label.getText().toString());
		seekBar.setProgress(17);
		assertEquals("08:00", label.getText().toString());
	}

	private Activity openSwipeScreenAtSecondCam() {
		// SOME_ID selects the resort and item_name gives its display name.
		Intent intent = new Intent().putExtra("SOME_ID", 102L).putExtra("item_name", "Stubai Gletscherblick");
		Activity list = Robolectric.buildActivity(ResortWebcamActivity.class, intent).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.listView);
		// cam1 of row 0 is the second webcam, which is why the swipe screen opens at index 1.
		listView.getAdapter().getView(0, null, listView).findViewById(R.id.cam1).performClick();
		Intent swipe = Shadows.shadowOf(list).getNextStartedActivity();
		assertEquals(WebcamSwipeActivity.class.getName(), swipe.getComponent().getClassName());
		return Robolectric.buildActivity(WebcamSwipeActivity.class, swipe).setup().get();
	}
}
