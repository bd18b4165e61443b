/*
 * Base type for the snowreport_lift_piste_item binding. It exposes three public views, keeps the
 * two bound variables in protected fields, and declares their setters for a subclass to implement.
 * The static inflate methods inflate that layout through DataBindingUtil and cast the result. The
 * cast holds because the mapper returns SnowreportLiftPisteItemBinding for this layout's tag.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractSnowreportLiftPisteItemBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView subtitleText;
  public final android.widget.FrameLayout openClosedIconView;
  public final android.widget.TextView typeText;
  // variables
  protected com.brinefen.mobile.db.SnowreportPistesLifts liftPiste;
  protected com.brinefen.mobile.view.blocks.LiftView liftPisteBlock;

  protected AbstractSnowreportLiftPisteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount
      , android.widget.TextView subtitleText
      , android.widget.FrameLayout openClosedIconView
      , android.widget.TextView typeText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.subtitleText = subtitleText;
    this.openClosedIconView = openClosedIconView;
    this.typeText = typeText;
  }
  public abstract void setLiftPiste(com.brinefen.mobile.db.SnowreportPistesLifts liftPiste);
  public abstract void setLiftPisteBlock(com.brinefen.mobile.view.blocks.LiftView liftPisteBlock);
  /**
   * The short form passes DataBindingUtil's default component, so both overloads end in the same
   * inflate call.
   */
  public static AbstractSnowreportLiftPisteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AbstractSnowreportLiftPisteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      // If the inflated root's tag does not match, the mapper throws IllegalArgumentException
      // before this cast is reached.
      return (AbstractSnowreportLiftPisteItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.brinefen.mobile.android.lite.R.layout.snowreport_lift_piste_item, root, attachToRoot, bindingComponent);
  }

}
