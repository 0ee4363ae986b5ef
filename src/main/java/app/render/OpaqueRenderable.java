package app.render;

import app.chart.ChartRenderableBase;

/**
 * Plain texture draws are routed to the rotated and scaled variants with a factor of 1. Being
 * final, they cannot be overridden.
 */
public abstract class OpaqueRenderable extends ChartRenderableBase implements DrawingSurface {

    @Override
    public final void drawTextureRect(Sized texture, float x, float y, float width, float height) {
        drawTextureRotated(texture, x, y, width, height, 1.0F);
    }

    @Override
    public final void drawTexture(Sized texture, float x, float y) {
        drawTextureScaled(texture, x, y, 1.0F);
    }
}
