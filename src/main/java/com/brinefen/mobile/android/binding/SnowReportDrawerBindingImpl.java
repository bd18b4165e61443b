/*
 * Binds a snow report layout whose root is a DrawerLayout. The constructor maps the root, an inner
 * RelativeLayout and 49 views with ids into a 51-slot array, passes 50 of those slots to
 * SnowReportDrawerBinding in its parameter order and keeps the inner layout as mboundView1. No
 * variables or observed fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear mDirtyFlags under this object's lock. The constructor's closing
 * invalidateAll leaves one rebind pending.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brinefen.mobile.android.lite.R;

public class SnowReportDrawerBindingImpl extends SnowReportDrawerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 2. Slot 0 is the DrawerLayout root and slot 1 is the inner
        // RelativeLayout; neither has an id entry. The highest slot is 50.
        sViewsWithIds = new SparseIntArray();
        // Each entry tells mapBindings which array index receives the view with that id; the
        // constructor then reads views back only by these indices.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.resortName, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.resortLogo, 6);
        sViewsWithIds.put(R.id.snowHeightMountain, 7);
        sViewsWithIds.put(R.id.snowHeightMountainNew, 8);
        sViewsWithIds.put(R.id.snowHeightMountainElevation, 9);
        sViewsWithIds.put(R.id.snowHeightValley, 10);
        sViewsWithIds.put(R.id.snowHeightValleyNew, 11);
        sViewsWithIds.put(R.id.snowHeightValleyElevation, 12);
        sViewsWithIds.put(R.id.snowHeightOrt, 13);
        sViewsWithIds.put(R.id.snowHeightOrtNew, 14);
        sViewsWithIds.put(R.id.snowHeightOrtElevation, 15);
        sViewsWithIds.put(R.id.snowType, 16);
        sViewsWithIds.put(R.id.lastSnowfall, 17);
        sViewsWithIds.put(R.id.avalancheStatus, 18);
        sViewsWithIds.put(R.id.iconDetail, 19);
        sViewsWithIds.put(R.id.operatingHours, 20);
        sViewsWithIds.put(R.id.slopesStatus, 21);
        sViewsWithIds.put(R.id.valleyRunStatus, 22);
        sViewsWithIds.put(R.id.liftsDetail, 23);
        sViewsWithIds.put(R.id.liftsDetailIndicator, 24);
        sViewsWithIds.put(R.id.slopesDetail, 25);
        sViewsWithIds.put(R.id.slopesDetailIndicator, 26);
        sViewsWithIds.put(R.id.slopesDetailOpen, 27);
        sViewsWithIds.put(R.id.slopesDetailOpenIndicator, 28);
        sViewsWithIds.put(R.id.funpark, 29);
        sViewsWithIds.put(R.id.halfpipe, 30);
        sViewsWithIds.put(R.id.boardercross, 31);
        sViewsWithIds.put(R.id.rodelbahn, 32);
        sViewsWithIds.put(R.id.eislaufplatz, 33);
        sViewsWithIds.put(R.id.remarks, 34);
        sViewsWithIds.put(R.id.loipenDivider, 35);
        sViewsWithIds.put(R.id.loipenKlassisch, 36);
        sViewsWithIds.put(R.id.loipenSkating, 37);
        sViewsWithIds.put(R.id.snowreportWeatherBox, 38);
        sViewsWithIds.put(R.id.snowreportWeatherBox1, 39);
        sViewsWithIds.put(R.id.weatherMountain, 40);
        sViewsWithIds.put(R.id.weatherValley, 41);
        sViewsWithIds.put(R.id.detail, 42);
        sViewsWithIds.put(R.id.lifteDivider, 43);
        sViewsWithIds.put(R.id.lifteContainer, 44);
        sViewsWithIds.put(R.id.pistenDivider, 45);
        sViewsWithIds.put(R.id.pistenContainer, 46);
        // Slots 47 to 50 feed parameters in name order: dayAndDate 4th, facilityStatus 8th, icon
        // 12th, otherFacilityStatus 24th. So slot number says nothing about argument position.
        sViewsWithIds.put(R.id.dayAndDate, 47);
        sViewsWithIds.put(R.id.icon, 48);
        sViewsWithIds.put(R.id.facilityStatus, 49);
        sViewsWithIds.put(R.id.otherFacilityStatus, 50);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView1;

    public SnowReportDrawerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 51 is the array length: the two id-less slots 0 and 1 plus slots 2..50 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private SnowReportDrawerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field-name order, not slot order, and each is cast to
        // its parameter's type. For example, the 36th to 38th arguments are bindings[7],
        // bindings[9] and bindings[8], because snowHeightMountainElevation (slot 9) sorts before
        // snowHeightMountainNew (slot 8). The 0 passes no local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[42]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[23]
            , (com.brinefen.mobile.view.IndicatorOpenClosed) bindings[24]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (com.brinefen.mobile.view.IndicatorOpenClosed) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.brinefen.mobile.view.IndicatorOpenClosed) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        // drawerLayout is already set by the superclass from slot 0, the root, so its tag is
        // cleared through that field rather than a separate local one.
        this.drawerLayout.setTag(null);
        // Slot 1 is the inner RelativeLayout. It has no id, so only its slot reaches it, and it is
        // kept privately rather than exposed.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can be fetched from
        // that view later.
        setRootTag(root);
        // Called last, once every field is assigned, since it schedules a rebind through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is simply non-zero. It replaces the initial -1, so hasPendingBindings stays
                // true until executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is a long, whose plain reads and writes are not guaranteed atomic in Java.
        // Locking on this object, as invalidateAll and executeBindings also do, keeps this test
        // from seeing a torn value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so callers get false for every one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the lock is the whole rebind here. With no variables there is
        // nothing to apply to the views, and afterwards hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
