/*
 * Stores a min/max pair and notifies registered observers of changes, as the base of the typed
 * ranges. setMinMax, copyFrom, clipTo, setFromRange and both setFromCoords methods end in setRaw,
 * which stores both bounds and notifies a snapshot of observers with flag 0. setMinMax skips that
 * when both bounds are unchanged. setMin and setMax store one bound directly and notify with flags
 * 2 and 1. No write checks that min stays at or below max; isOrdered reports it.
 */
package app.range;

import app.util.ComparableUtil;
import app.common.Preconditions;
import java.util.ArrayList;
import java.util.Objects;
import numeric.NumericOps;

public abstract class BaseRange<T extends Comparable<T>> implements Range<T> {
    /**
     * Guarded by this in add, remove and notify; an observer is held at most once.
     */
    private final ArrayList<RangeObserver<T>> observers = new ArrayList<>();
    protected final NumericOps<T> converter;
    private T max;
    private T min;

    protected BaseRange(T min, T max, NumericOps<T> converter) {
        this.max = max;
        this.min = min;
        this.converter = converter;
    }

    protected BaseRange(final BaseRange<T> range, final NumericOps<T> converter) {
        // Copies only the bounds; observers stay with the source range, so a clone starts with
        // none.
        this(range.min, range.max, converter);
    }

    @Override
    public final NumericOps<T> getConverter() {
        return converter;
    }

    // Clips the given bounds against the current ones; keeps the given bounds if the clipped ones would be inverted
    private void clampToBounds(T min, T max) {
        // Example: current [0,10] with given (5,20) yields 5 and 10, which are ordered, so the
        // range becomes [5,10]. Given (20,30) yields 20 and 10, which are inverted, so [20,30] is
        // kept as given.
        T clampedMax = ComparableUtil.min(this.max, max);
        T clampedMin = ComparableUtil.max(this.min, min);

        if (clampedMin.compareTo(max) > 0)
            clampedMin = min;
        if (clampedMax.compareTo(this.min) < 0)
            clampedMax = max;

        if (clampedMin.compareTo(clampedMax) <= 0) {
            max = clampedMax;
            min = clampedMin;
        }

        setMinMax(min, max);
    }

    @Override
    public final void setFromRange(final Range<T> range, com.scichart.data.model.a_2 endpoint) {
        // Min takes only the source's min and keeps this max, Max does the reverse, and any other
        // value takes both; each pair then passes through clampToBounds.
        switch (endpoint) {
            case Min: clampToBounds(range.getMin(), this.getMax()); break;
            case Max: clampToBounds(this.getMin(), range.getMax()); break;
            default: clampToBounds(range.getMin(), range.getMax()); break;
        }
    }

    @Override
    public final T getMax() {
        return max;
    }

    @Override
    public final void clipTo(T min, T max) {
        // Takes the lower min and the higher max, so the result covers both; e.g. [2,5] with (0,3)
        // becomes [0,5].
        setMinMax(ComparableUtil.min(this.min, min), ComparableUtil.max(this.max, max));
    }

    @Override
    public final void copyFrom(final Range<T> range) {
        setMinMax(range.getMin(), range.getMax());
    }

    @Override
    public final void setFromCoordsUnchecked(double min, double max) {
        // Goes straight to setRaw, so observers are notified even when both bounds are unchanged.
        setRaw(converter.fromDouble(min), converter.fromDouble(max));
    }

    @Override
    public final void setMinMax(T min, T max) {
        if (Objects.equals(this.min, min) && Objects.equals(this.max, max)) {
            return;
        }
        setRaw(min, max);
    }

    @Override
    public final void setFromCoords(double min, double max) {
        setMinMax(converter.fromDouble(min), converter.fromDouble(max));
    }

    @Override
    public final T getMin() {
        return min;
    }

    @Override
    public final void addObserver(final RangeObserver<T> observer) {
        Preconditions.checkNotNull(observer, "observer");
        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    @Override
    public T getDiff() {
        return converter.subtract(this.max, this.min);
    }

    @Override
    public boolean isZeroSize() {
        // Compares exactly against converter.zero(); DoubleRange and FloatRange replace this with
        // NumberUtil.isZero.
        return getDiff().compareTo(converter.zero()) == 0;
    }

    public final void setMax(final T max) {
        if (Objects.equals(this.max, max)) {
            return;
        }
        T previousMax = this.max;
        this.max = max;
        notifyObservers(this.min, previousMax, this.min, this.max, 1);
    }

    public final void setMin(final T min) {
        if (Objects.equals(this.min, min)) {
            return;
        }
        T previousMin = this.min;
        this.min = min;
        notifyObservers(previousMin, this.max, this.min, this.max, 2);
    }

    @Override
    public boolean isValid() {
        return ComparableUtil.isValid(min) && ComparableUtil.isValid(max);
    }

    @Override
    public final synchronized void removeObserver(final RangeObserver<T> observer) {
        observers.remove(observer);
    }

    @Override
    public abstract Range<T> clone();

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final BaseRange<?> range = (BaseRange<?>) o;
        // Compares bounds only, ignoring observers and converter; the getClass test keeps ranges
        // of different subclasses apart even when their bounds are equal.
        return max.equals(range.max) && min.equals(range.min);
    }

    @Override
    public int hashCode() {
        int result = max.hashCode();
        result = 31 * result + min.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return String.format("%s (Min = %s, Max = %s)", this.getClass().toString(), this.min.toString(), this.max.toString());
    }

    /**
     * Runs while holding this range's monitor, so add or remove calls from another thread wait
     * until the round ends. Java monitors are reentrant, so an observer may call them from its
     * callback on the same thread.
     */
    private synchronized void notifyObservers(T oldMin, T oldMax, T newMin, T newMax, int flags) {
        // A copy is walked, so an observer added or removed during a notification does not change
        // that round.
        for (RangeObserver<T> observer : new ArrayList<>(observers)) {
            observer.onRangeChanged(oldMin, oldMax, newMin, newMax, flags);
        }
    }

    public final void setRaw(final T min, final T max) {
        // Old bounds are captured before they are overwritten so observers receive both pairs;
        // there is no order or equality check here.
        T oldMin = this.min;
        T oldMax = this.max;
        this.min = min;
        this.max = max;
        notifyObservers(oldMin, oldMax, min, max, 0);
    }

    @Override
    public final boolean isOrdered() {
        return this.min.compareTo(this.max) <= 0;
    }
}
