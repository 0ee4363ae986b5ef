/*
 * Single-method callback, so a two-parameter lambda can supply it.
 */
package app.functions;

/**
 * A callback taking two arguments.
 */
public interface PairConsumer<A, B> {
    void accept(A first, B second);
}
