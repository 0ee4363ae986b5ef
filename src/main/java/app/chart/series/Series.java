/*
 * Contract for reading and observing a chart series with comparable X and Y values. It exposes the
 * series' RenderLock, point counts and value ranges. It also maps a coordinate calculator's window
 * onto point indices and Y ranges, and registers SeriesListeners for change notices.
 */
package app.chart.series;

import app.range.IntRange;
import app.range.Range;
import app.range.RangeInfo;
import chart.sync.RenderLock;

public interface Series<TX extends Comparable<TX>, TY extends Comparable<TY>> extends RangeInfo {

    Class<TY> getYType();

    void getPoints(IntRange indexRange, com.scichart.charting.numerics.coordinateCalculators.b_2 xCoordCalc);

    void addObserver(SeriesListener listener);

    boolean hasData();

    Class<TX> getXType();

    void removeObserver(SeriesListener listener);

    Range<TY> getYValuesByX(com.scichart.charting.numerics.coordinateCalculators.b_2 xCoordCalc, boolean softClip) ;

    Range<TY> getYValuesByIndex(IntRange indexRange, boolean softClip);

    int getCount();

    RenderLock getLock();

    Range<TX> getValues();

}
