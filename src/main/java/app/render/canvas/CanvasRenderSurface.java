/*
 * A View that draws through a RenderHost, which registers the view as a surface. Each onDraw lends
 * the system Canvas to a CanvasRenderContext for one renderWith call. The view's CanvasRenderCache
 * supplies pens, brushes and layers until the view leaves its window.
 */
package app.render.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.render.RenderHost;
import app.render.RenderSurface;
import util.HitTest;

/**
 * A view that renders its RenderHost onto the Canvas of each onDraw.
 */
public class CanvasRenderSurface extends View implements RenderSurface {
   private final CanvasRenderContext surface = new CanvasRenderContext();
   private final CanvasRenderCache cache = new CanvasRenderCache();
   private RenderHost host;

   public CanvasRenderSurface(Context context) {
      super(context);
   }

   public CanvasRenderSurface(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void setRenderer(RenderHost renderer) {
      // Unregisters from the previous host first, so a replaced host keeps no stale surface.
      if (host != null) host.removeSurface(this);
      host = renderer;
      if (renderer != null) renderer.addSurface(this);
      // Requests an onDraw so that the new host appears, or the view draws nothing when it is
      // null.
      invalidate();
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      if (host == null) return;
      surface.setCanvas(canvas);
      try {
         host.renderWith(surface, cache);
      } finally {
         surface.reset();
      }
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      // The host's bounds always cover the full view, from 0,0 to the new size.
      if (host != null) host.setBounds(0, 0, w, h);
   }

   @Override
   public boolean hitTest(float x, float y) {
      return HitTest.hitTest(this, x, y);
   }

   @Override
   public View getView() {
      return this;
   }

   @Override
   public void onDetach() {
      cache.dispose();
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      onDetach();
   }
}
