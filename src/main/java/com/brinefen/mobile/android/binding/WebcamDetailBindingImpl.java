/*
 * Maps the webcam detail layout's views, including a ViewStub wrapped in a ViewStubProxy, and
 * passes them to WebcamDetailBinding. No variables are bound, so executeBindings only clears the
 * dirty flags. Once the stub has been inflated into a layout that has its own binding, the same
 * pass also runs that child binding's pending work.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.view.ViewPagerAdvanced;

public class WebcamDetailBindingImpl extends WebcamDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 through 8. Slot 0 is the root RelativeLayout, which gives the 9 slots
    // requested from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(R.id.stub, 2);
    sViewsWithIds.put(R.id.WebcamDetailHeader, 3);
    sViewsWithIds.put(R.id.WebcamDetailTitle, 4);
    sViewsWithIds.put(R.id.WebcamDetailTime, 5);
    sViewsWithIds.put(R.id.WebcamDetailCopyright, 6);
    sViewsWithIds.put(R.id.WebcamDetailArchiveIcon, 7);
    sViewsWithIds.put(R.id.WebcamDetailArchiveLink, 8);
  }
  // views
  private final RelativeLayout mboundView0;

  public WebcamDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private WebcamDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order rather than slot order. The stub slot is
    // wrapped in a new ViewStubProxy instead of being passed as a plain view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ViewPagerAdvanced) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering this binding as the stub's container lets the proxy bind the inflated layout
    // with this binding's component, so that stub.getBinding can return it later.
    stub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // bind the layout inflated from the stub, if any
      if (stub.getBinding() != null) {
          executeBindingsOn(stub.getBinding());
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
