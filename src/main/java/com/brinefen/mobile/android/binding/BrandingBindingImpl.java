/*
 * Binds the branding layout with the same three id slots and the same inert variable handling as
 * BrandingAltBindingImpl. Construction maps the root's view tree into a four-slot array, hands the
 * image views to BrandingBinding and finishes with invalidateAll. A fresh instance therefore
 * reports pending bindings until executeBindings runs and zeroes mDirtyFlags.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brinefen.mobile.android.lite.R;

public class BrandingBindingImpl extends BrandingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.branding_image, 1);
        sViewsWithIds.put(R.id.welcome_image, 2);
        sViewsWithIds.put(R.id.pro_image, 3);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public BrandingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BrandingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brinefen.mobile.view.ImageViewAspectRatio) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.brinefen.mobile.view.ImageViewAspectRatio) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a single bit. Any non-zero value works, since hasPendingBindings only
                // tests for zero and executeBindings clears the whole word.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding holds no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
