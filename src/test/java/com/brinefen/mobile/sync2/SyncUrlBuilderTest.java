/*
 * Robolectric tests of the query URL that SyncUrlBuilder builds for a favourites sync. The URL is
 * parsed back with Uri so each parameter can be checked on its own. The server address comes from
 * the system property when it is set, and from the app's default otherwise. Clearing the property
 * after each test keeps one test's server from reaching the next.
 */
package com.brinefen.mobile.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.brinefen.mobile.activity.ApplicationBrinefen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request for a favourites sync, built after ApplicationBrinefen.onCreate has run. */
@RunWith(RobolectricTestRunner.class)
public class SyncUrlBuilderTest {

	@After
	public void clearServer() {
		System.clearProperty(SyncUrlBuilder.SERVER_URL_PROPERTY);
	}

	@Test
	public void favouritesSyncAsksTheSetServerForChangesOfTheFavourites() {
		System.setProperty(SyncUrlBuilder.SERVER_URL_PROPERTY, "http://127.0.0.1:8123/ski.php");
		ApplicationBrinefen.getInstance().putString("settings_language", "en");

		// The first argument, the last sync time, is sent as t. The second, the favourite ids, is
		// sent as q.
		Uri url = Uri.parse(new SyncUrlBuilder().buildQuery("1418223442", "12,34"));

		// Removing the query leaves scheme, host, port and path, which must equal the property
		// value.
		assertEquals("http://127.0.0.1:8123/ski.php", url.buildUpon().clearQuery().build().toString());
		assertEquals("1418223442", url.getQueryParameter("t"));
		assertEquals("12,34", url.getQueryParameter("q"));
		assertEquals("Locations,Regions,Countries", url.getQueryParameter("ignore"));
		assertNull(url.getQueryParameter("include"));
		assertEquals("2.61", url.getQueryParameter("v"));
		assertEquals("lite", url.getQueryParameter("apptype"));
		assertEquals("a", url.getQueryParameter("os"));
		assertEquals("phone", url.getQueryParameter("devtype"));
		assertEquals("json", url.getQueryParameter("output"));
		assertEquals("play", url.getQueryParameter("ref"));
		// uuid is compared with getOrCreateUuid, so it is whatever id the app already holds.
		assertEquals(ApplicationBrinefen.getInstance().getOrCreateUuid(), url.getQueryParameter("uuid"));
		assertEquals("en", url.getQueryParameter("lang"));
		assertNull(url.getQueryParameter("androidDebug"));
	}

	@Test
	public void firstSyncInGermanGoesToTheAppServerWithoutTimeOrLanguage() {
		ApplicationBrinefen.getInstance().putString("settings_language", "de");

		// A null time marks a first sync, and the t parameter is then left out.
		Uri url = Uri.parse(new SyncUrlBuilder().buildQuery(null, "12"));

		assertEquals("https://www.brinefen.at/export/apps/ski.php", url.buildUpon().clearQuery().build().toString());
		assertNull(url.getQueryParameter("t"));
		// With German chosen, no lang parameter is sent, whereas English sends lang=en.
		assertNull(url.getQueryParameter("lang"));
	}
}
