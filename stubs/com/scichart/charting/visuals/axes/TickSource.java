// Stand-in for the charting library's tick provider of an axis: evenly spaced major ticks, minor ticks halfway between.
package com.scichart.charting.visuals.axes;

import com.scichart.core.model.DoubleValues;

import app.chart.values.ValueSource;

public final class TickSource implements ValueSource {
    /**
     * There are always five ticks from min to max; SciChart picks rounded spacing instead.
     */
    private static final int MAJOR_TICKS = 5;

    private final DoubleValues major = new DoubleValues();
    private final DoubleValues minor = new DoubleValues();

    void update(double min, double max) {
        major.clear();
        minor.clear();
        double step = (max - min) / (MAJOR_TICKS - 1);
        for (int i = 0; i < MAJOR_TICKS; i++) {
            major.add(min + i * step);
            if (i > 0) minor.add(min + (i - 0.5) * step);
        }
    }

    public ValueSource k0() {
        return this;
    }

    @Override
    public DoubleValues getFirstValues() {
        return major;
    }

    @Override
    public DoubleValues getSecondValues() {
        return minor;
    }
}
