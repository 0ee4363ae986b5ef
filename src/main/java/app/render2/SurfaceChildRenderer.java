/*
 * Keeps one layer between draws and recreates it only when the canvas size changes. dispose
 * releases it, and the next draw then makes a fresh one.
 */
package app.render2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.functions.CanvasAction;
import app.render.DrawingSurface;
import app.render.Layer;
import app.render.RenderContext;
import chart.surface.ChartSurface;

/**
 * Paints the surface view's background into a layer sized to the canvas, then draws the layer.
 */
final class SurfaceChildRenderer implements ChildRenderer {
    private final ChartSurface surface;
    private Layer layer;

    SurfaceChildRenderer(ChartSurface surface) {
        this.surface = surface;
    }

    @Override
    public void draw(DrawingSurface canvas, RenderContext renderContext) {
        final Drawable background = surface.getView().getBackground();
        int width = canvas.getMaxWidth();
        int height = canvas.getMaxHeight();
        // Nothing is drawn without a background or on an empty canvas, and the existing layer is
        // kept.
        if (background == null || width <= 0 || height <= 0) return;

        if (layer == null || layer.getWidth() != width || layer.getHeight() != height) {
            // The old layer is released before its replacement is made.
            dispose();
            layer = renderContext.createLayer(width, height);
        }
        canvas.drawLayer(layer, new CanvasAction<Canvas>() {
            @Override
            public void invoke(Canvas layerCanvas) {
                // setBounds runs each time, so the drawable fills the layer even after a resize.
                background.setBounds(0, 0, layerCanvas.getWidth(), layerCanvas.getHeight());
                background.draw(layerCanvas);
            }
        });
        canvas.drawTexture(layer, 0, 0);
    }

    @Override
    public void dispose() {
        if (layer != null) {
            layer.dispose();
            layer = null;
        }
    }
}
