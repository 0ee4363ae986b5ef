/*
 * An immutable pair of item lists for one change, built only inside the package.
 */
package observable;

import java.util.Collections;
import java.util.List;

/**
 * The items one change added and removed; neither list is null.
 */
public final class DiffResult<T> {
    private final List<T> newItems;
    private final List<T> oldItems;

    DiffResult(List<T> newItems, List<T> oldItems) {
        // These wrap the given lists without copying, so the creator must not change them
        // afterwards, and listeners get read-only views.
        this.newItems = Collections.unmodifiableList(newItems);
        this.oldItems = Collections.unmodifiableList(oldItems);
    }

    public List<T> getNewItems() {
        return newItems;
    }

    public List<T> getOldItems() {
        return oldItems;
    }
}
