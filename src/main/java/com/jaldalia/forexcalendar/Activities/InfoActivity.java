/*
 * Shows an about screen whose version label is read from the installed package when the activity
 * is created, and handles leaving it. Back through onBackPressed fades out, while the hardware
 * back key and the toolbar up arrow both finish with the slide pair of animations.
 */
package com.jaldalia.forexcalendar.Activities;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaldalia.forexcalendar.R;

public class InfoActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // Must be bound before setVersionCode runs at the end of onCreate, because that method
        // writes into this view.
        versionText = (TextView) findViewById(R.id.version);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on the up arrow, which arrives in onOptionsItemSelected as android.R.id.home, and
        // hides the action bar title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        setVersionCode();
    }

    /**
     * Formats the label as version name plus build number, so name 2.1 with code 14 gives "v 2.1
     * (build 14)"; any exception while reading the package info falls back to the fixed text "v
     * 1.0".
     */
    private void setVersionCode() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            String vCode = String.valueOf(pInfo.versionCode);
            versionText.setText("v " + version + " (build " + vCode + ")");
        } catch (Exception e) {
            versionText.setText("v 1.0");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started the exit, so the fade replaces the default
        // exit transition.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with the slide animation, not the fade used in
        // onBackPressed, and is consumed so that onBackPressed does not run too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen with the same slide animations as the hardware back
            // key.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
