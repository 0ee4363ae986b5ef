/*
 * Shared instances of the five render operations, one per pen or brush primitive kind. They hold
 * no fields, so callers can share them without allocating.
 */
package app.render;

public class RenderOps {
    public static final RenderOp penStripOp = new PenStripOp();
    public static final RenderOp penLinesOp = new PenLinesOp();
    public static final RenderOp brushTriangleOp = new BrushTriangleOp();
    public static final RenderOp brushStripOp = new BrushStripOp();
    public static final RenderOp penTriangleOp = new PenTriangleOp();
}
