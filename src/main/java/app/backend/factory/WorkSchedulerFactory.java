/*
 * Dagger factory that builds a WorkScheduler from a context and a BackendRegistry, each obtained
 * from its provider on demand.
 */
package app.backend.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<BackendRegistry> backendRegistryProvider;

    public WorkSchedulerFactory(Provider<Context> contextProvider, Provider<BackendRegistry> backendRegistryProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
    }

    public static WorkSchedulerFactory create(Provider<Context> contextProvider, Provider<BackendRegistry> backendRegistryProvider) {
        return new WorkSchedulerFactory(contextProvider, backendRegistryProvider);
    }

    @Override
    public WorkScheduler get() {
        // Every call builds a new WorkScheduler and asks both providers afresh, so whether the
        // BackendRegistry is shared depends on its provider.
        return new WorkScheduler(contextProvider.get(), backendRegistryProvider.get());
    }
}
