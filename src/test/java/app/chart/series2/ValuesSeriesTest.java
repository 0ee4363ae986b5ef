/*
 * Checks that ConvertingSeries and TransformingSeries, attached to one axis through a fake service
 * lookup, turn tick values into the same pixel coordinates. The axis gets a visible range of 0 to
 * 100 and a 200-by-50 viewport. It is laid out and rendered before any series refreshes, so every
 * series reads an axis that has already been measured.
 */
package app.chart.series2;

import static org.junit.Assert.assertEquals;

import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.axes.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.render2.RenderDiagnostics;
import services.Fake;
import z3.Size;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValuesSeriesTest {

    @Test
    public void tickValuesBecomePixelCoordinates() {
        a0_2 axis = new a0_2("x", true);
        axis.P1().setFromCoords(0, 100);
        RenderDiagnostics diagnostics = new RenderDiagnostics();
        diagnostics.setViewport(new Size(200, 50));
        axis.Z1(diagnostics);
        axis.render(null, diagnostics);

        // Both series kinds run the same attach, refresh and read sequence and must meet the same
        // expected counts and values, so the first one that differs fails the loop.
        for (ValuesSeries series : new ValuesSeries[] {new ConvertingSeries(), new TransformingSeries()}) {
            series.attachTo(Fake.services(p_2.class, axis));
            series.refresh();
            FloatValuePair values = series.getValues();
            assertEquals(5, values.getFirstValues().size());
            assertEquals(100f, values.getFirstValues().getItemsArray()[2], 0);
            assertEquals(4, values.getSecondValues().size());
            assertEquals(25f, values.getSecondValues().getItemsArray()[0], 0);
        }
    }
}
