/*
 * Renders one chart frame. renderWith opens a RenderDiagnostics and calls renderSurface, which
 * first checks that the surface has a render surface, axes and managers. Under the surface's
 * render lock, renderInternal then updates and checks axis ranges, lays out the viewport, and
 * binds series and annotations to their axes by id, while read locks are held. Only when that
 * succeeds do the render passes run and the layers get drawn: the child renderer, then the clipped
 * series area (fill, axis layers, series, border), then the axes. Messages collect in the
 * diagnostics, and exceptions are logged rather than rethrown. The scratch fields are reused for
 * each frame and reset after use.
 */
package app.render2;

import android.graphics.Rect;

import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.p_2;
import com.scichart.charting.visuals.renderableSeries.g_2;

import java.util.ArrayList;
import java.util.List;

import app.axis.AxisModifier;
import app.chart.AxisCollection;
import app.chart.RenderableSeriesCollection;
import app.chart.SelectableSeriesList;
import app.render.DrawingSurface;
import app.render.PaintShader;
import app.render.Pen;
import app.render.RenderContext;
import app.render.RenderHost;
import app.render.RenderSurface;
import app.render.StrokeStyle;
import app.render.TargetWrapper;
import chart.surface.ChartSurface;
import chart.sync.RenderLock;
import util.CollectionHelper;
import d4.ErrorReporter;
import selection.SelectableItem;
import layout.LayoutManager;
import app.functions.ItemPredicate;
import z3.Size;

/**
 * addSurface and removeSurface manage the one optional child renderer that renderChild draws first
 * in each frame.
 */
public final class ChartSurfaceRenderer implements RenderHost {

    /**
     * Matches an axis when D2() is false and C2() is AutoRange.Never. If any axis matches,
     * validateRanges fails the frame.
     */
    private static final ItemPredicate<p_2> unusedAxisFilter = new ItemPredicate<p_2>() {
        @Override
        public boolean test(p_2 localAxis) {
            return !localAxis.D2() && localAxis.C2() == AutoRange.Never;
        }
    };

    /**
     * Matches series whose b2() is true. validateRanges uses it to decide whether to warn, and
     * SeriesLayerLock applies the same b2() check when choosing which series to lock.
     */
    private static final ItemPredicate<g_2> seriesVisibleFilter = new ItemPredicate<g_2>() {
        @Override
        public boolean test(g_2 renderableSeries) {
            return renderableSeries.b2();
        }
    };

    private final ChartSurface surface;
    /**
     * Passed to surface.setListener once per successful frame; its canvas and paint are filled
     * only for that call.
     */
    private final RenderState renderState;
    /**
     * Holds four line segments, each stored as x1, y1, x2, y2, which renderPlotArea overwrites
     * before every border draw.
     */
    private final float[] borderVertices = new float[16];
    /**
     * Wraps the caller's canvas, clipped to the series area layout rect, while renderPlotArea
     * draws.
     */
    private final TargetWrapper clipRenderer = new TargetWrapper();
    /**
     * Collects the callbacks that axes register during renderAxisLayers; it is drawn and then
     * emptied in that method's finally block.
     */
    private final RenderLayers axisLayers = new RenderLayers();
    /**
     * Scratch list filled and drained inside renderSeries only.
     */
    private final ArrayList<g_2> deferredSeries = new ArrayList<g_2>();

    /**
     * Set by addSurface and may be null; renderChild skips drawing when it is null.
     */
    private ChildRenderer childRenderer;

    public ChartSurfaceRenderer(ChartSurface surface) {
        this.surface = surface;
        renderState = new RenderState(surface);
    }

    /**
     * Draws in two passes: series whose G() is false are drawn immediately in list order, and the
     * others are queued and drawn afterwards. For [a, b, c] with only b.G() true, the draw order
     * is a, c, b. Null entries are skipped.
     */
    private void renderSeries(DrawingSurface canvas, RenderContext renderContext) {
        ArrayList<g_2> series = surface.getRenderableSeries();
        if (CollectionHelper.isNullOrEmpty(series)) {
            return;
        }

        try {
            int count = series.size();
            for (int i = 0; i < count; i++) {
                g_2 renderableSeries = series.get(i);
                if (renderableSeries == null) {
                    continue;
                }

                // Deferred series are drawn after all others
                if (renderableSeries.G()) {
                    deferredSeries.add(renderableSeries);
                } else {
                    renderableSeries.A1(canvas, renderContext);
                }
            }

            int deferredCount = deferredSeries.size();
            for (int i = 0; i < deferredCount; i++) {
                deferredSeries.get(i).A1(canvas, renderContext);
            }
        } finally {
            // Clearing in finally means a series that throws mid-frame cannot leave queued entries
            // that would be drawn again next frame.
            deferredSeries.clear();
        }
    }

    /**
     * All X axes are drawn before any Y axis.
     */
    private void renderAxes(DrawingSurface canvas, RenderContext renderContext) {
        renderAxisList(canvas, renderContext, surface.getXAxes());
        renderAxisList(canvas, renderContext, surface.getYAxes());
    }

    private ChildRenderer createChildRenderer(RenderSurface childSurface) {
        // A child that is not ready gets a SurfaceChildRenderer; a ready child yields null, so
        // renderChild draws nothing for it.
        return !childSurface.isReady() ? new SurfaceChildRenderer(surface) : null;
    }

    private static void renderAllSteps(List<? extends RenderStep> steps, RenderContext paint, RenderDiagnostics diagnostics) {
        int count = steps.size();
        for (int i = 0; i < count; i++) {
            // Steps run in list order with the same context and diagnostics.
            steps.get(i).render(paint, diagnostics);
        }
    }

    /**
     * Runs only after renderInternal has succeeded and before anything is drawn: X axes first,
     * then Y axes, then series.
     */
    private void runRenderPasses(RenderContext paint, RenderDiagnostics diagnostics) {
        renderAllSteps(surface.getXAxes(), paint, diagnostics);
        renderAllSteps(surface.getYAxes(), paint, diagnostics);
        renderAllSteps(surface.getRenderableSeries(), paint, diagnostics);
    }

    /**
     * Later draws land over earlier ones, so the axes are drawn after the series area.
     */
    private void renderLayers(DrawingSurface canvas, RenderContext paint) {
        renderChild(canvas, paint);
        renderSeriesArea(canvas, paint);
        renderAxes(canvas, paint);
    }

    private static void renderAxisList(DrawingSurface canvas, RenderContext renderContext, AxisCollection axes) {
        int count = axes.size();
        for (int i = 0; i < count; i++) {
            p_2 axis = axes.get(i);
            axis.A1(canvas, renderContext);
        }
    }

    private static void applyAnnotations(SelectableSeriesList annotations, AxisCollection xAxes, AxisCollection yAxes, RenderDiagnostics diagnostics) {
        // Each annotation is bound only when both of its axis ids resolve. Otherwise one warning
        // is added per missing axis, so an annotation with both ids unknown adds two warnings and
        // is left unbound. A null id is printed as "null".
        for (int i = 0; i < annotations.size(); i++) {
            SelectableItem annotation = annotations.get(i);

            String xAxisId = annotation.getXAxisId();
            String yAxisId = annotation.getYAxisId();

            p_2 xAxis = xAxes.getAxisById(xAxisId);
            p_2 yAxis = yAxes.getAxisById(yAxisId);

            if (xAxis != null && yAxis != null) {
                annotation.bindAxes(xAxis, yAxis);
            } else {
                String typeName;
                if (xAxis == null) {
                    typeName = annotation.getClass().getSimpleName();

                    diagnostics.addWarning(String.format("Could not draw an annotation of type %s. XAxis with Id == %s doesn't exist. Please ensure that the XAxisId property is set to a valid value.", typeName, xAxisId != null ? xAxisId : "null"));
                }

                if (yAxis == null) {
                    typeName = annotation.getClass().getSimpleName();

                    diagnostics.addWarning(String.format("Could not draw an annotation of type %s. YAxis with Id == %s doesn't exist. Please ensure that the YAxisId property is set to a valid value.", typeName, yAxisId != null ? yAxisId : "null"));
                }
            }
        }
    }

    /**
     * Calls Z1 on every axis in order, passing the frame's diagnostics.
     */
    private static void measureAxes(AxisCollection axes, RenderDiagnostics diagnostics) {
        int count = axes.size();
        for (int i = 0; i < count; i++) {
            p_2 axis = axes.get(i);
            axis.Z1(diagnostics);
        }
    }

    /**
     * Runs before validateRanges, so the range check sees the ranges the viewport manager has just
     * set.
     */
    private static void updateAxisRanges(AxisCollection xAxes, AxisCollection yAxes, AxisModifier viewportManager) {
        int xCount = xAxes.size();
        for (int i = 0; i < xCount; i++) {
            viewportManager.updateAxisRange(xAxes.get(i));
        }
        int yCount = yAxes.size();
        for (int i = 0; i < yCount; i++) {
            viewportManager.updateAxisRange(yAxes.get(i));
        }
    }

    /**
     * Checks conditions in a fixed order, and only the first failure is reported as a single
     * error. Returns true only when the render surface, both axis lists, the viewport manager and
     * the layout manager are all present and both axis lists are non-empty.
     */
    private static boolean validateSurface(ChartSurface surface, RenderDiagnostics diagnostics) {
        RenderSurface renderSurface = surface.getRenderSurface();
        ArrayList<p_2> xAxes = surface.getXAxes();
        ArrayList<p_2> yAxes = surface.getYAxes();
        AxisModifier viewportManager = surface.getViewportManager();
        LayoutManager layoutManager = surface.getLayoutManager();

        String message;
        if (renderSurface == null) {
            message = "Because the SciChartSurface.RenderSurface is null. Please ensure either the default RenderSurface is set, or a custom one has been assigned to SciChartSurface.RenderSurface";
        } else if (xAxes == null || yAxes == null) {
            message = "Because the SciChartSurface.XAxes or SciChartSurface.YAxes property is null. Please ensure that the SciChartSurface.XAxes and SciChartSurface.YAxes properties have been set, e.g. check for binding errors if using MVVM";
        } else if (xAxes.isEmpty()) {
            message = "Because the SciChartSurface has no XAxes. Please ensure SciChartSurface.XAxis is set, or SciChartSurface.XAxes has at least one axis";
        } else if (yAxes.isEmpty()) {
            message = "Because the SciChartSurface has no YAxes. Please ensure SciChartSurface.YAxis is set, or SciChartSurface.YAxes has at least one axis";
        } else if (viewportManager == null) {
            message = "Because the SciChartSurface.ViewportManager is null. Please ensure either the default ViewportManager is set, or a custom one has been assigned to SciChartSurface.ViewportManager";
        } else if (layoutManager == null) {
            message = "Because the SciChartSurface.LayoutManager is null. Please ensure either the default LayoutManager is set, or a custom one has been assigned to SciChartSurface.LayoutManager";
        } else {
            return true;
        }

        diagnostics.addError(message);
        return false;
    }

    /**
     * Steps run in a fixed order: update ranges, check ranges, prepare axes, lay out, check the
     * viewport, then measure axes, bind series and bind annotations. Returns false on either check
     * failure. Series read locks span the whole method, while axis read locks cover only the last
     * three steps. Try-with-resources releases both on any return or exception.
     */
    static boolean renderInternal(ChartSurface surface, RenderDiagnostics diagnostics, int w, int h) throws Exception {
        RenderableSeriesCollection series = surface.getRenderableSeries();
        AxisCollection xAxes = surface.getXAxes();
        AxisCollection yAxes = surface.getYAxes();
        AxisModifier viewportManager = surface.getViewportManager();
        LayoutManager layoutManager = surface.getLayoutManager();
        SelectableSeriesList annotations = surface.getAnnotations();

        try (SeriesLayerLock seriesLocks = new SeriesLayerLock(series)) {
            updateAxisRanges(xAxes, yAxes, viewportManager);

            boolean rangesValid = validateRanges(series, xAxes, yAxes, diagnostics);
            if (!rangesValid) {
                return false;
            }

            prepareViewportAxes(xAxes, yAxes, viewportManager);
            // The width and height come from the canvas's max size in renderSurface.
            Size viewport = layoutManager.layout(w, h);

            boolean viewportValid = validateViewport(viewport, diagnostics);
            if (!viewportValid) {
                return false;
            }

            try (AxisLayerLock axisLocks = new AxisLayerLock(xAxes, yAxes)) {
                // Stored before the axis and series calls, which all receive this diagnostics
                // object.
                diagnostics.setViewport(viewport);

                measureAxes(xAxes, diagnostics);
                measureAxes(yAxes, diagnostics);

                drawSeries(series, xAxes, yAxes, diagnostics);

                applyAnnotations(annotations, xAxes, yAxes, diagnostics);
            }
        }
        return true;
    }

    private static boolean validateRanges(RenderableSeriesCollection series, AxisCollection xAxes, AxisCollection yAxes, RenderDiagnostics diagnostics) {
        // hasRanges becomes false if any axis in either list matches unusedAxisFilter. The Y axes
        // are checked only when the X axes pass.
        boolean hasXRanges = !CollectionHelper.anyMatching(xAxes, unusedAxisFilter);
        boolean hasRanges = hasXRanges && !CollectionHelper.anyMatching(yAxes, unusedAxisFilter);

        boolean hasSeries = !CollectionHelper.isNullOrEmpty(series);
        // An empty or null series collection makes hasDataSeries false too, so it adds both
        // warnings.
        boolean hasDataSeries = hasSeries && CollectionHelper.anyMatching(series, seriesVisibleFilter);

        if (!hasRanges) {
            diagnostics.addError("Because the VisibleRange on one or more X or Y Axes is null, zero or undefined.");
        }
        if (!hasSeries) {
            diagnostics.addWarning("Because the SciChartSurface.RenderableSeries collection is null or empty. Please ensure that you have set some RenderableSeries with RenderableSeries.DataSeries assigned, or you have set Axis.VisibleRange for all axes in order to view a blank chart.");
        }
        if (!hasDataSeries) {
            diagnostics.addWarning("Because none of the SciChartSurface.RenderableSeries has a DataSeries assigned");
        }

        // Only the axis check decides the result. Missing series produce warnings but still let
        // the frame render.
        return hasRanges;
    }

    private static boolean validateViewport(Size viewport, RenderDiagnostics diagnostics) {
        // Both sides must be at least 2. A 1 x 300 viewport fails, while 2 x 2 passes.
        boolean result = viewport.width >= 2 && viewport.height >= 2;
        if (!result) {
            diagnostics.addError("Because the SciChartSurface Viewport Size is not valid (e.g. 0 sized)");
        }
        return result;
    }

    private void renderChild(DrawingSurface canvas, RenderContext paint) {
        // Reading the field once means the null check and the draw call use the same reference,
        // even if removeSurface clears the field in between.
        ChildRenderer renderer = childRenderer;
        if (renderer != null) {
            renderer.draw(canvas, paint);
        }
    }

    /**
     * Called after the range check and before layout. X axes go through loadAxis and Y axes
     * through invalidateAxis.
     */
    private static void prepareViewportAxes(AxisCollection xAxes, AxisCollection yAxes, AxisModifier viewportManager) {
        int xCount = xAxes.size();
        for (int i = 0; i < xCount; i++) {
            p_2 xAxis = xAxes.get(i);

            viewportManager.loadAxis(xAxis);
        }

        int yCount = yAxes.size();
        for (int i = 0; i < yCount; i++) {
            p_2 yAxis = yAxes.get(i);

            viewportManager.invalidateAxis(yAxis);
        }
    }

    private static void drawSeries(RenderableSeriesCollection renderableSeries, AxisCollection xAxes, AxisCollection yAxes, RenderDiagnostics diagnostics) {
        // Resolves each series' axes by the ids from i() and t(). When both resolve, it calls t3;
        // otherwise it adds one warning per missing axis, in the same way as applyAnnotations.
        int count = renderableSeries.size();
        for (int i = 0; i < count; i++) {
            g_2 series = renderableSeries.get(i);

            String xAxisId = series.i();
            String yAxisId = series.t();

            p_2 xAxis = xAxes.getAxisById(xAxisId);
            p_2 yAxis = yAxes.getAxisById(yAxisId);

            if (xAxis != null && yAxis != null) {
                series.t3(xAxis, yAxis, diagnostics);
            } else {
                String typeName;
                if (xAxis == null) {
                    typeName = series.getClass().getSimpleName();

                    diagnostics.addWarning(String.format("Could not draw a renderable series of type %s. XAxis with Id == %s doesn't exist. Please ensure that the XAxisId property is set to a valid value.", typeName, xAxisId != null ? xAxisId : "null"));
                }
                if (yAxis == null) {
                    typeName = series.getClass().getSimpleName();

                    diagnostics.addWarning(String.format("Could not draw a renderable series of type %s. YAxis with Id == %s doesn't exist. Please ensure that the YAxisId property is set to a valid value.", typeName, yAxisId != null ? yAxisId : "null"));
                }
            }
        }
    }

    /**
     * Drawing goes through clipRenderer, which is bound to the series area's layout rect, and the
     * canvas is detached once the plot area is done.
     */
    private void renderSeriesArea(DrawingSurface canvas, RenderContext renderContext) {
        Rect clipRect = surface.getRenderableSeriesArea().getLayoutRect();
        clipRenderer.attachWithBounds(canvas, clipRect, true);

        renderPlotArea(clipRenderer, renderContext);

        clipRenderer.detachTarget();
    }

    /**
     * Drawing order is background fill, axis layers, series, then border, so the border lies over
     * everything else in the area. The fill covers 0,0 up to the canvas's max width and height.
     */
    private void renderPlotArea(DrawingSurface canvas, RenderContext renderContext) {
        int width = canvas.getMaxWidth();
        int height = canvas.getMaxHeight();

        PaintShader solidFillPaint = surface.getRenderableSeriesAreaFillStyle();
        if (solidFillPaint != null && solidFillPaint.isVisible()) {
            canvas.drawBrushRect(0.0f, 0.0f, width, height, renderContext.getDefaultBrush(solidFillPaint));
        }

        renderAxisLayers(canvas, renderContext);

        renderSeries(canvas, renderContext);

        StrokeStyle borderStyle = surface.getRenderableSeriesAreaBorderStyle();
        if (borderStyle != null && borderStyle.isVisible()) {
            Pen pen = renderContext.getPen(borderStyle);
            float half = pen.getThickness() / 2.0f;

            // Four border lines, inset by half the pen thickness
            float[] vertices = borderVertices;
            vertices[0] = 0.0f;
            vertices[1] = half;
            vertices[2] = width;
            vertices[3] = half;
            vertices[4] = 0.0f;
            vertices[5] = height - half;
            vertices[6] = width;
            vertices[7] = height - half;
            vertices[8] = half;
            vertices[9] = half;
            vertices[10] = half;
            vertices[11] = height - half;
            vertices[12] = width - half;
            vertices[13] = half;
            vertices[14] = width - half;
            vertices[15] = height - half;

            // All 16 floats are passed, which makes four segments of two points each.
            canvas.drawPenStrip(vertices, 0, vertices.length, pen);
        }
    }

    /**
     * Each axis's j call receives axisLayers and may register callbacks on it. The layers are
     * drawn afterwards.
     */
    private void renderAxisLayers(DrawingSurface canvas, RenderContext renderContext) {
        try {
            ArrayList<p_2> xAxes = surface.getXAxes();
            int xCount = xAxes.size();
            for (int i = 0; i < xCount; i++) {
                p_2 xAxis = xAxes.get(i);
                xAxis.j(canvas, renderContext, axisLayers);
            }

            ArrayList<p_2> yAxes = surface.getYAxes();
            int yCount = yAxes.size();
            for (int i = 0; i < yCount; i++) {
                p_2 yAxis = yAxes.get(i);
                yAxis.j(canvas, renderContext, axisLayers);
            }
        } finally {
            // Runs even if an axis throws, so callbacks already registered are still drawn.
            // dispose then empties every layer so the next frame starts empty.
            axisLayers.renderWith(canvas, renderContext);
            axisLayers.dispose();
        }
    }

    @Override
    public void renderWith(DrawingSurface canvas, RenderContext renderContext) {
        try (RenderDiagnostics diagnostics = new RenderDiagnostics()) {
            renderSurface(canvas, renderContext, diagnostics);
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        // The bounds are ignored; the next frame's layout reads its size from the canvas instead.
        surface.invalidateLayout();
    }

    void renderSurface(DrawingSurface canvas, RenderContext paint, RenderDiagnostics diagnostics) {
        // Validation happens before the render lock is taken, so an incomplete surface returns
        // without locking.
        boolean valid = validateSurface(surface, diagnostics);
        if (!valid) {
            return;
        }

        try (AutoCloseable ignored = surface.obtainRenderLock()) {
            boolean success = renderInternal(surface, diagnostics, canvas.getMaxWidth(), canvas.getMaxHeight());

            if (success) {
                // The passes and drawing run only when renderInternal returned true, and still
                // under the render lock.
                runRenderPasses(paint, diagnostics);

                renderLayers(canvas, paint);

                renderState.canvas = canvas;
                renderState.paint = paint;
                surface.setListener(renderState);

                // Cleared after setListener so renderState keeps no reference to this frame's
                // canvas or paint.
                renderState.canvas = null;
                renderState.paint = null;
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }
    }

    @Override
    public void addSurface(RenderSurface child) {
        // Replaces the field with the result of createChildRenderer, which is null for a ready
        // child.
        childRenderer = createChildRenderer(child);
    }

    @Override
    public void removeSurface(RenderSurface child) {
        // The child argument is not checked; whatever renderer is current is disposed and cleared.
        ChildRenderer renderer = childRenderer;
        if (renderer != null) {
            renderer.dispose();
            childRenderer = null;
        }
    }

    /**
     * Read-locks the lock from f0() for each non-null series whose b2() is true, and records it.
     * close releases them in acquisition order and empties the list.
     */
    private static class SeriesLayerLock
            implements AutoCloseable {

        private final ArrayList<RenderLock> acquiredLayers;

        public SeriesLayerLock(RenderableSeriesCollection series) {
            int count = series.size();

            acquiredLayers = new ArrayList<RenderLock>(count);

            for (int i = 0; i < count; i++) {
                g_2 renderableSeries = series.get(i);

                if (renderableSeries != null && renderableSeries.b2()) {
                    RenderLock lock = renderableSeries.f0();

                    acquiredLayers.add(lock);

                    lock.acquireRead();
                }
            }
        }

        @Override
        public void close() {
            int count = acquiredLayers.size();
            for (int i = 0; i < count; i++) {
                acquiredLayers.get(i).releaseRead();
            }

            acquiredLayers.clear();
        }
    }

    /**
     * Read-locks the P() lock of each non-null axis, X axes before Y axes. close releases them in
     * the same order.
     */
    private static class AxisLayerLock
            implements AutoCloseable {
        private final ArrayList<RenderLock> acquiredLayers;

        private AxisLayerLock(AxisCollection xAxes, AxisCollection yAxes) {
            int xCount = xAxes.size();
            int yCount = yAxes.size();

            acquiredLayers = new ArrayList<RenderLock>(xCount + yCount);

            for (int i = 0; i < xCount; i++) {
                p_2 axis = xAxes.get(i);

                if (axis != null) {
                    RenderLock lock = axis.P();
                    acquiredLayers.add(lock);

                    lock.acquireRead();
                }
            }
            for (int i = 0; i < yCount; i++) {
                p_2 axis = yAxes.get(i);

                if (axis != null) {
                    RenderLock lock = axis.P();
                    acquiredLayers.add(lock);

                    lock.acquireRead();
                }
            }
        }

        @Override
        public void close() {
            int count = acquiredLayers.size();
            for (int i = 0; i < count; i++) {
                acquiredLayers.get(i).releaseRead();
            }

            acquiredLayers.clear();
        }
    }
}
