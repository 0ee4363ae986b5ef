/*
 * Formats Comparable inputs as dates. applyAxis loads patterns from the axis into two
 * PatternDateFormat wrappers. format converts the input with ComparableUtil.toDate and renders it
 * with the label format.
 */
package labels;

import com.scichart.charting.visuals.axes.n_2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util.ComparableUtil;
import util.Strings;

public class DateLabelProvider implements LabelFormatter<n_2> {

  private final PatternDateFormat labelFormat;
  private final PatternDateFormat secondaryFormat;

  /**
   * Both formats start as "dd MMM yyyy" in the default locale and keep that pattern until
   * applyAxis replaces it.
   */
  public DateLabelProvider() {
    this(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()), new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()));
  }

  public DateLabelProvider(SimpleDateFormat labelFormat, SimpleDateFormat secondaryFormat) {
    this.labelFormat = new PatternDateFormat(labelFormat);
    this.secondaryFormat = new PatternDateFormat(secondaryFormat);
  }

  @Override
  public void applyAxis(n_2 axis) {
    String labelPattern = axis.n0();
    String secondaryPattern = axis.b0();
    // A null or empty axis pattern falls back to "dd MMM yyyy". The secondary pattern falls back
    // to the resolved label pattern, so neither format receives an empty pattern.
    if (Strings.isNullOrEmpty(labelPattern)) labelPattern = "dd MMM yyyy";
    if (Strings.isNullOrEmpty(secondaryPattern)) secondaryPattern = labelPattern;
    // This lock is the same wrapper object that format synchronizes on, so a pattern change cannot
    // interleave with a format call.
    synchronized (labelFormat) {
      labelFormat.setPattern(labelPattern);
    }
    synchronized (secondaryFormat) {
      secondaryFormat.setPattern(secondaryPattern);
    }
  }

  @Override
  public CharSequence format(Comparable input) {
    synchronized (labelFormat) {
      return labelFormat.format(ComparableUtil.toDate(input));
    }
  }
}
