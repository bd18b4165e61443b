/*
 * Exposes the views of the dialog_new_app layouts as public final fields, so dialog code reaches
 * them straight from the binding without findViewById. A concrete subclass finds each view in the
 * inflated layout and passes it to the protected constructor. The constructor hands the component,
 * root and local field count to ViewDataBinding before storing the views, and none of the fields
 * changes after construction.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Base of the dialog_new_app bindings: FeatureModalBinding (portrait) and DialogNewAppLandBinding
 * (landscape, which has no modal view and passes null for it).
 */
public abstract class AbstractDialogNewAppBinding extends ViewDataBinding {
  public final ImageView buttonClose;
  public final AppCompatButton buttonUpgrade;
  public final AutofitTextView description;
  public final RelativeLayout featureContainer;
  public final AppCompatImageView icon;
  public final AppCompatImageView icon1;
  public final AppCompatImageView icon2;
  public final AppCompatImageView iconCheck;
  public final AppCompatImageView iconCheck1;
  public final AppCompatImageView iconCheck2;
  /**
   * Code that serves both orientations has to null-check this field before touching it.
   */
  public final RelativeLayout modal;
  public final RelativeLayout teaser1;
  public final RelativeLayout teaser2;
  public final RelativeLayout teaser3;
  public final ImageView teaserIcon;
  public final AutofitTextView title;
  /**
   * The arguments after _localFieldCount are positional and many share a type, so swapping two
   * AppCompatImageView or RelativeLayout arguments compiles without error. Keep their order in
   * step with the field list.
   */
  protected AbstractDialogNewAppBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonClose, AppCompatButton buttonUpgrade,
      AutofitTextView description, RelativeLayout featureContainer, AppCompatImageView icon,
      AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView iconCheck,
      AppCompatImageView iconCheck1, AppCompatImageView iconCheck2, RelativeLayout modal,
      RelativeLayout teaser1, RelativeLayout teaser2, RelativeLayout teaser3, ImageView teaserIcon,
      AutofitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonUpgrade = buttonUpgrade;
    this.description = description;
    this.featureContainer = featureContainer;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.iconCheck = iconCheck;
    this.iconCheck1 = iconCheck1;
    this.iconCheck2 = iconCheck2;
    this.modal = modal;
    this.teaser1 = teaser1;
    this.teaser2 = teaser2;
    this.teaser3 = teaser3;
    this.teaserIcon = teaserIcon;
    this.title = title;
  }
}
