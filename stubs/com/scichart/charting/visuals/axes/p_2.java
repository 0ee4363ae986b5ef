// Stand-in for the charting library's axis base: id, primary flag, visible range, auto-range mode, linear coordinate calculator, ticks drawn as marks and grid lines.
package com.scichart.charting.visuals.axes;

import android.graphics.Rect;

import com.scichart.charting.numerics.coordinateCalculators.b_2;
import com.scichart.charting.visuals.renderableSeries.g_2;

import java.util.ArrayList;
import java.util.List;

import app.chart.ChartHelper;
import app.chart.Session;
import app.functions.PairConsumer;
import app.range.DoubleRange;
import app.range.Range;
import app.render.DrawingSurface;
import app.render.Pen;
import app.render.RenderContext;
import app.render.SolidStrokeStyle;
import app.render.StrokeStyle;
import app.render2.RenderDiagnostics;
import app.render2.RenderLayers;
import app.render2.RenderStep;
import chart.sync.ReentrantRenderLock;
import chart.sync.RenderLock;
import core.Suspendable;
import z3.Size;

public abstract class p_2 implements RenderStep, Suspendable, x_2 {
    private static final float TICK_LENGTH = 6;

    private final String id;
    private final boolean horizontal;
    private final DoubleRange visibleRange = new DoubleRange();
    private final RenderLock lock = new ReentrantRenderLock();
    private final TickSource ticks = new TickSource();
    private final List<g_2> series = new ArrayList<g_2>();
    private boolean primary;
    private boolean fitted;
    private b_2 calculator = new b_2(0, 1, 1, false);

    /** Where the surface's layout placed the axis, in canvas pixels. */
    public final Rect layoutRect = new Rect();
    public AutoRange autoRange = AutoRange.Once;
    /**
     * These strings are only stored and returned; no tick labels are drawn here, whereas a
     * SciChart axis formats its labels with them.
     */
    public String textFormatting;
    public String cursorTextFormatting;
    public StrokeStyle tickStyle = SolidStrokeStyle.SOLID_BLACK;
    public StrokeStyle gridStyle = new SolidStrokeStyle(0xFFCCCCCC, false, 1, null);

    /** A horizontal axis maps values left to right, a vertical one bottom to top. */
    protected p_2(String id, boolean horizontal) {
        this.id = id;
        this.horizontal = horizontal;
    }

    public String b1() { return id; }

    public void F1(boolean primary) { this.primary = primary; }

    public boolean isPrimaryAxis() { return primary; }

    /** The visible range is valid and not empty. */
    public boolean D2() { return visibleRange.isValid() && visibleRange.getMaxDouble() > visibleRange.getMinDouble(); }

    public AutoRange C2() { return autoRange; }

    /** No data range has been fitted yet. */
    public boolean z0() { return !fitted; }

    /** The union of the data ranges of the series bound to this axis, or null without data. */
    public Range<Double> x(boolean fit) {
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (g_2 s : series) {
            Range<?> r = s.rangeFor(this);
            if (r != null && r.isValid() && r.getMinDouble() <= r.getMaxDouble()) {
                min = Math.min(min, r.getMinDouble());
                max = Math.max(max, r.getMaxDouble());
            }
        }
        if (min > max) return null;
        fitted = fitted || fit;
        return new DoubleRange(min, max);
    }

    public Range<Double> P1() { return visibleRange; }

    public Session H() { return new ChartHelper(this); }

    public RenderLock P() { return lock; }

    public b_2 I2() { return calculator; }

    public TickSource c0() { return ticks; }

    public String n0() { return textFormatting; }

    public String b0() { return cursorTextFormatting; }

    /** Binds a series, whose data then counts in x(). */
    public void bindSeries(g_2 s) {
        if (!series.contains(s)) series.add(s);
    }

    /** Builds the coordinate calculator for the viewport. */
    public void Z1(RenderDiagnostics diagnostics) {
        Size viewport = diagnostics.getViewport();
        double min = visibleRange.getMinDouble(), max = visibleRange.getMaxDouble();
        calculator = horizontal ? new b_2(min, max, viewport.width, false) : new b_2(max, min, viewport.height, false);
    }

    @Override
    public void render(RenderContext renderContext, RenderDiagnostics diagnostics) {
        ticks.update(visibleRange.getMinDouble(), visibleRange.getMaxDouble());
    }

    /** Draws the axis line and a mark per major tick along the plot side of layoutRect. */
    public void A1(DrawingSurface canvas, RenderContext renderContext) {
        int count = ticks.getFirstValues().size();
        float[] lines = new float[4 * (count + 1)];
        Rect r = layoutRect;
        if (horizontal) {
            set(lines, 0, r.left, r.top, r.right, r.top);
        } else {
            set(lines, 0, r.right, r.top, r.right, r.bottom);
        }
        for (int i = 0; i < count; i++) {
            float c = calculator.x(ticks.getFirstValues().get(i));
            if (horizontal) {
                set(lines, 4 * (i + 1), r.left + c, r.top, r.left + c, r.top + TICK_LENGTH);
            } else {
                set(lines, 4 * (i + 1), r.right - TICK_LENGTH, r.top + c, r.right, r.top + c);
            }
        }
        canvas.drawPenStrip(lines, 0, lines.length, renderContext.getPen(tickStyle));
    }

    /** Puts a grid line per major tick on layer 0, under the series. */
    public void j(DrawingSurface canvas, RenderContext renderContext, RenderLayers layers) {
        layers.getLayer(0).addListener(new PairConsumer<DrawingSurface, RenderContext>() {
            @Override
            public void accept(DrawingSurface area, RenderContext context) {
                int count = ticks.getFirstValues().size();
                float[] lines = new float[4 * count];
                for (int i = 0; i < count; i++) {
                    float c = calculator.x(ticks.getFirstValues().get(i));
                    if (horizontal) {
                        set(lines, 4 * i, c, 0, c, area.getMaxHeight());
                    } else {
                        set(lines, 4 * i, 0, c, area.getMaxWidth(), c);
                    }
                }
                Pen pen = context.getPen(gridStyle);
                area.drawPenStrip(lines, 0, lines.length, pen);
            }
        });
    }

    private static void set(float[] lines, int at, float x1, float y1, float x2, float y2) {
        lines[at] = x1;
        lines[at + 1] = y1;
        lines[at + 2] = x2;
        lines[at + 3] = y2;
    }

    @Override
    public Session createSession() { return H(); }

    @Override
    public boolean isSuspended() { return ChartHelper.isSuspended(this); }

    @Override
    public void onSessionAttached(Session session) {
    }
}
