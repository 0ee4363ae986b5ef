/*
 * Joins the same four contracts as ChartAreaSource and adds no members.
 */
package chart.surface;

import core.HitTestable;
import core.Layoutable;
import core.ViewContainer;

import layout.Identifiable;

public interface ChartSurfaceSource extends Identifiable, Layoutable, ViewContainer, HitTestable {
}
