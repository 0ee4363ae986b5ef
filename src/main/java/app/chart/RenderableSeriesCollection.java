package app.chart;

import observable.ViewDiffer;
import com.scichart.charting.visuals.renderableSeries.g_2;

/**
 * Your SciChart RenderableSeries are stored in this class. You can add or remove a new renderable series to this collection
 */
public class RenderableSeriesCollection extends ViewDiffer<g_2>
{

}
