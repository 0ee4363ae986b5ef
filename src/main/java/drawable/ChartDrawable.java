/*
 * A Drawable that also implements Renderable. Its draw, setAlpha and setColorFilter overrides have
 * empty bodies and getOpacity returns 0, so drawing it paints nothing on the canvas.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import drawing.Renderable;

public class ChartDrawable extends Drawable implements Renderable {


    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
