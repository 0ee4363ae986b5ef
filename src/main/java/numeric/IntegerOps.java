/*
 * Supplies NumericOps for Integer values, bounded by Integer.MIN_VALUE and Integer.MAX_VALUE.
 */
package numeric;

import bounds.NumericRanges;

final class IntegerOps implements NumericOps<Integer> {
  @Override
  public Integer fromDouble(double d) {
    // Null means out of range; otherwise the cast truncates toward zero, so -2.7 becomes -2.
    return NumericRanges.isIntRange(d) ? (int)d : null;
  }
  @Override
  public Integer min(Integer t1, Integer t2) {
    return t1 >= t2 ? t2 : t1;
  }
  @Override
  public Integer max(Integer t1, Integer t2) {
    return t1 <= t2 ? t2 : t1;
  }
  @Override
  public Integer subtract(Integer t1, Integer t2) {
    // Overflow wraps silently: Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE.
    return t1 - t2;
  }
  @Override
  public Integer lowest() {
    return Integer.MIN_VALUE;
  }
  @Override
  public Integer highest() {
    return Integer.MAX_VALUE;
  }
  @Override
  public Integer zero() {
    return 0;
  }
}
