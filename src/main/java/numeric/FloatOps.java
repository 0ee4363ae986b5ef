/*
 * Supplies NumericOps for Float values, where min and max ignore a NaN argument.
 */
package numeric;

import bounds.NumericRanges;

final class FloatOps implements NumericOps<Float> {
  @Override
  public Float fromDouble(double d) {
    // Null when d lies outside the float range; otherwise the cast rounds to the nearest float.
    return NumericRanges.isFloatRange(d) ? (float)d : null;
  }

  @Override
  public Float min(Float t1, Float t2) {
    // A NaN on either side returns the other argument, and equal values return t2.
    if (isNaN(t1)) {
      return t2;
    }

    if (isNaN(t2)) {
      return t1;
    }

    return t1 >= t2 ? t2 : t1;
  }

  @Override
  public Float max(Float t1, Float t2) {
    if (isNaN(t1)) {
      return t2;
    }

    if (isNaN(t2)) {
      return t1;
    }

    return t1 <= t2 ? t2 : t1;
  }

  public boolean isNaN(Float value) {
    return Float.isNaN(value.floatValue());
  }

  @Override
  public Float subtract(Float t1, Float t2) {
    // Float subtraction can overflow to infinity: MAX_VALUE minus -MAX_VALUE is Infinity.
    return t1 - t2;
  }

  @Override
  public Float lowest() {
    return -Float.MAX_VALUE;
  }

  @Override
  public Float highest() {
    return Float.MAX_VALUE;
  }

  @Override
  public Float zero() {
    return 0.0f;
  }
}
