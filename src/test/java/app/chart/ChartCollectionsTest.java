/*
 * Checks three collections. AxisCollection keeps exactly one axis flagged as primary and looks
 * axes up by id. SelectableSeriesList clears the selection on every item. SeriesCollection
 * attaches its components to the services it is attached to and forwards render events and surface
 * attachment to them. Fake objects record each call's name in calls and its last argument under
 * the method name in last, and the assertions read those.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.scichart.charting.visuals.axes.a0_2;
import com.scichart.charting.visuals.axes.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.messaging.EventAggregator;
import app.messaging.EventBus;
import app.render2.RenderState;
import chart.surface.ChartSurface;
import components.SurfaceComponent;
import selection.SelectableItem;
import services.Fake;
import services.ServiceProvider;
import touch.TouchDispatcher;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartCollectionsTest {

    /**
     * Counts the axes that report isPrimaryAxis; the collection must keep this count at one.
     */
    private static int flagged(List<p_2> axes) {
        int count = 0;
        for (p_2 axis : axes) if (axis.isPrimaryAxis()) count++;
        return count;
    }

    @Test
    public void oneAxisStaysFlaggedAndAxesAreFoundById() {
        AxisCollection axes = new AxisCollection();
        a0_2 a = new a0_2("a", true);
        a0_2 b = new a0_2("b", true);
        a0_2 c = new a0_2("c", true);
        // The first axis added becomes primary, and b, added second, does not take the flag.
        axes.add(a);
        axes.add(b);
        assertTrue(a.isPrimaryAxis());
        // c is passed true through F1 before it is added, and after adding it holds the flag in
        // place of a.
        c.F1(true);
        axes.add(c);
        assertTrue(c.isPrimaryAxis());
        assertEquals(1, flagged(axes));
        // Removing the primary axis hands the flag back to a, the first remaining axis.
        axes.remove(c);
        assertTrue(a.isPrimaryAxis());
        assertEquals(1, flagged(axes));

        assertSame(b, axes.getAxisById("b"));
        // A missing id gives null when the second argument is false and an exception when it is
        // true.
        assertNull(axes.requireAxisById("none", false));
        assertThrows(UnsupportedOperationException.class, () -> axes.requireAxisById("none", true));
        // A second axis with id b makes the lookup ambiguous, so getAxisById throws and names the
        // id.
        axes.add(new a0_2("b", false));
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, () -> axes.getAxisById("b"));
        assertTrue(e.getMessage().contains("returned more than one axis with the ID=b"));
    }

    @Test
    public void clearSelectionDeselectsEveryAnnotation() {
        SelectableSeriesList annotations = new SelectableSeriesList();
        Fake first = new Fake();
        Fake second = new Fake();
        annotations.add(first.as(SelectableItem.class));
        annotations.add(second.as(SelectableItem.class));
        annotations.clearSelection();
        assertEquals(false, first.last.get("setSelected"));
        assertEquals(false, second.last.get("setSelected"));
        assertEquals(2, annotations.size());
    }

    @Test
    public void attachedGroupAttachesItsComponentsAndForwardsSurfaceEvents() {
        EventBus bus = new EventBus();
        Fake touch = new Fake();
        ChartSurface surface = new Fake().as(ChartSurface.class);
        ServiceProvider services = Fake.services(EventAggregator.class, bus, TouchDispatcher.class, touch.as(TouchDispatcher.class), ChartSurface.class, surface);
        Fake first = new Fake();
        Fake late = new Fake();
        SurfaceComponent lateComponent = late.as(SurfaceComponent.class);
        SeriesCollection group = new SeriesCollection();
        // Adding a component before attachTo must not attach it yet.
        group.add(first.as(SurfaceComponent.class));
        assertFalse(first.calls.contains("attachTo"));

        group.attachTo(services);
        // A component added after attachTo is attached at once, with the same services.
        group.add(lateComponent);
        RenderState state = new RenderState(this);
        // The RenderState published on the bus reaches each component's setEventHandler.
        bus.publish(state);
        group.onSurfaceAttached(surface);

        for (Fake component : Arrays.asList(first, late)) {
            assertSame(services, component.last.get("attachTo"));
            assertSame(state, component.last.get("setEventHandler"));
            assertSame(surface, component.last.get("onSurfaceAttached"));
        }
        // Surface attachment also registers the surface as a touch target.
        assertSame(surface, touch.last.get("addTarget"));
        assertTrue(group.isAttached());

        group.remove(lateComponent);
        assertTrue(late.calls.contains("detach"));
        // After detach the group no longer listens to the bus, so a new RenderState does not reach
        // first, and the surface is removed as a touch target.
        group.detach();
        first.calls.clear();
        bus.publish(new RenderState(this));
        assertFalse(first.calls.contains("setEventHandler"));
        assertTrue(touch.calls.contains("removeTarget"));
        assertFalse(group.isAttached());
    }
}
