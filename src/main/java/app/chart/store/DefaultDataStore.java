/*
 * Keeps two flags that start true and are never set back. valid drops at the first undefined or
 * infinite X, and sorted drops at the first X below its predecessor. A single append checks the
 * last item. A range append checks each new item, starting with the first new one against the last
 * old one.
 */
package app.chart.store;

import app.range.ComparableRangeList;
import app.util.ComparableUtil;
import app.values.Values;

/**
 * Checks each appended X against the one before it. Once one is out of order the data counts as
 * unsorted for good.
 */
public class DefaultDataStore<T extends Comparable<T>> implements DataStore<T> {
    private boolean sorted = true;
    private boolean valid = true;

    @Override
    public boolean hasValidRange() {
        return valid;
    }

    @Override
    public boolean hasFiniteRange() {
        return sorted;
    }

    @Override
    public void onAppend(ComparableRangeList<T> xValues, T x, boolean suspended) {
        check(xValues, xValues.size() - 1);
    }

    @Override
    public void onAppendRange(ComparableRangeList<T> xValues, int previousCount, Values<T> values, boolean suspended) {
        for (int i = previousCount; i < xValues.size(); i++) {
            check(xValues, i);
        }
    }

    // Checks the item at index against the one before it
    private void check(ComparableRangeList<T> xValues, int index) {
        T x = xValues.get(index);
        valid &= ComparableUtil.isValid(x);
        // Equal neighbours keep the data sorted. For example, appending [2, 4] to [1, 3] with
        // previousCount 2 checks 2 against 3 and clears sorted.
        if (index > 0 && xValues.get(index - 1).compareTo(x) > 0) {
            sorted = false;
        }
    }
}
