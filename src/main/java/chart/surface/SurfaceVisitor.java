/*
 * Single callback that receives a ModifierChartSurface together with a RenderState listener.
 */
package chart.surface;

import app.render2.RenderState;

public interface SurfaceVisitor {
    void visit(ModifierChartSurface surf, RenderState listener);
}
