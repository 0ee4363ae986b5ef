/*
 * Base for stroke styles. It holds antialiasing, width and optional dash intervals, leaves the
 * color to subclasses, and sets up a Paint for butt-capped stroking. Equality requires the same
 * concrete class and compares the dash arrays by content.
 */
package app.render;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import java.util.Arrays;

public abstract class StrokeStyle extends VisualStyle {
    public final boolean antiAlias;
    public final float strokeWidth;
    public final float[] dashIntervals;

    protected StrokeStyle(boolean antiAlias, float strokeWidth, float[] dashIntervals) {
        this.antiAlias = antiAlias;
        this.strokeWidth = strokeWidth;
        this.dashIntervals = dashIntervals;
    }

    @Override
    public boolean isVisible() {
        // A zero or negative width counts as hidden, whatever the color.
        return strokeWidth > 0;
    }

    public abstract int getColor();

    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getColor());
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(antiAlias);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // Dashes start at phase 0, and a null array sets no path effect.
        if (dashIntervals != null) {
            paint.setPathEffect(new DashPathEffect(dashIntervals, 0));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StrokeStyle that = (StrokeStyle) o;

        return antiAlias == that.antiAlias && Float.compare(that.strokeWidth, strokeWidth) == 0 && Arrays.equals(dashIntervals, that.dashIntervals);

    }

    @Override
    public int hashCode() {
        int result = (antiAlias ? 1 : 0);
        // A zero width hashes as 0 and a null dash array as 0, so -0.0f and 0.0f share a hash.
        result = 31 * result + (strokeWidth != 0.0f ? Float.floatToIntBits(strokeWidth) : 0);
        result = 31 * result + (dashIntervals != null ? Arrays.hashCode(dashIntervals) : 0);
        return result;
    }
}
