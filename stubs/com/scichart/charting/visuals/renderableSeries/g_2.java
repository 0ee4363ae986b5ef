// Stand-in for the charting library's renderable line series: an XyDataSeries of doubles drawn as a polyline on its two axes.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.visuals.axes.p_2;
import com.scichart.core.model.FloatValues;

import app.chart.series.XyDataSeries;
import app.range.IntRange;
import app.range.Range;
import app.render.DrawingSurface;
import app.render.Pen;
import app.render.RenderContext;
import app.render.StrokeStyle;
import app.render2.RenderDiagnostics;
import app.render2.RenderStep;
import chart.sync.RenderLock;

public class g_2 implements RenderStep {
    private final String xAxisId;
    private final String yAxisId;
    private final XyDataSeries<Double, Double> dataSeries;
    private final StrokeStyle strokeStyle;
    private final FloatValues points = new FloatValues();
    private p_2 xAxis;
    private Pen pen;
    /** Drawn after the other series. */
    public boolean drawOnTop;

    public g_2(String xAxisId, String yAxisId, XyDataSeries<Double, Double> dataSeries, StrokeStyle strokeStyle) {
        this.xAxisId = xAxisId;
        this.yAxisId = yAxisId;
        this.dataSeries = dataSeries;
        this.strokeStyle = strokeStyle;
    }

    public boolean b2() { return dataSeries != null; }

    public boolean G() { return drawOnTop; }

    public RenderLock f0() { return dataSeries.getLock(); }

    public String i() { return xAxisId; }

    public String t() { return yAxisId; }

    /** The X extent for the X axis, the Y extent for the other. */
    public Range<?> rangeFor(p_2 axis) {
        if (dataSeries == null || dataSeries.getCount() == 0) return null;
        return axis == xAxis ? dataSeries.getValues() : dataSeries.getYValuesByIndex(new IntRange(0, dataSeries.getCount() - 1), false);
    }

    /** Binds the axes and turns the data into pixel points. */
    public void t3(p_2 xAxis, p_2 yAxis, RenderDiagnostics diagnostics) {
        this.xAxis = xAxis;
        xAxis.bindSeries(this);
        yAxis.bindSeries(this);
        int count = b2() ? dataSeries.getCount() : 0;
        points.setSize(2 * count);
        // Every data point becomes a pixel pair and none are resampled, unlike the library's line
        // series, which by default resamples the data to the axis width before drawing.
        for (int i = 0; i < count; i++) {
            points.set(2 * i, xAxis.I2().x(dataSeries.getXValues().get(i)));
            points.set(2 * i + 1, yAxis.I2().x(dataSeries.getYValues().get(i)));
        }
    }

    @Override
    public void render(RenderContext renderContext, RenderDiagnostics diagnostics) {
        pen = renderContext.getPen(strokeStyle);
    }

    public void A1(DrawingSurface canvas, RenderContext renderContext) {
        if (pen != null) canvas.drawPenLines(points.getItemsArray(), 0, points.size(), pen);
    }
}
