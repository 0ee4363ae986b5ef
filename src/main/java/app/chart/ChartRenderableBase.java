/*
 * Abstract base for disposable objects. Its static helpers dispose every item a SparseArray or Map
 * holds and then empty the container.
 */
package app.chart;

import android.util.SparseArray;

import java.util.Map;

/**
 * Base of the library's disposable objects, with helpers that dispose what a cache holds.
 */
public abstract class ChartRenderableBase implements Resource {

    @Override
    public abstract void dispose();

    protected static void clearAll(SparseArray<?> items) {
        for (int i = 0; i < items.size(); i++) {
            // Only values that are Resources are disposed; any other value is just dropped by
            // clear.
            Object item = items.valueAt(i);
            if (item instanceof Resource) {
                ((Resource) item).dispose();
            }
        }
        items.clear();
    }

    protected static void releaseAll(Map<?, ? extends Resource> items) {
        for (Resource item : items.values()) {
            // release skips null values, which a Map may hold.
            release(item);
        }
        items.clear();
    }

    protected static void release(Resource resource) {
        if (resource != null) {
            resource.dispose();
        }
    }
}
