/*
 * Holds final references to a header view and a RecyclerView, passed in that order by a concrete
 * subclass. No bound variables exist, so the list's adapter and contents are set by the code
 * holding the binding.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBinding extends ViewDataBinding {
  public final View headerView;
  public final RecyclerView recyclerView;
  protected RecyclerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View headerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }
}
