/*
 * Unit of rendering that draws onto a surface using a render context.
 */
package app.render;

public interface RenderSession {
    void renderWith(DrawingSurface surface, RenderContext context);
}
