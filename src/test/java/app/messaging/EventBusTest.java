/*
 * Exercises EventBus delivery. A published message reaches only actions subscribed to its exact
 * class. A token stops delivery whether it is disposed directly or passed to unsubscribe. The file
 * also checks the argument guards on messages and tokens.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chart.sync.ValueWrapper;

public class EventBusTest {

    @Test
    public void publishReachesSubscribersOfTheExactTypeUntilUnsubscribed() {
        EventBus bus = new EventBus();
        List<Object> got = new ArrayList<>();
        SubscriptionToken first = bus.subscribe(ValueWrapper.class, got::add);
        SubscriptionToken second = bus.subscribe(ValueWrapper.class, message -> got.add("second"), false);
        // This action is subscribed to the base type and never receives the ValueWrapper, which
        // the expected list proves, so delivery does not walk up the class hierarchy.
        bus.subscribe(MessageBase.class, got::add);
        ValueWrapper message = new ValueWrapper(this);

        bus.publish(message);
        first.dispose();
        bus.publish(message);
        bus.unsubscribe(second);
        bus.publish(message);

        // An action that unsubscribes itself during delivery; the one after it still gets the message.
        SubscriptionToken[] self = new SubscriptionToken[1];
        self[0] = bus.subscribe(ValueWrapper.class, m -> self[0].dispose());
        bus.subscribe(ValueWrapper.class, m -> got.add("last"));
        bus.publish(message);

        // The four publishes add, in turn: message and "second"; "second" alone after first is
        // disposed; nothing once second is unsubscribed; and finally "last".
        assertEquals(Arrays.asList(message, "second", "second", "last"), got);
    }

    @Test
    public void messagesNeedASenderAndTokensAMessageType() {
        assertThrows(NullPointerException.class, () -> new ValueWrapper(null));
        assertThrows(IllegalArgumentException.class, () -> new SubscriptionToken(new EventBus(), String.class));
    }
}
