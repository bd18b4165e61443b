/*
 * Wires the upgrade screen's buy button to the activity's onBuyButtonClick, on top of the view
 * references held by UpgradeToProBinding. setActivity, called directly or through setVariable,
 * stores the activity, raises dirty bit 0x1 and schedules a rebind; invalidateAll raises 0x2
 * instead. executeBindings then installs or clears the click listener. One AltBuyClickListener
 * instance is kept and re-pointed at the newest activity rather than built anew for each pass.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;
import com.brinefen.mobile.android.BR;
import com.brinefen.mobile.android.lite.R;

public class UpgradeToProAltBindingImpl extends UpgradeToProBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only views with ids are listed here. Slot 0 is the root, and slot 1, the buy button, is
    // found by its binding tag, which gives 10 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_toolbar, 2);
    sViewsWithIds.put(R.id.headerFullWidthImage, 3);
    sViewsWithIds.put(R.id.headerTrialActiveDescription, 4);
    sViewsWithIds.put(R.id.textExplanation1, 5);
    sViewsWithIds.put(R.id.boxDescription, 6);
    sViewsWithIds.put(R.id.proHeader, 7);
    sViewsWithIds.put(R.id.proFeatureList, 8);
    sViewsWithIds.put(R.id.proButtonPurchaseItemPrice, 9);
  }
  // views
  private final RelativeLayout mboundView0;
  /**
   * Cached listener reused across passes. It stays null until an activity that is not null is
   * first bound.
   */
  private AltBuyClickListener mActivityBuyButtonClickAndroidViewViewOnClickListener;

  public UpgradeToProAltBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private UpgradeToProAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow UpgradeToProBinding's parameter order, not slot order; the ScrollView, for
    // example, comes from slot 6 but is passed first.
    super(bindingComponent, root, 0
        , (ScrollView) bindings[6]
        , (MaterialRippleLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[4]
        , (Toolbar) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        );
    // The buy button's tag is cleared once mapBindings has used it to locate the view.
    this.buyButton.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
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
    // Any other id returns false. A variable of the wrong type for this id fails the cast with a
    // ClassCastException.
    if (BR.activity == variableId) {
      setActivity((UpgradeToProActivityNew) variable);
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
  public void setActivity(UpgradeToProActivityNew Activity) {
    this.mActivity = Activity;
    synchronized(this) {
        // OR-ing keeps a pending 0x2 full invalidation if setActivity runs before the rebind
        // happens.
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its activity property changed.
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    UpgradeToProActivityNew activity = mActivity;
    com.brinefen.mobile.android.binding.UpgradeToProAltBindingImpl.AltBuyClickListener activityBuyButtonClickAndroidViewViewOnClickListener = null;

    // 0x3 covers both a new activity and a full invalidation. Right after construction the flags
    // are 0x2, and 0x2 & 0x3 is non-zero, so this branch runs even before any activity has been
    // set.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null activity no listener is built and the local stays null. The
            // setOnClickListener call below then removes whatever handler the button had.
            if (activity != null) {
                // read activity::onBuyButtonClick
                activityBuyButtonClickAndroidViewViewOnClickListener = (((mActivityBuyButtonClickAndroidViewViewOnClickListener == null) ? (mActivityBuyButtonClickAndroidViewViewOnClickListener = new AltBuyClickListener()) : mActivityBuyButtonClickAndroidViewViewOnClickListener).setActivity(activity));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            this.buyButton.setOnClickListener(activityBuyButtonClickAndroidViewViewOnClickListener);
    }
  }
  // callback impls
  public static class AltBuyClickListener implements android.view.View.OnClickListener{
        private UpgradeToProActivityNew value;
        /**
         * Returns null when given null, so the caller installs no listener. Otherwise it returns
         * this same instance, now aimed at the new activity.
         */
        public AltBuyClickListener setActivity(UpgradeToProActivityNew value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the activity that was set last.
            this.value.onBuyButtonClick(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
