/*
 * Stroke style with one fixed color. It is visible only when its width is positive and its color's
 * alpha is above zero, and its equality and hash add the color to the base stroke fields.
 */
package app.render;

import app.util.AlphaUtil;

public class SolidStrokeStyle extends StrokeStyle {
    /**
     * Opaque black, one unit wide, without antialiasing or dashes.
     */
    public static final SolidStrokeStyle SOLID_BLACK = new SolidStrokeStyle(0xFF000000, false, 1, null);

    public final int color;

    public SolidStrokeStyle(int color, boolean antiAlias, float strokeWidth, float[] dashIntervals) {
        // Width, antialiasing and dashes go to the base class, which compares and hashes them.
        super(antiAlias, strokeWidth, dashIntervals);
        this.color = color;
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && AlphaUtil.getAlpha(color) > 0;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SolidStrokeStyle that = (SolidStrokeStyle) o;
        return color == that.color;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + color;
        return result;
    }
}
