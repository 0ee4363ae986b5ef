/*
 * Render operation that passes a vertex range to the surface's brush-triangle call, casting the
 * style to Brush.
 */
package app.render;

final class BrushTriangleOp implements RenderOp {

    @Override
    public void render(DrawingSurface drawingSurface, PaintStyle paintStyle, float[] vertices, int offset, int length) {
        drawingSurface.drawBrushTriangles(vertices, offset, length, (Brush)paintStyle);
    }
}
