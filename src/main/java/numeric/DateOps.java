/*
 * Supplies NumericOps for Date values by comparing and subtracting their millisecond times, with
 * limits from DateBounds.
 */
package numeric;

import bounds.DateBounds;

import java.util.Date;

final class DateOps implements NumericOps<Date> {
  @Override
  public Date fromDouble(double d) {
    // NaN maps to DateBounds.HIGHEST rather than null, and any other value is truncated to whole
    // milliseconds.
    return Double.isNaN(d) ? DateBounds.HIGHEST : new Date((long)d);
  }
  @Override
  public Date min(Date t1, Date t2) {
    return t1.getTime() >= t2.getTime() ? t2 : t1;
  }
  @Override
  public Date max(Date t1, Date t2) {
    return t1.getTime() <= t2.getTime() ? t2 : t1;
  }
  @Override
  public Date subtract(Date t1, Date t2) {
    // The result is a span wrapped as a Date: 5000 ms minus 2000 ms gives new Date(3000).
    return new Date(t1.getTime() - t2.getTime());
  }
  @Override
  public Date lowest() {
    return DateBounds.LOWEST;
  }
  @Override
  public Date highest() {
    return DateBounds.HIGHEST;
  }
  @Override
  public Date zero() {
    return DateBounds.LOWEST;
  }
}
