// Stand-in for the vendor's factory of growable series value lists (ArrayList-backed here).
package com.scichart.data.model;

import android.os.Parcel;
import app.filter.Condition;
import app.range.ComparableRangeList;
import app.range.Range;
import app.range.RangeList;
import app.search.SearchMode;
import app.util.ComparableUtil;

import java.util.ArrayList;

public final class b_2 {

    private b_2() {
    }

    /**
     * The type argument is ignored and every list boxes its items in an ArrayList, unlike the
     * library, which chooses a list implementation by element type.
     */
    public static <T extends Comparable<T>> RangeList<T> a(Class<T> type, int capacity) {
        return new ValueList<>(capacity);
    }

    public static <T extends Comparable<T>> ComparableRangeList<T> b(Class<T> type, int capacity) {
        return new ValueList<>(capacity);
    }

    private static final class ValueList<T extends Comparable<T>> extends ArrayList<T> implements ComparableRangeList<T> {

        ValueList(int capacity) {
            super(capacity);
        }

        // Sets target to [min,max] of the valid items in [start,end); leaves it alone if there are none
        @Override
        public void copyRange(int start, int end, Range<T> target) {
            T min = null;
            T max = null;
            for (int i = start; i < end; i++) {
                T v = get(i);
                if (ComparableUtil.isValid(v)) {
                    min = min == null || v.compareTo(min) < 0 ? v : min;
                    max = max == null || v.compareTo(max) > 0 ? v : max;
                }
            }
            if (min != null) {
                target.setMinMax(min, max);
            }
        }

        @Override
        public void copyRangeAt(int start, int end, Range<T> target) {
            copyRange(start, end, target);
        }

        @Override
        public void addRange(Range<T> range) {
            copyRange(0, size(), range);
        }

        @Override
        public boolean removeWhere(Condition<T> condition) {
            return removeIf(condition::test);
        }

        // Binary search in ascending items; the result is an index within [0, size-1], or -1 when empty
        @Override
        public int findIndex(T value, SearchMode dir) {
            int low = 0;
            int high = size() - 1;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                int c = get(mid).compareTo(value);
                if (c == 0) {
                    return mid;
                }
                if (c < 0) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            // Here high < low: get(high) < value < get(low)
            if (isEmpty()) {
                return -1;
            }
            return dir == SearchMode.RoundDown ? Math.max(high, 0) : Math.min(low, size() - 1);
        }

        @Override
        public boolean isValidRange() {
            for (T v : this) {
                if (!ComparableUtil.isDefined(v)) return false;
            }
            return true;
        }

        @Override
        public boolean isFiniteRange() {
            for (T v : this) {
                if (!ComparableUtil.isValid(v)) return false;
            }
            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this);
        }
    }
}
