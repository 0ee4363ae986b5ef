/*
 * In-app browser that loads the URL passed in the launching intent's "url" extra. onCreate reads
 * the extra, then runs findViews, setupToolbar and setupWebView in that order, since each later
 * step uses fields the earlier ones fill. The WebViewClient shows the toolbar progress bar while a
 * page loads and closes the screen when a page fails to load. The back key, back press and up
 * arrow all step back through page history first. onDestroy tears down the WebView.
 */
package com.jaldalia.forexcalendar.Activities;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaldalia.forexcalendar.R;

public class WebActivity extends AppCompatActivity {
    protected WebView webView;
    protected RelativeLayout webContainer;
    protected String url;
    protected Toolbar toolbar;
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("url") != null){
            url = extras.getString("url");
        } else {
            exitWithAnimation();
        }

        findViews();
        setupToolbar();
        setupWebView();
    }


    @Override
    public void onDestroy() {
        // releaseWebView calls removeAllViews on webContainer, so it must run before that field is
        // nulled.
        toolbar = null;
        progressBar = null;
        releaseWebView();
        webContainer = null;
        super.onDestroy();
    }


    /**
     * Detaches the WebView, clears its history and cache, blanks and destroys it. pauseTimers stops
     * timers for every WebView in the process, not just this one.
     */
    public void releaseWebView() {
        webContainer.removeAllViews();
        if(webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.pauseTimers();
            webView.destroy();
            webView = null;
        }
    }

    protected void exitWithAnimation() {
        WebActivity.this.finish();
        overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
    }

    protected void findViews() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        webContainer = (RelativeLayout)findViewById(R.id.content_view_web);
        webView = (WebView)findViewById(R.id.target_webview);
        progressBar = findViewById(R.id.toolbar_progress_bar);
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected void setupWebView() {
        // Resumes timers that a previous screen's releaseWebView paused for the whole process
        // through pauseTimers.
        webView.resumeTimers();
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Appends "; app:" and the package name to the default user agent, so pages can tell that
        // requests come from this app.
        webSettings.setUserAgentString( webSettings.getUserAgentString() + "; app:" + getApplicationContext().getPackageName() );
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // progressBar is nulled in onDestroy, so callbacks that arrive after teardown
                    // skip it.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failed scripts and stylesheets are ignored; any other failure closes the page
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!failingUrl.toLowerCase().contains(".js".toLowerCase()) && !failingUrl.toLowerCase().contains(".css".toLowerCase())) {
                    view.stopLoading();
                    // Empty HTML replaces the failed page, so the WebView's own error page does
                    // not show while the screen closes.
                    view.loadData("", "text/html", "utf-8");
                    Toast.makeText(WebActivity.this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    exitWithAnimation();
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // From API 23 the framework calls this overload for failed subresources as well as
            // pages. It forwards to the older signature so that one filter handles both.
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through page history first and closes the screen only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                WebActivity.this.finish();
                overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When there is history, the page goes back and the method returns super's result
                // rather than true.
                if (!webView.canGoBack()) {
                    exitWithAnimation();
                    return true;
                } else {
                    webView.goBack();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            // super.onBackPressed finishes the activity, and the slide animation is applied to
            // that exit.
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_out_to_main, R.anim.slide_in_to_main);
        }
    }
}
