/*
 * Serves as a base list adapter that adds an inflated header view with a title and an additional
 * text line. By itself it reports no items and makes no row views. A subclass sets context and
 * usually layoutRes, then calls getRootView followed by setTitles. Each getRootView call inflates
 * a new header, and the title views then point into that new header.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;

public class TitleAdapter extends BaseAdapter {
    View rootView;
    Context context;

    Integer layoutRes;

    TextView titleView;
    TextView titleAdditionalView;

    public TitleAdapter(int layoutResource){
        layoutRes = layoutResource;
    }

    public TitleAdapter(){

    }

    public View getRootView(){
        inflateLayout();
        return rootView;
    }

    public void inflateLayout(){
        // With no layout given, the general h1-with-text layout is used.
        if(layoutRes == null) layoutRes = R.layout.li_general_h1_with_text;
        // Without a context nothing is inflated, and getRootView returns whatever rootView already
        // held, which is null at first.
        if(context == null) return;

        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleAdditionalView = (TextView) rootView.findViewById(R.id.titleAdditional);
    }

    /**
     * Works only after inflateLayout has run with a context, because titleView and
     * titleAdditionalView are set there.
     */
    public void setTitles(String title, String titleAdditional){
        titleView.setText(title);
        titleAdditionalView.setText(titleAdditional);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }


}
