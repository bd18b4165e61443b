package com.brinefen.mobile.fragments;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.FavouritesActivity;
import com.brinefen.mobile.activity.SettingsFavouritesActivity;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;
import com.brinefen.mobile.activity.WeatherforecastRegionActivity;
import com.brinefen.mobile.android.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The side menu of a screen: the menu icon opens it and back closes it, an entry opens its screen, the lite build sends pro entries to the upgrade screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMenuTest {

	private WeatherforecastRegionActivity host;
	private ListView menuList;

	@Before
	public void openScreenWithMenu() throws Exception {
		AppTestSupport.resetDatabase();
		host = Robolectric.buildActivity(WeatherforecastRegionActivity.class).setup().get();
		FragmentMenu menu = (FragmentMenu) host.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		menuList = (ListView) menu.getView().findViewById(R.id.MenuList);
		// the entries are built by a background load that posts back to the main thread
		await("menu entries loaded", 5000, () -> menuList.getAdapter().getCount() >= 2);
	}

	/** Scrolls a row of the menu into view and taps it where a finger would, on its left part. */
	private Intent click(int position) {
		menuList.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View row = menuList.getChildAt(position - menuList.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		menuList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		menuList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void favouritesEntryOpensTheFavourites() {
		Intent started = click(0);
		assertEquals(FavouritesActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("MENU_ITEM_SELECTED", -1));
	}

	@Test
	public void favouritesLabelRowOpensNothingButItsEditOpensTheEditScreen() {
		int label = menuList.getAdapter().getCount() - 1; // no favourites yet: the label row is the last
		assertNull(click(label));

		menuList.getChildAt(label - menuList.getFirstVisiblePosition()).findViewById(R.id.text_view2).performClick();
		assertEquals(SettingsFavouritesActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weatherAustriaSendsTheLiteBuildToTheUpgradeScreen() {
		assertEquals(UpgradeToProActivityNew.class.getName(), click(2).getComponent().getClassName());
	}

	@Test
	public void backClosesTheOpenMenuBeforeLeavingTheScreen() {
		DrawerLayout drawer = (DrawerLayout) host.findViewById(R.id.drawer_layout);
		View menuFrame = host.findViewById(R.id.menu_frame);
		host.findViewById(R.id.HeaderMenuIcon).performClick();
		slide(drawer);
		assertTrue(drawer.isDrawerOpen(menuFrame));

		host.onBackPressed();
		slide(drawer);
		assertFalse(drawer.isDrawerOpen(menuFrame));
		assertFalse(host.isFinishing());

		host.onBackPressed();
		assertTrue(host.isFinishing());
	}

	/** Lets the drawer's slide run (Robolectric draws no frames, so its scroller is pumped here). */
	private static void slide(DrawerLayout drawer) {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer.computeScroll();
		}
	}
}
