/*
 * Offers static yes-or-no checks for origins, event names, event parameters and user property
 * names, plus one method that trims parameter values in place. All names go through one helper
 * that applies the pattern, a length cap and the reserved prefixes; only the cap differs between
 * kinds.
 */
package validation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Decides what reaches measurement. The origin must be present and not empty. Event names and
 * parameter names have 1 to 40 characters, user property names 1 to 24: letters, digits and
 * underscores, starting with a letter and not with a reserved prefix. An event has at most 25
 * parameters; String values longer than 100 characters are cut to 100.
 */
public final class EventValidator {
    /**
     * A letter must come first, so "_x" and "1x" fail, and matches() requires the whole name to
     * fit.
     */
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    /**
     * Checked case-sensitively after the pattern, so "Firebase_x" passes while "firebase_x" fails.
     */
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private EventValidator() {
    }

    public static boolean isValidOrigin(String origin) {
        return isPresent(origin);
    }

    public static boolean isValidEventName(String name, Bundle params) {
        return isValidName(name, 40);
    }

    public static boolean isValidEventParams(String origin, String name, Bundle params) {
        // The count is checked before names, so 26 parameters fail even when every name is valid;
        // values are not inspected here.
        if (params.size() > 25) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!isValidName(key, 40)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cuts each String value longer than 100 characters to its first 100.
     */
    public static void sanitizeEventParams(String origin, String name, Bundle params) {
        // Iterates over a copy of the keys, so writing values back inside the loop cannot disturb
        // the iteration.
        for (String key : new ArrayList<>(params.keySet())) {
            Object value = params.get(key);
            if (value instanceof String && ((String) value).length() > 100) {
                // substring counts UTF-16 units, so a 101-unit value keeps units 0 through 99.
                params.putString(key, ((String) value).substring(0, 100));
            }
        }
    }

    public static boolean isValidUserProperty(String origin, String name) {
        return isValidName(name, 24);
    }

    private static boolean isValidName(String name, int maxLength) {
        // isPresent runs first, so length and the matcher are never called on null.
        if (!isPresent(name) || name.length() > maxLength || !NAME.matcher(name).matches()) {
            return false;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPresent(String text) {
        return text != null && !text.isEmpty();
    }
}
