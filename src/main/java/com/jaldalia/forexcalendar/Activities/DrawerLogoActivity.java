/*
 * Gives subclasses a helper that puts a logo drawable, chosen by the version checker, into the
 * drawer logo view on the main thread. The view is looked up when the task fires, so the layout
 * holding it must be set by then.
 */
package com.jaldalia.forexcalendar.Activities;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.versioncheck.AppVersionChecker;

import com.jaldalia.forexcalendar.App;
import com.jaldalia.forexcalendar.R;

@SuppressLint("Registered")
class DrawerLogoActivity extends AppCompatActivity {

    protected void setupDrawerLogo() {

        // Sets the drawer logo after a short delay, once version info is present
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both checks run once, 100 ms after the call. If either fails, the logo stays as
                // the layout defines it and nothing retries.
                if (   AppVersionChecker.getInstance().getVersionInfo() != null
                        && findViewById(R.id.drawerLogo) != null) {
                    ((ImageView)findViewById(R.id.drawerLogo)).setImageDrawable( App.getContext().getResources().getDrawable(AppVersionChecker.getInstance().getLogoResId()));
                }
            }
        }, 100);
    }
}
