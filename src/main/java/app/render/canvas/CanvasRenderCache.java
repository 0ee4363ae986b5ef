/*
 * Canvas implementation of RenderCache. Each factory method picks a pen or brush class from the
 * runtime type of the style or shader, and layers and textures are both BitmapSurface objects. The
 * nested ShaderPen and ShaderBrush serve gradient shaders. They reapply the shader to their Paint
 * before every draw, so its placement follows the canvas or the drawn shape.
 */
package app.render.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import app.render.BitmapShader2;
import app.render.BitmapStrokeStyle;
import app.render.Brush;
import app.render.DecoratedStyle;
import app.render.Layer;
import app.render.LinearGradientShader;
import app.render.LinearGradientStrokeStyle;
import app.render.PaintShader;
import app.render.Pen;
import app.render.RadialGradientShader;
import app.render.RenderCache;
import app.render.ShaderScope;
import app.render.SolidColorFill;
import app.render.SolidStrokeStyle;
import app.render.StrokeStyle;
import app.render.Texture;

/**
 * Makes the Canvas pens, brushes, layers and textures for every style and shader.
 */
final class CanvasRenderCache extends RenderCache {

   @Override
   protected Pen createPen(StrokeStyle style, float widthMultiplier) {
      // For example, stroke width 2 with multiplier 1.5 gives a pen 3 thick.
      final float thickness = style.strokeWidth * widthMultiplier;
      if (style instanceof SolidStrokeStyle) return new EmptyBrush((SolidStrokeStyle) style, thickness);
      if (style instanceof BitmapStrokeStyle) return new StrokePen((BitmapStrokeStyle) style, thickness);
      if (style instanceof LinearGradientStrokeStyle) return new ShaderPen(style, ((LinearGradientStrokeStyle) style).brush, thickness);
      // Types are checked in order. A style of none of the earlier types must be a DecoratedStyle,
      // or this cast throws ClassCastException.
      return new ShaderPen(style, ((DecoratedStyle) style).fill, thickness);
   }

   @Override
   protected Brush createBrush(PaintShader shader, ShaderScope scope, float alpha) {
      if (shader instanceof SolidColorFill) return new SolidColorBrush((SolidColorFill) shader, alpha, scope);
      if (shader instanceof BitmapShader2) return new TextureBrush((BitmapShader2) shader, alpha, scope);
      // Any shader that is neither a solid fill nor a BitmapShader2 is drawn through ShaderBrush.
      return new ShaderBrush(shader, alpha, scope);
   }

   @Override
   public Layer createLayer(int width, int height) {
      return new BitmapSurface(width, height);
   }

   @Override
   public Texture createTexture(Bitmap bitmap, RectF rect) {
      return new BitmapSurface(bitmap, rect);
   }

   /**
    * Pen of the gradient stroke styles: the gradient spans the canvas.
    */
   private static final class ShaderPen extends PenStrokeRenderer<StrokeStyle> {
      private final PaintShader shader;

      ShaderPen(StrokeStyle style, PaintShader shader, float thickness) {
         super(style, thickness);
         this.shader = shader;
      }

      @Override
      protected void prepareStroke(Canvas canvas) {
         // Applied on every draw, so the gradient spans the current canvas whatever its size when
         // the pen was made.
         applyBrushToPaint(paint, canvas, shader);
      }
   }

   /**
    * Brush of the gradient shaders.
    */
   private static final class ShaderBrush extends BrushedShape<PaintShader> {

      ShaderBrush(PaintShader shader, float opacity, ShaderScope scope) {
         super(shader, opacity, scope);
      }

      @Override
      void drawArea(Canvas canvas, RectF rect) {
         // Bounds come first, so a PerPrimitive gradient fits this rect.
         applyBrushBounds(canvas, rect);
         canvas.drawRect(rect, paint);
      }

      @Override
      void drawPath(Canvas canvas, Path path) {
         RectF bounds = new RectF();
         // The path's bounds take the rect's place, so a PerPrimitive gradient stretches over the
         // whole shape.
         path.computeBounds(bounds, true);
         applyBrushBounds(canvas, bounds);
         canvas.drawPath(path, paint);
      }

      @Override
      public int getColor() {
         // Any shader other than a linear gradient is cast to RadialGradientShader; the first
         // colour stands for the whole brush.
         return brush instanceof LinearGradientShader ? ((LinearGradientShader) brush).getFirstColor() : ((RadialGradientShader) brush).getFirstColor();
      }
   }
}
