/*
 * Supplier-style interface: callers get a fresh T from create.
 */
package app.factory;

/**
 * Makes a new object on each call.
 */
public interface Factory<T> {
    T create();
}
