/*
 * Shows one day of economic calendar events. A day offset from today drives the date header and a
 * network request built from the saved filter preferences, and the parsed events go into a
 * RecyclerView adapter. The arrows, date picker, swipe-to-refresh, reload button and timezone
 * dialog all lead into loadEvents, which returns early while isLoading is set, so one fetch runs
 * at a time. The fetch runs on a plain worker thread: it calls updateDateHeader for the request
 * date and header text, then posts the results back to the UI thread, where isLoading is cleared.
 * A navigation drawer opens other apps, the timezone dialog and other screens, and the
 * version-check callback can show a blocking update overlay or an update popup; lifecycle
 * callbacks register the local receiver and reload when AppState asks.
 */
package com.jaldalia.forexcalendar.Activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jaldalia.forexcalendar.Code.GCM.RegistrationIntentService;
import com.jaldalia.forexcalendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import drawer.DrawerExpandableAdapter;
import adapters.EventsAdapter;
import config.Urls;
import models.ApiResponse;
import models.EconomicEvent;
import settings.AppState;
import settings.FilterPrefs;
import network.HttpFetcher;
import utils.TimezoneUtils;
import network.XmlEventParser;
import app.versioncheck.AppVersionChecker;
import versioncheck.AppVersionListener;

/**
 * Implements AppVersionListener so that version-check results arrive in onVersionInfoReceived.
 * setupDrawerLogo is not defined in this class, so it comes from DrawerLogoActivity.
 */
public class MainActivity extends DrawerLogoActivity implements AppVersionListener {

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView calendarRecycler;
    private RelativeLayout loadingBar;
    private LinearLayout activityBox;
    private LinearLayout networkErrorLayout;
    private EventsAdapter eventsAdapter;
    private Calendar calendar;
    /**
     * Month follows Calendar's zero-based numbering, which is the form DatePickerDialog takes for
     * its initial selection.
     */
    private int dayOfMonth;
    private int month;
    private int year;

    /**
     * Set in loadEvents before the worker thread starts and cleared only in the runnable posted
     * back to the UI thread. onPrevDay, onNextDay and the picker callback check it before changing
     * dayOffset.
     */
    private boolean isLoading = false;
    /**
     * Records whether registrationReceiver is registered with LocalBroadcastManager, so onResume
     * does not register it twice; onPause resets it after unregistering.
     */
    private boolean receiverRegistered;
    /**
     * 0 is the current day; negative values are past days and positive values are future days.
     */
    private int dayOffset = 0;

    /**
     * Registered for the REGISTRATION_COMPLETE local broadcast only between onResume and onPause;
     * its onReceive body does nothing.
     */
    private BroadcastReceiver registrationReceiver;

    private ImageView dateLeftArrow;
    private ImageView dateRightArrow;
    private TextView dateText;
    private TextView currentTimeText;
    private TextView gmtTimeText;

    private LinearLayout datePanel;

    /**
     * Replaced as a whole by each successful parse on the worker thread, then read on the UI
     * thread by the posted runnable that passes it to eventsAdapter.
     */
    private ArrayList<EconomicEvent> events = new ArrayList<>();
    /**
     * Static, and written by updateDateHeader on the worker thread from the current time and the
     * saved timezone id. It reaches the parser only when the selected day is today or tomorrow.
     */
    public static Date selectedDate;
    /**
     * Static index into TimezoneUtils.timezoneIds. The dialog seeds it from the saved preference
     * and each row tap changes it. If the saved id matches no entry, the previous value is kept,
     * which starts at 0.
     */
    public static int selectedTimezoneIndex;


    ExpandableListView drawerList;
    /**
     * Drawer group titles in display order; childrenByGroup maps each title to its child titles.
     * Both are filled by fillDrawerData and handed to DrawerExpandableAdapter.
     */
    ArrayList<String> groups;
    HashMap<String, List<String>> childrenByGroup;


    /**
     * Opens a DatePickerDialog on the creation-day fields. A chosen date is turned into a day
     * offset from today and loaded with the swipe spinner, not the full-screen loading bar.
     */
    private void showDatePicker() {
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int monthOfYear, int dayOfMonth) {
                // Ignored while a load is running, as the arrows are, so dayOffset cannot change
                // under an in-flight request.
                if (isLoading) {
                    return;
                }
                // Built in the device default zone, so it holds local midnight of the picked day;
                // monthOfYear is already zero-based as the picker delivers it.
                Calendar picked = new GregorianCalendar(y, monthOfYear, dayOfMonth);
                // The spinner is the progress indicator here, which is why the load below passes
                // refresh=true and skips showLoadingBar.
                swipeRefresh.setRefreshing(true);
                long millis = picked.getTimeInMillis();
                // Compare local calendar days, not UTC days
                TimeZone tz = TimeZone.getDefault();
                // Both instants are shifted by the device zone offset before dividing by
                // 86,400,000, so the difference counts local calendar days. In UTC+3, picking
                // tomorrow gives local midnight, which is 21:00 UTC today. Today at 10:00 local is
                // 07:00 UTC. Plain UTC division would put both on the same day and give 0; the
                // shifted values give 1. The offset is measured from now, as updateDateHeader
                // adds it to the current date.
                long now = System.currentTimeMillis();
                MainActivity.this.dayOffset = (int) ((millis + tz.getOffset(millis)) / (1000 * 60 * 60 * 24))
                        - (int) ((now + tz.getOffset(now)) / (1000 * 60 * 60 * 24));
                loadEvents(true);
            }

        }, this.year, this.month, this.dayOfMonth);
        picker.show();
    }

    /**
     * Loads events for the day given by dayOffset. With refresh=false the content is swapped for
     * the full-screen loading bar; with refresh=true the content stays and the caller's swipe
     * spinner shows progress. A call made while a load runs does nothing.
     */
    private void loadEvents(boolean refresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;

        if (!refresh) {
            showLoadingBar();
        }

        // The timezone is read once, before the thread starts, and is used by the header, the
        // selectedDate calculation and the parser.
        final FilterPrefs prefs = new FilterPrefs(this);

        final String timezone = prefs.getString(FilterPrefs.KEY_TIMEZONE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String lang = AppState.getInstance().language;
                final String localeDate;
                final String remoteDate;

                // Only Russian is passed through as the request language; any other app language
                // is sent as English.
                if (!lang.equals(new Locale("ru").getLanguage())) {
                    lang = "en";
                }

                // Returns the selected day as yyyy-MM-dd. As a side effect it posts the header
                // text to the UI thread and refreshes selectedDate before the parser below reads
                // it.
                localeDate = updateDateHeader(timezone);
                // The request window is the whole selected day, from D 00:00:00 to D 23:59:00 for
                // a returned day D.
                remoteDate = localeDate + " 23:59:00";

                final String dateFrom = localeDate + " 00:00:00";

                // Builds a comma-separated list of enabled levels. With all three enabled this
                // gives "1,2,3". With only 1 and 2 it gives "1,2,", which the trim below turns
                // into "1,2". With none it stays empty and is sent as an empty parameter.
                String priority = "";
                if (prefs.getBoolean(FilterPrefs.KEY_PRIORITY_1)) {
                    priority += "1,";
                }
                if (prefs.getBoolean(FilterPrefs.KEY_PRIORITY_2)) {
                    priority += "2,";
                }
                if (prefs.getBoolean(FilterPrefs.KEY_PRIORITY_3)) {
                    priority += "3";
                }

                // Only a trailing comma needs removing, because level 3 is appended without one;
                // the isEmpty check keeps charAt from reading index -1 when no level is enabled.
                if (!priority.isEmpty() && priority.charAt(priority.length() - 1) == ',') {
                    priority = priority.substring(0, priority.length() - 1);
                }

                String countries = prefs.getString(FilterPrefs.KEY_COUNTRIES);

                // Parameters are joined by plain string concatenation. order=time:asc requests
                // ascending time order, and per_page=9999 asks for up to 9999 events in one page,
                // so this code does no paging.
                String url = "https://api.vendor.example/calendar"
                        + "?token=YOUR_API_TOKEN"
                        + "&lang=" + lang
                        + "&date_to=" + remoteDate
                        + "&date_from=" + dateFrom
                        + "&priority=" + priority
                        + "&countries=" + countries
                        + "&order=time:asc"
                        + "&per_page=" + "9999";

                HttpFetcher fetcher = new HttpFetcher();
                // Blocking call on this worker thread; the response carries a success flag and the
                // body that is parsed below.
                final ApiResponse response = fetcher.fetchUrl(url);

                if (response.success) {
                    // For today (0) and tomorrow (1) the parser gets selectedDate, the current
                    // time derived for the saved timezone; for other days it gets null. The
                    // adapter gets the same today-or-tomorrow condition as a flag.
                    if (MainActivity.this.dayOffset == 0 || MainActivity.this.dayOffset == 1) {
                        events = XmlEventParser.parseEvents(response.body, timezone, MainActivity.selectedDate);
                    } else {
                        events = XmlEventParser.parseEvents(response.body, timezone, null);
                    }

                    // View changes must run on the main thread; isLoading is cleared in the same
                    // runnable that updates the adapter, so the arrows stay blocked until the new
                    // list is in place.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                            eventsAdapter.setEvents(events, MainActivity.this, MainActivity.this.dayOffset == 0 || MainActivity.this.dayOffset == 1);
                            onLoadFinished(true);
                            // Hides the loading bar and the error panel and shows the list,
                            // without the appear animation.
                            showContent(false);
                            // An empty result still shows the empty list and adds a snackbar whose
                            // action opens settings.
                            if (events.size() < 1) {
                                showNoDataSnackbar();
                            }
                        }
                    });

                } else {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                            // On failure onLoadFinished(false) shows the network error panel and
                            // stops the swipe spinner.
                            onLoadFinished(false);
                        }
                    });
                }
                // The flag is cleared on the UI thread, on both the success and the failure path,
                // in the posted UI update, so the day cannot change before that update runs.
            }
        }).start();
    }

    /**
     * Returns true whenever ConnectivityManager reports any active network info; a null result
     * means offline.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * The loading bar, content box and error panel are shown one at a time: each show method calls
     * this first and then makes one panel visible. The null checks let it run before initViews has
     * assigned the views.
     */
    private void hideAllPanels() {
        if (loadingBar != null)
            loadingBar.setVisibility(View.GONE);
        if (activityBox != null)
            activityBox.setVisibility(View.GONE);
        if (networkErrorLayout != null)
            networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that
     * exception is the false case, and it is logged.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the version checker's download URL with ACTION_VIEW from the full-screen update
     * overlay. Nothing happens when the URL is null, and a failure to start the activity is only
     * logged.
     */
    private void openDownloadLink(View v) {
        if (AppVersionChecker.getInstance().getVersionInfo().getDownloadUrl() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppVersionChecker.getInstance().getVersionInfo().getDownloadUrl()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the update popup from its close button; a null dialog is skipped.
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Same launch as openDownloadLink, attached to the popup's download button; the popup is not
     * dismissed after the link opens.
     */
    private void openDownloadLinkPopup(View v) {
        if (AppVersionChecker.getInstance().getVersionInfo().getDownloadUrl() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppVersionChecker.getInstance().getVersionInfo().getDownloadUrl()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves one day back and reloads under the swipe spinner. The offset changes only when a
     * network is available; offline, a toast appears and the header and list stay on the current
     * day.
     */
    private void onPrevDay() {
        if (this.isLoading) {
            return;
        }

        if (isNetworkAvailable(this)) {
            dayOffset -= 1;
            swipeRefresh.setRefreshing(true);
            loadEvents(true);
        } else {
            showConnectionError();
        }
    }

    /**
     * Mirror of onPrevDay that moves one day forward.
     */
    private void onNextDay() {
        if (this.isLoading) {
            return;
        }
        if (isNetworkAvailable(this)) {
            dayOffset += 1;
            swipeRefresh.setRefreshing(true);
            loadEvents(true);
        } else {
            showConnectionError();
        }
    }

    /**
     * Runs on the worker thread. Computes the selected day as local today plus dayOffset and
     * returns it as yyyy-MM-dd for the request. Also sets the static selectedDate and posts the
     * header to the UI thread: relative label, localized date, time for the saved zone and GMT
     * time.
     */
    private String updateDateHeader(final String timezoneId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Formatting today's date and parsing it back cuts the current time down to local
        // midnight, so adding days lands on midnight of the target day.
        String localDate = sdf.format(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(sdf.parse(localDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calendar.add carries over into month and year. For example, offset -1 on the first day
        // of a month gives the last day of the previous month.
        cal.add(Calendar.DATE, dayOffset);

        // Same pattern as sdf and used only for the returned request date; the header uses its own
        // localized format in the runnable.
        SimpleDateFormat network = new SimpleDateFormat("yyyy-MM-dd", Locale.US);    // Format used for network request

        SimpleDateFormat sdfGmt = new SimpleDateFormat("HH:mm", Locale.US);
        sdfGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Current time in GMT wrapped in parentheses, for example "(14:05 GMT)".
        final String timeGmt = "(" + sdfGmt.format(new Date()) + " GMT)";

        // Derived from the current instant, the saved timezone id and the device timezone; its
        // HH:mm form is what the header shows as the current time.
        selectedDate = TimezoneUtils.convertToTimezone(new Date(), timezoneId, TimezoneUtils.getDeviceTimezone());
        SimpleDateFormat sdfSelectedTime = new SimpleDateFormat("HH:mm", Locale.US);
        final String selectedDateTime = sdfSelectedTime.format(selectedDate);

        // The runnable reads cal after this method has returned the date. cal is not changed after
        // this point, so both show the same day.
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String beforeDateText;
                // Only offsets -1, 0 and 1 get a prefix such as "Today, "; any other day shows the
                // date alone.
                switch (MainActivity.this.dayOffset) {
                    case -1:
                        beforeDateText = getResources().getString(R.string.yesterday) + ", ";
                        break;
                    case 0:
                        beforeDateText = getResources().getString(R.string.today) + ", ";
                        break;
                    case 1:
                        beforeDateText = getResources().getString(R.string.tomorrow) + ", ";
                        break;
                    default:
                        beforeDateText = "";
                }

                // Month names follow the app language, Russian or US English, matching the
                // language fallback used for the request.
                Locale dateLocale = Locale.US;
                if (AppState.getInstance().language.equals(new Locale("ru").getLanguage())) {
                    dateLocale = new Locale("ru");
                }

                SimpleDateFormat sdfLocalizedDate = new SimpleDateFormat("dd MMMM, yyyy", dateLocale);
                dateText.setText(beforeDateText + sdfLocalizedDate.format(cal.getTime()));
                currentTimeText.setText(selectedDateTime);
                gmtTimeText.setText(timeGmt);

            }
        });

        return network.format(cal.getTime());
    }

    /**
     * Pull-to-refresh is enabled only in portrait. The check runs once, when the views are set up,
     * using the configuration at that time.
     */
    private void setupSwipeRefresh() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorSwipeToRefresh1,
                R.color.colorSwipeToRefresh2,
                R.color.colorSwipeToRefresh3,
                R.color.colorSwipeToRefresh4);

        int orientation = getResources().getConfiguration().orientation;
        swipeRefresh.setEnabled(orientation == Configuration.ORIENTATION_PORTRAIT);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes refresh=true because the layout is already showing its own spinner;
                // onLoadFinished stops it on both outcomes.
                loadEvents(true);
            }
        });
    }

    /**
     * Builds the expandable drawer. The toggle links the toolbar's navigation icon to
     * drawerLayout, so both must be assigned before this runs; initViews assigns drawerLayout
     * first and the toolbar just before calling here.
     */
    private void setupDrawer() {
        groups = new ArrayList<>();
        childrenByGroup = new HashMap<>();

        drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
        drawerList.setChildDivider(getResources().getDrawable(R.color.transparent));
        drawerList.setGroupIndicator(null);
        drawerList.setVerticalScrollBarEnabled(false);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Brings the toolbar icon in line with the drawer's current open or closed state.
        drawerToggle.syncState();

        // The lists must be filled before the adapter is created, because the adapter is given
        // these same collections.
        fillDrawerData(groups, childrenByGroup);

        DrawerExpandableAdapter adapter = new DrawerExpandableAdapter(this, groups, childrenByGroup);
        drawerList.setAdapter(adapter);
        drawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Group positions follow the insertion order in fillDrawerData: 0 bonus, 1 the
                // apps group, 2 timezone, 3 settings, 4 info.
                switch (groupPosition) {
                    case 0:
                        // If the companion package is installed, its launch intent is started; if
                        // it has none, the bonus URL is opened instead. If the package is missing,
                        // the URL is opened only when a network is available; otherwise a toast
                        // appears.
                        Intent launchIntent;
                        if (isPackageInstalled("com.ittrendex.jaldalia")) {
                            launchIntent = getPackageManager().
                                    getLaunchIntentForPackage("com.ittrendex.jaldalia");
                            if (launchIntent == null) {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.setData(Uri.parse(Urls.BONUS_URL));
                            }
                            startActivity(launchIntent);
                        } else if (!isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        } else {
                            launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.setData(Uri.parse(Urls.BONUS_URL));
                            startActivity(launchIntent);
                        }
                        break;

                    case 1:
                        // Returning false lets ExpandableListView expand or collapse the group's
                        // app list, and the drawer stays open so a child can be picked.
                        return false;

                    case 2:
                        // Open timezone dialog
                        showTimezoneDialog();
                        break;

                    case 3:
                        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                        startActivity(intent);
                        MainActivity.this.overridePendingTransition(R.anim.slide_in_to_settings, R.anim.slide_out_to_settings);
                        break;

                    case 4:
                        intent = new Intent(MainActivity.this, InfoActivity.class);
                        startActivity(intent);
                        MainActivity.this.overridePendingTransition(R.anim.slide_in_to_settings, R.anim.slide_out_to_settings);
                        break;

                    default:
                        return false;
                }

                // Reached after cases 0, 2, 3 and 4; they have no children, so returning false has
                // no expand effect.
                drawerLayout.closeDrawer(Gravity.LEFT);

                return false;
            }
        });

        drawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Only childPosition is checked, because group 1 is the only group with children;
                // positions 0 to 4 match the order of the apps list in fillDrawerData.
                switch (childPosition) {
                    case 0:
                        // Each case starts the app if it has a launch intent, or else opens its
                        // store listing with ACTION_VIEW; an exception from starting either one is
                        // logged.
                        try {
                            Intent appAnalytics = getPackageManager().getLaunchIntentForPackage("com.clawshorns.liteforexanalytics");
                            if (appAnalytics != null)
                                startActivity(appAnalytics);
                            else
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.clawshorns.liteforexanalytics&referrer=utm_source%3Dforexsignals%26utm_medium%3Dcrosspromo")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            Intent appSignals = getPackageManager().getLaunchIntentForPackage("com.jaldalia.forexsignals");
                            if (appSignals != null)
                                startActivity(appSignals);
                            else
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldalia.forexsignals&referrer=utm_source%3Dforexsignals%26utm_medium%3Dcrosspromo")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            Intent appStrategies = getPackageManager().getLaunchIntentForPackage("com.jaldalia.forexstrategies");
                            if (appStrategies != null)
                                startActivity(appStrategies);
                            else
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldalia.forexstrategies&referrer=utm_source%3Dforexsignals%26utm_medium%3Dcrosspromo")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            Intent appDigest = getPackageManager().getLaunchIntentForPackage("com.jaldalia.forexdigest");
                            if (appDigest != null)
                                startActivity(appDigest);
                            else
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldalia.forexdigest&referrer=utm_source%3Dforexsignals%26utm_medium%3Dcrosspromo")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            Intent appCurrencies = getPackageManager().getLaunchIntentForPackage("com.jaldalia.forexcurrencies");
                            if (appCurrencies != null)
                                startActivity(appCurrencies);
                            else
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldalia.forexcurrencies&referrer=utm_source%3Dforexsignals%26utm_medium%3Dcrosspromo")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }

                // The drawer closes after any child tap, including positions with no case.
                drawerLayout.closeDrawer(Gravity.LEFT);

                return false;
            }
        });
    }

    /**
     * Looks up the views and wires the listeners. drawerLayout and toolbar must be set before
     * setupDrawer, and swipeRefresh must exist before any load calls setRefreshing, which is why
     * this runs before the first loadEvents.
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        dateLeftArrow = (ImageView) findViewById(R.id.date_left_arrow);
        dateRightArrow = (ImageView) findViewById(R.id.date_right_arrow);
        dateText = (TextView) findViewById(R.id.tv_date);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        gmtTimeText = (TextView) findViewById(R.id.tv_gmt_time);
        datePanel = (LinearLayout) findViewById(R.id.date_panel);

        dateLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrevDay();
            }
        });


        dateRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextDay();
            }
        });

        // Tapping the date area opens the picker for any day; the arrows step one day at a time.
        datePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        calendarRecycler = (RecyclerView) findViewById(R.id.calendarRecyclerView);
        activityBox = (LinearLayout) findViewById(R.id.activity_box);
        networkErrorLayout = (LinearLayout) findViewById(R.id.network_error_layout);

        loadingBar = (RelativeLayout) findViewById(R.id.loadingBar);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        calendarRecycler.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled only by setEvents after a successful load.
        eventsAdapter = new EventsAdapter();
        calendarRecycler.setAdapter(eventsAdapter);

        setupSwipeRefresh();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title; the date panel serves as the header instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setupDrawer();
    }

    /**
     * Callback from the version checker; both thresholds below compare against the constant 18. A
     * required minimum above it shows the full-screen overlay in the activity layout. Otherwise, a
     * latest version above it shows a popup that can be dismissed.
     */
    @Override
    public void onVersionInfoReceived() {
        setupDrawerLogo();

        // Acts only once the check has finished and returned version info.
        if (AppVersionChecker.getInstance().isCheckFinished() && AppVersionChecker.getInstance().getVersionInfo() != null) {

            if (AppVersionChecker.getInstance().getVersionInfo().getMinRequiredVersion() > 18) {
                // With the drawer locked closed and the close button hidden below, the overlay's
                // download button is the only action it offers.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Fullscreen update view without a close button

                final LinearLayout dialog = (LinearLayout) findViewById(R.id.update_app_dialog_overlay);
                dialog.setVisibility(View.VISIBLE);
                dialog.setBackgroundColor(getResources().getColor(R.color.colorUpdateAppFullScreen));
                final TextView updateMessage = (TextView) dialog.findViewById(R.id.updateMessageView);
                updateMessage.setTextColor(getResources().getColor(R.color.colorUpdateAppTextFullScreen));

                findViewById(R.id.downloadButton).setOnClickListener(view -> openDownloadLink(view));

                findViewById(R.id.updateAppCloseButton).setVisibility(View.GONE);
            } else if (AppVersionChecker.getInstance().getVersionInfo().getLatestVersion() > 18) {
                if (!AppVersionChecker.getInstance().isUpdateDialogShown()) {
                    // Marked as shown before the dialog is built, so a repeated callback does not
                    // stack a second popup while the flag stays set.
                    AppVersionChecker.getInstance().setUpdateDialogShown(true);
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.DialogStyle);

                    // The popup inflates its own copy of the update layout, so its views are
                    // separate from the overlay inside the activity layout.
                    final View layout = View.inflate(this, R.layout.update_app_dialog_view, null);

                    ImageView closeButton = (ImageView) layout.findViewById(R.id.updateAppCloseButton);
                    LinearLayout actionButton = (LinearLayout) layout.findViewById(R.id.downloadButton);


                    final LinearLayout dialog = (LinearLayout) layout.findViewById(R.id.update_app_dialog_overlay);
                    dialog.setVisibility(View.VISIBLE);
                    dialog.setBackgroundColor(getResources().getColor(R.color.colorUpdateAppPopup));
                    final TextView updateMessage = (TextView) dialog.findViewById(R.id.updateMessageView);
                    updateMessage.setTextColor(getResources().getColor(R.color.colorUpdateAppTextPopup));

                    alertDialogBuilder.setView(layout);

                    final AlertDialog alertDialog = alertDialogBuilder.create();

                    // The lambda needs alertDialog, so the dialog is created before the listeners
                    // are attached.
                    closeButton.setOnClickListener(view -> dismissDialog(alertDialog, view));

                    actionButton.setOnClickListener(view -> openDownloadLinkPopup(view));

                    alertDialog.show();
                }

            }
        }
    }


    /**
     * Runs on the UI thread at the end of each load: a failure replaces the content with the
     * network error panel, and in both cases the swipe spinner stops.
     */
    public void onLoadFinished(boolean success) {
        if (!success) {
            showNetworkError();
        }

        swipeRefresh.setRefreshing(false);
    }

    /*********************************************************************************************\
     * * * * Drawer functions * * *
    \*********************************************************************************************/

    private void fillDrawerData(List<String> headers, Map<String, List<String>> children) {
        // The order of these groups sets the positions handled by setupDrawer's group click
        // switch.
        headers.add(getResources().getString(R.string.d_menu_get_bonus));
        headers.add(getResources().getString(R.string.d_menu_our_apps));
        headers.add(getResources().getString(R.string.timezone));
        headers.add(getResources().getString(R.string.d_menu_settings));
        headers.add(getResources().getString(R.string.d_menu_info));

        List<String> apps = new ArrayList<String>();
        apps.add(getResources().getString(R.string.d_menu_analytics_app));
        apps.add(getResources().getString(R.string.d_menu_signals_app));
        apps.add(getResources().getString(R.string.d_menu_strategies_app));
        apps.add(getResources().getString(R.string.d_menu_digest_app));
        apps.add(getResources().getString(R.string.d_menu_currencies_app));

        // Every group gets a map entry, even an empty one, so the adapter can look up children for
        // any title. Titles are the keys, so two groups with the same text would share one entry.
        children.put(headers.get(0), new ArrayList<>());
        children.put(headers.get(1), apps);
        children.put(headers.get(2), new ArrayList<>());
        children.put(headers.get(3), new ArrayList<>());
        children.put(headers.get(4), new ArrayList<>());
    }

    /*********************************************************************************************\
     * * * * Activity lifecycle * * *
    \*********************************************************************************************/
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it asks for confirmation, and on yes
        // finishAffinity finishes this activity and those below it in the task.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.DialogTheme);
            builder.setMessage(R.string.want_to_exit);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finishAffinity();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView so the inflated layout uses it.
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_main);

        // create bcastreceiver
        this.registrationReceiver = new BroadcastReceiver() {
            // Created here but registered only in onResume, through registerRegistrationReceiver.
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        // Filter defaults are written only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            FilterPrefs filterPrefs = new FilterPrefs(this);
            filterPrefs.initDefaults();
        }

        // init layout variables
        initViews();

        // pull data from API by filter settings
        calendar = Calendar.getInstance();
        // The day fields keep the creation day; the date picker opens on it.
        dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        month = this.calendar.get(Calendar.MONTH);
        year = this.calendar.get(Calendar.YEAR);

        // The first load uses refresh=false, so the full-screen loading bar shows until the result
        // arrives.
        loadEvents(false);


        // Starts RegistrationIntentService on every creation of this activity.
        startService(new Intent(this, RegistrationIntentService.class));

        // The listener is set before checkVersion so the result has somewhere to go.
        AppVersionChecker.getInstance().setListener(this);
        AppVersionChecker.getInstance().checkVersion();

        // Also called from onVersionInfoReceived, so the logo is set up at creation and again when
        // the version check answers.
        setupDrawerLogo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar settings item opens the same screen as drawer group 3, with the same slide
        // transition.
        int id = item.getItemId();

        if (id == R.id.settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            MainActivity.this.overridePendingTransition(R.anim.slide_in_to_settings, R.anim.slide_out_to_settings);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Unregistered here and registered again in onResume, so the receiver gets broadcasts only
        // while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        receiverRegistered = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerRegistrationReceiver();

        // The pending reload flag in AppState is cleared before loading, so one request causes at
        // most one reload here.
        if(AppState.getInstance().reloadNeeded) {
            AppState.getInstance().reloadNeeded = false;
            loadEvents(false);
        }
    }

    private void registerRegistrationReceiver() {
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                    new IntentFilter("REGISTRATION_COMPLETE"));
            receiverRegistered = true;
        }
    }
    /*************************** END OF LIFECYCLE **************************/

    /*********************************************************************************************\
     * * * * Panels functions * * *
    \*********************************************************************************************/

    public void showContent(boolean reload) {
        // Leaves only the content panel visible; with reload=true the list also plays the appear
        // animation.
        hideAllPanels();
        if (activityBox != null)
            activityBox.setVisibility(View.VISIBLE);

        if (reload) {
            try {
                // runOnUiThread runs the runnable at once when called on the UI thread and posts
                // it otherwise; an exception from scheduling is logged.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Animation content_appear = AnimationUtils.loadAnimation(MainActivity.this, R.anim.content_appear);
                        calendarRecycler.startAnimation(content_appear);
                    }
                });
            } catch (Exception e ) {
                e.printStackTrace();
            }
        }
    }

    public void showLoadingBar() {
        hideAllPanels();
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error panel and reattaches the reload button's listener each time; a tap runs a
     * full load with the loading bar.
     */
    public void showNetworkError() {
        hideAllPanels();
        networkErrorLayout.setVisibility(View.VISIBLE);

        Button reloadButton = (Button) findViewById(R.id.reload_network_button);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEvents(false);
            }
        });
    }

    /**
     * Lists the zones with the saved one highlighted. Row taps only move the highlight and the
     * static index; OK saves the zone id at that index and reloads. Cancel leaves the preference
     * unchanged, but selectedTimezoneIndex keeps the last tapped row until the next dialog reseeds
     * it.
     */
    public void showTimezoneDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);

        builder.setTitle(R.string.choose_timezone);

        // TimezoneUtils.timeLabels, cityLabels and timezoneIds are read at the same position, so a
        // row index from the adapter picks the id saved below.
        final TimezoneAdapter adapter = new TimezoneAdapter(this, R.layout.list_item_timezone, TimezoneUtils.timeLabels, TimezoneUtils.cityLabels);
        String timezone = new FilterPrefs(this).getString(FilterPrefs.KEY_TIMEZONE);
        // set current timezone city as default selected
        for (int i = 0; i < TimezoneUtils.timezoneIds.length; i++) {
            if (TimezoneUtils.timezoneIds[i].equals(timezone)) {
                selectedTimezoneIndex = i;
                break;
            }
        }
        adapter.selectedIndex = selectedTimezoneIndex;

        builder.setSingleChoiceItems(adapter, adapter.selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                adapter.selectedIndex = which;
                adapter.notifyDataSetChanged();

                MainActivity.selectedTimezoneIndex = which;
            }
        });

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                FilterPrefs prefs = new FilterPrefs(MainActivity.this);
                prefs.putString(FilterPrefs.KEY_TIMEZONE, TimezoneUtils.timezoneIds[MainActivity.selectedTimezoneIndex]);

                // Besides the direct load below, the flag makes onResume reload once more if it is
                // still set when the activity next resumes.
                AppState.getInstance().reloadNeeded = true;

                drawerLayout.closeDrawer(Gravity.LEFT);

                loadEvents(false);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    private void showConnectionError() {
        Toast.makeText(this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
    }

    private void showNoDataSnackbar() {
        // A positive duration for Snackbar.make is in milliseconds, so the bar stays for six
        // seconds unless dismissed.
        final Snackbar snackbar = Snackbar.make(activityBox, R.string.no_data, 6000);

        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_bg));
        snackbar.setActionTextColor(Color.WHITE);

        // The action opens settings with a fade transition, where the filters behind an empty
        // result can be changed.
        snackbar.setAction(R.string.d_menu_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        snackbar.show();
    }

    /**
     * ArrayAdapter whose row count and text come from the times and cities arrays passed in, not
     * from the adapter's own item list; selectedIndex marks the highlighted row.
     */
    class TimezoneAdapter extends ArrayAdapter<String> {
        public int selectedIndex;
        String[] times;
        String[] cities;

        public TimezoneAdapter(Context context, int textViewResourceId, String[] times, String[] cities) {
            super(context, textViewResourceId);
            this.times = times;
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return times.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView time;
            TextView city;

            // Rows are recycled, so both branches below set all three colours to clear any colours
            // left from another position.
            if (convertView == null) {
                convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.list_item_timezone, parent, false);
            }

            time = (TextView) convertView.findViewById(R.id.time);
            city = (TextView) convertView.findViewById(R.id.cities);

            ((TextView) convertView.findViewById(R.id.time)).setText(times[position]);
            ((TextView) convertView.findViewById(R.id.cities)).setText(cities[position]);

            // The selected row swaps the two colours: background colour behind white text, while
            // other rows show a white background with background-coloured text.
            if (position == selectedIndex) {
                convertView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.main_activity_background));
                time.setTextColor(getResources().getColor(R.color.white_text));
                city.setTextColor(getResources().getColor(R.color.white_text));

            } else {
                convertView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white_text));
                time.setTextColor(getResources().getColor(R.color.main_activity_background));
                city.setTextColor(getResources().getColor(R.color.main_activity_background));
            }

            return convertView;

        }
    }
}
