/*
 * Holds four callback lists keyed 0 to 3. Axes add callbacks through getLayer during a frame, and
 * renderWith then runs layers 0, 1 and 2 in that order. dispose empties all four layers, including
 * layer 3, but keeps the layer objects, so the same instance serves every frame.
 */
package app.render2;

import android.util.SparseArray;

import java.util.ArrayList;

import app.chart.ChartRenderableBase;
import app.render.DrawingSurface;
import app.render.RenderContext;
import app.render.RenderSession;
import app.functions.PairConsumer;

public final class RenderLayers
        extends ChartRenderableBase
        implements RenderSession {

    private final SparseArray<RenderLayer> layers;

    public RenderLayers() {
        layers = new SparseArray<RenderLayer>();

        layers.put(0, new RenderLayer());
        layers.put(1, new RenderLayer());
        layers.put(2, new RenderLayer());
        layers.put(3, new RenderLayer());
    }

    // Only layers 0 to 2 are drawn here.
    @Override
    public void renderWith(DrawingSurface canvas, RenderContext renderContext) {
        layers.get(0).renderWith(canvas, renderContext);
        layers.get(1).renderWith(canvas, renderContext);
        layers.get(2).renderWith(canvas, renderContext);
    }

    /**
     * SparseArray returns null for any id other than 0 to 3.
     */
    public RenderLayer getLayer(int id) {
        return layers.get(id);
    }

    @Override
    public void dispose() {
        int count = layers.size();
        for (int i = 0; i < count; i++) {
            layers.valueAt(i).dispose();
        }
    }

    /**
     * Calls its listeners in the order they were added; a listener added twice runs twice.
     */
    public static final class RenderLayer
            extends ChartRenderableBase
            implements RenderSession {
        private final ArrayList<PairConsumer<DrawingSurface, RenderContext>> listeners = new ArrayList<PairConsumer<DrawingSurface, RenderContext>>();

        @Override
        public void renderWith(DrawingSurface canvas, RenderContext renderContext) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                listeners.get(i).accept(canvas, renderContext);
            }
        }

        public void addListener(PairConsumer<DrawingSurface, RenderContext> listener) {
            listeners.add(listener);
        }

        @Override
        public void dispose() {
            listeners.clear();
        }
    }
}
