/*
 * Abstract base for layouts that bind an IntervalItem to one title TextView. Subclasses such as
 * CapsTitleBinding map the view, keep the item in viewModel and implement setViewModel to mark it
 * dirty and request a rebind.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brinefen.mobile.view.a.IntervalItem;

public abstract class TitleBinding extends ViewDataBinding {
    protected IntervalItem viewModel;
    public final TextView title;
    protected TitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
    public abstract void setViewModel(IntervalItem viewModel);

}
