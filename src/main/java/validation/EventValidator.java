package validation;

import android.os.Bundle;

/**
 * Decides what reaches measurement: an origin and a name must be present and not empty.
 * Parameters are accepted as given.
 */
public final class EventValidator {

    private EventValidator() {
    }

    public static boolean isValidOrigin(String origin) {
        return isPresent(origin);
    }

    public static boolean isValidEventName(String name, Bundle params) {
        return isPresent(name);
    }

    public static boolean isValidEventParams(String origin, String name, Bundle params) {
        return true;
    }

    /**
     * Leaves the parameters unchanged: every parameter is accepted as given.
     */
    public static void sanitizeEventParams(String origin, String name, Bundle params) {
    }

    public static boolean isValidUserProperty(String origin, String name) {
        return isPresent(name);
    }

    private static boolean isPresent(String text) {
        return text != null && !text.isEmpty();
    }
}
