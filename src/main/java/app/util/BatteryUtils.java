/*
 * Reads battery and screen state from the sticky ACTION_BATTERY_CHANGED broadcast and from
 * PowerManager. Registering a null receiver only returns the last sticky intent, so no listener
 * stays registered. getPowerStatus packs charging and screen state into bits. getBatteryLevel
 * caches the charge fraction for one minute in static fields guarded by the class lock.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

public final class BatteryUtils {

    private static final IntentFilter batteryChangedFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    /**
     * NaN means no reading yet and forces a fresh read regardless of lastUpdateTime.
     */
    private static float cachedBatteryLevel = Float.NaN;
    private static long lastUpdateTime;

    /**
     * Returns a bit set: bit 0 is set while charging, bit 1 while the screen is on; -1 if unknown.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static int getPowerStatus(Context context) {
        if (context == null || context.getApplicationContext() == null)
            return -1;

        Intent batteryChangedIntent = context.getApplicationContext().registerReceiver(null, batteryChangedFilter);
        int plugged = batteryChangedIntent == null ? 0 : batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // AC, USB and wireless power all count as charging; for example, USB power with an
        // interactive screen returns 1 | 2 = 3.
        boolean isCharging = (plugged & (BatteryManager.BATTERY_PLUGGED_AC | BatteryManager.BATTERY_PLUGGED_USB | BatteryManager.BATTERY_PLUGGED_WIRELESS)) != 0;

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null)
            return -1;

        // isInteractive is available from API 20; older devices fall back to isScreenOn.
        boolean screenOn = SdkVersion.isApi20OrLater() ? powerManager.isInteractive() : powerManager.isScreenOn();
        return (isCharging ? 1 : 0) | (screenOn ? 2 : 0);
    }

    // The level is cached for one minute
    public synchronized static float getBatteryLevel(Context context) {
        // elapsedRealtime counts time since boot, including sleep, so changes to the wall clock do
        // not shorten or extend the one-minute window.
        if (SystemClock.elapsedRealtime() - lastUpdateTime < 60 * 1000 && !Float.isNaN(cachedBatteryLevel)) {
            return cachedBatteryLevel;
        }

        Intent batteryChangedIntent = context.getApplicationContext().registerReceiver(null, batteryChangedFilter);
        if (batteryChangedIntent != null) {
            int scale = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int level = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // The fraction is level over scale; for example, level 45 with scale 100 gives 0.45.
            cachedBatteryLevel = (float) level / (float) scale;
        }
        // The timestamp advances even when no intent came back, so the previous value (or NaN) is
        // returned; a NaN still forces another read on the next call.
        lastUpdateTime = SystemClock.elapsedRealtime();
        return cachedBatteryLevel;
    }
}
