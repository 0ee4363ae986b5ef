/*
 * One shared mutable instance holding the device language and a reload flag that screens set and
 * read. The fields are plain and not volatile, so all access should stay on one thread.
 */
package settings;

import java.util.Locale;

/**
 * Process-wide state shared by the screens.
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    /** The device language, e.g. "en" or "ru"; never null. */
    public String language = Locale.getDefault().getLanguage();
    /** Set when the filter or timezone changed; the list reloads on its next resume. */
    public boolean reloadNeeded;

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }
}
