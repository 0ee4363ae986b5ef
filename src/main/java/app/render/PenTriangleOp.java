/*
 * Render operation that passes a vertex range to the surface's pen-triangle call, casting the
 * style to Pen.
 */
package app.render;

final class PenTriangleOp implements RenderOp {

    @Override
    public void render(DrawingSurface drawingSurface, PaintStyle paintStyle, float[] vertices, int offset, int length) {
        drawingSurface.drawPenTriangles(vertices, offset, length, (Pen)paintStyle);
    }
}
