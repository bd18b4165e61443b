/*
 * Base type for the snowreport_lift_piste_legend binding. It exposes three public text views,
 * keeps a ForecastEntry item and a DateView block as protected variables, and declares their
 * setters for the subclass. The inflate helpers inflate R.layout.snowreport_lift_piste_legend and
 * cast to this type, which the mapper backs with SnowreportLiftPisteLegendBinding.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinefen.mobile.android.lite.R;

public abstract class AbstractSnowreportLiftPisteLegendBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView descriptionText;
  public final android.widget.TextView titleText;
  public final android.widget.TextView valueText;
  // variables
  protected com.brinefen.mobile.view.b.ForecastEntry legendItem;
  protected com.brinefen.mobile.view.blocks.DateView legendBlock;

  protected AbstractSnowreportLiftPisteLegendBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount
      , android.widget.TextView descriptionText
      , android.widget.TextView titleText
      , android.widget.TextView valueText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
  public abstract void setLegendItem(com.brinefen.mobile.view.b.ForecastEntry legendItem);
  public abstract void setLegendBlock(com.brinefen.mobile.view.blocks.DateView legendBlock);
  /**
   * Delegates to the four-argument form using the default binding component.
   */
  public static AbstractSnowreportLiftPisteLegendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AbstractSnowreportLiftPisteLegendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      // An unmatched root tag makes the mapper throw IllegalArgumentException, so the cast only
      // sees the expected binding class.
      return (AbstractSnowreportLiftPisteLegendBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.snowreport_lift_piste_legend, root, attachToRoot, bindingComponent);
  }

}
