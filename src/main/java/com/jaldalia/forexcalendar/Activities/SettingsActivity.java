/*
 * Shows the stored filter choices (impact priorities and country region) from FilterPrefs, opens
 * the priority and country pickers, and resets all filters to defaults with an undo offered in a
 * snackbar. Every path that may change the filters first sets the shared AppState reloadNeeded
 * flag. The two summary texts are rebuilt from FilterPrefs in onResume, so changes made in a
 * picker show on return, and again right after a reset or an undo.
 */
package com.jaldalia.forexcalendar.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.jaldalia.forexcalendar.R;

import settings.AppState;
import settings.FilterPrefs;

public class SettingsActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private RelativeLayout priorityBox, countriesBox;
    private Button resetButton;
    private TextView chosenPriorityText, chosenCountriesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindClickListeners dereferences the view fields that initViews fills, so
        // views must be bound first.
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_settings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.filter));
        }

        priorityBox = (RelativeLayout) findViewById(R.id.priority_box);
        chosenPriorityText = (TextView) findViewById(R.id.tv_chosen_prior);

        countriesBox = (RelativeLayout) findViewById(R.id.countries_box);
        chosenCountriesText = (TextView) findViewById(R.id.tv_chosen_countries);

        resetButton = (Button) findViewById(R.id.btn_reset_settings);
    }

    private void bindClickListeners() {
        // Sets reloadNeeded before opening the priority picker, since that screen may change the
        // stored filters; the summary here is refreshed by onResume on return.
        priorityBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getInstance().reloadNeeded = true;
                Intent priorityIntent = new Intent(SettingsActivity.this, SettingsPriorityActivity.class);
                startActivity(priorityIntent);
                // Called right after startActivity so the fade replaces the default transition
                // into the picker.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        countriesBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getInstance().reloadNeeded = true;
                Intent countriesIntent = new Intent(SettingsActivity.this, SettingsCountriesActivity.class);
                startActivity(countriesIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        // Reset marks reloadNeeded here and again at the start of resetSettings.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getInstance().reloadNeeded = true;
                resetSettings();
            }
        });
    }

    /**
     * Captures all five filter values, writes the defaults, refreshes the summaries and shows a
     * snackbar whose action restores the captured values.
     */
    private void resetSettings() {
        AppState.getInstance().reloadNeeded = true;
        // Remember the current values so the reset can be undone from the snackbar
        final FilterPrefs f = new FilterPrefs(SettingsActivity.this);
        final boolean lowwas = f.getBoolean(FilterPrefs.KEY_LOW);
        final boolean mediumwas = f.getBoolean(FilterPrefs.KEY_MEDIUM);
        final boolean highwas = f.getBoolean(FilterPrefs.KEY_HIGH);
        final String regionwas = f.getString(FilterPrefs.KEY_REGION);
        final String countrieswas = f.getString(FilterPrefs.KEY_COUNTRIES);

        // Defaults switch every priority level on, so after a reset the priority summary lists
        // low, medium and high.
        f.putBoolean(FilterPrefs.KEY_LOW, true);
        f.putBoolean(FilterPrefs.KEY_MEDIUM, true);
        f.putBoolean(FilterPrefs.KEY_HIGH, true);
        f.putString(FilterPrefs.KEY_REGION, FilterPrefs.DEFAULT_REGION);
        f.putString(FilterPrefs.KEY_COUNTRIES, FilterPrefs.DEFAULT_COUNTRIES);

        updateSummaryTexts();

        // The 10000 passed as duration is in milliseconds, so the undo action stays on screen for
        // ten seconds unless dismissed.
        Snackbar bar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getResources().getString(R.string.settings_have_been_changed), 10000);
        bar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_bg));
        bar.setActionTextColor(Color.WHITE);
        // Undo writes back the values captured before the reset through the same FilterPrefs
        // instance the listener holds, then refreshes the summaries; it does not touch
        // reloadNeeded.
        bar.setAction(R.string.undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.putBoolean(FilterPrefs.KEY_LOW, lowwas);
                f.putBoolean(FilterPrefs.KEY_MEDIUM, mediumwas);
                f.putBoolean(FilterPrefs.KEY_HIGH, highwas);
                f.putString(FilterPrefs.KEY_REGION, regionwas);
                f.putString(FilterPrefs.KEY_COUNTRIES, countrieswas);
                updateSummaryTexts();
            }
        });
        bar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSummaryTexts();
    }

    /**
     * Reads FilterPrefs afresh on each call, so it reflects writes from the pickers, a reset or an
     * undo.
     */
    private void updateSummaryTexts() {
        final FilterPrefs f = new FilterPrefs(SettingsActivity.this);
        // Priority labels are joined in the fixed order low, medium, high with ", " between them;
        // for example low off and medium and high on gives the medium label, a comma and space,
        // then the high label. With all three off the text stays empty.
        String priorities = "";

        if (f.getBoolean(FilterPrefs.KEY_LOW)) {
            priorities = getResources().getString(R.string.low);
        }
        if (f.getBoolean(FilterPrefs.KEY_MEDIUM)) {
            if (!priorities.isEmpty())
                priorities = priorities.concat(", ").concat(getResources().getString(R.string.medium));
            else priorities = getResources().getString(R.string.medium);
        }
        if (f.getBoolean(FilterPrefs.KEY_HIGH)) {
            if (!priorities.isEmpty())
                priorities = priorities.concat(", ").concat(getResources().getString(R.string.high));
            else priorities = getResources().getString(R.string.high);
        }

        chosenPriorityText.setText(priorities);

        String countries;

        // Known region keys map to an "all ..." label; any other stored value falls through to
        // default and is shown as a manual selection.
        switch (f.getString(FilterPrefs.KEY_REGION)) {
            case "all_me":
                countries = getResources().getString(R.string.all_middle_east);
                break;
            case "all_sa":
                countries = getResources().getString(R.string.all_south_america);
                break;
            case "all_na":
                countries = getResources().getString(R.string.all_north_america);
                break;
            case "all_oceania":
                countries = getResources().getString(R.string.all_oceania);
                break;
            case "all_africa":
                countries = getResources().getString(R.string.all_africa);
                break;
            case "all_europe":
                countries = getResources().getString(R.string.all_europe);
                break;
            case "all_asia":
                countries = getResources().getString(R.string.all_asia);
                break;
            case "all_countries":
                countries = getResources().getString(R.string.all_countries);
                break;
            default:
                countries = getResources().getString(R.string.selected_manually);
                break;
        }

        chosenCountriesText.setText(countries);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike InfoActivity, the back key is not consumed here: after finish and the slide
        // transition the event still goes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow leaves with the same slide animations as the back key.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
