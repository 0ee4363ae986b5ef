/*
 * Turns Comparable values into label text after applyAxis has taken its settings from an axis.
 */
package labels;

import com.scichart.charting.visuals.axes.p_2;

public interface LabelFormatter<T extends p_2> {

  void applyAxis(T axis);

  CharSequence format(Comparable input);
}
