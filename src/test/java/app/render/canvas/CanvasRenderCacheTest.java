/*
 * Exercises CanvasRenderCache, which hands out pens, brushes, layers and textures keyed by style,
 * scale and scope, together with CanvasRenderContext drawing onto a 100-by-50 bitmap. Native
 * graphics mode is used so pixels can be read back after drawing. JUnit builds the cache, surface
 * and bitmap afresh for each case. setUp must bind the canvas before any drawing call.
 */
package app.render.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.render.BitmapShader2;
import app.render.Brush;
import app.render.Layer;
import app.render.LinearGradientShader;
import app.render.LinearGradientStrokeStyle;
import app.render.Pen;
import app.render.ResourceKey;
import app.render.ShaderScope;
import app.render.SolidColorFill;
import app.render.SolidStrokeStyle;
import app.render.TargetWrapper;
import app.render.Texture;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasRenderCacheTest {
    private final CanvasRenderCache cache = new CanvasRenderCache();
    private final CanvasRenderContext surface = new CanvasRenderContext();
    /**
     * The bitmap starts transparent, so a pixel value of 0 means nothing was drawn there.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        surface.setCanvas(new Canvas(bitmap));
    }

    @Test
    public void pensAndBrushesAreCachedPerStyleUntilDisposed() {
        SolidStrokeStyle red = new SolidStrokeStyle(Color.RED, false, 2, null);
        Pen pen = cache.getPen(red);
        assertSame(pen, cache.getPen(new SolidStrokeStyle(Color.RED, false, 2, null)));
        // A scale of 1 returns the unscaled pen itself, and a scale of 3 turns thickness 2 into 6.
        assertSame(pen, cache.getScaledPen(red, 1));
        assertEquals(6f, cache.getScaledPen(red, 3).getThickness(), 0);

        SolidColorFill fill = new SolidColorFill(Color.BLUE);
        // PerPrimitive at opacity 1 resolves to the default brush, while a PerScreen brush at
        // opacity 0.5 is a different object from the plain PerScreen one.
        assertSame(cache.getDefaultBrush(fill), cache.getBrush(fill, ShaderScope.PerPrimitive, 1));
        assertNotSame(cache.getBrushFor(fill, ShaderScope.PerScreen), cache.getBrush(fill, ShaderScope.PerScreen, 0.5f));

        // Styles and shaders whose hash codes collide still get pens and brushes of their own.
        SolidStrokeStyle smooth = new SolidStrokeStyle(Color.RED, true, 2, null);
        SolidStrokeStyle orange = new SolidStrokeStyle(0xFFFF745F, false, 2, null);
        // These differing styles share a hash code, so the cache has to tell them apart by
        // equality and not by hash alone.
        assertEquals(smooth.hashCode(), orange.hashCode());
        cache.getPen(smooth);
        assertEquals(0xFFFF745F, cache.getPen(orange).getColor());
        LinearGradientShader gradient = new LinearGradientShader(0, 0, 1, 0, Color.RED, Color.BLUE);
        cache.getDefaultBrush(gradient);
        // A solid fill whose colour equals the gradient's hash code must still get its own brush
        // of that colour.
        assertEquals(gradient.hashCode(), cache.getDefaultBrush(new SolidColorFill(gradient.hashCode())).getColor());

        Layer held = cache.createLayer(4, 4);
        ResourceKey key = new ResourceKey("held");
        cache.putResource(key, held);
        // Storing a second layer under the same key recycles the bitmap of the layer it replaced.
        cache.putResource(key, cache.createLayer(4, 4));
        assertTrue(((BitmapSurface) held).bitmap.isRecycled());

        // dispose empties the cache: the same style then yields a new pen, and stored resources
        // are gone.
        cache.dispose();
        assertNotSame(pen, cache.getPen(red));
        assertEquals(null, cache.getResource(key));
    }

    @Test
    public void everyStyleAndShaderDraws() {
        // In this red-to-blue gradient across the rect, red dominates near x=2 and blue near x=97.
        surface.drawBrushRect(0, 0, 100, 20, cache.getDefaultBrush(new LinearGradientShader(0, 0, 1, 0, Color.RED, Color.BLUE)));
        assertTrue(Color.red(bitmap.getPixel(2, 10)) > Color.blue(bitmap.getPixel(2, 10)));
        assertTrue(Color.red(bitmap.getPixel(97, 10)) < Color.blue(bitmap.getPixel(97, 10)));

        // The anonymous subclass has a solid green gradient brush, and the pen built from it takes
        // that colour.
        LinearGradientStrokeStyle gradient = new LinearGradientStrokeStyle() { };
        gradient.brush = new LinearGradientShader(0, 0, 1, 0, Color.GREEN, Color.GREEN);
        Pen pen = cache.getScaledPen(gradient, 1);
        assertEquals(Color.GREEN, pen.getColor());
        surface.drawPenLine(0, 30, 100, 30, pen);
        // The line may fall on row 29 or row 30, so either row counts.
        assertTrue(Color.green(bitmap.getPixel(50, 30)) > 0 || Color.green(bitmap.getPixel(50, 29)) > 0);

        surface.drawBrushRect(0, 40, 50, 50, cache.getBrush(new SolidColorFill(Color.BLUE), ShaderScope.PerScreen, 0.5f));
        // Opacity 0.5 on opaque blue gives alpha 0x80, allowing 1 either way for rounding.
        assertEquals(0x80, Color.alpha(bitmap.getPixel(10, 45)), 1);

        // A texture filling a path is laid over the path's bounds, as over an area.
        Bitmap halves = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        halves.setPixel(0, 0, Color.RED);
        halves.setPixel(1, 0, Color.BLUE);
        BitmapShader2 texture = new BitmapShader2();
        texture.bitmap = halves;
        // The path spans x from 50 to 100, so the red texel covers the left half and the blue the
        // right; x=60 and x=90 fall one in each half.
        surface.beginPath(cache.getDefaultBrush(texture), 50, 0).addPoint(100, 0).addPoint(50, 20).addPoint(100, 20).finish();
        assertEquals(Color.RED, bitmap.getPixel(60, 10));
        assertEquals(Color.BLUE, bitmap.getPixel(90, 10));
    }

    @Test
    public void aReusedLayerStartsClearAndTexturesTakeTheirRegion() {
        Layer layer = cache.createLayer(10, 10);
        surface.drawLayer(layer, canvas -> canvas.drawColor(Color.RED));
        // Drawing again with an empty callback leaves the layer transparent, which shows that
        // reuse clears the earlier red.
        surface.drawLayer(layer, canvas -> { });
        assertEquals(0, ((BitmapSurface) layer).bitmap.getPixel(5, 5));

        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The RectF is a fractional region: x from 0.5 to 1 and y from 0 to 0.5 of a 200×100
        // bitmap gives 100×50.
        Texture half = cache.createTexture(source, new RectF(0.5f, 0, 1, 0.5f));
        assertEquals(100, half.getWidth());
        assertEquals(50, half.getHeight());
        // Without a region, the texture keeps the full source width.
        assertEquals(200, cache.getTexture(source).getWidth());
    }

    @Test
    public void wrapperDrawsInsideItsBoundsOrTransposed() {
        TargetWrapper wrapper = new TargetWrapper();
        Brush green = cache.getDefaultBrush(new SolidColorFill(Color.GREEN));
        // Inside these bounds the max width reads 20, and drawing is clipped to them: the
        // oversized rect fills (15,15) but not (35,15) or (5,5).
        wrapper.attachWithBounds(surface, new Rect(10, 10, 30, 20), true);
        assertEquals(20, wrapper.getMaxWidth());
        wrapper.drawBrushRect(-5, -5, 100, 100, green);
        wrapper.detachTarget();
        assertEquals(Color.GREEN, bitmap.getPixel(15, 15));
        assertEquals(0, bitmap.getPixel(35, 15));
        assertEquals(0, bitmap.getPixel(5, 5));

        // Attached transposed to the whole 100×50 surface, the max width reads 50, which is the
        // bitmap height. The rect's y of 60–70 then maps to surface x and its x of 0–5 to surface
        // y, so (65,2) turns red.
        wrapper.attachTarget(surface, true);
        assertEquals(50, wrapper.getMaxWidth());
        wrapper.drawBrushRect(0, 60, 5, 70, cache.getDefaultBrush(new SolidColorFill(Color.RED)));
        wrapper.detachTarget();
        assertEquals(Color.RED, bitmap.getPixel(65, 2));

        Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Texture texture = cache.getTexture(blue);
        wrapper.attachWithBounds(surface, new Rect(50, 0, 100, 50), false);
        // The bounds offset x by 50, so the texture stretched to 10×10 covers (58,8), and the 4×4
        // texture drawn at (20,20) lands at (70,20), covering (71,21).
        wrapper.drawTextureRect(texture, 0, 0, 10, 10, 1);
        wrapper.drawTexture(texture, 20, 20);
        wrapper.detachTarget();
        assertEquals(Color.BLUE, bitmap.getPixel(58, 8));
        assertEquals(Color.BLUE, bitmap.getPixel(71, 21));
    }
}
