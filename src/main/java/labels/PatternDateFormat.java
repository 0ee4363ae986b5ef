/*
 * Wraps a SimpleDateFormat so that format and applyPattern each lock the wrapped instance.
 * SimpleDateFormat keeps mutable state while it formats.
 */
package labels;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PatternDateFormat {

  private final SimpleDateFormat formatter;

  PatternDateFormat(SimpleDateFormat formatter) {
    this.formatter = formatter;
  }

  final String format(Date value) {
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
