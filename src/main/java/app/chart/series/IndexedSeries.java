package app.chart.series;

import app.range.ComparableRangeList;

/**
 * Series whose X values live in an ordered, index-searchable list.
 */
public interface IndexedSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends Series<TX, TY> {
    ComparableRangeList<TX> getXValues() ;
}
