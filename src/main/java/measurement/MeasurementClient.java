/*
 * The measurement sink: events and user properties, each with its origin, plus an on and off
 * switch.
 */
package measurement;

import android.os.Bundle;

/**
 * Receives the events and user properties that passed validation.
 */
public interface MeasurementClient {

    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);

    void setMeasurementEnabled(boolean enabled);
}
