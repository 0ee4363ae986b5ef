/*
 * Non-instantiable holder for filtering an Iterable into a new list.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

import app.functions.ItemPredicate;

public final class Iterables {

    private Iterables() {
    }

    /**
     * A new list of the items the predicate accepts, so the source may be changed while it is
     * walked.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> filter(Iterable<T> items, ItemPredicate<?> predicate) {
        // The cast is unchecked, so a predicate for another item type is caught only when test
        // runs, if at all.
        ItemPredicate<? super T> test = (ItemPredicate<? super T>) predicate;
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            // Order is kept, and an empty source gives an empty list.
            if (test.test(item)) result.add(item);
        }
        return result;
    }
}
