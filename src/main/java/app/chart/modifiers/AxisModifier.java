package app.chart.modifiers;

import app.core.Modifier;

/**
 * An axis modifier adds refresh to the Modifier contract.
 */
public interface AxisModifier extends Modifier {

    void refresh();
}
