/*
 * Tests the settings screens against the stored FilterPrefs. They cover the overview's summaries
 * and its reset with undo, the priority screen keeping at least one level, the countries screen's
 * groups and single countries with their fallback to all countries, the info screen's version
 * text, and initDefaults. setUp calls initDefaults so every key holds a value. Assertions then
 * read prefs back to see what each click stored.
 */
package com.jaldalia.forexcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalia.forexcalendar.Activities.InfoActivity;
import com.jaldalia.forexcalendar.Activities.SettingsActivity;
import com.jaldalia.forexcalendar.Activities.SettingsCountriesActivity;
import com.jaldalia.forexcalendar.Activities.SettingsPriorityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import settings.AppState;
import settings.FilterPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private FilterPrefs prefs;

    @Before
    public void setUp() {
        prefs = new FilterPrefs(RuntimeEnvironment.getApplication());
        prefs.initDefaults();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewSummarisesAndResetsWithUndo() {
        prefs.setEnabled(FilterPrefs.PRIORITY_LOW, false);
        prefs.putString(FilterPrefs.KEY_REGION, "all_europe");
        prefs.putString(FilterPrefs.KEY_COUNTRIES, "de,fr");
        // Cleared first so the later check proves that the reset itself set the flag.
        AppState.getInstance().reloadNeeded = false;
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // With low off, the summary lists the remaining levels in order. With a named region, the
        // countries line shows the region's name instead of its country codes.
        assertEquals("Medium, High", text(settings, R.id.tv_chosen_prior));
        assertEquals(settings.getString(R.string.all_europe), text(settings, R.id.tv_chosen_countries));

        settings.findViewById(R.id.btn_reset_settings).performClick();
        assertTrue(AppState.getInstance().reloadNeeded);
        assertEquals("Low, Medium, High", text(settings, R.id.tv_chosen_prior));
        assertEquals("", prefs.getString(FilterPrefs.KEY_COUNTRIES));
        assertEquals(settings.getString(R.string.all_countries), text(settings, R.id.tv_chosen_countries));

        ViewGroup content = settings.findViewById(android.R.id.content);
        // The undo snackbar is the last child added to the content view, and its action button is
        // child 1.
        Button undo = (Button) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
        assertEquals(settings.getString(R.string.undo), undo.getText().toString());
        // Undo must restore all three stored values, not only the priorities shown on screen.
        undo.performClick();
        assertEquals("Medium, High", text(settings, R.id.tv_chosen_prior));
        assertEquals("de,fr", prefs.getString(FilterPrefs.KEY_COUNTRIES));
        assertEquals("all_europe", prefs.getString(FilterPrefs.KEY_REGION));

        // This stores the value the countries screen would leave. pause and resume make the
        // overview read it again, so it shows the manual-selection label.
        prefs.putString(FilterPrefs.KEY_REGION, "choose_countries");
        settings.findViewById(R.id.countries_box).performClick();
        assertEquals(SettingsCountriesActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        assertEquals(settings.getString(R.string.selected_manually), text(settings, R.id.tv_chosen_countries));
        settings.findViewById(R.id.priority_box).performClick();
        assertEquals(SettingsPriorityActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastPriorityCannotBeTurnedOff() {
        SettingsPriorityActivity screen = Robolectric.buildActivity(SettingsPriorityActivity.class).setup().get();
        screen.findViewById(R.id.priority_low_box).performClick();
        // Low and medium go off freely because high is still on.
        screen.findViewById(R.id.priority_medium_box).performClick();
        assertFalse(prefs.isEnabled(FilterPrefs.PRIORITY_LOW));
        assertFalse(prefs.isEnabled(FilterPrefs.PRIORITY_MEDIUM));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_priority_low_checkbox).getVisibility());

        // Turning off the last enabled level is refused with a toast, and its check mark stays
        // visible.
        screen.findViewById(R.id.priority_high_box).performClick();
        assertTrue(prefs.isEnabled(FilterPrefs.PRIORITY_HIGH));
        assertEquals(screen.getString(R.string.at_least_one), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_priority_high_checkbox).getVisibility());

        // Turning low back on still works, so the guard applies only to switching off.
        screen.findViewById(R.id.priority_low_box).performClick();
        assertTrue(prefs.isEnabled(FilterPrefs.PRIORITY_LOW));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_priority_low_checkbox).getVisibility());
    }

    @Test
    public void countriesScreenSelectsGroupsAndSingleCountries() {
        SettingsCountriesActivity screen = Robolectric.buildActivity(SettingsCountriesActivity.class).setup().get();
        // The list holds 9 group rows followed by 84 country rows, and row 0, the all-countries
        // group, is selected under the defaults.
        assertEquals(9 + 84, screen.items.size());
        assertTrue(screen.items.get(0).selected);
        RecyclerView list = screen.findViewById(R.id.countriesRecyclerView);
        RecyclerView.ViewHolder flagRow = list.getAdapter().createViewHolder(list, 0);
        // Position 9 + 17 is the 18th country row, Germany. Binding it must load a flag drawable.
        list.getAdapter().bindViewHolder(flagRow, 9 + 17);
        assertEquals(screen.getString(R.string.country_de), ((TextView) flagRow.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((android.widget.ImageView) flagRow.itemView.findViewById(R.id.ivFlag)).getDrawable() != null);

        // Choosing group 6 stores its key and its country list, and the default group row loses
        // its selection.
        screen.onItemClicked(6);
        assertEquals("all_sa", prefs.getString(FilterPrefs.GROUP_KEY));
        assertEquals("ar,br,cl,co,ec,pe,ve", prefs.getString(FilterPrefs.COUNTRIES_KEY));
        assertTrue(screen.items.get(6).selected);
        assertFalse(screen.items.get(0).selected);

        int germany = 9 + 17;
        // Adding one country to a group turns the choice into a manual one, row 8. The stored list
        // is merged in alphabetical order, so "de" lands between "co" and "ec".
        screen.onItemClicked(germany);
        assertEquals("choose_countries", prefs.getString(FilterPrefs.GROUP_KEY));
        assertEquals("ar,br,cl,co,de,ec,pe,ve", prefs.getString(FilterPrefs.COUNTRIES_KEY));
        assertTrue(screen.items.get(8).selected);

        // The first click selects group 6 again and replaces the manual list with the group's own
        // countries. The second click on the now-selected group clears the choice back to the
        // defaults.
        screen.onItemClicked(6);
        assertEquals("ar,br,cl,co,ec,pe,ve", prefs.getString(FilterPrefs.COUNTRIES_KEY));
        screen.onItemClicked(6);
        assertEquals(FilterPrefs.DEFAULT_GROUP, prefs.getString(FilterPrefs.GROUP_KEY));
        assertEquals(FilterPrefs.NO_COUNTRIES, prefs.getString(FilterPrefs.COUNTRIES_KEY));
        assertTrue(screen.items.get(0).selected);
    }

    @Test
    public void emptiedSelectionFallsBackToAllCountries() {
        prefs.putString(FilterPrefs.GROUP_KEY, "choose_countries");
        prefs.putString(FilterPrefs.COUNTRIES_KEY, "de");
        SettingsCountriesActivity screen = Robolectric.buildActivity(SettingsCountriesActivity.class).setup().get();
        // Removing the only chosen country, "de", leaves nothing selected, so the screen falls
        // back to the default group with no countries.
        screen.onItemClicked(9 + 17);
        assertEquals(FilterPrefs.DEFAULT_GROUP, prefs.getString(FilterPrefs.GROUP_KEY));
        assertEquals(FilterPrefs.NO_COUNTRIES, prefs.getString(FilterPrefs.COUNTRIES_KEY));
        assertTrue(screen.items.get(0).selected);
        assertFalse(screen.items.get(9 + 17).selected);
    }

    @Test
    public void infoScreenShowsTheVersion() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The version name may be any token without spaces, but the build number must be 18.
        assertTrue(text(info, R.id.version), text(info, R.id.version).matches("v \\S+ \\(build 18\\)"));
    }

    @Test
    public void initDefaultsKeepsStoredValues() {
        prefs.setEnabled(FilterPrefs.PRIORITY_HIGH, false);
        prefs.putString(FilterPrefs.KEY_TIMEZONE, "Asia/Tokyo");
        // A second initDefaults must only fill missing keys and keep the values already stored.
        prefs.initDefaults();
        // High is read back through KEY_PRIORITY_3, so this holds only if that key and
        // PRIORITY_HIGH name the same stored flag.
        assertFalse(prefs.isEnabled(FilterPrefs.KEY_PRIORITY_3));
        assertTrue(prefs.getBoolean(FilterPrefs.KEY_LOW));
        assertEquals("Asia/Tokyo", prefs.getString(FilterPrefs.KEY_TIMEZONE));
        assertEquals(FilterPrefs.DEFAULT_REGION, prefs.getString(FilterPrefs.GROUP_KEY));
    }
}
