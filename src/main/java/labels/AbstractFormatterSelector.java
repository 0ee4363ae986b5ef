/*
 * Chooses a delegate LabelFormatter by axis mode. applyAxis asks createFormatter for a new
 * delegate only when axis.Y1() differs from the cached mode, then forwards the axis to the
 * delegate. format always uses whichever delegate is current.
 */
package labels;

import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.axes.b0_2;

public abstract class AbstractFormatterSelector<T extends a0_2> implements LabelFormatter<T> {

  private LabelFormatter<T> formatter;
  private b0_2 axisMode;

  protected AbstractFormatterSelector() {
    axisMode = b0_2.None;
    // This runs inside the base constructor, before subclass fields are assigned, so
    // createFormatter must not rely on instance state of the subclass.
    formatter = createFormatter(axisMode);
  }

  protected abstract LabelFormatter<T> createFormatter(b0_2 mode);

  @Override
  public void applyAxis(T axis) {
    final b0_2 axisMode = axis.Y1();
    if (this.axisMode != axisMode) {
      this.formatter = createFormatter(axisMode);
      this.axisMode = axisMode;
    }
    formatter.applyAxis(axis);
  }

  @Override
  public final CharSequence format(Comparable input) {
    return formatter.format(input);
  }
}
