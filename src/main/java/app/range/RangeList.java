package app.range;

import android.os.Parcelable;
import app.filter.Condition;

import java.util.List;

/**
 * List interface with methods working with ranges
 */
public interface RangeList<T extends Comparable<T>> extends Parcelable, List<T> {
    void copyRange(int start, int end, Range<T> target);

    void copyRangeAt(int start, int end, Range<T> target);

    /**
     * Removes items matching the given condition
     *
     * @param condition condition to remove items by
     */
    boolean removeWhere(Condition<T> condition);

    void addRange(Range<T> range);
}
