/*
 * Integer range that Ranges creates for Integer. Its zoom truncates scaled offsets like IntRange
 * but neither swaps crossed results nor limits isValid to non-negative bounds.
 */
package app.range;

import numeric.GenericClass;

public class IntScaleRange extends NumberRange<Integer> {
    public IntScaleRange() {
        this(0, 0);
    }

    public IntScaleRange(final IntScaleRange range) {
        super(range, GenericClass.INTEGER_OPS);
    }

    public IntScaleRange(Integer min, Integer max) {
        super(min, max, GenericClass.INTEGER_OPS);
    }

    @Override
    public void zoom(double minScale, double maxScale) {
        int diff = getDiff();
        double dc = (diff == 0) ? getMin() : diff;
        // E.g. [5,5]: the span is 0, so 5 is the base, and a 0.2 scale gives [4,6].
        int minValue = getMin() - (int) (dc * minScale);
        dc = (diff == 0) ? getMax() : diff;
        int maxValue = getMax() + (int) (dc * maxScale);
        setMinMax(minValue, maxValue);
    }

    @Override
    public Range<Integer> clone() {
        return new IntScaleRange(this);
    }
}
