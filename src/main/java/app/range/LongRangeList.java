package app.range;

/**
 * List of Long items that can also be read back as a primitive long array.
 */
public interface LongRangeList extends RangeList<Long> {

    /**
     * Returns the items as a long array
     *
     * @return the array
     */
    long[] toLongArray();
}
