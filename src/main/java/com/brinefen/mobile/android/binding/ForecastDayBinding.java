/*
 * Holds final references to the eight views of one forecast-day row, which a concrete subclass
 * passes in through the protected constructor. No variables are declared, so the day name,
 * temperatures, icon and the sun and snow values are written by whoever holds the binding.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ForecastDayBinding extends ViewDataBinding {
  public final TextView dayName;
  public final LinearLayout snowBox;
  public final TextView snowValue;
  public final LinearLayout sunBox;
  public final TextView sunValue;
  public final TextView tempHigh;
  public final TextView tempLow;
  public final ImageView weatherIcon;
  /**
   * Arguments are positional and several share a type, so each caller must match this exact order.
   * ForecastDayBindingImpl, for example, reads them from slots 1, 7, 8, 5, 6, 3, 4 and 2.
   */
  protected ForecastDayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dayName, LinearLayout snowBox, TextView snowValue,
      LinearLayout sunBox, TextView sunValue, TextView tempHigh, TextView tempLow,
      ImageView weatherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayName = dayName;
    this.snowBox = snowBox;
    this.snowValue = snowValue;
    this.sunBox = sunBox;
    this.sunValue = sunValue;
    this.tempHigh = tempHigh;
    this.tempLow = tempLow;
    this.weatherIcon = weatherIcon;
  }
}
