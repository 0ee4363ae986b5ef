/*
 * One render call per frame, made on each axis and series by renderAllSteps.
 */
package app.render2;

import app.render.RenderContext;

public interface RenderStep {
    void render(RenderContext renderContext, RenderDiagnostics diagnostics);
}
