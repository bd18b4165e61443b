/*
 * Builds the navigation drawer list: a block of menu entries, then one label row, then one row per
 * favourite resort. loadData runs the locale check and the favourites query on a pool thread. In
 * onPostExecute, on the main thread, it then rebuilds the menu entries, copies the favourites into
 * the displayed list and notifies the list. activeIndex is a flat row position shared by menu and
 * favourite rows. getView inflates one of three layouts per row type and caches its child views in
 * a MenuViewHolder.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.activity.SettingsFavouritesActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public class NavigationMenuAdapter extends BaseAdapter {
    /**
     * Type codes stored in each MenuItem2 and read back through getType. They name an entry
     * regardless of its row position, which shifts when the safety entry is present.
     */
    public static int TYPE_FAVOURITES = 0;
    public static int TYPE_SNOW = 1;
    public static int TYPE_WEATHER = 2;
    public static int TYPE_VIDEOS = 3;
    public static int TYPE_SAFETY = 4;
    public static int TYPE_SETTINGS = 5;

    /**
     * Passed as proOnly for the weather and videos entries; getView compares each item's proOnly
     * with it to decide whether to show the pro badge.
     */
    private static Boolean PRO_REQUIRED = true;

    /**
     * Menu entries keyed by row position 0 to menuItemCount-1, filled by buildMenuItems.
     */
    private SparseArray<MenuItem2> menuItems;
    /**
     * favouriteData holds the latest query result and is written from the background task;
     * favourites is what the rows show, and only applyFavourites changes it, which the load calls
     * in onPostExecute.
     */
    private List<Resort> favouriteData;
    private List<Resort> favourites;

    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_FAVOURITE = 2;
    private final int VIEW_TYPE_LABEL = 3;

    Context context;

    boolean hasSafety = false;
    /**
     * Counts are cached by buildMenuItems and applyFavourites; getCount, getItemId and getView use
     * them, so the row count changes only when those methods run.
     */
    private int menuItemCount = 0;
    private int favouriteCount = 0;
    /**
     * Flat row position of the highlighted row. A value past the menu block selects a favourite
     * row, because getView subtracts menuItemCount + 1 from it.
     */
    private int activeIndex = 0;

    /**
     * Null until setActiveItem is first called.
     */
    private Integer pendingActiveIndex = null;

    public NavigationMenuAdapter(Activity activity) {
        Logger.log("****** INIT MenuAdapter ******", "****** INIT MenuAdapter ******");
        this.context = activity;
        menuItems = new SparseArray<MenuItem2>();
        favourites = new ArrayList<Resort>();
        // Both counts start at zero, so until the load finishes getCount is 1 and that row is the
        // label row.
        loadData();
    }

    public void loadData() {
        AsyncTask<Void, Void, String> loader = new AsyncTask<Void, Void, String>() {
            protected String loadInBackground() {
                // Runs on a pool thread, so the locale check and the database query stay off the
                // main thread.
                hasSafety = DaoCommon.isGermanLocale();
                loadFavourites();

                // Re-sets activeIndex from the last setActiveItem call, which writes
                // pendingActiveIndex again.
                if (pendingActiveIndex != null) {
                    NavigationMenuAdapter.this.setActiveItem(pendingActiveIndex.intValue());
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the main thread, so the lists the adapter reads are
                // replaced there before notifyDataSetChanged.
                onLoadFinished(result);
            }

            protected void onLoadFinished(String data) {
                // Must run after the background step has set hasSafety, which decides whether the
                // safety entry is added.
                buildMenuItems();
                applyFavourites();
                notifyDataSetChanged();
            }

            @Override
            protected String doInBackground(Void... params) {
                return loadInBackground();
            }
        };
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // waiting on the serial executor.
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Rebuilds the menu block in a fixed order: favourites 0, snow 1, weather 2, videos 3, then
     * the optional safety entry, with settings last. So settings lands at 5 with safety and at 4
     * without. Each entry carries a plain icon and an icon used when it is active.
     */
    public void buildMenuItems() {
        menuItems.clear();
        menuItems.append(0, new MenuItem2(context.getString(R.string.Favourites), R.drawable.icon_new_menu_grey,
                R.drawable.icon_new_menu_grey, true, false, TYPE_FAVOURITES));
        menuItems.append(1, new MenuItem2(context.getString(R.string.SnowforecastsMenuTitle), R.drawable.icon_new_sowflake,
                R.drawable.icon_new_sowflake, false, false, TYPE_SNOW));
        int index = 2;
        menuItems.append(index++, new MenuItem2(context.getString(R.string.WeatherAustria), R.drawable.icon_new_sun,
                R.drawable.icon_new_sun, false, PRO_REQUIRED, TYPE_WEATHER));
        menuItems.append(index++, new MenuItem2(context.getString(R.string.Videos), R.drawable.icon_new_play_grey,
                R.drawable.icon_new_play_white, false, PRO_REQUIRED, TYPE_VIDEOS));
        if (hasSafety) {
            menuItems.append(index++, new MenuItem2(context.getString(R.string.lblSicherheit), R.drawable.icon_new_medkit_grey,
                    R.drawable.icon_new_medkit_grey, false, false, TYPE_SAFETY));
        }
        menuItems.append(index, new MenuItem2(context.getString(R.string.Settings), R.drawable.icon_new_settings_grey,
                R.drawable.icon_new_settings_white, false, false, TYPE_SETTINGS));

        // This is 6 with safety and 5 without; the label row sits at exactly this position.
        menuItemCount = menuItems.size();
    }

    public MenuItem2 getMenuItem(int position) {
        // Returns null for any position at or past menuItemCount, which covers the label and
        // favourite rows.
        return position >= menuItemCount ? null : menuItems.get(position);
    }

    /*
     * Payload methods
     */

    public void loadFavourites() {
        // Called on the background thread from loadData; it only fills favouriteData and leaves
        // the displayed list alone until applyFavourites runs.
        favouriteData = DaoCommon.getFavouriteResorts(DaoProvider.getDaoSession());
    }

    public void applyFavourites() {
        // A null query result leaves the current favourites and favouriteCount unchanged.
        if (favouriteData == null) return;

        favourites.clear();
        favourites.addAll(favouriteData);
        favouriteCount = favourites.size();
    }

    /*
     * Adapter interface methods
     */

    @Override
    public int getItemViewType(int position) {
        // Rows 0 to size-1 are menu entries, row size is the label and later rows are favourites.
        // For example, with 6 menu entries row 6 is the label and row 7 is the first favourite.
        if (position >= 0 && position < menuItems.size()) {
            return VIEW_TYPE_ITEM;
        } else if (position == menuItems.size()) {
            return VIEW_TYPE_LABEL;
        } else if (position > menuItems.size()) {
            return VIEW_TYPE_FAVOURITE;
        } else {
            // Reached only for negative positions.
            return VIEW_TYPE_LABEL;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public boolean isEnabled(int position) {
        // The label row opens nothing; only its edit text has a click.
        return getItemViewType(position) != VIEW_TYPE_LABEL;
    }

    @Override
    public int getCount() {
        // Menu rows, one label row and the favourite rows: 6 menu entries and 3 favourites give 10
        // rows.
        return menuItemCount + 1 + favouriteCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Favourite rows return the resort id, with position menuItemCount + 1 mapping to
        // favourites index 0. Menu and label rows return 0.
        if (position > menuItemCount) {
            return favourites.get(position - menuItemCount - 1).getId();
        }
        return 0;
    }

    public String getFavouriteName(int position) {
        // Same mapping as getItemId; menu and label rows give an empty string.
        if (position > menuItemCount) {
            return favourites.get(position - menuItemCount - 1).getName();
        }
        return "";
    }

    /**
     * Only records the position and does not notify the list, so the highlight changes on the next
     * redraw of the rows.
     */
    public void setActiveItem(int position) {
        Logger.log("AdapterMenu", "Setting active item to: " + position);
        this.pendingActiveIndex = Integer.valueOf(position);
        this.activeIndex = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View target = convertView;

        // Any exception while building or binding is logged, and the row falls back to an empty
        // LinearLayout.
        try {

            final int itemType = this.getItemViewType(position);

            MenuViewHolder holder = null;

            // ListView recycles views per view type, so a reused view already carries the holder
            // for this row's layout.
            if (target == null) {
                // Create new view
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (itemType == VIEW_TYPE_ITEM) {
                    target = inflater.inflate(R.layout.li_menu_text_and_icon, parent, false);
                } else if (itemType == VIEW_TYPE_LABEL) {
                    target = inflater.inflate(R.layout.li_menu_label, parent, false);
                } else if (itemType == VIEW_TYPE_FAVOURITE) {
                    target = inflater.inflate(R.layout.li_menu_favourite, parent, false);
                }
                // Create view holder
                holder = new MenuViewHolder();
                // Every layout has text_view; the icon, pro badge and edit button are looked up
                // only for their own row type, so the other holder fields stay null.
                holder.title = (TextView) target.findViewById(R.id.text_view);

                if (itemType == VIEW_TYPE_ITEM) {
                    holder.icon = (ImageView) target.findViewById(R.id.icon_view);
                    holder.proIcon = (ImageView) target.findViewById(R.id.icon_view2);
                } else if (itemType == VIEW_TYPE_FAVOURITE) {
                    holder.icon = (ImageView) target.findViewById(R.id.icon_view);
                    // Favourite rows hide this icon when the holder is created, although getView
                    // still sets its image below.
                    holder.icon.setVisibility(View.GONE);
                } else if (itemType == VIEW_TYPE_LABEL) {
                    holder.editButton = (TextView) target.findViewById(R.id.text_view2);
                    // Only the label row's edit text is clickable, and it opens
                    // SettingsFavouritesActivity. It is attached once at inflation because the
                    // action does not depend on position.
                    holder.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SettingsFavouritesActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
                // Store view holder
                target.setTag(holder);
            } else {
                // Get view holder
                holder = (MenuViewHolder) target.getTag();
            }

            if (holder.icon != null) {
                // Tags the icon with the row id: the resort id for favourite rows, 0 for the rest.
                holder.icon.setTag(R.id.TAG_ID, Long.valueOf(this.getItemId(position)));
            }

            if (itemType == VIEW_TYPE_ITEM) {
                MenuItem2 item = menuItems.get(position);
                holder.title.setText(item.title);

                // The active row gets the red background, white title and selected icon; the other
                // rows get a transparent background, the menu text colour and the plain icon.
                if (activeIndex == position) {
                    target.setBackgroundResource(R.color.brinefenRed);
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                    holder.icon.setBackgroundResource(item.selectedIconRes);

                    // The pro badge is shown in both states when the item is pro-only and
                    // AppConstants.ENABLE_TRACKING is set.
                    if ((item.proOnly == PRO_REQUIRED) && AppConstants.ENABLE_TRACKING) {
                        holder.proIcon.setBackgroundResource(R.drawable.icon_pro_only);
                        holder.proIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.proIcon.setVisibility(View.GONE);
                    }

                    target.setSelected(true);
                } else {
                    target.setBackgroundResource(android.R.color.transparent);
                    holder.icon.setBackgroundResource(item.iconRes);
                    holder.title.setTextColor(context.getResources().getColor(R.color.menu_text_color));

                    if ((item.proOnly == PRO_REQUIRED) && AppConstants.ENABLE_TRACKING) {
                        holder.proIcon.setBackgroundResource(R.drawable.icon_pro_only);
                        holder.proIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.proIcon.setVisibility(View.GONE);
                    }

                    target.setSelected(false);
                }
            } else if (itemType == VIEW_TYPE_LABEL) {
                holder.title.setText(context.getString(R.string.Favourites).toUpperCase());
                holder.editButton.setText(context.getString(R.string.Edit).toUpperCase());
                holder.editButton.setVisibility(View.VISIBLE);
            } else if (itemType == VIEW_TYPE_FAVOURITE) {
                // Check position (active or not)
                final int activeFavouriteIndex = activeIndex - menuItemCount - 1;
                final int favouriteIndex = position - menuItemCount - 1;
                final Resort favourite = favourites.get(favouriteIndex);
                holder.title.setText(StringUtils.truncate(favourite.getName(), 40, "..."));
                // The icon follows the resort's favourite flag: the important rating when it is
                // set, the not-important rating otherwise.
                if (favourite.getFavourite()) {
                    holder.icon.setImageResource(R.drawable.icon_3_rating_important);
                } else {
                    holder.icon.setImageResource(R.drawable.icon_3_rating_not_important);
                }
                if (favouriteIndex == activeFavouriteIndex) {
                    target.setBackgroundResource(R.color.brinefenRed);
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    target.setBackgroundResource(android.R.color.transparent);
                    holder.title.setTextColor(context.getResources().getColor(R.color.menu_text_color));
                }
            }

        } catch (Exception ex) {
            Crashlytics.logException(ex);
            target = new LinearLayout(context);
        }

        return target;
    }

    /**
     * Per-row cache of child views; fields not looked up for the row's type stay null.
     */
    private static class MenuViewHolder {
        TextView title;
        TextView editButton;
        ImageView icon;
        ImageView proIcon;
    }

    /**
     * One menu entry: title, plain and active icon resources, flags and a TYPE_* code.
     */
    public static class MenuItem2 {
        String title;
        int iconRes;
        int selectedIconRes;
        Boolean expandable = false;
        Boolean proOnly;
        int type;

        public MenuItem2(String title, int iconRes, int selectedIconRes, Boolean expandable, Boolean proOnly, int type) {
            this.title = title;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
            this.expandable = expandable;
            this.proOnly = proOnly;
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
