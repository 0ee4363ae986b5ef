package app.range;

/**
 * List of Double items that can also be read back as a primitive double array.
 */
public interface DoubleRangeList extends RangeList<Double> {

    /**
     * Returns the items as a double array
     *
     * @return the array
     */
    double[] toDoubleArray();
}
