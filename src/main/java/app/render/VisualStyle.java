/*
 * Root of the style types, each of which reports whether it would draw anything.
 */
package app.render;

public abstract class VisualStyle {
    public abstract boolean isVisible();
}
