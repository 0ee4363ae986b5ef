package core;

/**
 * A single teardown callback for when a component is detached.
 */
public interface Lifecycle {
    /**
     * Releases what was held while attached.
     */
    void onDetach();
}
