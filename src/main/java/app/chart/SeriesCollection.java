/*
 * A ServiceCollection of SurfaceComponents that forwards each ChartSurfaceEvents call to every
 * member in iteration order. When attached with propagate set, it subscribes to RenderState and
 * ValueWrapper events on the EventAggregator from the services. Each event is then passed on
 * through setEventHandler or setModifierHandler to all members. On detach the subscriptions are
 * removed before the base class clears the services, because unsubscribing needs getServices().
 */
package app.chart;

import com.scichart.charting.visuals.axes.p_2;
import com.scichart.charting.visuals.renderableSeries.g_2;

import app.messaging.EventAggregator;
import app.messaging.SubscriptionToken;
import app.render2.RenderState;
import chart.surface.ChartSurface;
import chart.surface.ChartSurfaceEvents;
import chart.sync.ValueWrapper;
import components.SurfaceComponent;
import app.functions.CanvasAction;
import observable.DiffResult;
import selection.SelectableItem;
import services.ServiceProvider;

public class SeriesCollection extends ServiceCollection<SurfaceComponent> implements ChartSurfaceEvents
{
    /**
     * The listeners are static nested classes that reach this collection only through their owner
     * field. That field is set on subscribe and cleared on unsubscribe.
     */
    private final EventListener eventListener = new EventListener();
    private final AxisListener axisListener = new AxisListener();
    /**
     * Tokens returned by subscribe, kept so detachListeners can unsubscribe exactly these
     * subscriptions.
     */
    private SubscriptionToken eventHandle;
    private SubscriptionToken axisHandle;

    private void detachListeners()
    {
        // This needs getServices() to be non-null, which is why detach calls it before
        // super.detach clears the services.
        EventAggregator events = getServices().getService(EventAggregator.class);

        events.unsubscribe(eventHandle);
        events.unsubscribe(axisHandle);

        axisListener.owner = null;
        eventListener.owner = null;
    }

    private void attachListeners(ServiceProvider services)
    {
        EventAggregator events = services.getService(EventAggregator.class);

        // The owner is set before subscribing, so an event delivered right after subscribe already
        // has a collection to forward to.
        axisListener.owner = this;
        eventListener.owner = this;

        eventHandle = events.subscribe(RenderState.class, eventListener);
        axisHandle  = events.subscribe(ValueWrapper.class, axisListener);
    }

    @Override
    public void  onParentChanged(ChartSurface parentSurface)
    {
        for (SurfaceComponent series : this) {
            series.onParentChanged(parentSurface);
        }
    }

    @Override
    public void setEventHandler(RenderState eventHandler)
    {
        for (SurfaceComponent series : this) {
            series.setEventHandler(eventHandler);
        }
    }

    @Override
    public void detach()
    {
        // Listeners exist only when attach ran with propagate true, so unsubscribing is skipped
        // otherwise.
        if (isPropagating()) {
            detachListeners();
        }
        super.detach();
    }

    @Override
    public void addSeriesListener(DiffResult<g_2> listener)
    {
        for (SurfaceComponent series : this) {
            series.addSeriesListener(listener);
        }
    }

    @Override
    public void attach(ServiceProvider services, boolean propagate)
    {
        // The surface must be set before super.attach, because attachAll passes it to
        // TouchDispatcher.addTarget when propagating.
        surface = services.getService(ChartSurface.class);

        super.attach(services, propagate);

        // Subscribing after super.attach means members are already attached when the first
        // forwarded event reaches them.
        if (propagate) {
            attachListeners(services);
        }
    }

    @Override
    public void addModifierListener(DiffResult<SelectableItem> listener)
    {
        for (SurfaceComponent series : this) {
            series.addModifierListener(listener);
        }
    }

    @Override
    public void onSurfaceRemoved(ChartSurface surface)
    {
        for (SurfaceComponent series : this) {
            series.onSurfaceRemoved(surface);
        }
    }

    @Override
    public void removeSeriesListener(DiffResult<g_2> listener)
    {
        for (SurfaceComponent series : this) {
            series.removeSeriesListener(listener);
        }
    }

    @Override
    public void addAxisListener(DiffResult<p_2> listener)
    {
        for (SurfaceComponent series : this) {
            series.addAxisListener(listener);
        }
    }

    @Override
    public void onSurfaceAttached(ChartSurface chartSurface)
    {
        for (SurfaceComponent series : this) {
            series.onSurfaceAttached(chartSurface);
        }
    }

    @Override
    public void onSurfaceDetached(ChartSurface chartSurface)
    {
        for (SurfaceComponent series : this) {
            series.onSurfaceDetached(chartSurface);
        }
    }

    @Override
    public void setModifierHandler(ValueWrapper modifierHandler)
    {
        for (SurfaceComponent series : this) {
            series.setModifierHandler(modifierHandler);
        }
    }

    @Override
    public void removeAxisListener(DiffResult<p_2> listener)
    {
        for (SurfaceComponent series : this) {
            series.removeAxisListener(listener);
        }
    }

    private static class EventListener implements CanvasAction<RenderState>
    {
        public SeriesCollection owner;

        @Override
        public void invoke(RenderState rs) { onEvent(rs); }

        /**
         * Forwards the event to every member of the owning collection.
         */
        public void onEvent(RenderState state) { this.owner.setEventHandler(state); }
    }

    private static class AxisListener implements CanvasAction<ValueWrapper>
    {
        public SeriesCollection owner;

        @Override
        public void invoke(ValueWrapper value) { onAxisChanged(value); }

        /**
         * Forwards the value to every member through setModifierHandler.
         */
        public void onAxisChanged(ValueWrapper modifierHandler) { this.owner.setModifierHandler(modifierHandler); }
    }
}
