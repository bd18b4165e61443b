/*
 * Binds a branding layout whose root RelativeLayout holds three image views, which are found by id
 * and handed to BrandingBinding. The constructor maps the view tree into a four-slot array, passes
 * slots 1 to 3 up, keeps slot 0 as the root and then calls invalidateAll. That call marks the
 * binding dirty and asks for a rebind, which executeBindings later clears. No variables or
 * observed fields exist, so the rebind cycle only sets and clears a pending flag.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brinefen.mobile.android.lite.R;

public class BrandingAltBindingImpl extends BrandingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots here are branding 1, welcome 2 and pro 3, but BrandingBinding takes brandingImage,
        // proImage, welcomeImage in that order, so the constructor passes bindings[1],
        // bindings[3], bindings[2].
        sViewsWithIds.put(R.id.branding_image, 1);
        sViewsWithIds.put(R.id.welcome_image, 2);
        sViewsWithIds.put(R.id.pro_image, 3);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public BrandingAltBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BrandingAltBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
