package app.range;

/**
 * List of Integer items that can also be read back as a primitive int array.
 */
public interface IntRangeList extends RangeList<Integer> {

    /**
     * Returns the items as an int array
     *
     * @return the array
     */
    int[] toIntArray();
}
