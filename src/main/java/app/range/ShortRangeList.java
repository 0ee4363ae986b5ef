package app.range;

/**
 * List of Short items that can also be read back as a primitive short array.
 */
public interface ShortRangeList extends RangeList<Short> {

    /**
     * Returns the items as a short array
     *
     * @return the array
     */
    short[] toShortArray();
}
