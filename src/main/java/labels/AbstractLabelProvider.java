/*
 * Base for axis modifiers that cache one formatted label per value returned by
 * axis.c0().k0().getFirstValues(). A subclass prepares its formatter and then calls refreshLabels,
 * after which getLabels returns the rebuilt list.
 */
package labels;

import app.chart.modifiers.ChartAxisModifier;

import com.scichart.charting.visuals.axes.p_2;
import com.scichart.core.model.DoubleValues;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLabelProvider<T extends p_2> extends ChartAxisModifier<T> implements LabelProvider {

  private final ArrayList<CharSequence> labels;

  protected AbstractLabelProvider(Class<T> axisType) {
    super(axisType);
    labels = new ArrayList<CharSequence>();
  }

  /**
   * Formats only the first size() entries of the item array, in order, through the provider's own
   * format, so the labels follow the subclass's formatter. For example, values 0, 0.5 and 1 give
   * three labels in that order.
   */
  protected static void refreshLabels(AbstractLabelProvider<?> provider) {
    provider.labels.clear();
    final DoubleValues majorTickCoords = provider.axis.c0().k0().getFirstValues();
    final int count = majorTickCoords.size();
    final double[] values = majorTickCoords.getItemsArray();
    for (int i = 0; i < count; i++) {
      final CharSequence label = provider.format(values[i]);
      provider.labels.add(label);
    }
  }

  @Override
  public final List<CharSequence> getLabels() {
    // Returns the live cached list rather than a copy, so its contents change on the next refresh.
    return labels;
  }
}
