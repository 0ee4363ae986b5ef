/*
 * Drives ChartSurfaceRenderer end to end. A fake ChartSurface answers the renderer's lookups with
 * real axes, a red line series, a layout and a CanvasRenderSurface view, and the view is drawn
 * into a bitmap whose pixels are checked. Both axes span 0 to 10 with auto-ranging off, so pixel
 * positions follow from the layout alone. Other cases check that invalid frames and series on
 * missing axes are logged rather than drawn. They also check that RenderLayers call listeners in
 * layer order and that RenderDiagnostics writes its messages to the log when closed.
 */
package app.render2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.axes.q_2;
import com.scichart.charting.visuals.renderableSeries.g_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.axis.AutoRangeModifier;
import app.chart.AxisCollection;
import app.chart.RenderableSeriesCollection;
import app.chart.Resource;
import app.chart.SelectableSeriesList;
import app.chart.series.XyDataSeries;
import app.render.RenderSurface;
import app.render.SolidColorFill;
import app.render.SolidStrokeStyle;
import app.render.canvas.CanvasRenderSurface;
import chart.surface.ChartAreaSource;
import chart.surface.ChartSurface;
import layout.LayoutManager;
import selection.SelectableItem;
import services.Fake;
import z3.Size;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartSurfaceRendererTest {
    private final AxisCollection xAxes = new AxisCollection();
    private final AxisCollection yAxes = new AxisCollection();
    private final RenderableSeriesCollection series = new RenderableSeriesCollection();
    private final SelectableSeriesList annotations = new SelectableSeriesList();
    private final a0_2 xAxis = new a0_2("x", true);
    private final a0_2 yAxis = new a0_2("y", false);
    private final XyDataSeries<Double, Double> data = new XyDataSeries<>(Double.class, Double.class);
    private final Rect area = new Rect();
    /**
     * The fake answers method calls by name through answer(), and the cases read what was passed
     * to a method through last.
     */
    private final Fake surface = new Fake();
    private CanvasRenderSurface view;

    @Before
    public void setUp() {
        data.append(0.0, 0.0);
        data.append(10.0, 10.0);
        for (a0_2 axis : new a0_2[] {xAxis, yAxis}) {
            axis.autoRange = AutoRange.Never;
            // Both visible ranges are fixed at 0–10, and with auto-range set to Never they are
            // left as set.
            axis.P1().setFromCoords(0, 10);
        }
        xAxes.add(xAxis);
        yAxes.add(yAxis);
        series.add(new g_2("x", "y", data, new SolidStrokeStyle(Color.RED, false, 3, null)));
        view = new CanvasRenderSurface(RuntimeEnvironment.getApplication());
        // The caller's layout: Y axis on the left, X axis at the bottom, the series area between.
        LayoutManager layout = (w, h) -> {
            yAxis.layoutRect.set(0, 0, 40, h - 20);
            xAxis.layoutRect.set(40, h - 20, w, h);
            area.set(40, 0, w, h - 20);
            // The returned size is the series area: for 200×100 that is 160×80.
            return new Size(w - 40, h - 20);
        };
        surface.answer("getXAxes", xAxes).answer("getYAxes", yAxes).answer("getRenderableSeries", series)
                .answer("getViewportManager", new AutoRangeModifier()).answer("getLayoutManager", layout)
                .answer("getAnnotations", annotations).answer("getRenderSurface", view)
                .answer("getRenderableSeriesAreaFillStyle", new SolidColorFill(Color.WHITE))
                .answer("getRenderableSeriesArea", new Fake().answer("getLayoutRect", area).as(ChartAreaSource.class))
                .answer("obtainRenderLock", (Resource) () -> { });
    }

    private Bitmap draw(int width, int height) {
        // The view has to be laid out before drawing so that it has a size. The bitmap matches
        // that size, and any pixel left untouched stays 0.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Both ends are inclusive, so a thick or antialiased line is found anywhere in a small window
     * around the expected point.
     */
    private static boolean hasColor(Bitmap b, int color, int x1, int y1, int x2, int y2) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                if (b.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    private static String logged(String tag) {
        StringBuilder sb = new StringBuilder();
        // Every message logged under the tag is joined in order, with no separator added.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) sb.append(item.msg);
        return sb.toString();
    }

    @Test
    public void rendersAxesSeriesAndAnnotationsOntoACanvas() {
        Fake note = new Fake().answer("getXAxisId", "x").answer("getYAxisId", "y");
        annotations.add(note.as(SelectableItem.class));
        view.setRenderer(new ChartSurfaceRenderer(surface.as(ChartSurface.class)));
        Bitmap b = draw(200, 100);

        // Data (5,5) in a 160×80 area that starts at x=40 maps to x = 40 + 5/10 × 160 = 120 and y
        // = 80 − 5/10 × 80 = 40.
        assertTrue(hasColor(b, Color.RED, 118, 38, 122, 42));      // the series at (5, 5)
        assertEquals(Color.WHITE, b.getPixel(50, 10));               // the series area's fill
        assertTrue(hasColor(b, Color.BLACK, 34, 38, 38, 42));       // the Y axis tick at 5
        assertTrue(hasColor(b, Color.BLACK, 118, 82, 122, 84));     // the X axis tick at 5
        assertEquals(0, b.getPixel(10, 90));                          // nothing outside
        // The renderer registers a RenderState as the surface's listener.
        assertTrue(surface.last.get("setListener") instanceof RenderState);
        // Only the recorded bindAxes argument is really compared, against the X axis; the second
        // element is yAxis on both sides.
        assertEquals(Arrays.asList(xAxis, yAxis), Arrays.asList(note.last.get("bindAxes"), yAxis));
    }

    @Test
    public void aSurfaceThatIsNotReadyGetsTheChartBackgroundPaintedUnderneath() {
        View chartView = new View(RuntimeEnvironment.getApplication());
        chartView.setBackground(new ColorDrawable(Color.GREEN));
        surface.answer("getView", chartView);
        ChartSurfaceRenderer renderer = new ChartSurfaceRenderer(surface.as(ChartSurface.class));
        view.setRenderer(renderer);
        // Adding a bare fake surface makes the chart view's green background appear outside the
        // series area, while the area still gets its white fill.
        renderer.addSurface(new Fake().as(RenderSurface.class));
        Bitmap b = draw(200, 100);

        assertEquals(Color.GREEN, b.getPixel(10, 90));
        assertEquals(Color.WHITE, b.getPixel(50, 10));
    }

    @Test
    public void invalidFramesLogWhyAndDrawNothing() {
        view.setRenderer(new ChartSurfaceRenderer(surface.as(ChartSurface.class)));
        // A zero-span Y range invalidates the frame: nothing is drawn, and the reason goes to the
        // Render Errors log.
        yAxis.P1().setFromCoords(3, 3);
        assertEquals(0, draw(200, 100).getPixel(50, 10));
        assertTrue(logged("Render Errors").contains("Because the VisibleRange on one or more X or Y Axes is null, zero or undefined."));

        yAxis.P1().setFromCoords(0, 10);
        // At a width of 30, the layout's series width is 30 − 40 = −10, an invalid viewport.
        assertEquals(0, draw(30, 100).getPixel(5, 10));
        assertTrue(logged("Render Errors").contains("Because the SciChartSurface Viewport Size is not valid (e.g. 0 sized)"));

        // With no Y axes, the frame is rejected before anything is drawn.
        yAxes.clear();
        assertEquals(0, draw(200, 100).getPixel(50, 10));
        assertTrue(logged("Render Errors").contains("Because the SciChartSurface has no YAxes."));
    }

    @Test
    public void aSeriesOnAMissingAxisIsSkippedWithAWarning() {
        // This series names an X axis id that does not exist, so only it is skipped with a warning
        // while the red series still draws.
        series.add(new g_2("nope", "y", data, new SolidStrokeStyle(Color.BLUE, false, 3, null)));
        view.setRenderer(new ChartSurfaceRenderer(surface.as(ChartSurface.class)));
        Bitmap b = draw(200, 100);

        assertTrue(hasColor(b, Color.RED, 118, 38, 122, 42));
        assertTrue(logged("Render Warnings").contains("Could not draw a renderable series of type g_2. XAxis with Id == nope doesn't exist."));
    }

    @Test
    public void axisLayersDrawZeroToTwoInOrderUntilDisposed() {
        RenderLayers layers = new RenderLayers();
        List<Integer> order = new ArrayList<>();
        for (int i = 3; i >= 0; i--) {
            int id = i;
            // Listeners are added from layer 3 down to 0, yet they run 0, 1, 2, so rendering
            // follows the layer index, and layer 3's listener never runs.
            layers.getLayer(i).addListener((canvas, context) -> order.add(id));
        }
        layers.renderWith(null, null);
        layers.dispose();
        // After dispose, the second render adds nothing, so the order list holds only the first
        // pass.
        layers.renderWith(null, null);
        assertEquals(Arrays.asList(0, 1, 2), order);
    }

    @Test
    public void diagnosticsRunEachAxisCallbackOnceAndLogWhenClosed() {
        List<String> ran = new ArrayList<>();
        q_2 callback = () -> ran.add("k");
        // Closing the try block writes the warnings and errors to the log, each message followed
        // by a newline.
        try (RenderDiagnostics diagnostics = new RenderDiagnostics()) {
            diagnostics.addAxisCallback(callback);
            // The same callback added twice, plus a null, still runs it only once.
            diagnostics.addAxisCallback(callback);
            diagnostics.addAxisCallback(null);
            diagnostics.addWarning("w1");
            diagnostics.addError("e1");
            diagnostics.addError("e2");
        }
        assertEquals(1, ran.size());
        assertEquals("w1\n", logged("Render Warnings"));
        assertEquals("e1\ne2\n", logged("Render Errors"));
    }
}
