/*
 * Holds the zone choices as three arrays that must keep the same length and order, because index i
 * of each describes the same zone. It also moves instants between zones by changing the
 * millisecond value itself, not by attaching a zone.
 */
package utils;

import java.util.Date;
import java.util.TimeZone;

/**
 * The timezones offered by the timezone dialog (parallel arrays) and the one conversion between
 * zones that the list and the parser use.
 */
public class TimezoneUtils {
    /** The zone the calendar API gives event times in. */
    public static final String GMT = "GMT";

    /**
     * These indexes match timeLabels and cityLabels, so a new zone must be inserted into all three
     * at the same position.
     */
    public static final String[] timezoneIds = {
            "Pacific/Honolulu", "America/Anchorage", "America/Los_Angeles", "America/Denver",
            "America/Chicago", "America/New_York", "America/Sao_Paulo", "Atlantic/Azores", GMT,
            "Europe/London", "Europe/Berlin", "Europe/Kiev", "Europe/Moscow", "Asia/Dubai",
            "Asia/Karachi", "Asia/Kolkata", "Asia/Dhaka", "Asia/Bangkok", "Asia/Shanghai",
            "Asia/Tokyo", "Australia/Sydney", "Pacific/Auckland"};
    /**
     * Entries line up by index with timezoneIds: index 15 is Asia/Kolkata, shown as GMT+05:30 and
     * Kolkata.
     */
    public static final String[] timeLabels = {
            "GMT-10:00", "GMT-09:00", "GMT-08:00", "GMT-07:00",
            "GMT-06:00", "GMT-05:00", "GMT-03:00", "GMT-01:00", "GMT+00:00",
            "GMT+00:00", "GMT+01:00", "GMT+02:00", "GMT+03:00", "GMT+04:00",
            "GMT+05:00", "GMT+05:30", "GMT+06:00", "GMT+07:00", "GMT+08:00",
            "GMT+09:00", "GMT+10:00", "GMT+12:00"};
    public static final String[] cityLabels = {
            "Honolulu", "Anchorage", "Los Angeles", "Denver",
            "Chicago", "New York", "Sao Paulo", "Azores", "GMT",
            "London", "Berlin", "Kyiv", "Moscow", "Dubai",
            "Karachi", "Kolkata", "Dhaka", "Bangkok", "Shanghai",
            "Tokyo", "Sydney", "Auckland"};

    /**
     * Shifts date by the difference of the two zones' offsets at that instant, so that formatting
     * the result in the device zone shows the wall time of toZone for a date read as fromZone.
     */
    public static Date convertToTimezone(Date date, String toZone, String fromZone) {
        long millis = date.getTime();
        // Both offsets are taken at the same instant, including any daylight saving then. For
        // example, GMT to Asia/Kolkata gives 19800000 - 0 = 19800000 ms, so 12:00 GMT formats as
        // 17:30 in a GMT device zone. An unknown id falls back to GMT in TimeZone.getTimeZone,
        // giving offset 0 instead of an error.
        int shift = TimeZone.getTimeZone(toZone).getOffset(millis) - TimeZone.getTimeZone(fromZone).getOffset(millis);
        return new Date(millis + shift);
    }

    public static String getDeviceTimezone() {
        // Returns the default zone's id, such as "Europe/Berlin", which need not be one of
        // timezoneIds.
        return TimeZone.getDefault().getID();
    }
}
