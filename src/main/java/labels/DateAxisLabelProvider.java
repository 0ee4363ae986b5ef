/*
 * A LockingLabelProvider for n_2 axes. It formats with a DateLabelProvider unless a different
 * LabelFormatter is passed in.
 */
package labels;

import com.scichart.charting.visuals.axes.n_2;

public class DateAxisLabelProvider extends LockingLabelProvider<n_2> {

  public DateAxisLabelProvider() {
    this(new DateLabelProvider());
  }

  public DateAxisLabelProvider(LabelFormatter<n_2> formatter) {
    super(n_2.class, formatter);
  }
}
