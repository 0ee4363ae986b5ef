/*
 * Base of the Canvas pens: the style configures one Paint up front. Every draw call first lets the
 * subclass adjust that Paint through prepareStroke, then strokes lines with it. Subclasses with a
 * shader use applyBrushToPaint to stretch it over the whole canvas.
 */
package app.render.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.PaintShader;
import app.render.Pen;
import app.render.StrokeStyle;

/**
 * A pen over one Paint set up from its stroke style; each draw lets the subclass prepare the
 * stroke first.
 */
abstract class PenStrokeRenderer<S extends StrokeStyle> implements Pen {
   protected final Paint paint = new Paint();
   protected final S penStyle;
   private final float thickness;

   PenStrokeRenderer(S penStyle, float thickness) {
      this.penStyle = penStyle;
      this.thickness = thickness;
      penStyle.applyTo(paint);
      // Set after applyTo, so the multiplied thickness replaces any width the style writes.
      paint.setStrokeWidth(thickness);
   }

   protected abstract void prepareStroke(Canvas canvas);

   protected void applyBrushToPaint(Paint paint, Canvas canvas, PaintShader shader) {
      shader.applyShader(paint, 0, 0, canvas.getWidth(), canvas.getHeight());
   }

   /**
    * Draws the line segment from (x1, y1) to (x2, y2).
    */
   void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
      prepareStroke(canvas);
      canvas.drawLine(x1, y1, x2, y2, paint);
   }

   /**
    * Joins consecutive (x, y) points.
    */
   void drawPolyline(Canvas canvas, float[] points, int offset, int length) {
      prepareStroke(canvas);
      // Stops when fewer than four floats remain. For example, offset 0 and length 6 give points
      // (0,1), (2,3) and (4,5), which draw two segments.
      for (int i = offset; i + 3 < offset + length; i += 2) {
         canvas.drawLine(points[i], points[i + 1], points[i + 2], points[i + 3], paint);
      }
   }

   /**
    * Draws independent segments of 4 floats each.
    */
   void drawLines(Canvas canvas, float[] points, int offset, int length) {
      prepareStroke(canvas);
      // A partial segment at the end is dropped, so length 10 draws 8 floats as two segments.
      canvas.drawLines(points, offset, length - length % 4, paint);
   }

   @Override
   public float getThickness() {
      return thickness;
   }

   @Override
   public int getColor() {
      return penStyle.getColor();
   }

   @Override
   public boolean isFilled() {
      return false;
   }

   @Override
   public void dispose() {
   }
}
