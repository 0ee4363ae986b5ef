/*
 * Fills rectangles and paths with a bitmap-shader brush, calling applyBrushBounds with the shape's
 * rectangle before each draw.
 */
package app.render.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import app.render.BitmapShader2;
import app.render.ShaderScope;

class TextureBrush extends BrushedShape<BitmapShader2> {

   protected TextureBrush(BitmapShader2 brush, float opacity, ShaderScope scope) {
      super(brush, opacity, scope);
   }

   @Override
   public void drawArea(Canvas canvas, RectF rect) {
      applyBrushBounds(canvas, rect);

      canvas.drawRect(rect, paint);
   }

   @Override
   public final int getColor() {
      // Has no single color, so callers asking for one get UnsupportedOperationException.
      throw new UnsupportedOperationException("TextureBrush doesn't have color code");
   }

   @Override
   public void drawPath(Canvas canvas, Path path) {
      // The texture is laid over the path's bounds or the canvas, by scope, as for areas.
      RectF bounds = new RectF();
      // A new RectF is allocated for each path drawn, and the path's bounds fill it.
      path.computeBounds(bounds, true);

      applyBrushBounds(canvas, bounds);
      canvas.drawPath(path, paint);
   }
}
