/*
 * Takes analytics calls keyed by origin: an event with a Bundle of parameters, or a user property
 * of any value.
 */
package analytics;

import android.os.Bundle;

/**
 * Logs events and sets user properties for an origin.
 */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);
}
