package app.range;

/**
 * Range observer interface
 */
public interface RangeObserver<T extends Comparable<T>>
{
    /**
     * Called when range data changes.
     *
     * @param oldMin oldMin
     * @param oldMax oldMax
     * @param newMin newMin
     * @param newMax newMax
     * @param flags flags
     */
    void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int flags);
}
