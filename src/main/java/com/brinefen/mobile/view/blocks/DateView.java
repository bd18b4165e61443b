/*
 * Inflates the legend binding into itself when constructed, then setData gives the binding both
 * the ForecastEntry and this view. getDateHumanReadable formats the entry's date as a relative
 * day, so it needs setData to have run first.
 */
package com.brinefen.mobile.view.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brinefen.mobile.android.binding.AbstractSnowreportLiftPisteLegendBinding;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.view.b.ForecastEntry;

public class DateView extends RelativeLayout {

    LayoutInflater inflater;
    Context context;
    AbstractSnowreportLiftPisteLegendBinding dateBinding;
    ForecastEntry data;

    public DateView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dateBinding = AbstractSnowreportLiftPisteLegendBinding.inflate(inflater, this, true);
    }

    public void setData(ForecastEntry data) {
        dateBinding.setLegendItem(data);
        dateBinding.setLegendBlock(this);

        this.data = data;
    }

    public String getDateHumanReadable() {
        // The entry's date is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic, e.g. 1000 gives 1000000.
        return AppUtils.formatRelativeDay(context, data.getDate() * 1000L);
    }
}
