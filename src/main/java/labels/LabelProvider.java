/*
 * An AxisModifier that exposes its cached labels and also formats single values on demand.
 */
package labels;

import app.chart.modifiers.AxisModifier;

import java.util.List;

public interface LabelProvider extends AxisModifier {

  List<CharSequence> getLabels();

  CharSequence format(Comparable value);
}
