/*
 * Holds a bitmap, either a new blank ARGB_8888 one or one cut from a fractional region of another
 * bitmap, plus a rect covering all of it; CanvasRenderContext reads both fields to draw it as a
 * texture or paint into it as a layer.
 */
package app.render.canvas;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import app.chart.ChartRenderableBase;
import app.render.Layer;
import app.render.Texture;

/**
 * Bitmap-backed layer and texture.
 */
final class BitmapSurface extends ChartRenderableBase implements Layer, Texture {
   final Bitmap bitmap;
   final Rect bounds;

   public BitmapSurface(int width, int height) {
      this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      this.bounds = new Rect(0, 0, width, height);
   }

   public BitmapSurface(Bitmap source, RectF region) {
      int sourceWidth = source.getWidth();
      int sourceHeight = source.getHeight();

      // region is in fractions of the source size, and each product is truncated toward zero: a
      // 200x100 source with region (0.25, 0, 0.75, 0.5) gives start (50, 0) and size 100x50.
      int startX = (int) (sourceWidth * region.left);
      int startY = (int) (sourceHeight * region.top);
      int newWidth = (int) (sourceWidth * region.width());
      int newHeight = (int) (sourceHeight * region.height());

      this.bitmap = Bitmap.createBitmap(source, startX, startY, newWidth, newHeight);
      this.bounds = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
   }

   @Override
   public final int getHeight() {
      return bitmap.getHeight();
   }

   @Override
   public final int getWidth() {
      return bitmap.getWidth();
   }

   @Override
   public void dispose() {
      bitmap.recycle();
   }
}
