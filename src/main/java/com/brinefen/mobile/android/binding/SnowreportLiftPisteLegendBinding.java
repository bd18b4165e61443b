/*
 * Fills a legend row from two variables. A ForecastEntry item supplies label, note, unit and value
 * text, and a DateView block supplies a readable date. Each setter stores its variable, sets its
 * own dirty bit (0x1 for the item, 0x2 for the block) and requests a rebind. executeBindings
 * copies and clears the bits, then rewrites only the views fed by the changed variable.
 * invalidateAll's bit, 0x4, lies in both masks, so it forces every view to refresh.
 */
package com.brinefen.mobile.android.binding;

import com.brinefen.mobile.android.BR;
import android.view.View;

public class SnowreportLiftPisteLegendBinding extends AbstractSnowreportLiftPisteLegendBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No slot is keyed by id; mapBindings fills all six slots itself.
    sViewsWithIds = null;
  }
  /**
   * Starts as all bits set until invalidateAll in the constructor sets 0x4.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.TextView symbol;
  private final android.widget.TextView dateText;

  public SnowreportLiftPisteLegendBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // There are six slots: 0 root, 1 symbol, 2 dateText, 3 descriptionText, 4 titleText and 5
    // valueText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SnowreportLiftPisteLegendBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.symbol = (android.widget.TextView) bindings[1];
    this.symbol.setTag(null);
    this.dateText = (android.widget.TextView) bindings[2];
    this.dateText.setTag(null);
    // The base-class views have their lookup tags cleared as well as the private ones.
    this.descriptionText.setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 matches both 0x5 and 0x6, so the next pass rewrites all five text views.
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
    // Dispatches on the BR id. A value of the wrong type throws ClassCastException, and an
    // unrecognised id returns false.
    if (BR.legendItem == variableId) {
      setLegendItem((com.brinefen.mobile.view.b.ForecastEntry) variable);
    } else if (BR.legendBlock == variableId) {
      setLegendBlock((com.brinefen.mobile.view.blocks.DateView) variable);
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
  public void setLegendItem(com.brinefen.mobile.view.b.ForecastEntry LegendItem) {
    this.legendItem = LegendItem;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.legendItem);
    super.requestRebind();
  }
  @Override
  public void setLegendBlock(com.brinefen.mobile.view.blocks.DateView LegendBlock) {
    this.legendBlock = LegendBlock;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.legendBlock);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The copy-and-clear happens under the lock, so a setter arriving after it leaves its bit for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brinefen.mobile.view.b.ForecastEntry LegendItem = this.legendItem;
    java.lang.String legendBlockDateHumanReadable = null;
    com.brinefen.mobile.view.blocks.DateView LegendBlock = this.legendBlock;
    String legendItemUnit = null;
    java.lang.String legendItemValue = null;
    java.lang.String legendItemNote = null;
    java.lang.String legendItemLabel = null;
      // 0x5 is the item bit or the full-refresh bit. For example, after only setLegendBlock the
      // flags are 0x2: 0x2 & 0x5 is 0, so the item texts stay as they are, while 0x2 & 0x6 is
      // nonzero, so the date updates.
      if ((dirtyFlags & 0x5L) != 0) {


          // A null item leaves all four strings null, and the setters below then clear those
          // views.
          if (LegendItem != null) {
              // read LegendItem.unit
              legendItemUnit = LegendItem.getUnit();
              // read LegendItem.value
              legendItemValue = LegendItem.getValue();
              // read LegendItem.note
              legendItemNote = LegendItem.getNote();
              // read LegendItem.label
              legendItemLabel = LegendItem.getLabel();
          }
      }
      // 0x6 is the block bit or the full-refresh bit.
      if ((dirtyFlags & 0x6L) != 0) {


          // A null block leaves the date null, which clears dateText.
          if (LegendBlock != null) {
              // read LegendBlock.dateHumanReadable
              legendBlockDateHumanReadable = LegendBlock.getDateHumanReadable();
          }
      }
    // Field Setters
    if ((dirtyFlags & 0x5L) != 0) {
        // The mapping is label to symbol, note to descriptionText, unit to titleText and value to
        // valueText.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.symbol, legendItemLabel);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, legendItemNote);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, legendItemUnit);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, legendItemValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Only dateText depends on the block, so a block change touches no other view.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, legendBlockDateHumanReadable);
    }
  }
}
