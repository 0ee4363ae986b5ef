/*
 * Single-method filter test, so a lambda can supply it.
 */
package app.filter;

/**
 * Predicate over list items; true selects the item.
 */
public interface Condition<T> {
    boolean test(T item);
}
