package app.range;

/**
 * List of Float items that can also be read back as a primitive float array.
 */
public interface FloatRangeList extends RangeList<Float> {

    /**
     * Returns the items as a float array
     *
     * @return the array
     */
    float[] toFloatArray();
}
