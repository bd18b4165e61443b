/*
 * Shows the favourites overview in a list, using the listView and adapter fields inherited from
 * UpdatableFragment. Rows are reloaded through adapter.refresh() when a sync finishes. On resume,
 * the list reloads only when the application reports that favourites changed for the adapter's
 * language code.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.adapter.FavouritesOverviewAdapter;
import com.brinefen.mobile.android.lite.R;

public class FavoriteListFragment extends UpdatableFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_simple_listview, container,
                false);

        listView = (ListView) rootView
                .findViewById(R.id.listView);

        adapter = new FavouritesOverviewAdapter(getActivity()
                .getApplicationContext(), getActivity());

        listView.setAdapter(adapter);

        enableScoll(true);

        // Image loading pauses while the list scrolls and while it flings.
        com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(
                com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true);
        listView.setOnScrollListener(listener);
        listView.setDividerHeight(0);

        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onSyncFinished() {
        if(adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onResume() {

        // The refresh is skipped when favourites for this language are unchanged, so returning to
        // the screen does not reload the list every time.
        if (adapter != null) {
            String language = ((FavouritesOverviewAdapter)adapter).getLanguageCode();
            if(ApplicationBrinefen.getInstance().hasFavouritesChanged(language)) {
                adapter.refresh();
            }
        }

        super.onResume();
    }

}
