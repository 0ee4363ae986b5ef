/*
 * Double range whose zoom widens each side by its scale times the span, or times the bound itself
 * when the span is zero. It swaps crossed results and replaces a collapse at zero with [-1, 1].
 */
package app.range;

import app.util.NumberUtil;
import numeric.GenericClass;

public class DoubleRange extends NumberRange<Double> {
    public DoubleRange() {
        this(0.0, 0.0);
    }

    public DoubleRange(final DoubleRange range) {
        super(range, GenericClass.DOUBLE_OPS);
    }

    public DoubleRange(Double min, Double max) {
        super(min, max, GenericClass.DOUBLE_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        double diff = getDiff();
        boolean isZero = this.isZeroSize();
        double maxValue = getMax() + maxScale * (isZero ? getMax() : diff);
        double minValue = getMin() - minScale * (isZero ? getMin() : diff);

        double maxv = maxValue;
        double minv = minValue;
        if (minv >= maxv) {
            maxv = minValue;
            minv = maxValue;
        }

        // E.g. [0,0]: both bases are 0, so zoom leaves [0,0], which becomes [-1,1] instead.
        if (NumberUtil.isZero(minv - maxv) && NumberUtil.isZero(minv)) {
            minv = -1.0;
            maxv = 1.0;
        }

        setMinMax(minv, maxv);
    }

    @Override
    public boolean isZeroSize() {
        return NumberUtil.isZero(getDiff());
    }

    @Override
    public Range<Double> clone() {
        return new DoubleRange(this);
    }
}
