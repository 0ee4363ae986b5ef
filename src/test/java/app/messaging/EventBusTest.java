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
        bus.subscribe(MessageBase.class, got::add);
        ValueWrapper message = new ValueWrapper(this);

        bus.publish(message);
        first.dispose();
        bus.publish(message);
        bus.unsubscribe(second);
        bus.publish(message);

        assertEquals(Arrays.asList(message, "second", "second"), got);
    }

    @Test
    public void messagesNeedASenderAndTokensAMessageType() {
        assertThrows(NullPointerException.class, () -> new ValueWrapper(null));
        assertThrows(IllegalArgumentException.class, () -> new SubscriptionToken(new EventBus(), String.class));
    }
}
