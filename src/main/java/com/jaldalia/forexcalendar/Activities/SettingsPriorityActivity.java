/*
 * Settings screen where the user toggles three priority filters, low, medium and high, stored
 * through FilterPrefs. initViews inflates the layout, sets up the toolbar with an up arrow and
 * paints each row from the stored flags. bindClickListeners then attaches a tap handler to each
 * row box. Every handler reads the flags again, flips its own flag and repaints its row, but it
 * refuses to switch off the last enabled priority and shows a toast instead, so at least one
 * filter stays on.
 */
package com.jaldalia.forexcalendar.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaldalia.forexcalendar.R;

import settings.FilterPrefs;

public class SettingsPriorityActivity extends AppCompatActivity {
    private Toolbar toolbar;

    /**
     * Each row has a tappable box, an icon, a title and a check mark. All of them are filled by
     * initViews and must be set before bindClickListeners uses the boxes.
     */
    private RelativeLayout lowBox, mediumBox, highBox;
    private ImageView lowIcon, mediumIcon, highIcon;
    private TextView lowTitle, mediumTitle, highTitle;
    private ImageView lowCheckbox, mediumCheckbox, highCheckbox;
    /**
     * Title colour for a disabled row, parsed with Color.parseColor each time it is applied.
     */
    private static String inactiveTextColor="#8E9AAC";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because it sets the content view and fills every field the
        // listeners dereference.
        initViews();
        bindClickListeners();
    }


    private void initViews(){
        setContentView(R.layout.activity_prior_settings);
        toolbar =  (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title set below is hidden by this call, so only the up arrow shows, and a tap on
            // it reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.priority));
        }

        lowBox = findViewById(R.id.priority_low_box);
        mediumBox = findViewById(R.id.priority_medium_box);
        highBox = findViewById(R.id.priority_high_box);

        lowIcon = findViewById(R.id.iv_priority_low);
        mediumIcon = findViewById(R.id.iv_priority_medium);
        highIcon = findViewById(R.id.iv_priority_high);

        lowCheckbox = findViewById(R.id.iv_priority_low_checkbox);
        mediumCheckbox = findViewById(R.id.iv_priority_medium_checkbox);
        highCheckbox = findViewById(R.id.iv_priority_high_checkbox);

        lowTitle = findViewById(R.id.tv_title_low_prior);
        mediumTitle = findViewById(R.id.tv_title_med_prior);
        highTitle = findViewById(R.id.tv_title_high_prior);

        // One read of the stored flags sets the first look. An enabled level gets its own icon
        // (calendar_prior_1, _2 or _3), a white title and a visible check mark. A disabled level
        // gets the shared calendar_prior_0 icon, the inactive colour and a hidden check mark.
        FilterPrefs filterPrefs = new FilterPrefs(this);

        if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_LOW)){
            lowIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_1));
            lowTitle.setTextColor(Color.WHITE);
            lowCheckbox.setVisibility(View.VISIBLE);
        } else {
            lowIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_0));
            lowTitle.setTextColor(Color.parseColor(inactiveTextColor));
            lowCheckbox.setVisibility(View.GONE);
        }

        if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_MEDIUM)){
            mediumIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_2));
            mediumTitle.setTextColor(Color.WHITE);
            mediumCheckbox.setVisibility(View.VISIBLE);
        } else {
            mediumIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_0));
            mediumTitle.setTextColor(Color.parseColor(inactiveTextColor));
            mediumCheckbox.setVisibility(View.GONE);
        }

        if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_HIGH)){
            highIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_3));
            highTitle.setTextColor(Color.WHITE);
            highCheckbox.setVisibility(View.VISIBLE);
        } else {
            highIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_0));
            highTitle.setTextColor(Color.parseColor(inactiveTextColor));
            highCheckbox.setVisibility(View.GONE);
        }

    }

    /**
     * The three listeners follow one pattern and differ only in which flag they own and which
     * other two they check.
     */
    private void bindClickListeners(){

        lowBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new FilterPrefs is built on every tap rather than kept in a field.
                FilterPrefs filterPrefs = new FilterPrefs(SettingsPriorityActivity.this);

                if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_LOW)){
                    // Low may be turned off only if medium or high is on. Example: low on, medium
                    // off, high off gives the toast, and low stays enabled. With high on, low is
                    // disabled and its row goes grey.
                    if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_MEDIUM) || filterPrefs.isEnabled(FilterPrefs.PRIORITY_HIGH)) {
                        filterPrefs.setEnabled(FilterPrefs.PRIORITY_LOW,false);
                        lowIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_0));
                        lowTitle.setTextColor(Color.parseColor(inactiveTextColor));
                        lowCheckbox.setVisibility(View.GONE);
                    } else {
                        showAtLeastOneMessage();
                    }
                } else {
                    // Enabling needs no check because it can only add to the set of enabled
                    // levels.
                    filterPrefs.setEnabled(FilterPrefs.PRIORITY_LOW,true);
                    lowIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_1));
                    lowTitle.setTextColor(Color.WHITE);
                    lowCheckbox.setVisibility(View.VISIBLE);
                }

            }
        });

        mediumBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterPrefs filterPrefs = new FilterPrefs(SettingsPriorityActivity.this);

                if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_MEDIUM)){
                    // This is the same last-one guard as the low row, here checking low and high.
                    if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_LOW) || filterPrefs.isEnabled(FilterPrefs.PRIORITY_HIGH)) {
                        filterPrefs.setEnabled(FilterPrefs.PRIORITY_MEDIUM,false);
                        mediumIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_0));

                        mediumTitle.setTextColor(Color.parseColor(inactiveTextColor));
                        mediumCheckbox.setVisibility(View.GONE);
                    } else {
                        showAtLeastOneMessage();
                    }

                } else {
                    filterPrefs.setEnabled(FilterPrefs.PRIORITY_MEDIUM,true);
                    mediumIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_2));

                    mediumTitle.setTextColor(Color.WHITE);
                    mediumCheckbox.setVisibility(View.VISIBLE);
                }
            }
        });

        highBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterPrefs filterPrefs = new FilterPrefs(SettingsPriorityActivity.this);

                if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_HIGH)){
                    // This is the same last-one guard, here checking low and medium.
                    if(filterPrefs.isEnabled(FilterPrefs.PRIORITY_LOW) || filterPrefs.isEnabled(FilterPrefs.PRIORITY_MEDIUM)) {
                        filterPrefs.setEnabled(FilterPrefs.PRIORITY_HIGH,false);
                        highIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_0));
                        highTitle.setTextColor(Color.parseColor(inactiveTextColor));
                        highCheckbox.setVisibility(View.GONE);
                    } else {
                        showAtLeastOneMessage();
                    }

                } else {
                    filterPrefs.setEnabled(FilterPrefs.PRIORITY_HIGH,true);
                    highIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar_prior_3));
                    highTitle.setTextColor(Color.WHITE);
                    highCheckbox.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Shown when a tap would leave no priority enabled, and the stored flags are left as they
     * were.
     */
    private void showAtLeastOneMessage(){
        Toast.makeText(SettingsPriorityActivity.this, getResources().getString(R.string.at_least_one), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // overridePendingTransition follows finish so the fade animations replace the
                // default exit transition.
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
