/*
 * Indexed range series that also accepts appended X, Y pairs.
 */
package app.chart.series;

public interface MutableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IndexedSeries<TX, TY>, RangeSeries<TX, TY> {
    void append(TX tx, TY ty);
}
