/*
 * Radial gradient shader whose center and radius are fractions of the target rectangle.
 * applyShader puts the center at the origin plus center times size and takes the radius from the
 * width. It then scales the y axis about the center, so the circle becomes an ellipse whose
 * vertical radius is aspectRatio times height. Equality and hash cover the geometry and the color
 * and position arrays by content.
 */
package app.render;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Arrays;

public class RadialGradientShader extends PaintShader {
    public float centerX;
    public float centerY;
    public float radius;
    public float aspectRatio;
    public int[] colors;
    public float[] positions;
    private Matrix matrix = new Matrix();

    @Override
    public boolean isVisible() { return true; }

    @Override
    public void applyShader(Paint paint, int x, int y, int width, int height) {
        // Example: centerX 0.5, centerY 0.5 and radius 0.5 on a 100x60 target at (10,20) give
        // center (60,50) and radius 50.
        RadialGradient radialGradient = new RadialGradient(x + centerX * width, y + centerY * height, radius * width, colors, positions, Shader.TileMode.CLAMP);
        // Squash the circle vertically into an ellipse around the gradient's center; radius times
        // width must be nonzero.
        matrix.setScale(1, (height * aspectRatio) / (radius * width), x + centerX * width, y + centerY * height);
        radialGradient.setLocalMatrix(matrix);
        paint.setShader(radialGradient);
    }

    public int getFirstColor() {
        return colors[0];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RadialGradientShader that = (RadialGradientShader) o;
        return Float.compare(that.centerX, centerX) == 0 && Float.compare(that.centerY, centerY) == 0 && Float.compare(that.radius, radius) == 0 && Float.compare(that.aspectRatio, aspectRatio) == 0 && Arrays.equals(colors, that.colors) && Arrays.equals(positions, that.positions);
    }

    @Override
    public int hashCode() {
        int result = (centerX != 0.0f ? Float.floatToIntBits(centerX) : 0);
        result = 31 * result + (centerY != 0.0f ? Float.floatToIntBits(centerY) : 0);
        result = 31 * result + (radius != 0.0f ? Float.floatToIntBits(radius) : 0);
        result = 31 * result + (aspectRatio != 0.0f ? Float.floatToIntBits(aspectRatio) : 0);
        result = 31 * result + Arrays.hashCode(colors);
        result = 31 * result + Arrays.hashCode(positions);
        return result;
    }
}
