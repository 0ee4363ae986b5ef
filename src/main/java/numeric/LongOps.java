/*
 * Supplies NumericOps for Long values, bounded by Long.MIN_VALUE and Long.MAX_VALUE.
 */
package numeric;

import bounds.NumericRanges;

final class LongOps implements NumericOps<Long> {
  @Override
  public Long fromDouble(double d) {
    // Null means out of range; otherwise the cast truncates toward zero.
    return NumericRanges.isLongRange(d) ? (long)d : null;
  }
  @Override
  public Long min(Long t1, Long t2) {
    return t1 >= t2 ? t2 : t1;
  }
  @Override
  public Long max(Long t1, Long t2) {
    return t1 <= t2 ? t2 : t1;
  }
  @Override
  public Long subtract(Long t1, Long t2) {
    // Overflow wraps silently: Long.MAX_VALUE - (-1) gives Long.MIN_VALUE.
    return t1 - t2;
  }
  @Override
  public Long lowest() {
    return Long.MIN_VALUE;
  }
  @Override
  public Long highest() {
    return Long.MAX_VALUE;
  }
  @Override
  public Long zero() {
    return 0l;
  }
}
