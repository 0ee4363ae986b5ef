/*
 * Wraps a DecimalFormat created for the default locale. It serializes format and applyPattern by
 * locking the wrapped instance.
 */
package labels;

import java.text.DecimalFormat;

final class PatternDecimalFormat {

  private final DecimalFormat formatter;

  PatternDecimalFormat() {
    formatter = new DecimalFormat();
  }

  final String format(double value) {
    synchronized (formatter) {
      return formatter.format(value);
    }
  }

  final void setPattern(String pattern) {
    synchronized (formatter) {
      formatter.applyPattern(pattern);
    }
  }
}
