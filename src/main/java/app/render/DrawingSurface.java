/*
 * Drawing target for the render layer. It takes vertex arrays with an offset and length for pen
 * lines, strips and triangles and for brush strips and triangles. It also draws single lines,
 * rectangles, textures with optional opacity, and layers drawn through a canvas action, and it
 * offers save, restore, clip, translate, scale and rotate.
 */
package app.render;

import android.graphics.Canvas;

import app.functions.CanvasAction;
import app.chart.Resource;

public interface DrawingSurface extends Resource {
    void drawBrushTriangles(float[] vertices, int offset, int length, Brush brush);
    void drawPenLine(float x1, float y1, float x2, float y2, Pen pen);
    void restore();
    void drawTexture(Sized texture, float x, float y, float opacity);
    int getMaxWidth();
    int getMaxHeight();
    void drawPenTriangles(float[] vertices, int offset, int length, Pen pen);
    void drawBrushRect(float x1, float y1, float x2, float y2, Brush brush);
    void drawTextureRect(Sized texture, float x1, float y1, float x2, float y2);
    void drawLayer(Layer layer, CanvasAction<Canvas> action);
    void drawTextureRect(Sized texture, float x1, float y1, float x2, float y2, float opacity);
    void save();
    void drawPenLines(float[] vertices, int offset, int length, Pen pen);
    void drawClipRect(float left, float top, float right, float bottom);
    void scale(float scaleX, float scaleY);
    void drawPenStrip(float[] vertices, int offset, int length, Pen pen);
    void translate(float dx, float dy);
    void drawBrushStrip(float[] vertices, int index, int length, Brush brush);
    void drawTexture(Sized texture, float left, float top);
    void rotate(float degrees);
}
