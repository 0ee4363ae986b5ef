/*
 * Keeps a context and a BackendRegistry in final fields, set once by the constructor.
 */
package app.backend.factory;

import android.content.Context;

/**
 * Schedules transport work in the given context, with backends made by the registry.
 */
class WorkScheduler {
    private final Context context;
    private final BackendRegistry backendRegistry;

    WorkScheduler(Context context, BackendRegistry backendRegistry) {
        this.context = context;
        this.backendRegistry = backendRegistry;
    }
}
