/*
 * Base for boxed-number ranges that supplies getMinDouble and getMaxDouble through
 * Number.doubleValue; long bounds above 2^53 in magnitude lose precision there.
 */
package app.range;

import numeric.NumericOps;

public abstract class NumberRange<T extends Number & Comparable<T>> extends BaseRange<T> {

    protected NumberRange(T min, T max, NumericOps<T> converter) {
        super(min, max, converter);
    }

    protected NumberRange(final NumberRange<T> range, final NumericOps<T> converter) {
        super(range, converter);
    }

    @Override
    public final double getMaxDouble() {
        return this.getMax().doubleValue();
    }

    @Override
    public final double getMinDouble() {
        return this.getMin().doubleValue();
    }
}
