/*
 * String helpers: isBlank treats null, empty, and all-trimmable strings as blank.
 */
package app.util;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern RESOURCE_ARG_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
