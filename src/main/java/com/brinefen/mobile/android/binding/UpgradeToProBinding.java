/*
 * Holds final references to the upgrade screen's views plus the activity bound to it, and declares
 * setActivity for subclasses that turn that activity into a click handler. UpgradeToProBindingImpl
 * and UpgradeToProAltBindingImpl both fill the view fields through the protected constructor in
 * its parameter order.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;

public abstract class UpgradeToProBinding extends ViewDataBinding {
  /**
   * Written only by a subclass's setActivity, and null until one is set.
   */
  protected UpgradeToProActivityNew mActivity;
  public final ScrollView scrollView;
  public final MaterialRippleLayout buyButton;
  public final RelativeLayout headerBox;
  public final RelativeLayout priceBox;
  public final Toolbar toolbar;
  public final TextView purchasePrice;
  public final TextView featureList;
  public final TextView headerText;
  public final TextView explanationText;
  protected UpgradeToProBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ScrollView scrollView, MaterialRippleLayout buyButton,
      RelativeLayout headerBox, RelativeLayout priceBox, Toolbar toolbar, TextView purchasePrice,
      TextView featureList, TextView headerText, TextView explanationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.buyButton = buyButton;
    this.headerBox = headerBox;
    this.priceBox = priceBox;
    this.toolbar = toolbar;
    this.purchasePrice = purchasePrice;
    this.featureList = featureList;
    this.headerText = headerText;
    this.explanationText = explanationText;
  }
  public abstract void setActivity(UpgradeToProActivityNew activity);
  /**
   * Returns the last activity passed to setActivity, or null if none has been set.
   */
  public UpgradeToProActivityNew getActivity() {
    return mActivity;
  }
}
