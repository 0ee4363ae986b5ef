/*
 * Base class for modifiers that bind to the p_2 instance a ServiceProvider supplies, cast to the
 * axis type the subclass gives. attachTo stores that instance and marks the modifier attached,
 * detach clears both, and subclasses work through the protected axis field.
 */
package app.chart.modifiers;

import com.scichart.charting.visuals.axes.p_2;

import app.common.Preconditions;
import services.ServiceProvider;

public abstract class ChartAxisModifier<T extends p_2> implements AxisModifier {

    private final Class<T> axisType;
    private boolean attached;

    protected T axis;

    protected ChartAxisModifier(Class<T> axisType) {
        this.axisType = axisType;
    }

    @Override
    public void detach() {
        axis = null;
        attached = false;
    }

    @Override
    public void attachTo(ServiceProvider services) {
        p_2 newAxis = services.getService(p_2.class);
        // Attaching again to the instance already held returns early and leaves the attached flag
        // as it was.
        if (axis == newAxis) return;

        axis = Preconditions.cast(newAxis, axisType);

        attached = true;
    }

    @Override
    public final boolean isAttached() {
        return attached;
    }
}
