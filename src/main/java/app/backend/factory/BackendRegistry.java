/*
 * Keeps an application context, a clock and an uptime clock, and passes all three with the given
 * backend name to f_2.a each time newBackend is called.
 */
package app.backend.factory;

import android.content.Context;

import providers.Clock;

class BackendRegistry {
    private final Context context;
    private final Clock clock;
    private final Clock uptimeClock;

    BackendRegistry(Context applicationContext, Clock clock, Clock uptimeClock) {
        this.context = applicationContext;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
    }

    com.google.android.datatransport.runtime.backends.f_2 newBackend(String backendName) {
        return com.google.android.datatransport.runtime.backends.f_2.a(context, clock, uptimeClock, backendName);
    }
}
