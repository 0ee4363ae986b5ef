/*
 * Draws onto an Android Canvas that setCanvas attaches and reset detaches, casting each pen, brush
 * and texture to PenStrokeRenderer, BrushedShape or BitmapSurface, which do the painting. Filled
 * triangle strips are built into one Path by a reusable builder and drawn on finish; lines and
 * rectangles go to the renderers piece by piece. Most calls use the current canvas, so setCanvas
 * must come first.
 */
package app.render.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.scichart.core.model.FloatValues;

import app.functions.CanvasAction;
import app.render.Brush;
import app.render.Layer;
import app.render.OpaqueRenderable;
import app.render.PaintStyle;
import app.render.PathBuilder;
import app.render.Pen;
import app.render.Sized;
import app.util.AlphaUtil;

final class CanvasRenderContext extends OpaqueRenderable
{
   private int canvasWidth;
   private int canvasHeight;
   /**
    * Scratch objects shared by the texture and rectangle draws; each call overwrites what the
    * previous one set.
    */
   private final RectF destRect = new RectF();
   private final Paint paint = new Paint();
   private Canvas canvas;

   /**
    * Turns a triangle strip into one Path, each added point closing a triangle with the two before
    * it; finish draws the path with the brush and clears it.
    */
   private final PathBuilder fillPathBuilder = new PathBuilder() {

      private BrushedShape shape;
      private float prevX, prevY;
      private float curX, curY;
      private final Path path = new Path();

      @Override
      public PathBuilder addPoint(float x, float y) {
         // Trace from begin(5,5): addPoint(10,0) adds a degenerate (5,5)-(5,5)-(10,0);
         // addPoint(15,5) adds (5,5)-(10,0)-(15,5).
         path.moveTo(prevX, prevY);
         path.lineTo(curX, curY);
         path.lineTo(x, y);
         path.lineTo(prevX, prevY);
         prevX = curX;
         prevY = curY;
         curX = x;
         curY = y;
         return this;
      }

      @Override
      public PathBuilder begin(PaintStyle brush, float x, float y) {
         // brush must be a BrushedShape, or the cast throws; the path relies on the previous
         // finish having reset it.
         shape = (BrushedShape) brush;
         curX = x;
         prevX = x;
         curY = y;
         prevY = y;
         return this;
      }

      @Override
      public void finish() {
         shape.drawPath(canvas, path);
         path.reset();
      }
   };

   private final PathBuilder linePathBuilder = new PathBuilder() {
      private float prevX, prevY;
      private PenStrokeRenderer renderer;
      private final FloatValues points = new FloatValues();
      private final float[] segment = new float[4];

      @Override
      public PathBuilder addPoint(float x, float y) {
         segment[0] = prevX;
         segment[1] = prevY;
         segment[2] = x;
         segment[3] = y;
         // Each point appends a separate x1,y1,x2,y2 segment from the previous point, so n points
         // give 4n floats, all drawn by one drawLines call on finish.
         points.add(segment);
         prevX = x;
         prevY = y;

         return this;
      }

      @Override
      public PathBuilder begin(PaintStyle pen, float x, float y) {
         renderer = (PenStrokeRenderer) pen;
         prevX = x;
         prevY = y;

         return this;
      }

      @Override
      public void finish() {
         renderer.drawLines(canvas, points.getItemsArray(), 0, points.size());
         points.clear();
      }
   };

   CanvasRenderContext() {
   }

   @Override
   public void drawBrushTriangles(float[] coords, int offset, int length, Brush brush) {
      // Consecutive points form a triangle strip: the first point goes to beginPath and each later
      // one to addPoint. length counts floats, so length 8 gives 4 points and three addPoint calls.
      PathBuilder builder = beginPath(brush, coords[offset], coords[offset + 1]);
      // An odd length drops its last float; a length of 2 or 3 adds no point and finish draws an
      // empty path.
      final int size = length >> 1;
      for (int i = 1; i < size; i++) {
         final int index = (i << 1) + offset;
         builder.addPoint(coords[index], coords[index + 1]);
      }
      builder.finish();
   }

   @Override
   public void drawPenLine(float x1, float y1, float x2, float y2, Pen pen) {
      // skip lines that lie entirely outside the canvas
      if (x1 < 0 && x2 < 0) {
         return;
      }
      if (y1 < 0 && y2 < 0) {
         return;
      }
      if (y1 > canvasHeight && y2 > canvasHeight) {
         return;
      }
      if (x1 > canvasWidth && x2 > canvasWidth) {
         return;
      }

      // Lines crossing a corner region, such as (-10,5) to (5,-10), pass the checks above and are
      // still drawn; only lines beyond one edge at both ends are skipped.
      final PenStrokeRenderer renderer = (PenStrokeRenderer) pen;
      renderer.drawLine(canvas, x1, y1, x2, y2);
   }

   /**
    * After reset, canvas is null and the max size is 0x0 until setCanvas runs again.
    */
   public void reset() {
      canvas = null;
      canvasWidth = 0;
      canvasHeight = 0;
   }

   public void setCanvas(Canvas canvas) {
      this.canvas = canvas;
      // The size is cached for the bounds checks in drawPenLine and for the max size getters.
      canvasWidth = canvas.getWidth();
      canvasHeight = canvas.getHeight();
   }

   public PathBuilder beginPath(Brush brush, float startX, float startY) {
      return fillPathBuilder.begin(brush, startX, startY);
   }

   @Override
   public void restore() {
      canvas.restore();
   }

   @Override
   public void drawTexture(Sized texture, float x, float y, float opacity) {
      BitmapSurface surface = (BitmapSurface) texture;

      Bitmap bitmap = surface.bitmap;
      Rect rect = surface.bounds;

      paint.setAlpha(AlphaUtil.toAlphaByte(opacity));
      // The destination keeps the texture's size, so the bitmap is drawn unscaled at (x, y), with
      // opacity as the paint alpha.
      destRect.set(x, y, x + texture.getWidth(), y + texture.getHeight());

      canvas.drawBitmap(bitmap, rect, destRect, paint);
   }

   @Override
   public int getMaxWidth() {
      return canvasWidth;
   }

   @Override
   public int getMaxHeight() {
      return canvasHeight;
   }

   @Override
   public void drawPenTriangles(float[] coords, int offset, int length, Pen pen) {
      PenStrokeRenderer renderer = (PenStrokeRenderer) pen;

      // Each segment takes 4 floats. Floats left over when length is not a multiple of 4 are
      // ignored.
      final int size = length / 4;
      for (int i = 0; i < size; i++) {
         int index = i * 4 + offset;
         renderer.drawLine(canvas, coords[index], coords[index + 1], coords[index + 2], coords[index + 3]);
      }
   }

   @Override
   public void drawBrushRect(float x1, float y1, float x2, float y2, Brush brush) {
      destRect.set(x1, y1, x2, y2);
      ((BrushedShape) brush).drawArea(canvas, destRect);
   }

   @Override
   public void drawLayer(Layer texture, CanvasAction<Canvas> action) {
      BitmapSurface surface = (BitmapSurface) texture;

      // Paints on a fresh Canvas over the surface bitmap, cleared to transparent first so old
      // layer content never shows; the current canvas is untouched.
      Canvas canvas = new Canvas(surface.bitmap);
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      action.invoke(canvas);
   }

   @Override
   public void drawTextureRect(Sized texture, float p1_x, float p1_y, float p2_x, float p2_y, float opacity) {
      BitmapSurface surface = (BitmapSurface) texture;

      // Reversed corners mean mirroring: p1_x = 100, p2_x = 20 scales by -1 about x = 60 and swaps
      // to 20..100, which maps back onto the same area flipped; save and restore keep the scale
      // from leaking.
      boolean mirrorX = p1_x > p2_x;
      boolean mirrorY = p1_y > p2_y;

      paint.setAlpha(AlphaUtil.toAlphaByte(opacity));

      if (mirrorX || mirrorY) {
         canvas.save();

         if (mirrorX) {
            canvas.scale(-1, 1, (p1_x + p2_x) / 2, 0);
            float t = p1_x;
            p1_x = p2_x;
            p2_x = t;
         }
         if (mirrorY) {
            canvas.scale(1, -1, 0, (p1_y + p2_y) / 2);
            float t = p1_y;
            p1_y = p2_y;
            p2_y = t;
         }
         destRect.set(p1_x, p1_y, p2_x, p2_y);
         canvas.drawBitmap(surface.bitmap, surface.bounds, destRect, paint);

         canvas.restore();
      } else {
         destRect.set(p1_x, p1_y, p2_x, p2_y);
         canvas.drawBitmap(surface.bitmap, surface.bounds, destRect, paint);
      }
   }

   @Override
   public void save() {
      canvas.save();
   }

   @Override
   public void drawPenLines(float[] coords, int offset, int length, Pen pen) {
      PenStrokeRenderer renderer = (PenStrokeRenderer) pen;
      renderer.drawPolyline(canvas, coords, offset, length);
   }

   @Override
   public void drawClipRect(float x1, float y1, float x2, float y2) {
      canvas.clipRect(x1, y1, x2, y2);
   }

   @Override
   public void scale(float sx, float sy) {
      canvas.scale(sx, sy);
   }

   @Override
   public void drawPenStrip(float[] coords, int offset, int length, Pen pen) {
      final PenStrokeRenderer renderer = (PenStrokeRenderer) pen;
      renderer.drawLines(canvas, coords, offset, length);
   }

   @Override
   public void dispose() {
   }

   @Override
   public void translate(float dx, float dy) {
      canvas.translate(dx, dy);
   }

   @Override
   public void drawBrushStrip(float[] coords, int offset, int length, Brush brush) {
      // Every 4 floats fill one rectangle via drawBrushRect; leftover floats are ignored.
      int size = length / 4;
      for (int i = 0; i < size; i++) {
         int index = i * 4 + offset;
         drawBrushRect(coords[index], coords[index + 1], coords[index + 2], coords[index + 3], brush);
      }
   }

   @Override
   public void rotate(float degrees) {
      canvas.rotate(degrees);
   }
}
