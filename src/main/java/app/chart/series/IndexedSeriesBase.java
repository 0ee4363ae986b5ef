/*
 * Base for series whose points are held in an indexed X list, with the data store deciding how
 * ranges are computed. fillIndexRange maps an X window to an inclusive index range. It indexes
 * directly when softClip is set and otherwise searches the X list, then clamps the result to the
 * data. getPoints and getYValuesByX both pass the calculator's r(), l() and y() results as minX,
 * maxX and softClip. getYValuesByX then hands a valid index range to the subclass's
 * getYValuesByIndex.
 */
package app.chart.series;

import app.chart.store.DataStore;
import app.range.ComparableRangeList;
import app.range.IntRange;
import app.range.Range;
import app.range.Ranges;
import app.search.SearchMode;
import d4.ErrorReporter;
import app.common.Preconditions;
import app.util.NumberTypes;

public abstract class IndexedSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>> extends BaseSeries<TX, TY> implements IndexedSeries<TX, TY> {
    protected final DataStore<TX> dataStore;
    protected ComparableRangeList<TX> xValues;

    protected IndexedSeriesBase(Class<TX> xType, Class<TY> yType, DataStore<TX> dataStore) {
        super(xType, yType);
        this.dataStore = dataStore;
        this.xValues = com.scichart.data.model.b_2.b(xType, 128);
    }

    /**
     * When the range is valid, min is raised to 0 and max is capped at size minus 1. With 10
     * points, [-3, 15] becomes [0, 9], while [12, 15] becomes min 12 and max 9, and the follow-up
     * check resets min to 0.
     */
    private void clampIndexRange(IntRange indexRange) {
        if (indexRange.isValid()) {
            indexRange.setMin(Math.max(indexRange.getMin(), 0));
            indexRange.setMax(Math.min(indexRange.getMax(), this.xValues.size() - 1));
        }
        if (indexRange.getMin().compareTo(indexRange.getMax()) > 0) {
            indexRange.setMin(0);
        }
        ErrorReporter.getInstance().log("DataSeries", "IndexRange: Min=%d, Max=%d", indexRange.getMin(), indexRange.getMax());
    }

    /**
     * The range starts at -1..-1 and stays there when the window misses the data entirely. For
     * example, X values 10..20 with a window of 25..30 fail the overlap test because 20 is below
     * 25.
     */
    private void computeIndexRange(IntRange indexRange, double minX, double maxX, SearchMode minRound, SearchMode maxRound) {
        indexRange.setMinMax(-1, -1);
        int firstIndex = 0;
        int lastIndex = this.xValues.size() - 1;
        if (isFiniteRange()) {
            // Integer X types widen the window outward, so 2.3..5.7 becomes 2..6 and points on the
            // rounded edges are kept.
            if (NumberTypes.isIntegerType(this.xType)) {
                minX = Math.floor(minX);
                maxX = Math.ceil(maxX);
            }
            TX minXTypedValue = this.xConverter.fromDouble(minX);
            TX maxXTypedValue = this.xConverter.fromDouble(maxX);

            this.lock.acquireRead();
            try {
                // The first and last elements stand for the data's extremes, which holds only when
                // the X values are ascending. Callers must ensure the list is non-empty, as
                // fillIndexRange does.
                Comparable<TX> minXIndexedValue = xValues.get(firstIndex);
                Comparable<TX> maxXIndexedValue = xValues.get(lastIndex);
                if (maxXIndexedValue.compareTo(minXTypedValue) >= 0 && minXIndexedValue.compareTo(maxXTypedValue) <= 0) {
                    firstIndex = this.xValues.findIndex(minXTypedValue, minRound);
                    lastIndex = this.xValues.findIndex(maxXTypedValue, maxRound);
                    indexRange.setFromCoords(firstIndex, lastIndex);

                }
            } finally {
                this.lock.releaseRead();
            }
        } else {
            // For the other store mode the whole list is taken as the index range, ignoring minX
            // and maxX.
            indexRange.setFromCoords(0.0d, lastIndex);
        }
    }

    @Override
    public final void getPoints(IntRange indexRange, com.scichart.charting.numerics.coordinateCalculators.b_2 xCoordCalc) {
        fillIndexRange(indexRange, xCoordCalc.r(), xCoordCalc.l(), xCoordCalc.y());
    }

    @Override
    public final boolean isValidRange() {
        return this.dataStore.hasValidRange();
    }

    @Override
    public final Range<TY> getYValuesByX(com.scichart.charting.numerics.coordinateCalculators.b_2 xCoordCalc, boolean softClip) {
        Preconditions.checkNotNull(xCoordCalc, "xCoordCalc");
        IntRange indexRange = new IntRange();
        fillIndexRange(indexRange, xCoordCalc.r(), xCoordCalc.l(), xCoordCalc.y());
        if (indexRange.isValid()) {
            return getYValuesByIndex(indexRange, softClip);
        }
        // When no valid index range is found, this returns a range built from the Y converter's
        // lowest and highest values instead of reading any data.
        return Ranges.createRangeWithBounds(this.yType, this.yConverter.lowest(), this.yConverter.highest());
    }

    @Override
    protected void fillValues(Range<TX> xRange) {
        if (isFiniteRange()) {
            TX min;
            TX max;
            // With no data, min is set to the highest value and max to the lowest, giving an
            // inverted range.
            if (xValues.isEmpty()) {
                min = xConverter.highest();
                max = xConverter.lowest();
            } else {
                // Takes the first and last elements as min and max, which is correct only for
                // ascending X values.
                min = xValues.get(0);
                max = xValues.get(xValues.size() - 1);
            }
            xRange.setMinMax(min, max);
            return;
        }
        // For the other store mode the range is handed to the list's addRange.
        xValues.addRange(xRange);
    }

    protected void fillIndexRange(IntRange indexRange, double minX, double maxX, boolean softClip) {
        // An empty list gives 0..-1, where max is below min, and skips clamping.
        if (xValues.isEmpty()) {
            indexRange.setMinMax(0, -1);
        } else {
            if (softClip) {
                // In soft-clip mode the coordinates are treated as indices directly. With 100
                // points, minX -2.5 and maxX 40.2 become 0..41.
                indexRange.setFromCoords(Math.max(Math.floor(minX), 0.0), Math.min(Math.ceil(maxX), xValues.size() - 1));
            } else {
                computeIndexRange(indexRange, minX, maxX, SearchMode.RoundDown, SearchMode.RoundUp);
            }
            clampIndexRange(indexRange);
        }
    }

    @Override
    public int getCount() {
        return xValues.size();
    }

    @Override
    public ComparableRangeList<TX> getXValues() {
        return this.xValues;
    }

    @Override
    public final boolean isFiniteRange() {
        return dataStore.hasFiniteRange();
    }

}
