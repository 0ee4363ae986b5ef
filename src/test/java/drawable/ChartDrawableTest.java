/*
 * Checks that a ChartDrawable paints nothing and reports opacity 0. It draws into a 4×4 bitmap
 * under Robolectric's native graphics and expects the centre pixel to stay fully transparent.
 */
package drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawableTest {

    @Test
    public void drawsNothing() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ChartDrawable drawable = new ChartDrawable();
        drawable.setBounds(0, 0, 4, 4);
        drawable.draw(new Canvas(bitmap));
        assertEquals(0, bitmap.getPixel(2, 2));
        // 0 is PixelFormat.UNKNOWN, not TRANSPARENT, which is -2.
        assertEquals(0, drawable.getOpacity());
    }
}
