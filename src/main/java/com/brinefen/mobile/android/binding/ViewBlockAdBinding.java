/*
 * Holds the views of an ad block layout along with the Branding item and ViewAd bound to it. It
 * also offers static bind helpers that attach a binding to a view already inflated from
 * R.layout.view_block_ad. The overload without a component uses DataBindingUtil's default
 * component.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.view.ImageViewAspectRatio;
import com.brinefen.mobile.view.blocks.ViewAd;

public abstract class ViewBlockAdBinding extends ViewDataBinding {
  /**
   * Both bound variables are written only through the abstract setters, and stay null until set.
   */
  protected Branding mItem;
  protected ViewAd mAdView;
  public final MaterialRippleLayout rippleLayout;
  public final LinearLayout leftBox;
  public final LinearLayout rightBox;
  public final ImageViewAspectRatio image;
  protected ViewBlockAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MaterialRippleLayout rippleLayout, LinearLayout leftBox,
      LinearLayout rightBox, ImageViewAspectRatio image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rippleLayout = rippleLayout;
    this.leftBox = leftBox;
    this.rightBox = rightBox;
    this.image = image;
  }
  public abstract void setItem(Branding item);
  public abstract void setAdView(ViewAd adView);
  public static ViewBlockAdBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ViewBlockAdBinding bind(View view, DataBindingComponent _bindingComponent) {
    // Binds the view as the view_block_ad layout and casts the result to this type.
    return (ViewBlockAdBinding)bind(_bindingComponent, view, R.layout.view_block_ad);
  }
}
