/*
 * Forwards every drawing and transform call to an attached DrawingSurface while reporting its own
 * width and height. A caller attaches a target with attachTarget or attachWithBounds, draws
 * through the wrapper, then calls detachTarget. Each attach method saves the target's state once
 * before applying its transform, and detachTarget restores it once and clears the target and size.
 * The wrapper never owns the target, so dispose does nothing, and draw calls need a target to be
 * attached.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.chart.ChartRenderableBase;

import app.functions.CanvasAction;

public final class TargetWrapper extends ChartRenderableBase implements DrawingSurface {
    /**
     * Null until an attach method runs and again after detachTarget.
     */
    private DrawingSurface target;
    /**
     * Reported size is zero while detached, and in vertical mode it is swapped relative to the
     * target.
     */
    private int width;
    private int height;

    /**
     * Each call must be paired with one later detachTarget, whose single restore undoes the single
     * save made here.
     */
    public void attachTarget(DrawingSurface target, boolean isVertical) {
        this.target = target;

        if (isVertical) {
            // width and height swap places and the target is transformed for vertical drawing
            this.width = target.getMaxHeight();
            this.height = target.getMaxWidth();

            // The four steps compose to an axis swap, so wrapper point (x, y) lands at target (y,
            // x). For a target of max width 800 and height 400, the wrapper reports 400 by 800,
            // translate uses height 800, and wrapper point (10, 30) draws at target (30, 10).
            this.target.save();
            this.target.translate(height, 0);
            this.target.rotate(90);
            this.target.translate(0, height);
            this.target.scale(1, -1);
        } else {
            this.width = target.getMaxWidth();
            this.height = target.getMaxHeight();

            // Saved even though no transform follows, so that detachTarget's restore stays
            // balanced.
            this.target.save();
        }
    }

    /**
     * The restore here matches the save made at attach time, so any save made through the wrapper
     * has to be restored first.
     */
    public void detachTarget() {
        this.target.restore();
        this.target = null;
        this.width = this.height = 0;
    }

    @Override
    public void restore() {
        // Passes straight through, so it balances a save made through the wrapper, not the one
        // made at attach time.
        target.restore();
    }

    @Override
    public int getMaxWidth() {
        return width;
    }

    @Override
    public int getMaxHeight() {
        return height;
    }

    @Override
    public void drawPenLine(float fromX, float fromY, float toX, float toY, Pen pen) {
        target.drawPenLine(fromX, fromY, toX, toY, pen);
    }

    @Override
    public void drawPenLines(float[] vertex, int offset, int count, Pen pen) {
        target.drawPenLines(vertex, offset, count, pen);
    }

    @Override
    public void drawPenTriangles(float[] vertex, int offset, int count, Pen pen) {
        target.drawPenTriangles(vertex, offset, count, pen);
    }

    @Override
    public void drawPenStrip(float[] vertex, int offset, int count, Pen pen) {
        target.drawPenStrip(vertex, offset, count, pen);
    }

    @Override
    public void scale(float sx, float sy) {
        target.scale(sx, sy);
    }

    @Override
    public void translate(float dx, float dy) {
        target.translate(dx, dy);
    }

    @Override
    public void rotate(float degrees) {
        target.rotate(degrees);
    }

    @Override
    public void drawBrushRect(float x1, float y1, float x2, float y2, Brush brush) {
        target.drawBrushRect(x1, y1, x2, y2, brush);
    }

    /**
     * Disposing the wrapper leaves the target alone.
     */
    @Override
    public void dispose() {
    }

    @Override
    public void drawBrushStrip(float[] vertex, int offset, int count, Brush brush) {
        target.drawBrushStrip(vertex, offset, count, brush);
    }

    @Override
    public void drawBrushTriangles(float[] vertex, int offset, int count, Brush brush) {
        target.drawBrushTriangles(vertex, offset, count, brush);
    }

    @Override
    public void drawLayer(Layer layer, CanvasAction<Canvas> drawer) {
        target.drawLayer(layer, drawer);
    }

    @Override
    public void drawTextureRect(Sized texture, float x1, float y1, float x2, float y2) {
        target.drawTextureRect(texture, x1, y1, x2, y2);
    }

    @Override
    public void drawTexture(Sized texture, float x, float y) {
        target.drawTexture(texture, x, y);
    }

    @Override
    public void drawTexture(Sized texture, float x, float y, float opacity) {
        target.drawTexture(texture, x, y, opacity);
    }

    @Override
    public void drawTextureRect(Sized texture, float x1, float y1, float x2, float y2, float opacity) {
        target.drawTextureRect(texture, x1, y1, x2, y2, opacity);
    }

    @Override
    public void save() {
        target.save();
    }

    @Override
    public void drawClipRect(float left, float top, float right, float bottom) {
        target.drawClipRect(left, top, right, bottom);
    }

    /**
     * Attaches a window onto the target: the origin moves to the bounds' top-left and the reported
     * size is the bounds' size. Example: bounds left 20, top 10, right 120, bottom 60 give width
     * 100 and height 50, and wrapper point (0, 0) draws at target (20, 10).
     */
    public void attachWithBounds(DrawingSurface target, Rect bounds, boolean clip) {
        this.target = target;
        this.width = bounds.width();
        this.height = bounds.height();

        this.target.save();
        this.target.translate(bounds.left, bounds.top);
        if (clip) {
            // The clip uses the translated coordinates, so it covers exactly the bounds rectangle.
            this.target.drawClipRect(0, 0, width, height);
        }
    }
}
