/*
 * Annotation contract that names its x and y axes by id, takes the matching p_2 values through
 * bindAxes, and carries a selection flag.
 */
package selection;

import com.scichart.charting.visuals.axes.p_2;

import component.ComponentAnnotation;

/**
 * A chart annotation: selectable, and bound to the axes its ids name.
 */
public interface SelectableItem extends ComponentAnnotation {
    void setSelected(boolean selected);

    String getXAxisId();

    String getYAxisId();

    void bindAxes(p_2 xAxis, p_2 yAxis);
}
