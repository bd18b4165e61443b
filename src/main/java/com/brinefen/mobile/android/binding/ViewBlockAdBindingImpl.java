/*
 * Binds an ad block: the Branding item supplies the image URL shown in image, and the ViewAd
 * supplies the click handler attached to the image and to the inner RelativeLayout. Each setter
 * stores its value, raises its own dirty bit (0x1 for item, 0x2 for adView; 0x4 means everything)
 * and schedules a rebind. executeBindings then redoes only the parts whose bits are set. No views
 * are found by id; all five are located by binding tags, with the MaterialRippleLayout as the root
 * in slot 0.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brinefen.mobile.android.BR;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.view.ImageViewAspectRatio;
import com.brinefen.mobile.view.blocks.ViewAd;

public class ViewBlockAdBindingImpl extends ViewBlockAdBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final RelativeLayout mboundView0;
  /**
   * Single AdClickListener reused across passes and re-pointed at the latest ViewAd.
   */
  private AdClickListener mAdAdClickListener;

  public ViewBlockAdBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewBlockAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: rippleLayout 0, leftBox 4, rightBox 2, image 3. Slot
    // 1 is the inner RelativeLayout, which is kept privately.
    super(bindingComponent, root, 0
        , (MaterialRippleLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (ImageViewAspectRatio) bindings[3]
        );
    // Each view's binding tag is cleared now that mapBindings has located it.
    this.rippleLayout.setTag(null);
    this.leftBox.setTag(null);
    this.rightBox.setTag(null);
    this.image.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[1];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidation bit, set above the two variable bits so that both masks in
        // executeBindings match it.
        mDirtyFlags = 0x4L;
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
    if (BR.item == variableId) {
      setItem((Branding) variable);
    } else if (BR.adView == variableId) {
      setAdView((ViewAd) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(Branding Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setAdView(ViewAd AdView) {
    this.mAdView = AdView;
    synchronized(this) {
        // Only the adView bit is raised, so the next pass reattaches the click listeners without
        // reloading the image.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adView);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Branding item = mItem;
    ViewAd adView = mAdView;
    java.lang.String itemImageUrl = null;
    com.brinefen.mobile.android.binding.ViewBlockAdBindingImpl.AdClickListener adViewOnClickAndroidViewViewOnClickListener = null;

    // 0x5 matches an item change or a full invalidation. Example: after setItem alone the flags
    // are 0x1; 0x1 & 0x5 = 1, so the URL is read and the image reloaded, while 0x1 & 0x6 = 0
    // leaves the listeners as they were.
    if ((dirtyFlags & 0x5L) != 0) {



            // A null item leaves the URL null. loadImage still runs below and receives that null
            // URL together with the null item.
            if (item != null) {
                // read item.getImageUrl()
                itemImageUrl = item.getImageUrl();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {



            // Without an adView the local listener stays null, and both views lose their click
            // handlers below.
            if (adView != null) {
                // read adView::onClick
                adViewOnClickAndroidViewViewOnClickListener = (((mAdAdClickListener == null) ? (mAdAdClickListener = new AdClickListener()) : mAdAdClickListener).setAd(adView));
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

            this.image.setOnClickListener(adViewOnClickAndroidViewViewOnClickListener);
            // The same listener serves the image and the surrounding RelativeLayout, so a click on
            // either one reaches ViewAd.onClick.
            this.mboundView0.setOnClickListener(adViewOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            // The transparent rectangle drawable is read from resources on every pass that the
            // item or a full invalidation triggers, and is handed to loadImage with the URL and
            // the item.
            com.brinefen.mobile.view.blocks.ViewAd.loadImage(this.image, itemImageUrl, getDrawableFromResource(this.image, R.drawable.rectangle_transparent), item);
    }
  }
  // callback impls
  public static class AdClickListener implements android.view.View.OnClickListener{
        private ViewAd value;
        /**
         * Returns null for a null ad, so no listener is attached. Otherwise it returns this same
         * instance with its target replaced.
         */
        public AdClickListener setAd(ViewAd value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the click, with the clicked view, to the ad that was set last.
            this.value.onClick(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
