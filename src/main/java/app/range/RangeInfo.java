package app.range;

/**
 * Range info interface
 */
public interface RangeInfo {
    /**
     * Check whether range has valid endpoints
     */
    boolean isValidRange();

    /**
     * Check whether range has finite endpoints
     */
    boolean isFiniteRange();

}
