package app.render;

import app.chart.ChartRenderableBase;

/**
 * Texture draws without an opacity are routed to the variants with one, at full opacity. Being
 * final, they cannot be overridden.
 */
public abstract class OpaqueRenderable extends ChartRenderableBase implements DrawingSurface {

    @Override
    public final void drawTextureRect(Sized texture, float x1, float y1, float x2, float y2) {
        drawTextureRect(texture, x1, y1, x2, y2, 1.0F);
    }

    @Override
    public final void drawTexture(Sized texture, float x, float y) {
        drawTexture(texture, x, y, 1.0F);
    }
}
