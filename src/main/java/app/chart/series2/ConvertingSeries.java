/*
 * Refreshes a FloatValuePair owned by this modifier from the ValueSource reached through
 * axis.c0().k0(). Each double in its two lists becomes a float via the x method of the b_2
 * returned by axis.I2(). getValues returns that same pair on every call, so readers see whatever
 * the latest refresh wrote.
 */
package app.chart.series2;

import app.chart.modifiers.ChartAxisModifier;
import app.chart.values.ValueSource;
import com.scichart.charting.numerics.coordinateCalculators.b_2;
import com.scichart.charting.visuals.axes.p_2;
import com.scichart.core.model.DoubleValues;
import com.scichart.core.model.FloatValues;

public class ConvertingSeries extends ChartAxisModifier<p_2> implements ValuesSeries {

    private final FloatValuePair values;

    public ConvertingSeries() {
        super(p_2.class);
        this.values = new FloatValuePair();
    }

    @Override
    public void refresh() {
        // Both are looked up again on each refresh rather than cached, so later changes on the
        // axis are picked up by the next call.
        final ValueSource dataSeries = axis.c0().k0();
        final b_2 currentCoordinateCalculator = axis.I2();

        final DoubleValues dataSeriesX = dataSeries.getFirstValues();
        final int xValuesCount = dataSeriesX.size();
        final FloatValues xValues = this.values.getFirstValues();
        // Resizing first lets set(i, …) write within range and drops leftover entries when the
        // source has shrunk since the last refresh.
        xValues.setSize(xValuesCount);
        for (int i = 0; i < xValuesCount; ++i) {
            // convert and copy each value to float one
            float converted = currentCoordinateCalculator.x(dataSeriesX.get(i));
            xValues.set(i, converted);
        }
        final DoubleValues dataSeriesY = dataSeries.getSecondValues();
        final int yValuesCount = dataSeriesY.size();
        final FloatValues yValues = this.values.getSecondValues();
        yValues.setSize(yValuesCount);
        for (int i = 0; i < yValuesCount; ++i) {
            float converted = currentCoordinateCalculator.x(dataSeriesY.get(i));
            yValues.set(i, converted);
        }
    }

    @Override
    public final FloatValuePair getValues() {
        return this.values;
    }
}
