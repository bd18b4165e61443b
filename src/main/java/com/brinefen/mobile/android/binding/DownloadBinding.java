/*
 * Binds a VideoOverviewAdapter.VideoListItem, held as clickHandler, to a nine-view row: the action
 * button background, a ready-to-play image, percent text, a loading bar, duration text and the
 * title. setClickHandler ORs bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears
 * the flags, then reads the item, its Video and that Video's VideoProgress, allowing null at each
 * level. Bits from 0x4 to 0x200 are set only in the local copy and record which side of each null
 * or ready test was taken. The percent is read only when bit 0x40 marks progress as present.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brinefen.mobile.adapter.VideoOverviewAdapter;
import com.brinefen.mobile.android.BR;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Video;
import com.brinefen.mobile.db.VideoProgress;

public class DownloadBinding extends ActionButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two views have no binding expressions, so they are found by id into slots 7 and 8.
        sViewsWithIds.put(R.id.img, 7);
        sViewsWithIds.put(R.id.downloadButtonContainer, 8);
    }

    public DownloadBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 6 for the views carrying binding tags, and 7 and 8 for the two
        // id-mapped views; the casts in the private constructor must use these same positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
            , (MaterialRippleLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // -1L marks every bit dirty until invalidateAll below overwrites it with 2L.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.primaryImage.setTag(null);
        this.titleText.setTag(null);
        this.loadingIndicator.setTag(null);
        this.rippleLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 2L alone still passes
                // every 0x3 test, so all seven views are rewritten.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the clickHandler id is handled; other ids return false, and a wrong type fails the
        // cast.
        if (BR.clickHandler == variableId) {
            setClickHandler((VideoOverviewAdapter.VideoListItem) variable);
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
    public void setClickHandler(VideoOverviewAdapter.VideoListItem clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoOverviewAdapter.VideoListItem clickHandler = this.clickHandler;
        java.lang.String clickHandlerDurationText = null;
        java.lang.String clickHandlerTitle = null;
        boolean clickHandlerReadyToPlay = false;
        Drawable clickHandlerIconDrawable = null;
        Video clickHandlerVideo = null;
        VideoProgress clickHandlerVideoProgress = null;
        int clickHandlerVisibility = 0;
        boolean clickHandlerDurationTextIsMissing = false;
        boolean clickHandlerVideoIsMissing = false;
        boolean clickHandlerVideoProgressIsMissing = false;
        int clickHandlerReadyToPlayVisibility = 0;
        int clickHandlerDurationTextVisibility = 0;
        java.lang.String clickHandlerVideoProgressFormatPercent = null;
        int clickHandlerVideoProgressPercent = 0;
        int loadingIndicatorProgress = 0;

        // Entered when 0x1 or 0x2 is set. With a null clickHandler every value keeps its default:
        // null texts, not ready, and visibility 0, which equals View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickHandler != null) {
                    clickHandlerDurationText = clickHandler.getDurationText();
                    clickHandlerReadyToPlay = clickHandler.isReadyToPlay();
                    clickHandlerTitle = clickHandler.getTitle();
                    clickHandlerIconDrawable = clickHandler.getIcon();
                    clickHandlerVideo = clickHandler.getVideo();
                    clickHandlerVisibility = clickHandler.getVisibility();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(clickHandlerReadyToPlay) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                clickHandlerDurationTextIsMissing = clickHandlerDurationText == null;
                // A ready item shows primaryImage; otherwise GONE hides it without leaving space.
                clickHandlerReadyToPlayVisibility = ((clickHandlerReadyToPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                clickHandlerVideoIsMissing = (clickHandlerVideo) == (null);

            if((dirtyFlags & 0x3L) != 0) {
                if(clickHandlerDurationTextIsMissing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x100 means a Video exists; the progress-missing test after this block depends
                // on it.
                if(clickHandlerVideoIsMissing) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                if (clickHandlerVideo != null) {
                    // Progress is fetched only from an existing Video; otherwise it stays null.
                    clickHandlerVideoProgress = clickHandlerVideo.getProgress();
                }

                // The duration is hidden when it is null; a non-null text such as "3:20" makes it
                // VISIBLE.
                clickHandlerDurationTextVisibility = ((clickHandlerDurationTextIsMissing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                if (clickHandlerVideoProgress != null) {
                    // This formatted percent goes into titleText; null progress leaves that text
                    // null.
                    clickHandlerVideoProgressFormatPercent = clickHandlerVideoProgress.formatPercent();
                }
        }

        // True here only when a Video exists (0x100) but has no progress; the no-Video case is set
        // inside the block below.
        clickHandlerVideoProgressIsMissing = (dirtyFlags & 0x100L) != 0 && clickHandlerVideoProgress == null;
        if ((dirtyFlags & 0x3L) != 0) {
                // without a video there is no progress either
                if (clickHandlerVideoIsMissing) {
                    clickHandlerVideoProgressIsMissing = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x40 marks progress as present, the only case in which the numeric percent is
                // read.
                if(clickHandlerVideoProgressIsMissing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
                // Reached only when neither 0x1 nor 0x2 was set, and in that case the view writes
                // below are skipped too.
                clickHandlerVideoProgressIsMissing = false;
        }

        if ((dirtyFlags & 0x40L) != 0) {
                // 0x40 guarantees progress is non-null here. safeUnbox turns a null Integer from
                // getPercent into 0, so null gives 0 and 42 gives 42.
                clickHandlerVideoProgressPercent = safeUnbox(clickHandlerVideoProgress != null ? clickHandlerVideoProgress.getPercent() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Missing progress puts the bar at 0; a percent of 42 calls setProgress(42).
                loadingIndicatorProgress = ((clickHandlerVideoProgressIsMissing) ? (0) : (clickHandlerVideoProgressPercent));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven views are written in one pass, so nulls from a missing handler replace old
            // values. clickHandlerVisibility drives both titleText and loadingIndicator, so the
            // percent text and the bar show or hide together.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, clickHandlerIconDrawable);
            this.primaryImage.setVisibility(clickHandlerReadyToPlayVisibility);
            TextViewBindingAdapter.setText(this.titleText, clickHandlerVideoProgressFormatPercent);
            this.titleText.setVisibility(clickHandlerVisibility);
            this.loadingIndicator.setProgress(loadingIndicatorProgress);
            this.loadingIndicator.setVisibility(clickHandlerVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, clickHandlerDurationText);
            this.subtitleText.setVisibility(clickHandlerDurationTextVisibility);
            TextViewBindingAdapter.setText(this.messageText, clickHandlerTitle);
        }
    }
}
