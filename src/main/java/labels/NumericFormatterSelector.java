/*
 * Maps the axis mode to a formatter. E gives superscript exponents that keep the E marker, and
 * Normalized gives superscript exponents with an "x10" marker. Every other mode gives plain
 * NumericLabelFormatter output.
 */
package labels;

import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.axes.b0_2;

public class NumericFormatterSelector extends AbstractFormatterSelector<a0_2> {

  @Override
  protected LabelFormatter<a0_2> createFormatter(b0_2 axisMode) {
    switch (axisMode) {
      case E:
        return new ExponentLabelFormatter<a0_2>(false);
      case Normalized:
        return new ExponentLabelFormatter<a0_2>(true);
      default:
        return new NumericLabelFormatter<a0_2>();
    }
  }
}
