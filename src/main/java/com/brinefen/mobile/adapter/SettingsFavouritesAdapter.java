/*
 * Keeps an in-memory copy of the favourite bases loaded through DaoCommon and binds each one to a
 * draggable row with a title and a checkbox icon. moveFavourite and toggleActive both edit the row
 * objects in items, save them through the SnowforecastBaseDao, and then call reloadFavourites. As
 * a result, the list shown afterwards is read back from the database rather than taken from the
 * edited copies. Each row's icon carries its current position as a tag, and a tap on it feeds that
 * position into toggleActive.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the favourite snow-forecast bases. A row's ordering index is kept in sort and
 * its active flag in status, where 1 means active and anything else means inactive.
 */
public class SettingsFavouritesAdapter extends BaseAdapter {

    final int viewType = 1;

    Context context;

    /**
     * Filled only by reloadFavourites. The same list object is kept for the adapter's lifetime and
     * only its contents are replaced.
     */
    List<SnowforecastBase> items;

    public SettingsFavouritesAdapter(Context context) {
        Logger.debug("****** INIT AdapterSettingsFavourites ******", "****** INIT AdapterSettingsFavourites ******");
        this.context = context;

        this.items = new ArrayList<>();

        // Loads the rows at once, so a new adapter already holds its data when it is first asked
        // for a count.
        reloadFavourites();
    }

    public void reloadFavourites() {
        // Read fresh on each call. items is cleared and refilled in place, and
        // notifyDataSetChanged makes the list rebind every visible row.
        List<SnowforecastBase> favs = DaoCommon.getSnowforecastBases(DaoProvider.getDaoSession());
        items.clear();
        items.addAll(favs);
        this.notifyDataSetChanged();
    }

    /**
     * from and to are indexes into items as it was before the move. For from=1, to=3, rows 2 and 3
     * get sort 1 and 2 and the moved row gets 3. For from=3, to=1, rows 1 and 2 get sort 2 and 3
     * and the moved row gets 1. Rows outside the range keep their stored sort, so the scheme
     * relies on sort matching list index. Out-of-range positions make List.get throw.
     */
    public void moveFavourite(int from, int to) {
        final List<SnowforecastBase> favs = items;

        // Save new ordering for current item
        favs.get(from).setSort(to);

        final SnowforecastBaseDao snowforecastDao = DaoProvider.getDaoSession().getSnowforecastBaseDao();

        // When from equals to, the loop below runs zero times and only the moved row itself is
        // passed to update.
        if (from < to) {
            // Updating other items
            for (int i = from+1; i <= to; i++) {
                favs.get(i).setSort(i - 1);
                snowforecastDao.update(favs.get(i));
            }
        } else {

            // Updating other items
            for (int i = to; i < from; i++) {
                favs.get(i).setSort(i+1);
                snowforecastDao.update(favs.get(i));
            }

        }

        // Saving current item
        SnowforecastBase fav = favs.get(from);
        // items is not reordered before the reload, so index from still holds the moved row here.
        fav.setSort(to);
        snowforecastDao.update(fav);

        // Reload from DB
        reloadFavourites();
    }

    /**
     * Flips status between 1 and 0. Any stored value other than 1 becomes 1.
     */
    public void toggleActive(int position) {
        Logger.debug("Active/Inactive", "Updating active tag for " + position);
        final List<SnowforecastBase> favs = items;
        final SnowforecastBaseDao snowforecastDao = DaoProvider.getDaoSession().getSnowforecastBaseDao();

        // position comes from the icon's TAG_POSITION tag set in getView.
        SnowforecastBase fav  = favs.get(position);

        if (fav.getStatus() == 1) {
            fav.setStatus(0);
        } else {
            fav.setStatus(1);
        }

        snowforecastDao.update(fav);
        reloadFavourites();
    }

    @Override
    public int getCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {

        // Ids come from the stored bases, so they stay tied to a row across moves, unlike
        // positions.
        final SnowforecastBase item = items.get(i);
        return item.getId();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final SettingsViewHolder holder;

        if (null == view) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.draggable_list_item, viewGroup, false);

            holder = new SettingsViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.icon = (ImageView) view.findViewById(R.id.icon_action);
            // Created once per inflated row; it reads the position tag at tap time, so a recycled
            // row toggles whichever base it is bound to now.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleActive((Integer) view.getTag(R.id.TAG_POSITION));
                }
            });

            view.setTag(holder);
        } else {
            holder = (SettingsViewHolder) view.getTag();
        }

        // Data binding
        final SnowforecastBase item = items.get(position);
        holder.title.setText(item.getName());

        // Only status 1 shows as checked, matching the rule in toggleActive.
        if (item.getStatus() == 1) {
            holder.icon.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.custom_checkbox_checked));
        } else {
            holder.icon.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.custom_checkbox_unchecked));
        }

        holder.icon.setTag(R.id.TAG_ID, item.getId());
        // Rewritten on every bind because recycled views move between positions.
        holder.icon.setTag(R.id.TAG_POSITION, position);

        return view;

    }

    private static class SettingsViewHolder {

        TextView title;
        ImageView icon;
    }
}
