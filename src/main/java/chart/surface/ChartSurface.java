/*
 * Contract for a chart surface that joins theming, lifecycle, suspension, modifier support, layout
 * and hit testing. It adds and removes axes one at a time, returns X and Y axes as separate
 * collections, and exposes the series, annotations, layout manager, viewport manager, and render
 * and annotation surfaces. The series area is reachable as a ChartAreaSource together with its
 * border and fill styles.
 */
package chart.surface;

import core.HitTestable;
import core.Layoutable;
import core.Lifecycle;
import core.Suspendable;

import app.axis.AxisModifier;
import app.chart.AxisCollection;
import app.chart.RenderableSeriesCollection;
import app.chart.SelectableSeriesList;
import app.render.PaintShader;
import app.render.RenderSurface;
import app.render.StrokeStyle;
import app.render2.RenderState;

import com.scichart.charting.visuals.axes.x_2;

import theme.Themeable;

import annotation.AnnotationSurface;

import layout.LayoutManager;

public interface ChartSurface extends Themeable, Lifecycle, Suspendable, ModifierChartSurface,
    Layoutable, HitTestable {

    void addAxis(x_2 axis);

    void removeAxis(x_2 axis);

    void setListener(RenderState listener);

    int getTheme();

    AxisModifier getViewportManager();

    AxisCollection getXAxes();

    AxisCollection getYAxes();

    LayoutManager getLayoutManager();

    RenderableSeriesCollection getRenderableSeries();

    StrokeStyle getRenderableSeriesAreaBorderStyle();

    PaintShader getRenderableSeriesAreaFillStyle();

    ChartAreaSource getRenderableSeriesArea();

    SelectableSeriesList getAnnotations();

    RenderSurface getRenderSurface();

    AnnotationSurface getAnnotationSurface();
}
