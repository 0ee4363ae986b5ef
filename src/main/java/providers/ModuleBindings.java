/*
 * Supplies clocks as method references: one follows the wall clock, which can be changed, and the
 * other counts monotonically since boot, including deep sleep.
 */
package providers;

import android.os.SystemClock;

/**
 * The two clocks the providers hand out: wall time and time since boot.
 */
final class ModuleBindings {
    private ModuleBindings() {
    }

    static Clock primary() {
        return System::currentTimeMillis;
    }

    static Clock secondary() {
        return SystemClock::elapsedRealtime;
    }
}
