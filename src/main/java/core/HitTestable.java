/*
 * Pairs a point test with access to the view it belongs to.
 */
package core;

import android.view.View;

/**
 * A view that tells whether a point lies on it.
 */
public interface HitTestable {
    boolean hitTest(float x, float y);

    View getView();
}
