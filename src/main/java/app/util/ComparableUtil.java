/*
 * Static helpers for range values: combining bounds, checking that a value is usable, and
 * converting between numbers and dates.
 */
package app.util;

import java.util.Date;

/**
 * Helpers for range bounds. min and max let an undefined value (null or NaN) lose to the other.
 */
public final class ComparableUtil {

    private ComparableUtil() {
    }

    public static <T extends Comparable<T>> T min(T a, T b) {
        if (!isDefined(a)) return b;
        if (!isDefined(b)) return a;
        // Ties return a, and when both are undefined the result is b; min(NaN, 3.0) is 3.0.
        return a.compareTo(b) <= 0 ? a : b;
    }

    public static <T extends Comparable<T>> T max(T a, T b) {
        if (!isDefined(a)) return b;
        if (!isDefined(b)) return a;
        // Ties return a here too; max(null, 5) gives 5.
        return a.compareTo(b) >= 0 ? a : b;
    }

    /**
     * Non-null and not NaN.
     */
    public static boolean isDefined(Comparable<?> v) {
        if (v instanceof Double) return !((Double) v).isNaN();
        if (v instanceof Float) return !((Float) v).isNaN();
        // Any other non-null type, such as Date, counts as defined.
        return v != null;
    }

    /**
     * Defined and, for Double and Float, finite.
     */
    public static boolean isValid(Comparable<?> v) {
        // For example, Double.POSITIVE_INFINITY is defined but not valid.
        if (v instanceof Double) return !((Double) v).isInfinite() && isDefined(v);
        if (v instanceof Float) return !((Float) v).isInfinite() && isDefined(v);
        return isDefined(v);
    }

    /**
     * A Number as its double value, a Date as its milliseconds since the epoch.
     */
    public static double toDouble(Comparable<?> v) {
        // Any other type throws ClassCastException, and null throws NullPointerException.
        return v instanceof Date ? ((Date) v).getTime() : ((Number) v).doubleValue();
    }

    /**
     * A Date as itself, a Number as that many milliseconds since the epoch.
     */
    public static Date toDate(Comparable<?> v) {
        // longValue truncates, so 1.9 becomes 1 millisecond.
        return v instanceof Date ? (Date) v : new Date(((Number) v).longValue());
    }
}
