/*
 * Wraps one private SharedPreferences file that holds the calendar filter. initDefaults fills in
 * any missing entry, and the getters and setters then read and write single keys by name. The
 * alias constants resolve to only a few stored keys, so KEY_LOW, PRIORITY_LOW and KEY_PRIORITY_1
 * all read the same boolean. Writes use apply, so they take effect in memory at once and reach
 * disk later.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import utils.TimezoneUtils;

/**
 * The stored filter: the three priorities, the region group, the chosen countries and the
 * timezone. Constants that name the same preference share one key.
 */
public class FilterPrefs {
    private static final String PREFS_NAME = "filter_prefs";

    public static final String KEY_PRIORITY_1 = "priority_1";
    public static final String KEY_PRIORITY_2 = "priority_2";
    public static final String KEY_PRIORITY_3 = "priority_3";
    public static final String KEY_LOW = KEY_PRIORITY_1;
    public static final String KEY_MEDIUM = KEY_PRIORITY_2;
    public static final String KEY_HIGH = KEY_PRIORITY_3;
    public static final String PRIORITY_LOW = KEY_PRIORITY_1;
    public static final String PRIORITY_MEDIUM = KEY_PRIORITY_2;
    public static final String PRIORITY_HIGH = KEY_PRIORITY_3;

    public static final String KEY_COUNTRIES = "countries";
    public static final String COUNTRIES_KEY = KEY_COUNTRIES;
    public static final String KEY_REGION = "region";
    public static final String GROUP_KEY = KEY_REGION;
    public static final String KEY_TIMEZONE = "timezone";

    public static final String DEFAULT_REGION = "all_countries";
    public static final String DEFAULT_GROUP = DEFAULT_REGION;
    /** No country filter: the API returns every country. */
    public static final String DEFAULT_COUNTRIES = "";
    public static final String NO_COUNTRIES = DEFAULT_COUNTRIES;

    private final SharedPreferences prefs;

    public FilterPrefs(Context context) {
        // Using the application context means no Activity is held here, and every instance shares
        // one preferences file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes the defaults only where nothing is stored yet, so a saved filter survives restarts.
     */
    public void initDefaults() {
        // One editor collects every missing default, so a single apply writes them together.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : new String[]{KEY_PRIORITY_1, KEY_PRIORITY_2, KEY_PRIORITY_3}) {
            if (!prefs.contains(key)) {
                // A missing priority defaults to on, so a fresh install shows all three; a stored
                // false is left alone.
                editor.putBoolean(key, true);
            }
        }
        if (!prefs.contains(KEY_REGION)) {
            editor.putString(KEY_REGION, DEFAULT_REGION);
        }
        if (!prefs.contains(KEY_COUNTRIES)) {
            editor.putString(KEY_COUNTRIES, DEFAULT_COUNTRIES);
        }
        if (!prefs.contains(KEY_TIMEZONE)) {
            // The device zone at first run is stored, so a later change of device zone does not
            // move the saved choice.
            editor.putString(KEY_TIMEZONE, TimezoneUtils.getDeviceTimezone());
        }
        editor.apply();
    }

    /** Never null: a missing value reads as "". */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so isEnabled before initDefaults reports every priority
        // off.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * priority is a key such as PRIORITY_HIGH; any other string simply reads that key, false when
     * unset.
     */
    public boolean isEnabled(String priority) {
        return getBoolean(priority);
    }

    public void setEnabled(String priority, boolean enabled) {
        putBoolean(priority, enabled);
    }
}
