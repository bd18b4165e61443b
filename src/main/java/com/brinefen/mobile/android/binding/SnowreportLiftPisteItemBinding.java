/*
 * Fills a lift or piste row from two variables. A SnowreportPistesLifts record supplies two
 * strings, and a LiftView block supplies a type text and two drawables. Each setter stores its
 * variable, sets its own dirty bit (0x1 for the record, 0x2 for the block) and requests a rebind.
 * executeBindings later copies the bits and updates only the views whose source changed.
 * invalidateAll sets a third bit, 0x4, that both masks include, so a full refresh redraws every
 * view.
 */
package com.brinefen.mobile.android.binding;

import com.brinefen.mobile.android.BR;
import android.view.View;

public class SnowreportLiftPisteItemBinding extends AbstractSnowreportLiftPisteItemBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because no slot is keyed by view id; mapBindings assigns all six slots without this
   * table.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  /**
   * Starts as all bits set. invalidateAll in the constructor replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.ImageView liftePisteIcon;
  private final android.widget.TextView nameText;

  public SnowreportLiftPisteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // There are six slots: 0 root, 1 openClosedIconView, 2 liftePisteIcon, 3 nameText, 4
    // subtitleText and 5 typeText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SnowreportLiftPisteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.liftePisteIcon = (android.widget.ImageView) bindings[2];
    this.liftePisteIcon.setTag(null);
    this.nameText = (android.widget.TextView) bindings[3];
    this.nameText.setTag(null);
    // The base type's views also get their lookup tags cleared, so every mapped view ends up with
    // a null tag.
    this.subtitleText.setTag(null);
    this.openClosedIconView.setTag(null);
    this.typeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is neither variable's bit, but it is in both 0x5 and 0x6, so a full invalidate
        // refreshes both groups of views.
        mDirtyFlags = 0x4L;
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
    // Dispatches on the BR id. A value of the wrong type throws ClassCastException at the cast,
    // and an unknown id returns false.
    if (BR.liftPiste == variableId) {
      setLiftPiste((com.brinefen.mobile.db.SnowreportPistesLifts) variable);
    } else if (BR.liftPisteBlock == variableId) {
      setLiftPisteBlock((com.brinefen.mobile.view.blocks.LiftView) variable);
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
  public void setLiftPiste(com.brinefen.mobile.db.SnowreportPistesLifts LiftPiste) {
    this.liftPiste = LiftPiste;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.liftPiste);
    super.requestRebind();
  }
  @Override
  public void setLiftPisteBlock(com.brinefen.mobile.view.blocks.LiftView LiftPisteBlock) {
    this.liftPisteBlock = LiftPisteBlock;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.liftPisteBlock);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A setter that runs after this snapshot leaves its bit set for the next pass rather than
    // being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brinefen.mobile.db.SnowreportPistesLifts LiftPiste = this.liftPiste;
    com.brinefen.mobile.view.blocks.LiftView LiftPisteBlock = this.liftPisteBlock;

    android.graphics.drawable.Drawable liftePistenIconLiftePisteBlock = null;
    java.lang.String liftPisteKuerzel = null;
    java.lang.String liftPisteBlockTypeText = null;
    android.graphics.drawable.Drawable liftPisteBlockOpenClosedIcon = null;
    java.lang.String liftPisteName = null;
      // 0x5 is the record bit or the full-refresh bit. For example, after only setLiftPiste the
      // flags are 0x1: 0x1 & 0x5 is nonzero, so this group runs, while 0x1 & 0x6 is 0, so the
      // block views are left untouched.
      if ((dirtyFlags & 0x5L) != 0) {


          // A null record leaves both strings null, so the text views below are set to null and
          // cleared.
          if (LiftPiste != null) {
              // read liftPiste.kuerzel
              liftPisteKuerzel = LiftPiste.getKuerzel();
              // read liftPiste.name
              liftPisteName = LiftPiste.getName();
          }
      }
      // 0x6 is the block bit or the full-refresh bit.
      if ((dirtyFlags & 0x6L) != 0) {


          // A null block leaves the icon, background and type text null, which clears those three
          // views.
          if (LiftPisteBlock != null) {
              // read LiftPisteBlock.openClosedIcon
              liftPisteBlockOpenClosedIcon = LiftPisteBlock.getOpenClosedIcon();
              // read LiftPisteBlock.liftePistenIcon
              liftePistenIconLiftePisteBlock = LiftPisteBlock.getLiftePistenIcon();
              // read LiftPisteBlock.typeText
              liftPisteBlockTypeText = LiftPisteBlock.getTypeText();
          }
      }
    // Field Setters
    if ((dirtyFlags & 0x6L) != 0) {
        // Uses the same mask as the reads above, so views are written only when their values were
        // just recomputed.
        android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.liftePisteIcon, liftePistenIconLiftePisteBlock);
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.openClosedIconView, liftPisteBlockOpenClosedIcon);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, liftPisteBlockTypeText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // nameText shows getKuerzel() and subtitleText shows getName().
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, liftPisteKuerzel);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, liftPisteName);
    }
  }
}
