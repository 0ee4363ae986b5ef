package app.chart;

/**
 * An update suspension, ended by dispose (or close).
 */
public interface Session extends Resource {
    /**
     * When true, the target is told through onSessionAttached once its last session ends.
     */
    void setSuspended(boolean resumeOnClose);
}
