/*
 * Paint style for stroked drawing, with a fill flag and a thickness.
 */
package app.render;

public interface Pen extends PaintStyle {
    boolean isFilled();
    float getThickness();
}
