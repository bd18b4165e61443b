/*
 * Holds five ForecastDayBinding children, one per included day layout, as public final fields, and
 * registers each with this parent as it is stored. setContainedBinding links a child to this
 * binding, so a rebind the child requests goes through the parent rather than running on its own.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class WeatherDaysBinding extends ViewDataBinding {
    public final com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay1;
    public final com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay2;
    public final com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay3;
    public final com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay4;
    public final com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay5;

    protected WeatherDaysBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay1
        , com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay2
        , com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay3
        , com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay4
        , com.brinefen.mobile.android.binding.ForecastDayBinding weatherDay5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weatherDay1 = weatherDay1;
        // Days 1 to 5 arrive in that order from WeatherDaysBindingImpl, taken from slots 6 to 10.
        setContainedBinding(this.weatherDay1);
        this.weatherDay2 = weatherDay2;
        setContainedBinding(this.weatherDay2);
        this.weatherDay3 = weatherDay3;
        setContainedBinding(this.weatherDay3);
        this.weatherDay4 = weatherDay4;
        setContainedBinding(this.weatherDay4);
        this.weatherDay5 = weatherDay5;
        setContainedBinding(this.weatherDay5);
    }
}
