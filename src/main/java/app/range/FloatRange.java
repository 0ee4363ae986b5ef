/*
 * Float range with a tolerance-based zero-size test. Its zoom moves each side by its scale times
 * the span, or times the bound itself when the span is zero.
 */
package app.range;

import app.util.NumberUtil;
import numeric.GenericClass;

public class FloatRange extends NumberRange<Float> {
    public FloatRange() {
        this(0.0F, 0.0F);
    }

    public FloatRange(final FloatRange range) {
        super(range, GenericClass.FLOAT_OPS);
    }

    public FloatRange(Float min, Float max) {
        super(min, max, GenericClass.FLOAT_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        float diff = getDiff();
        boolean isZero = this.isZeroSize();
        float maxValue = getMax() + (float) maxScale * (isZero ? getMax() : diff);
        float minValue = getMin() - (float) minScale * (isZero ? getMin() : diff);
        // E.g. [0,10] with 0.1 each gives [-1,11]; crossed results are passed on unswapped.
        setMinMax(minValue, maxValue);
    }

    @Override
    public boolean isZeroSize() {
        return NumberUtil.isZero(this.getDiff());
    }

    @Override
    public Range<Float> clone() {
        return new FloatRange(this);
    }
}
