package app.range;

/**
 * List of Byte items that can also be read back as a primitive byte array.
 */
public interface ByteRangeList extends RangeList<Byte> {

    /**
     * Returns the items as a byte array
     *
     * @return the array
     */
    byte[] toByteArray();
}
