/*
 * Lets callers narrow a double to byte, short, int, long or float only when the value fits.
 */
package bounds;

/**
 * Whether a double lies within the bounds of a narrower type. NaN is in no integral range.
 */
public final class NumericRanges {

  private NumericRanges() {
  }

  public static boolean isByteRange(double d) {
    return d >= Byte.MIN_VALUE && d <= Byte.MAX_VALUE;
  }

  public static boolean isShortRange(double d) {
    return d >= Short.MIN_VALUE && d <= Short.MAX_VALUE;
  }

  public static boolean isIntRange(double d) {
    // Bounds compare as doubles, so fractional values such as 3.5 pass; these test range, not
    // wholeness.
    return d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE;
  }

  public static boolean isLongRange(double d) {
    // Long.MAX_VALUE rounds up to 2^63 as a double, so an exclusive 2^63 rejects that value, while
    // -2^63 is exact.
    return d >= -0x1p63 && d < 0x1p63;
  }

  /**
   * NaN and the infinities pass, as a float holds them too.
   */
  public static boolean isFloatRange(double d) {
    return Double.isNaN(d) || Double.isInfinite(d) || (d >= -Float.MAX_VALUE && d <= Float.MAX_VALUE);
  }
}
