/*
 * Binds the landscape variant of dialog_new_app; the mapper creates it for the
 * "layout-land/dialog_new_app_0" tag. It declares no variables. The constructor maps views into
 * slots, passes them to the shared base type and schedules one rebind. After that, its only state
 * is a dirty flag.
 */
package com.brinefen.mobile.android.binding;

import android.view.View;

import com.brinefen.mobile.android.lite.R;

public class DialogNewAppLandBinding extends AbstractDialogNewAppBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Fifteen ids fill slots 1 to 15 and the root takes slot 0, which is why mapBindings is given
   * 16.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.button_close, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.teaserIcon, 3);
    sViewsWithIds.put(R.id.button_upgrade, 4);
    sViewsWithIds.put(R.id.description, 5);
    sViewsWithIds.put(R.id.featureContainer, 6);
    sViewsWithIds.put(R.id.teaser1, 7);
    sViewsWithIds.put(R.id.icon, 8);
    sViewsWithIds.put(R.id.iconCheck, 9);
    sViewsWithIds.put(R.id.teaser2, 10);
    sViewsWithIds.put(R.id.icon1, 11);
    sViewsWithIds.put(R.id.iconCheck1, 12);
    sViewsWithIds.put(R.id.teaser3, 13);
    sViewsWithIds.put(R.id.icon2, 14);
    sViewsWithIds.put(R.id.iconCheck2, 15);
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.RelativeLayout mRoot;

  public DialogNewAppLandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private DialogNewAppLandBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not slot order. For example,
    // the second view argument is slot 4 (button_upgrade) and the last is slot 2 (title).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.support.v7.widget.AppCompatButton) bindings[4]
        , (me.grantland.widget.AutofitTextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.support.v7.widget.AppCompatImageView) bindings[8]
        , (android.support.v7.widget.AppCompatImageView) bindings[11]
        , (android.support.v7.widget.AppCompatImageView) bindings[14]
        , (android.support.v7.widget.AppCompatImageView) bindings[9]
        , (android.support.v7.widget.AppCompatImageView) bindings[12]
        , (android.support.v7.widget.AppCompatImageView) bindings[15]
        , null
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (me.grantland.widget.AutofitTextView) bindings[2]
        );
    // Slot 0 is the root RelativeLayout. Its tag is cleared once the binding has been located.
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    // Links the root view to this binding object.
    setRootTag(root);
    // Marks the binding dirty so the first scheduled pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class ever sets. Any nonzero value makes hasPendingBindings
        // return true.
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
    // The layout declares no variables, so every id is reported as not accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock invalidateAll uses. Afterwards,
    // hasPendingBindings reports false until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
