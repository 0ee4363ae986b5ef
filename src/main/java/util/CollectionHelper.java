/*
 * Small searches over any Iterable, driven by an ItemPredicate. Each walks the items once in
 * iteration order and returns null or false when nothing qualifies.
 */
package util;

import java.util.Collection;
import java.util.Iterator;

import app.functions.ItemPredicate;

public final class CollectionHelper {

    private CollectionHelper() {
    }

    /**
     * The first item, or null when there is none.
     */
    public static <T> T first(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        // A null first item looks the same as an empty input, since both return null.
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * The first item the predicate accepts, or null.
     */
    public static <T> T firstMatching(Iterable<T> items, ItemPredicate<? super T> predicate) {
        for (T item : items) {
            // Stops at the first match, so the predicate never runs on later items.
            if (predicate.test(item)) return item;
        }
        return null;
    }

    /**
     * The only item the predicate accepts, or null; more than one throws
     * UnsupportedOperationException.
     */
    public static <T> T single(Iterable<T> items, ItemPredicate<? super T> predicate) {
        T found = null;
        boolean any = false;
        for (T item : items) {
            if (predicate.test(item)) {
                // Throws on the second match without testing the rest. A single matching null item
                // also returns null, the same as no match.
                if (any) throw new UnsupportedOperationException("more than one item matches");
                found = item;
                any = true;
            }
        }
        return found;
    }

    public static <T> boolean anyMatching(Iterable<T> items, ItemPredicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) return true;
        }
        return false;
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        // Lets callers treat a null collection like an empty one.
        return items == null || items.isEmpty();
    }
}
