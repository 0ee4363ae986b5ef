/*
 * Drives AutoRangeModifier.updateAxisRange against one Y axis bound to a two-point series whose Y
 * values span 2 to 8. It checks each autoRange mode and the effect of a session that suspends the
 * modifier. The axis range is reset by hand before each update, so a range of 2..8 afterwards
 * shows that the modifier refitted it.
 */
package app.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.renderableSeries.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chart.Session;
import app.chart.series.XyDataSeries;
import app.render.SolidStrokeStyle;
import services.Fake;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoRangeModifierTest {

    /**
     * Compares with zero tolerance, since a refit copies the data bounds exactly.
     */
    private static void assertRange(a0_2 axis, double min, double max) {
        assertEquals(min, axis.P1().getMinDouble(), 0);
        assertEquals(max, axis.P1().getMaxDouble(), 0);
    }

    @Test
    public void theAxisModeDecidesWhenItsRangeFollowsTheData() {
        XyDataSeries<Double, Double> data = new XyDataSeries<>(Double.class, Double.class);
        data.append(0.0, 2.0);
        data.append(1.0, 8.0);
        a0_2 axis = new a0_2("y", false);
        axis.bindSeries(new g_2("x", "y", data, SolidStrokeStyle.SOLID_BLACK));
        AutoRangeModifier modifier = new AutoRangeModifier();
        modifier.attachTo(Fake.services());
        assertTrue(modifier.isAttached());

        axis.autoRange = AutoRange.Never;
        modifier.updateAxisRange(axis);
        assertFalse(axis.D2());

        // Once refits the first time and keeps a range set by hand afterwards. It refits again
        // when the range collapses to the single value 5.
        axis.autoRange = AutoRange.Once;
        axis.P1().setFromCoords(0, 1);
        modifier.updateAxisRange(axis);
        assertRange(axis, 2, 8);
        axis.P1().setFromCoords(0, 1);
        modifier.updateAxisRange(axis);
        assertRange(axis, 0, 1);
        axis.P1().setFromCoords(5, 5);
        modifier.updateAxisRange(axis);
        assertRange(axis, 2, 8);

        // While the session is open the modifier is suspended, and an update under Always leaves
        // 0..1 alone. Closing the session lets the next update refit.
        axis.autoRange = AutoRange.Always;
        axis.P1().setFromCoords(0, 1);
        try (Session session = modifier.createSession()) {
            assertTrue(modifier.isSuspended());
            modifier.updateAxisRange(axis);
        }
        assertRange(axis, 0, 1);
        assertFalse(modifier.isSuspended());
        modifier.updateAxisRange(axis);
        assertRange(axis, 2, 8);

        modifier.detach();
        assertFalse(modifier.isAttached());
    }
}
