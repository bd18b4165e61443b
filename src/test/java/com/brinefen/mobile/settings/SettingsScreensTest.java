/*
 * Robolectric tests that drive the app's settings screens against a local DataServer. The database
 * is reset and the server started before each test, and the server is stopped after it. Tests
 * change preferences, either through the application or by clicking rows of the language and
 * settings lists. They then check the stored values and what later requests or rebuilt screens
 * show. fetchStatus blocks until the status request calls back, so its imported record can be read
 * right after. The status fetch must finish before the home screen or the safety page is built,
 * because both show its data.
 */
package com.brinefen.mobile.settings;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.FavouritesActivity;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.activity.SettingsLanguageActivity;
import com.brinefen.mobile.activity.SettingsOverviewActivity;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;
import com.brinefen.mobile.activity.WebViewActivity;
import com.brinefen.mobile.activity.WelcomeActivityNew;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.sync2.SyncClient;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.view.RowWeatherDaily;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Settings, language, safety page and upgrade screen against the data-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	/**
	 * These fields are set by startServer before every test. base is the server's root URL, which
	 * the safety test uses to predict the page address.
	 */
	DataServer server;
	String base;
	ApplicationBrinefen app;

	@Before
	public void startServer() throws Exception {
		// The reset runs before the server starts, so no rows from an earlier test leak into
		// assertions such as the menu texts.
		AppTestSupport.resetDatabase();
		server = AppTestSupport.startServer();
		base = server.baseUrl();
		app = ApplicationBrinefen.getInstance();
	}

	@After
	public void stopServer() {
		AppTestSupport.stopServer(server);
	}

	/** The status request (ApplicationBrinefen.fetchData), imported before the callback runs. */
	private void fetchStatus() throws Exception {
		// A count of one is enough because either callback releases it. A failed request therefore
		// ends the wait too, and the test then fails on its own assertions.
		CountDownLatch done = new CountDownLatch(1);
		app.fetchData(new Callback() {
			@Override public void onFailure(Call call, IOException e) { done.countDown(); }
			@Override public void onResponse(Call call, Response response) { done.countDown(); }
		});
		// The test fails if neither callback fires within ten seconds, rather than hanging.
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void chosenLanguageIsStoredAndTheNextRequestIsAnsweredInIt() throws Exception {
		// German is set before the first fetch so the status record is imported in German. The
		// sync timestamps are set to a nonzero value so the reset to "0" can be seen later.
		app.putString("settings_language", "de");
		SyncClient.setLastSyncTimestamp("1418223442");
		SyncClient.setLocationsLastSync("1418223442");
		fetchStatus();
		assertEquals("Sicher auf der Piste", DaoCommon.getDefaultSettings().getTitle());

		Activity screen = Robolectric.buildActivity(SettingsLanguageActivity.class).setup().get();
		// position 1 of arrays languages / languages_values: English, "en"
		((ListView) screen.findViewById(R.id.listView)).performItemClick(null, 1, 1);

		// One click stores the language and sets both sync timestamps back to "0".
		assertEquals("en", ApplicationBrinefen.getLanguage());
		assertEquals("0", SyncClient.initialize());
		assertEquals("0", SyncClient.getLocationsLastSync());
		// The language change schedules an alarm. The shadow exposes the saved intent of that
		// alarm's pending intent, which points at the welcome screen.
		ShadowAlarmManager.ScheduledAlarm restart = shadowOf(screen.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(WelcomeActivityNew.class.getName(),
				shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
		// the restart's exit is 1.5 s away on the main looper, which this test does not advance
		fetchStatus();
		// The second fetch, now in English, replaces the title that was imported in German.
		assertEquals("Safe on the slopes", DaoCommon.getDefaultSettings().getTitle());
	}

	/** Picks a row of the language screen (arrays languages / languages_values: 0 Deutsch "de", 1 English "en"). */
	private static void chooseLanguage(int position) {
		// setup runs create, start and resume, so the list is filled before the click. The row
		// index is passed as both position and id.
		Activity screen = Robolectric.buildActivity(SettingsLanguageActivity.class).setup().get();
		((ListView) screen.findViewById(R.id.listView)).performItemClick(null, position, position);
	}

	/** The home screen's tab titles, then its side menu rows. */
	private static List<String> homeScreenTexts() throws Exception {
		// A fresh home screen is built on each call, so it reflects the language in force at that
		// moment.
		FavouritesActivity home = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
		List<String> texts = new ArrayList<>();
		// The indicator's first child holds one TextView per tab, and they are read in order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			texts.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		ListView menu = home.findViewById(R.id.MenuList);
		// The side menu fills asynchronously. The wait for more than one entry keeps the loop from
		// reading a partial list.
		await("menu entries loaded", () -> menu.getAdapter().getCount() > 1);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Passing a null convertView inflates a new row for each entry.
			texts.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.text_view)).getText().toString());
		}
		// The search box hint is added last, which is why it ends each expected list.
		texts.add(((TextView) home.findViewById(R.id.search_box)).getHint().toString());
		return texts;
	}

	/** The call button's label on resort 101's page (row 5, layout li_resortdetail_general). */
	private static String detailCallLabel() throws Exception {
		// Position 5 of the detail list is the general row that holds the call button.
		ResortDetailActivity detail = AppTestSupport.openResortDetail();
		ListView list = detail.findViewById(R.id.list);
		return ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.buttonTel)).getText().toString();
	}

	@Test
	public void choosingDeutschTurnsTheHomeScreenGermanAndEnglishTurnsItBack() throws Exception {
		// Making resort 101 a favourite is what puts the FAVOURITES heading and its resort row
		// into the menu lists expected below.
		app.insertDefaultResorts();
		DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), 101L);
		fetchStatus(); // its safety record adds the German menu's "Sicherheit"
		// The English list has no safety row. The German list adds "Sicherheit" before
		// "Einstellungen", so it is one entry longer.
		String english = "[Overview, Webcams, Weather, Snow, Favourites, Snow forecast, Weather Austria, Videos, Settings, FAVOURITES, Alpbach Höhe, Search]";
		assertEquals(english, homeScreenTexts().toString());

		// Position 0 is Deutsch. The detail page's button label then shows that the change reaches
		// screens other than home.
		chooseLanguage(0);
		assertEquals("[Übersicht, Webcams, Wetter, Schnee, Favoriten, Schneeprognose, Wetter Österreich, Videos, Sicherheit, Einstellungen, FAVORITEN, Alpbach Höhe, Suchen]",
				homeScreenTexts().toString());
		assertEquals("Anrufen", detailCallLabel());

		// Switching back must give exactly the first list again, with no German text left over.
		chooseLanguage(1);
		assertEquals(english, homeScreenTexts().toString());
		assertEquals("Call", detailCallLabel());
	}

	@Test
	public void windUnitShownFollowsTheChoice() throws Exception {
		// This fetch imports resort 101's weather, which the daily row reads from the database.
		CountDownLatch synced = new CountDownLatch(1);
		app.fetchResort(101L, new SyncListener() {
			@Override public void onSyncFinished(Response response) { synced.countDown(); }
			@Override public void onSyncFailed(Call call, IOException e) { synced.countDown(); }
		});
		assertTrue(synced.await(10, TimeUnit.SECONDS));
		Activity settings = Robolectric.buildActivity(SettingsOverviewActivity.class).setup().get();
		// The row is built on the settings activity, the same context in which the wind choice is
		// made.
		RowWeatherDaily days = new RowWeatherDaily(settings);
		// The first fill uses the default choice, so the header reads km/h and the km/h container
		// is visible.
		days.setData(DaoCommon.getWeatherLong(101L, 100, true, DaoProvider.getDaoSession()));
		assertEquals("km/h", ((TextView) days.findViewById(R.id.windHeaderMetric)).getText().toString());
		assertEquals(View.VISIBLE, days.findViewById(R.id.windKmhContainer).getVisibility());

		ListView list = settings.findViewById(R.id.listView);
		list.performItemClick(null, 3, 0); // the wind row; position 0 is the header
		// arrays windinfo / windinfoValues: item 1 is the symbols, stored as "2"
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		// Choosing the symbols stores "2". The settings row at position 3 then shows the symbols
		// label.
		assertEquals("2", app.getPreference("pref_key_windtype"));
		TextView value = list.getAdapter().getView(3, null, list).findViewById(R.id.settingValue);
		assertEquals(settings.getString(R.string.lblWindanzeigeSybols), value.getText().toString());
		// The row has to be filled again before it shows the new choice: a " - " header and a
		// hidden km/h container.
		days.setData(DaoCommon.getWeatherLong(101L, 100, true, DaoProvider.getDaoSession()));
		assertEquals(" - ", ((TextView) days.findViewById(R.id.windHeaderMetric)).getText().toString());
		assertEquals(View.GONE, days.findViewById(R.id.windKmhContainer).getVisibility());
	}

	@Test
	public void safetyPageShowsTheSafetyRecordAndOpensItsLink() throws Exception {
		// German is stored before the fetch so the safety record's texts arrive in German.
		app.putString("settings_language", "de");
		fetchStatus();
		// SETTING_PAGE 1 opens the overview on its safety page instead of the main settings list.
		Activity page = Robolectric.buildActivity(SettingsOverviewActivity.class,
				new Intent().putExtra("SETTING_PAGE", 1)).setup().get();
		ListView list = page.findViewById(R.id.listView);
		View row = list.getAdapter().getView(1, null, list); // position 0 is the header
		assertEquals("Zu den Regeln", ((TextView) row.findViewById(R.id.text_view)).getText().toString());
		assertEquals("Die zehn FIS-Regeln gelten für alle.", ((TextView) row.findViewById(R.id.text_view2)).getText().toString());

		// Clicking the row starts WebViewActivity. Building that activity from the captured intent
		// lets the test read the URL its WebView loaded.
		list.performItemClick(row, 1, 0);
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		WebView view = Robolectric.buildActivity(WebViewActivity.class, web).setup().get().findViewById(R.id.WebView);
		// The expected URL is built from base, so it follows whatever port the server was given.
		assertEquals(base + "/page/safety", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void buyButtonSendsTheStoreIntentOfTheProApp() {
		// In the lite build, the buy button starts a store view intent for the pro app's package.
		Activity upgrade = Robolectric.buildActivity(UpgradeToProActivityNew.class).setup().get();
		upgrade.findViewById(R.id.proButtonPurchaseItemPrice).performClick();
		Intent store = shadowOf(upgrade).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.brinefen.mobile.android", store.getDataString());
	}
}
