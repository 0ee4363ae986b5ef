/*
 * Render operation that passes a vertex range to the surface's pen-strip call, casting the style
 * to Pen.
 */
package app.render;

final class PenStripOp implements RenderOp {

    @Override
    public void render(DrawingSurface drawingSurface, PaintStyle paintStyle, float[] vertices, int offset, int length) {
        drawingSurface.drawPenStrip(vertices, offset, length, (Pen)paintStyle);
    }
}
