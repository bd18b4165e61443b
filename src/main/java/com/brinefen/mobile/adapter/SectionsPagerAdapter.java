/*
 * Shows one pager page per snow-forecast base record whose status is 1, ordered by the sort
 * column. loadSections reloads the record list from the database and notifies the pager. getItem
 * builds a SnowforecastItemFragment for a position and passes the record's position, name and id
 * as arguments. getItemPosition makes the pager rebuild every page after each reload.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.fragments.SnowforecastItemFragment;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    /**
     * Holds the activity passed to the constructor.
     */
    Context context;

    private List<SnowforecastBase> sections;

    public SectionsPagerAdapter(FragmentManager fragmentManager, Activity activity) {
        super(fragmentManager);
        this.context = activity;
        sections = new ArrayList<SnowforecastBase>();
        loadSections();
    }

    public void loadSections(){
        DaoSession session = DaoProvider.getDaoSession();
        // Clearing the session's entity cache makes the query below read current rows rather than
        // entities cached from an earlier load.
        session.clear();

        List<SnowforecastBase> dbEntries = session.getSnowforecastBaseDao().queryBuilder()
                .where(SnowforecastBaseDao.Properties.Status.eq(1))
                .orderAsc(SnowforecastBaseDao.Properties.Sort)
                .build()
                .forCurrentThread()
                .list();

        // The list is refilled in place, so getCount and getItem see the new records once
        // notifyDataSetChanged runs.
        sections.clear();
        sections.addAll(dbEntries);

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called to instantiate the fragment for the given page.
        Fragment fragment;
        Bundle args = new Bundle();

        args.putInt("section_number", position);


        // The second constructor argument is true only for the first page, position 0, and false
        // for every later page.
        if(position > 0){
            fragment = new SnowforecastItemFragment(sections.get(position), false);
        } else {
            fragment = new SnowforecastItemFragment(sections.get(position), true);
        }


        // section_name holds the page title, which is the section's name.
        Bundle args2 = new Bundle();
        args2.putInt("section_number", position);
        // The title comes from getPageTitle, so it is the record's name, and the fragment reads
        // the same value as the tab label.
        args2.putString("section_name", getPageTitle(position).toString());
        args2.putLong("record_id", sections.get(position).getId());

        fragment.setArguments(args2);
        return fragment;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getName();
    }

    /**
     * Reporting every fragment as POSITION_NONE makes FragmentStatePagerAdapter destroy and
     * recreate all pages on notifyDataSetChanged, so reordered or removed records never keep stale
     * fragments.
     */
    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE
        return -2;
    }
}
