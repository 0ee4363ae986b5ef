/*
 * Tests TimezoneUtils.convertToTimezone. It reads a date's wall time in the zone named last and
 * returns a date whose wall time, in the JVM default zone, is that moment in the zone named
 * second. It also checks that the label arrays line up with the zone ids. The default zone is
 * changed for the test and restored in finally.
 */
package utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class TimezoneUtilsTest {

    @Test
    public void conversionShowsTheTargetZonesWallTimeInTheDeviceZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            SimpleDateFormat wall = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date now = wall.parse("2026-07-01 12:00");
            // New York is 4 hours behind GMT in summer and Tokyo is 9 hours ahead, so noon becomes
            // 01:00 the next day.
            assertEquals("2026-07-02 01:00", wall.format(TimezoneUtils.convertToTimezone(now, "Asia/Tokyo", TimezoneUtils.getDeviceTimezone())));
            // Offsets are taken at the instant: summer and winter differ for Berlin against GMT.
            assertEquals("2026-07-01 14:00", wall.format(TimezoneUtils.convertToTimezone(now, "Europe/Berlin", "GMT")));
            assertEquals("2026-01-01 13:00", wall.format(TimezoneUtils.convertToTimezone(wall.parse("2026-01-01 12:00"), "Europe/Berlin", "GMT")));
        } finally {
            TimeZone.setDefault(device);
        }
        // The three arrays are read by one index, so their lengths must match.
        assertEquals(TimezoneUtils.timezoneIds.length, TimezoneUtils.timeLabels.length);
        assertEquals(TimezoneUtils.timezoneIds.length, TimezoneUtils.cityLabels.length);
    }
}
