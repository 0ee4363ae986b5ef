/*
 * Holds the one default date shared by code that needs a starting date.
 */
package app.util;

import java.util.Date;

public final class DateUtil {

    /**
     * The epoch; a new DateRange starts with both bounds here.
     */
    public static final Date DEFAULT_DATE = new Date(0L);

    private DateUtil() {
    }
}
