/*
 * Checks style value objects: their visibility, their equality and how each one configures an
 * Android Paint. A stroke is invisible with a zero-alpha colour or zero thickness. Applying a
 * style switches the paint to STROKE or FILL and copies the colour, width, dash effect or text
 * size.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StylesTest {

    @Test
    public void stylesTellVisibilityEqualityAndSetUpPaints() {
        SolidStrokeStyle style = new SolidStrokeStyle(Color.RED, true, 2, new float[] {4, 2});
        assertTrue(style.isVisible());
        assertFalse(new SolidStrokeStyle(0x00FF0000, true, 2, null).isVisible());
        assertFalse(new SolidStrokeStyle(Color.RED, true, 0, null).isVisible());
        // Separate dash arrays with equal contents still compare equal and give matching hash
        // codes.
        assertEquals(style, new SolidStrokeStyle(Color.RED, true, 2, new float[] {4, 2}));
        assertEquals(style.hashCode(), new SolidStrokeStyle(Color.RED, true, 2, new float[] {4, 2}).hashCode());
        assertNotEquals(style, new SolidStrokeStyle(Color.RED, true, 2, null));

        Paint paint = new Paint();
        style.applyTo(paint);
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        assertEquals(Color.RED, paint.getColor());
        assertEquals(2f, paint.getStrokeWidth(), 0);
        assertTrue(paint.getPathEffect() != null);

        assertFalse(new SolidColorFill(Color.TRANSPARENT).isVisible());
        assertEquals(new SolidColorFill(Color.BLUE), new SolidColorFill(Color.BLUE));
        // applyShader switches the same paint from STROKE to FILL, so one Paint is reused across
        // styles here.
        new SolidColorFill(Color.BLUE).applyShader(paint, 0, 0, 1, 1);
        assertEquals(Paint.Style.FILL, paint.getStyle());
        assertFalse(new TextStyle(12, 0x00000000).isVisible());
        new TextStyle(12, Color.GREEN).applyTo(paint);
        assertEquals(12f, paint.getTextSize(), 0);
    }
}
