/*
 * A single-method contract that turns a width and height into the remaining Size.
 */
package layout;

import z3.Size;

/**
 * Arranges a surface's axes for its size and returns the size left for the series area.
 */
public interface LayoutManager {
    Size layout(int width, int height);
}
