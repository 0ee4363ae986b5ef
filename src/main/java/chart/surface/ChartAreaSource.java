/*
 * Combines the identity, layout, hit testing and view container contracts and declares nothing of
 * its own.
 */
package chart.surface;

import core.HitTestable;
import core.Layoutable;
import core.ViewContainer;

import layout.Identifiable;

public interface ChartAreaSource extends Identifiable, Layoutable, HitTestable, ViewContainer {
}
