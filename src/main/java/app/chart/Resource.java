/*
 * Disposable contract. close is declared without throws, so try-with-resources needs no catch.
 */
package app.chart;

/**
 * Holds something until dispose is called; try-with-resources disposes it through close.
 */
public interface Resource extends AutoCloseable {
    void dispose();

    @Override
    default void close() {
        dispose();
    }
}
