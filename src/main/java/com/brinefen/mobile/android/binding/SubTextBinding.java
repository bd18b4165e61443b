/*
 * Shows an IntervalItem's title in the subtitle TextView of a RelativeLayout row, using the view
 * fields that ContentBinding holds. setViewModel ORs bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock, then writes the text if either bit
 * was set.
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
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.view.a.IntervalItem;

public class SubTextBinding extends ContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // subText has no binding expression, so it is found by id into slot 2; slot 1 is the
        // tagged view that receives the text.
        sViewsWithIds.put(R.id.subText, 2);
    }

    public SubTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (subText) becomes the title field and slot 1 becomes subtitle, so the bound text
        // lands in slot 1.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        // Only container and subtitle carried binding tags; title was found by id, so its tag is
        // left alone.
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1 bit; 2L still passes the 0x3
                // test.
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
        // Only the viewModel id is handled; other ids return false, and a wrong type fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((IntervalItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Copy and clear in one locked step, so a change made during the rebind sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntervalItem viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model writes null, clearing the previous subtitle text instead of
                // keeping it.
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, viewModelTitle);
        }
    }
}
