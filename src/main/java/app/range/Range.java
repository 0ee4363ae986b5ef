package app.range;

import numeric.NumericOps;

/**
 * Range interface
 */
public interface Range<T extends Comparable<T>> extends Cloneable {
    /**
     * Returns the numeric operations for the underlying generic type
     *
     * @return NumericOps object
     */
    NumericOps<T> getConverter();

    /**
     * Clips this range to the source range; the endpoint selects whether only the minimum,
     * only the maximum or both bounds are taken from the source.
     */
    void setFromRange(Range<T> src, com.scichart.data.model.a_2 endpoint);

    /**
     * Returns the maximum of the range
     *
     * @return the maximum type-based value
     */
    T getMax();

    /**
     * Expands the range so that it includes the values provided
     *
     * @param min the min value to include
     * @param max the max value to include
     */
    void clipTo(T min, T max);

    /**
     * Performs the zooming on this range
     *
     * @param minFactor the coefficient to apply to the lower part of the range
     * @param maxFactor the coefficient to apply to the upper part of the range
     */
    void zoom(double minFactor, double maxFactor);

    /**
     * Copies the bounds of another range
     *
     * @param other the range to copy from
     */
    void copyFrom(Range<T> other);

    /**
     * Set new range without any checks
     * @param min new min
     * @param max new max
     */
    void setFromCoordsUnchecked(double min, double max);

    /**
     * Sets the new range between two values provided and notifies observers if it changed
     *
     * @param min the minimum value
     * @param max the maximum value
     */
    void setMinMax(T min, T max);

    /**
     * Sets the new range between two values provided and notifies observers if it changed
     *
     * @param min the minimum value
     * @param max the maximum value
     */
    void setFromCoords(double min, double max);

    /**
     * Returns the minimum of the range
     *
     * @return the minimum type-based value
     */
    T getMin();

    /**
     * Adds an observer to be notified of range changes
     * @param observer the observer
     */
    void addObserver(RangeObserver<T> observer);

    /**
     * Returns the difference between the maximum and the minimum of the range
     *
     * @return the difference as type-based value
     */
    T getDiff();

    /**
     * Flag reflecting that this range has zero size
     * @return true if this range is of zero size
     */
    boolean isZeroSize();

    /**
     * Checks whether both bounds of the range are valid
     * @return false if any bound is not valid
     */
    boolean isValid();

    /**
     * Removes an observer from being notified of range changes
     * @param observer the observer
     */
    void removeObserver(RangeObserver<T> observer);

    /**
     * Makes a clone of range
     *
     * @return range cloned
     */
    Range<T> clone();

    /**
     * Returns maximum of the range as double
     * @return maximum of the range as double
     */
    double getMaxDouble();

    /**
     * Returns minimum of the range as double
     * @return minimum of the range as double
     */
    double getMinDouble();

    /**
     * Returns flag if range is ordered, i.e Max >=  Min
     */
    boolean isOrdered();
}
