/*
 * In-process message bus implementing EventAggregator. Subscriptions are stored in per-class
 * lists, and all access to them happens under one lock. subscribe wraps the action in a strong or
 * weak holder tagged with a new token. publish looks up the message's runtime class and invokes
 * each holder in order. unsubscribe removes the holders whose token is that same instance.
 * Delivery matches the exact class only, so a subscriber to a supertype does not receive messages
 * of a subclass.
 */
package app.messaging;

import app.common.Iterables;
import app.common.Preconditions;
import app.functions.CanvasAction;
import app.functions.ItemPredicate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus implements EventAggregator {

    /**
     * Single monitor guarding the map and every list in it; publish, subscribe and unsubscribe all
     * take it.
     */
    private final Object lock = new Object();
    /**
     * Keyed by the message class passed to subscribe; once created, a list stays in the map even
     * after its last subscription is removed.
     */
    private final Map<Class<?>, List<Subscription>> subscriptions = new HashMap<Class<?>, List<Subscription>>();

    public EventBus() {
    }

    @Override
    public <TMessage extends Message> void publish(TMessage message) {
        deliverMessage(message);
    }

    @Override
    public void unsubscribe(SubscriptionToken subscriptionToken) {
        removeSubscription(subscriptionToken);
    }

    @Override
    public <TMessage extends Message> SubscriptionToken subscribe(Class<TMessage> messageType, CanvasAction<TMessage> deliveryAction, boolean retainSubscriberReference) {
        return addSubscription(deliveryAction, messageType, retainSubscriberReference);
    }

    @Override
    public <TMessage extends Message> SubscriptionToken subscribe(Class<TMessage> messageType, CanvasAction<TMessage> deliveryAction) {
        // The two-argument form holds the action strongly, so the action stays reachable for as
        // long as the subscription exists.
        return addSubscription(deliveryAction, messageType, true);
    }

    private <TMessage extends Message> SubscriptionToken addSubscription(CanvasAction<TMessage> deliveryAction, Class<TMessage> messageType, boolean retainSubscriberReference) {
        Preconditions.checkNotNull(deliveryAction, "deliveryAction");
        Preconditions.checkNotNull(messageType, "messageType");

        synchronized (lock) {
            // Lists are created lazily, on the first subscription for a message class.
            List<Subscription> list = subscriptions.get(messageType);
            if (list == null) {
                list = new ArrayList<Subscription>();
                subscriptions.put(messageType, list);
            }

            // Each call creates a fresh token, and removal compares tokens by identity, so
            // subscribing the same action twice yields two independent subscriptions that must be
            // removed separately.
            SubscriptionToken token = new SubscriptionToken(this, messageType);
            // With retainSubscriberReference false only a weak reference is kept: once the caller
            // drops its last reference to the action, deliveries to it stop, but the entry stays
            // in the list until unsubscribed.
            list.add(retainSubscriberReference
                    ? new StrongSubscription<TMessage>(token, deliveryAction, messageType)
                    : new WeakSubscription<TMessage>(token, deliveryAction, messageType));
            return token;
        }
    }

    private <TMessage extends Message> void deliverMessage(TMessage message) {
        Preconditions.checkNotNull(message, "message");
        synchronized (lock) {
            // Lookup uses the runtime class, so publishing an instance of a subclass of a
            // subscribed type finds no list and nothing is delivered.
            Class<?> messageClass = message.getClass();
            List<Subscription> subscriptions = this.subscriptions.get(messageClass);
            if (subscriptions == null) {
                // message has no subscribers, ignore
                return;
            }

            // Actions run while the lock is held, in subscription order, over a copy of the list,
            // so an action may subscribe or unsubscribe. An exception from one action stops
            // delivery to the rest.
            for (Subscription subscription : new ArrayList<Subscription>(subscriptions)) {
                subscription.deliver(message);
            }
        }
    }

    private void removeSubscription(final SubscriptionToken subscriptionToken) {
        Preconditions.checkNotNull(subscriptionToken, "subscriptionToken");
        synchronized (lock) {
            Class<?> messageType = subscriptionToken.getMessageType();

            List<Subscription> list = subscriptions.get(messageType);
            if (list == null) {
                // message has no subscribers, ignore
                return;
            }

            // Selects the subscriptions whose token is this exact instance (identity, not equals)
            // and removes each one; a token that was already removed matches nothing and leaves
            // the list unchanged.
            for (Subscription subscription : Iterables.filter(list, new ItemPredicate() {
                @Override
                public boolean test(Object o) {
                    return isMatch((Subscription) o);
                }

                public boolean isMatch(Subscription subscription) {
                    return subscriptionToken == subscription.getToken();
                }
            })) {
                list.remove(subscription);
            }
        }
    }

    /**
     * Keeps the action strongly. deliver checks that the message is an instance of the subscribed
     * type before the unchecked cast, and throws IllegalArgumentException otherwise.
     */
    private final class StrongSubscription<TMessage extends Message> implements Subscription {

        private final SubscriptionToken token;
        private final CanvasAction<TMessage> action;
        private final Class<TMessage> messageType;

        public StrongSubscription(SubscriptionToken token, CanvasAction<TMessage> deliveryAction, Class<TMessage> messageType) {
            Preconditions.checkNotNull(token, "subscriptionToken");
            Preconditions.checkNotNull(deliveryAction, "deliveryAction");
            Preconditions.checkNotNull(messageType, "messageType");

            this.token = token;
            this.action = deliveryAction;
            this.messageType = messageType;
        }

        @Override
        public SubscriptionToken getToken() {
            return token;
        }

        @Override
        public void deliver(Message message) {
            if (!messageType.isAssignableFrom(message.getClass())) {
                throw new IllegalArgumentException("Message is not the correct type");
            }
            action.invoke((TMessage) message);
        }
    }

    /**
     * Behaves like StrongSubscription but reaches the action only through a WeakReference, so the
     * bus does not keep it alive. Once the action is collected, deliver does nothing.
     */
    private final class WeakSubscription<TMessage extends Message> implements Subscription {

        private final SubscriptionToken token;
        private final WeakReference<CanvasAction<TMessage>> actionReference;
        private final Class<TMessage> messageType;

        public WeakSubscription(SubscriptionToken token, CanvasAction<TMessage> deliveryAction, Class<TMessage> messageType) {
            Preconditions.checkNotNull(token, "subscriptionToken");
            Preconditions.checkNotNull(deliveryAction, "deliveryAction");
            Preconditions.checkNotNull(messageType, "messageType");

            this.token = token;
            this.actionReference = new WeakReference<CanvasAction<TMessage>>(deliveryAction);
            this.messageType = messageType;
        }

        @Override
        public SubscriptionToken getToken() {
            return token;
        }

        @Override
        public void deliver(Message message) {
            if (!messageType.isAssignableFrom(message.getClass())) {
                throw new IllegalArgumentException("Message is not the correct type");
            }
            // Reading the referent once into a local keeps it from being cleared between the null
            // check and the call.
            CanvasAction<TMessage> action = actionReference.get();
            if (action != null) {
                action.invoke((TMessage) message);
            }
        }
    }
}
