/*
 * Inflates a lift/piste item binding into itself; setData passes the binding both the
 * SnowreportPistesLifts item and this view. The icon getters build drawable names from a prefix
 * and a number, while getIsLift and getTypeText depend on the item's type being "L". Every getter
 * handles a missing item by returning false or null.
 */
package com.brinefen.mobile.view.blocks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinefen.mobile.android.binding.AbstractSnowreportLiftPisteItemBinding;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.SnowreportPistesLifts;

public class LiftView extends LinearLayout {

    LayoutInflater inflater;
    Context context;

    AbstractSnowreportLiftPisteItemBinding liftBinding;
    SnowreportPistesLifts liftItem;

    public LiftView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        liftBinding = AbstractSnowreportLiftPisteItemBinding.inflate(inflater, this, true);
    }

    public void setData(SnowreportPistesLifts data) {
        liftBinding.setLiftPiste(data);
        liftBinding.setLiftPisteBlock(this);
        this.liftItem = data;
    }

    public Drawable getOpenClosedIcon() {
        if (liftItem != null) {
            // The drawable name is "status" followed by the status number, e.g. status 1 gives
            // status1.
            return getIconFor("status", liftItem.getStatus());
        } else {
            return null;
        }
    }

    public Drawable getLiftePistenIcon() {
        if (liftItem != null) {
            // Lifts use the "lifte" prefix and everything else uses "pisten", both followed by
            // idTypen, e.g. a lift with idTypen 3 gives lifte3.
            return getIconFor(getIsLift() ? "lifte" : "pisten", liftItem.getIdTypen());
        } else {
            return null;
        }
    }

    /**
     * Any exception while resolving or loading the drawable yields null, so a missing icon shows
     * nothing instead of failing.
     */
    private Drawable getIconFor(String prefix, Integer openCount) {
        try {
            int openIcon = AppUtils.getResourceId("drawable", prefix + openCount, this.getContext());
            return android.support.v4.content.ContextCompat.getDrawable(this.getContext(), openIcon);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Type "L" marks a lift; any other type, or none, counts as a piste.
     */
    public boolean getIsLift() {
        return liftItem != null && liftItem.getType() != null && liftItem.getType().equals("L");
    }

    public String getTypeText() {
        // Only lifts have type text; the string resource name is "lifteTypen" followed by idTypen.
        if (liftItem == null || !"L".equals(liftItem.getType())) return null;

        int resId = AppUtils.getResourceId("string", "lifteTypen" + liftItem.getIdTypen(), this.getContext());
        return context.getString(resId);
    }

    /**
     * A plain stored value; nothing in this class reads or changes it except its getter and
     * setter.
     */
    int count = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
