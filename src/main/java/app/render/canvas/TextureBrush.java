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
      throw new UnsupportedOperationException("TextureBrush doesn't have color code");
   }

   @Override
   public void drawPath(Canvas canvas, Path path) {
      // The shader is re-applied to the full canvas size on every call, so the texture is laid out
      // relative to the canvas rather than the path.
      int width = canvas.getWidth();
      int height = canvas.getHeight();

      brush.applyShader(paint, 0, 0, width, height);
      canvas.drawPath(path, paint);
   }
}
