/*
 * Formats numbers like NumericLabelFormatter, then rewrites any exponent part of the label so its
 * digits carry a SuperscriptSpan. When useMultiplier is set, the e or E marker is replaced with
 * "x10".
 */
package labels;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;

import com.scichart.charting.visuals.axes.a0_2;

public class ExponentLabelFormatter<T extends a0_2> extends NumericLabelFormatter<T> {

  private final boolean useMultiplier;

  public ExponentLabelFormatter(boolean useMultiplier) {
    this.useMultiplier = useMultiplier;
  }

  private static int findExponentIndex(CharSequence label) {
    final int count = label.length();
    for (int i = 0; i < count; i++) {
      final char ch = label.charAt(i);
      if (ch == 'e' || ch == 'E') return i;
    }
    return -1;
  }

  /**
   * Splits at the first e or E and rebuilds the label as mantissa, then marker, then exponent,
   * with only the exponent spanned. For example, "1.2E3" with the multiplier gives "1.2x10" plus a
   * superscript "3" over span 6 to 7. Without it, the result is "1.2E" plus a superscript "3" over
   * span 4 to 5. A label with no e or E is returned unchanged.
   */
  private static CharSequence superscriptExponent(CharSequence label, boolean useMultiplier) {
    final int index = findExponentIndex(label);
    if (index == -1) return label;
    final SpannableStringBuilder spannable = new SpannableStringBuilder();
    final CharSequence mantissa = label.subSequence(0, index);
    final CharSequence exponent = label.subSequence(index + 1, label.length());
    final CharSequence multiplier = useMultiplier ? "x10" : String.valueOf(label.charAt(index));
    spannable.append(mantissa).append(multiplier).append(exponent);
    final int start =  mantissa.length() + multiplier.length();
    final int end = start + exponent.length();

    spannable.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  @Override
  public CharSequence format(Comparable value) {
    final CharSequence label = super.format(value);
    return superscriptExponent(label, useMultiplier);
  }
}
