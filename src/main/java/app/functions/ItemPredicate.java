/*
 * Item test used by Iterables.filter: true keeps the item.
 */
package app.functions;

public interface ItemPredicate<T> {
    boolean test(T item);
}
