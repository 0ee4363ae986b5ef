/*
 * Attaches to a chart's ServiceProvider and detaches again; isAttached reports which state holds.
 */
package app.chart;

import services.ServiceProvider;

/**
 * Something attached to a chart through its services and detached again.
 */
public interface Modifier {
    void attachTo(ServiceProvider services);

    void detach();

    boolean isAttached();
}
