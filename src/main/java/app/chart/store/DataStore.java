/*
 * Notified of each append of X values; reports whether all of them are still valid and sorted.
 */
package app.chart.store;

import app.range.ComparableRangeList;
import app.values.Values;

/**
 * Tracks how a series' X values are laid out as they are appended.
 */
public interface DataStore<T extends Comparable<T>> {
    /**
     * True while every X value so far is valid.
     */
    boolean hasValidRange();

    /**
     * True while the X values are sorted ascending, so they can be searched and their first and
     * last items are their extremes.
     */
    boolean hasFiniteRange();

    /**
     * DefaultDataStore reads x as the list's last item, so the list must already hold it.
     */
    void onAppend(ComparableRangeList<T> xValues, T x, boolean suspended);

    /**
     * previousCount is the list's size before the range was added.
     */
    void onAppendRange(ComparableRangeList<T> xValues, int previousCount, Values<T> values, boolean suspended);
}
