package com.brinefen.mobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.ResortSectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.FragmentMenu;
import com.brinefen.mobile.fragments.UpdatableFragment;

/**
 * Base of every screen with the common header and the side menu (FragmentMenu in the FrameLayout
 * menu_frame of the layout's DrawerLayout). drawerState is STATE_CLOSING while the menu is open,
 * so back closes the menu first.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements FragmentMenu.MenuSelectionListener
{
	protected static final int STATE_NORMAL = 0;
	protected static final int STATE_CLOSING = 1;

	protected ApplicationBrinefen app;
	protected Context context;
	protected int drawerState = STATE_NORMAL;
	protected View headerProgressView;
	protected ImageView placeholderImage;
	protected ViewPager viewPager;
	protected ResortSectionsPagerAdapter fragmentAdapter;
	protected FragmentMenu.MenuSelectionListener menuListener;
	/** Position the screen was opened from (extra "POSITION"), -1 when none. */
	protected int cachedIdOverride = -1;

	private DrawerLayout drawerLayout;
	private View menuFrame;
	private FragmentMenu menuFragment;
	/** Menu row to highlight; -1 highlights none. Rows after the menu entries are favourites. */
	private int menuSelection = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = ApplicationBrinefen.getInstance();
		context = this;
		menuSelection = getIntent().getIntExtra("MENU_ITEM_SELECTED", menuSelection);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Subclasses read the time since the last activity before calling super.onResume().
		ApplicationBrinefen.getInstance().updateLastActivityTimestamp();
		setMenuSelection(menuSelection);
	}

	/** Wires the header: back finishes, the menu icon toggles the side menu, then sets up the drawer. */
	protected void initHeader()
	{
		View back = findViewById(R.id.HeaderBackIcon);
		if (back != null && !back.hasOnClickListeners())
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { finish(); }
			});
		View menuIcon = findViewById(R.id.HeaderMenuIcon);
		if (menuIcon != null)
			menuIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { toggleDrawer(); }
			});
		TextView title = (TextView) findViewById(R.id.HeaderText);
		if (title != null && title.length() == 0)
			title.setText(getTitle());
		initDrawer();
	}

	/** Puts FragmentMenu into menu_frame (once) when the layout has a drawer, then runs setupDrawerExtras(). */
	protected void initDrawer()
	{
		menuFrame = findViewById(R.id.menu_frame);
		if (menuFrame != null && menuFragment == null)
		{
			drawerLayout = (DrawerLayout) menuFrame.getParent();
			menuFragment = (FragmentMenu) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
			if (menuFragment == null)
			{
				menuFragment = new FragmentMenu();
				getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();
			}
			drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
				@Override
				public void onDrawerOpened(View drawerView) { drawerState = STATE_CLOSING; }

				@Override
				public void onDrawerClosed(View drawerView) { drawerState = STATE_NORMAL; }
			});
		}
		setupDrawerExtras();
	}

	/** Hook run once the layout and the drawer are ready. */
	protected void setupDrawerExtras()
	{
	}

	protected void toggleDrawer()
	{
		if (drawerLayout == null) return;
		if (drawerLayout.isDrawerOpen(menuFrame))
			drawerLayout.closeDrawer(menuFrame);
		else
			drawerLayout.openDrawer(menuFrame);
	}

	/** 0 = favourites, 1 = snow forecasts, ...; favourite rows follow the menu entries. */
	protected void setMenuSelection(int index)
	{
		menuSelection = index;
		if (menuFragment != null)
			menuFragment.setSelectedItem(index);
	}

	/** Highlights the resort's row when it is a favourite. */
	protected void loadMenuSelection(Long resortId)
	{
		Integer index = DaoCommon.indexOfFavouriteResort(DaoProvider.getDaoSession(), resortId);
		if (index != null)
			setMenuSelection(index + AppConstants.MAX_RETRY_COUNT);
	}

	/** True when no activity is stored or the last one is older than the sync interval. */
	protected boolean isSessionExpired()
	{
		Long secondsSince = ApplicationBrinefen.getInstance().getLastActivityTimestamp();
		return secondsSince == null || secondsSince > ApplicationBrinefen.syncIntervalSeconds;
	}

	/** Reloads the lists of the pager's pages (after a sync). */
	protected void updateFragments()
	{
		for (int i = 0; fragmentAdapter != null && i < fragmentAdapter.getCount(); i++)
			if (fragmentAdapter.getFragment(i) instanceof UpdatableFragment)
				((UpdatableFragment) fragmentAdapter.getFragment(i)).onSyncFinished();
	}

	protected void onUserStateChanged()
	{
	}

	/** A menu row was tapped: the side menu closes. */
	@Override
	public void onItemSelected(int position)
	{
		if (drawerLayout != null)
			drawerLayout.closeDrawer(menuFrame);
	}
}
