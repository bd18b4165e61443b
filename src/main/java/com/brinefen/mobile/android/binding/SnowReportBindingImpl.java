/*
 * Binds a snow report item layout. The constructor maps the root RelativeLayout and forty views
 * found by id into a 41-slot array, passes the forty views to ExpandableItemBinding in a fixed
 * positional order and keeps the root for itself. No variables are set and no fields are observed.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * this object's lock, so after the first rebind nothing is pending until invalidateAll is called
 * again.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinefen.mobile.android.lite.R;

public class SnowReportBindingImpl extends ExpandableItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put tells mapBindings which array index receives the view with that id; slot 0 is
        // kept for the root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.resortName, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.resortLogo, 5);
        sViewsWithIds.put(R.id.snowHeightMountain, 6);
        sViewsWithIds.put(R.id.snowHeightMountainElevation, 7);
        sViewsWithIds.put(R.id.snowHeightValley, 8);
        sViewsWithIds.put(R.id.snowHeightValleyElevation, 9);
        sViewsWithIds.put(R.id.snowHeightOrt, 10);
        sViewsWithIds.put(R.id.snowHeightOrtElevation, 11);
        sViewsWithIds.put(R.id.snowType, 12);
        sViewsWithIds.put(R.id.lastSnowfall, 13);
        sViewsWithIds.put(R.id.avalancheStatus, 14);
        sViewsWithIds.put(R.id.iconDetail, 15);
        sViewsWithIds.put(R.id.operatingHours, 16);
        sViewsWithIds.put(R.id.slopesStatus, 17);
        sViewsWithIds.put(R.id.valleyRunStatus, 18);
        sViewsWithIds.put(R.id.liftsDetail, 19);
        sViewsWithIds.put(R.id.liftsDetailIndicator, 20);
        sViewsWithIds.put(R.id.slopesDetail, 21);
        sViewsWithIds.put(R.id.slopesDetailIndicator, 22);
        sViewsWithIds.put(R.id.funpark, 23);
        sViewsWithIds.put(R.id.halfpipe, 24);
        sViewsWithIds.put(R.id.boardercross, 25);
        sViewsWithIds.put(R.id.rodelbahn, 26);
        sViewsWithIds.put(R.id.eislaufplatz, 27);
        sViewsWithIds.put(R.id.remarks, 28);
        sViewsWithIds.put(R.id.loipenDivider, 29);
        sViewsWithIds.put(R.id.loipenKlassisch, 30);
        sViewsWithIds.put(R.id.loipenSkating, 31);
        sViewsWithIds.put(R.id.snowreportWeatherBox, 32);
        sViewsWithIds.put(R.id.snowreportWeatherBox1, 33);
        sViewsWithIds.put(R.id.weatherMountain, 34);
        sViewsWithIds.put(R.id.weatherValley, 35);
        sViewsWithIds.put(R.id.detail, 36);
        sViewsWithIds.put(R.id.lifteDivider, 37);
        sViewsWithIds.put(R.id.lifteContainer, 38);
        sViewsWithIds.put(R.id.pistenDivider, 39);
        sViewsWithIds.put(R.id.pistenContainer, 40);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;

    public SnowReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 41 is the array size: the root in slot 0 plus id slots 1 to 40, the highest being
        // pistenContainer at 40. A new id needs both a put above and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private SnowReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in case-sensitive order of view id name, not slot order: avalancheStatus
        // (slot 14) first, then boardercross (25) and date (4), through to weatherValley (35). The
        // superclass takes them by position, so this order must match its parameters, and a swap
        // between two TextViews compiles but binds the wrong view. The 0 is the local field count,
        // since nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (com.brinefen.mobile.view.IndicatorOpenClosed) bindings[20]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (com.brinefen.mobile.view.IndicatorOpenClosed) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            );
        // After mapping, the root's tag is cleared. setRootTag then attaches this binding to the
        // root view, so the binding can be fetched from that view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding pending. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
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
        // With no variables to hold, every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one synchronized block keeps a concurrent invalidateAll
        // from being half-read; afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
