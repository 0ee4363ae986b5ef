/*
 * Paint shader that stretches a bitmap over a target rectangle. Each applyShader call builds a
 * clamped BitmapShader, scales it by target size over bitmap size, shifts it to the target origin
 * and installs it on the paint. Equality and hashing depend on the bitmap alone.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapShader2 extends PaintShader {
    public Bitmap bitmap;
    private Matrix matrix = new Matrix();

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void applyShader(Paint paint, int x, int y, int width, int height) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Example: a 10x20 bitmap drawn into a 100x50 area gives scales of 10 and 2.5; the float
        // cast keeps the fraction.
        float xScale = width / (float)bitmap.getWidth();
        float yScale = height / (float)bitmap.getHeight();
        // Stretch the bitmap over the target area, then move it to its origin
        matrix.setScale(xScale, yScale);
        matrix.postTranslate(x, y);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    public int getPixel() {
        return bitmap.getPixel(0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BitmapShader2 that = (BitmapShader2) o;
        return bitmap.equals(that.bitmap);
    }

    @Override
    public int hashCode() {
        return bitmap.hashCode();
    }
}
