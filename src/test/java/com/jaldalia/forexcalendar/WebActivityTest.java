/*
 * Tests WebActivity opened with a "url" extra. The home button, the back press and the back key
 * all step back through the WebView's history while it has entries, and finish the activity once
 * it has none. A load error for the page itself closes the screen with a toast, while errors for
 * scripts and stylesheets are ignored.
 */
package com.jaldalia.forexcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldalia.forexcalendar.Activities.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity open(String url) {
        // The activity reads the address to load from the "url" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndStepsBackThroughItsHistory() {
        WebActivity web = open("https://api.backend.example/bonus");
        WebView view = web.findViewById(R.id.target_webview);
        assertEquals("https://api.backend.example/bonus", shadowOf(view).getLastLoadedUrl());
        // the page navigates on: history holds the first page and the next one
        shadowOf(view).pushEntryToHistory("https://api.backend.example/bonus");
        shadowOf(view).pushEntryToHistory("https://api.backend.example/bonus/terms");
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).pushEntryToHistory("https://api.backend.example/bonus/terms");
        web.onBackPressed();
        assertEquals(2, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).pushEntryToHistory("https://api.backend.example/bonus/terms");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(3, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // No entry was pushed back this time, so home finds no history and finishes the activity.
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }

    @Test
    public void failedPageClosesWithAToastButFailedScriptsDoNot() {
        WebActivity web = open("https://api.backend.example/bonus");
        WebView view = web.findViewById(R.id.target_webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A script with an uppercase extension and a query string, and likewise a stylesheet,
        // still count as sub-resources and must not close the page.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "failed", "https://api.backend.example/app.JS?v=1");
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "failed", "https://api.backend.example/style.css");
        assertFalse(web.isFinishing());
        // The failing URL is the page itself, so the activity finishes and shows the
        // connection-error toast.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "failed", "https://api.backend.example/bonus");
        assertTrue(web.isFinishing());
        assertEquals(web.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }
}
