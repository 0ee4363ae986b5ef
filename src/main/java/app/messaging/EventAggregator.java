/*
 * Publish/subscribe contract keyed by message class: subscribe returns a SubscriptionToken that
 * unsubscribe takes back, and the three-argument form lets the caller choose whether the delivery
 * action is held strongly.
 */
package app.messaging;

import app.functions.CanvasAction;

public interface EventAggregator {

    <TMessage extends Message> void publish(TMessage message);

    void unsubscribe(SubscriptionToken subscriptionToken);

    <TMessage extends Message>
    SubscriptionToken subscribe(Class<TMessage> messageType, CanvasAction<TMessage> deliveryAction, boolean retainSubscriberReference);

    <TMessage extends Message>
    SubscriptionToken subscribe(Class<TMessage> messageType, CanvasAction<TMessage> deliveryAction);
}
