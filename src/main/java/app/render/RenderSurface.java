package app.render;

import app.chart.HitTestable;
import app.chart.Lifecycle;

/**
 * Pairs with RenderHost, which adds and removes surfaces of this type.
 */
public interface RenderSurface extends Lifecycle, HitTestable {
    void setRenderer(RenderHost renderer);
    boolean isReady();
}
