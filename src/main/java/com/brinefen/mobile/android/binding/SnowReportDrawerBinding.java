/*
 * Holds fifty public final view references for a layout whose root is a DrawerLayout, so callers
 * can set the report's texts and images directly. The protected constructor receives every view by
 * position and copies each into the field of the same name; no view is looked up, checked or
 * changed here. SnowReportDrawerBindingImpl supplies the views from its mapped slot array, and the
 * fields keep those references for the binding's whole life.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SnowReportDrawerBinding extends ViewDataBinding {
    /**
     * SnowReportDrawerBindingImpl fills this from bindings[18], the slot mapped from
     * R.id.avalancheStatus.
     */
    public final android.widget.TextView avalancheStatus;
    public final android.widget.TextView boardercross;
    public final android.widget.TextView date;
    /**
     * dayAndDate, icon, facilityStatus and otherFacilityStatus take the last four id slots, 47 to
     * 50, in SnowReportDrawerBindingImpl.
     */
    public final android.widget.TextView dayAndDate;
    /**
     * Filled from the view with id detail, slot 42 in the subclass; the field name and the id
     * differ.
     */
    public final android.widget.ImageView detailImage;
    /**
     * The only field holding the root. SnowReportDrawerBindingImpl passes slot 0, the inflated
     * root view itself, rather than a view found by id.
     */
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.TextView eislaufplatz;
    public final android.widget.TextView facilityStatus;
    public final android.widget.TextView funpark;
    public final android.widget.TextView halfpipe;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final android.view.View header;
    /**
     * Declared as a TextView, so its content is set through TextView methods.
     */
    public final android.widget.TextView icon;
    public final android.widget.ImageView iconDetail;
    /**
     * Declared as a ScrollView; it is the view with id indicator, slot 3 in the subclass.
     */
    public final android.widget.ScrollView indicator;
    public final android.widget.TextView lastSnowfall;
    public final android.widget.LinearLayout lifteContainer;
    public final android.widget.LinearLayout lifteDivider;
    public final android.widget.TextView liftsDetail;
    /**
     * liftsDetailIndicator, slopesDetailIndicator and slopesDetailOpenIndicator are the only
     * fields of type IndicatorOpenClosed.
     */
    public final com.brinefen.mobile.view.IndicatorOpenClosed liftsDetailIndicator;
    /**
     * loipenDivider, lifteDivider and pistenDivider are LinearLayouts, not plain Views.
     */
    public final android.widget.LinearLayout loipenDivider;
    public final android.widget.TextView loipenKlassisch;
    public final android.widget.TextView loipenSkating;
    public final android.widget.TextView operatingHours;
    public final android.widget.TextView otherFacilityStatus;
    public final android.widget.LinearLayout pistenContainer;
    public final android.widget.LinearLayout pistenDivider;
    public final android.widget.TextView remarks;
    public final android.widget.ImageView resortLogo;
    public final android.widget.TextView resortName;
    public final android.widget.TextView rodelbahn;
    public final android.widget.TextView slopesDetail;
    public final com.brinefen.mobile.view.IndicatorOpenClosed slopesDetailIndicator;
    /**
     * slopesDetailOpen and its indicator use slots 27 and 28 in the subclass and sit between
     * slopesDetailIndicator and slopesStatus in the constructor order.
     */
    public final android.widget.TextView slopesDetailOpen;
    public final com.brinefen.mobile.view.IndicatorOpenClosed slopesDetailOpenIndicator;
    public final android.widget.TextView slopesStatus;
    public final android.widget.TextView snowHeightMountain;
    public final android.widget.TextView snowHeightMountainElevation;
    /**
     * Each New field sorts after its Elevation sibling ('E' before 'N'). So in the subclass,
     * snowHeightMountainNew takes bindings[8], while its parameter comes after
     * snowHeightMountainElevation's bindings[9].
     */
    public final android.widget.TextView snowHeightMountainNew;
    public final android.widget.TextView snowHeightOrt;
    public final android.widget.TextView snowHeightOrtElevation;
    public final android.widget.TextView snowHeightOrtNew;
    public final android.widget.TextView snowHeightValley;
    public final android.widget.TextView snowHeightValleyElevation;
    public final android.widget.TextView snowHeightValleyNew;
    public final android.widget.TextView snowType;
    /**
     * The only RelativeLayout field. The inner RelativeLayout at slot 1 is kept by the subclass as
     * mboundView1 and is not exposed here.
     */
    public final android.widget.RelativeLayout snowreportWeatherBox;
    /**
     * A LinearLayout, unlike snowreportWeatherBox, so swapping these two arguments is a compile
     * error, unlike a swap between two TextViews.
     */
    public final android.widget.LinearLayout snowreportWeatherBox1;
    public final android.widget.TextView valleyRunStatus;
    public final android.widget.TextView weatherMountain;
    public final android.widget.TextView weatherValley;

    /**
     * Takes 49 views, sorted by case-sensitive field name. This is why snowType comes before
     * snowreportWeatherBox ('T' sorts before 'r'). Callers must pass views in exactly this order.
     * Most neighbours are TextViews, so a swap compiles and silently binds the wrong view.
     */
    protected SnowReportDrawerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView avalancheStatus
        , android.widget.TextView boardercross
        , android.widget.TextView date
        , android.widget.TextView dayAndDate
        , android.widget.ImageView detailImage
        , android.support.v4.widget.DrawerLayout drawerLayout
        , android.widget.TextView eislaufplatz
        , android.widget.TextView facilityStatus
        , android.widget.TextView funpark
        , android.widget.TextView halfpipe
        , android.view.View header
        , android.widget.TextView icon
        , android.widget.ImageView iconDetail
        , android.widget.ScrollView indicator
        , android.widget.TextView lastSnowfall
        , android.widget.LinearLayout lifteContainer
        , android.widget.LinearLayout lifteDivider
        , android.widget.TextView liftsDetail
        , com.brinefen.mobile.view.IndicatorOpenClosed liftsDetailIndicator
        , android.widget.LinearLayout loipenDivider
        , android.widget.TextView loipenKlassisch
        , android.widget.TextView loipenSkating
        , android.widget.TextView operatingHours
        , android.widget.TextView otherFacilityStatus
        , android.widget.LinearLayout pistenContainer
        , android.widget.LinearLayout pistenDivider
        , android.widget.TextView remarks
        , android.widget.ImageView resortLogo
        , android.widget.TextView resortName
        , android.widget.TextView rodelbahn
        , android.widget.TextView slopesDetail
        , com.brinefen.mobile.view.IndicatorOpenClosed slopesDetailIndicator
        , android.widget.TextView slopesDetailOpen
        , com.brinefen.mobile.view.IndicatorOpenClosed slopesDetailOpenIndicator
        , android.widget.TextView slopesStatus
        , android.widget.TextView snowHeightMountain
        , android.widget.TextView snowHeightMountainElevation
        , android.widget.TextView snowHeightMountainNew
        , android.widget.TextView snowHeightOrt
        , android.widget.TextView snowHeightOrtElevation
        , android.widget.TextView snowHeightOrtNew
        , android.widget.TextView snowHeightValley
        , android.widget.TextView snowHeightValleyElevation
        , android.widget.TextView snowHeightValleyNew
        , android.widget.TextView snowType
        , android.widget.RelativeLayout snowreportWeatherBox
        , android.widget.LinearLayout snowreportWeatherBox1
        , android.widget.TextView valleyRunStatus
        , android.widget.TextView weatherMountain
        , android.widget.TextView weatherValley
        ) {
        // After _localFieldCount come 50 views, each assigned once to its final field below.
        // Nothing is null-checked, so a null argument leaves its field null.
        super(_bindingComponent, _root, _localFieldCount);
        this.avalancheStatus = avalancheStatus;
        this.boardercross = boardercross;
        this.date = date;
        this.dayAndDate = dayAndDate;
        this.detailImage = detailImage;
        this.drawerLayout = drawerLayout;
        this.eislaufplatz = eislaufplatz;
        this.facilityStatus = facilityStatus;
        this.funpark = funpark;
        this.halfpipe = halfpipe;
        this.header = header;
        this.icon = icon;
        this.iconDetail = iconDetail;
        this.indicator = indicator;
        this.lastSnowfall = lastSnowfall;
        this.lifteContainer = lifteContainer;
        this.lifteDivider = lifteDivider;
        this.liftsDetail = liftsDetail;
        this.liftsDetailIndicator = liftsDetailIndicator;
        this.loipenDivider = loipenDivider;
        this.loipenKlassisch = loipenKlassisch;
        this.loipenSkating = loipenSkating;
        this.operatingHours = operatingHours;
        this.otherFacilityStatus = otherFacilityStatus;
        this.pistenContainer = pistenContainer;
        this.pistenDivider = pistenDivider;
        this.remarks = remarks;
        this.resortLogo = resortLogo;
        this.resortName = resortName;
        this.rodelbahn = rodelbahn;
        this.slopesDetail = slopesDetail;
        this.slopesDetailIndicator = slopesDetailIndicator;
        this.slopesDetailOpen = slopesDetailOpen;
        this.slopesDetailOpenIndicator = slopesDetailOpenIndicator;
        this.slopesStatus = slopesStatus;
        this.snowHeightMountain = snowHeightMountain;
        this.snowHeightMountainElevation = snowHeightMountainElevation;
        this.snowHeightMountainNew = snowHeightMountainNew;
        this.snowHeightOrt = snowHeightOrt;
        this.snowHeightOrtElevation = snowHeightOrtElevation;
        this.snowHeightOrtNew = snowHeightOrtNew;
        this.snowHeightValley = snowHeightValley;
        this.snowHeightValleyElevation = snowHeightValleyElevation;
        this.snowHeightValleyNew = snowHeightValleyNew;
        this.snowType = snowType;
        this.snowreportWeatherBox = snowreportWeatherBox;
        this.snowreportWeatherBox1 = snowreportWeatherBox1;
        this.valleyRunStatus = valleyRunStatus;
        this.weatherMountain = weatherMountain;
        this.weatherValley = weatherValley;
    }
}
