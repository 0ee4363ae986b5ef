/*
 * Stroke style that adds a radial gradient fill: it is visible only when both the stroke and the
 * fill are, reports the fill's first color as its color, and compares and hashes over inherited
 * state plus the fill.
 */
package app.render;

public class DecoratedStyle extends StrokeStyle {
    public RadialGradientShader fill;

    @Override
    public boolean isVisible() {
        return super.isVisible() && fill.isVisible();
    }

    @Override
    public int getColor() {
        return fill.getFirstColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DecoratedStyle.class != o.getClass()) return false;

        if (!super.equals(o)) {
            return false;
        }

        DecoratedStyle that = (DecoratedStyle) o;
        return fill.equals(that.fill);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + fill.hashCode();
        return result;
    }

    protected DecoratedStyle() {
        // Uses fixed base arguments; fill starts null, so it must be set before any other method
        // here runs.
        super(false, 0f, null);
    }
}
