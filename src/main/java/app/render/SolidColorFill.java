/*
 * Paint shader for one solid color: it sets the paint to fill style with that color, ignores the
 * position and size arguments, and is visible only when the color's alpha is above zero.
 */
package app.render;

import android.graphics.Paint;

import app.util.AlphaUtil;

public class SolidColorFill extends PaintShader {
    public final int color;

    public SolidColorFill(int color) {
        this.color = color;
    }

    @Override
    public boolean isVisible() {
        return AlphaUtil.getAlpha(color) > 0;
    }

    @Override
    public void applyShader(Paint paint, int startX, int startY, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SolidColorFill.class != o.getClass()) return false;

        SolidColorFill that = (SolidColorFill) o;

        return color == that.color;

    }

    @Override
    public int hashCode() {
        // The color itself is the hash, so equal colors hash alike, matching equals.
        return color;
    }
}
