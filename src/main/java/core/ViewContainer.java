package core;

/**
 * A container whose only operation removes everything it holds.
 */
public interface ViewContainer {
    void clear();
}
