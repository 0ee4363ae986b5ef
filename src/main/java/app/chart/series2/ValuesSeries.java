/*
 * Axis modifier whose results can be read as a FloatValuePair through getValues.
 */
package app.chart.series2;

import app.chart.modifiers.AxisModifier;

public interface ValuesSeries extends AxisModifier {
    FloatValuePair getValues();
}
