/*
 * Shared base for chart data series. It records the X and Y element classes and derives numeric
 * converters and reusable range objects from them. It keeps an observer list guarded by its own
 * lock and owns the series' RenderLock. Subclasses supply fillValues, which getValues calls under
 * the read lock to refresh and return the same X range instance each time.
 */
package app.chart.series;

import app.range.Range;
import app.range.Ranges;
import app.common.Preconditions;
import chart.sync.RenderLock;
import chart.sync.ReentrantRenderLock;
import numeric.GenericClass;
import numeric.NumericOps;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> implements Series<TX, TY> {

    protected final Class<TX> xType;
    protected final Class<TY> yType;
    /**
     * A monitor separate from the render lock, used only for adding, removing and notifying
     * observers.
     */
    private final Object observersLock;
    private final List<SeriesListener> observers;
    protected final RenderLock lock;
    protected final NumericOps<TX> xConverter;
    protected final NumericOps<TY> yConverter;
    /**
     * Starts false; XyDataSeries passes its value to the data store on every append.
     */
    private boolean suspended;
    /**
     * Created once and refilled by getValues, so every caller gets the same object.
     */
    private final Range<TX> xValues;
    private final Range<TY> yValues;

    protected BaseSeries(Class<TX> xType, Class<TY> yType) {
        this.observers = new ArrayList();
        this.suspended =  false;
        this.lock = new ReentrantRenderLock();
        this.observersLock = new Object();
        this.xType = xType;
        this.yType = yType;
        this.xConverter = GenericClass.forClass(xType);
        this.yConverter = GenericClass.forClass(yType);
        this.xValues = Ranges.createRange(xType);
        this.yValues = Ranges.createRange(yType);
    }

    @Override
    public final Class<TY> getYType() {
        return this.yType;
    }

    @Override
    public final void addObserver(SeriesListener observer) {
        Preconditions.checkNotNull(observer, "observer");
        synchronized (this.observersLock) {
            // Duplicates are ignored, so each listener is called at most once per change.
            if (!this.observers.contains(observer)) {
                this.observers.add(observer);
            }
        }
    }

    @Override
    public boolean hasData() {
        return getCount() > 0;
    }

    @Override
    public final Class<TX> getXType() {
        return this.xType;
    }

    @Override
    public final void removeObserver(SeriesListener observer) {
        synchronized (this.observersLock) {
            this.observers.remove(observer);
        }
    }

    public final boolean isSuspended() {
        return this.suspended;
    }

    /**
     * Observers run synchronously on the calling thread while observersLock is held. XyDataSeries
     * calls this from inside its write lock. The list size is read once, before the loop starts.
     */
    protected final void notifyObservers(int operation) {
        synchronized (this.observersLock) {
            int size = this.observers.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    this.observers.get(i).onChanged(this, operation);
                }
            }
        }
    }

    protected abstract void fillValues(Range<TX> range) ;

    @Override
    public final RenderLock getLock() {
        return this.lock;
    }

    @Override
    public final Range<TX> getValues() {
        // The read lock keeps writers out while fillValues reads the X list. The returned object
        // is shared and is overwritten by the next call.
        this.lock.acquireRead();
        try {
            fillValues(this.xValues);
            return this.xValues;
        } finally {
            this.lock.releaseRead();
        }
    }

}
