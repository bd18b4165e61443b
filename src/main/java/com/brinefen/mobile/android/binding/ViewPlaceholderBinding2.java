/*
 * Concrete PlaceholderBinding for a one-view layout whose root is the ViewPlaceholder itself. It
 * binds no variables, so setVariable rejects every id. executeBindings only clears the dirty flags
 * that invalidateAll set during construction, after which hasPendingBindings returns false.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brinefen.mobile.view.blocks.ViewPlaceholder;

public class ViewPlaceholderBinding2 extends PlaceholderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // With a null map no view is looked up by id; the only slot comes from the root's binding
        // tag.
        sViewsWithIds = null;
    }

    public ViewPlaceholderBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot: slot 0 is the root, cast to ViewPlaceholder in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewPlaceholderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPlaceholder) bindings[0]
            );
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings used to find the root.
        this.placeholder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only so that a rebind is scheduled and reported as pending.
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
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; reading and clearing the flags just ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
