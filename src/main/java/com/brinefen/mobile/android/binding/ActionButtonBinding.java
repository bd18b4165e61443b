/*
 * Holds direct references to the nine views of an action-button layout, plus one click handler
 * value, for a subclass to fill. A subclass constructor passes each view once to the protected
 * constructor, which stores it in a public final field. The subclass also implements
 * setClickHandler, and getClickHandler returns whatever that subclass stored in the protected
 * clickHandler field.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ImageView primaryImage;
    public final android.widget.ImageView secondaryImage;
    public final android.widget.TextView titleText;
    public final android.widget.ProgressBar loadingIndicator;
    public final com.balysv.materialripple.MaterialRippleLayout rippleLayout;
    /**
     * Stays null until a subclass's setClickHandler stores a value, so getClickHandler can return
     * null before then.
     */
    protected com.brinefen.mobile.adapter.VideoOverviewAdapter.VideoListItem clickHandler;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView messageText;

    /**
     * Views arrive by position in the declared order. Three are TextViews and two are ImageViews,
     * so a caller that swaps two of the same type still compiles and binds the wrong view.
     */
    protected ActionButtonBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView primaryImage
        , android.widget.ImageView secondaryImage
        , android.widget.TextView titleText
        , android.widget.ProgressBar loadingIndicator
        , com.balysv.materialripple.MaterialRippleLayout rippleLayout
        , android.widget.TextView subtitleText
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.loadingIndicator = loadingIndicator;
        this.rippleLayout = rippleLayout;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }
    public abstract void setClickHandler(com.brinefen.mobile.adapter.VideoOverviewAdapter.VideoListItem clickHandler);
    public com.brinefen.mobile.adapter.VideoOverviewAdapter.VideoListItem getClickHandler() {
        return clickHandler;
    }
}
