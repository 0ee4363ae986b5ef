/*
 * Read-only access to an axis's tick positions as two DoubleValues.
 */
package app.chart.values;

import com.scichart.core.model.DoubleValues;

/**
 * An axis's tick values: the major ticks first, the minor ticks second.
 */
public interface ValueSource {
    DoubleValues getFirstValues();

    DoubleValues getSecondValues();
}
