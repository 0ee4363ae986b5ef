/*
 * Fills its FloatValuePair from the same ValueSource as ConvertingSeries. Instead of converting
 * value by value, it passes whole backing arrays to the t method of the b_2 from axis.I2(). Both
 * target lists are resized to their source counts before any target array is read.
 */
package app.chart.series2;

import app.chart.modifiers.ChartAxisModifier;
import app.chart.values.ValueSource;
import com.scichart.charting.numerics.coordinateCalculators.b_2;
import com.scichart.charting.visuals.axes.p_2;
import com.scichart.core.model.DoubleValues;
import com.scichart.core.model.FloatValues;

public class TransformingSeries extends ChartAxisModifier<p_2> implements ValuesSeries {

    private final FloatValuePair values;

    public TransformingSeries() {
        super(p_2.class);
        this.values = new FloatValuePair();
    }

    @Override
    public void refresh() {
        final ValueSource dataSeries = axis.c0().k0();
        final b_2 currentCoordinateCalculator = axis.I2();

        final DoubleValues dataSeriesX = dataSeries.getFirstValues();
        final DoubleValues dataSeriesY = dataSeries.getSecondValues();
        final int xValuesCount = dataSeriesX.size();
        final int yValuesCount = dataSeriesY.size();

        final FloatValues xValues = this.values.getFirstValues();
        final FloatValues yValues = this.values.getSecondValues();
        yValues.setSize(yValuesCount);
        xValues.setSize(xValuesCount);
        // perform data copying and transformation using pure arrays
        currentCoordinateCalculator.t(dataSeriesX.getItemsArray(), xValues.getItemsArray(), xValuesCount);
        currentCoordinateCalculator.t(dataSeriesY.getItemsArray(), yValues.getItemsArray(), yValuesCount);
    }

    @Override
    public final FloatValuePair getValues() {
        return this.values;
    }
}
