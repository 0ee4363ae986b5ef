package app.render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;

import app.chart.ChartRenderableBase;
import app.chart.Resource;

import java.util.HashMap;

/**
 * Caches pens and brushes under int hash keys and owns the resources map, releasing any entry it
 * replaces or removes.
 */
public abstract class RenderCache extends ChartRenderableBase implements RenderContext {
    private final SparseArray<Object> objects = new SparseArray<>();
    private final SparseArray<Brush> brushes = new SparseArray<>();
    private final SparseArray<Pen> pens = new SparseArray<>();
    private final HashMap<ResourceKey, Resource> resources = new HashMap<>();

    private static RectF unitRect = new RectF(0, 0, 1, 1);

    protected abstract Brush createBrush(PaintShader shader, ShaderScope scope, float alpha);

    // Cache key combining the stroke style and the width multiplier
    private int penKey(StrokeStyle strokeStyle, float widthMultiplier) {
        // A zero multiplier contributes 0 rather than its bit pattern, so -0.0f and 0.0f share a
        // key.
        int result = strokeStyle.hashCode();
        result = 31 * result + (widthMultiplier != 0.0f ? Float.floatToIntBits(widthMultiplier) : 0);
        return result;
    }

    // Cache key combining the shader, its scope and the alpha
    private int brushKey(PaintShader shader, ShaderScope scope, float alpha) {
        int result = shader.hashCode();
        result = 31 * result + scope.hashCode();
        result = 31 * result + (alpha != 0.0f ? Float.floatToIntBits(alpha) : 0);
        return result;
    }

    protected abstract Pen createPen(StrokeStyle strokeStyle, float widthMultiplier);

    @Override
    public final Pen getPen(StrokeStyle strokeStyle) {
        // Passes 1, so it shares cache entries with getScaledPen(style, 1).
        return getScaledPen(strokeStyle, 1);
    }

    @Override
    public final Pen getScaledPen(StrokeStyle strokeStyle, float widthMultiplier) {
        // Only the int key is looked up; the first pen created for a key is reused afterwards.
        int key = penKey(strokeStyle, widthMultiplier);
        Pen pen = pens.get(key);
        if (pen == null) {
            pen = createPen(strokeStyle, widthMultiplier);
            pens.append(key, pen);
        }
        return pen;
    }

    @Override
    public final Brush getBrush(PaintShader shader, ShaderScope scope, float alpha) {
        int key = brushKey(shader, scope, alpha);
        Brush brush = brushes.get(key);
        if (brush == null) {
            brush = createBrush(shader, scope, alpha);
            brushes.append(key, brush);
        }
        return brush;
    }

    @Override
    public void dispose() {
        clearAll(objects);
        clearAll(pens);
        clearAll(brushes);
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
