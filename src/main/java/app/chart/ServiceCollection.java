/*
 * A ViewDiffer whose members are attached and detached together with the collection itself. attach
 * stores the services and the propagate flag, then attaches every current member. A change
 * listener then attaches added items, but only while the collection is attached, and detaches
 * removed items. With propagate set, each member is also added to or removed from the
 * TouchDispatcher, using the stored surface. detach detaches all members before clearing the
 * stored state.
 */
package app.chart;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import chart.surface.ModifierChartSurface;
import components.AttachableComponent;
import observable.DiffListener;
import observable.DiffResult;
import observable.ViewDiffer;
import services.ServiceAware;
import services.ServiceProvider;
import touch.TouchDispatcher;

public class ServiceCollection<T extends AttachableComponent> extends ViewDiffer<T> implements ServiceAware, Modifier
{
    /**
     * Declared for AttachableComponent and cast through raw types, so one listener serves any T.
     * The inner casts back to Collection<T> are unchecked.
     */
    private DiffListener<T> changeListener = (DiffListener<T>) (DiffListener) new DiffListener<AttachableComponent>()
    {
        @Override
        public void onChanged(ViewDiffer<AttachableComponent> collection, DiffResult<AttachableComponent> diff)
        {
            List<AttachableComponent> removed = diff.getOldItems();
            List<AttachableComponent> added   = diff.getNewItems();

            // Removed items are detached even when the collection is not attached. In that case
            // propagate is false, so only item.detach() runs.
            if (removed != null) {
                detachAll((Collection<T>) (Collection) removed);
            }

            // Added items are left unattached until attach runs, which then attaches every member,
            // these included.
            if (added != null && attached) {
                attachAll((Collection<T>) (Collection) added);
            }
        }
    };
    protected ModifierChartSurface surface;
    private ServiceProvider services;
    private boolean attached    = false;
    private boolean propagate = false;

    protected ServiceCollection() {
        this(Collections.<T>emptyList());
    }

    protected ServiceCollection(Collection<T> objects)
    {
        super(objects);

        // The items passed to the constructor are not attached here. They are attached only when
        // attach is called.
        addListener(changeListener);
    }

    private void attachAll(Collection<T> objects)
    {
        for (T item : objects)
        {
            item.attachTo(services);

            if (propagate) {
                // The touch target is registered against the stored surface, which subclasses must
                // set before attach runs.
                services.getService(TouchDispatcher.class).addTarget(surface, item);
            }
        }
    }

    private void detachAll(Collection<T> objects)
    {
        for (T item : objects)
        {
            if (propagate) {
                services.getService(TouchDispatcher.class).removeTarget(item);
            }

            item.detach();
        }
    }

    @Override
    public void detach()
    {
        // Members are detached while services and propagate still hold their values, because
        // detachAll reads them to remove touch targets.
        detachAll(this);

        surface  = null;
        services = null;
        propagate = false;
        attached  = false;
    }

    public void attach(ServiceProvider services, boolean propagate)
    {
        // The fields are set before attachAll runs because it reads services and propagate for
        // every item.
        this.services   = services;
        this.attached   = true;
        this.propagate = propagate;

        attachAll(this);
    }

    protected final boolean isPropagating() {
        return this.propagate;
    }

    @Override
    public ServiceProvider getServices() {
        return this.services;
    }

    @Override
    public final void attachTo(ServiceProvider services) {
        // Attaching through ServiceAware always propagates, which registers touch targets.
        attach(services, true);
    }

    @Override
    public final boolean isAttached() {
        return this.attached;
    }
}
