/*
 * Opens the map screen for resort 105 against a local data server after a location sync, zooms to
 * level 9, then checks the markers, a marker tap and the location permission flow. Setup waits
 * until six resorts are stored, the map exists and two markers are placed with the Zermatt Riffel
 * snippet set, so each test starts from a settled map. The server is stopped after each test.
 */
package com.brinefen.mobile.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.MapActivity;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.MapFragment;
import com.brinefen.stub.server.DataServer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The map around Saas Almagell (105), opened as ActivityNavigator.startMapActivity opens it, then zoomed out to level 9. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
	/**
	 * Started in setup and stopped in stopServer, so no server outlives its test.
	 */
	private DataServer server;
	private MapActivity activity;
	private GoogleMap map;

	@Before
	public void openMapAroundSaasAlmagell() throws Exception {
		AppTestSupport.resetDatabase();
		server = AppTestSupport.startServer();
		// The sync runs in the background; waitFor idles the main looper until the resort table
		// holds the six resorts the test expects, and fails after 10 s.
		ApplicationBrinefen.getInstance().syncLocations();
		waitFor(() -> DaoProvider.getDaoSession().getResortDao().count() == 6);

		// The extras name the resort (title and SOME_ID 105) and give the centre the map opens at,
		// 46.10 / 7.93.
		Intent intent = new Intent(ApplicationBrinefen.getInstance(), MapActivity.class)
				.putExtra("title", "Saas Almagell").putExtra("SOME_ID", Long.valueOf(105))
				.putExtra("ARG_LAT", Double.valueOf(46.10)).putExtra("ARG_LNG", Double.valueOf(7.93));
		activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		MapFragment fragment = (MapFragment) activity.getSupportFragmentManager().findFragmentById(com.brinefen.mobile.android.lite.R.id.map);
		// The map is handed over asynchronously, so the test polls until the fragment has it.
		waitFor(() -> fragment.getMap() != null);
		map = fragment.getMap();
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(46.10, 7.93), 9f));
		// Waiting for the snippet as well as the count keeps the label assertions below from
		// racing the filling in of labels.
		waitFor(() -> map.getMarkers().size() == 2 && markersByTitle().get("Zermatt Riffel").getSnippet() != null);
	}

	@After
	public void stopServer() {
		AppTestSupport.stopServer(server);
	}

	@Test
	public void eachResortInViewHasOneMarkerLabelledWithItsAltitudesAndSnowHeights() {
		Map<String, Marker> markers = markersByTitle();
		// markersByTitle keys by title, so a size of 2 also shows the two markers carry different
		// titles.
		assertEquals(2, markers.size());
		// The resort the map is opened for carries its name; the other resort its snow label.
		assertTrue(markers.containsKey("Saas Almagell"));
		// Altitude range with a dot as thousands separator, two spaces, a bar, two spaces, then
		// the snow height range in cm.
		assertEquals("1.620-3.883m  |  50-180cm", markers.get("Zermatt Riffel").getSnippet());
	}

	@Test
	public void tapOnAResortMarkerOpensThatResort() {
		// The started intent carries the tapped resort's id, 106, not the 105 the map was opened
		// for.
		map.clickMarker(markersByTitle().get("Zermatt Riffel"));

		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertNotNull(started);
		assertEquals("com.brinefen.mobile.activity.ResortDetailActivity", started.getComponent().getClassName());
		assertEquals(106L, started.getLongExtra("SOME_ID", 0));
	}

	@Test
	public void locationPermissionIsAskedOnceAndGrantingTurnsOnMyLocation() throws Exception {
		// The request is made while the activity is set up, so it is already recorded here.
		PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
		assertEquals(201, asked.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
		// The grant is set in the application shadow as well as passed to the callback, so a later
		// permission check agrees with the result.
		Shadows.shadowOf(ApplicationBrinefen.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		activity.onRequestPermissionsResult(201, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		assertTrue(map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled());

		// taken back later in the system settings: the next map does not ask again
		Shadows.shadowOf(ApplicationBrinefen.getInstance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Reuses the first intent, so the second map opens for the same resort.
		MapActivity again = Robolectric.buildActivity(MapActivity.class, activity.getIntent()).setup().get();
		waitFor(() -> ((MapFragment) again.getSupportFragmentManager().findFragmentById(com.brinefen.mobile.android.lite.R.id.map)).getMap() != null);
		// The last requested permission is kept per activity shadow, so null here speaks for the
		// new activity only.
		assertNull(Shadows.shadowOf(again).getLastRequestedPermission());
	}

	/**
	 * A later marker with the same title replaces an earlier one.
	 */
	private Map<String, Marker> markersByTitle() {
		Map<String, Marker> byTitle = new HashMap<>();
		for (Marker m : map.getMarkers()) byTitle.put(m.getTitle(), m);
		return byTitle;
	}

	/** Idles the main looper (its clock included, for marker animations) until the condition holds, at most 10 s. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// A wall-clock deadline, because idleFor moves the looper's own clock and so cannot bound
		// real time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each round moves the looper clock 50 ms so delayed posts and animations run, and the
			// short real sleep gives background threads time to post their results.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}
}
