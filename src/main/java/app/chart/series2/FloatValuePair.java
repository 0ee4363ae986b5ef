/*
 * Holds two float lists that are created with the object and never replaced, so code fills them in
 * place through the getters; clear empties both while keeping the same list objects.
 */
package app.chart.series2;

import core.ViewContainer;
import com.scichart.core.model.FloatValues;

public final class FloatValuePair implements ViewContainer {

    private final FloatValues firstValues = new FloatValues();
    private final FloatValues secondValues = new FloatValues();

    public FloatValues getSecondValues() {
        return this.secondValues;
    }

    public FloatValues getFirstValues() {
        return this.firstValues;
    }

    @Override
    public void clear() {
        this.firstValues.clear();
        this.secondValues.clear();
    }
}
