/*
 * Text style that holds a typeface, size and color and copies them onto a Paint. It is visible
 * only when the color's alpha is above zero, and equality and hash cover all three fields.
 */
package app.render;

import android.graphics.Paint;
import android.graphics.Typeface;

import app.util.AlphaUtil;

public class TextStyle extends VisualStyle {
    public final Typeface typeface;
    public final float textSize;
    public final int textColor;

    static {
        new TextStyle(16, 0xFF000000);
    }

    public TextStyle(float textSize, int textColor) {
        // Uses the platform's default typeface.
        this(Typeface.DEFAULT, textSize, textColor);
    }

    public TextStyle(Typeface typeface, float textSize, int textColor) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public boolean isVisible() {
        return AlphaUtil.getAlpha(textColor) > 0;
    }

    public void applyTo(Paint paint) {
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextStyle textStyle = (TextStyle) o;
        return Float.compare(textStyle.textSize, textSize) == 0 &&
                textColor == textStyle.textColor &&
                typeface.equals(textStyle.typeface);
    }

    @Override
    public int hashCode() {
        // The typeface must be non-null here and in equals, since both call methods on it.
        int result = typeface.hashCode();
        result = 31 * result + (textSize != 0.0f ? Float.floatToIntBits(textSize) : 0);
        result = 31 * result + textColor;
        return result;
    }
}
