package app.render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;

import app.chart.ChartRenderableBase;
import app.chart.Resource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Caches pens and brushes under keys of what they are made from and owns the resources map,
 * releasing any entry it replaces or removes.
 */
public abstract class RenderCache extends ChartRenderableBase implements RenderContext {
    private final SparseArray<Object> objects = new SparseArray<>();
    private final HashMap<List<Object>, Brush> brushes = new HashMap<>();
    private final HashMap<List<Object>, Pen> pens = new HashMap<>();
    private final HashMap<ResourceKey, Resource> resources = new HashMap<>();

    private static RectF unitRect = new RectF(0, 0, 1, 1);

    protected abstract Brush createBrush(PaintShader shader, ShaderScope scope, float alpha);

    // Cache key combining the stroke style and the width multiplier
    private List<Object> penKey(StrokeStyle strokeStyle, float widthMultiplier) {
        // A zero multiplier is keyed as 0.0f, so -0.0f and 0.0f share a key.
        return Arrays.<Object>asList(strokeStyle, widthMultiplier != 0.0f ? widthMultiplier : 0.0f);
    }

    // Cache key combining the shader, its scope and the alpha
    private List<Object> brushKey(PaintShader shader, ShaderScope scope, float alpha) {
        return Arrays.<Object>asList(shader, scope, alpha != 0.0f ? alpha : 0.0f);
    }

    protected abstract Pen createPen(StrokeStyle strokeStyle, float widthMultiplier);

    @Override
    public final Pen getPen(StrokeStyle strokeStyle) {
        // Passes 1, so it shares cache entries with getScaledPen(style, 1).
        return getScaledPen(strokeStyle, 1);
    }

    @Override
    public final Pen getScaledPen(StrokeStyle strokeStyle, float widthMultiplier) {
        // Keys compare the style and multiplier by equals; the first pen created for a key is
        // reused afterwards.
        List<Object> key = penKey(strokeStyle, widthMultiplier);
        Pen pen = pens.get(key);
        if (pen == null) {
            pen = createPen(strokeStyle, widthMultiplier);
            pens.put(key, pen);
        }
        return pen;
    }

    @Override
    public final Brush getBrush(PaintShader shader, ShaderScope scope, float alpha) {
        List<Object> key = brushKey(shader, scope, alpha);
        Brush brush = brushes.get(key);
        if (brush == null) {
            brush = createBrush(shader, scope, alpha);
            brushes.put(key, brush);
        }
        return brush;
    }

    @Override
    public void dispose() {
        clearAll(objects);
        releaseAll(pens);
        releaseAll(brushes);
        releaseAll(resources);
    }

    @Override
    public final void removeResource(ResourceKey key) {
        release(resources.remove(key));
    }

    @Override
    public final Brush getDefaultBrush(PaintShader shader) {
        // Defaults to per-primitive scope and full alpha 1.
        return getBrush(shader, ShaderScope.PerPrimitive, 1);
    }

    @Override
    public final Texture getTexture(Bitmap bitmap) {
        // One static unit rectangle, 0..1 on both axes, is shared across all instances.
        return createTexture(bitmap, unitRect);
    }

    @Override
    public final void putResource(ResourceKey key, Resource resource) {
        // The previous value for the key, if any, is released when it is replaced.
        release(resources.put(key,resource));
    }

    @Override
    public final Brush getBrushFor(PaintShader shader, ShaderScope scope) {
        return getBrush(shader, scope, 1);
    }

    @Override
    public final Resource getResource(ResourceKey key) {
        return resources.get(key);
    }
}
