/*
 * Handle for one subscription, recording its message class and a weak reference to the issuing
 * aggregator. dispose unsubscribes it from that aggregator while the aggregator is still
 * reachable, and does nothing once it has been collected.
 */
package app.messaging;

import app.common.Preconditions;
import app.chart.ChartRenderableBase;

import java.lang.ref.WeakReference;

public final class SubscriptionToken extends ChartRenderableBase {

    private WeakReference<EventAggregator> eventAggregator;
    private Class<?> messageType;

    public SubscriptionToken(EventAggregator eventAggregator, Class<?> messageType) {
        Preconditions.checkNotNull(eventAggregator, "eventAggregator");
        // messageType must be Message or a subtype of it; a null messageType makes
        // isAssignableFrom throw NullPointerException.
        if (!Message.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("messageType");
        }
        // Held weakly, so an outstanding token does not keep the aggregator reachable.
        this.eventAggregator = new WeakReference<EventAggregator>(eventAggregator);
        this.messageType = messageType;
    }

    public Class<?> getMessageType() {
        return messageType;
    }

    @Override
    public void dispose() {
        EventAggregator target = eventAggregator.get();
        if (target != null) target.unsubscribe(this);
    }
}
