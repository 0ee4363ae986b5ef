/*
 * Supplies NumericOps for Double values, where min and max ignore a NaN argument.
 */
package numeric;

final class DoubleOps implements NumericOps<Double> {

  @Override
  public Double fromDouble(double d) {
    return d;
  }

  @Override
  public Double min(Double t1, Double t2) {
    // A NaN on either side returns the other argument, so min(NaN, 2.0) is 2.0, and two NaNs give
    // NaN; equal values return t2.
    if (isNaN(t1)) {
      return t2;
    }

    if (isNaN(t2)) {
      return t1;
    }

    return t1 >= t2 ? t2 : t1;
  }

  @Override
  public Double max(Double t1, Double t2) {
    if (isNaN(t1)) {
      return t2;
    }

    if (isNaN(t2)) {
      return t1;
    }

    return t1 <= t2 ? t2 : t1;
  }

  /**
   * Unboxes its argument, so a null value throws NullPointerException.
   */
  public boolean isNaN(Double value) {
    return Double.isNaN(value.doubleValue());
  }

  @Override
  public Double subtract(Double t1, Double t2) {
    return t1 - t2;
  }

  @Override
  public Double lowest() {
    // Negated MAX_VALUE is the most negative finite double.
    return -Double.MAX_VALUE;
  }

  @Override
  public Double highest() {
    return Double.MAX_VALUE;
  }

  @Override
  public Double zero() {
    return 0.0;
  }
}
