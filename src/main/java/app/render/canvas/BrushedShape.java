/*
 * Base of the Canvas fill brushes. The constructor makes one filled Paint at the given opacity,
 * and subclasses draw rects and paths with it. They call applyBrushBounds first so the shader is
 * placed for the current draw.
 */
package app.render.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.render.Brush;
import app.render.PaintShader;
import app.render.ShaderScope;
import app.util.AlphaUtil;

/**
 * A fill brush over one Paint carrying the brush's opacity.
 */
abstract class BrushedShape<T extends PaintShader> implements Brush {
   protected final Paint paint = new Paint();
   protected final T brush;
   private final ShaderScope scope;

   BrushedShape(T brush, float opacity, ShaderScope scope) {
      this.brush = brush;
      this.scope = scope;
      paint.setStyle(Paint.Style.FILL);
      paint.setAlpha(AlphaUtil.toAlphaByte(opacity));
   }

   abstract void drawArea(Canvas canvas, RectF rect);

   abstract void drawPath(Canvas canvas, Path path);

   /**
    * Lays the shader over the drawn rect (PerPrimitive) or over the whole canvas (PerScreen).
    */
   protected void applyBrushBounds(Canvas canvas, RectF rect) {
      if (scope == ShaderScope.PerPrimitive) {
         // Bounds are truncated to int, so left 10.7 becomes 10 and width 5.9 becomes 5.
         brush.applyShader(paint, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
      } else {
         brush.applyShader(paint, 0, 0, canvas.getWidth(), canvas.getHeight());
      }
   }

   /**
    * Holds nothing that needs releasing.
    */
   @Override
   public void dispose() {
   }
}
