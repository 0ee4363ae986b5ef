/*
 * A Resource that draws onto a DrawingSurface, making any layers it needs through the
 * RenderContext.
 */
package app.render2;

import app.chart.Resource;
import app.render.DrawingSurface;
import app.render.RenderContext;

/**
 * Paints what a render surface that is not ready cannot paint itself, under the series area.
 */
interface ChildRenderer extends Resource {
    void draw(DrawingSurface canvas, RenderContext renderContext);
}
