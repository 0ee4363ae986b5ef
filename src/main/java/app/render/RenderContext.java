/*
 * Resource that supplies a render pass with layers and textures, with pens made from stroke styles
 * with optional width scaling, and with brushes made from shaders with a scope and alpha. It also
 * holds a keyed resource store with get, put and remove.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.chart.Resource;

public interface RenderContext extends Resource {
    Layer createLayer(int width, int height);
    Texture createTexture(Bitmap bitmap, RectF rect);
    Pen getPen(StrokeStyle strokeStyle);
    Brush getBrush(PaintShader paint, ShaderScope scope, float alpha);
    void removeResource(ResourceKey resourceKey);
    Brush getDefaultBrush(PaintShader shader);
    Texture getTexture(Bitmap bitmap);
    void putResource(ResourceKey resourceKey, Resource resource);
    Pen getScaledPen(StrokeStyle strokeStyle, float widthMultiplier);
    Brush getBrushFor(PaintShader shader, ShaderScope scope);
    Resource getResource(ResourceKey resourceKey);
}
