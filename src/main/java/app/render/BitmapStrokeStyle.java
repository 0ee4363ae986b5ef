/*
 * Stroke style painted by a bitmap shader brush. It is visible only when both the base width check
 * and the brush pass, and its equality and hash add the brush to the base stroke fields.
 */
package app.render;

public class BitmapStrokeStyle extends StrokeStyle {
    public BitmapShader2 brush;

    @Override
    public boolean isVisible() {
        return super.isVisible() && brush.isVisible();
    }

    @Override
    public int getColor() {
        // The bitmap's top-left pixel is reported as the single stroke color.
        return brush.getPixel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BitmapStrokeStyle that = (BitmapStrokeStyle) o;
        return brush.equals(that.brush);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + brush.hashCode();
        return result;
    }

    protected BitmapStrokeStyle() {
        super(false, 0, null);
    }
}
