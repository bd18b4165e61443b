/*
 * Holds the six public view references for the li_show_new_version_item layout. They are filled
 * once by a subclass constructor from the views it has located. The class adds no variables or
 * binding logic of its own.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractLiShowNewVersionItemBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView buttonImage;
  public final android.widget.TextView buttonText;
  public final android.support.v7.widget.AppCompatButton buttonUpgrade;
  public final android.widget.ImageView iconTeaser;
  public final android.widget.TextView subtitle;
  public final me.grantland.widget.AutofitTextView title;

  /**
   * localFieldCount goes straight to ViewDataBinding. The views are stored in parameter order, so
   * a subclass must pass each view in the position of its parameter, whatever slot it was found
   * in.
   */
  protected AbstractLiShowNewVersionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount
      , android.widget.TextView buttonImage
      , android.widget.TextView buttonText
      , android.support.v7.widget.AppCompatButton buttonUpgrade
      , android.widget.ImageView iconTeaser
      , android.widget.TextView subtitle
      , me.grantland.widget.AutofitTextView title
      ) {
    super(bindingComponent, root, localFieldCount);
      this.buttonImage = buttonImage;
      this.buttonText = buttonText;
      this.buttonUpgrade = buttonUpgrade;
      this.iconTeaser = iconTeaser;
      this.subtitle = subtitle;
      this.title = title;
  }

}
