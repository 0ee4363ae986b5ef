/*
 * Linear gradient shader whose endpoints are fractions of the target rectangle. applyShader scales
 * them by width and height, builds a clamped LinearGradient, translates it to the target origin
 * and installs it on the paint. Equality and hash cover the four endpoints and the color and
 * position arrays by content.
 */
package app.render;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Arrays;

public class LinearGradientShader extends PaintShader {
    private final Matrix matrix = new Matrix();
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final int[] colors;
    public final float[] positions;

    /**
     * Two-color form, with startColor at position 0 and endColor at position 1.
     */
    public LinearGradientShader(float startX, float startY, float endX, float endY, int startColor, int endColor) {
        this(startX, startY, endX, endY, new int[] { startColor, endColor }, new float[] { 0, 1 });
    }

    public LinearGradientShader(float startX, float startY, float endX, float endY, int[] colors, float[] positions) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.colors = colors;
        // The arrays are stored as passed, so later changes to them change this shader's output
        // and hash.
        this.positions = positions;
    }

    @Override
    public boolean isVisible() { return true; }

    @Override
    public void applyShader(Paint paint, int x, int y, int width, int height) {
        // Example: start (0,0) and end (1,0) over a 200x40 target give a gradient from (0,0) to
        // (200,0) before the translation.
        LinearGradient linearGradient = new LinearGradient(startX * width, startY * height, endX * width, endY * height, colors, positions, Shader.TileMode.CLAMP);

        matrix.setTranslate(x, y);
        linearGradient.setLocalMatrix(matrix);
        paint.setShader(linearGradient);
    }

    public int getFirstColor() {
        return colors[0];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LinearGradientShader that = (LinearGradientShader) o;
        return Float.compare(that.startX, startX) == 0 && Float.compare(that.endX, endX) == 0 && Float.compare(that.startY, startY) == 0 && Float.compare(that.endY, endY) == 0 && Arrays.equals(colors, that.colors) && Arrays.equals(positions, that.positions);
    }

    @Override
    public int hashCode() {
        // Zero, positive or negative, hashes as 0, so the hash stays consistent with the
        // Float.compare equality.
        int result = (startX != 0.0f ? Float.floatToIntBits(startX) : 0);
        result = 31 * result + (endX != 0.0f ? Float.floatToIntBits(endX) : 0);
        result = 31 * result + (startY != 0.0f ? Float.floatToIntBits(startY) : 0);
        result = 31 * result + (endY != 0.0f ? Float.floatToIntBits(endY) : 0);
        result = 31 * result + Arrays.hashCode(colors);
        result = 31 * result + Arrays.hashCode(positions);
        return result;
    }
}
