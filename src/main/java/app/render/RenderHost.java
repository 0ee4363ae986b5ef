/*
 * Render session that also accepts surfaces to add or remove and takes bounds as left, top, right,
 * bottom.
 */
package app.render;

public interface RenderHost extends RenderSession {
    void addSurface(RenderSurface surface);
    void removeSurface(RenderSurface surface);
    void setBounds(int l, int t, int r, int b);
}
