/*
 * Holds the views of the webcam pager screen for WebcamSwipeActivity. That activity fills the
 * header texts for the shown webcam, toggles WebcamDetailHeader on image taps and turns paging off
 * on pager while an image is zoomed. The constructor passes component, root and field count to
 * ViewDataBinding, then stores each view once.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.view.ViewPagerAdvanced;

/**
 * Base of the activity_pager_webcams binding: the webcam pager, its header texts and the stub that
 * is inflated on demand.
 */
public abstract class WebcamDetailBinding extends ViewDataBinding {
  public final ImageView WebcamDetailArchiveIcon;
  /**
   * Shares one click listener with WebcamDetailArchiveIcon; WebcamSwipeActivity shows or hides
   * both together depending on whether the webcam has an archive link.
   */
  public final TextView WebcamDetailArchiveLink;
  public final TextView WebcamDetailCopyright;
  public final RelativeLayout WebcamDetailHeader;
  public final TextView WebcamDetailTime;
  public final TextView WebcamDetailTitle;
  public final ViewPagerAdvanced pager;
  public final ViewStubProxy stub;
  protected WebcamDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView WebcamDetailArchiveIcon, TextView WebcamDetailArchiveLink,
      TextView WebcamDetailCopyright, RelativeLayout WebcamDetailHeader, TextView WebcamDetailTime,
      TextView WebcamDetailTitle, ViewPagerAdvanced pager, ViewStubProxy stub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.WebcamDetailArchiveIcon = WebcamDetailArchiveIcon;
    this.WebcamDetailArchiveLink = WebcamDetailArchiveLink;
    this.WebcamDetailCopyright = WebcamDetailCopyright;
    this.WebcamDetailHeader = WebcamDetailHeader;
    this.WebcamDetailTime = WebcamDetailTime;
    this.WebcamDetailTitle = WebcamDetailTitle;
    this.pager = pager;
    this.stub = stub;
  }
}
