// Stand-in for the vendor's axis coordinate calculator: maps data values linearly onto pixels.
package com.scichart.charting.numerics.coordinateCalculators;

public class b_2 {
    private final double visibleMin;
    private final double visibleMax;
    private final float sizePx;
    private final boolean indexBased;

    /**
     * visibleMin maps to pixel 0 and visibleMax to sizePx. indexBased marks a category axis,
     * whose values are point indices.
     */
    public b_2(double visibleMin, double visibleMax, float sizePx, boolean indexBased) {
        this.visibleMin = visibleMin;
        this.visibleMax = visibleMax;
        this.sizePx = sizePx;
        this.indexBased = indexBased;
    }

    /** The visible minimum. */
    public double r() {
        return visibleMin;
    }

    /** The visible maximum. */
    public double l() {
        return visibleMax;
    }

    /** Whether the axis is index-based. */
    public boolean y() {
        return indexBased;
    }

    /** A data value as a pixel coordinate. */
    public float x(double value) {
        return (float) ((value - visibleMin) / (visibleMax - visibleMin) * sizePx);
    }

    /** x() for the first count values of src, into dst. */
    public void t(double[] src, float[] dst, int count) {
        for (int i = 0; i < count; i++) {
            dst[i] = x(src[i]);
        }
    }
}
