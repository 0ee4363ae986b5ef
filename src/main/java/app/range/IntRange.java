/*
 * Integer range whose zoom truncates each scaled offset toward zero and swaps crossed results, and
 * whose isValid also requires non-negative bounds.
 */
package app.range;

import numeric.GenericClass;

public class IntRange extends NumberRange<Integer> {
    public IntRange() {
        this(0, 0);
    }

    public IntRange(final IntRange range) {
        super(range, GenericClass.INTEGER_OPS);
    }

    public IntRange(Integer min, Integer max) {
        super(min, max, GenericClass.INTEGER_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        int diff = getDiff();
        boolean isZero = this.isZeroSize();
        double dc = isZero ? getMin() : diff;
        // E.g. [0,10] with 0.15 each: (int) 1.5 is 1, giving [-1,11], which isValid then rejects
        // because the min is negative.
        int minValue = getMin() - (int) (minScale * dc);
        dc = isZero ? getMax() : diff;
        int maxValue = getMax() + (int) (maxScale * dc);

        int maxv = maxValue;
        int minv = minValue;
        if (minv >= maxv) {
            maxv = minValue;
            minv = maxValue;
        }
        setMinMax(minv, maxv);
    }

    @Override
    public boolean isValid() {
        return super.isValid() && getMin() >= 0 && getMax() >= 0;
    }

    @Override
    public Range<Integer> clone() {
        return new IntRange(this);
    }
}
