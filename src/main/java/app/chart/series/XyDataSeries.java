/*
 * Mutable series that pairs the inherited X list with a parallel Y list, so index i in one matches
 * index i in the other. append and appendRange add to both lists under the write lock, notify
 * observers with action 1, and then report the addition to the data store. getYValuesByIndex
 * copies a slice of Y into a fresh range under the read lock.
 */
package app.chart.series;

import app.chart.store.DataStore;
import app.chart.store.DefaultDataStore;
import app.range.IntRange;
import app.range.Range;
import app.range.RangeList;
import app.range.Ranges;
import app.values.Values;

public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IndexedSeriesBase<TX, TY> implements MutableSeries<TX, TY> {

    protected RangeList<TY> yValues;

    public XyDataSeries(Class<TX> xType, Class<TY> yType) {
        this(xType, yType, new DefaultDataStore());
    }

    public XyDataSeries(Class<TX> xType, Class<TY> yType, DataStore<TX> dataStore) {
        super(xType, yType, dataStore);
        this.yValues =  com.scichart.data.model.b_2.a(yType, 128);
    }

    @Override
    public boolean hasData() {
        // Data counts as present only when both the X list and the Y list hold points.
        return super.hasData() && this.yValues.size() > 0;
    }

    @Override
    public void append(TX x, TY y) {
        this.lock.acquireWrite();
        try {
            // X and Y are added under one write lock, so a reader holding the read lock never sees
            // one list longer than the other.
            this.xValues.add(x);
            this.yValues.add(y);
            // Observers run while the write lock is still held, before the data store learns of
            // the new point.
            notifyObservers(1);
            this.dataStore.onAppend(this.xValues, x, isSuspended());
        } finally {
            this.lock.releaseWrite();
        }
    }

    @Override
    public RangeList<TY> getYValues() {
        return this.yValues;
    }

    @Override
    public Range<TY> getYValuesByIndex(IntRange indexRange, boolean softClip) {
        // Turns the inclusive index range into a half-open span clamped to the data. With 10
        // points, indices -2..12 become 0..10.
        int min = Math.max(indexRange.getMin(), 0);
        int max = Math.min(indexRange.getMax() + 1, getCount());
        Range<TY> yRange = Ranges.createRange(this.yType);
        this.lock.acquireRead();
        try {
            if (softClip) {
                this.yValues.copyRangeAt(min, max, yRange);
            } else {
                this.yValues.copyRange(min, max, yRange);
            }
            // A new range object is built on every call, unlike BaseSeries.getValues, which reuses
            // one instance.
            return yRange;
        } finally {
            this.lock.releaseRead();
        }

    }

    public void appendRange(Values<TX> x, Values<TY> y) {
        this.lock.acquireWrite();
        try {
            // The data store receives the count from before the append. With 5 existing points and
            // 3 added, it gets 5 while xValues then holds 8.
            int previousCount = this.xValues.size();
            this.xValues.addAll(x);
            this.yValues.addAll(y);
            notifyObservers(1);
            this.dataStore.onAppendRange(this.xValues, previousCount, x, isSuspended());
        } finally {
            this.lock.releaseWrite();
        }
    }

}
