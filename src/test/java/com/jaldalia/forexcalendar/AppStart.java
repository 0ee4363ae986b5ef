/*
 * Runs in a fixed order. The server comes up before the activity is built. The screen is read only
 * after waitFor sees the loading bar gone. The decor view is then measured and laid out by hand at
 * 720×1280, so the row views and the screenshot share one size. Reading goes through two helpers:
 * text for single fields and collect, which walks visible views depth-first and appends their
 * text.
 */
package com.jaldalia.forexcalendar;

import static com.jaldalia.forexcalendar.AppTestSupport.gone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalia.forexcalendar.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the stub server runs, MainActivity is launched as the launcher does,
 * and what the screen shows is printed once the day's list has loaded; a screenshot goes to
 * target/screenshot.png. Not part of the test run (surefire excludes it; -Dtest=AppStart runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup drives the activity through create, start and resume, with the launcher intent a
        // real launch would deliver.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View loading = activity.findViewById(R.id.loadingBar);
        // Waiting until the loading bar is gone means the rows printed below are the loaded ones
        // and not an empty first state.
        AppTestSupport.waitFor(() -> gone(loading));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        System.out.println("== " + text(activity, R.id.tv_date) + "   " + text(activity, R.id.tv_current_time)
                + " " + text(activity, R.id.tv_gmt_time));
        RecyclerView list = activity.findViewById(R.id.calendarRecyclerView);
        // Only rows currently attached as children are printed, not every item the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            System.out.println(" | " + row.toString().trim());
        }
        if (!gone(activity.findViewById(R.id.network_error_layout))) {
            System.out.println("[network error panel] " + activity.getString(R.string.connection_error));
        }
        // An empty list prints no rows, so all visible text under the content view is printed
        // instead.
        if (list.getAdapter().getItemCount() == 0) {
            StringBuilder bar = new StringBuilder();
            collect(activity.findViewById(android.R.id.content), bar);
            System.out.println("[screen] " + bar.toString().trim());
        }

        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/screenshot.png");
        // PNG is lossless and ignores the quality value, and try-with-resources closes the file
        // even if compress throws.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append("  ");
        } else if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
