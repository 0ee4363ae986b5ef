/*
 * Modifiable, Lifecycle and TouchSource contract that also exposes a ChartSurfaceSource through
 * getModifierSurface.
 */
package chart.surface;

import core.Lifecycle;

import touch.TouchSource;

import modifier.Modifiable;

public interface ModifierChartSurface extends Modifiable, Lifecycle, TouchSource {
    ChartSurfaceSource getModifierSurface();
}
