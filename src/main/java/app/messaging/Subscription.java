/*
 * One registered delivery target, identified by the token that was returned to its subscriber.
 */
package app.messaging;

public interface Subscription {

    SubscriptionToken getToken();

    void deliver(Message message);
}
