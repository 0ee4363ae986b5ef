/*
 * Sized resource type that the render context returns for bitmaps.
 */
package app.render;

public interface Texture extends Sized {}
