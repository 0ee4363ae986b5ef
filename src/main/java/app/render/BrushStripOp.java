/*
 * Render operation that passes a vertex range to the surface's brush-strip call, casting the style
 * to Brush.
 */
package app.render;

final class BrushStripOp implements RenderOp {

    @Override
    public void render(DrawingSurface drawingSurface, PaintStyle paintStyle, float[] vertices, int offset, int length) {
        drawingSurface.drawBrushStrip(vertices, offset, length, (Brush)paintStyle);
    }
}
