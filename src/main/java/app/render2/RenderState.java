/*
 * A message passed to surface.setListener. ChartSurfaceRenderer fills its package-private canvas
 * and paint only for that call.
 */
package app.render2;

import app.messaging.LoggedMessage;
import app.render.DrawingSurface;
import app.render.RenderContext;

public class RenderState extends LoggedMessage {

    DrawingSurface canvas;
    RenderContext paint;

    public RenderState(Object sender) {
        super(sender);
    }
}
