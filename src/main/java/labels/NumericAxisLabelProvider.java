/*
 * A LockingLabelProvider for a0_2 axes. It defaults to a NumericFormatterSelector, so the
 * formatter changes whenever the axis mode changes.
 */
package labels;

import com.scichart.charting.visuals.axes.a0_2;

public class NumericAxisLabelProvider extends LockingLabelProvider<a0_2> {

  public NumericAxisLabelProvider() {
    this(new NumericFormatterSelector());
  }

  public NumericAxisLabelProvider(LabelFormatter<a0_2> formatter) {
    super(a0_2.class, formatter);
  }
}
