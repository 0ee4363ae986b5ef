/*
 * Supplies NumericOps for Byte values, bounded by Byte.MIN_VALUE and Byte.MAX_VALUE.
 */
package numeric;

import bounds.NumericRanges;

final class ByteOps implements NumericOps<Byte> {
  @Override
  public Byte fromDouble(double d) {
    // Null means out of range; otherwise the cast truncates toward zero.
    return NumericRanges.isByteRange(d) ? (byte) d : null;
  }
  @Override
  public Byte min(Byte t1, Byte t2) {
    return t1 >= t2 ? t2 : t1;
  }
  @Override
  public Byte max(Byte t1, Byte t2) {
    return t1 <= t2 ? t2 : t1;
  }
  @Override
  public Byte subtract(Byte t1, Byte t2) {
    // Subtraction runs in int and is cast back, so it wraps: 100 - (-100) gives -56.
    return (byte) (t1 - t2);
  }
  @Override
  public Byte lowest() {
    return Byte.MIN_VALUE;
  }
  @Override
  public Byte highest() {
    return Byte.MAX_VALUE;
  }
  @Override
  public Byte zero() {
    return (byte) 0;
  }
}
