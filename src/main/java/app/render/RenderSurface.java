/*
 * Lifecycle-managed, hit-testable target that accepts a render host and reports whether it is
 * ready.
 */
package app.render;

import core.HitTestable;
import core.Lifecycle;

public interface RenderSurface extends Lifecycle, HitTestable {
    void setRenderer(RenderHost renderer);
    boolean isReady();
}
