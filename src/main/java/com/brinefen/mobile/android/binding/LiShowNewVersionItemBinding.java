/*
 * Binds the li_show_new_version_item layout to AbstractLiShowNewVersionItemBinding's view fields;
 * the mapper creates it for the "layout/li_show_new_version_item_0" tag. It declares no variables.
 * After construction, its only state is a dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.brinefen.mobile.android.binding;

import android.view.View;

import com.brinefen.mobile.android.lite.R;

public class LiShowNewVersionItemBinding extends AbstractLiShowNewVersionItemBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root LinearLayout and the ids fill slots 1..6, hence 7 in mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.icon_teaser, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.subtitle, 3);
    sViewsWithIds.put(R.id.button_upgrade, 4);
    sViewsWithIds.put(R.id.button_image, 5);
    sViewsWithIds.put(R.id.button_text, 6);
  }
  /**
   * Starts as all bits set. The constructor's invalidateAll then replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;

  public LiShowNewVersionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LiShowNewVersionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order differs from slot order. button_upgrade is slot 4 but the third argument,
    // and title is slot 2 but the last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.support.v7.widget.AppCompatButton) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (me.grantland.widget.AutofitTextView) bindings[2]
        );
    // Only the root layout is kept here, because the base type does not store it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that was used to find this view.
    this.rootLayout.setTag(null);
    // Associates the root view with this binding.
    setRootTag(root);
    // Ensures the first scheduled pass sees a pending binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use, and any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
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
    // No variables exist for this layout, so every variable id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so changes never cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means hasPendingBindings returns false once this pass
    // has run.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
