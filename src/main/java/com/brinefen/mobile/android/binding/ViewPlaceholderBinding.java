/*
 * Holds the views of a placeholder layout (icon, container, title and subtitle) and the
 * PlaceholderData bound to them. It also provides static helpers that bind a view inflated from
 * R.layout.view_placeholder. The one-argument bind uses DataBindingUtil's default component.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.view.blocks.ViewPlaceholder;

public abstract class ViewPlaceholderBinding extends ViewDataBinding {
  /**
   * Set only through setPlaceholder, and null until then.
   */
  protected ViewPlaceholder.PlaceholderData mPlaceholder;
  public final ImageView icon;
  public final RelativeLayout container;
  public final TextView title;
  public final TextView subtitle;
  protected ViewPlaceholderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, RelativeLayout container, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }
  public abstract void setPlaceholder(ViewPlaceholder.PlaceholderData placeholder);
  public static ViewPlaceholderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ViewPlaceholderBinding bind(View view,
      DataBindingComponent _bindingComponent) {
    // Binds the view as the view_placeholder layout and casts the resulting binding to this type.
    return (ViewPlaceholderBinding)bind(_bindingComponent, view, R.layout.view_placeholder);
  }
}
