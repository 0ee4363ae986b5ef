/*
 * Fills rectangles and paths in one solid color, with the brush color and opacity merged into the
 * paint once at construction.
 */
package app.render.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import app.render.ShaderScope;
import app.render.SolidColorFill;
import app.util.AlphaUtil;

class SolidColorBrush extends BrushedShape<SolidColorFill> {

   protected SolidColorBrush(SolidColorFill brush, float opacity, ShaderScope scope) {
      super(brush, opacity, scope);
      paint.setColor(AlphaUtil.applyOpacity(brush.color, opacity));
   }

   @Override
   public void drawArea(Canvas canvas, RectF rect) {
      canvas.drawRect(rect, paint);
   }

   @Override
   public final int getColor() {
      // Returns the brush color without the opacity that was merged into the paint.
      return brush.color;
   }

   @Override
   public void drawPath(Canvas canvas, Path path) {
      canvas.drawPath(path, paint);
   }
}
