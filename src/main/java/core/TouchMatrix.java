/*
 * A single check of whether a point falls inside some bounds.
 */
package core;

/**
 * A touch target's bounds.
 */
public interface TouchMatrix {
    boolean containsPoint(float x, float y);
}
