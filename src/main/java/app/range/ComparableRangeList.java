package app.range;

import app.search.SearchMode;

/**
 * Range list that also reports range info and supports index search
 */
public interface ComparableRangeList<T extends Comparable<T>> extends RangeInfo, RangeList<T> {


    /**
     * Finds the index of the given value
     *
     * @param value the value to be searched
     * @param dir the search mode
     * @return the found index
     */
    int findIndex(T value, SearchMode dir);
}
