/*
 * Indexed series that also exposes its Y values as a RangeList.
 */
package app.chart.series;

import app.range.RangeList;

public abstract interface RangeSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IndexedSeries<TX, TY> {

    RangeList<TY> getYValues() ;
}
