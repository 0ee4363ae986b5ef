/*
 * Tests the axis label providers and formatters against axes set up by hand. A provider finds its
 * axis through the ServiceProvider it is attached to and picks up the axis formatting on
 * refresh(). That is why every change to textFormatting or scientificNotation is followed by
 * refresh() before labels are read.
 */
package labels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.SuperscriptSpan;

import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.axes.b0_2;
import com.scichart.charting.visuals.axes.n_2;
import com.scichart.charting.visuals.axes.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import services.Fake;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LabelProviderTest {

  /**
   * Returns the start and end of the label's first SuperscriptSpan. The label must be Spanned and
   * carry at least one such span, or this throws.
   */
  private static int[] superscript(CharSequence label) {
    Spanned spanned = (Spanned) label;
    SuperscriptSpan span = spanned.getSpans(0, label.length(), SuperscriptSpan.class)[0];
    return new int[] {spanned.getSpanStart(span), spanned.getSpanEnd(span)};
  }

  @Test
  public void numericProviderLabelsTheAxisTicksInItsMode() {
    a0_2 axis = new a0_2("x", true);
    axis.P1().setFromCoords(0, 1);
    axis.render(null, null);
    axis.textFormatting = "0.00";
    NumericAxisLabelProvider provider = new NumericAxisLabelProvider();
    provider.attachTo(Fake.services(p_2.class, axis));
    provider.refresh();
    // A 0..1 range is expected to give five labels 0.25 apart, each written with the two-decimal
    // pattern.
    assertEquals(Arrays.asList("0.00", "0.25", "0.50", "0.75", "1.00"), provider.getLabels());

    axis.textFormatting = "0.0E0";
    axis.scientificNotation = b0_2.E;
    provider.refresh();
    assertEquals("1.5E3", provider.format(1500.0).toString());
    // Only the exponent digit at index 4 of "1.5E3" is superscripted.
    assertArrayEquals(new int[] {4, 5}, superscript(provider.format(1500.0)));
    axis.scientificNotation = b0_2.Normalized;
    provider.refresh();
    assertEquals("1.5x103", provider.format(1500.0).toString());
    // In normalized form the superscripted part is the 3 at index 6 of "1.5x103", so the label
    // reads as 1.5×10³.
    assertArrayEquals(new int[] {6, 7}, superscript(provider.format(1500.0)));
  }

  @Test
  public void emptyPatternsFallBackAndLabelsWithoutExponentStayPlain() {
    a0_2 axis = new a0_2("x", true);
    NumericLabelFormatter<a0_2> numeric = new NumericLabelFormatter<>();
    numeric.applyAxis(axis);
    // An axis with no pattern falls back to three decimals, rounding 1.23456 to 1.235.
    assertEquals("1.235", numeric.format(1.23456));
    ExponentLabelFormatter<a0_2> exponent = new ExponentLabelFormatter<>(true);
    exponent.applyAxis(axis);
    assertFalse(exponent.format(1500.0) instanceof Spanned);

    n_2 dates = new n_2("t", true);
    DateAxisLabelProvider provider = new DateAxisLabelProvider();
    provider.attachTo(Fake.services(p_2.class, dates));
    provider.refresh();
    // 129,600,000 ms is 36 hours, which is noon of the epoch's second day in GMT. The expected day
    // therefore holds for any zone offset from -12 to +11 hours.
    assertEquals("02 Jan 1970", provider.format(129_600_000L).toString());
    dates.textFormatting = "yyyy-MM-dd";
    provider.refresh();
    assertEquals("1970-01-02", provider.format(129_600_000L).toString());
  }
}
