/*
 * Abstract base for layouts that show an IntervalItem in a RelativeLayout with title and subtitle
 * TextViews. Subclasses pass the three views from their mapped bindings array and implement
 * setViewModel to store the item and schedule a rebind.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.view.a.IntervalItem;

public abstract class ContentBinding extends ViewDataBinding {
    public final RelativeLayout container;
    protected IntervalItem viewModel;
    public final TextView title;
    public final TextView subtitle;
    protected ContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout container
        , TextView title
        , TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }
    public abstract void setViewModel(IntervalItem viewModel);

}
