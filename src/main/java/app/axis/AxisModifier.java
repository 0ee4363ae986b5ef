/*
 * Contract for modifiers that act on an axis through four callbacks: invalidate, range update,
 * range change and load. It also takes part in lifecycle and suspension.
 */
package app.axis;

import core.Lifecycle;
import app.chart.Modifier;
import core.Suspendable;
import app.range.Range;

import com.scichart.charting.visuals.axes.p_2;

public interface AxisModifier extends Lifecycle, Suspendable, Modifier {
    void invalidateAxis(p_2 axis);
    void updateAxisRange(p_2 axis);
    void onRangeChanged(p_2 axis, Range oldRange, Range newRange, boolean drawIfChanged);
    void loadAxis(p_2 axis);
}
