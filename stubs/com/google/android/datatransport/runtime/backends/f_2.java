// Stand-in for the data-transport backend creation context: the context, the wall and uptime clocks and the backend's name.
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

import providers.Clock;

/**
 * Stores the four values with no getters, unlike the library's creation context.
 */
public final class f_2 {
    private final Context context;
    private final Clock wallClock;
    private final Clock uptimeClock;
    private final String backendName;

    private f_2(Context context, Clock wallClock, Clock uptimeClock, String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.backendName = backendName;
    }

    public static f_2 a(Context context, Clock wallClock, Clock uptimeClock, String backendName) {
        return new f_2(context, wallClock, uptimeClock, backendName);
    }
}
