/*
 * Single-method callback, usable as a lambda or an anonymous class.
 */
package app.functions;

/**
 * A callback taking one argument.
 */
public interface CanvasAction<T> {
    void invoke(T argument);
}
