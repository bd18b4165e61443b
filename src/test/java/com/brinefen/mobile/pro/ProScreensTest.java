/*
 * Checks pro screens by starting them directly against a local data server: the regional forecast
 * lists one country's regions and opens a region's places, and the video list downloads a video
 * through the shadowed DownloadManager, for both a finished and a failed download. Setup resets
 * the database, starts the server, syncs locations and general data, and waits for the sync
 * listener to report the end. Helpers collect the texts of view trees and adapter rows, find a
 * video's bound row, and poll the main looper against a deadline.
 */
package com.brinefen.mobile.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.VideoActivity;
import com.brinefen.mobile.activity.VideoPlayActivity;
import com.brinefen.mobile.activity.WeatherforecastMainActivity;
import com.brinefen.mobile.activity.WeatherforecastRegionActivity;
import com.brinefen.mobile.android.binding.ActionButtonBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.fragments.SimpleListFragment2;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The pro screens started directly (the lite menu leads to the upgrade screen instead). */
@RunWith(RobolectricTestRunner.class)
public class ProScreensTest {
	private ApplicationBrinefen app;
	private DataServer server;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetDatabase();
		app = ApplicationBrinefen.getInstance();
		server = AppTestSupport.startServer();
		// countries and regions, then the general data (forecasts, videos), as the app syncs them
		AtomicBoolean synced = new AtomicBoolean();
		// The listener is set before either sync starts, so the finish callback cannot be missed.
		app.setSyncListener(AppTestSupport.onSyncFinished(() -> synced.set(true)));
		app.syncLocations();
		app.syncGeneralData();
		// waitFor idles the main looper while polling, so results posted back from the background
		// get run.
		waitFor(synced::get);
	}

	@After
	public void tearDown() {
		AppTestSupport.stopServer(server);
	}

	/**
	 * Each round checks the condition, asserts the 10 s deadline, idles 10 ms of the looper, and
	 * then the loop header sleeps 10 ms of real time.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// runs what is due, frames (layout, bindings) included
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Depth-first walk: a TextView adds its text and a ViewGroup's children are visited in order,
	 * so the list keeps layout order.
	 */
	private static void texts(View view, List<String> out) {
		if (view instanceof TextView) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
	}

	/** The texts of every row the list's adapter builds. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Each row is built fresh with no view to reuse, so rows off screen are included too; all
		// rows' texts land in one flat list.
		for (int i = 0; i < adapter.getCount(); i++) texts(adapter.getView(i, null, list), out);
		return out;
	}

	@Test
	public void regionForecastShowsTheTextsAndLocationsFromTheServer() throws Exception {
		Activity regions = Robolectric.buildActivity(WeatherforecastRegionActivity.class).setup().get();
		ListView list = (ListView) regions.findViewById(R.id.listView);
		List<String> names = rows(list);
		assertTrue(names.contains("Tirol"));
		assertTrue(names.contains("Salzburg"));
		// The list holds one country's regions only, so a region of another country must be
		// absent.
		assertFalse("regions of country 1 only", names.contains("Wallis"));

		// Rows are built fresh, so the click goes through the row's own listener; only the row
		// containing Tirol is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			List<String> texts = new ArrayList<>();
			texts(row, texts);
			if (texts.contains("Tirol")) row.performClick();
		}
		Intent open = shadowOf(regions).getNextStartedActivity();
		assertEquals(WeatherforecastMainActivity.class.getName(), open.getComponent().getClassName());
		// The region id travels as SOME_ID; for Tirol it is 1.
		assertEquals(1L, open.getLongExtra("SOME_ID", -1));

		// Built from the intent the click produced, so it opens for the same region.
		FragmentActivity forecast = Robolectric.buildActivity(WeatherforecastMainActivity.class, open).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("Tirol", ((TextView) forecast.findViewById(R.id.HeaderText)).getText().toString());
		SimpleListFragment2 general = null;
		for (Fragment f : forecast.getSupportFragmentManager().getFragments())
			if (f instanceof SimpleListFragment2 && "Allgemein".equals(f.getArguments().getString("TYPE"))) general = (SimpleListFragment2) f;
		List<String> shown = rows((ListView) general.getView().findViewById(R.id.listView));
		// Three texts start with the region's name and a comma, and Tirol's places appear while
		// Salzburg's stay out.
		assertEquals(3, shown.stream().filter(t -> t.startsWith("Tirol, ")).count());
		assertTrue(shown.contains("Innsbruck"));
		assertTrue(shown.contains("Patscherkofel"));
		assertFalse("Salzburg's places stay out", shown.contains("Sonnblick"));
	}

	/** The download row of a video on a freshly laid-out video list. */
	private static ActionButtonBinding videoRow(Activity videos, long videoId) throws InterruptedException {
		// Idles 10 ms first so the recycler is laid out and its bindings run; only attached
		// children are searched, so a video off screen yields null.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		RecyclerView recycler = (RecyclerView) videos.findViewById(R.id.recyclerView);
		for (int i = 0; i < recycler.getChildCount(); i++) {
			Object binding = DataBindingUtil.getBinding(recycler.getChildAt(i));
			// Rows with other binding types are skipped by the instanceof check.
			if (binding instanceof ActionButtonBinding && ((ActionButtonBinding) binding).getClickHandler().getVideo().getId() == videoId)
				return (ActionButtonBinding) binding;
		}
		return null;
	}

	/**
	 * The tall screen gives the recycler room to lay out enough rows for video 11 to be among its
	 * children.
	 */
	@Test
	@Config(qualifiers = "h1000dp")
	public void videoListShowsItsCategoriesAndADownloadMarksItsVideoAsDownloaded() throws Exception {
		// Granted before the activity is created, so the screen sees them from its start.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ActionButtonBinding row = videoRow(videos, 11L);
		List<String> shown = new ArrayList<>();
		texts(videos.findViewById(R.id.recyclerView), shown);
		assertTrue(shown.contains("TECHNIQUE"));
		assertTrue(shown.contains("SAFETY"));
		assertTrue(shown.contains("Avalanche basics"));
		// A hidden primary image marks a video that is not downloaded.
		assertEquals("not downloaded yet", View.GONE, row.primaryImage.getVisibility());

		row.actionButton.performClick();
		// The tap enqueues a download whose reference is stored in the video's download record;
		// that reference finds the request in the DownloadManager shadow.
		long downloadId = DaoCommon.getVideoDownload(11L).getDownloadReference();
		DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(downloadId);
		// The request must point at the server path of video 11.
		assertTrue(shadowOf(request).getUri().toString().endsWith("/video/video-11.mp4"));
		// the system finishes the download (the app's progress poll records its file), then tells the app
		shadowOf(request).setTotalSize(24);
		shadowOf(request).setBytesSoFar(24);
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The path is recorded by the progress poll, so the test waits for it before sending the
		// completion broadcast.
		waitFor(() -> DaoCommon.getVideoDownload(11L).getPath() != null);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
		// The toast appears only once the broadcast has been handled.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.video_downloaded_success), ShadowToast.getTextOfLatestToast());
		assertEquals(100, DaoCommon.getVideoDownload(11L).getPercent().intValue());

		// opened again, the list shows the video as downloaded and plays the local file
		Activity again = Robolectric.buildActivity(VideoActivity.class).setup().get();
		// A new activity rebuilds its rows from the database, so this shows the stored state, not
		// state held by the first screen.
		row = videoRow(again, 11L);
		assertEquals(View.GONE, row.loadingIndicator.getVisibility());
		assertEquals(View.VISIBLE, row.primaryImage.getVisibility());
		// the ripple hands its click listener to its child
		row.rippleLayout.getChildAt(0).performClick();
		Intent play = shadowOf(again).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		// The player gets the local path the poll recorded.
		assertEquals(DaoCommon.getVideoDownload(11L).getPath(), play.getStringExtra("VIDEO_LOCAL_URL"));
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void aFailedDownloadIsNotMarkedAsDownloaded() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
		videoRow(videos, 11L).actionButton.performClick();
		long downloadId = DaoCommon.getVideoDownload(11L).getDownloadReference();
		DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(downloadId);
		// Only the status is set, with no sizes, before the completion broadcast is sent.
		shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
		// Runs the receiver's work before the record is read.
		ShadowLooper.idleMainLooper();
		// Any percent other than 100, null included, passes.
		assertNotEquals(Integer.valueOf(100), DaoCommon.getVideoDownload(11L).getPercent());
	}
}
