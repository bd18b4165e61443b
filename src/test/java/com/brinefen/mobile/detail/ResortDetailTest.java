/*
 * Opens the detail screen of resort 101 with data from a local server and checks what it shows,
 * the intents its buttons and rows start, and the map it opens. It also checks the two panorama
 * screens with their file cache and loader thread. setUp empties the database, starts the server,
 * records its base URL for the expected links and inserts the default resorts; tearDown stops the
 * server. Rows are read through the list's adapter, and started activities are built from the
 * captured intents with Robolectric.
 */
package com.brinefen.mobile.detail;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.MapActivity;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.activity.ResortPanoramaActivity;
import com.brinefen.mobile.activity.ResortPanoramaActivityAdvanced;
import com.brinefen.mobile.activity.ResortWebcamActivity;
import com.brinefen.mobile.activity.WebViewActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.MapFragment;
import com.brinefen.mobile.util.ImageFileCacheManager;
import com.brinefen.stub.server.DataServer;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.maps.model.LatLng;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;

/** Resort 101 "Alpbach Höhe" of the stand-in: Telefon1 "+43 56236", LinkPreise {base}/page/resort/101/prices, NavLat/NavLng 47.40/11.95. */
@RunWith(RobolectricTestRunner.class)
public class ResortDetailTest {

	/**
	 * Base URL of the running server, from which the expected link and image URLs are built.
	 */
	DataServer server;
	String base;
	ApplicationBrinefen app;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetDatabase();
		server = AppTestSupport.startServer();
		base = server.baseUrl();
		app = ApplicationBrinefen.getInstance();
		app.insertDefaultResorts();
	}

	@After
	public void tearDown() {
		AppTestSupport.stopServer(server);
	}

	/**
	 * Asks the adapter for a fresh view of the row, so rows outside the laid-out part of the list
	 * can be checked too. As the tests use them, position 0 holds the panorama, 1 the header
	 * figures, 3 the webcams, 5 the general data with phone and buttons, and 7 the map row.
	 */
	private static View row(Activity detail, int position) {
		ListView list = (ListView) detail.findViewById(R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void detailShowsTheServersResortDataAndTheStarTogglesTheFavourite() throws Exception {
		ResortDetailActivity detail = AppTestSupport.openResortDetail();
		assertEquals("Alpbach Höhe", ((TextView) detail.findViewById(R.id.HeaderText)).getText().toString());
		View header = row(detail, 1);
		// Heights use a dot as the thousands separator, so 2025 reads 2.025.
		assertEquals("830 - 2.025m", ((TextView) header.findViewById(R.id.elevation)).getText().toString());
		assertEquals("08:30 - 16:30", ((TextView) header.findViewById(R.id.opening_hours)).getText().toString());
		assertEquals("80km", ((TextView) header.findViewById(R.id.KmPistenGesamtTxt)).getText().toString());
		View general = row(detail, 5);
		assertEquals("+43 56236", ((TextView) general.findViewById(R.id.telephone)).getText().toString());
		// Prices use a comma before the cents.
		assertEquals("EUR 59,00", ((TextView) general.findViewById(R.id.Preis1TagErw)).getText().toString());

		assertFalse(DaoCommon.isFavourite(DaoProvider.getDaoSession(), 101L));
		detail.findViewById(R.id.HeaderIcon1).performClick();
		// The header star changes the favourite in the database at once, with no save step.
		assertTrue(DaoCommon.isFavourite(DaoProvider.getDaoSession(), 101L));
	}

	@Test
	public void actionsSendTheirIntentsWithTheResortsNumberAndLinks() throws Exception {
		ResortDetailActivity detail = AppTestSupport.openResortDetail();
		View general = row(detail, 5);

		general.findViewById(R.id.buttonTel).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		// ACTION_DIAL only fills in the number; it does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:+43 56236"), dial.getData());

		general.findViewById(R.id.PreiseContainer).performClick();
		Intent prices = shadowOf(detail).getNextStartedActivity();
		// Prices open in the app's own web screen, with the link in the "url" extra, while the
		// homepage below goes out through a plain ACTION_VIEW intent.
		assertEquals(WebViewActivity.class.getName(), prices.getComponent().getClassName());
		assertEquals(base + "/page/resort/101/prices", prices.getStringExtra("url"));

		general.findViewById(R.id.LinkHomepageContainer).performClick();
		Intent homepage = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, homepage.getAction());
		assertEquals(Uri.parse(base + "/page/resort/101"), homepage.getData());

		// a webcam of the row opens the resort's (not the webcam's) webcam list
		row(detail, 3).findViewById(R.id.cam0).performClick();
		Intent webcams = shadowOf(detail).getNextStartedActivity();
		assertEquals(ResortWebcamActivity.class.getName(), webcams.getComponent().getClassName());
		assertEquals(101L, webcams.getLongExtra("SOME_ID", 0));
	}

	@Test
	public void navigateAndTheMapTapCarryTheResortsDecimalCoordinates() throws Exception {
		ResortDetailActivity detail = AppTestSupport.openResortDetail();
		row(detail, 5).findViewById(R.id.buttonNavigate).performClick();
		// The navigate button first asks through a dialog, and its negative button is the choice
		// that starts navigation here; idling the main looper lets the resulting start run before
		// it is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 47.40 is written in its shortest decimal form, 47.4.
		assertEquals(Uri.parse("google.navigation:q=47.4,11.95"), shadowOf(detail).getNextStartedActivity().getData());

		// the map opens centred on the resort, with the resort's own marker there
		row(detail, 7).findViewById(R.id.rowMap).performClick();
		// The captured intent is handed to a real MapActivity, so the test sees the map that the
		// row's tap leads to.
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		MapFragment fragment = (MapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
		// The map and its markers appear asynchronously, so the test waits until at least one
		// marker exists before reading the camera.
		await("resort's marker drawn", () -> fragment.getMap() != null && !fragment.getMap().getMarkers().isEmpty());
		LatLng resort = new LatLng(47.4, 11.95);
		assertEquals(resort, fragment.getMap().getCameraPosition().target);
		assertTrue(fragment.getMap().getMarkers().stream().anyMatch(m -> m.getTitle().equals("Alpbach Höhe") && m.getPosition().equals(resort)));
	}

	@Test
	public void panoramaTapOpensTheScreenTheSettingChoosesWhichLoadsTheResortsPanorama() throws Exception {
		ResortDetailActivity detail = AppTestSupport.openResortDetail();
		// Storage permission is granted before the tap, as the panorama ends up in a file cache
		// checked below.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		row(detail, 0).findViewById(R.id.imgPanoramaMedium).performClick();
		Intent advanced = shadowOf(detail).getNextStartedActivity();
		// With the panorama preference unset, the tap opens the advanced screen.
		assertEquals(ResortPanoramaActivityAdvanced.class.getName(), advanced.getComponent().getClassName());
		Activity panorama = showPanorama(advanced);
		// the default screen decodes the file for its frames (hasImage only tells that a file was given)
		SubsamplingScaleImageView image = (SubsamplingScaleImageView) panorama.findViewById(R.id.imageView);
		// Drawing into an offscreen bitmap of the view's size on every poll drives that decoding
		// until isImageLoaded turns true, for up to 10000 ms.
		Canvas screen = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
		await("panorama decoded and drawn", 10000, () -> { image.draw(screen); return image.isImageLoaded(); });
		String file = new ImageFileCacheManager().findExistingFile("panorama_resort_101", base + "/img/panorama-101.png");
		assertNotNull(file);
		// The cached file has exactly as many bytes as the server sends for the image, so the full
		// download was stored.
		assertEquals(new URL(base + "/img/panorama-101.png").openStream().readAllBytes().length, new File(file).length());

		// Setting the preference to true switches the same tap to the simple panorama screen.
		app.putBoolean("pref_key_panorama_option", true);
		row(detail, 0).findViewById(R.id.imgPanoramaMedium).performClick();
		Intent simple = shadowOf(detail).getNextStartedActivity();
		assertEquals(ResortPanoramaActivity.class.getName(), simple.getComponent().getClassName());
		panorama = showPanorama(simple);
		// the full panorama (640 px wide), not the preview or the "missing" picture
		assertEquals(640, ((ImageView) panorama.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());
		// leaving the screen ends its loader's thread
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(panorama);
		// Polls for up to 5000 ms until no thread's class name ends with
		// LazyImageLoader$ImageLoaderThread.
		await("loader thread ended", 5000, () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().endsWith("LazyImageLoader$ImageLoaderThread")));
	}

	/**
	 * Builds whichever activity class the intent names, and waits up to 10000 ms until its
	 * progress view is GONE.
	 */
	private static Activity showPanorama(Intent intent) throws Exception {
		Activity panorama = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		await("panorama loaded", 10000, () -> panorama.findViewById(R.id.ImageProgress).getVisibility() == View.GONE);
		return panorama;
	}
}
