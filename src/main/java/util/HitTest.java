/*
 * Point-in-rectangle test against a view's layout bounds.
 */
package util;

import android.view.View;

public final class HitTest {

    private HitTest() {
    }

    /**
     * Whether the point, in the parent's coordinates, lies within the view's bounds.
     */
    public static boolean hitTest(View view, float x, float y) {
        // Edges are inclusive, so x equal to getRight() counts, and translation or scale set on
        // the view is not taken into account.
        return x >= view.getLeft() && x <= view.getRight() && y >= view.getTop() && y <= view.getBottom();
    }
}
