/*
 * Binds a five-day weather layout made of six LinearLayouts, five of which each include one
 * weather_item_day layout. The constructor maps eleven slots, passes the five included bindings to
 * WeatherDaysBinding and keeps the six layouts privately. Invalidation, pending checks and
 * rebinding all fan out to the five day bindings in order day 1 to day 5, so one call on this
 * binding drives all of them.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brinefen.mobile.android.lite.R;

public class WeatherDaysBindingImpl extends WeatherDaysBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Each setIncludes gives the slot of the containing view, the included layout name, the
        // slot its binding lands in and its layout resource. Slots 1 to 5 hold days 1 to 5 at
        // slots 6 to 10, so here slot 3 holds day 3 at slot 8.
        sIncludes.setIncludes(3, new String[]{"weather_item_day"},
            new int[]{8}, new int[]{R.layout.weather_item_day});
        sIncludes.setIncludes(1, new String[]{"weather_item_day"},
            new int[]{6}, new int[]{R.layout.weather_item_day});
        sIncludes.setIncludes(2, new String[]{"weather_item_day"},
            new int[]{7}, new int[]{R.layout.weather_item_day});
        sIncludes.setIncludes(4, new String[]{"weather_item_day"},
            new int[]{9}, new int[]{R.layout.weather_item_day});
        sIncludes.setIncludes(5, new String[]{"weather_item_day"},
            new int[]{10}, new int[]{R.layout.weather_item_day});
        sViewsWithIds = null;
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout dayBox1;
    private final android.widget.LinearLayout dayBox2;
    private final android.widget.LinearLayout dayBox3;
    private final android.widget.LinearLayout dayBox4;
    private final android.widget.LinearLayout dayBox5;
    private final android.widget.LinearLayout dayBox6;

    public WeatherDaysBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: six LinearLayouts at 0 to 5 and five included bindings at 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WeatherDaysBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is passed as the local field count, unlike the 0 used by the other bindings here.
        super(bindingComponent, root, 5
            , (com.brinefen.mobile.android.binding.ForecastDayBinding) bindings[6]
            , (com.brinefen.mobile.android.binding.ForecastDayBinding) bindings[7]
            , (com.brinefen.mobile.android.binding.ForecastDayBinding) bindings[8]
            , (com.brinefen.mobile.android.binding.ForecastDayBinding) bindings[9]
            , (com.brinefen.mobile.android.binding.ForecastDayBinding) bindings[10]
            );
        // dayBox1 is slot 0, the root, and holds no included day. dayBox2 to dayBox6 are slots 1
        // to 5 and contain weatherDay1 to weatherDay5.
        this.dayBox1 = (android.widget.LinearLayout) bindings[0];
        this.dayBox1.setTag(null);
        this.dayBox2 = (android.widget.LinearLayout) bindings[1];
        this.dayBox2.setTag(null);
        this.dayBox3 = (android.widget.LinearLayout) bindings[2];
        this.dayBox3.setTag(null);
        this.dayBox4 = (android.widget.LinearLayout) bindings[3];
        this.dayBox4.setTag(null);
        this.dayBox5 = (android.widget.LinearLayout) bindings[4];
        this.dayBox5.setTag(null);
        this.dayBox6 = (android.widget.LinearLayout) bindings[5];
        this.dayBox6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is one bit, enough to make mDirtyFlags non-zero. Each day binding is
                // invalidated too, so the next rebind refreshes all five.
                mDirtyFlags = 0x40L;
        }
        weatherDay1.invalidateAll();
        weatherDay2.invalidateAll();
        weatherDay3.invalidateAll();
        weatherDay4.invalidateAll();
        weatherDay5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are tested under the lock first. The children are asked outside it, in order,
        // and the first with work pending ends the search.
        if (weatherDay1.hasPendingBindings()) {
            return true;
        }
        if (weatherDay2.hasPendingBindings()) {
            return true;
        }
        if (weatherDay3.hasPendingBindings()) {
            return true;
        }
        if (weatherDay4.hasPendingBindings()) {
            return true;
        }
        if (weatherDay5.hasPendingBindings()) {
            return true;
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
        // executeBindingsOn runs each child's pending bindings during this pass, in order day 1 to
        // day 5.
        executeBindingsOn(weatherDay1);
        executeBindingsOn(weatherDay2);
        executeBindingsOn(weatherDay3);
        executeBindingsOn(weatherDay4);
        executeBindingsOn(weatherDay5);
    }
}
