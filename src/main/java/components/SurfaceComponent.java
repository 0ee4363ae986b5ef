/*
 * Combines an attachable component with surface event callbacks and adds no members.
 */
package components;

import chart.surface.ChartSurfaceEvents;

public interface SurfaceComponent extends AttachableComponent, ChartSurfaceEvents {
}
