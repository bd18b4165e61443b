/*
 * Checks the resort search adapter over the default resorts the app inserts: part of a name finds
 * exactly one resort with its name and id, tapping the row's star stores that resort as a
 * favourite, and a name that matches nothing leaves the adapter empty.
 */
package com.brinefen.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.adapter.SearchResortAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The side menu's resort search over the bundled first-start resorts. */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchTest {

	@Before
	public void reopenDatabase() throws Exception {
		// Runs before each test, so favourites set by one test do not leak into the next.
		AppTestSupport.resetDatabase();
	}

	@Test
	public void searchFindsResortsByPartOfTheirNameStarsThemAndFindsNothingForAnUnknownName() {
		ApplicationBrinefen app = ApplicationBrinefen.getInstance();
		// Inserted after the database reset, so the searches below run over the default resorts.
		app.insertDefaultResorts();
		SearchResortAdapter search = new SearchResortAdapter(app, null, true);

		search.search("tauern");
		assertEquals(1, search.getCount());
		assertEquals("Obertauern Nord", search.getResortName(0));
		// The item id is the resort id, the same 104 later checked as a favourite.
		assertEquals(104L, search.getItemId(0));
		// the star in the row makes the found resort a favourite
		search.getView(0, null, new ListView(app)).findViewById(R.id.icon_view).performClick();
		assertTrue(DaoCommon.isFavourite(DaoProvider.getDaoSession(), 104L));

		search.search("Kitzbühel");
		assertEquals(0, search.getCount());
	}
}
