/*
 * Short range whose zoom computes each side in double, truncates it to int and narrows it to
 * short, using the bound itself as base when the span is zero.
 */
package app.range;

import numeric.GenericClass;

public class ShortRange extends NumberRange<Short> {
    public ShortRange() {
        this((short) 0, (short) 0);
    }

    public ShortRange(final ShortRange range) {
        super(range, GenericClass.SHORT_OPS);
    }

    public ShortRange(Short min, Short max) {
        super(min, max, GenericClass.SHORT_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        short diff = getDiff();
        double dc = (diff == 0) ? getMin() : diff;
        short minValue = (short) (int) (getMin() - dc * minScale);
        dc = (diff == 0) ? getMax() : diff;
        // Narrowing wraps results outside the short range: e.g. max 32000 plus 1000 gives 33000,
        // which becomes -32536.
        short maxValue = (short) (int) (getMax() + dc * maxScale);
        setMinMax(minValue, maxValue);
    }

    @Override
    public Range<Short> clone() {
        return new ShortRange(this);
    }
}
