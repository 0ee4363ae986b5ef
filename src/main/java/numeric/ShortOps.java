/*
 * Supplies NumericOps for Short values, bounded by Short.MIN_VALUE and Short.MAX_VALUE.
 */
package numeric;

import bounds.NumericRanges;

final class ShortOps implements NumericOps<Short> {
  @Override
  public Short fromDouble(double d) {
    // Null means out of range; otherwise the cast truncates toward zero.
    return NumericRanges.isShortRange(d) ? (short) d : null;
  }
  @Override
  public Short min(Short t1, Short t2) {
    return t1 >= t2 ? t2 : t1;
  }
  @Override
  public Short max(Short t1, Short t2) {
    return t1 <= t2 ? t2 : t1;
  }
  @Override
  public Short subtract(Short t1, Short t2) {
    // Subtraction runs in int and is cast back, so it wraps: 30000 - (-30000) gives -5536.
    return (short)(t1 - t2);
  }
  @Override
  public Short lowest() {
    return Short.MIN_VALUE;
  }
  @Override
  public Short highest() {
    return Short.MAX_VALUE;
  }
  @Override
  public Short zero() {
    return (short)0;
  }
}
