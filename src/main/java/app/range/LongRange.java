/*
 * Long range whose zoom moves each side by its scale times the span, truncated toward zero, using
 * the bound itself as base when the span is zero; crossed results are not swapped.
 */
package app.range;

import numeric.GenericClass;

public class LongRange extends NumberRange<Long> {
    public LongRange() {
        this(0L, 0L);
    }

    public LongRange(final LongRange range) {
        super(range, GenericClass.LONG_OPS);
    }

    public LongRange(Long min, Long max) {
        super(min, max, GenericClass.LONG_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        long diff = getDiff();
        double dc = (diff == 0L) ? getMin() : diff;
        // E.g. [0,1000] with 0.25 each gives [-250,1250].
        long minValue = getMin() - (long) (dc * minScale);
        dc = (diff == 0L) ? getMax() : diff;
        long maxValue = getMax() + (long) (dc * maxScale);
        setMinMax(minValue, maxValue);
    }

    @Override
    public Range<Long> clone() {
        return new LongRange(this);
    }
}
