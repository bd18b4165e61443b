/*
 * Holds typed references to the views of one expandable list item layout, so callers reach each
 * view through a final field instead of a lookup by id. A concrete subclass finds the views and
 * passes them into the protected constructor in its exact parameter order, and the constructor
 * stores each one once. Nothing here reads or changes the views afterwards. No bound variables or
 * setters are declared, so any text, icon or open/closed indicator state shown in these views is
 * written by the code that holds the binding.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinefen.mobile.view.IndicatorOpenClosed;

public abstract class ExpandableItemBinding extends ViewDataBinding {
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView valueView;
  public final ImageView iconView;
  public final TextView labelView;
  public final TextView dateView;
  public final TextView timeView;
  public final View dividerView;
  public final ImageView arrowIcon;
  public final ScrollView scrollView;
  public final TextView summaryView;
  public final LinearLayout detailBox;
  public final LinearLayout infoBox;
  public final TextView footerView;
  /**
   * One of the two IndicatorOpenClosed views held here; the other is secondaryIndicator. Both are
   * plain references, and no indicator state is kept by this class.
   */
  public final IndicatorOpenClosed statusIndicator;
  public final LinearLayout actionBox;
  public final TextView actionLabel;
  public final TextView actionValue;
  public final TextView actionHint;
  public final LinearLayout leftBox;
  public final LinearLayout rightBox;
  public final TextView leftLabel;
  public final ImageView rightIcon;
  public final TextView rightLabel;
  public final TextView secondaryLabel;
  public final TextView tertiaryLabel;
  public final IndicatorOpenClosed secondaryIndicator;
  public final TextView extraLabel1;
  public final TextView extraLabel2;
  public final TextView extraLabel3;
  public final TextView extraLabel4;
  public final TextView extraLabel5;
  public final TextView extraLabel6;
  public final TextView extraLabel7;
  public final TextView extraLabel8;
  public final RelativeLayout headerBox;
  public final LinearLayout footerBox;
  public final TextView bottomLabel1;
  public final TextView bottomLabel2;
  public final TextView bottomLabel3;
  /**
   * The arguments are positional and most of them share the type TextView, so a subclass that
   * swaps two of them still compiles but wires each field to the wrong view. _localFieldCount goes
   * straight to ViewDataBinding, which sizes its table of observed objects from it. The three
   * leading arguments are consumed by the base class and are not kept as fields here.
   */
  protected ExpandableItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView, TextView valueView,
      ImageView iconView, TextView labelView, TextView dateView, TextView timeView,
      View dividerView, ImageView arrowIcon, ScrollView scrollView, TextView summaryView,
      LinearLayout detailBox, LinearLayout infoBox, TextView footerView,
      IndicatorOpenClosed statusIndicator, LinearLayout actionBox, TextView actionLabel,
      TextView actionValue, TextView actionHint, LinearLayout leftBox, LinearLayout rightBox,
      TextView leftLabel, ImageView rightIcon, TextView rightLabel, TextView secondaryLabel,
      TextView tertiaryLabel, IndicatorOpenClosed secondaryIndicator, TextView extraLabel1,
      TextView extraLabel2, TextView extraLabel3, TextView extraLabel4, TextView extraLabel5,
      TextView extraLabel6, TextView extraLabel7, TextView extraLabel8, RelativeLayout headerBox,
      LinearLayout footerBox, TextView bottomLabel1, TextView bottomLabel2, TextView bottomLabel3) {
    // The base class is initialised first, so the root view and binding component are recorded
    // before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so these assignments fix each view reference for the binding's whole
    // life. Replacing a view means building a new binding.
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.dividerView = dividerView;
    this.arrowIcon = arrowIcon;
    this.scrollView = scrollView;
    this.summaryView = summaryView;
    this.detailBox = detailBox;
    this.infoBox = infoBox;
    this.footerView = footerView;
    this.statusIndicator = statusIndicator;
    this.actionBox = actionBox;
    this.actionLabel = actionLabel;
    this.actionValue = actionValue;
    this.actionHint = actionHint;
    this.leftBox = leftBox;
    this.rightBox = rightBox;
    this.leftLabel = leftLabel;
    this.rightIcon = rightIcon;
    this.rightLabel = rightLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.secondaryIndicator = secondaryIndicator;
    this.extraLabel1 = extraLabel1;
    this.extraLabel2 = extraLabel2;
    this.extraLabel3 = extraLabel3;
    this.extraLabel4 = extraLabel4;
    this.extraLabel5 = extraLabel5;
    this.extraLabel6 = extraLabel6;
    this.extraLabel7 = extraLabel7;
    this.extraLabel8 = extraLabel8;
    this.headerBox = headerBox;
    this.footerBox = footerBox;
    this.bottomLabel1 = bottomLabel1;
    this.bottomLabel2 = bottomLabel2;
    this.bottomLabel3 = bottomLabel3;
  }
}
