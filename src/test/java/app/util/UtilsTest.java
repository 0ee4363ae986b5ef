/*
 * Covers array, string and battery helpers. The array and string checks pin down behaviour on
 * empty, null and look-alike input. The battery checks change the screen's interactive state
 * between calls to show that it feeds into the power status.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

// Robolectric: BatteryUtils reads the sticky battery intent and the PowerManager
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void concatJoinsArraysKeepingTheirType() {
        String[] joined = ArrayUtils.concat(new String[] {"a", "b"}, new String[0], new String[] {"c"});
        assertArrayEquals(new String[] {"a", "b", "c"}, joined);
        // With no arrays, concat still returns a String[] rather than an Object[], so the element
        // type survives even an empty call.
        assertEquals(String[].class, ArrayUtils.<String>concat().getClass());
    }

    @Test
    public void containsComparesByEqualsAndToleratesNull() {
        // new String makes a separate instance, so a match proves that equals is used and not
        // identity.
        assertTrue(ArrayUtils.contains(new String[] {"a", null}, new String("a")));
        assertTrue(ArrayUtils.contains(new String[] {"a", null}, null));
        assertFalse(ArrayUtils.contains(new String[] {"a"}, "b"));
        // A null array gives false instead of an exception.
        assertFalse(ArrayUtils.contains(null, "a"));
    }

    @Test
    public void isBlankCountsWhitespaceAsBlank() {
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isBlank(" a "));
    }

    @Test
    public void powerStatusAndBatteryLevelComeFromTheStickyIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // A null context yields -1.
        assertEquals(-1, BatteryUtils.getPowerStatus(null));
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        ShadowPowerManager power = shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE));
        power.setIsInteractive(true);
        // USB power with the screen interactive gives 3, and the same plug with the screen off
        // gives 1.
        assertEquals(3, BatteryUtils.getPowerStatus(context));
        power.setIsInteractive(false);
        assertEquals(1, BatteryUtils.getPowerStatus(context));
        // Level 45 over scale 100 gives 0.45.
        assertEquals(0.45f, BatteryUtils.getBatteryLevel(context), 1e-6f);
    }
}
