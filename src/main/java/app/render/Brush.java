/*
 * Marker type for fill paint styles, which the brush drawing calls take.
 */
package app.render;

public interface Brush extends PaintStyle {}
