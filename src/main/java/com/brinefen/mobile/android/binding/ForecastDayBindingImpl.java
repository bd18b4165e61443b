/*
 * Finds the views of a forecast-day row by resource id and fills the ForecastDayBinding fields
 * with them. The constructor collects the views into an indexed array, passes them up, tags the
 * root with this binding and marks everything dirty. Since no variables exist, executeBindings
 * only clears that dirty state, so hasPendingBindings turns false after the first pass.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;

public class ForecastDayBindingImpl extends ForecastDayBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root
    // LinearLayout, so ids start at 1 and mapBindings is asked for 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dayName, 1);
    sViewsWithIds.put(R.id.weatherIcon, 2);
    sViewsWithIds.put(R.id.tempHigh, 3);
    sViewsWithIds.put(R.id.tempLow, 4);
    sViewsWithIds.put(R.id.sunBox, 5);
    sViewsWithIds.put(R.id.sunValue, 6);
    sViewsWithIds.put(R.id.snowBox, 7);
    sViewsWithIds.put(R.id.snowValue, 8);
  }
  // views
  private final LinearLayout mboundView0;

  public ForecastDayBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ForecastDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the plain tag the layout put on the root for mapBindings. setRootTag then stores this
    // binding on the root so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag this binding uses. With no variables, it simply marks that one pass
        // is due.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings pass sets the flags back to zero.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
