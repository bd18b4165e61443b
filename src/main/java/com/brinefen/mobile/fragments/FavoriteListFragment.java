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
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_simple_listview, container,
                false);

        listView = (ListView) rootView
                .findViewById(R.id.listView);

        adapter = new FavouritesOverviewAdapter(o()
                .getApplicationContext(), o());

        listView.setAdapter(adapter);

        // listView and adapter are fields declared in UpdatableFragment and assigned here.
        enableScoll(true);

        com.c.a.b.f.c_2 listener = new com.c.a.b.f.c_2(
                com.c.a.b.d_2.a(), true, true);
        listView.setOnScrollListener(listener);
        listView.setDividerHeight(0);

        return rootView;
    }

    @Override
    public void z() {

        super.z();
    }

    @Override
    public void onSyncFinished() {
        // A sync can finish before the view exists, when adapter is still null.
        if(adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void y() {

        // Reloads only when the favourites changed for the adapter's language, so a plain resume
        // skips the reload.
        if (adapter != null) {
            String language = ((FavouritesOverviewAdapter)adapter).getLanguageCode();
            if(ApplicationBrinefen.getInstance().hasFavouritesChanged(language)) {
                adapter.refresh();
            }
        }

        super.y();
    }

}
