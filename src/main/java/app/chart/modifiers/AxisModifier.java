/*
 * Extends Modifier with a single refresh operation that implementers must provide.
 */
package app.chart.modifiers;

import app.chart.Modifier;

public interface AxisModifier extends Modifier {

    void refresh();
}
