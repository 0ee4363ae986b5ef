package labels;

import com.scichart.charting.visuals.axes.a0_2;

import app.util.ComparableUtil;
import util.Strings;

public class NumericLabelFormatter<T extends a0_2> implements LabelFormatter<T> {

  private final PatternDecimalFormat primaryFormat;
  private final PatternDecimalFormat secondaryFormat;

  public NumericLabelFormatter() {
    primaryFormat = new PatternDecimalFormat();
    secondaryFormat = new PatternDecimalFormat();
  }

  @Override
  public void applyAxis(T axis) {
    String labelPattern = axis.n0();
    String secondaryPattern = axis.b0();
    // A null or empty pattern falls back to "0.###", which prints up to three fraction digits. For
    // example, 2.34567 becomes "2.346" and 5.0 becomes "5". The secondary pattern falls back to
    // the primary pattern.
    if (Strings.isNullOrEmpty(labelPattern)) labelPattern = "0.###";
    if (Strings.isNullOrEmpty(secondaryPattern)) secondaryPattern = labelPattern;
    primaryFormat.setPattern(labelPattern);
    secondaryFormat.setPattern(secondaryPattern);
  }

  @Override
  public CharSequence format(Comparable value) {
    return primaryFormat.format(ComparableUtil.toDouble(value));
  }
}
