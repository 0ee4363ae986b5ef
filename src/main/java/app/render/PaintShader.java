/*
 * Visual style that installs a shader on a Paint for a target rectangle given by its origin and
 * size.
 */
package app.render;

import android.graphics.Paint;

public abstract class PaintShader extends VisualStyle {
    public abstract void applyShader(Paint paint, int x, int y, int width, int height);
}
