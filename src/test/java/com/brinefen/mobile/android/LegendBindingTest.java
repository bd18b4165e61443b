/*
 * Builds a forecast entry, hands it to a DateView and reads the fields back through the data
 * binding of the view's first child. It then clears the bound item and checks that the value text
 * empties. The test runs with a plain Application, not the app's own class.
 */
package com.brinefen.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;

import com.brinefen.mobile.android.binding.SnowreportLiftPisteLegendBinding;
import com.brinefen.mobile.view.b.ForecastEntry;
import com.brinefen.mobile.view.blocks.DateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The snow report's legend row inflates its layout through DataBindingUtil and shows its entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegendBindingTest {

  @Test
  public void legendRowShowsItsEntry() {
    ForecastEntry entry = new ForecastEntry();
    entry.setLabel("A");
    entry.setValue("120");
    entry.setUnit("cm");
    entry.setNote("fresh snow");
    entry.setDate(System.currentTimeMillis() / 1000L);
    DateView row = new DateView(RuntimeEnvironment.getApplication());
    row.setData(entry);

    // The row's first child is the root of the inflated binding layout, and getBinding returns the
    // binding attached to it.
    SnowreportLiftPisteLegendBinding binding = DataBindingUtil.getBinding(row.getChildAt(0));
    binding.executePendingBindings();
    assertEquals("120", binding.valueText.getText().toString());
    // The title text shows the unit, not the label.
    assertEquals("cm", binding.titleText.getText().toString());
    assertEquals("fresh snow", binding.descriptionText.getText().toString());
    // setVariable returns false for a variable the layout does not declare and true for one it
    // does; binding null to legendItem empties the value text to "".
    assertFalse(binding.setVariable(BR.activity, null));
    assertTrue(binding.setVariable(BR.legendItem, null));
    binding.executePendingBindings();
    assertEquals("", binding.valueText.getText().toString());
  }
}
