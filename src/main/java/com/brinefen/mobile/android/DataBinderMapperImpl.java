/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding subclass
 * for this app's lite layouts. getDataBinder first converts the resource id into a local index
 * through layoutIds. It then switches on that index and compares the root view's tag string to
 * pick the class, so a layout with a landscape variant yields a different binding per orientation.
 * getLayoutId goes the other way, from a tag string back to a resource id, through the LayoutTags
 * table. The two tables and the switch must agree: each layout needs an index in layoutIds, a case
 * in the switch, and one tag entry per variant.
 */
package com.brinefen.mobile.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brinefen.mobile.android.binding.DialogNewAppLandBinding;
import com.brinefen.mobile.android.binding.DownloadBinding;
import com.brinefen.mobile.android.binding.FeatureModalBinding;
import com.brinefen.mobile.android.binding.ForecastDayBindingImpl;
import com.brinefen.mobile.android.binding.LiShowNewVersionItemBinding;
import com.brinefen.mobile.android.binding.SnowreportLiftPisteItemBinding;
import com.brinefen.mobile.android.binding.SnowreportLiftPisteLegendBinding;
import com.brinefen.mobile.android.binding.ViewBlockAdBindingImpl;
import com.brinefen.mobile.android.binding.ViewPlaceholderBindingImpl;
import com.brinefen.mobile.android.binding.WebcamDetailBindingImpl;
import com.brinefen.mobile.android.binding.UpgradeToProAltBindingImpl;
import com.brinefen.mobile.android.binding.UpgradeToProBindingImpl;
import com.brinefen.mobile.android.binding.RecyclerBindingImpl;
import com.brinefen.mobile.android.binding.SnowReportBindingImpl;
import com.brinefen.mobile.android.binding.SnowReportDrawerBindingImpl;
import com.brinefen.mobile.android.binding.BrandingBindingImpl;
import com.brinefen.mobile.android.binding.BrandingAltBindingImpl;
import com.brinefen.mobile.android.binding.WeatherDaysBindingImpl;
import com.brinefen.mobile.android.binding.SubTextBinding;
import com.brinefen.mobile.android.binding.CapsTitleBinding;
import com.brinefen.mobile.android.binding.ViewPlaceholderBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its only state is the two static lookup tables, which are filled once during class
 * initialisation and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to an index from 1 to 18. SparseIntArray.get returns 0 for a missing
   * key, so 0 means "not one of these layouts" and the indexes start at 1. The constructor
   * argument of 18 is only the initial capacity.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(18);

  static {
    // The indexes only have meaning as the switch labels in getDataBinder, so renumbering an entry
    // requires changing its case to match.
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.activity_pager_webcams, 1);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.activity_popup_upgrade_pro, 2);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.activity_recyclerview, 3);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.activity_resort_snowreport, 4);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.activity_resort_snowreport_old, 5);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.activity_welcome_lite, 6);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.custom_li_weather_row_new, 7);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.custom_list_content, 8);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.custom_list_header, 9);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.custom_list_label, 10);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.custom_placeholder, 11);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.dialog_new_app, 12);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.li_show_new_version_item, 13);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.snowreport_lift_piste_item, 14);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.snowreport_lift_piste_legend, 15);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.view_block_ad, 16);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.view_placeholder, 17);
    layoutIds.put(com.brinefen.mobile.android.lite.R.layout.weather_item_day, 18);
  }

  /**
   * Resolves in two steps: resource id to local index, then the view's tag to a concrete class.
   * The method returns null for unknown layouts and throws for known layouts whose tag is missing
   * or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout id that was never put into layoutIds reads back as 0, skips the whole
    // block and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the string carried by the layout's root, such as
      // "layout/activity_recyclerview_0". A null tag on a known layout is treated as an error, not
      // as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so the final return null is reached only
      // for indexes that have no case, and none of 1 to 18 lacks one.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_pager_webcams_0".equals(tag)) {
            return new WebcamDetailBindingImpl(bindingComponent, view);
          }
          // Thrown when a view carries some other layout's tag but is passed with this layout id.
          // The message names the expected layout and quotes the received tag.
          throw new IllegalArgumentException("The tag for activity_pager_webcams is invalid. Received: " + tag);
        }
        case  2: {
          // This layout has two variants. A root tagged "layout-land/activity_popup_upgrade_pro_0"
          // gets UpgradeToProAltBindingImpl, and the default tag gets UpgradeToProBindingImpl. A
          // tag equals at most one of the strings, so the order of the checks does not matter.
          if ("layout-land/activity_popup_upgrade_pro_0".equals(tag)) {
            return new UpgradeToProAltBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_popup_upgrade_pro_0".equals(tag)) {
            return new UpgradeToProBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_popup_upgrade_pro is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_recyclerview_0".equals(tag)) {
            return new RecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recyclerview is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_resort_snowreport_0".equals(tag)) {
            return new SnowReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_resort_snowreport is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_resort_snowreport_old_0".equals(tag)) {
            return new SnowReportDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_resort_snowreport_old is invalid. Received: " + tag);
        }
        case  6: {
          // The landscape tag selects BrandingAltBindingImpl and the default tag selects
          // BrandingBindingImpl. Both variants belong to the same resource id, 6.
          if ("layout-land/activity_welcome_lite_0".equals(tag)) {
            return new BrandingAltBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_welcome_lite_0".equals(tag)) {
            return new BrandingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_lite is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/custom_li_weather_row_new_0".equals(tag)) {
            return new WeatherDaysBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_li_weather_row_new is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/custom_list_content_0".equals(tag)) {
            return new DownloadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_list_content is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/custom_list_header_0".equals(tag)) {
            return new SubTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_list_header is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/custom_list_label_0".equals(tag)) {
            return new CapsTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_list_label is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/custom_placeholder_0".equals(tag)) {
            return new ViewPlaceholderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_placeholder is invalid. Received: " + tag);
        }
        case  12: {
          // Here the default variant is tested first and the landscape variant second. The result
          // is the same either way, because the two tags are distinct strings.
          if ("layout/dialog_new_app_0".equals(tag)) {
            return new FeatureModalBinding(bindingComponent, view);
          }
          if ("layout-land/dialog_new_app_0".equals(tag)) {
            return new DialogNewAppLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_app is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/li_show_new_version_item_0".equals(tag)) {
            return new LiShowNewVersionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for li_show_new_version_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/snowreport_lift_piste_item_0".equals(tag)) {
            return new SnowreportLiftPisteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snowreport_lift_piste_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/snowreport_lift_piste_legend_0".equals(tag)) {
            return new SnowreportLiftPisteLegendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snowreport_lift_piste_legend is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_block_ad_0".equals(tag)) {
            return new ViewBlockAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_block_ad is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_placeholder_0".equals(tag)) {
            return new ViewPlaceholderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_placeholder is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/weather_item_day_0".equals(tag)) {
            return new ForecastDayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for weather_item_day is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids that have no entry in layoutIds.
    return null;
  }

  /**
   * Overload for a layout with several root views. Null or empty arrays give null. For a known
   * layout, the first view must still carry a tag or a RuntimeException is thrown. After that
   * check, null is returned for every layout id, because no multi-root layout is listed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its resource id. A null tag and an unlisted tag both give 0.
   * For example, "layout-land/dialog_new_app_0" and "layout/dialog_new_app_0" both give
   * R.layout.dialog_new_app.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // LayoutTags is a nested class, so its table is built the first time this line touches it, not
    // when this mapper class loads.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Each call builds a new one-element list holding the data binding library's base-adapters
   * mapper, so that mapper sits alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds 21 tags for 18 layouts. activity_popup_upgrade_pro, activity_welcome_lite and
   * dialog_new_app each have a default and a layout-land tag, and both tags map to the same id.
   * Every key must match the literal compared in getDataBinder exactly, or getLayoutId and
   * getDataBinder will disagree.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(21);
    static {
      tagToLayoutId.put("layout/activity_pager_webcams_0", com.brinefen.mobile.android.lite.R.layout.activity_pager_webcams);
      tagToLayoutId.put("layout-land/activity_popup_upgrade_pro_0", com.brinefen.mobile.android.lite.R.layout.activity_popup_upgrade_pro);
      tagToLayoutId.put("layout/activity_popup_upgrade_pro_0", com.brinefen.mobile.android.lite.R.layout.activity_popup_upgrade_pro);
      tagToLayoutId.put("layout/activity_recyclerview_0", com.brinefen.mobile.android.lite.R.layout.activity_recyclerview);
      tagToLayoutId.put("layout/activity_resort_snowreport_0", com.brinefen.mobile.android.lite.R.layout.activity_resort_snowreport);
      tagToLayoutId.put("layout/activity_resort_snowreport_old_0", com.brinefen.mobile.android.lite.R.layout.activity_resort_snowreport_old);
      tagToLayoutId.put("layout-land/activity_welcome_lite_0", com.brinefen.mobile.android.lite.R.layout.activity_welcome_lite);
      tagToLayoutId.put("layout/activity_welcome_lite_0", com.brinefen.mobile.android.lite.R.layout.activity_welcome_lite);
      tagToLayoutId.put("layout/custom_li_weather_row_new_0", com.brinefen.mobile.android.lite.R.layout.custom_li_weather_row_new);
      tagToLayoutId.put("layout/custom_list_content_0", com.brinefen.mobile.android.lite.R.layout.custom_list_content);
      tagToLayoutId.put("layout/custom_list_header_0", com.brinefen.mobile.android.lite.R.layout.custom_list_header);
      tagToLayoutId.put("layout/custom_list_label_0", com.brinefen.mobile.android.lite.R.layout.custom_list_label);
      tagToLayoutId.put("layout/custom_placeholder_0", com.brinefen.mobile.android.lite.R.layout.custom_placeholder);
      tagToLayoutId.put("layout/dialog_new_app_0", com.brinefen.mobile.android.lite.R.layout.dialog_new_app);
      tagToLayoutId.put("layout-land/dialog_new_app_0", com.brinefen.mobile.android.lite.R.layout.dialog_new_app);
      tagToLayoutId.put("layout/li_show_new_version_item_0", com.brinefen.mobile.android.lite.R.layout.li_show_new_version_item);
      tagToLayoutId.put("layout/snowreport_lift_piste_item_0", com.brinefen.mobile.android.lite.R.layout.snowreport_lift_piste_item);
      tagToLayoutId.put("layout/snowreport_lift_piste_legend_0", com.brinefen.mobile.android.lite.R.layout.snowreport_lift_piste_legend);
      tagToLayoutId.put("layout/view_block_ad_0", com.brinefen.mobile.android.lite.R.layout.view_block_ad);
      tagToLayoutId.put("layout/view_placeholder_0", com.brinefen.mobile.android.lite.R.layout.view_placeholder);
      tagToLayoutId.put("layout/weather_item_day_0", com.brinefen.mobile.android.lite.R.layout.weather_item_day);
    }
  }
}
