/*
 * Anything that exposes a ServiceProvider for looking up services.
 */
package services;

public interface ServiceAware {
    ServiceProvider getServices();
}
