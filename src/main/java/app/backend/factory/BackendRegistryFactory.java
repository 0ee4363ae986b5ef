/*
 * Dagger factory that builds a BackendRegistry from three providers: an application context and
 * two clocks.
 */
package app.backend.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import providers.Clock;

public final class BackendRegistryFactory implements Factory<BackendRegistry> {
    private final Provider<Context> applicationContextProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<Clock> uptimeClockProvider;

    public BackendRegistryFactory(Provider<Context> applicationContextProvider, Provider<Clock> clockProvider, Provider<Clock> uptimeClockProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.clockProvider = clockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
    }

    /**
     * Only wraps the constructor; the providers are stored here and not called until get.
     */
    public static BackendRegistryFactory create(Provider<Context> applicationContextProvider, Provider<Clock> clockProvider, Provider<Clock> uptimeClockProvider) {
        return new BackendRegistryFactory(applicationContextProvider, clockProvider, uptimeClockProvider);
    }

    @Override
    public BackendRegistry get() {
        // Each get call queries all three providers again and constructs a new BackendRegistry, so
        // nothing is cached here and any reuse of the context or clocks comes from the providers.
        return new BackendRegistry(applicationContextProvider.get(), clockProvider.get(), uptimeClockProvider.get());
    }
}
