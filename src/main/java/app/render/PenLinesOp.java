/*
 * Render operation that passes a vertex range to the surface's pen-lines call, casting the style
 * to Pen.
 */
package app.render;

final class PenLinesOp implements RenderOp {

    @Override
    public void render(DrawingSurface drawingSurface, PaintStyle paintStyle, float[] vertices, int offset, int length) {
        drawingSurface.drawPenLines(vertices, offset, length, (Pen)paintStyle);
    }
}
