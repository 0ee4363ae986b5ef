/*
 * Strategy that draws a vertex range with one paint style on a drawing surface.
 */
package app.render;

public interface RenderOp {
    void render(DrawingSurface drawingSurface, PaintStyle paintStyle, float[] vertices, int offset, int length);
}
