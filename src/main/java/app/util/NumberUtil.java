/*
 * Compares doubles with zero using a tiny tolerance instead of exact equality.
 */
package app.util;

public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * True for zero and for values too small to be normal doubles.
     */
    public static boolean isZero(double v) {
        // NaN fails every comparison, so isZero(NaN) is false.
        return Math.abs(v) < Double.MIN_NORMAL;
    }
}
