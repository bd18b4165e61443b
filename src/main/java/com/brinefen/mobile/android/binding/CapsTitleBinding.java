/*
 * Shows an IntervalItem's title, upper-cased, in the single title TextView of a layout whose root
 * is a RelativeLayout. setViewModel ORs bit 0x1 into mDirtyFlags and invalidateAll sets bit 0x2,
 * and each then requests a rebind. executeBindings copies and clears the flags under the object
 * lock. If either bit was set, it reads the title and writes it. Every read and write of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.BR;
import com.brinefen.mobile.view.a.IntervalItem;

public class CapsTitleBinding extends TitleBinding {
    /**
     * Both null: the layout has no included layouts and no views looked up by id, so the two views
     * come only from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final RelativeLayout container;

    public CapsTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root RelativeLayout and slot 1 the title TextView, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CapsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // -1L marks every bit dirty until invalidateAll below replaces it with 2L.
        this.mDirtyFlags = -1L;
        this.container = (RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped; 2L alone still
                // passes the 0x3 test in executeBindings, so the title is rewritten.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is handled; any other id returns false, and a value that is not an
        // IntervalItem fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((IntervalItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no change can be
        // reported here.
        return false;
    }
    @Override
    public void setViewModel(IntervalItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a flag set after this point stays for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntervalItem viewModel = this.viewModel;
        java.lang.String viewModelTitleToUpperCase = null;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null view model or a null title leaves the text null. For example,
                    // "Intervals" becomes "INTERVALS" through toUpperCase, which uses the default
                    // locale.
                    viewModelTitle = ((viewModel) != (null) ? (viewModel.getTitle()) : (null));
                    if(viewModelTitle != null) {
                        viewModelTitleToUpperCase = viewModelTitle.toUpperCase();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleToUpperCase);
        }
    }
}
