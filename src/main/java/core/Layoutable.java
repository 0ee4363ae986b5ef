package core;

import android.graphics.Rect;

/**
 * Exposes a layout rectangle and a way to mark layout as stale.
 */
public interface Layoutable {
    Rect getLayoutRect();

    void invalidateLayout();
}
