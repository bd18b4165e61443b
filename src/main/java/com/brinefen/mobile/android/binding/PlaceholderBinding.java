/*
 * Abstract binding type for the custom_placeholder layout, exposing its single ViewPlaceholder.
 * The two static helpers bind an already created root view and cast the result to this type.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.view.blocks.ViewPlaceholder;

public abstract class PlaceholderBinding extends ViewDataBinding {
    public final ViewPlaceholder placeholder;
    protected PlaceholderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewPlaceholder placeholder
    ) {
        super(bindingComponent, root, localFieldCount);
        this.placeholder = placeholder;
    }
    public static PlaceholderBinding inflate(View root) {
        // Delegates with DataBindingUtil's default component.
        return inflateWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    public static PlaceholderBinding inflateWithComponent(View root, DataBindingComponent bindingComponent) {
        // Nothing is inflated here: root must already be the custom_placeholder view. The cast
        // fails with ClassCastException if bind returns a different binding type.
        return (PlaceholderBinding)bind(bindingComponent, root, R.layout.custom_placeholder);
    }
}
