/*
 * Holds a shared ItemPredicate over p_2 values, of the kind CollectionHelper's searches take.
 */
package chart.sync;

import com.scichart.charting.visuals.axes.p_2;

import app.functions.ItemPredicate;

public final class AxisFilters {

    /**
     * Accepts the axis flagged as the collection's primary one.
     */
    public static final ItemPredicate<p_2> visibleFilter = new ItemPredicate<p_2>() {
        @Override
        public boolean test(p_2 axis) {
            // Delegates entirely to isPrimaryAxis, so several matches are possible if several
            // report true.
            return axis.isPrimaryAxis();
        }
    };

    private AxisFilters() {
    }
}
