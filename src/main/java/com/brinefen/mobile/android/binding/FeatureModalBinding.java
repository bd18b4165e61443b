/*
 * Maps the seventeen views of a modal layout into the typed fields of AbstractDialogNewAppBinding
 * and keeps the root RelativeLayout in container. The views include close and upgrade buttons, a
 * teaser icon, a title, a description and three teaser rows, each with an icon and a check icon.
 * No variables are bound: setVariable rejects every id and executeBindings only clears
 * mDirtyFlags. The usual dirty-flag cycle from invalidateAll still runs, so hasPendingBindings
 * reports true until the first rebind.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinefen.mobile.android.lite.R;

import me.grantland.widget.AutofitTextView;

public class FeatureModalBinding extends AbstractDialogNewAppBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout container;

    static {
        // Each value is a slot in the bindings array and must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.teaserIcon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.featureContainer, 5);
        sViewsWithIds.put(R.id.teaser1, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.iconCheck, 8);
        sViewsWithIds.put(R.id.teaser2, 9);
        sViewsWithIds.put(R.id.icon1, 10);
        sViewsWithIds.put(R.id.iconCheck1, 11);
        sViewsWithIds.put(R.id.teaser3, 12);
        sViewsWithIds.put(R.id.icon2, 13);
        sViewsWithIds.put(R.id.iconCheck2, 14);
        sViewsWithIds.put(R.id.button_upgrade, 15);
        // Slot 0 is not in this map; the constructor reads it as the RelativeLayout container.
        sViewsWithIds.put(R.id.modal, 16);
    }

    public FeatureModalBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: slot 0 plus the sixteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FeatureModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order; for
        // example, the AppCompatButton from slot 15 is the second argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatButton) bindings[15]
            , (AutofitTextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[14]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[2]
            , (AutofitTextView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.container = (RelativeLayout) bindings[0];
        // Only container's tag is cleared, because slots 1 to 16 are found by id and not by
        // binding tags.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so that hasPendingBindings reports work until executeBindings
                // clears it.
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
        // Nothing is bound; a rebind only resets the pending state that hasPendingBindings
        // reports.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
