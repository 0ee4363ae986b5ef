/*
 * Pen renderer whose stroke preparation loads its style's brush into the paint and switches the
 * paint to stroke style.
 */
package app.render.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.BitmapStrokeStyle;

final class StrokePen extends PenStrokeRenderer<BitmapStrokeStyle> {

   StrokePen(BitmapStrokeStyle pen, float thickness) {
      super(pen, thickness);
   }

   @Override
   protected void prepareStroke(Canvas canvas) {
      applyBrushToPaint(paint, canvas, penStyle.brush);
      paint.setStyle(Paint.Style.STROKE);
   }
}
