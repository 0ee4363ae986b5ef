/*
 * Callbacks for a chart surface changing parent or being attached, detached or removed, plus
 * registration of listeners. Axis, series and modifier listeners are DiffResult over p_2, g_2 and
 * SelectableItem respectively, and single handlers are set for modifiers and events.
 */
package chart.surface;

import app.render2.RenderState;

import observable.DiffResult;

import chart.sync.ValueWrapper;

import com.scichart.charting.visuals.axes.p_2;
import com.scichart.charting.visuals.renderableSeries.g_2;

import selection.SelectableItem;

public interface ChartSurfaceEvents {
    void onParentChanged(ChartSurface surface);

    void setModifierHandler(ValueWrapper listener);

    void setEventHandler(RenderState listener);

    void addAxisListener(DiffResult<p_2> listener);

    void removeAxisListener(DiffResult<p_2> listener);

    void addSeriesListener(DiffResult<g_2> listener);

    void removeSeriesListener(DiffResult<g_2> listener);

    void addModifierListener(DiffResult<SelectableItem> listener);

    void onSurfaceRemoved(ChartSurface chartSurface);

    void onSurfaceAttached(ChartSurface chartSurface);

    void onSurfaceDetached(ChartSurface surface);
}
