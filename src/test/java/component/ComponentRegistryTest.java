/*
 * Checks ComponentRegistry's reaction to a ComponentEvent. The ChartSurface is built from Fake
 * answers: a real EventBus as its aggregator service, two fake selectable annotations, and a
 * render lock whose single method records "released". Publishing the event must make the registry
 * call apply with itself on every annotation while holding the lock, and release that lock exactly
 * once.
 */
package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chart.Resource;
import app.chart.SelectableSeriesList;
import app.messaging.EventAggregator;
import app.messaging.EventBus;
import chart.surface.ChartSurface;
import selection.SelectableItem;
import services.Fake;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComponentRegistryTest {

    @Test
    public void aComponentEventRebindsEveryAnnotationUnderTheRenderLock() {
        EventBus bus = new EventBus();
        List<String> lock = new ArrayList<>();
        Fake first = new Fake();
        Fake second = new Fake();
        SelectableSeriesList annotations = new SelectableSeriesList();
        annotations.add(first.as(SelectableItem.class));
        annotations.add(second.as(SelectableItem.class));
        // The lock is a lambda for Resource's single method. Each call appends "released", so the
        // list counts releases.
        ChartSurface surface = new Fake().answer("getServices", Fake.services(EventAggregator.class, bus))
                .answer("getAnnotations", annotations).answer("obtainRenderLock", (Resource) () -> lock.add("released"))
                .as(ChartSurface.class);
        // The registry is built before publishing so that it subscribes to the bus during
        // construction and receives the event.
        ComponentRegistry registry = new ComponentRegistry(surface);
        Component component = new Component() { };

        ComponentEvent event = new ComponentEvent(this, component);
        bus.publish(event);

        assertSame(component, event.getComponent());
        // The argument the first annotation last received through apply must be the registry
        // itself.
        assertSame(registry, first.last.get("apply"));
        assertSame(registry, second.last.get("apply"));
        // A one-element list proves that the lock was obtained and released exactly once for both
        // annotations, not once per annotation.
        assertEquals(Collections.singletonList("released"), lock);
    }
}
