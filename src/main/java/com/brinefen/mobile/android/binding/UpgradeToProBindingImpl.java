/*
 * Connects the upgrade screen's buy button to the bound activity's onBuyButtonClick and keeps the
 * rest of the screen's views through UpgradeToProBinding. The constructor maps the views into
 * slots and requests a full rebind. setActivity or setVariable records the activity, marks bit 0x1
 * and schedules another pass. executeBindings consumes the flags; when the activity bit or the
 * full-invalidation bit 0x2 is set, it installs a BuyClickListener aimed at the activity, or
 * clears the button's listener if there is no activity.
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

public class UpgradeToProBindingImpl extends UpgradeToProBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must match the casts in the private constructor: toolbar 2, price 9, and so on.
    // Slot 1, the buy button, has no entry because it is found by its binding tag.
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
   * Created on the first pass that has an activity, then re-aimed on later passes instead of being
   * replaced.
   */
  private BuyClickListener mActivityBuyButtonClickAndroidViewViewOnClickListener;

  public UpgradeToProBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private UpgradeToProBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ScrollView comes from slot 6 but is passed first, because the order follows the
    // superclass constructor, not the slots.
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
    this.buyButton.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 and schedules the first executeBindings pass.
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
        // Bits are OR-ed in, so a full invalidation that is still pending is not lost.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that the activity property changed.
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
    com.brinefen.mobile.android.binding.UpgradeToProBindingImpl.BuyClickListener activityBuyButtonClickAndroidViewViewOnClickListener = null;

    // Example: setActivity(a) on a fresh binding gives flags 0x2 | 0x1 = 0x3 if no pass has run
    // yet, or 0x1 if one has. Either way the mask matches and the listener is rebuilt for a.
    if ((dirtyFlags & 0x3L) != 0) {



            if (activity != null) {
                // read activity::onBuyButtonClick
                activityBuyButtonClickAndroidViewViewOnClickListener = (((mActivityBuyButtonClickAndroidViewViewOnClickListener == null) ? (mActivityBuyButtonClickAndroidViewViewOnClickListener = new BuyClickListener()) : mActivityBuyButtonClickAndroidViewViewOnClickListener).setActivity(activity));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any handler left over from an earlier activity.
            this.buyButton.setOnClickListener(activityBuyButtonClickAndroidViewViewOnClickListener);
    }
  }
  // callback impls
  public static class BuyClickListener implements android.view.View.OnClickListener{
        private UpgradeToProActivityNew value;
        /**
         * Null in, null out, so a missing activity clears the click handler instead of installing
         * one whose target is null.
         */
        public BuyClickListener setActivity(UpgradeToProActivityNew value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity held in value.
            this.value.onBuyButtonClick(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
