package app.render.canvas;

import android.graphics.Canvas;

import app.render.SolidStrokeStyle;

/**
 * Pen renderer whose stroke preparation does nothing.
 */
class EmptyBrush extends PenStrokeRenderer<SolidStrokeStyle> {

   EmptyBrush(SolidStrokeStyle pen, float thickness) {
      super(pen, thickness);
   }

   @Override
   protected void prepareStroke(Canvas canvas) {
      // do nothing
   }
}
