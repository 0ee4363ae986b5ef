/*
 * End-to-end tests of MainActivity against the stub server. Each test launches the activity, waits
 * for loading to settle, then reads the list through its adapter or drives arrows, the date
 * picker, drawer groups and dialogs. setUp keeps the original events.tsv bytes, and tearDown
 * writes them back and restores model.json, so a test that deletes or appends rows leaves the next
 * test the same data. Expected counts such as six rows today and three tomorrow come from the stub
 * data as placed around the current day.
 */
package com.jaldalia.forexcalendar;

import static com.jaldalia.forexcalendar.AppTestSupport.gone;
import static com.jaldalia.forexcalendar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldalia.forexcalendar.Activities.InfoActivity;
import com.jaldalia.forexcalendar.Activities.MainActivity;
import com.jaldalia.forexcalendar.Activities.SettingsActivity;
import com.jaldalia.forexcalendar.Code.GCM.RegistrationIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.versioncheck.AppVersionChecker;
import config.AppConfig;
import settings.AppState;
import settings.FilterPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The served copy of the data directory returned by startServer; tests write events.tsv here.
     */
    private File data;
    /**
     * Snapshot of events.tsv taken before each test, so tearDown can undo deletions and appends.
     */
    private byte[] events;
    private MainActivity activity;
    /**
     * Kept so a test can drive pause and resume on the same activity instance.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        data = AppTestSupport.startServer();
        events = Files.readAllBytes(new File(data, "events.tsv").toPath());
    }

    @After
    public void tearDown() throws Exception {
        Files.write(new File(data, "events.tsv").toPath(), events);
        AppTestSupport.setModel(null);
    }

    private MainActivity launch() {
        // setup runs create, start and resume. The launcher intent makes the activity start as it
        // would from the home screen.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        activity = controller.get();
        View loading = activity.findViewById(R.id.loadingBar);
        // The test waits on both signals because a load may show either the loading bar or the
        // swipe-refresh spinner, and the list is only final when both are down.
        waitFor(() -> gone(loading) && !refresh().isRefreshing());
        return activity;
    }

    private SwipeRefreshLayout refresh() {
        return activity.findViewById(R.id.swiperefresh);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row's texts: time, country, event, time left, through the app's adapter. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.calendarRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder for each position binds every item, not only those the RecyclerView
            // has laid out. View type 0 is assumed for all rows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View v = holder.itemView;
            // The four texts are joined with single spaces, so a row with an empty time-left ends
            // in a space, as in "12:00 RU Key Rate Decision ".
            rows.add(((TextView) v.findViewById(R.id.tv_time)).getText() + " " + ((TextView) v.findViewById(R.id.tv_country)).getText()
                    + " " + ((TextView) v.findViewById(R.id.tv_event)).getText() + " " + ((TextView) v.findViewById(R.id.tv_time_left)).getText());
        }
        return rows;
    }

    private void clickArrow(int id) {
        activity.findViewById(id).performClick();
        // An arrow click starts a load shown by the refresh spinner, so the list is read only
        // after the spinner stops.
        waitFor(() -> !refresh().isRefreshing());
    }

    private void clickDrawerGroup(int position) {
        ExpandableListView drawer = activity.findViewById(R.id.left_drawer);
        // The group's position is passed as both flat position and id. That matches the group only
        // while no group above it is expanded, which is why the drawer test collapses group 1
        // before clicking group 3.
        drawer.performItemClick(drawer.getExpandableListAdapter().getGroupView(position, false, null, drawer), position, position);
    }

    @Test
    public void listsTheDaysEventsOfTheStoredFilter() {
        launch();
        List<String> rows = rows();
        // Six of the stub's events fall on today under the defaults, and the first sorts at 00:30.
        assertEquals(6, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("00:30 AU Employment Change"));
        assertTrue(text(R.id.tv_date).startsWith(activity.getString(R.string.today) + ", "));
        assertTrue(text(R.id.tv_gmt_time).endsWith(" GMT)"));
        assertFalse(gone(activity.findViewById(R.id.activity_box)));
    }

    @Test
    public void requestCarriesThePriorityAndCountryFilter() {
        FilterPrefs prefs = new FilterPrefs(RuntimeEnvironment.getApplication());
        prefs.initDefaults();
        // initDefaults first fills every key, then low priority is turned off and three countries
        // kept. This leaves two of today's six rows, one AU and one US.
        prefs.setEnabled(FilterPrefs.PRIORITY_LOW, false);
        prefs.putString(FilterPrefs.KEY_COUNTRIES, "us,au,jp");
        launch();
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("00:30 AU"));
        assertTrue(rows.get(1).startsWith("13:30 US"));
    }

    @Test
    public void emptyDayShowsTheSnackbarLeadingToSettings() {
        // No event carries the country "zz", so the day comes back empty and the no-data snackbar
        // appears.
        new FilterPrefs(RuntimeEnvironment.getApplication()).putString(FilterPrefs.KEY_COUNTRIES, "zz");
        launch();
        assertEquals(0, rows().size());
        View content = activity.findViewById(android.R.id.content);
        TextView message = findText(content, activity.getString(R.string.no_data));
        assertNotNull(message);
        ((android.view.ViewGroup) message.getParent()).getChildAt(1).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(findText(content, activity.getString(R.string.no_data)));
    }

    private static TextView findText(View v, String text) {
        // contentEquals compares characters of any CharSequence, so styled text still matches. The
        // search is depth-first, returns the first match, and returns null if none is found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void failedLoadShowsTheErrorPanelWhoseButtonReloads() throws Exception {
        // With the file gone the stub request fails and the error panel shows. tearDown restores
        // the file for later tests.
        new File(data, "events.tsv").delete();
        launch();
        assertFalse(gone(activity.findViewById(R.id.network_error_layout)));
        // The data is restored before the reload click, so the retry succeeds with the full six
        // rows.
        Files.write(new File(data, "events.tsv").toPath(), events);
        activity.findViewById(R.id.reload_network_button).performClick();
        waitFor(() -> gone(activity.findViewById(R.id.loadingBar)));
        assertTrue(gone(activity.findViewById(R.id.network_error_layout)));
        assertEquals(6, rows().size());
    }

    @Test
    public void arrowsAndPickerMoveTheDayWithItsPrefixAndTimeLeft() {
        launch();
        clickArrow(R.id.date_right_arrow);
        // One step right gives tomorrow's header prefix and three rows. Their time-left is an
        // HH:MM countdown because they lie ahead.
        assertTrue(text(R.id.tv_date).startsWith(activity.getString(R.string.tomorrow) + ", "));
        List<String> tomorrow = rows();
        assertEquals(3, tomorrow.size());
        assertTrue(tomorrow.get(0), tomorrow.get(0).matches("02:00 CN .* \\d\\d:\\d\\d"));
        clickArrow(R.id.date_right_arrow);
        // Two days out the header has no relative prefix, only the "dd Month, yyyy" form, and the
        // first row has an empty time-left.
        assertTrue(text(R.id.tv_date).matches("\\d\\d \\w+, \\d{4}"));
        assertEquals("12:00 RU Key Rate Decision ", rows().get(0));
        clickArrow(R.id.date_left_arrow);
        clickArrow(R.id.date_left_arrow);
        clickArrow(R.id.date_left_arrow);
        // Three steps left from two days ahead land on yesterday, a day with two rows.
        assertTrue(text(R.id.tv_date).startsWith(activity.getString(R.string.yesterday) + ", "));
        assertEquals(2, rows().size());

        activity.findViewById(R.id.date_panel).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        // Calendar months are zero-based, the same as DatePickerDialog, so the values pass
        // straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the OK click run before the wait for the spinner begins.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !refresh().isRefreshing());
        assertEquals("09:00 DE Ifo Business Climate ", rows().get(0));
    }

    @Test
    public void offlineArrowShowsAToastAndKeepsTheDay() {
        launch();
        String header = text(R.id.tv_date);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the arrow is refused before any load. So a toast appears, the
        // spinner never starts and the header keeps its old day.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.date_right_arrow).performClick();
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertFalse(refresh().isRefreshing());
        assertEquals(header, text(R.id.tv_date));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        launch();
        // The appended row is due at 11:00, so after reloading it sorts fourth among the seven
        // rows.
        Files.write(new File(data, "events.tsv").toPath(),
                "0\t11:00:00\t2001\tgb\tUnited Kingdom\tBoE Speech\t1\tLow\t\t\t\t\tA speech.\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
        // The layout hands the pulled gesture to its listener once the spinner settles: call it as it does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh())).onRefresh();
        waitFor(() -> rows().size() == 7);
        assertTrue(rows().get(3).startsWith("11:00 GB BoE Speech"));
    }

    @Test
    public void timezoneDialogStoresTheZoneAndShiftsTheTimes() {
        launch();
        // Drawer group 2 opens the timezone chooser.
        clickDrawerGroup(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem takes a list index, so this relies on the dialog listing zones in the same
        // order as TimezoneUtils.timezoneIds.
        int tokyo = java.util.Arrays.asList(utils.TimezoneUtils.timezoneIds).indexOf("Asia/Tokyo");
        shadowOf(dialog).clickOnItem(tokyo);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asia/Tokyo", new FilterPrefs(activity).getString(FilterPrefs.KEY_TIMEZONE));
        waitFor(() -> gone(activity.findViewById(R.id.loadingBar)));
        // Under the default zone this row shows 00:30. Tokyo is UTC+9 with no daylight saving, so
        // it moves to 09:30. anyMatch is used because shifted times can reorder the rows.
        assertTrue(rows().toString(), rows().stream().anyMatch(r -> r.startsWith("09:30 AU Employment Change")));
    }

    @Test
    public void drawerOpensBonusAppsSettingsAndInfo() {
        launch();
        // Group 0 has no children and fires a VIEW intent straight to the bonus URL.
        clickDrawerGroup(0);
        Intent bonus = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bonus.getAction());
        assertEquals(config.Urls.BONUS_URL, bonus.getDataString());
        ExpandableListView drawer = activity.findViewById(R.id.left_drawer);
        drawer.expandGroup(1);
        // With group 1 expanded the flat positions are 0 and 1 for the groups and then 2, 3 and so
        // on for group 1's children. Position 3 is therefore its second child, which opens a store
        // link.
        drawer.performItemClick(null, 3, 1);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("id=com.jaldalia.forexsignals"));
        drawer.collapseGroup(1);
        clickDrawerGroup(3);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickDrawerGroup(4);
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> AppVersionChecker.getInstance().getVersionInfo() != null);
        // Once the version info has arrived, advancing the clock 200 ms lets any delayed
        // main-thread work run before the drawer logo is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(((ImageView) activity.findViewById(R.id.drawerLogo)).getDrawable());
    }

    @Test
    public void forcedUpdateShowsTheOverlayAndLocksTheDrawer() throws Exception {
        // A minimum of 19 is above build 18, the build SettingsTest expects. This forces an
        // update: a full-screen overlay with no close button and a drawer locked shut.
        AppTestSupport.setModel("{\"model\":{\"app_version_min\":19,\"app_version_rec\":19,\"back_url\":\"https://api.backend.example/dl\"}}");
        launch();
        View overlay = activity.findViewById(R.id.update_app_dialog_overlay);
        waitFor(() -> !gone(overlay));
        assertTrue(gone(activity.findViewById(R.id.updateAppCloseButton)));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(android.view.Gravity.LEFT));
        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals("https://api.backend.example/dl", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void newerVersionShowsThePopupOnce() throws Exception {
        // A minimum of 12 is met by build 18 but the recommended 19 is not, so an optional popup
        // appears instead of the overlay. The shown flag is reset because the singleton may still
        // hold it from an earlier test.
        AppTestSupport.setModel("{\"model\":{\"app_version_min\":12,\"app_version_rec\":19,\"back_url\":\"https://api.backend.example/dl\"}}");
        AppVersionChecker.getInstance().setUpdateDialogShown(false);
        launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertTrue(gone(activity.findViewById(R.id.update_app_dialog_overlay)));
        popup.findViewById(R.id.downloadButton).performClick();
        assertEquals("https://api.backend.example/dl", shadowOf(activity).getNextStartedActivity().getDataString());
        // A second version callback must not raise another popup, so only one AlertDialog is ever
        // shown.
        activity.onVersionInfoReceived();
        assertTrue(ShadowAlertDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count() == 1);
    }

    @Test
    public void backAsksBeforeExitingAndTheMenuOpensSettings() {
        launch();
        activity.onBackPressed();
        // Back opens an appcompat confirm dialog rather than exiting at once, and its positive
        // button finishes the activity.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningFromSettingsReloads() throws Exception {
        launch();
        Files.write(new File(data, "events.tsv").toPath(),
                "0\t11:00:00\t2001\tgb\tUnited Kingdom\tBoE Speech\t1\tLow\t\t\t\t\tA speech.\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
        // This sets the flag a settings screen sets after a change. Resuming must reload the list
        // and clear the flag.
        AppState.getInstance().reloadNeeded = true;
        controller.pause().resume();
        waitFor(() -> rows().size() == 7);
        assertFalse(AppState.getInstance().reloadNeeded);
    }

    @Test
    public void registrationServiceLoadsTheInitConfigAndReportsCompletion() {
        MainActivity main = launch();
        // Robolectric records the started service without running it, so the test builds and
        // starts it by hand.
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // A one-element array lets the anonymous receiver record the broadcast from inside its
        // callback.
        final boolean[] done = {false};
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter("REGISTRATION_COMPLETE"));
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        // onStartCommand is called directly with start id 1. The test then waits for the
        // REGISTRATION_COMPLETE local broadcast that signals the config load is done.
        service.onStartCommand(new Intent(main, RegistrationIntentService.class), 0, 1);
        waitFor(() -> done[0]);
        // Loading the init config is what sets AppConfig.registrationUrl.
        assertEquals("https://api.backend.example/v1/push/register", AppConfig.registrationUrl);
    }
}
