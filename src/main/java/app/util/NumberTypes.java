/*
 * Sorts a Class into integral number types or not, for callers handling boxed or primitive values.
 */
package app.util;

public final class NumberTypes {

    private NumberTypes() {
    }

    /**
     * True for byte, short, int and long, boxed or primitive.
     */
    public static boolean isIntegerType(Class<?> type) {
        // Identity comparison works because each Class object is unique; char, float, double and
        // BigInteger all give false.
        return type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == int.class || type == long.class || type == short.class || type == byte.class;
    }
}
