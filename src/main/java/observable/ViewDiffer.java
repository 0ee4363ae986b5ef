/*
 * An ArrayList whose mutating overrides first change the list through super and then pass the
 * added and removed items to every listener as a DiffResult. Listeners run synchronously on the
 * calling thread, after the list has changed. A change that touches nothing sends no event.
 * Listeners are called over a copy of the listener list, so one may add or remove listeners while
 * being told.
 */
package observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A list that tells its listeners which items each change added and removed.
 */
public class ViewDiffer<T> extends ArrayList<T> {
    private final List<DiffListener<T>> listeners = new ArrayList<DiffListener<T>>();

    public ViewDiffer() {
    }

    public ViewDiffer(Collection<T> items) {
        super(items);
    }

    public void addListener(DiffListener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(DiffListener<T> listener) {
        listeners.remove(listener);
    }

    private void notify(List<T> added, List<T> removed) {
        // addAll of an empty collection, or a removeAll that matched nothing, tells no one.
        if (added.isEmpty() && removed.isEmpty()) return;
        DiffResult<T> diff = new DiffResult<T>(added, removed);
        for (DiffListener<T> listener : new ArrayList<DiffListener<T>>(listeners)) {
            listener.onChanged(this, diff);
        }
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        notify(Collections.singletonList(item), Collections.<T>emptyList());
        // ArrayList.add always returns true, so the constant keeps that contract.
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        notify(Collections.singletonList(item), Collections.<T>emptyList());
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        boolean changed = super.addAll(items);
        // The argument is copied, so listeners never see later changes to the caller's collection.
        notify(new ArrayList<T>(items), Collections.<T>emptyList());
        return changed;
    }

    @Override
    public T remove(int index) {
        T item = super.remove(index);
        notify(Collections.<T>emptyList(), Collections.singletonList(item));
        return item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        // Nothing is sent when the item was absent; only the first equal element goes, and the
        // argument is reported rather than the stored element.
        if (removed) notify(Collections.<T>emptyList(), Collections.singletonList((T) item));
        return removed;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        // A replacement is one event with the new item as added and the old one as removed, even
        // when both are the same object.
        notify(Collections.singletonList(item), Collections.singletonList(old));
        return old;
    }

    @Override
    public boolean removeAll(Collection<?> items) {
        // Snapshot taken before removal: stripping whatever remains leaves exactly the removed
        // occurrences. For example, [a, b, a, c] minus {a} leaves [b, c], and the snapshot less b
        // and c is [a, a].
        List<T> removed = new ArrayList<T>(this);
        boolean changed = super.removeAll(items);
        removed.removeAll(this);
        notify(Collections.<T>emptyList(), removed);
        return changed;
    }

    @Override
    public void clear() {
        // The snapshot comes before super.clear empties the list, so listeners get every former
        // item.
        List<T> removed = new ArrayList<T>(this);
        super.clear();
        notify(Collections.<T>emptyList(), removed);
    }
}
