/*
 * Shows a PlaceholderData in the placeholder layout: its icon goes to icon through
 * PlaceholderData.loadIcon, and its title and subtitle go to the two text views. setPlaceholder
 * stores the data, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2.
 * executeBindings reads all three values whenever either bit is set, so every pass rewrites the
 * icon and both texts together.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.BR;
import com.brinefen.mobile.view.blocks.ViewPlaceholder;

public class ViewPlaceholderBindingImpl extends ViewPlaceholderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id lookups are needed. mapBindings finds all four views by binding tag, with the
   * RelativeLayout container as the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public ViewPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is icon 1, subtitle 2, title 3, so title is passed from slot 3 and subtitle from
    // slot 2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.container.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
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
    if (BR.placeholder == variableId) {
      setPlaceholder((ViewPlaceholder.PlaceholderData) variable);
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
  public void setPlaceholder(ViewPlaceholder.PlaceholderData Placeholder) {
    this.mPlaceholder = Placeholder;
    // OR-ing the bit keeps a pending 0x2 full invalidation if this runs before the next pass.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.placeholder);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ViewPlaceholder.PlaceholderData placeholder = mPlaceholder;
    java.lang.String placeholderTitle = null;
    int placeholderIcon = 0;
    java.lang.String placeholderSubtitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With no placeholder the locals keep their defaults, so loadIcon receives 0 and both
            // texts are set to null.
            if (placeholder != null) {
                // read placeholder.title
                placeholderTitle = placeholder.getTitle();
                // read placeholder.subtitle
                placeholderSubtitle = placeholder.getSubtitle();
                // read placeholder.icon
                placeholderIcon = placeholder.getIcon();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            com.brinefen.mobile.view.blocks.ViewPlaceholder.PlaceholderData.loadIcon(this.icon, placeholderIcon);
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            TextViewBindingAdapter.setText(this.title, placeholderTitle);
            TextViewBindingAdapter.setText(this.subtitle, placeholderSubtitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
