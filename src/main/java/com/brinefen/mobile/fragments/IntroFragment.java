/*
 * Inflates the static intro layout and adds nothing to what UpdatableFragment provides.
 */
package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinefen.mobile.android.lite.R;

public class IntroFragment extends UpdatableFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_intro, container,
                false);

        return rootView;
    }
}
