/*
 * Axis modifier whose auto-range step, for the Always and Once values, takes the Range from the
 * axis and, if it is non-null and valid, passes its min and max to setFromCoords. Its load and
 * invalidate hooks do nothing.
 */
package app.axis;

import app.range.Range;

import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.p_2;

public class AutoRangeModifier extends BaseAxisModifier {
    @Override
    protected void applyAutoRange(p_2 axis) {
        if(axis.C2() == AutoRange.Always || axis.C2() == AutoRange.Once) {
            Range range = axis.x(true);
            if(range != null && range.isValid()) {
                axis.P1().setFromCoords(range.getMinDouble(), range.getMaxDouble());
            }
        }
    }

    @Override
    protected void applyOnLoad(p_2 axis) {}

    @Override
    protected void applyOnInvalidate(p_2 axis) {}
}
